/*
 * Holds the app's id resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class IdRes {
    public static int recycler = R.id.recycler;
    public static int recyclerBack = R.id.recyclerBack;
    public static int btnPurchase = R.id.btnPurchase;
    public static int groupInclude = R.id.groupInclude;
    public static int layoutInclude = R.id.layoutInclude;
    public static int recyclerContent = R.id.recyclerContent;
    public static int text1 = R.id.text1;
    public static int text11 = R.id.text11;
    public static int text2 = R.id.text2;
    public static int text3 = R.id.text3;
    public static int text4 = R.id.text4;
    public static int text5 = R.id.text5;
    public static int text6 = R.id.text6;
    public static int textAccountValid = R.id.textAccountValid;
    public static int textClient = R.id.textClient;
    public static int textLevel = R.id.textLevel;
    public static int textName = R.id.textName;
    public static int textPrice = R.id.textPrice;
    public static int textResetCycle = R.id.textResetCycle;
    public static int textResetFreq = R.id.textResetFreq;
    public static int textSpeed = R.id.textSpeed;
    public static int btnClose = R.id.btnClose;
    public static int btnConfirm = R.id.btnConfirm;
    public static int btnBalance = R.id.btnBalance;
    public static int textPromo = R.id.textPromo;
    public static int textBalance = R.id.textBalance;
    public static int textAmount = R.id.textAmount;
    public static int swithchAutoSubscribe = R.id.swithchAutoSubscribe;
    public static int imageSupport = R.id.imageSupport;
    public static int tvPlanName = R.id.tvPlanName;
    public static int tvPrice = R.id.tvPrice;
    public static int tvCreateTime = R.id.tvCreateTime;
    public static int cycleLayout = R.id.cycleLayout;
    public static int cycleText = R.id.cycleText;
    public static int cycleCheck = R.id.cycleCheck;
    public static int qrImage = R.id.qrImage;
    public static int amountText = R.id.amountText;
    public static int alipayButton = R.id.alipayButton;
    public static int cancelButton = R.id.cancelButton;
    public static int queryButton = R.id.queryButton;
    public static int payTypeName = R.id.payTypeName;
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
