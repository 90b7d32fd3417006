package it.EvnoZo.bench;

public final class R {
    public static final class anim {
        public static final int rotatinglogo=0x7f040000;
    }
    public static final class attr {
        public static final int cameraBearing=0x7f010001;
        public static final int cameraTargetLat=0x7f010002;
        public static final int cameraTargetLng=0x7f010003;
        public static final int cameraTilt=0x7f010004;
        public static final int cameraZoom=0x7f010005;
        public static final int mapType=0x7f010000;
        public static final int uiCompass=0x7f010006;
        public static final int uiRotateGestures=0x7f010007;
        public static final int uiScrollGestures=0x7f010008;
        public static final int uiTiltGestures=0x7f010009;
        public static final int uiZoomControls=0x7f01000a;
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f090000;
        public static final int ga_reportUncaughtExceptions=0x7f090001;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f06000a;
        public static final int common_signin_btn_text_light=0x7f06000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int button_default=0x7f020001;
        public static final int button_pressed=0x7f020002;
        public static final int button_start=0x7f020003;
        public static final int common_signin_btn_icon_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020006;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020007;
        public static final int common_signin_btn_icon_disabled_light=0x7f020008;
        public static final int common_signin_btn_icon_focus_dark=0x7f020009;
        public static final int common_signin_btn_icon_focus_light=0x7f02000a;
        public static final int common_signin_btn_icon_light=0x7f02000b;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000c;
        public static final int common_signin_btn_icon_normal_light=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000e;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000f;
        public static final int common_signin_btn_text_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020012;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020013;
        public static final int common_signin_btn_text_disabled_light=0x7f020014;
        public static final int common_signin_btn_text_focus_dark=0x7f020015;
        public static final int common_signin_btn_text_focus_light=0x7f020016;
        public static final int common_signin_btn_text_light=0x7f020017;
        public static final int common_signin_btn_text_normal_dark=0x7f020018;
        public static final int common_signin_btn_text_normal_light=0x7f020019;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001a;
        public static final int common_signin_btn_text_pressed_light=0x7f02001b;
        public static final int generic_phone=0x7f02001c;
        public static final int ic_action_device_menu=0x7f02001d;
        public static final int ic_action_expand=0x7f02001e;
        public static final int ic_action_name=0x7f02001f;
        public static final int ic_action_rank_menu=0x7f020020;
        public static final int ic_action_search_menu=0x7f020021;
        public static final int ic_action_start=0x7f020022;
        public static final int ic_action_start_menu=0x7f020023;
        public static final int ic_action_unexpand=0x7f020024;
        public static final int ic_action_user_ranks=0x7f020025;
        public static final int ic_launcher=0x7f020026;
        public static final int evnozo=0x7f020027;
        public static final int loadicon=0x7f020028;
        public static final int logo_512x512=0x7f020029;
        public static final int logo_512x512_back=0x7f02002a;
        public static final int market_img=0x7f02002b;
    }
    public static final class id {
        public static final int About=0x7f070057;
        public static final int AndroidVersionsLayout=0x7f070038;
        public static final int Archievement=0x7f070058;
        public static final int BottomTotalScore=0x7f07000d;
        public static final int DescriptionLayout=0x7f070035;
        public static final int DifferentAndroidTable=0x7f07003a;
        public static final int Icon=0x7f07004c;
        public static final int InfoLayout=0x7f070042;
        public static final int EvnoZoSite=0x7f070056;
        public static final int Loading=0x7f070047;
        public static final int LoadingBar=0x7f07003d;
        public static final int Logout=0x7f070059;
        public static final int MainSpecsLayout=0x7f07000b;
        public static final int MenuFragment=0x7f070007;
        public static final int MenuList=0x7f07004e;
        public static final int Name=0x7f07004d;
        public static final int NoResults=0x7f07004a;
        public static final int Offline=0x7f070034;
        public static final int SearchDeviceText=0x7f07004b;
        public static final int SpecsLayout=0x7f07000e;
        public static final int TableRow01=0x7f07001a;
        public static final int TableRowBrand=0x7f070027;
        public static final int TableRowChipSet=0x7f070024;
        public static final int TableRowCodename=0x7f070021;
        public static final int TableRowPrice=0x7f07002a;
        public static final int TableRowRAMtype=0x7f07002d;
        public static final int TextView01=0x7f070012;
        public static final int TextView02=0x7f07001e;
        public static final int TextView03=0x7f070018;
        public static final int TextView04=0x7f070015;
        public static final int TextView05=0x7f070031;
        public static final int TextView06=0x7f07001b;
        public static final int TextView09=0x7f07002e;
        public static final int TextView11=0x7f07002b;
        public static final int TextView13=0x7f070028;
        public static final int TextView15=0x7f070025;
        public static final int TextView17=0x7f070022;
        public static final int TextViewBrand=0x7f070029;
        public static final int TextViewCPUmodel=0x7f070032;
        public static final int TextViewChipSet=0x7f070026;
        public static final int TextViewCodename=0x7f070023;
        public static final int TextViewGPU=0x7f07001c;
        public static final int TextViewMan=0x7f070016;
        public static final int TextViewModel=0x7f070013;
        public static final int TextViewPrice=0x7f07002c;
        public static final int TextViewRAM=0x7f07001f;
        public static final int TextViewRAMtype=0x7f07002f;
        public static final int button1=0x7f070040;
        public static final int extraspecs=0x7f070020;
        public static final int fragment_container=0x7f070008;
        public static final int framebench=0x7f07003e;
        public static final int hybrid=0x7f070004;
        public static final int imageButtonShowMore=0x7f070033;
        public static final int imageView1=0x7f070005;
        public static final int imageViewIcon=0x7f070053;
        public static final int imageViewLogo=0x7f070043;
        public static final int imageViewProgress=0x7f07003f;
        public static final int linearLayout1=0x7f070010;
        public static final int linearLayout2=0x7f07000f;
        public static final int listTopTen=0x7f070046;
        public static final int listViewSearchResults=0x7f070049;
        public static final int none=0x7f070000;
        public static final int normal=0x7f070001;
        public static final int progressBar1=0x7f070048;
        public static final int relativeLayout1=0x7f070041;
        public static final int satellite=0x7f070002;
        public static final int scrollView1=0x7f07000c;
        public static final int search=0x7f07005a;
        public static final int sign_in_button=0x7f070050;
        public static final int tableRow1=0x7f070017;
        public static final int tableRow2=0x7f07001d;
        public static final int tableRow3=0x7f070011;
        public static final int tableRow4=0x7f070014;
        public static final int tableRowCPUmodel=0x7f070030;
        public static final int terrain=0x7f070003;
        public static final int textInfoBench=0x7f070045;
        public static final int textView1=0x7f070006;
        public static final int textView2=0x7f070036;
        public static final int textView3=0x7f070039;
        public static final int textViewCPU=0x7f070019;
        public static final int textViewDescription=0x7f070037;
        public static final int textViewManufacturer=0x7f070051;
        public static final int textViewName=0x7f070052;
        public static final int textViewPosition=0x7f070055;
        public static final int textViewPref=0x7f07004f;
        public static final int textViewResult=0x7f070044;
        public static final int textViewScore=0x7f070054;
        public static final int textViewTotal=0x7f07003b;
        public static final int textViewTotalScore=0x7f07003c;
        public static final int textViewVersion=0x7f070009;
        public static final int textViewVersionScore=0x7f07000a;
        public static final int LayoutSend=0x7f07005b;
        public static final int PodioImage=0x7f07005c;
        public static final int avg_score=0x7f07005d;
        public static final int best_score=0x7f07005e;
        public static final int buttonSave=0x7f07005f;
        public static final int buttonStop=0x7f070060;
        public static final int checkBoxD=0x7f070061;
        public static final int img_view=0x7f070062;
        public static final int online_best=0x7f070063;
        public static final int online_score=0x7f070064;
        public static final int progressBar=0x7f070065;
        public static final int ratingBar1=0x7f070066;
        public static final int ratingBarStar=0x7f070067;
        public static final int risultato=0x7f070068;
        public static final int seekBarT=0x7f070069;
        public static final int seekBarV=0x7f07006a;
        public static final int textRis=0x7f07006b;
        public static final int text_AndrV=0x7f07006c;
        public static final int text_Cpu=0x7f07006d;
        public static final int text_Dev=0x7f07006e;
        public static final int text_Manu=0x7f07006f;
        public static final int text_Mod=0x7f070070;
        public static final int text_core=0x7f070071;
        public static final int webView1=0x7f070072;
    }
    public static final class integer {
        public static final int d_speed=0x7f0d0000;
        public static final int d_tollerance=0x7f0d0001;
        public static final int max_speed=0x7f0d0002;
        public static final int max_tollerance=0x7f0d0003;
        public static final int min_speed=0x7f0d0004;
        public static final int min_tollerance=0x7f0d0005;
    }
    public static final class layout {
        public static final int about_layout_popup=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int android_v_row=0x7f030002;
        public static final int devicespecs=0x7f030003;
        public static final int framebench=0x7f030004;
        public static final int framerank=0x7f030005;
        public static final int framerankings=0x7f030006;
        public static final int framesearch=0x7f030007;
        public static final int menu_row=0x7f030008;
        public static final int menulist=0x7f030009;
        public static final int old_api_main_layout=0x7f03000a;
        public static final int ranking_row_element=0x7f03000b;
        public static final int search_row_element=0x7f03000c;
        public static final int browser=0x7f03000d;
        public static final int intro=0x7f03000e;
        public static final int main=0x7f03000f;
        public static final int main1=0x7f030010;
        public static final int option=0x7f030011;
        public static final int score_view=0x7f030012;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
        public static final int options_menu=0x7f0c0001;
    }
    public static final class string {
        public static final int About=0x7f080039;
        public static final int CPUModel=0x7f080030;
        public static final int CodeName=0x7f08002f;
        public static final int Description=0x7f080027;
        public static final int DifferentAndroid=0x7f080028;
        public static final int Do100Bench=0x7f08001f;
        public static final int EvnoZoSiteString=0x7f080038;
        public static final int LessThan3000=0x7f08001c;
        public static final int LogOut=0x7f08003a;
        public static final int Manufacturer=0x7f08002e;
        public static final int MoreThan40000=0x7f08001d;
        public static final int MoreThan80000=0x7f08001e;
        public static final int Name=0x7f080032;
        public static final int NoResults=0x7f080034;
        public static final int Offline=0x7f080037;
        public static final int RAMType=0x7f080031;
        public static final int SearchDevice=0x7f080035;
        public static final int TheBest=0x7f080020;
        public static final int Total=0x7f080033;
        public static final int UserRankings=0x7f08002d;
        public static final int action_settings=0x7f080022;
        public static final int app_id=0x7f08001a;
        public static final int app_name=0x7f080021;
        public static final int archievement=0x7f08003b;
        public static final int auth_client_needs_enabling_title=0x7f080010;
        public static final int auth_client_needs_installation_title=0x7f080011;
        public static final int auth_client_needs_update_title=0x7f080012;
        public static final int auth_client_play_services_err_notification_msg=0x7f080013;
        public static final int auth_client_requested_by_msg=0x7f080014;
        public static final int auth_client_using_bad_version_title=0x7f08000f;
        public static final int bench=0x7f08002c;
        public static final int common_google_play_services_enable_button=0x7f080006;
        public static final int common_google_play_services_enable_text=0x7f080005;
        public static final int common_google_play_services_enable_title=0x7f080004;
        public static final int common_google_play_services_install_button=0x7f080003;
        public static final int common_google_play_services_install_text_phone=0x7f080001;
        public static final int common_google_play_services_install_text_tablet=0x7f080002;
        public static final int common_google_play_services_install_title=0x7f080000;
        public static final int common_google_play_services_unknown_issue=0x7f080009;
        public static final int common_google_play_services_unsupported_text=0x7f08000b;
        public static final int common_google_play_services_unsupported_title=0x7f08000a;
        public static final int common_google_play_services_update_button=0x7f08000c;
        public static final int common_google_play_services_update_text=0x7f080008;
        public static final int common_google_play_services_update_title=0x7f080007;
        public static final int common_signin_button_text=0x7f08000d;
        public static final int common_signin_button_text_long=0x7f08000e;
        public static final int deviceInfo=0x7f08002a;
        public static final int ga_trackingId=0x7f080019;
        public static final int gamehelper_app_misconfigured=0x7f080016;
        public static final int gamehelper_license_failed=0x7f080017;
        public static final int gamehelper_sign_in_failed=0x7f080015;
        public static final int gamehelper_unknown_error=0x7f080018;
        public static final int hello_world=0x7f08003c;
        public static final int img_device=0x7f080026;
        public static final int leaderboard_score=0x7f08001b;
        public static final int podio=0x7f080025;
        public static final int rankings=0x7f080029;
        public static final int search=0x7f08002b;
        public static final int search_hint=0x7f080036;
        public static final int server=0x7f080023;
        public static final int server_json=0x7f080024;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
    }
    public static final class styleable {
        public static final int[] MapAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    }
    public static final class xml {
        public static final int searchable=0x7f050000;
    }
}
