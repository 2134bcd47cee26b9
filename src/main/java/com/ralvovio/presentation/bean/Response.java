package com.ralvovio.presentation.bean;

/**
 * A panel answer: ret is 1 on success, msg is the panel's message.
 */
public class Response {

    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
