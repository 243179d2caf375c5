package com.jalrelor.xuanfeng.net.error;

/**
 * Error of an API call: the reply's non-zero code and message, -1 for a network or parse error, or
 * a client-side check code.
 */
public class ApiError extends Exception {

    private final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /**
     * Same value as getErrorCode.
     */
    public int getCode() {
        return code;
    }

    /**
     * Same text as getErrorMessage and getMessage.
     */
    public String getMsg() {
        return getMessage();
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", msg='" + getMessage() + "'}";
    }
}
