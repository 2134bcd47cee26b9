/*
 * Holds one order: the Plan bought, the price as text and the creation time as a Date. Every field
 * is null until set.
 */
package com.ralvovio.presentation.bean;

import java.util.Date;

/**
 * A bought plan from the order list.
 */
public class Order {

    private Plan plan;
    /**
     * Stored as text, unlike Plan's double price; this class neither compares nor converts the
     * two.
     */
    private String price;
    private Date createTime;

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
