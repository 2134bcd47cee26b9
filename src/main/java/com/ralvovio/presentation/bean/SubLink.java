/*
 * Holds four link strings behind plain getters and setters, and nothing here checks, builds or
 * joins them.
 */
package com.ralvovio.presentation.bean;

/**
 * The subscription links of the signed-in user, one per client format.
 */
public class SubLink {

    /**
     * Each field stays null until its setter runs, so a getter returns null for any format that
     * was never set.
     */
    private String ss;
    private String ssr;
    private String v2ray;
    private String clash;

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getSsr() {
        return ssr;
    }

    public void setSsr(String ssr) {
        this.ssr = ssr;
    }

    public String getV2ray() {
        return v2ray;
    }

    public void setV2ray(String v2ray) {
        this.v2ray = v2ray;
    }

    public String getClash() {
        return clash;
    }

    public void setClash(String clash) {
        this.clash = clash;
    }
}
