package com.ralvovio.presentation.store;

import com.ralvovio.presentation.bean.Invite;
import com.ralvovio.presentation.bean.Notification;
import com.ralvovio.presentation.bean.Reply;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.Result;
import com.ralvovio.presentation.bean.Ticket;
import com.ralvovio.presentation.bean.TicketEditor;
import com.ralvovio.presentation.bean.UserEditor;

import java.util.List;

import rx.Observable;

/**
 * The signed-in user's data operations (check-in, invite, notices, tickets, password), each as an
 * rx Observable that emits the result or an error.
 */
public interface IBaseDataStore {

    Observable<Result> checkIn(String captcha);

    Observable<Invite> invite();

    Observable<Notification> notice();

    Observable<List<Notification>> noticeAll();

    Observable<Response> ticketClose(String id);

    Observable<Response> ticketCreate(TicketEditor editor);

    Observable<Ticket> ticketDetail(String id);

    Observable<List<Reply>> ticketReplies(String id);

    Observable<Response> ticketReply(TicketEditor editor);

    Observable<List<Ticket>> tickets();

    Observable<Response> updatePwd(UserEditor editor);
}
