/*
 * Wraps a message in an ApiError whose code is always -1.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.net.error.ApiError;

public class ErrorResponseFactory {
    public static ApiError errorResponse(String msg) {
        return new ApiError(-1, msg);
    }
}
