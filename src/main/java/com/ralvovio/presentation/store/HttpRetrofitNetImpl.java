/*
 * Adapts a remote panel's service (reached through getService() from the base class) to the
 * IDataStore calls the app makes, returning RxJava 1 Observables. Most methods forward their
 * arguments to the service and map the response entities into app beans. Several also write into
 * AppSettings, CredentialStore or NotificationCache as items pass through, so those stores change
 * only when the service emits. One instance is created and registered on RxBus when the class
 * loads, so host change events reach it. Calls that carry a captcha parse its string as JSON and
 * send three of its fields, or nulls when parsing fails.
 */
package com.ralvovio.presentation.store;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.AppSettings;
import com.ralvovio.CredentialStore;
import com.ralvovio.NotificationCache;
import com.ralvovio.PayUrlResolver;
import com.ralvovio.presentation.bean.Invite;
import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.presentation.bean.Notification;
import com.ralvovio.presentation.bean.Order;
import com.ralvovio.presentation.bean.PayRequestEditor;
import com.ralvovio.presentation.bean.Payment;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.bean.PurchaseEditor;
import com.ralvovio.presentation.bean.Reply;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.Result;
import com.ralvovio.presentation.bean.SubLink;
import com.ralvovio.presentation.bean.Ticket;
import com.ralvovio.presentation.bean.TicketEditor;
import com.ralvovio.presentation.bean.User;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.bean.Version;
import com.ralvovio.presentation.entity.Back;
import com.ralvovio.presentation.entity.Code;
import com.ralvovio.presentation.entity.GeetestEntity;
import com.ralvovio.presentation.entity.Notice;
import com.ralvovio.presentation.entity.OrderListEntity;
import com.ralvovio.presentation.entity.Paybacks;
import com.ralvovio.presentation.entity.PlanListEntity;
import com.ralvovio.presentation.entity.ReplyEntity;
import com.ralvovio.presentation.entity.ReplyListEntity;
import com.ralvovio.presentation.entity.ShareUrlEntity;
import com.ralvovio.presentation.entity.TicketListEntity;
import com.ralvovio.presentation.entity.VersionEntity;
import com.ralvovio.presentation.remote.RemoteConfigManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;

public final class HttpRetrofitNetImpl extends BaseRetrofitNetImpl<IRetrofit> implements IDataStore {

    /**
     * Static initializers run in textual order, so this is assigned before the static block
     * registers it; the private constructor keeps it the only instance.
     */
    @NotNull
    public static final HttpRetrofitNetImpl INSTANCE = new HttpRetrofitNetImpl();

    /**
     * Does no setup. Each method asks getService() for the service at call time, so nothing here
     * is bound to a host.
     */
    private HttpRetrofitNetImpl() {
        //不初始化
    }

    static {
        // RxBus scans the registered object for @Subscribe methods, and onHostChanged only
        // receives host_changed events after this call.
        RxBus.get().register(INSTANCE);
    }

    @NotNull
    @Override
    public Observable<String> balance() {
        // JSONObject.getString yields null when "money" is absent. The second map stores the value
        // in AppSettings before passing it on, so a null would be both stored and emitted.
        return getService().money()
                .map(json -> json.getString("money"))
                .map(old -> {
                    AppSettings.Companion.get().setMoney(old);
                    return old;
                });
    }

    @NotNull
    @Override
    public Observable<Result> checkIn(@Nullable String s) {
        // The argument is treated as captcha JSON. A parse exception leaves g null, and then all
        // three captcha fields are sent as null while the raw string still goes as the first
        // argument.
        GeetestEntity g;
        try {
            g = JSON.parseObject(s, GeetestEntity.class);
        } catch (Exception ignore) {
            g = null;
        }
        return getService().checkIn(s, g == null ? null : g.geetest_challenge, g == null ? null : g.geetest_validate, g == null ? null : g.geetest_seccode);
    }

    @NotNull
    @Override
    public Observable<Response> code(@Nullable String s) {
        // The second argument is the register URL built from remote config at call time, not a
        // fixed path.
        return getService().code(s, RemoteConfigManager.INSTANCE.buildUrl("auth/register"));
    }

    @NotNull
    @Override
    public Observable<Response> info() {
        // Steps run in order for each response. The avatar is copied onto the same User object
        // before saveUser, so the saved user includes it. Any notice is cached, and subscription
        // links are saved, before the caller gets only an empty Response.
        return getService().userInfo()
                .map(old -> {
                    User user = old.getUser();
                    user.setAvatar(old.getGravatar());
                    return old;
                })
                .doOnNext(userInfo -> {
                    // The notice is cached only when the payload contains one, and its time comes
                    // from the "date" key.
                    JSONObject notice = userInfo.getInfo().getNotification();
                    if (notice != null) {
                        Notification notification = new Notification();
                        notification.setId(notice.getString("id"));
                        notification.setContent(notice.getString("content"));
                        notification.setTime(notice.getString("date"));
                        NotificationCache.getInstance().addNotification(notification);
                    }
                })
                .doOnNext(userInfo -> {
                    AppSettings.Companion.get().saveUser(userInfo.getUser());
                })
                .doOnNext(userInfo -> {
                    SubLink subLink = new SubLink();
                    // Links are the sub URL joined directly to the token, with a per-format query.
                    // For example, base "U" and token "T" give "UT?mu=3" for ss and
                    // "UT?clashmeta=1" for clash.
                    String value = userInfo.getInfo().getSubUrl()
                            + userInfo.getInfo().getSsrSubToken();
                    subLink.setSs(value + "?mu=3");
                    subLink.setSsr(value + "?mu=1");
                    subLink.setV2ray(value + "?mu=2");
                    subLink.setClash(value + "?clashmeta=1");
                    AppSettings.Companion.get().saveSubLink(subLink);
                })
                .map(userInfo -> new Response());
    }

    @SuppressLint("SimpleDateFormat")
    @NotNull
    @Override
    public Observable<Invite> invite() {
        return getService().invite()
                .map(old -> {
                    Invite invite = new Invite();
                    Code code = old.getCode();
                    // Always a one-element list. The element is null when the response has no
                    // code.
                    invite.setCode(CollectionsKt.listOf(code == null ? null : code.getCode()));
                    invite.setInviteNum(old.getInvite_num());
                    invite.setBackRate(old.getCode_payback());
                    invite.setBackSum(old.getPaybacks_sum());
                    Paybacks pays = old.getPaybacks();
                    // The item count follows this total, not the length of the data list, and
                    // becomes 0 when paybacks is null.
                    invite.setBackNum(pays == null ? 0 : pays.getTotal());
                    invite.setHost(old.getHost());
                    // One item per counted payback. An item stays empty when paybacks, its data
                    // list or that entry is null, or when the count exceeds the entries sent.
                    List<Invite.Item> list = new ArrayList<>(invite.getBackNum());
                    for (int i = 0; i < invite.getBackNum(); i++) {
                        Invite.Item item = new Invite.Item();
                        Paybacks paybacks = old.getPaybacks();
                        if (paybacks != null) {
                            List<Back> backs = paybacks.getData();
                            if (backs != null && i < backs.size()) {
                                Back back = backs.get(i);
                                if (back != null) {
                                    item.setId(back.getId());
                                    item.setTotal(back.getTotal());
                                    item.setUserId(back.getUser_id());
                                    item.setBack(back.getRef_get());
                                    Long datetime = back.getDatetime();
                                    // Datetime is in seconds, so it is multiplied by 1000 for
                                    // milliseconds. A null value becomes 0, the epoch. The pattern
                                    // is applied in the device's default time zone.
                                    item.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((datetime == null ? 0 : datetime) * 1000)));
                                }
                            }
                        }
                        list.add(item);
                    }
                    invite.setBackList(list);
                    return invite;
                });
    }

    @NotNull
    @Override
    public Observable<Response> login(@NotNull UserEditor user) {
        // Auto login depends on the remote captcha mode. Above 1 (for example 2), only the
        // password-only auth call is made. At 1 or below, the credential login runs first, and any
        // error in it switches to auto login. Non-auto users never reach auto login.
        if (user.isAuto()) {
            int mode = RemoteConfigManager.INSTANCE.getCaptchaLoginMode();
            if (mode > 1) {
                return loginAuto(user);
            }
            //else 账密 + 自动
            return loginWithCredentials(user)
                    .onErrorResumeNext(e -> loginAuto(user));
        }
        //else 账密
        return loginWithCredentials(user);
    }

    @NotNull
    @Override
    public Observable<Malio> malioConfig() {
        return getService().malioConfig();
    }

    @NotNull
    @Override
    public Observable<Notification> notice() {
        // Emits a null item, not an empty Notification, when the response has no data. Callers
        // such as noticeAll must check for null.
        return getService().notice()
                .map(old -> {
                    Notification notification = new Notification();
                    Notice notice = old.getData();
                    if (notice != null) {
                        notification.setId(notice.getId());
                        notification.setTime(notice.getDate());
                        notification.setContent(notice.getContent());
                    } else {
                        notification = null;
                    }
                    return notification;
                });
    }

    @NotNull
    @Override
    public Observable<List<Notification>> noticeAll() {
        // The panel serves one notice: it joins the notices cached this run (user info also
        // caches one), and the whole cache is emitted.
        return notice().map(notification -> {
            if (notification != null) {
                NotificationCache.getInstance().addNotification(notification);
            }
            return NotificationCache.getInstance().getNotifications();
        });
    }

    @NotNull
    @Override
    public Observable<Notification> notification() {
        // The response is discarded, and each one emits a null item.
        return getService().notification().map(it -> null);
    }

    @Subscribe(tags = {@Tag("host_changed")}, thread = EventThread.MAIN_THREAD)
    public final void onHostChanged(@NotNull String host) {
        // The host argument is ignored. The no-argument overload from the base class does the
        // work, and it runs on the main thread per the subscription.
        onHostChanged();
    }

    @NotNull
    @Override
    public Observable<List<Order>> orders() {
        return getService().orderList()
                .map(old -> {
                    OrderListEntity.Data data = old.getData();
                    // Emits null when the response has no data block, and otherwise the inner
                    // order list as sent.
                    return data == null ? null : data.getData();
                });
    }

    @NotNull
    @Override
    public Observable<Boolean> payQuery(@Nullable String s) {
        // The same value is sent as both arguments.
        return getService().payQuery(s, s).map(val -> {
            String result = val.getString("result");
            // True only for a non-empty result other than "0". For example, "1" gives true, while
            // "0", "" or a missing key give false.
            return result != null && result.length() != 0 && !Objects.equals(result, "0");
        });
    }

    @NotNull
    @Override
    public Observable<Payment> payRequest(@NotNull PayRequestEditor request) {
        // The price is sent twice, and the method is null when no pay type is set. The resolver
        // receives the nested result URL (null when result is absent), then the other candidate
        // fields and an empty string. A null pid becomes "", and the request's pay type is carried
        // into the Payment.
        return getService().payRequest(
                request.getPrice(), request.getPrice(), request.getPayType() == null ? null : request.getPayType().getMethod()
        ).map(payment -> new Payment(PayUrlResolver.resolve(payment.getResult() == null ? null : payment.getResult().getUrl(), payment.getUrl(), payment.getQrcode(), payment.getCode(), payment.getTxt(), ""),
                payment.getPid() == null ? "" : payment.getPid(), request.getPayType()));
    }

    @NotNull
    @Override
    public Observable<List<Plan>> plans() {
        // Remote config is read on each call, so the endpoint can switch between the loginless and
        // logged-in plan lists without recreating this object.
        return (RemoteConfigManager.INSTANCE.isLoginlessEnabled() ? getService().plansLoginless() : getService().plans())
                .map(PlanListEntity::getList);
    }

    @NotNull
    @Override
    public Observable<Promo> promo(@Nullable String coupon, @Nullable String planId) {
        return getService().promo(coupon, planId);
    }

    @NotNull
    @Override
    public Observable<Response> purchase(@NotNull PurchaseEditor purchase) {
        // The two boolean flags are encoded as "1" or "0" strings.
        return getService().purchase(purchase.getPromo(), purchase.getPlanId(), purchase.getAutoReset() ? "1" : "0", purchase.getDisableOther() ? "1" : "0");
    }

    @NotNull
    @Override
    public Observable<Response> register(@NotNull UserEditor user) {
        GeetestEntity g;
        try {
            g = JSON.parseObject(user.getCaptcha(), GeetestEntity.class);
        } catch (Exception ignore) {
            g = null;
        }
        // The password is sent twice, filling the confirmation field. Both the raw captcha string
        // and its parsed fields are sent.
        return getService().register(user.getEmail(), user.getName(), user.getPassword(), user.getPassword(),
                user.getImtype(), user.getWechat(), user.getCode(), user.getEmailCode(), user.getCaptcha(),
                g == null ? null : g.geetest_challenge, g == null ? null : g.geetest_validate, g == null ? null : g.geetest_seccode)
                .doOnNext(it -> {
                    // Runs only after the service emits, so a failed registration stores nothing.
                    // The third credential is empty because registration has no login code.
                    CredentialStore.getInstance().saveCredentials(user.getEmail(), user.getPassword(), "");
                })
                .doOnNext(it -> {
                    // The session and cache are cleared after the credentials are saved. The
                    // caller then receives an empty Response rather than the service reply.
                    AppSettings.Companion.get().clearSession();
                    AppSettings.Companion.get().clearCache();
                })
                .map(it -> new Response());
    }

    @NotNull
    @Override
    public Observable<Response> resetPwd(@Nullable UserEditor user) {
        // A null editor sends a null email rather than failing here.
        return getService().resetPwd(user == null ? null : user.getEmail());
    }

    @NotNull
    @Override
    public Observable<String> shareUrl() {
        return getService().shareUrl().map(ShareUrlEntity::getShareUrl);
    }

    @NotNull
    @Override
    public Observable<Response> ticketClose(@Nullable String s) {
        // Closing is a ticket update with "Closed!" as content and 0 as the last argument. Replies
        // use 1, and ticketDetail reads status 0 as Closed.
        return getService().ticketUpdate(s, "", "Closed!", 0);
    }

    @NotNull
    @Override
    public Observable<Response> ticketCreate(@NotNull TicketEditor ticket) {
        return getService().ticketCreate(ticket.getTitle(), ticket.getContent());
    }

    @NotNull
    @Override
    public Observable<Ticket> ticketDetail(@Nullable String s) {
        // The first reply entry supplies the ticket's id, title, content, status and date. The
        // full list becomes the replies.
        return getService().ticketReplies(s).map(replies -> {
            Ticket ticket = new Ticket();
            ReplyListEntity.Data data = replies.getData();
            List<ReplyEntity> entities = data == null ? null : data.getData();
            ReplyEntity entity = entities == null ? null : CollectionsKt.firstOrNull(entities);
            ticket.setId(entity == null ? null : entity.getId());
            ticket.setTitle(entity == null ? null : entity.getTitle());
            ticket.setContent(entity == null ? null : entity.getContent());
            // Status 0 maps to Closed. Any other status, and a missing entry, map to Open.
            ticket.setStatus(entity != null && entity.getStatus() == 0 ? Ticket.State.Closed : Ticket.State.Open);
            Long datetime = entity == null ? null : entity.getDatetime();
            // Seconds are multiplied by 1000, and a missing entry or datetime gives the epoch.
            ticket.setCreateDate(new Date((datetime == null ? 0 : datetime) * 1000));
            ticket.setReplies(replies.replies());
            return ticket;
        });
    }

    @NotNull
    @Override
    public Observable<List<Reply>> ticketReplies(@Nullable String s) {
        return getService().ticketReplies(s).map(ReplyListEntity::replies);
    }

    @NotNull
    @Override
    public Observable<Response> ticketReply(@NotNull TicketEditor ticket) {
        // Same update call as ticketClose, but with the user's content and 1 as the last argument.
        return getService().ticketUpdate(ticket.getId(), "", ticket.getContent(), 1);
    }

    @NotNull
    @Override
    public Observable<List<Ticket>> tickets() {
        return getService().tickets().map(TicketListEntity::tickets);
    }

    @NotNull
    @Override
    public Observable<Response> updatePwd(@NotNull UserEditor user) {
        // The new password is sent twice, as new and confirmation values.
        return getService().updatePwd(user.getOldPassword(), user.getPassword(), user.getPassword());
    }

    @NotNull
    @Override
    public Observable<Version> version() {
        return getService().version().map(VersionEntity::getVersion);
    }

    private Observable<Response> loginWithCredentials(@NotNull UserEditor user) {
        GeetestEntity geetestEntity;
        try {
            // Same captcha parsing as checkIn. A malformed string degrades to null fields instead
            // of failing the login.
            geetestEntity = JSON.parseObject(user.getCaptcha(), GeetestEntity.class);
        } catch (Exception e) {
            geetestEntity = null;
        }
        return getService().login(user.getEmail(), user.getPassword(), user.getCode(), user.getCaptcha(),
                        geetestEntity == null ? null : geetestEntity.geetest_challenge,
                        geetestEntity == null ? null : geetestEntity.geetest_validate,
                        geetestEntity == null ? null : geetestEntity.geetest_seccode
                )
                .doOnNext(it -> {
                    // Credentials, including the code, are saved only once the service emits. They
                    // are saved before the session cookie is applied below.
                    CredentialStore.getInstance().saveCredentials(user.getEmail(), user.getPassword(), user.getCode());
                })
                .map(it -> {
                    // The cookie from the login response starts the AppSettings session, and the
                    // caller gets an empty Response.
                    AppSettings.Companion.get().login(it.getCookie());
                    return new Response();
                });
    }

    private Observable<Response> loginAuto(@NotNull UserEditor user) {
        // Sends only the email and password, with no captcha or code, and saves no credentials.
        // Only the session cookie is applied.
        return getService().auth(user.getEmail(), user.getPassword())
                .map(it -> {
                    AppSettings.Companion.get().login(it.getCookie());
                    return new Response();
                });
    }

}
