package com.jalrelor.xuanfeng.net.api;

/**
 * Base class for API definitions
 *
 * Provides default configurations that can be overridden by subclasses
 */
public class BaseApi {

    /**
     * Error code reported for failures detected on the client side
     */
    public static int defaultErrorCode = 5107;

    /**
     * Checks if the API requires authentication
     *
     * @return default is false
     */
    protected boolean isAuthRequired() {
        // Subclasses override these flags; every default is off.
        return false;
    }

    /**
     * Checks if retry is enabled for this API
     *
     * @return default is false
     */
    protected boolean isRetryEnabled() {
        return false;
    }

    /**
     * Checks if caching is enabled for this API
     *
     * @return default is false
     */
    protected boolean isCacheEnabled() {
        return false;
    }
}
