package com.proxy.turtle;

/**
 * Code and message pair attached to state reports; the no-argument form is code 0 with "ok", which
 * the controller sends with non-error states.
 */
public class ProxyResult {
    private Integer code;
    private String message = "";

    public ProxyResult() {
        code = 0;
        message = "ok";
    }

    public ProxyResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
