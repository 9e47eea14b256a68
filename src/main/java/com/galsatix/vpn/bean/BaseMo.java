package com.galsatix.vpn.bean;

import com.google.gson.Gson;

/**
 * The server's envelope {ret, msg, data}: ret 1 is success, msg is always sent.
 */
public class BaseMo<T> {
    private int ret;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return ret == 1;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
