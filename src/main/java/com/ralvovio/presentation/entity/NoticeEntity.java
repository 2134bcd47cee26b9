package com.ralvovio.presentation.entity;

/**
 * The notice answer: the notice sits under data.
 */
public class NoticeEntity {

    private Notice data;

    public Notice getData() {
        return data;
    }

    public void setData(Notice data) {
        this.data = data;
    }
}
