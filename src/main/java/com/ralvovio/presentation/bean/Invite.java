/*
 * Holds the invite page's values as mutable fields with getters and setters and no parsing. Counts
 * are ints that start at 0; amounts, the rate and the record times stay as the text they were set
 * with; the records are nested Item objects.
 */
package com.ralvovio.presentation.bean;

import java.util.List;

/**
 * The invite page: the invite code(s), invite count, rebate rate and sum, the rebate records and
 * the host the invite link is built on.
 */
public class Invite {

    /**
     * A list, so it can hold more than one code; null until set.
     */
    private List<String> code;
    /**
     * inviteNum and backNum are plain counts that start at 0; nothing here ties backNum to the
     * size of backList.
     */
    private int inviteNum;
    /**
     * The rate and the sum are kept as text, so this class never rounds or converts them.
     */
    private String backRate;
    private String backSum;
    private int backNum;
    /**
     * The invite link is built on this host elsewhere; this class only stores it.
     */
    private String host;
    private List<Item> backList;

    public List<String> getCode() {
        return code;
    }

    public void setCode(List<String> code) {
        this.code = code;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getBackRate() {
        return backRate;
    }

    public void setBackRate(String backRate) {
        this.backRate = backRate;
    }

    public String getBackSum() {
        return backSum;
    }

    public void setBackSum(String backSum) {
        this.backSum = backSum;
    }

    public int getBackNum() {
        return backNum;
    }

    public void setBackNum(int backNum) {
        this.backNum = backNum;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<Item> getBackList() {
        return backList;
    }

    public void setBackList(List<Item> backList) {
        this.backList = backList;
    }

    /**
     * One rebate record: who paid, how much, the rebate and when.
     */
    public static class Item {

        /**
         * All five values are strings, including the amounts and the time; nothing in Item parses
         * or checks them.
         */
        private String id;
        private String total;
        private String userId;
        private String back;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBack() {
            return back;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
