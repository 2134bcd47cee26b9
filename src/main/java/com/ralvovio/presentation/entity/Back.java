/*
 * Mirrors one rebate record of the invite page; Paybacks holds a list of these. The fields keep
 * the panel's underscore names, and amounts stay as text.
 */
package com.ralvovio.presentation.entity;

/**
 * One rebate record on the invite page (datetime in seconds).
 */
public class Back {

    private String id;
    private String total;
    private String user_id;
    private String ref_get;
    /**
     * Seconds, not milliseconds, so multiply by 1000 before building a Date; for example, 1500
     * becomes 1500000 ms. It is boxed, so it may be null.
     */
    private Long datetime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRef_get() {
        return ref_get;
    }

    public void setRef_get(String ref_get) {
        this.ref_get = ref_get;
    }

    public Long getDatetime() {
        return datetime;
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }
}
