package com.free.game.kdxfbox;

/**
 * Layout IDs use type byte 0x03, and their indices run from 0x0000 to 0x000f without gaps.
 */
public final class R$layout {
    public static final int activity_main_menu=0x7f030000;
    public static final int activity_splash=0x7f030001;
    public static final int app_item=0x7f030002;
    public static final int bar=0x7f030003;
    public static final int emuview_gl=0x7f030004;
    public static final int emuview_hw=0x7f030005;
    public static final int emuview_sw=0x7f030006;
    public static final int filterview=0x7f030007;
    public static final int help=0x7f030008;
    public static final int main=0x7f030009;
    public static final int more_apps_activity=0x7f03000a;
    public static final int more_roms_activity=0x7f03000b;
    public static final int pop_menu=0x7f03000c;
    public static final int pop_menu_item=0x7f03000d;
    public static final int product_item=0x7f03000e;
    public static final int title=0x7f03000f;
}
