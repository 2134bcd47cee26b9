/*
 * Unwraps the bought-plans answer, whose orders sit two levels deep under data.data.
 */
package com.ralvovio.presentation.entity;

import com.ralvovio.presentation.bean.Order;

import java.util.List;

/**
 * The bought-plans answer: the orders under data.data.
 */
public class OrderListEntity {
    /**
     * Either level can be null, so callers check getData() and then getData().getData() before
     * reading the orders.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<Order> data;

        public List<Order> getData() {
            return data;
        }

        public void setData(List<Order> data) {
            this.data = data;
        }
    }
}
