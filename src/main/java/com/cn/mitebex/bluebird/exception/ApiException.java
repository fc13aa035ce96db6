/*
 * Unchecked exception that pairs a cause with an int code; the constructor never sets message.
 */
package com.cn.mitebex.bluebird.exception;

public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
