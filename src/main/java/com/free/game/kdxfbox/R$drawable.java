package com.free.game.kdxfbox;

/**
 * Generated resource IDs. The values are compile-time constants, so code that uses them gets the
 * number copied in, and it sees a change here only after it is rebuilt too.
 */
public final class R$drawable {
    /**
     * Android resource IDs pack the package byte 0x7f, the type byte (0x02 for every drawable
     * here) and an entry index in the low 16 bits.
     */
    public static final int back_portrait=0x7f020000;
    /**
     * IDs need not follow name order or be contiguous, so compare against the constant and never
     * do arithmetic on the values.
     */
    public static final int black=0x7f020056;
    public static final int border=0x7f020001;
    public static final int button=0x7f020002;
    public static final int button_a=0x7f020003;
    public static final int button_a_press=0x7f020004;
    public static final int button_b=0x7f020005;
    public static final int button_b_press=0x7f020006;
    public static final int button_l1=0x7f020007;
    public static final int button_l1_press=0x7f020008;
    public static final int button_l2=0x7f020009;
    public static final int button_l2_press=0x7f02000a;
    public static final int button_light=0x7f02000b;
    public static final int button_r1=0x7f02000c;
    public static final int button_r1_press=0x7f02000d;
    public static final int button_r2=0x7f02000e;
    public static final int button_r2_press=0x7f02000f;
    public static final int button_select=0x7f020010;
    public static final int button_select_press=0x7f020011;
    public static final int button_selector=0x7f020012;
    public static final int button_start=0x7f020013;
    public static final int button_start_press=0x7f020014;
    public static final int button_x=0x7f020015;
    public static final int button_x_press=0x7f020016;
    public static final int button_y=0x7f020017;
    public static final int button_y_press=0x7f020018;
    public static final int coin_bg=0x7f020019;
    public static final int coins_img=0x7f02001a;
    public static final int common_button_focus=0x7f02001b;
    public static final int common_button_normal=0x7f02001c;
    public static final int common_button_press=0x7f02001d;
    public static final int crt_1=0x7f02001e;
    public static final int crt_2=0x7f02001f;
    public static final int default_homebg=0x7f020020;
    public static final int dino=0x7f020021;
    public static final int dir_bg_click=0x7f020022;
    public static final int dir_bg_normal=0x7f020023;
    public static final int directory_icon=0x7f020024;
    public static final int directory_up=0x7f020025;
    public static final int dpad_down=0x7f020026;
    public static final int dpad_down_left=0x7f020027;
    public static final int dpad_down_right=0x7f020028;
    public static final int dpad_left=0x7f020029;
    public static final int dpad_none=0x7f02002a;
    public static final int dpad_right=0x7f02002b;
    public static final int dpad_up=0x7f02002c;
    public static final int dpad_up_left=0x7f02002d;
    public static final int dpad_up_right=0x7f02002e;
    public static final int fatfury3=0x7f02002f;
    public static final int ffight=0x7f020030;
    public static final int file_icon=0x7f020031;
    public static final int game_icon=0x7f020032;
    public static final int game_pic_bg=0x7f020033;
    public static final int help=0x7f020034;
    public static final int ic_more=0x7f020035;
    public static final int ic_rate=0x7f020036;
    public static final int icon=0x7f020037;
    public static final int icon_title=0x7f020038;
    public static final int image_bgselector=0x7f020039;
    public static final int kof97=0x7f02003a;
    public static final int list_item_bgseclector=0x7f02003b;
    public static final int menu_light=0x7f02003c;
    public static final int menu_normal=0x7f02003d;
    public static final int menu_selector=0x7f02003e;
    public static final int mslug=0x7f02003f;
    public static final int popmenu_bgseclector=0x7f020040;
    public static final int push_icon=0x7f020041;
    public static final int raiden=0x7f020042;
    public static final int refresh=0x7f020043;
    public static final int scanline_1=0x7f020044;
    public static final int scanline_2=0x7f020045;
    public static final int settings=0x7f020046;
    public static final int sf2=0x7f020047;
    public static final int start_button=0x7f020048;
    public static final int stick_down=0x7f020049;
    public static final int stick_down_left=0x7f02004a;
    public static final int stick_down_right=0x7f02004b;
    public static final int stick_inner=0x7f02004c;
    public static final int stick_left=0x7f02004d;
    public static final int stick_none=0x7f02004e;
    public static final int stick_outer=0x7f02004f;
    public static final int stick_right=0x7f020050;
    public static final int stick_up=0x7f020051;
    public static final int stick_up_left=0x7f020052;
    public static final int stick_up_right=0x7f020053;
    public static final int title_bg=0x7f020054;
    public static final int wof=0x7f020055;
    /**
     * These two sit beyond black in the index range, so the table does not end at the last
     * alphabetical name.
     */
    public static final int translucent=0x7f02005b;
    public static final int transparent=0x7f02005c;
}
