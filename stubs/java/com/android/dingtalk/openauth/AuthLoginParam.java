// Stand-in for the sign-in SDK's request parameters (outside SDK, not served by a registry
// here): the builder members the app calls, plus getters to read the values back.
package com.android.dingtalk.openauth;

/**
 * Parameters of an authorization request; built with {@link AuthLoginParamBuilder}.
 */
public class AuthLoginParam {

    private final String appId;
    private final String redirectUri;
    private final String responseType;
    private final String scope;
    private final String state;
    private final String prompt;

    private AuthLoginParam(AuthLoginParamBuilder builder) {
        appId = builder.appId;
        redirectUri = builder.redirectUri;
        responseType = builder.responseType;
        scope = builder.scope;
        state = builder.state;
        prompt = builder.prompt;
    }

    public String getAppId() {
        return appId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getScope() {
        return scope;
    }

    public String getState() {
        return state;
    }

    public String getPrompt() {
        return prompt;
    }

    /**
     * Collects the parameters; every setter returns this builder.
     */
    public static class AuthLoginParamBuilder {

        private String appId;
        private String redirectUri;
        private String responseType;
        private String scope;
        private String state;
        private String prompt;

        private AuthLoginParamBuilder() {
        }

        public static AuthLoginParamBuilder newBuilder() {
            return new AuthLoginParamBuilder();
        }

        public AuthLoginParamBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public AuthLoginParamBuilder redirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public AuthLoginParamBuilder responseType(String responseType) {
            this.responseType = responseType;
            return this;
        }

        public AuthLoginParamBuilder scope(String scope) {
            this.scope = scope;
            return this;
        }

        public AuthLoginParamBuilder state(String state) {
            this.state = state;
            return this;
        }

        public AuthLoginParamBuilder prompt(String prompt) {
            this.prompt = prompt;
            return this;
        }

        public AuthLoginParam build() {
            return new AuthLoginParam(this);
        }
    }
}
