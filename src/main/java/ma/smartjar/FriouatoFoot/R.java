package ma.smartjar.FriouatoFoot;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int black=2131099695;
        public static final int colorPrimary=2131099750;
        public static final int colorPrimarySec=2131099753;
        public static final int google_color=2131099861;
        public static final int spot_holiday=2131100529;
        public static final int spot_reserved=2131100530;
        public static final int spot_reserved_sub=2131100531;
        public static final int spot_reserved_user=2131100532;
        public static final int weekview_day_color=2131100562;
        public static final int weekview_row_background=2131100563;
        public static final int white=2131100564;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg=2131230807;
        public static final int close_time_bg=2131230817;
        public static final int design_colors=2131230837;
        public static final int dialog_bg=2131230843;
        public static final int ic_baseline_alternate_email_24=2131231096;
        public static final int ic_baseline_calendar_today_24=2131231097;
        public static final int ic_baseline_credit_card_24=2131231099;
        public static final int ic_baseline_featured_play_list_24=2131231101;
        public static final int ic_baseline_info_24=2131231103;
        public static final int ic_baseline_insert_photo_24=2131231104;
        public static final int ic_baseline_keyboard_arrow_down_24=2131231105;
        public static final int ic_baseline_keyboard_arrow_up_24=2131231106;
        public static final int ic_baseline_keyboard_backspace_24=2131231107;
        public static final int ic_baseline_logout_24=2131231108;
        public static final int ic_baseline_map_24=2131231109;
        public static final int ic_baseline_password_24=2131231110;
        public static final int ic_baseline_person_24=2131231111;
        public static final int ic_baseline_phone_24=2131231112;
        public static final int ic_baseline_playlist_add_24=2131231113;
        public static final int ic_baseline_privacy_tip_24=2131231114;
        public static final int ic_baseline_refresh_24=2131231115;
        public static final int ic_baseline_rule_24=2131231116;
        public static final int ic_home_black_24dp=2131231123;
        public static final int info_rec=2131231134;
        public static final int layout_radius=2131231135;
        public static final int login_edittext_bg=2131231136;
        public static final int login_main_btn_bg=2131231137;
        public static final int my_gradient_drawable2=2131231173;
        public static final int my_gradient_drawable_=2131231174;
        public static final int open_time_bg=2131231188;
    }

    public static final class font {
        private font() {}

        public static final int nexa_bold=2131296256;
        public static final int nexa_light=2131296257;
        public static final int sfpro_bold=2131296261;
        public static final int sfpro_bold_italic=2131296262;
        public static final int sfpro_light=2131296263;
        public static final int sfpro_regular=2131296264;
    }

    public static final class id {
        private id() {}

        public static final int CINEditText=2131361802;
        public static final int CINTxt=2131361803;
        public static final int acceptBtn=2131361878;
        public static final int address=2131361936;
        public static final int amountTxt=2131361944;
        public static final int anim=2131361946;
        public static final int animation_view=2131361949;
        public static final int backBtn=2131361960;
        public static final int ball_anim=2131361962;
        public static final int bankName=2131361963;
        public static final int cancelBtn=2131361983;
        public static final int ccp=2131361988;
        public static final int confirmationBtn=2131362012;
        public static final int confirmationCodeTxt=2131362013;
        public static final int constraintLayout2=2131362015;
        public static final int constraintLayout3=2131362016;
        public static final int contactus=2131362017;
        public static final int continueBtn=2131362022;
        public static final int copyrightTV=2131362025;
        public static final int dateTV=2131362034;
        public static final int discountPrice=2131362054;
        public static final int editTextCarrierNumber=2131362069;
        public static final int editTextCode=2131362070;
        public static final int eventsRV=2131362079;
        public static final int fieldStatus=2131362085;
        public static final int forgotPassword=2131362095;
        public static final int hour1=2131362119;
        public static final int hour1week=2131362120;
        public static final int hour2=2131362121;
        public static final int hour2week=2131362122;
        public static final int hour3=2131362123;
        public static final int hour3week=2131362124;
        public static final int item_title=2131362146;
        public static final int linearLayout=2131362162;
        public static final int linearLayout1=2131362163;
        public static final int linearLayout3=2131362164;
        public static final int linearLayout4=2131362165;
        public static final int linearLayout5=2131362166;
        public static final int linearLayout6=2131362167;
        public static final int logoutImg=2131362174;
        public static final int nameEditext=2131362265;
        public static final int nameTxt=2131362266;
        public static final int nav_host_fragment_activity_main=2131362268;
        public static final int nav_view=2131362270;
        public static final int navigation_home=2131362278;
        public static final int navigation_notifications=2131362279;
        public static final int navigation_reservation=2131362280;
        public static final int newsTitle=2131362285;
        public static final int noDataTV=2131362286;
        public static final int noDataTxt=2131362287;
        public static final int noteTV=2131362293;
        public static final int noteTxt=2131362294;
        public static final int numOfHours=2131362298;
        public static final int otp_view=2131362307;
        public static final int passwordEditext=2131362317;
        public static final int phoneDetail=2131362323;
        public static final int phoneLL=2131362324;
        public static final int phoneNum=2131362325;
        public static final int pictures=2131362326;
        public static final int plan12Months=2131362328;
        public static final int plan3Months=2131362329;
        public static final int plan6Months=2131362330;
        public static final int policyTxt=2131362331;
        public static final int priceForHour=2131362336;
        public static final int priceLL=2131362337;
        public static final int priceTV=2131362338;
        public static final int privacyPolicy=2131362339;
        public static final int profileTitle=2131362340;
        public static final int radioGr=2131362345;
        public static final int radioGr2=2131362346;
        public static final int refreshbtn=2131362351;
        public static final int rejectbtn=2131362352;
        public static final int resendCode=2131362354;
        public static final int reservationList=2131362355;
        public static final int reservationRecyclerView=2131362356;
        public static final int ribTxt=2131362360;
        public static final int rulesInternal=2131362371;
        public static final int scrollTxt=2131362381;
        public static final int signupText=2131362403;
        public static final int statusTV=2131362434;
        public static final int subDays=2131362438;
        public static final int subHours=2131362439;
        public static final int subLayout=2131362440;
        public static final int subPlan=2131362441;
        public static final int subTimeLL=2131362442;
        public static final int sub_item=2131362443;
        public static final int sub_item_desc=2131362444;
        public static final int sub_item_year=2131362445;
        public static final int subscribeBtn=2131362448;
        public static final int tabLayout=2131362451;
        public static final int telephone=2131362466;
        public static final int termOfUse=2131362467;
        public static final int text=2131362472;
        public static final int text2=2131362473;
        public static final int text3=2131362474;
        public static final int text4=2131362475;
        public static final int text5=2131362476;
        public static final int text6=2131362477;
        public static final int textView=2131362483;
        public static final int textView2=2131362484;
        public static final int textView3=2131362485;
        public static final int timePicker=2131362502;
        public static final int timeTV=2131362503;
        public static final int totalPrice=2131362513;
        public static final int verifyBtn=2131362529;
        public static final int webView=2131362538;
        public static final int weekView=2131362540;
        public static final int weekdays1=2131362541;
        public static final int weekdays2=2131362542;
        public static final int weekdays3=2131362543;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_confirmation=2131558428;
        public static final int activity_confirmation_code=2131558429;
        public static final int activity_forgot_password=2131558430;
        public static final int activity_login=2131558431;
        public static final int activity_main=2131558432;
        public static final int activity_reservation_list=2131558433;
        public static final int activity_rules=2131558434;
        public static final int activity_signup=2131558435;
        public static final int activity_splash_screen=2131558436;
        public static final int activity_subscribtion=2131558437;
        public static final int activity_subscription_sent=2131558438;
        public static final int activity_web_view=2131558439;
        public static final int cin_dialog=2131558442;
        public static final int event_item=2131558460;
        public static final int fragment_home=2131558462;
        public static final int fragment_info=2131558463;
        public static final int fragment_reservation=2131558464;
        public static final int otp_dialog=2131558550;
        public static final int reservation_list_row=2131558551;
        public static final int reserve_dialog=2131558552;
        public static final int subscription_dialog=2131558559;
        public static final int time_picker_dialog=2131558576;
        public static final int update_dialog=2131558578;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_nav_menu=2131623936;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher=2131689472;
        public static final int ic_launcher_round=2131689473;
    }

    public static final class navigation {
        private navigation() {}

        public static final int mobile_navigation=2131755008;
    }

    public static final class raw {
        private raw() {}

        public static final int ball=2131886081;
        public static final int confirmation_code=2131886121;
        public static final int confirmation_mark=2131886122;
        public static final int error=2131886124;
        public static final int forgot_password=2131886125;
        public static final int id_anim=2131886126;
        public static final int info=2131886127;
        public static final int otp_code=2131886129;
        public static final int player=2131886130;
        public static final int policy=2131886131;
        public static final int splash=2131886132;
        public static final int subscribe=2131886133;
        public static final int subscription_done=2131886134;
        public static final int update_anim=2131886135;
    }

    public static final class string {
        private string() {}

        public static final int about_us=2131951643;
        public static final int accept=2131951644;
        public static final int already_a_member=2131951645;
        public static final int already_subscription=2131951646;
        public static final int amount=2131951647;
        public static final int app_name=2131951649;
        public static final int bank_name=2131951651;
        public static final int by_creating_an_account_you_accept_the_terms_amp_condition_of_the_company=2131951654;
        public static final int cancel=2131951655;
        public static final int cancelled=2131951656;
        public static final int cannot_cancel_reservation=2131951657;
        public static final int cannot_get_data=2131951658;
        public static final int cannot_signup_now=2131951659;
        public static final int change_password=2131951660;
        public static final int cin_dialog_desc=2131951665;
        public static final int cin_failed=2131951666;
        public static final int cin_update_failed=2131951667;
        public static final int cin_updated=2131951668;
        public static final int cin_verification=2131951669;
        public static final int close=2131951672;
        public static final int closed=2131951673;
        public static final int completed=2131951692;
        public static final int confirmation_btn=2131951693;
        public static final int confirmation_cin=2131951694;
        public static final int confirmation_code_error=2131951695;
        public static final int confirmation_code_txt=2131951696;
        public static final int confirmation_name=2131951697;
        public static final int conirmation_code_error=2131951698;
        public static final int continue_signin=2131951699;
        public static final int create_an_account=2131951700;
        public static final int days=2131951701;
        public static final int default_web_client_id=2131951702;
        public static final int developed_by=2131951703;
        public static final int dialog_cancel_match_desc=2131951704;
        public static final int dialog_cancel_match_title=2131951705;
        public static final int didn_t_receive_otp_code=2131951708;
        public static final int discount_per_hour=2131951709;
        public static final int dismiss=2131951710;
        public static final int enter_confirmation_code=2131951712;
        public static final int enter_confirmation_code_txt=2131951713;
        public static final int enter_otp_code_sent_to=2131951714;
        public static final int enter_password=2131951715;
        public static final int enter_phone=2131951716;
        public static final int enter_your_cin=2131951717;
        public static final int enter_your_name=2131951718;
        public static final int enter_your_registered_phone_below_to_receive_password_reset_instruction=2131951719;
        public static final int error=2131951720;
        public static final int error_times_subscribe=2131951722;
        public static final int forgot_password=2131951727;
        public static final int forgot_password_failed=2131951728;
        public static final int forgot_your_password=2131951729;
        public static final int free_to_reserve=2131951730;
        public static final int friday=2131951731;
        public static final int gcm_defaultSenderId=2131951732;
        public static final int get_code=2131951733;
        public static final int google_api_key=2131951734;
        public static final int google_app_id=2131951735;
        public static final int google_crash_reporting_api_key=2131951736;
        public static final int google_storage_bucket=2131951737;
        public static final int holiday=2131951739;
        public static final int holiday_user=2131951740;
        public static final int hour_3_h_week=2131951741;
        public static final int hours_1_hour_week=2131951742;
        public static final int hours_2_hours_week=2131951743;
        public static final int important_note=2131951745;
        public static final int info=2131951746;
        public static final int info_str=2131951747;
        public static final int invalid_password=2131951748;
        public static final int invalid_phone_number=2131951749;
        public static final int invalid_username=2131951750;
        public static final int latest_news=2131951752;
        public static final int login_failed=2131951757;
        public static final int logout_failed=2131951758;
        public static final int logout_success=2131951759;
        public static final int monday=2131951845;
        public static final int my_reservations=2131951882;
        public static final int new_to=2131951885;
        public static final int no=2131951886;
        public static final int no_data_available=2131951887;
        public static final int no_emulator=2131951888;
        public static final int no_root=2131951890;
        public static final int no_settings=2131951891;
        public static final int number_of_hours=2131951892;
        public static final int ok=2131951893;
        public static final int open=2131951894;
        public static final int otp_failed=2131951895;
        public static final int otp_text_failed=2131951896;
        public static final int otp_verification=2131951897;
        public static final int otp_verification_failed=2131951898;
        public static final int payment_note=2131951904;
        public static final int pictures=2131951905;
        public static final int plan_12_months=2131951906;
        public static final int plan_3_months=2131951907;
        public static final int plan_6_months=2131951908;
        public static final int price_for_specific_hour=2131951909;
        public static final int privacy_policy=2131951910;
        public static final int project_id=2131951911;
        public static final int quote=2131951912;
        public static final int register=2131951913;
        public static final int reject=2131951914;
        public static final int resend_code=2131951915;
        public static final int reservation_canceld=2131951916;
        public static final int reservation_confirmed=2131951917;
        public static final int reservation_confirmed_text=2131951918;
        public static final int reservation_error=2131951919;
        public static final int reservation_info=2131951920;
        public static final int reservation_info_user=2131951921;
        public static final int reservation_submitted=2131951922;
        public static final int reservation_time_incorrect=2131951923;
        public static final int reserve=2131951924;
        public static final int reserve_spot_snackbar=2131951925;
        public static final int rib_txt=2131951926;
        public static final int rules_internal=2131951927;
        public static final int saturday=2131951928;
        public static final int select_time=2131951932;
        public static final int send=2131951933;
        public static final int sign_in=2131951934;
        public static final int sign_up=2131951935;
        public static final int subscribe=2131951937;
        public static final int subscribe_message=2131951938;
        public static final int subscribe_title=2131951939;
        public static final int subscription=2131951940;
        public static final int subscription_bank=2131951941;
        public static final int subscription_error=2131951942;
        public static final int subscription_error_times=2131951943;
        public static final int subscription_hours=2131951944;
        public static final int subscription_note=2131951945;
        public static final int subscription_plan=2131951946;
        public static final int subscription_sent=2131951947;
        public static final int subscription_time=2131951948;
        public static final int sunday=2131951949;
        public static final int thursday=2131951950;
        public static final int time_00_00=2131951951;
        public static final int time_status_reserved=2131951952;
        public static final int title_activity_login=2131951953;
        public static final int title_dashboard=2131951954;
        public static final int title_home=2131951955;
        public static final int total_price=2131951957;
        public static final int tuesday=2131951958;
        public static final int upcoming=2131951959;
        public static final int update=2131951960;
        public static final int update_desc=2131951961;
        public static final int update_required=2131951962;
        public static final int verify_amp_proceed=2131951963;
        public static final int wait=2131951964;
        public static final int we_are=2131951965;
        public static final int we_will_send_you_verification_code_to_your_phone_number=2131951966;
        public static final int wednesday=2131951967;
        public static final int welcome_back=2131951968;
        public static final int yes=2131951969;
        public static final int your_reservation=2131951970;
    }

    public static final class style {
        private style() {}

        public static final int Theme_FriouatoFootball=2132017683;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config=2132148224;
    }
}
