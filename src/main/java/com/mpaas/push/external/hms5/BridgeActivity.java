/*
 * Hosts a short-lived activity that fetches an HMS push token through HmsPushProxy and reports any
 * non-empty token to the push SDK. The activity finishes itself once the fetch succeeds or fails.
 */
package com.mpaas.push.external.hms5;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;

public class BridgeActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The callbacks run on HmsPushProxy's executor thread, not the main thread.
        HmsPushProxy.getInstance(this).fetchToken(this, new HmsTokenListener() {
            @Override
            public void onToken(String token) {
                LogUtil.d("mHMS.BridgeActivity", "onToken called " + token);
                if (!TextUtils.isEmpty(token)) {
                    UtilForProxy.notifyTokenSuccess(BridgeActivity.this, token, HmsPushProxy.getInstance(BridgeActivity.this).getType());
                }
                // The activity finishes whether or not a token came back, so a null or empty token
                // is dropped silently.
                finish();
            }

            @Override
            public void onException(Exception e) {
                LogUtil.d("mHMS.BridgeActivity", "onException called " + e.getMessage());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("mHMS.BridgeActivity", "onDestroy");
    }
}
