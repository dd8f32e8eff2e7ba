// Stand-in for the mini-program SDK's start-up options (outside SDK, not served by a registry
// here): the builder members the app calls. No mini-program engine runs here, so the options
// are not kept.
package io.dcloud.feature.sdk;

/**
 * Options given to DCUniMPSDK.initialize; built with {@link Builder}.
 */
public class DCSDKInitConfig {

    /**
     * Collects the options; every setter returns this builder.
     */
    public static class Builder {

        public Builder setCapsule(boolean capsule) {
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            return this;
        }

        public Builder setMenuDefFontSize(String menuDefFontSize) {
            return this;
        }

        public Builder setMenuDefFontColor(String menuDefFontColor) {
            return this;
        }

        public Builder setMenuDefFontWeight(String menuDefFontWeight) {
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig();
        }
    }
}
