// Stand-in for the mini-program SDK's start-up options (outside SDK, not served by a registry
// here): the builder members the app calls, plus getters to read the values back.
package io.dcloud.feature.sdk;

/**
 * Options given to DCUniMPSDK.initialize; built with {@link Builder}.
 */
public class DCSDKInitConfig {

    private final boolean capsule;
    private final boolean enableBackground;
    private final String menuDefFontSize;
    private final String menuDefFontColor;
    private final String menuDefFontWeight;

    private DCSDKInitConfig(Builder builder) {
        capsule = builder.capsule;
        enableBackground = builder.enableBackground;
        menuDefFontSize = builder.menuDefFontSize;
        menuDefFontColor = builder.menuDefFontColor;
        menuDefFontWeight = builder.menuDefFontWeight;
    }

    public boolean isCapsule() {
        return capsule;
    }

    public boolean isEnableBackground() {
        return enableBackground;
    }

    public String getMenuDefFontSize() {
        return menuDefFontSize;
    }

    public String getMenuDefFontColor() {
        return menuDefFontColor;
    }

    public String getMenuDefFontWeight() {
        return menuDefFontWeight;
    }

    /**
     * Collects the options; every setter returns this builder.
     */
    public static class Builder {

        private boolean capsule;
        private boolean enableBackground;
        private String menuDefFontSize;
        private String menuDefFontColor;
        private String menuDefFontWeight;

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            this.enableBackground = enableBackground;
            return this;
        }

        public Builder setMenuDefFontSize(String menuDefFontSize) {
            this.menuDefFontSize = menuDefFontSize;
            return this;
        }

        public Builder setMenuDefFontColor(String menuDefFontColor) {
            this.menuDefFontColor = menuDefFontColor;
            return this;
        }

        public Builder setMenuDefFontWeight(String menuDefFontWeight) {
            this.menuDefFontWeight = menuDefFontWeight;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}
