package com.quarinia.haidaowang.base;

/**
 * The server's reply envelope: a status code, a message and the payload, which comes either in
 * data or, for list pages, in rows.
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T data;
    private T rows;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public T getRows() {
        return rows;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", message='" + message + "', data=" + data + ", rows=" + rows + "}";
    }
}
