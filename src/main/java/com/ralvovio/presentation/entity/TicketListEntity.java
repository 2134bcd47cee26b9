/*
 * Unwraps the ticket list answer and converts its ReplyEntity rows into Ticket objects through
 * tickets().
 */
package com.ralvovio.presentation.entity;

import com.ralvovio.presentation.bean.Ticket;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The ticket list answer: the tickets under data.data (status 0 = closed, datetime in seconds).
 */
public class TicketListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Builds a fresh list, which is empty when data or data.data is null. Replies are never set
     * here, so each ticket's replies list is null.
     */
    public List<Ticket> tickets() {
        List<Ticket> tickets = new ArrayList<>();
        if (data != null && data.getData() != null) {
            for (ReplyEntity entity : data.getData()) {
                Ticket ticket = new Ticket();
                ticket.setId(entity.getId());
                ticket.setTitle(entity.getTitle());
                ticket.setContent(entity.getContent());
                // Only 0 maps to Closed; for example, 1, 2 or -1 all give Open.
                ticket.setStatus(entity.getStatus() == 0 ? Ticket.State.Closed : Ticket.State.Open);
                Long datetime = entity.getDatetime();
                // Seconds become milliseconds in long arithmetic. For example, 1500 gives new
                // Date(1500000), and a null datetime gives new Date(0).
                ticket.setCreateDate(new Date((datetime == null ? 0 : datetime) * 1000));
                tickets.add(ticket);
            }
        }
        return tickets;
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
