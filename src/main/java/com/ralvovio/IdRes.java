/*
 * Holds the app's id resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class IdRes {
    public static int recycler = R.id.recycler;
    public static int recyclerBack = R.id.recyclerBack;
    public static int textTitle = R.id.textTitle;
    public static int textStatus = R.id.textStatus;
    public static int textDate = R.id.textDate;
    public static int btnReply = R.id.btnReply;
    public static int btnClose = R.id.btnClose;
    public static int textName = R.id.textName;
    public static int image = R.id.image;
    public static int textContent = R.id.textContent;
    public static int layoutDetail = R.id.layoutDetail;
    public static int textTime = R.id.textTime;
    public static int textBackRate = R.id.textBackRate;
    public static int textBackSum = R.id.textBackSum;
    public static int recyclerCode = R.id.recyclerCode;
    public static int textCode = R.id.textCode;
    public static int btnCopyCode = R.id.btnCopyCode;
    public static int btnCopyLink = R.id.btnCopyLink;
    public static int textId = R.id.textId;
    public static int textBack = R.id.textBack;
    public static int btnEmail = R.id.btnEmail;
    public static int btnTelegram = R.id.btnTelegram;
}
