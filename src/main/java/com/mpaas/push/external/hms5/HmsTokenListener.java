package com.mpaas.push.external.hms5;

/**
 * Outcome of HmsPushProxy.fetchToken: the token, or the exception that stopped the fetch.
 */
interface HmsTokenListener {

    void onToken(String token);

    void onException(Exception e);
}
