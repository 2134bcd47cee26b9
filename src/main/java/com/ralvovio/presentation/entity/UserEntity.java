/*
 * Mirrors the user info answer: the User itself, the gravatar link, and a nested Info holding the
 * current notice and the subscription address parts. Each level is a separate object, so callers
 * reach Info values through getInfo() with a null check.
 */
package com.ralvovio.presentation.entity;

import com.alibaba.fastjson.JSONObject;
import com.ralvovio.presentation.bean.User;

/**
 * The user info answer: the user, the gravatar link and the extra info (current notice and the
 * subscription address parts).
 */
public class UserEntity {
    private User user;
    private String gravatar;
    private Info info;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getGravatar() {
        return gravatar;
    }

    public void setGravatar(String gravatar) {
        this.gravatar = gravatar;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public static class Info {
        /**
         * Kept as a raw fastjson JSONObject rather than mapped to a class, so its keys are read by
         * name wherever it is used.
         */
        private JSONObject notification;
        /**
         * subUrl and ssrSubToken are stored separately; nothing here joins them into a link.
         */
        private String subUrl;
        private String ssrSubToken;

        public JSONObject getNotification() {
            return notification;
        }

        public void setNotification(JSONObject notification) {
            this.notification = notification;
        }

        public String getSubUrl() {
            return subUrl;
        }

        public void setSubUrl(String subUrl) {
            this.subUrl = subUrl;
        }

        public String getSsrSubToken() {
            return ssrSubToken;
        }

        public void setSsrSubToken(String ssrSubToken) {
            this.ssrSubToken = ssrSubToken;
        }
    }
}
