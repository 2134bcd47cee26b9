/*
 * Holds integer view identifiers in public static fields that are not final, so a reassignment
 * anywhere changes the value every later lookup gets.
 */
package com.ralvovio;

public abstract class ViewIds {
    public static int classic = 2131361980;

    public static int invisible = 2131362330;

    public static int ivArrow = 2131362337;

    public static int lower = 2131362387;

    public static int mid = 2131362419;

    /**
     * The plus_ fields form one group for content, footer, recycler footer, empty, error, header
     * and scroll views; a duplicated value would make two names resolve to the same view.
     */
    public static int plus_content_view = 2131362502;

    public static int plus_footer_hint = 2131362503;

    public static int plus_footer_image = 2131362504;

    public static int plus_footer_layout = 2131362505;

    public static int plus_footer_progress = 2131362506;

    public static int plus_recycler_footer = 2131362507;

    public static int plus_refresh_empty_view = 2131362508;

    public static int plus_refresh_error_view = 2131362509;

    public static int plus_refresh_footer = 2131362510;

    public static int plus_refresh_header = 2131362511;

    public static int plus_scroll_view = 2131362513;

    public static int progressbar = 2131362527;

    public static int toolbar = 2131362755;

    public static int toolbarCustom = 2131362757;

    public static int tvRefresh = 2131362769;

    public static int upper = 2131362777;

    public static int visible = 2131362790;
    public static int btnPromo = R.id.btnPromo;
    public static int btnPurchase = R.id.btnPurchase;
    public static int cycleGroup = R.id.cycleGroup;
    public static int inputPromo = R.id.inputPromo;
    public static int layoutBottom = R.id.layoutBottom;
    public static int layoutDiscount = R.id.layoutDiscount;
    public static int recyclerContent = R.id.recyclerContent;
    public static int text1 = R.id.text1;
    public static int textAmount = R.id.textAmount;
    public static int textDiscount = R.id.textDiscount;
    public static int textName = R.id.textName;
    public static int textOrderName = R.id.textOrderName;
    public static int textOrderPrice = R.id.textOrderPrice;
}
