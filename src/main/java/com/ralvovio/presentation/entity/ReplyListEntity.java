package com.ralvovio.presentation.entity;

import com.ralvovio.presentation.bean.Reply;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The ticket view answer: every entry of the ticket under data.data, the first being the ticket.
 */
public class ReplyListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * All entries as replies (datetime seconds become a Date).
     */
    public List<Reply> replies() {
        List<Reply> replies = new ArrayList<>();
        if (data != null && data.getData() != null) {
            for (ReplyEntity entity : data.getData()) {
                Reply reply = new Reply();
                reply.setContent(entity.getContent());
                reply.setUserId(entity.getUserid());
                Long datetime = entity.getDatetime();
                reply.setCreateDate(new Date((datetime == null ? 0 : datetime) * 1000));
                replies.add(reply);
            }
        }
        return replies;
    }

    public static class Data {
        private List<ReplyEntity> data;

        public List<ReplyEntity> getData() {
            return data;
        }

        public void setData(List<ReplyEntity> data) {
            this.data = data;
        }
    }
}
