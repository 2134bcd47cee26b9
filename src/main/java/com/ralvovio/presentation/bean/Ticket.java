/*
 * Holds a support ticket with its replies and flattens it into an Android Parcel so it can be
 * handed between screens. writeToParcel and the Parcel constructor handle the fields in one fixed
 * order, and Reply.CREATOR rebuilds each reply. A null status and a null date are written as
 * sentinel values, since the parcel stores them as primitives.
 */
package com.ralvovio.presentation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * A support ticket with its replies. Passed to the ticket screen as an intent extra, hence
 * Parcelable.
 */
public class Ticket implements Parcelable {

    /**
     * Parcelled by ordinal (Open 0, Closed 1), so reordering or inserting constants changes what
     * an already written ticket reads back as.
     */
    public enum State {
        Open, Closed
    }

    private String id;
    private String title;
    private String content;
    private State status;
    private Date createDate;
    private List<Reply> replies;

    public Ticket() {
    }

    protected Ticket(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        int state = in.readInt();
        // -1 stands for a null status; for example, 1 reads back as Closed and -1 reads back as
        // null.
        status = state < 0 ? null : State.values()[state];
        long time = in.readLong();
        createDate = time == Long.MIN_VALUE ? null : new Date(time);
        // writeTypedList writes a null list as a -1 count, which createTypedArrayList turns back
        // into null. A ticket without replies therefore keeps null rather than getting an empty
        // list.
        replies = in.createTypedArrayList(Reply.CREATOR);
    }

    public static final Creator<Ticket> CREATOR = new Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            return new Ticket(in);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeLong(createDate == null ? Long.MIN_VALUE : createDate.getTime());
        dest.writeTypedList(replies);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null status counts as not closed.
     */
    public boolean isClosed() {
        return status == State.Closed;
    }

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

    public State getStatus() {
        return status;
    }

    public void setStatus(State status) {
        this.status = status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }
}
