/*
 * Carries one ticket message (its text, author id and time) and copies it through an Android
 * Parcel so it can travel inside a Ticket. writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package com.ralvovio.presentation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One message of a ticket: its text, who wrote it and when. Travels inside a Ticket extra.
 */
public class Reply implements Parcelable {
    private String content;
    private String userId;
    private Date createDate;

    public Reply() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them: content, userId, then the time
     * as a long. Moving a field in only one of the two methods shifts every later read.
     */
    protected Reply(Parcel in) {
        content = in.readString();
        userId = in.readString();
        long time = in.readLong();
        // Long.MIN_VALUE marks a null date, so a Date set to exactly that many milliseconds would
        // also come back as null.
        createDate = time == Long.MIN_VALUE ? null : new Date(time);
    }

    public static final Creator<Reply> CREATOR = new Creator<Reply>() {
        @Override
        public Reply createFromParcel(Parcel in) {
            return new Reply(in);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(userId);
        // writeLong has no null, so a null date is written as Long.MIN_VALUE. For example, null
        // reads back as null, while new Date(1000) reads back as new Date(1000).
        dest.writeLong(createDate == null ? Long.MIN_VALUE : createDate.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
