/*
 * Holds the app's id resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class IdRes {
    public static int fragmentConnect = R.id.fragmentConnect;
    public static int drawerLayout = R.id.drawerLayout;
    public static int navigationView = R.id.navigationView;
    public static int actionExit = R.id.actionExit;
    public static int actionEmail = R.id.actionEmail;
    public static int actionTelegram = R.id.actionTelegram;
    public static int actionWebsite = R.id.actionWebsite;
    public static int layoutTraffic = R.id.layoutTraffic;
    public static int itemTraffic = R.id.itemTraffic;
    public static int layoutUser = R.id.layoutUser;
    public static int btnCheckin = R.id.btnCheckin;
    public static int textName = R.id.textName;
    public static int textEmail = R.id.textEmail;
    public static int textVip = R.id.textVip;
    public static int textVipExpireDate = R.id.textVipExpireDate;
    public static int textMoney = R.id.textMoney;
    public static int image = R.id.image;
    public static int textTrafficTotal = R.id.textTrafficTotal;
    public static int textTrafficUsed = R.id.textTrafficUsed;
    public static int textTrafficToday = R.id.textTrafficToday;
    public static int textTrafficProgress = R.id.textTrafficProgress;
    public static int progressTraffic = R.id.progressTraffic;
    public static int btnSign = R.id.btnSign;
    public static int actionSetting = R.id.actionSetting;
    public static int actionDayNight = R.id.actionDayNight;
    public static int actionShare = R.id.actionShare;
    public static int btnExcharge = R.id.btnExcharge;
    public static int layoutTicket = R.id.layoutTicket;
    public static int layoutInvite = R.id.layoutInvite;
    public static int layoutPassword = R.id.layoutPassword;
    public static int btnOrder = R.id.btnOrder;
    public static int layoutLottie = R.id.layoutLottie;
    public static int btnMenu = R.id.btnMenu;
    public static int textVIP = R.id.textVIP;
    public static int textLine = R.id.textLine;
    public static int textState = R.id.textState;
    public static int btnConnect = R.id.btnConnect;
    public static int itemProxyApp = R.id.itemProxyApp;
    public static int itemFeedback = R.id.itemFeedback;
    public static int textShareUrl = R.id.textShareUrl;
    public static int btnCopy = R.id.btnCopy;
    public static int btnShare = R.id.btnShare;
}
