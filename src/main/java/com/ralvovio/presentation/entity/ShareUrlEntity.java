/*
 * Holds the share link the panel returns, kept as text with no parsing.
 */
package com.ralvovio.presentation.entity;

/**
 * The share link answer.
 */
public class ShareUrlEntity {

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
