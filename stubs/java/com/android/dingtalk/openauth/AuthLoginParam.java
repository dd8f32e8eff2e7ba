// Stand-in for the sign-in SDK's request parameters (outside SDK, not served by a registry
// here): the builder members the app calls, keeping the response type and scope it asks for.
package com.android.dingtalk.openauth;

/**
 * Parameters of an authorization request; built with {@link AuthLoginParamBuilder}.
 */
public class AuthLoginParam {

    private final String responseType;
    private final String scope;

    private AuthLoginParam(AuthLoginParamBuilder builder) {
        responseType = builder.responseType;
        scope = builder.scope;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getScope() {
        return scope;
    }

    /**
     * Collects the parameters; every setter returns this builder.
     */
    public static class AuthLoginParamBuilder {

        private String responseType;
        private String scope;

        private AuthLoginParamBuilder() {
        }

        public static AuthLoginParamBuilder newBuilder() {
            return new AuthLoginParamBuilder();
        }

        public AuthLoginParamBuilder appId(String appId) {
            return this;
        }

        public AuthLoginParamBuilder redirectUri(String redirectUri) {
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
            return this;
        }

        public AuthLoginParamBuilder prompt(String prompt) {
            return this;
        }

        public AuthLoginParam build() {
            return new AuthLoginParam(this);
        }
    }
}
