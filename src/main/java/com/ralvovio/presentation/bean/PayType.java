package com.ralvovio.presentation.bean;

/**
 * A way to pay a top-up: type 1 is Alipay; method is the value the panel takes as "type"; name is
 * what the list shows.
 */
public class PayType {
    private int type;
    private String method;
    private String name;

    public PayType() {
    }

    public PayType(int type, String method, String name) {
        this.type = type;
        this.method = method;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
