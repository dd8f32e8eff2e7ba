package com.tordenix.rum.android.sdk.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The device the app runs on, as the config request describes it. */
public class DeviceProfile {

    public final DeviceInfo deviceInfo = new DeviceInfo();

    public static DeviceProfile from(Context context) {
        DeviceProfile profile = new DeviceProfile();
        profile.deviceInfo.deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        profile.deviceInfo.osVersion = Build.VERSION.RELEASE;
        return profile;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** The device's id (ANDROID_ID) and Android version. */
    public static class DeviceInfo {
        public String deviceId;
        public String osVersion;

        public String getDeviceId() {
            return deviceId;
        }

        public String getOsVersion() {
            return osVersion;
        }
    }
}
