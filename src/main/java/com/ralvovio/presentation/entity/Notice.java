/*
 * Mirrors one panel notice; NoticeEntity wraps it under data.
 */
package com.ralvovio.presentation.entity;

/**
 * The panel notice.
 */
public class Notice {

    private String id;
    /**
     * The date is kept as unparsed text, so its format is whatever the panel sends.
     */
    private String date;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
