/*
 * Mirrors one ticket entry as the panel sends it. TicketListEntity and ReplyListEntity read lists
 * of these and turn them into Ticket and Reply objects.
 */
package com.ralvovio.presentation.entity;

/**
 * One ticket entry (the ticket itself or a reply); datetime in seconds, status 0 = closed.
 */
public class ReplyEntity {

    private String id;
    private String title;
    private String content;
    /**
     * In TicketListEntity only 0 means closed; every other value maps to Open.
     */
    private int status;
    /**
     * Seconds, and boxed: both converters treat null as 0 and multiply by 1000 to build a Date.
     */
    private Long datetime;
    /**
     * Spelled userid here; ReplyListEntity copies it into Reply.userId.
     */
    private String userid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getDatetime() {
        return datetime;
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
