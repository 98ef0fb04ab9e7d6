package com.galravia.tgame;

/** Identifiers of the app's resources. */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int lebian_center_animator = 2130771968;

    public static final int lebian_inner_animator = 2130771969;

    public static final int lebian_outer_animator = 2130771970;

    public static final int qk_cs_in_from_bottom = 2130771971;

    public static final int qk_cs_in_from_right = 2130771972;

    public static final int qk_cs_out_from_bottom = 2130771973;

    public static final int qk_cs_out_from_right = 2130771974;

    public static final int qk_cs_remain = 2130771975;
  }

  public static final class color {
    private color() {}

    public static final int qk_cs_black = 2130837504;

    public static final int qk_cs_dark_blue = 2130837505;

    public static final int qk_cs_dark_gray = 2130837506;

    public static final int qk_cs_dark_green = 2130837507;

    public static final int qk_cs_green = 2130837508;

    public static final int qk_cs_light_blue = 2130837509;

    public static final int qk_cs_light_gray = 2130837510;

    public static final int qk_cs_light_white = 2130837511;

    public static final int qk_cs_red = 2130837512;

    public static final int qk_cs_reply_button_disable = 2130837513;

    public static final int qk_cs_reply_button_text = 2130837514;

    public static final int qk_cs_reply_button_text_disable = 2130837515;

    public static final int qk_cs_text_primary = 2130837516;

    public static final int qk_cs_transparent = 2130837517;

    public static final int qk_cs_white = 2130837518;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2130903040;

    public static final int activity_vertical_margin = 2130903041;

    public static final int qk_cs_title_bar = 2130903042;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_banner = 2130968576;

    public static final int app_icon = 2130968577;

    public static final int black_logo = 2130968578;

    public static final int button_shape_blue = 2130968579;

    public static final int button_shape_gray = 2130968580;

    public static final int dialog_privacy_shape = 2130968581;

    public static final int hqg_splash_img_0 = 2130968582;

    public static final int ic_launcher = 2130968583;

    public static final int icon_normal_qct = 2130968584;

    public static final int lebian_background = 2130968585;

    public static final int lebian_barcolor = 2130968586;

    public static final int lebian_btn_negative_normal = 2130968587;

    public static final int lebian_btn_negative_pressed = 2130968588;

    public static final int lebian_btn_positive_normal = 2130968589;

    public static final int lebian_btn_positive_pressed = 2130968590;

    public static final int lebian_center = 2130968591;

    public static final int lebian_center_img = 2130968592;

    public static final int lebian_check_box_bg = 2130968593;

    public static final int lebian_checkbox_bg_checked = 2130968594;

    public static final int lebian_checkbox_bg_normal = 2130968595;

    public static final int lebian_dialog_button_negative = 2130968596;

    public static final int lebian_dialog_button_positive = 2130968597;

    public static final int lebian_dialog_transparent_bg = 2130968598;

    public static final int lebian_down_center = 2130968599;

    public static final int lebian_download_cancel = 2130968600;

    public static final int lebian_download_pause = 2130968601;

    public static final int lebian_download_resume = 2130968602;

    public static final int lebian_footer = 2130968603;

    public static final int lebian_header = 2130968604;

    public static final int lebian_inner_circle = 2130968605;

    public static final int lebian_main_background_normal = 2130968606;

    public static final int lebian_outer_circle = 2130968607;

    public static final int qk_cs_back = 2130968608;

    public static final int qk_cs_blue_point = 2130968609;

    public static final int qk_cs_contacts = 2130968610;

    public static final int qk_cs_contacts_click_hot = 2130968611;

    public static final int qk_cs_default_pic = 2130968612;

    public static final int qk_cs_emotion_item_click_selector = 2130968613;

    public static final int qk_cs_emotion_tip_points_selector = 2130968614;

    public static final int qk_cs_float_icon = 2130968615;

    public static final int qk_cs_float_icon_half = 2130968616;

    public static final int qk_cs_gray_point = 2130968617;

    public static final int qk_cs_ic_emotion = 2130968618;

    public static final int qk_cs_ic_plus = 2130968619;

    public static final int qk_cs_mini_head_icon = 2130968620;

    public static final int qk_cs_notificaion_mini_icon = 2130968621;

    public static final int qk_cs_photo = 2130968622;

    public static final int qk_cs_photo_picker_item_no_pictures = 2130968623;

    public static final int qk_cs_photo_picker_item_selector = 2130968624;

    public static final int qk_cs_selectbox_marked = 2130968625;

    public static final int qk_cs_selectbox_not_marked = 2130968626;

    public static final int qk_cs_shape_button_reply_button_clickable = 2130968627;

    public static final int qk_cs_shape_button_reply_button_unclickable = 2130968628;

    public static final int qk_cs_shape_button_reply_edittext = 2130968629;

    public static final int qk_cs_take_photo = 2130968630;

    public static final int qk_game_load01 = 2130968631;

    public static final int qk_game_load02 = 2130968632;

    public static final int qk_game_load03 = 2130968633;

    public static final int qk_game_load04 = 2130968634;

    public static final int qk_game_load05 = 2130968635;

    public static final int qk_game_load06 = 2130968636;

    public static final int qk_game_load07 = 2130968637;

    public static final int qk_game_load08 = 2130968638;

    public static final int qk_game_loadbg = 2130968639;

    public static final int qk_game_loading = 2130968640;
  }

  public static final class id {
    private id() {}

    public static final int RelativeLayout1 = 2131034112;

    public static final int btn_agree = 2131034113;

    public static final int btn_chat_back = 2131034114;

    public static final int btn_chat_user_detail = 2131034115;

    public static final int btn_disagree = 2131034116;

    public static final int btn_other_back = 2131034117;

    public static final int btn_photo_picker_back = 2131034118;

    public static final int btn_photo_picker_send = 2131034119;

    public static final int btn_photo_preview_back = 2131034120;

    public static final int btn_replay_layout_pic = 2131034121;

    public static final int btn_send = 2131034122;

    public static final int btn_user_detail_back = 2131034123;

    public static final int cb_photo_picker_item = 2131034124;

    public static final int edit_text = 2131034125;

    public static final int emotion_layout = 2131034126;

    public static final int extend_layout = 2131034127;

    public static final int grid = 2131034128;

    public static final int gv_photo_picker = 2131034129;

    public static final int id_content = 2131034130;

    public static final int id_headIcon = 2131034131;

    public static final int id_msgIcon = 2131034132;

    public static final int id_name = 2131034133;

    public static final int id_notifi = 2131034134;

    public static final int id_time = 2131034135;

    public static final int image = 2131034136;

    public static final int img_photo_picker_item = 2131034137;

    public static final int img_photo_preview = 2131034138;

    public static final int img_reply_layout_add = 2131034139;

    public static final int img_reply_layout_emotion = 2131034140;

    public static final int lebian_center_icon = 2131034141;

    public static final int lebian_check_box = 2131034142;

    public static final int lebian_check_box_layout = 2131034143;

    public static final int lebian_content = 2131034144;

    public static final int lebian_dialog_layout = 2131034145;

    public static final int lebian_firstProgressBar = 2131034146;

    public static final int lebian_inner_icon = 2131034147;

    public static final int lebian_layout_progress = 2131034148;

    public static final int lebian_message = 2131034149;

    public static final int lebian_negativeButton = 2131034150;

    public static final int lebian_note_down_stop = 2131034151;

    public static final int lebian_note_down_tv = 2131034152;

    public static final int lebian_note_down_type = 2131034153;

    public static final int lebian_note_download_pb = 2131034154;

    public static final int lebian_note_image = 2131034155;

    public static final int lebian_note_progress_layout = 2131034156;

    public static final int lebian_note_progress_text = 2131034157;

    public static final int lebian_outer_icon = 2131034158;

    public static final int lebian_positiveButton = 2131034159;

    public static final int lebian_progressBar = 2131034160;

    public static final int lebian_progress_dialog_root = 2131034161;

    public static final int lebian_resource_status = 2131034162;

    public static final int lebian_text_first = 2131034163;

    public static final int lebian_text_progress = 2131034164;

    public static final int lebian_text_progress_loading = 2131034165;

    public static final int lebian_text_status = 2131034166;

    public static final int lebian_title = 2131034167;

    public static final int lebian_vm_cata_id_account_row_icon = 2131034168;

    public static final int lebian_vm_cata_id_account_row_text = 2131034169;

    public static final int lebian_vm_noti_id_button_0 = 2131034170;

    public static final int lebian_vm_noti_id_button_1 = 2131034171;

    public static final int lebian_vm_noti_id_button_2 = 2131034172;

    public static final int lebian_vm_noti_id_button_3 = 2131034173;

    public static final int lebian_vm_noti_id_button_4 = 2131034174;

    public static final int lebian_vm_noti_id_button_5 = 2131034175;

    public static final int lebian_vm_noti_id_button_6 = 2131034176;

    public static final int lebian_vm_noti_id_button_7 = 2131034177;

    public static final int lebian_vm_noti_id_button_8 = 2131034178;

    public static final int lebian_vm_noti_id_button_9 = 2131034179;

    public static final int lebian_vm_noti_id_button_content_0 = 2131034180;

    public static final int lebian_vm_noti_id_button_content_1 = 2131034181;

    public static final int lebian_vm_noti_id_button_content_2 = 2131034182;

    public static final int lebian_vm_noti_id_button_content_3 = 2131034183;

    public static final int lebian_vm_noti_id_button_content_4 = 2131034184;

    public static final int lebian_vm_noti_id_button_content_5 = 2131034185;

    public static final int lebian_vm_noti_id_button_content_6 = 2131034186;

    public static final int lebian_vm_noti_id_button_content_7 = 2131034187;

    public static final int lebian_vm_noti_id_button_content_8 = 2131034188;

    public static final int lebian_vm_noti_id_button_content_9 = 2131034189;

    public static final int lebian_vm_noti_id_button_leftpadding_0 = 2131034190;

    public static final int lebian_vm_noti_id_button_leftpadding_1 = 2131034191;

    public static final int lebian_vm_noti_id_button_leftpadding_2 = 2131034192;

    public static final int lebian_vm_noti_id_button_leftpadding_3 = 2131034193;

    public static final int lebian_vm_noti_id_button_leftpadding_4 = 2131034194;

    public static final int lebian_vm_noti_id_button_leftpadding_5 = 2131034195;

    public static final int lebian_vm_noti_id_button_leftpadding_6 = 2131034196;

    public static final int lebian_vm_noti_id_button_leftpadding_7 = 2131034197;

    public static final int lebian_vm_noti_id_button_leftpadding_8 = 2131034198;

    public static final int lebian_vm_noti_id_button_leftpadding_9 = 2131034199;

    public static final int lebian_vm_noti_id_button_toppading_0 = 2131034200;

    public static final int lebian_vm_noti_id_button_toppading_1 = 2131034201;

    public static final int lebian_vm_noti_id_button_toppading_2 = 2131034202;

    public static final int lebian_vm_noti_id_button_toppading_3 = 2131034203;

    public static final int lebian_vm_noti_id_button_toppading_4 = 2131034204;

    public static final int lebian_vm_noti_id_button_toppading_5 = 2131034205;

    public static final int lebian_vm_noti_id_button_toppading_6 = 2131034206;

    public static final int lebian_vm_noti_id_button_toppading_7 = 2131034207;

    public static final int lebian_vm_noti_id_button_toppading_8 = 2131034208;

    public static final int lebian_vm_noti_id_button_toppading_9 = 2131034209;

    public static final int lebian_vm_noti_id_fullcontent = 2131034210;

    public static final int lebian_vm_noti_id_origcontent = 2131034211;

    public static final int ll_btn_bottom = 2131034212;

    public static final int ll_chat_connect = 2131034213;

    public static final int mparent = 2131034214;

    public static final int pager = 2131034215;

    public static final int progressBar1 = 2131034216;

    public static final int qk_img_loading = 2131034217;

    public static final int rg_reply_layout = 2131034218;

    public static final int rl_chat_title = 2131034219;

    public static final int rl_other_title = 2131034220;

    public static final int rl_photo_picker_title = 2131034221;

    public static final int rl_photo_preview_title = 2131034222;

    public static final int rl_user_detail_title = 2131034223;

    public static final int rl_wb_chat = 2131034224;

    public static final int textView1hqg = 2131034225;

    public static final int thinking_analytics_tag_view_fragment_name = 2131034226;

    public static final int thinking_analytics_tag_view_id = 2131034227;

    public static final int thinking_analytics_tag_view_ignored = 2131034228;

    public static final int thinking_analytics_tag_view_onclick_timestamp = 2131034229;

    public static final int thinking_analytics_tag_view_properties = 2131034230;

    public static final int thinking_analytics_tag_view_value = 2131034231;

    public static final int tv_content = 2131034232;

    public static final int tv_title = 2131034233;

    public static final int txt_chat_title = 2131034234;

    public static final int txt_other_title = 2131034235;

    public static final int wb_other = 2131034236;

    public static final int wb_user_detail = 2131034237;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 2131099648;

    public static final int dialog_privacy_show = 2131099649;

    public static final int lebian_dialog = 2131099650;

    public static final int lebian_dl_notification = 2131099651;

    public static final int lebian_first_start = 2131099652;

    public static final int lebian_next_chapter = 2131099653;

    public static final int lebian_progress_dialog = 2131099654;

    public static final int lebian_vm_cata_choose_account_row = 2131099655;

    public static final int lebian_vm_cata_choose_account_type = 2131099656;

    public static final int lebian_vm_noti_layout_contentview = 2131099657;

    public static final int loading = 2131099658;

    public static final int qk_cs_activity_chat = 2131099659;

    public static final int qk_cs_activity_main = 2131099660;

    public static final int qk_cs_activity_other = 2131099661;

    public static final int qk_cs_activity_photo_picker = 2131099662;

    public static final int qk_cs_activity_photo_preview = 2131099663;

    public static final int qk_cs_activity_user_detail = 2131099664;

    public static final int qk_cs_emotion_gird_classic = 2131099665;

    public static final int qk_cs_emotion_gird_item_classic = 2131099666;

    public static final int qk_cs_notification = 2131099667;

    public static final int qk_cs_photo_picker_item = 2131099668;

    public static final int qk_cs_reply_layout = 2131099669;

    public static final int qk_game_view_loading = 2131099670;

    public static final int update_activity = 2131099671;
  }

  public static final class raw {
    private raw() {}

    public static final int lebian_keep = 2131165184;

    public static final int lebian_releaseid = 2131165185;
  }

  public static final class string {
    private string() {}

    public static final int action_settings = 2131230720;

    public static final int app_name = 2131230721;

    public static final int country = 2131230722;

    public static final int game_view_content_description = 2131230723;

    public static final int hello_world = 2131230724;

    public static final int hqg_text10000 = 2131230725;

    public static final int hqg_text10001 = 2131230726;

    public static final int hqg_text10002 = 2131230727;

    public static final int hqg_text10003 = 2131230728;

    public static final int hqg_text10004 = 2131230729;

    public static final int hqg_text10005 = 2131230730;

    public static final int identifier_hiad_str_2 = 2131230731;

    public static final int identifier_hiad_str_3 = 2131230732;

    public static final int lebian_Download_Error = 2131230733;

    public static final int lebian_Download_Error_retry = 2131230734;

    public static final int lebian_MD5_mismatch = 2131230735;

    public static final int lebian_MD5_of_original_file_mismatch = 2131230736;

    public static final int lebian_app_name = 2131230737;

    public static final int lebian_apply_patch_failed = 2131230738;

    public static final int lebian_authorities_error = 2131230739;

    public static final int lebian_button_cancel = 2131230740;

    public static final int lebian_button_ok = 2131230741;

    public static final int lebian_choose_by_user_bwbx = 2131230742;

    public static final int lebian_choose_by_user_twice_load = 2131230743;

    public static final int lebian_clean_now = 2131230744;

    public static final int lebian_continue_game = 2131230745;

    public static final int lebian_cur_version_no_prompt = 2131230746;

    public static final int lebian_demo_tips = 2131230747;

    public static final int lebian_dl_ask_update = 2131230748;

    public static final int lebian_dl_dl_background = 2131230749;

    public static final int lebian_dl_dl_failed = 2131230750;

    public static final int lebian_dl_dl_without_wifi = 2131230751;

    public static final int lebian_dl_dl_without_wifi_background = 2131230752;

    public static final int lebian_dl_space_not_enough = 2131230753;

    public static final int lebian_dl_status_connecting = 2131230754;

    public static final int lebian_dl_status_downloaded = 2131230755;

    public static final int lebian_dl_status_downloaded_install = 2131230756;

    public static final int lebian_dl_status_downloading = 2131230757;

    public static final int lebian_dl_status_extract = 2131230758;

    public static final int lebian_dl_status_no_network = 2131230759;

    public static final int lebian_dl_status_reconnecting = 2131230760;

    public static final int lebian_dl_status_updating = 2131230761;

    public static final int lebian_dl_unfinished_dl = 2131230762;

    public static final int lebian_dl_unfinished_dl_without_wifi = 2131230763;

    public static final int lebian_dl_update_wifi = 2131230764;

    public static final int lebian_dl_update_without_wifi = 2131230765;

    public static final int lebian_do_you_want_to_retry = 2131230766;

    public static final int lebian_download_all_note = 2131230767;

    public static final int lebian_download_all_note_al = 2131230768;

    public static final int lebian_download_all_note_no_size = 2131230769;

    public static final int lebian_download_all_note_no_size_al = 2131230770;

    public static final int lebian_download_all_note_switch_gnet = 2131230771;

    public static final int lebian_download_background = 2131230772;

    public static final int lebian_download_failed = 2131230773;

    public static final int lebian_download_finished = 2131230774;

    public static final int lebian_download_full_res = 2131230775;

    public static final int lebian_download_full_res_without_wifi = 2131230776;

    public static final int lebian_download_in_data_conn = 2131230777;

    public static final int lebian_download_later = 2131230778;

    public static final int lebian_download_missing_note = 2131230779;

    public static final int lebian_download_not_now = 2131230780;

    public static final int lebian_download_note = 2131230781;

    public static final int lebian_download_note_small = 2131230782;

    public static final int lebian_download_now = 2131230783;

    public static final int lebian_download_patch_res = 2131230784;

    public static final int lebian_download_patch_res_without_wifi = 2131230785;

    public static final int lebian_download_progress = 2131230786;

    public static final int lebian_downloaded_current = 2131230787;

    public static final int lebian_downloaded_message_body = 2131230788;

    public static final int lebian_downloaded_next = 2131230789;

    public static final int lebian_downloading = 2131230790;

    public static final int lebian_downloading_new_ver = 2131230791;

    public static final int lebian_ds_error_create_dir_failed = 2131230792;

    public static final int lebian_ds_error_dload_failed = 2131230793;

    public static final int lebian_enable_internet_access = 2131230794;

    public static final int lebian_enable_now = 2131230795;

    public static final int lebian_err_connect_to_server = 2131230796;

    public static final int lebian_err_loadres_extract_fail = 2131230797;

    public static final int lebian_err_loadres_generic = 2131230798;

    public static final int lebian_err_loadres_md5_mis = 2131230799;

    public static final int lebian_err_loadres_network = 2131230800;

    public static final int lebian_err_loadres_outofspace = 2131230801;

    public static final int lebian_err_loadres_rename_fail = 2131230802;

    public static final int lebian_err_loadres_timeout = 2131230803;

    public static final int lebian_error = 2131230804;

    public static final int lebian_exit_dialog_no = 2131230805;

    public static final int lebian_exit_dialog_titile = 2131230806;

    public static final int lebian_exit_dialog_titile2 = 2131230807;

    public static final int lebian_exit_dialog_yes = 2131230808;

    public static final int lebian_first_time_start = 2131230809;

    public static final int lebian_for_jj_restart = 2131230810;

    public static final int lebian_hint = 2131230811;

    public static final int lebian_insert_sdcard_first = 2131230812;

    public static final int lebian_install_next_time = 2131230813;

    public static final int lebian_install_yes = 2131230814;

    public static final int lebian_lebian_flag_missing = 2131230815;

    public static final int lebian_loading = 2131230816;

    public static final int lebian_loading_data = 2131230817;

    public static final int lebian_loading_for_install = 2131230818;

    public static final int lebian_loading_pls_wait = 2131230819;

    public static final int lebian_main_chid_err = 2131230820;

    public static final int lebian_network_environment_poor = 2131230821;

    public static final int lebian_network_error = 2131230822;

    public static final int lebian_new_file_md5_mismatch = 2131230823;

    public static final int lebian_new_lang_detected = 2131230824;

    public static final int lebian_new_version_available = 2131230825;

    public static final int lebian_next_no_prompt = 2131230826;

    public static final int lebian_no_sdcard = 2131230827;

    public static final int lebian_no_update = 2131230828;

    public static final int lebian_not_enought_space = 2131230829;

    public static final int lebian_permiss_missing = 2131230830;

    public static final int lebian_please_wait = 2131230831;

    public static final int lebian_process_ongoing = 2131230832;

    public static final int lebian_progress_loading = 2131230833;

    public static final int lebian_quit_game = 2131230834;

    public static final int lebian_rename_file_failed = 2131230835;

    public static final int lebian_resource_missing = 2131230836;

    public static final int lebian_resource_missing_query = 2131230837;

    public static final int lebian_restart_required = 2131230838;

    public static final int lebian_retry = 2131230839;

    public static final int lebian_secid_err = 2131230840;

    public static final int lebian_space_not_enough_error = 2131230841;

    public static final int lebian_space_not_enough_for_download = 2131230842;

    public static final int lebian_space_not_enough_for_game = 2131230843;

    public static final int lebian_space_not_enough_for_generating_new_apk_file = 2131230844;

    public static final int lebian_space_not_enough_for_generating_new_apk_file_new = 2131230845;

    public static final int lebian_starting = 2131230846;

    public static final int lebian_storage_phone = 2131230847;

    public static final int lebian_storage_sd = 2131230848;

    public static final int lebian_storage_space_requirement = 2131230849;

    public static final int lebian_storage_space_requirement_dload = 2131230850;

    public static final int lebian_switch_to_bg = 2131230851;

    public static final int lebian_switch_to_full = 2131230852;

    public static final int lebian_thanks_for_upgrade = 2131230853;

    public static final int lebian_uninstall_dialog_titile = 2131230854;

    public static final int lebian_update_available = 2131230855;

    public static final int lebian_update_available_force_update_hint = 2131230856;

    public static final int lebian_update_available_force_update_hint_size = 2131230857;

    public static final int lebian_update_available_update_hint = 2131230858;

    public static final int lebian_update_available_update_hint_size = 2131230859;

    public static final int lebian_version_size = 2131230860;

    public static final int lebian_website_download = 2131230861;

    public static final int qk_cs_at_least_one = 2131230862;

    public static final int qk_cs_at_most_nine = 2131230863;

    public static final int qk_cs_connect_fail = 2131230864;

    public static final int qk_cs_connect_success = 2131230865;

    public static final int qk_cs_connecting = 2131230866;

    public static final int qk_cs_loading = 2131230867;

    public static final int qk_cs_network_unavailable = 2131230868;

    public static final int qk_cs_not_connected = 2131230869;

    public static final int qk_cs_notify_msg = 2131230870;

    public static final int qk_cs_notify_title = 2131230871;

    public static final int qk_cs_photo = 2131230872;

    public static final int qk_cs_photo_preview = 2131230873;

    public static final int qk_cs_pick_photo = 2131230874;

    public static final int qk_cs_save_photo = 2131230875;

    public static final int qk_cs_send = 2131230876;

    public static final int qk_cs_send_pic = 2131230877;

    public static final int qk_cs_title = 2131230878;

    public static final int qk_cs_user_detail = 2131230879;

    public static final int title_activity_other = 2131230880;

    public static final int xianxing_flag = 2131230881;
  }

  public static final class style {
    private style() {}

    public static final int AppBaseTheme = 2131296256;

    public static final int AppTheme = 2131296257;

    public static final int BaseUnityTheme = 2131296258;

    public static final int Lebian_Theme_ActivityProxy = 2131296259;

    public static final int Lebian_Theme_ActivityProxyT = 2131296260;

    public static final int Lebian_Theme_NoTitleBar_Fullscreen = 2131296261;

    public static final int Lebian_Theme_TrampolineActivity = 2131296262;

    public static final int UnityThemeSelector = 2131296263;

    public static final int UnityThemeSelector_Translucent = 2131296264;

    public static final int lebian_DialogText = 2131296265;

    public static final int lebian_DialogText_Button = 2131296266;

    public static final int lebian_DialogText_Title = 2131296267;

    public static final int lebian_activity_proxy = 2131296268;

    public static final int lebian_activity_proxy_t = 2131296269;

    public static final int lebian_checkbox = 2131296270;

    public static final int lebian_dialog_theme = 2131296271;

    public static final int lebian_main_app_theme = 2131296272;

    public static final int lebian_note_down_tv = 2131296273;

    public static final int lebian_text_progress_theme = 2131296274;

    public static final int lebian_text_status_theme = 2131296275;

    public static final int qk_cs_fullScreenDialog = 2131296276;

    public static final int qk_game_style_loading = 2131296277;
  }

  public static final class xml {
    private xml() {}

    public static final int lebian_file_paths = 2131361792;

    public static final int quick_file_paths = 2131361793;
  }
}
