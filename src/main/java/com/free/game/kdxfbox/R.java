package com.free.game.kdxfbox;

public final class R {
    /**
     * Generated resource IDs. The values are compile-time constants, so code that uses them gets the
     * number copied in, and it sees a change here only after it is rebuilt too.
     */
    public static final class drawable {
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

    /**
     * View IDs share type byte 0x0e, so no ID here can equal a drawable or layout ID from the other
     * tables.
     */
    public static final class id {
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

    /**
     * Layout IDs use type byte 0x03, and their indices run from 0x0000 to 0x000f without gaps.
     */
    public static final class layout {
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
}
