/*
 * Maps 61 style names to int identifiers through public static fields that are not final, so any
 * code may reassign them at run time. The values run without gaps from 2132017689 to 2132017749
 * and no two fields share one, though the order of declaration does not always follow the order of
 * the values.
 */
package com.ralvovio;

public abstract class PlutoStyles {
    /**
     * Pluto holds the lowest value, and each name that extends it with a suffix is declared after
     * it.
     */
    public static int Pluto = 2132017689;
    public static int Pluto_TextAppearance = 2132017690;
    public static int Pluto_TextAppearance_Large = 2132017691;
    public static int Pluto_TextAppearance_Large_Light = 2132017692;
    public static int Pluto_TextAppearance_Large_Primary = 2132017693;
    public static int Pluto_TextAppearance_Large_White = 2132017694;
    /**
     * The Middle group takes 2132017695 through 2132017699, one above the last Large entry.
     */
    public static int Pluto_TextAppearance_Middle = 2132017695;
    public static int Pluto_TextAppearance_Middle_Light = 2132017696;
    public static int Pluto_TextAppearance_Middle_Neutral = 2132017697;
    public static int Pluto_TextAppearance_Middle_Primary = 2132017698;
    public static int Pluto_TextAppearance_Middle_White = 2132017699;
    public static int Pluto_TextAppearance_Small = 2132017700;
    /**
     * Small2 and its three variants hold 2132017705 to 2132017708, higher than the Small variants
     * declared below them, so the lines here follow the names while the values put the Small
     * variants first.
     */
    public static int Pluto_TextAppearance_Small2 = 2132017705;
    public static int Pluto_TextAppearance_Small2_Light = 2132017706;
    public static int Pluto_TextAppearance_Small2_Primary = 2132017707;
    public static int Pluto_TextAppearance_Small2_White = 2132017708;
    /**
     * The Small variants fill the gap from 2132017701 to 2132017704 between Small at 2132017700
     * and Small2 at 2132017705.
     */
    public static int Pluto_TextAppearance_Small_Light = 2132017701;
    public static int Pluto_TextAppearance_Small_Neutral = 2132017702;
    public static int Pluto_TextAppearance_Small_Primary = 2132017703;
    public static int Pluto_TextAppearance_Small_White = 2132017704;
    /**
     * From XLarge onward the values again rise by one per line, in step with the declaration
     * order.
     */
    public static int Pluto_TextAppearance_XLarge = 2132017709;
    public static int Pluto_TextAppearance_XLarge_Light = 2132017710;
    public static int Pluto_TextAppearance_XLarge_Primary = 2132017711;
    public static int Pluto_TextAppearance_XLarge_White = 2132017712;
    public static int Pluto_TextAppearance_XXLarge = 2132017713;
    public static int Pluto_TextAppearance_XXLarge_Light = 2132017714;
    public static int Pluto_TextAppearance_XXLarge_Primary = 2132017715;
    public static int Pluto_TextAppearance_XXLarge_White = 2132017716;
    /**
     * Pluto_Widget starts the widget run at 2132017717, right after the last XXLarge entry at
     * 2132017716.
     */
    public static int Pluto_Widget = 2132017717;
    public static int Pluto_Widget_Button = 2132017718;
    public static int Pluto_Widget_Button_Default = 2132017719;
    public static int Pluto_Widget_Button_Rectangle = 2132017720;
    public static int Pluto_Widget_Dialog = 2132017721;
    public static int Pluto_Widget_Dialog_Message = 2132017722;
    public static int Pluto_Widget_Dialog_Transparent = 2132017723;
    public static int Pluto_Widget_Input = 2132017724;
    public static int Pluto_Widget_Input_Default = 2132017725;
    public static int Pluto_Widget_Layout = 2132017726;
    public static int Pluto_Widget_Layout_ItemDecoration = 2132017727;
    public static int Pluto_Widget_Layout_ItemDecoration_Default = 2132017728;
    public static int Pluto_Widget_Layout_ItemDetail = 2132017729;
    public static int Pluto_Widget_Layout_ItemDetail_Input = 2132017730;
    public static int Pluto_Widget_Layout_ItemDetail_Name = 2132017731;
    public static int Pluto_Widget_Layout_ItemDetail_Text = 2132017732;
    public static int Pluto_Widget_Line = 2132017733;
    public static int Pluto_Widget_Line_Vertical = 2132017734;
    public static int Pluto_Widget_Main = 2132017735;
    public static int Pluto_Widget_Main_Tab = 2132017736;
    public static int Pluto_Widget_Main_Tab_Icon = 2132017737;
    public static int Pluto_Widget_Main_Tab_Layout = 2132017738;
    public static int Pluto_Widget_Main_Tab_Text = 2132017739;
    public static int Pluto_Widget_Material = 2132017740;
    public static int Pluto_Widget_Text = 2132017741;
    public static int Pluto_Widget_Text_Double = 2132017742;
    public static int Pluto_Widget_Text_Single = 2132017743;
    public static int Pluto_Widget_Toolbar = 2132017744;
    public static int Pluto_Widget_Toolbar_Button = 2132017745;
    public static int Pluto_Widget_Toolbar_Button_Navigate = 2132017746;
    public static int Pluto_Widget_Toolbar_Default = 2132017747;
    public static int Pluto_Widget_Toolbar_NoNavigate = 2132017748;
    /**
     * Pluto_Widget_Toolbar_OverflowMenu holds the highest value, so a field given the next value
     * would match none already in this class.
     */
    public static int Pluto_Widget_Toolbar_OverflowMenu = 2132017749;
}
