// Stand-in for a phone maker's push SDK configuration (outside SDK, not served by a registry
// here). The stand-in keeps no options.
package com.vivo.push;

/**
 * Initialisation options of the push client.
 */
public class PushConfig {

    public static class Builder {

        /**
         * Whether the user agreed to the SDK's privacy statement.
         */
        public Builder agreePrivacyStatement(boolean agree) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
