/*
 * Mirrors the signed-in user as the panel sends it: identity and contact fields, balance, VIP
 * level and expiry, traffic counters and a cookie list. There is no logic beyond getters and
 * setters.
 */
package com.ralvovio.presentation.bean;

import java.util.Date;
import java.util.List;

/**
 * The signed-in user as the panel sends it (traffic in bytes, VIP expiry in ms).
 */
public class User {

    private String id;
    private String username;
    private String email;
    private String avatar;
    /**
     * The balance is kept as the panel's text, so no rounding or number parsing happens here.
     */
    private String money;
    /**
     * Primitive, so it reads 0 when never set, and so do the three traffic counters.
     */
    private int vipId;
    private Date vipExpireTime;
    /**
     * Traffic values are long byte counts; an int would overflow past about 2 GB (2,147,483,647
     * bytes).
     */
    private long totalTraffic;
    private long uploadTraffic;
    private long downloadTraffic;
    /**
     * A list of cookie strings; it stays null until set.
     */
    private List<String> cookie;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public Date getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(Date vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public long getTotalTraffic() {
        return totalTraffic;
    }

    public void setTotalTraffic(long totalTraffic) {
        this.totalTraffic = totalTraffic;
    }

    public long getUploadTraffic() {
        return uploadTraffic;
    }

    public void setUploadTraffic(long uploadTraffic) {
        this.uploadTraffic = uploadTraffic;
    }

    public long getDownloadTraffic() {
        return downloadTraffic;
    }

    public void setDownloadTraffic(long downloadTraffic) {
        this.downloadTraffic = downloadTraffic;
    }

    public List<String> getCookie() {
        return cookie;
    }

    public void setCookie(List<String> cookie) {
        this.cookie = cookie;
    }
}
