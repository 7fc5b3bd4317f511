// Stands in for the unpublished com.shawbe.androidx.basicframe library: the server's response envelope.
package com.shawbe.androidx.basicframe.json.bean;

public class BaseRes<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
