/*
 * Maps the server's HTTP endpoints onto Retrofit methods that return RxJava 1 Observables, each
 * read into a bean, an entity or a raw fastjson JSONObject. The marker constants are joined into
 * the path strings as plain text, so they travel inside the request URL and are visible to
 * anything that inspects requests, such as an interceptor. Paths with a leading slash resolve
 * against the root of the base URL's host, while those without one, such as auth/login, resolve
 * relative to the base URL's path. Methods marked FormUrlEncoded send their Field arguments as a
 * url-encoded body.
 */
package com.ralvovio.presentation.store;

import com.alibaba.fastjson.JSONObject;
import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.presentation.bean.Promo;
import com.ralvovio.presentation.bean.Response;
import com.ralvovio.presentation.bean.Result;
import com.ralvovio.presentation.bean.User;
import com.ralvovio.presentation.entity.InviteEntity;
import com.ralvovio.presentation.entity.NoticeEntity;
import com.ralvovio.presentation.entity.NotificationEntity;
import com.ralvovio.presentation.entity.OrderListEntity;
import com.ralvovio.presentation.entity.PaymentEntity;
import com.ralvovio.presentation.entity.PlanListEntity;
import com.ralvovio.presentation.entity.ReplyListEntity;
import com.ralvovio.presentation.entity.ShareUrlEntity;
import com.ralvovio.presentation.entity.TicketListEntity;
import com.ralvovio.presentation.entity.UserEntity;
import com.ralvovio.presentation.entity.VersionEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Proxy to define the api url
 *
 */
public interface IRetrofit {

    /**
     * Appended to the path of each endpoint tagged as needing a token; because it is compile-time
     * text, getuserinfo becomes getuserinfo__need_token.
     */
    String needTokenMarker = "__need_token";
    String rawOutJsonType = "__raw_json";
    String textResult = "__maybe_text";
    /**
     * Holds a query string with the token marker joined straight onto its end, so /user/bought
     * plus this gives /user/bought?format=json&size=1000__need_token.
     */
    String userListPageParam = "?format=json&size=1000__need_token";

    /**
     * A POST with no parameters, so Retrofit sends it with an empty body.
     */
    @POST("/getVersion")
    Observable<VersionEntity> version();

    @GET("/app/config")
    Observable<Malio> malioConfig();

    /**
     * Credentials travel as form fields in the body of a POST, never in the URL.
     */
    @FormUrlEncoded
    @POST("authorization")
    Observable<User> auth(@Field("email") String email, @Field("passwd") String pwd);

    /**
     * Retrofit leaves out Field values that are null, so any captcha field not in use can be
     * passed as null and will not be sent.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<User> login(@Field("email") String email, @Field("passwd") String pwd, @Field("code") String code, @Field("recaptcha") String rToken, @Field("geetest_challenge") String geetest_challenge, @Field("geetest_validate") String geetest_validate, @Field("geetest_seccode") String geetest_seccode);

    @FormUrlEncoded
    @POST("auth/register")
    Observable<Response> register(@Field("email") String email, @Field("name") String name, @Field("passwd") String pwd, @Field("repasswd") String rePwd, @Field("imtype") String wxType, @Field("wechat") String wxAcc, @Field("code") String invCode, @Field("emailcode") String emlCode,
                                  @Field("recaptcha") String rToken, @Field("geetest_challenge") String geetest_challenge, @Field("geetest_validate") String geetest_validate, @Field("geetest_seccode") String geetest_seccode);

    /**
     * Referer is sent as a form field in the body, not as an HTTP header.
     */
    @FormUrlEncoded
    @POST("auth/send")
    Observable<Response> code(@Field("email") String email, @Field("Referer") String address);

    @FormUrlEncoded
    @POST("password/reset")
    Observable<Response> resetPwd(@Field("email") String email);

    @GET("getuserinfo" + needTokenMarker)
    Observable<UserEntity> userInfo();

    /**
     * The same shop listing as plans, but requested from the root path and without the token
     * marker.
     */
    @GET("/shop?format=json")
    Observable<PlanListEntity> plansLoginless();

    @GET("/user/shop?format=json" + needTokenMarker)
    Observable<PlanListEntity> plans();

    @FormUrlEncoded
    @POST("user/password" + needTokenMarker)
    Observable<Response> updatePwd(@Field("oldpwd") String oldPwd, @Field("pwd") String pwd, @Field("repwd") String repwd);

    @FormUrlEncoded
    @POST("/user/payment/purchase" + needTokenMarker + rawOutJsonType + textResult)
    Observable<PaymentEntity> payRequest(@Field("price") String price, @Field("amount") String amount, @Field("type") String type);

    /**
     * Returns an untyped JSONObject, so callers read its fields by name.
     */
    @FormUrlEncoded
    @POST("/payment/status" + needTokenMarker)
    Observable<JSONObject> payQuery(@Field("tradeno") String tradeno, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("/user/coupon_check" + needTokenMarker)
    Observable<Promo> promo(@Field("coupon") String coupon, @Field("shop") String shop);

    @FormUrlEncoded
    @POST("/user/buy" + needTokenMarker)
    Observable<Response> purchase(@Field("coupon") String coupon, @Field("shop") String shop, @Field("autorenew") String autorenew, @Field("disableothers") String disableothers);

    @GET("/user/bought" + userListPageParam)
    Observable<OrderListEntity> orderList();

    @POST("/getShareUrl")
    Observable<ShareUrlEntity> shareUrl();

    @GET("/user/money" + needTokenMarker)
    Observable<JSONObject> money();

    /**
     * /notice is also mapped by notification; the same response is read into whichever type the
     * called method declares.
     */
    @GET("/notice")
    Observable<NoticeEntity> notice();

    @GET("/user/invite" + userListPageParam)
    Observable<InviteEntity> invite();

    @GET("/user/ticket" + userListPageParam)
    Observable<TicketListEntity> tickets();

    @FormUrlEncoded
    @POST("/user/ticket" + needTokenMarker)
    Observable<Response> ticketCreate(@Field("title") String title, @Field("content") String content);

    /**
     * The id argument replaces {id}, URL-encoded by Retrofit, before the paging query and the
     * marker are appended.
     */
    @GET("/user/ticket/{id}/view" + userListPageParam)
    Observable<ReplyListEntity> ticketReplies(@Path("id") String id);

    /**
     * The int status is sent as its decimal text in the form body.
     */
    @FormUrlEncoded
    @PUT("/user/ticket/{id}" + needTokenMarker)
    Observable<Response> ticketUpdate(@Path("id") String id, @Field("title") String title, @Field("content") String content, @Field("status") int status);

    @POST("/user/checkin" + needTokenMarker)
    @FormUrlEncoded
    Observable<Result> checkIn(@Field("recaptcha") String rToken,@Field("geetest_challenge") String geetest_challenge, @Field("geetest_validate") String geetest_validate, @Field("geetest_seccode") String geetest_seccode);

    @GET("/notice")
    Observable<NotificationEntity> notification();

}
