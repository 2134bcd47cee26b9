package com.ralvovio.presentation.entity;

/**
 * The invite code of the user.
 */
public class Code {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
