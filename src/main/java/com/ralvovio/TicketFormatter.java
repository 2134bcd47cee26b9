/*
 * Ticket texts shared by the ticket list and the ticket screen: the status label and whether a
 * reply was written by the signed-in user.
 */
package com.ralvovio;

import com.ralvovio.presentation.bean.Reply;
import com.ralvovio.presentation.bean.Ticket;

public final class TicketFormatter {
    private TicketFormatter() {
    }

    /**
     * A reply is the user's own when its user id is the signed-in user's id; anything else came
     * from support.
     */
    public static boolean isUserReply(Reply reply) {
        String userId = AppSettings.Companion.get().getId();
        return reply != null && userId != null && userId.equals(reply.getUserId());
    }

    public static String formatStatus(Ticket ticket) {
        int label = ticket.isClosed() ? StringRes2.ticket_status_closed : StringRes2.ticket_status_open;
        return AppContext.getInstance().getString(label);
    }
}
