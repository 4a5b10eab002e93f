package com.quararo.androidx.basicframe.json.bean;

/**
 * Envelope of every REST response: a status code (200 means success), a message, the payload and,
 * for list requests, the total number of records on the server.
 */
public class BaseRes<T> {

    /**
     * 状态码，200 表示成功
     */
    public int code;
    /**
     * 提示信息
     */
    public String msg;
    /**
     * 数据
     */
    public T data;
    /**
     * 记录总数（分页列表）
     */
    public int total;

    /**
     * An int the parser never sets stays 0, so a missing code reads as 0 and never as success.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
