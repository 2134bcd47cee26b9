/*
 * Holds the invite page's rebate records together with the count the panel reports.
 */
package com.ralvovio.presentation.entity;

import java.util.List;

/**
 * The rebate records of the invite page.
 */
public class Paybacks {

    /**
     * Taken as sent; nothing here ties it to the size of data.
     */
    private int total;
    private List<Back> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Back> getData() {
        return data;
    }

    public void setData(List<Back> data) {
        this.data = data;
    }
}
