/*
 * An unchecked exception for client failures. It can carry the server's error code, which is set
 * only by the (message, errorCode) constructor and stays null with the other two constructors.
 */
package com.velvevan.oss.exception;

/**
 * 对象存储异常
 */
public class OSSException extends RuntimeException {
    /**
     * 服务端错误码
     */
    private String errorCode;

    public OSSException(String message) {
        super(message);
    }

    /**
     * Used to wrap I/O failures, keeping the original exception as the cause.
     */
    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }

    public OSSException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * 获取服务端错误码
     * @return 错误码
     */
    public String getErrorCode() {
        return errorCode;
    }
}
