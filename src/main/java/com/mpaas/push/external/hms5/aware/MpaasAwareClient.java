/*
 * Adds and removes HMS Awareness barriers under a caller-chosen label and reports the outcome
 * through a BarrierOperationCallback. Each method builds a BarrierUpdateRequest, submits it to the
 * Awareness barrier client and relays the task's asynchronous success or failure to the callback.
 */
package com.mpaas.push.external.hms5.aware;

import android.app.PendingIntent;
import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.kit.awareness.Awareness;
import com.huawei.hms.kit.awareness.barrier.AwarenessBarrier;
import com.huawei.hms.kit.awareness.barrier.BarrierUpdateRequest;

public class MpaasAwareClient {
    // Log Tag
    private static String logTag = "MpaasAwareClient";

    /**
     * The barrier wrapped in mpaasAwareBarrier is cast to AwarenessBarrier. If the cast, the
     * request build or the submission throws, the exception goes to callback.onFailure
     * synchronously. Otherwise the callback fires later, from the task listeners. The
     * pendingIntent is what the Awareness kit fires when the barrier's state changes.
     */
    public static void addBarrier(Context context, String barrierLabel, MpaasAwareBarrierResult mpaasAwareBarrier, PendingIntent pendingIntent, final BarrierOperationCallback callback) {
        BarrierUpdateRequest request = null;
        try {
            request = new BarrierUpdateRequest.Builder()
                    // Add the barrier under barrierLabel
                    .addBarrier(barrierLabel, (AwarenessBarrier) mpaasAwareBarrier.getBarrier(), pendingIntent)
                    .build();
            Awareness.getBarrierClient(context).updateBarriers(request)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        // This wrapper logs the success before handing it to the callback.
                        private void handleSuccess() {
                            LogUtil.d(logTag, "addBarrier success");
                            callback.onSuccess();
                        }

                        @Override
                        public void onSuccess(Void aVoid) {
                            handleSuccess();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            LogUtil.e(logTag, "addBarrier failed, msg=" + e.getMessage());
                            callback.onFailure(e);
                        }
                    });
        } catch (Exception e) {
            LogUtil.e(logTag, "addBarrier Exception, msg=" + e.getMessage());
            callback.onFailure(e);
        }
    }


    /**
     * Deletes the barrier registered under barrierLabel.
     */
    public static void deleteBarrier(Context context, String barrierLabel, final BarrierOperationCallback callback) {
        // This method has no try/catch, so an exception from building or submitting the request
        // reaches the caller instead of callback.onFailure. Only asynchronous task failures go to
        // the callback.
        BarrierUpdateRequest request = new BarrierUpdateRequest.Builder()
                // Delete the previously registered barrier based on barrierLabel.
                .deleteBarrier(barrierLabel)
                .build();

        Awareness.getBarrierClient(context).updateBarriers(request)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    private void handleSuccess() {
                        LogUtil.d(logTag, "deleteBarrier success");
                        callback.onSuccess();
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        handleSuccess();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.e(logTag, "deleteBarrier failed, msg=" + e.getMessage());
                        callback.onFailure(e);
                    }
                });
    }

}
