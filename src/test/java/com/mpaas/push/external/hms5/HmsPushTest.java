/*
 * Robolectric tests of the HMS push adapter: the token fetched through BridgeActivity or taken
 * directly, the token bound to the stored account, messages read from an intent, and awareness
 * barriers added and deleted. Before each test the cached HmsPushProxy is dropped, the device is
 * made a Huawei one and an account number is stored. Each test reads the token from
 * BaseApplication's "push_token" entry and expects "token-" plus the package name.
 */
package com.mpaas.push.external.hms5;

import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alipay.pushsdk.RegisterInfo;
import com.huawei.hms.kit.awareness.barrier.AwarenessBarrier;
import com.mpaas.mps.adapter.api.MPPush;
import com.mpaas.push.external.hms5.aware.BarrierOperationCallback;
import com.mpaas.push.external.hms5.aware.MpaasAwareBarrierResult;
import com.mpaas.push.external.hms5.aware.MpaasAwareClient;
import com.quarinia.haidaowang.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** This package's adapter: the token directly or through BridgeActivity, messages, barriers. */
@RunWith(RobolectricTestRunner.class)
public class HmsPushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetProxy() {
        // Dropping the static singleton makes each test build a new proxy; otherwise one test's
        // init would carry into the next.
        ReflectionHelpers.setStaticField(HmsPushProxy.class, "instance", null);
        ShadowBuild.setManufacturer("HUAWEI");
        BaseApplication.set("accountTel", "13800000001");
    }

    /**
     * An empty string means no token has been stored yet, which the waits and the missing-services
     * test rely on.
     */
    private String token() {
        return BaseApplication.get("push_token", "");
    }

    @Test
    public void pushStartFetchesTokenThroughBridgeActivity() {
        MPPush.init(app);
        // On a Huawei device, init starts BridgeActivity to fetch the token. It is started from
        // the application context, which on Android needs FLAG_ACTIVITY_NEW_TASK.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, started).setup().get();
        // The fetch is asynchronous and the activity finishes once it is done, so the token is
        // read only after isFinishing turns true.
        waitFor(bridge::isFinishing);
        assertEquals("token-" + app.getPackageName(), token());
        // The account number stored in forgetProxy is bound to the new token.
        assertEquals("13800000001", MPPush.getBoundUserId(token()));
    }

    @Test
    public void unsafeRegisterTakesTokenDirectly() {
        RegisterInfo info = new RegisterInfo();
        info.setAllowHmsUnsafeRegister(true);
        HmsPushProxy.getInstance(app).init(info);
        // With unsafe register allowed, the token arrives with no activity, which the null
        // next-started activity below confirms.
        waitFor(() -> !token().isEmpty());
        assertEquals("token-" + app.getPackageName(), token());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bridgeFinishesWithoutTokenWhereMakerServicesAreMissing() {
        // Without the maker's services, the bridge finishes and leaves the token empty.
        ShadowBuild.setManufacturer("Google");
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class).setup().get();
        waitFor(bridge::isFinishing);
        assertEquals("", token());
    }

    @Test
    public void messageIsReadFromItsExtraOnly() {
        HmsPushProxy proxy = HmsPushProxy.getInstance(app);
        // Only the "com_huawei_push" extra gives message data. Another extra gives an empty
        // msgData, and an intent with no extras gives no message at all.
        assertEquals("{}", proxy.processMessage(new Intent().putExtra("com_huawei_push", "{}")).getMsgData());
        assertEquals("", proxy.processMessage(new Intent().putExtra("other", "{}")).getMsgData());
        assertNull(proxy.processMessage(new Intent()));
    }

    @Test
    public void barriersAreAddedAndDeletedAndABadBarrierFails() {
        // Successes are recorded as "ok" and failures as the exception's class, so one list checks
        // both the order and the kind of each outcome.
        List<Object> outcomes = new ArrayList<>();
        BarrierOperationCallback callback = new BarrierOperationCallback() {
            @Override
            public void onSuccess() {
                outcomes.add("ok");
            }

            @Override
            public void onFailure(Exception e) {
                outcomes.add(e.getClass());
            }
        };
        MpaasAwareClient.addBarrier(app, "at-home", new MpaasAwareBarrierResult(new AwarenessBarrier() {
        }), null, callback);
        // A result holding a String instead of a barrier is reported through onFailure as a
        // ClassCastException. It does not throw out of addBarrier, so the delete below still runs.
        MpaasAwareClient.addBarrier(app, "bad", new MpaasAwareBarrierResult("not a barrier"), null, callback);
        MpaasAwareClient.deleteBarrier(app, "at-home", callback);
        assertEquals(List.of("ok", ClassCastException.class, "ok"), outcomes);
    }
}
