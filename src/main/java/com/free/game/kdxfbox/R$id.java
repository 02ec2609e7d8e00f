package com.free.game.kdxfbox;

/**
 * View IDs share type byte 0x0e, so no ID here can equal a drawable or layout ID from the other
 * tables.
 */
public final class R$id {
    public static final int settings=0x7f0e0000;
    public static final int help=0x7f0e0001;
    public static final int refresh=0x7f0e0002;
    public static final int start_game=0x7f0e0004;
    public static final int store=0x7f0e0005;
    public static final int DetailInfoItemCanvas=0x7f0e0006;
    public static final int app_icon=0x7f0e0007;
    public static final int game_info=0x7f0e0008;
    public static final int free=0x7f0e0009;
    public static final int for_game=0x7f0e000a;
    public static final int game_layout=0x7f0e000b;
    public static final int app_name=0x7f0e000c;
    public static final int download=0x7f0e000d;
    public static final int apk_size=0x7f0e000e;
    public static final int value=0x7f0e000f;
    public static final int seekbar=0x7f0e0010;
    public static final int EmulatorViewGL=0x7f0e0011;
    public static final int EmulatorViewHW=0x7f0e0012;
    public static final int EmulatorViewSW=0x7f0e0013;
    public static final int FilterView=0x7f0e0014;
    public static final int LinearLayout01=0x7f0e0015;
    public static final int ScrollView01=0x7f0e0016;
    public static final int TextView01=0x7f0e0017;
    public static final int ButtonContinue=0x7f0e0018;
    public static final int EmulatorFrame=0x7f0e0019;
    public static final int InputView=0x7f0e001a;
    public static final int title_view=0x7f0e001b;
    public static final int appListView=0x7f0e001c;
    public static final int my_Adview=0x7f0e001d;
    public static final int ProductListView=0x7f0e001e;
    public static final int browser_menu_view=0x7f0e001f;
    public static final int item=0x7f0e0021;
    /**
     * Listed after item but numbered before it, so the order of declarations says nothing about
     * the values.
     */
    public static final int my_menu=0x7f0e0020;
    public static final int menu_id=0x7f0e0022;
    public static final int game_icon=0x7f0e0023;
    public static final int pay_amount=0x7f0e0024;
    public static final int game_name=0x7f0e0025;
    public static final int rom_size=0x7f0e0026;
    public static final int title=0x7f0e0027;
    public static final int btns=0x7f0e0028;
    public static final int icon=0x7f0e0029;
    public static final int menu_title=0x7f0e002a;
    public static final int menu=0x7f0e002b;
    public static final int action_settings=0x7f0e002c;
    public static final int vkeys=0x7f0e002d;
    public static final int vkey_X=0x7f0e002e;
    public static final int vkey_Y=0x7f0e002f;
    public static final int vkey_A=0x7f0e0030;
    public static final int vkey_B=0x7f0e0031;
    public static final int vkey_MENU=0x7f0e0032;
    public static final int vkey_SELECT=0x7f0e0033;
    public static final int menu_options_option=0x7f0e0034;
    public static final int menu_quit_game_option=0x7f0e0035;
    public static final int menu_quit_option=0x7f0e0036;
    /**
     * Its entry index 0x0003 falls between refresh and start_game, although the declaration comes
     * last.
     */
    public static final int coins=0x7f0e0003;
}
