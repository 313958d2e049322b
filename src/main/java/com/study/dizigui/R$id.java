/*
 * Holds 603 named int constants, one per view or tag identifier name in this package, running from
 * 2131230720 to 2131231322. Each value is exactly one more than the field above it. The fields are
 * ordered by name in plain character-code order, so a value's offset from the first one equals the
 * name's position in that order. Every member is a static final primitive with a constant
 * initializer, so Java copies the numbers into any class that reads them when that class is
 * compiled, and such a class keeps the old numbers until it is recompiled.
 */
package com.study.dizigui;

/**
 * Declared final, so no subclass can exist. It carries no instance state and no methods, only
 * static constants, and Java supplies the implicit public no-argument constructor because none is
 * written.
 */
public final class R$id {
  /**
   * The smallest value in the class. Every other constant equals 2131230720 plus its zero-based
   * position in the sorted name order; for example, TOP_START sits at position 10 and so is
   * 2131230730.
   */
  public static final int ALT = 2131230720;
  
  /**
   * Capital letters have lower character codes than lowercase ones, so all eleven uppercase names
   * come first and take offsets 0 through 10 before any lowercase name appears.
   */
  public static final int BOTTOM_END = 2131230721;
  
  public static final int BOTTOM_START = 2131230722;
  
  public static final int CTRL = 2131230723;
  
  public static final int FUNCTION = 2131230724;
  
  /**
   * GGImg mixes cases, yet it still sorts between FUNCTION and META. Only the first differing
   * character decides the order, and G falls after F and before M.
   */
  public static final int GGImg = 2131230725;
  
  public static final int META = 2131230726;
  
  public static final int SHIFT = 2131230727;
  
  public static final int SYM = 2131230728;
  
  /**
   * TOP_END (2131230729) precedes TOP_START (2131230730) because E sorts before S. BOTTOM_END
   * (2131230721) and BOTTOM_START (2131230722) follow the same rule.
   */
  public static final int TOP_END = 2131230729;
  
  public static final int TOP_START = 2131230730;
  
  /**
   * The first lowercase name. The eleven uppercase constants fill offsets 0 to 10, so abandon_txt
   * lands at offset 11, giving 2131230720 + 11 = 2131230731.
   */
  public static final int abandon_txt = 2131230731;
  
  public static final int about_layout = 2131230732;
  
  public static final int accessibility_action_clickable_span = 2131230733;
  
  /**
   * Starts a run of 32 constants, suffixes 0 through 31, that fills the consecutive values
   * 2131230734 to 2131230765. The run's internal order follows the text of the suffix, not its
   * numeric value.
   */
  public static final int accessibility_custom_action_0 = 2131230734;
  
  public static final int accessibility_custom_action_1 = 2131230735;
  
  /**
   * The suffix 10 sorts as text, so this constant (2131230736) directly follows _1 (2131230735).
   * It comes before _2, because the character 1 has a lower code than 2 whatever digits follow.
   */
  public static final int accessibility_custom_action_10 = 2131230736;
  
  public static final int accessibility_custom_action_11 = 2131230737;
  
  public static final int accessibility_custom_action_12 = 2131230738;
  
  public static final int accessibility_custom_action_13 = 2131230739;
  
  public static final int accessibility_custom_action_14 = 2131230740;
  
  public static final int accessibility_custom_action_15 = 2131230741;
  
  public static final int accessibility_custom_action_16 = 2131230742;
  
  public static final int accessibility_custom_action_17 = 2131230743;
  
  public static final int accessibility_custom_action_18 = 2131230744;
  
  public static final int accessibility_custom_action_19 = 2131230745;
  
  /**
   * _2 is 2131230746, eleven above _1 at 2131230735, because the ten names _10 through _19 occupy
   * 2131230736 to 2131230745 between them.
   */
  public static final int accessibility_custom_action_2 = 2131230746;
  
  public static final int accessibility_custom_action_20 = 2131230747;
  
  public static final int accessibility_custom_action_21 = 2131230748;
  
  public static final int accessibility_custom_action_22 = 2131230749;
  
  public static final int accessibility_custom_action_23 = 2131230750;
  
  public static final int accessibility_custom_action_24 = 2131230751;
  
  public static final int accessibility_custom_action_25 = 2131230752;
  
  public static final int accessibility_custom_action_26 = 2131230753;
  
  public static final int accessibility_custom_action_27 = 2131230754;
  
  public static final int accessibility_custom_action_28 = 2131230755;
  
  public static final int accessibility_custom_action_29 = 2131230756;
  
  /**
   * _3 is 2131230757. It follows _2 (2131230746) and the ten names _20 through _29 (2131230747 to
   * 2131230756). After _30 and _31, _4 lands at 2131230760.
   */
  public static final int accessibility_custom_action_3 = 2131230757;
  
  public static final int accessibility_custom_action_30 = 2131230758;
  
  public static final int accessibility_custom_action_31 = 2131230759;
  
  public static final int accessibility_custom_action_4 = 2131230760;
  
  public static final int accessibility_custom_action_5 = 2131230761;
  
  public static final int accessibility_custom_action_6 = 2131230762;
  
  public static final int accessibility_custom_action_7 = 2131230763;
  
  public static final int accessibility_custom_action_8 = 2131230764;
  
  /**
   * The last of the 32-name run, at 2131230765, because 9 is the highest leading digit among the
   * suffixes. This gives 2131230734 + 31 = 2131230765.
   */
  public static final int accessibility_custom_action_9 = 2131230765;
  
  /**
   * action0 (2131230766) precedes action_bar (2131230767) because the digit 0 has a lower
   * character code than the underscore.
   */
  public static final int action0 = 2131230766;
  
  public static final int action_bar = 2131230767;
  
  public static final int action_bar_activity_content = 2131230768;
  
  public static final int action_bar_container = 2131230769;
  
  public static final int action_bar_root = 2131230770;
  
  public static final int action_bar_spinner = 2131230771;
  
  public static final int action_bar_subtitle = 2131230772;
  
  public static final int action_bar_title = 2131230773;
  
  public static final int action_container = 2131230774;
  
  public static final int action_context_bar = 2131230775;
  
  public static final int action_divider = 2131230776;
  
  public static final int action_image = 2131230777;
  
  public static final int action_menu_divider = 2131230778;
  
  public static final int action_menu_presenter = 2131230779;
  
  public static final int action_mode_bar = 2131230780;
  
  public static final int action_mode_bar_stub = 2131230781;
  
  public static final int action_mode_close_button = 2131230782;
  
  public static final int action_text = 2131230783;
  
  public static final int actions = 2131230784;
  
  public static final int activity_chooser_view_content = 2131230785;
  
  public static final int add = 2131230786;
  
  public static final int add_weixin_code = 2131230787;
  
  public static final int agreement_layout = 2131230788;
  
  public static final int albumList = 2131230789;
  
  public static final int album_name = 2131230790;
  
  public static final int alertTitle = 2131230791;
  
  /**
   * all (2131230792) and always (2131230793) are distinct names with distinct values. No two
   * fields in the class share a value, since the values rise strictly by one, so any set of them
   * can appear as case labels in one switch statement, where a repeated label would not compile.
   */
  public static final int all = 2131230792;
  
  public static final int always = 2131230793;
  
  public static final int app_bar_topic = 2131230794;
  
  public static final int app_wall_back = 2131230795;
  
  public static final int app_wall_frame_layout = 2131230796;
  
  public static final int app_wall_refresh = 2131230797;
  
  public static final int app_wall_setting = 2131230798;
  
  public static final int app_wall_title = 2131230799;
  
  public static final int app_wall_toolbar = 2131230800;
  
  public static final int app_wall_x5 = 2131230801;
  
  public static final int async = 2131230802;
  
  public static final int auto = 2131230803;
  
  public static final int back_btn = 2131230804;
  
  public static final int back_img = 2131230805;
  
  public static final int banner = 2131230806;
  
  public static final int banner_layout = 2131230807;
  
  public static final int banner_name = 2131230808;
  
  public static final int barrier = 2131230809;
  
  public static final int beginning = 2131230810;
  
  public static final int bg = 2131230811;
  
  public static final int blocking = 2131230812;
  
  /**
   * bottom (2131230813), bottomLayout (2131230814), bottomView (2131230815) and bottom_appIcon
   * (2131230816) appear in that order. The shorter name comes first, and the capitals L and V have
   * lower codes than the underscore.
   */
  public static final int bottom = 2131230813;
  
  public static final int bottomLayout = 2131230814;
  
  public static final int bottomView = 2131230815;
  
  public static final int bottom_appIcon = 2131230816;
  
  public static final int bottom_appName = 2131230817;
  
  public static final int boy_btn = 2131230818;
  
  public static final int boy_layout = 2131230819;
  
  public static final int btn_add = 2131230820;
  
  public static final int btn_buyvip = 2131230821;
  
  public static final int btn_covert_coupon = 2131230822;
  
  public static final int btn_get_coupon = 2131230823;
  
  public static final int btn_getvip = 2131230824;
  
  public static final int btn_know = 2131230825;
  
  public static final int btn_name = 2131230826;
  
  public static final int btn_pay = 2131230827;
  
  public static final int btn_sex = 2131230828;
  
  public static final int buttonPanel = 2131230829;
  
  public static final int buy_btn = 2131230830;
  
  public static final int buy_layout = 2131230831;
  
  public static final int buy_txt = 2131230832;
  
  public static final int cancel_action = 2131230833;
  
  public static final int cancel_button = 2131230834;
  
  public static final int center = 2131230835;
  
  public static final int center_horizontal = 2131230836;
  
  public static final int center_vertical = 2131230837;
  
  public static final int chains = 2131230838;
  
  public static final int checkbox = 2131230839;
  
  public static final int checked = 2131230840;
  
  public static final int chip = 2131230841;
  
  public static final int chip_group = 2131230842;
  
  public static final int chronometer = 2131230843;
  
  public static final int circular = 2131230844;
  
  public static final int class_name = 2131230845;
  
  public static final int clear_btn = 2131230846;
  
  public static final int clear_text = 2131230847;
  
  public static final int clip_horizontal = 2131230848;
  
  public static final int clip_vertical = 2131230849;
  
  public static final int close_btn = 2131230850;
  
  public static final int close_img = 2131230851;
  
  public static final int close_txt = 2131230852;
  
  public static final int code_edit = 2131230853;
  
  public static final int collapseActionView = 2131230854;
  
  public static final int confirm_button = 2131230855;
  
  public static final int container = 2131230856;
  
  public static final int content = 2131230857;
  
  public static final int contentPanel = 2131230858;
  
  public static final int convert_btn = 2131230859;
  
  public static final int coordinator = 2131230860;
  
  public static final int coupon_layout = 2131230861;
  
  public static final int courseList = 2131230862;
  
  public static final int coursename_txt = 2131230863;
  
  public static final int custom = 2131230864;
  
  public static final int customPanel = 2131230865;
  
  public static final int cut = 2131230866;
  
  public static final int dataBinding = 2131230867;
  
  public static final int date_picker_actions = 2131230868;
  
  public static final int decor_content_parent = 2131230869;
  
  public static final int default_activity_button = 2131230870;
  
  public static final int del_btn = 2131230871;
  
  public static final int deluser_btn = 2131230872;
  
  public static final int design_bottom_sheet = 2131230873;
  
  public static final int design_menu_item_action_area = 2131230874;
  
  public static final int design_menu_item_action_area_stub = 2131230875;
  
  public static final int design_menu_item_text = 2131230876;
  
  public static final int design_navigation_view = 2131230877;
  
  public static final int dialog_button = 2131230878;
  
  public static final int dialog_close = 2131230879;
  
  public static final int dimensions = 2131230880;
  
  public static final int direct = 2131230881;
  
  public static final int disableHome = 2131230882;
  
  public static final int dropdown_menu = 2131230883;
  
  public static final int duratio_txt = 2131230884;
  
  public static final int edit_feedback = 2131230885;
  
  public static final int edit_name = 2131230886;
  
  public static final int edit_query = 2131230887;
  
  public static final int end = 2131230888;
  
  public static final int end_padder = 2131230889;
  
  public static final int enterAlways = 2131230890;
  
  public static final int enterAlwaysCollapsed = 2131230891;
  
  public static final int exitUntilCollapsed = 2131230892;
  
  /**
   * Starts a run of 21 names sharing one prefix, from 2131230893 to 2131230913. The shared prefix
   * keeps them adjacent, so within the run each value is 2131230893 plus the name's position among
   * those 21.
   */
  public static final int exo_artwork = 2131230893;
  
  public static final int exo_buffering = 2131230894;
  
  public static final int exo_content_frame = 2131230895;
  
  public static final int exo_controller = 2131230896;
  
  public static final int exo_controller_placeholder = 2131230897;
  
  public static final int exo_duration = 2131230898;
  
  public static final int exo_error_message = 2131230899;
  
  public static final int exo_ffwd = 2131230900;
  
  public static final int exo_next = 2131230901;
  
  public static final int exo_overlay = 2131230902;
  
  public static final int exo_pause = 2131230903;
  
  public static final int exo_play = 2131230904;
  
  public static final int exo_position = 2131230905;
  
  public static final int exo_prev = 2131230906;
  
  public static final int exo_progress = 2131230907;
  
  public static final int exo_repeat_toggle = 2131230908;
  
  public static final int exo_rew = 2131230909;
  
  public static final int exo_shuffle = 2131230910;
  
  public static final int exo_shutter = 2131230911;
  
  public static final int exo_subtitles = 2131230912;
  
  /**
   * The last name of that run, at 2131230893 + 20 = 2131230913. The next value, 2131230914,
   * belongs to expand_activities_button, because p sorts after o at the third character.
   */
  public static final int exo_track_selection_view = 2131230913;
  
  public static final int expand_activities_button = 2131230914;
  
  public static final int expanded_menu = 2131230915;
  
  public static final int fade = 2131230916;
  
  public static final int feed_title_layout = 2131230917;
  
  public static final int feedback_edit = 2131230918;
  
  public static final int feedback_layout = 2131230919;
  
  public static final int feedback_sub = 2131230920;
  
  public static final int fill = 2131230921;
  
  public static final int fill_horizontal = 2131230922;
  
  public static final int fill_vertical = 2131230923;
  
  public static final int filled = 2131230924;
  
  public static final int filter_chip = 2131230925;
  
  public static final int fit = 2131230926;
  
  public static final int fitToContents = 2131230927;
  
  public static final int fixed = 2131230928;
  
  public static final int fixed_height = 2131230929;
  
  public static final int fixed_width = 2131230930;
  
  public static final int forever = 2131230931;
  
  public static final int fragment_container_view_tag = 2131230932;
  
  public static final int free_img = 2131230933;
  
  public static final int free_txt = 2131230934;
  
  public static final int get_vip = 2131230935;
  
  public static final int getcode_txt = 2131230936;
  
  public static final int ghost_view = 2131230937;
  
  public static final int ghost_view_holder = 2131230938;
  
  public static final int girl_btn = 2131230939;
  
  public static final int girl_layout = 2131230940;
  
  public static final int glide_custom_view_target_tag = 2131230941;
  
  public static final int gone = 2131230942;
  
  /**
   * grade (2131230943) sits directly before grade_1, because a name that is a prefix of another
   * sorts first. The six suffixed names then follow without a gap.
   */
  public static final int grade = 2131230943;
  
  /**
   * For n from 1 to 6, grade_n equals 2131230943 + n. For example, grade_4 is 2131230947.
   */
  public static final int grade_1 = 2131230944;
  
  public static final int grade_2 = 2131230945;
  
  public static final int grade_3 = 2131230946;
  
  public static final int grade_4 = 2131230947;
  
  public static final int grade_5 = 2131230948;
  
  /**
   * grade_6 closes the run at 2131230949. group_divider follows at 2131230950, because r sorts
   * after a at the third character.
   */
  public static final int grade_6 = 2131230949;
  
  public static final int group_divider = 2131230950;
  
  public static final int groups = 2131230951;
  
  public static final int head_tips_img = 2131230952;
  
  public static final int help_txt = 2131230953;
  
  public static final int hideable = 2131230954;
  
  public static final int history_list = 2131230955;
  
  public static final int history_txt = 2131230956;
  
  /**
   * home (2131230957), homeAsUp (2131230958) and home_vp (2131230959) sort in that order. The
   * capital A has a lower character code than the underscore.
   */
  public static final int home = 2131230957;
  
  public static final int homeAsUp = 2131230958;
  
  public static final int home_vp = 2131230959;
  
  public static final int horizontal = 2131230960;
  
  public static final int ic_layout = 2131230961;
  
  public static final int icon = 2131230962;
  
  public static final int icon_group = 2131230963;
  
  public static final int id_line = 2131230964;
  
  public static final int idoImg = 2131230965;
  
  public static final int ido_feed_back = 2131230966;
  
  public static final int ido_user_project_back = 2131230967;
  
  public static final int ifRoom = 2131230968;
  
  /**
   * image (2131230969) precedes img (2131230970) because a sorts before g at the third character,
   * even though image is the longer name.
   */
  public static final int image = 2131230969;
  
  public static final int img = 2131230970;
  
  /**
   * For n from 1 to 6, img_n equals 2131230970 + n, so img_1 is 2131230971 and img_6 is
   * 2131230976. The run continues with img_about at 2131230977, since digits sort below letters.
   */
  public static final int img_1 = 2131230971;
  
  public static final int img_2 = 2131230972;
  
  public static final int img_3 = 2131230973;
  
  public static final int img_4 = 2131230974;
  
  public static final int img_5 = 2131230975;
  
  public static final int img_6 = 2131230976;
  
  public static final int img_about = 2131230977;
  
  public static final int img_bg = 2131230978;
  
  public static final int img_close = 2131230979;
  
  public static final int img_fankui = 2131230980;
  
  public static final int img_getvip = 2131230981;
  
  public static final int img_head = 2131230982;
  
  public static final int img_present = 2131230983;
  
  public static final int img_qrcode = 2131230984;
  
  public static final int img_retry_player = 2131230985;
  
  public static final int img_status = 2131230986;
  
  public static final int img_study = 2131230987;
  
  public static final int img_video = 2131230988;
  
  public static final int img_videoitem = 2131230989;
  
  public static final int img_vip = 2131230990;
  
  public static final int img_vip_help = 2131230991;
  
  public static final int img_xieyi = 2131230992;
  
  public static final int img_yes = 2131230993;
  
  public static final int img_yinsi = 2131230994;
  
  public static final int info = 2131230995;
  
  public static final int invisible = 2131230996;
  
  public static final int italic = 2131230997;
  
  public static final int item_layout = 2131230998;
  
  public static final int item_touch_helper_previous_elevation = 2131230999;
  
  public static final int iv_back = 2131231000;
  
  public static final int iv_close = 2131231001;
  
  public static final int iv_forward = 2131231002;
  
  public static final int iv_home = 2131231003;
  
  public static final int l_top = 2131231004;
  
  public static final int labeled = 2131231005;
  
  public static final int largeLabel = 2131231006;
  
  public static final int layout = 2131231007;
  
  public static final int left = 2131231008;
  
  /**
   * line1 (2131231009) and line3 (2131231010) are adjacent values although no line2 field exists.
   * The numbering counts only the names present, so a missing name leaves no gap.
   */
  public static final int line1 = 2131231009;
  
  public static final int line3 = 2131231010;
  
  public static final int listMode = 2131231011;
  
  public static final int list_item = 2131231012;
  
  public static final int listview = 2131231013;
  
  public static final int ll_bottom_navigation = 2131231014;
  
  public static final int loading_view = 2131231015;
  
  public static final int lock_bg = 2131231016;
  
  public static final int lock_img = 2131231017;
  
  public static final int login_btn = 2131231018;
  
  public static final int login_convert_btn = 2131231019;
  
  public static final int login_wx_layout = 2131231020;
  
  public static final int long_txt = 2131231021;
  
  public static final int masked = 2131231022;
  
  public static final int md_buttonDefaultNegative = 2131231023;
  
  public static final int md_buttonDefaultNeutral = 2131231024;
  
  public static final int md_buttonDefaultPositive = 2131231025;
  
  /**
   * md_colorA, md_colorALabel and md_colorAValue take 2131231026 to 2131231028. md_colorB and its
   * two partners take the next three values, 2131231029 to 2131231031.
   */
  public static final int md_colorA = 2131231026;
  
  public static final int md_colorALabel = 2131231027;
  
  public static final int md_colorAValue = 2131231028;
  
  public static final int md_colorB = 2131231029;
  
  public static final int md_colorBLabel = 2131231030;
  
  public static final int md_colorBValue = 2131231031;
  
  /**
   * This name (2131231032) separates the B group from the G group, because the C in Chooser sorts
   * after B and before G.
   */
  public static final int md_colorChooserCustomFrame = 2131231032;
  
  public static final int md_colorG = 2131231033;
  
  public static final int md_colorGLabel = 2131231034;
  
  public static final int md_colorGValue = 2131231035;
  
  public static final int md_colorIndicator = 2131231036;
  
  public static final int md_colorR = 2131231037;
  
  public static final int md_colorRLabel = 2131231038;
  
  public static final int md_colorRValue = 2131231039;
  
  public static final int md_content = 2131231040;
  
  public static final int md_contentListViewFrame = 2131231041;
  
  public static final int md_contentRecyclerView = 2131231042;
  
  public static final int md_contentScrollView = 2131231043;
  
  public static final int md_control = 2131231044;
  
  public static final int md_customViewFrame = 2131231045;
  
  public static final int md_grid = 2131231046;
  
  public static final int md_hexInput = 2131231047;
  
  public static final int md_icon = 2131231048;
  
  public static final int md_label = 2131231049;
  
  public static final int md_minMax = 2131231050;
  
  public static final int md_promptCheckbox = 2131231051;
  
  public static final int md_root = 2131231052;
  
  public static final int md_title = 2131231053;
  
  public static final int md_titleFrame = 2131231054;
  
  public static final int media_actions = 2131231055;
  
  public static final int message = 2131231056;
  
  public static final int middle = 2131231057;
  
  public static final int mini = 2131231058;
  
  public static final int mobile_navigation = 2131231059;
  
  public static final int month_grid = 2131231060;
  
  public static final int month_navigation_bar = 2131231061;
  
  public static final int month_navigation_fragment_toggle = 2131231062;
  
  public static final int month_navigation_next = 2131231063;
  
  public static final int month_navigation_previous = 2131231064;
  
  public static final int month_title = 2131231065;
  
  public static final int msg = 2131231066;
  
  public static final int msg_title = 2131231067;
  
  public static final int msg_txt = 2131231068;
  
  /**
   * Starts a run of 20 names sharing one prefix, from 2131231069 to 2131231088. multiply follows
   * at 2131231089 because t sorts before u at the second character.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131231069;
  
  public static final int mtrl_calendar_days_of_week = 2131231070;
  
  public static final int mtrl_calendar_frame = 2131231071;
  
  public static final int mtrl_calendar_main_pane = 2131231072;
  
  public static final int mtrl_calendar_months = 2131231073;
  
  public static final int mtrl_calendar_selection_frame = 2131231074;
  
  public static final int mtrl_calendar_text_input_frame = 2131231075;
  
  public static final int mtrl_calendar_year_selector_frame = 2131231076;
  
  public static final int mtrl_card_checked_layer_id = 2131231077;
  
  public static final int mtrl_child_content_container = 2131231078;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231079;
  
  public static final int mtrl_picker_fullscreen = 2131231080;
  
  public static final int mtrl_picker_header = 2131231081;
  
  public static final int mtrl_picker_header_selection_text = 2131231082;
  
  public static final int mtrl_picker_header_title_and_selection = 2131231083;
  
  public static final int mtrl_picker_header_toggle = 2131231084;
  
  public static final int mtrl_picker_text_input_date = 2131231085;
  
  public static final int mtrl_picker_text_input_range_end = 2131231086;
  
  public static final int mtrl_picker_text_input_range_start = 2131231087;
  
  public static final int mtrl_picker_title_text = 2131231088;
  
  public static final int multiply = 2131231089;
  
  /**
   * nameTxt (2131231090) precedes nav_controller_view_tag (2131231091) because m sorts before v at
   * the third character.
   */
  public static final int nameTxt = 2131231090;
  
  public static final int nav_controller_view_tag = 2131231091;
  
  public static final int nav_host_fragment_container = 2131231092;
  
  public static final int navigation_dashboard = 2131231093;
  
  public static final int navigation_header_container = 2131231094;
  
  public static final int navigation_home = 2131231095;
  
  public static final int navigation_my = 2131231096;
  
  public static final int navigation_notifications = 2131231097;
  
  public static final int navigation_study = 2131231098;
  
  public static final int never = 2131231099;
  
  public static final int nickname_layout = 2131231100;
  
  public static final int nickname_txt = 2131231101;
  
  public static final int noScroll = 2131231102;
  
  public static final int no_alert = 2131231103;
  
  public static final int none = 2131231104;
  
  public static final int none_txt = 2131231105;
  
  public static final int normal = 2131231106;
  
  public static final int notification_background = 2131231107;
  
  public static final int notification_main_column = 2131231108;
  
  public static final int notification_main_column_container = 2131231109;
  
  public static final int num_txt = 2131231110;
  
  public static final int off = 2131231111;
  
  public static final int ok_btn = 2131231112;
  
  public static final int ok_img = 2131231113;
  
  public static final int ok_txt = 2131231114;
  
  public static final int on = 2131231115;
  
  public static final int onAttachStateChangeListener = 2131231116;
  
  public static final int onDateChanged = 2131231117;
  
  public static final int one = 2131231118;
  
  public static final int otherLayout = 2131231119;
  
  public static final int outline = 2131231120;
  
  public static final int over_time = 2131231121;
  
  public static final int p_top = 2131231122;
  
  public static final int p_top_text = 2131231123;
  
  public static final int packed = 2131231124;
  
  public static final int parallax = 2131231125;
  
  public static final int parent = 2131231126;
  
  public static final int parentPanel = 2131231127;
  
  public static final int parent_matrix = 2131231128;
  
  public static final int password_toggle = 2131231129;
  
  public static final int pay_btn = 2131231130;
  
  public static final int peekHeight = 2131231131;
  
  public static final int percent = 2131231132;
  
  public static final int permission_dialog_cannel = 2131231133;
  
  public static final int permission_dialog_ok = 2131231134;
  
  public static final int permission_dialog_title = 2131231135;
  
  public static final int phone_edit = 2131231136;
  
  public static final int phone_txt = 2131231137;
  
  public static final int pin = 2131231138;
  
  public static final int praise_close = 2131231139;
  
  public static final int praise_no = 2131231140;
  
  public static final int praise_ok = 2131231141;
  
  public static final int present_layout = 2131231142;
  
  /**
   * For n from 0 to 2, each price_n name takes three consecutive values: price_n_layout is
   * 2131231143 + 3n, price_n_name is 2131231144 + 3n and price_n_txt is 2131231145 + 3n. For
   * example, price_2_name is 2131231150.
   */
  public static final int price_0_layout = 2131231143;
  
  public static final int price_0_name = 2131231144;
  
  public static final int price_0_txt = 2131231145;
  
  public static final int price_1_layout = 2131231146;
  
  public static final int price_1_name = 2131231147;
  
  public static final int price_1_txt = 2131231148;
  
  public static final int price_2_layout = 2131231149;
  
  public static final int price_2_name = 2131231150;
  
  public static final int price_2_txt = 2131231151;
  
  /**
   * price_txt (2131231152) comes after every price_n name, because each digit has a lower
   * character code than the letter t.
   */
  public static final int price_txt = 2131231152;
  
  public static final int privacy_body = 2131231153;
  
  public static final int privacy_check = 2131231154;
  
  public static final int privacy_got_text = 2131231155;
  
  public static final int privacy_webview = 2131231156;
  
  /**
   * private_layout (2131231157) follows privacy_webview (2131231156), because c sorts before t at
   * the sixth character.
   */
  public static final int private_layout = 2131231157;
  
  /**
   * progress (2131231158), progressBar1 (2131231159) and progress_circular (2131231160) appear in
   * that order. The capital B sorts below the underscore.
   */
  public static final int progress = 2131231158;
  
  public static final int progressBar1 = 2131231159;
  
  public static final int progress_circular = 2131231160;
  
  public static final int progress_horizontal = 2131231161;
  
  public static final int pv_view = 2131231162;
  
  public static final int qcode = 2131231163;
  
  public static final int quanyi_txt = 2131231164;
  
  public static final int quit_btn = 2131231165;
  
  public static final int radio = 2131231166;
  
  public static final int reload_btn = 2131231167;
  
  public static final int reload_layout = 2131231168;
  
  public static final int retry_img = 2131231169;
  
  public static final int retry_layout = 2131231170;
  
  public static final int right = 2131231171;
  
  public static final int right_icon = 2131231172;
  
  public static final int right_side = 2131231173;
  
  public static final int rl_root = 2131231174;
  
  public static final int rounded = 2131231175;
  
  public static final int save_and_openwx = 2131231176;
  
  public static final int save_non_transition_alpha = 2131231177;
  
  public static final int save_overlay_view = 2131231178;
  
  public static final int scale = 2131231179;
  
  public static final int screen = 2131231180;
  
  public static final int scroll = 2131231181;
  
  public static final int scrollIndicatorDown = 2131231182;
  
  public static final int scrollIndicatorUp = 2131231183;
  
  public static final int scrollView = 2131231184;
  
  public static final int scrollable = 2131231185;
  
  public static final int search_badge = 2131231186;
  
  public static final int search_bar = 2131231187;
  
  public static final int search_button = 2131231188;
  
  public static final int search_close_btn = 2131231189;
  
  public static final int search_edit_frame = 2131231190;
  
  public static final int search_go_btn = 2131231191;
  
  public static final int search_mag_icon = 2131231192;
  
  public static final int search_plate = 2131231193;
  
  public static final int search_src_text = 2131231194;
  
  public static final int search_voice_btn = 2131231195;
  
  public static final int select_dialog_listview = 2131231196;
  
  public static final int selected = 2131231197;
  
  public static final int sex_layout = 2131231198;
  
  public static final int sex_txt = 2131231199;
  
  public static final int shortcut = 2131231200;
  
  public static final int showCustom = 2131231201;
  
  public static final int showHome = 2131231202;
  
  public static final int showTitle = 2131231203;
  
  public static final int skipCollapsed = 2131231204;
  
  public static final int skipText = 2131231205;
  
  public static final int skip_txt = 2131231206;
  
  public static final int slide = 2131231207;
  
  public static final int smallLabel = 2131231208;
  
  public static final int snackbar_action = 2131231209;
  
  public static final int snackbar_text = 2131231210;
  
  public static final int snap = 2131231211;
  
  public static final int snapMargins = 2131231212;
  
  public static final int sp_img = 2131231213;
  
  public static final int spacer = 2131231214;
  
  public static final int special_effects_controller_view_tag = 2131231215;
  
  public static final int split_action_bar = 2131231216;
  
  public static final int spread = 2131231217;
  
  public static final int spread_inside = 2131231218;
  
  public static final int src_atop = 2131231219;
  
  public static final int src_in = 2131231220;
  
  public static final int src_over = 2131231221;
  
  public static final int standard = 2131231222;
  
  public static final int start = 2131231223;
  
  public static final int status_bar_latest_event_content = 2131231224;
  
  public static final int stretch = 2131231225;
  
  public static final int study_history_layout = 2131231226;
  
  public static final int study_time_txt = 2131231227;
  
  public static final int submenuarrow = 2131231228;
  
  public static final int submit_area = 2131231229;
  
  public static final int submit_btn = 2131231230;
  
  public static final int sure_txt = 2131231231;
  
  public static final int surface_view = 2131231232;
  
  /**
   * t1 (2131231233) precedes tabMode (2131231234) because the digit 1 has a lower code than the
   * letter a.
   */
  public static final int t1 = 2131231233;
  
  public static final int tabMode = 2131231234;
  
  /**
   * Starts a run of 13 names sharing one prefix, from 2131231235 to 2131231247.
   * test_checkbox_android_button_tint follows at 2131231248, because e sorts after a at the second
   * character.
   */
  public static final int tag_accessibility_actions = 2131231235;
  
  public static final int tag_accessibility_clickable_spans = 2131231236;
  
  public static final int tag_accessibility_heading = 2131231237;
  
  public static final int tag_accessibility_pane_title = 2131231238;
  
  public static final int tag_on_apply_window_listener = 2131231239;
  
  public static final int tag_on_receive_content_listener = 2131231240;
  
  public static final int tag_on_receive_content_mime_types = 2131231241;
  
  public static final int tag_screen_reader_focusable = 2131231242;
  
  public static final int tag_state_description = 2131231243;
  
  public static final int tag_transition_group = 2131231244;
  
  public static final int tag_unhandled_key_event_manager = 2131231245;
  
  public static final int tag_unhandled_key_listeners = 2131231246;
  
  public static final int tag_window_insets_animation_callback = 2131231247;
  
  public static final int test_checkbox_android_button_tint = 2131231248;
  
  public static final int test_checkbox_app_button_tint = 2131231249;
  
  /**
   * text (2131231250), text2, textEnd, textSpacerNoButtons, textSpacerNoTitle, textStart and
   * textWatcher (2131231256) form one run. The digit 2 and the capitals E, S and W all sort below
   * the underscore.
   */
  public static final int text = 2131231250;
  
  public static final int text2 = 2131231251;
  
  public static final int textEnd = 2131231252;
  
  public static final int textSpacerNoButtons = 2131231253;
  
  public static final int textSpacerNoTitle = 2131231254;
  
  public static final int textStart = 2131231255;
  
  public static final int textWatcher = 2131231256;
  
  /**
   * text_0 (2131231257) comes only after textWatcher, because the underscore's code is higher than
   * any capital letter's.
   */
  public static final int text_0 = 2131231257;
  
  public static final int text_1 = 2131231258;
  
  public static final int text_input_end_icon = 2131231259;
  
  public static final int text_input_start_icon = 2131231260;
  
  /**
   * textinput_counter (2131231261) follows text_input_start_icon (2131231260), because the
   * underscore sorts below the lowercase i.
   */
  public static final int textinput_counter = 2131231261;
  
  public static final int textinput_error = 2131231262;
  
  public static final int textinput_helper_text = 2131231263;
  
  public static final int texture_view = 2131231264;
  
  public static final int time = 2131231265;
  
  public static final int tip_layout = 2131231266;
  
  public static final int tips_layout = 2131231267;
  
  public static final int title = 2131231268;
  
  public static final int titleDividerNoCustom = 2131231269;
  
  public static final int title_sex = 2131231270;
  
  public static final int title_template = 2131231271;
  
  public static final int toolbar_layout_topic = 2131231272;
  
  public static final int top = 2131231273;
  
  public static final int topLayout = 2131231274;
  
  public static final int topPanel = 2131231275;
  
  public static final int top_layout = 2131231276;
  
  public static final int total_num_time = 2131231277;
  
  public static final int touch_outside = 2131231278;
  
  public static final int transition_current_scene = 2131231279;
  
  public static final int transition_layout_save = 2131231280;
  
  public static final int transition_position = 2131231281;
  
  public static final int transition_scene_layoutid_cache = 2131231282;
  
  public static final int transition_transform = 2131231283;
  
  /**
   * For n from 1 to 6, txt_n equals 2131231283 + n, so txt_1 is 2131231284 and txt_6 is
   * 2131231289.
   */
  public static final int txt_1 = 2131231284;
  
  public static final int txt_2 = 2131231285;
  
  public static final int txt_3 = 2131231286;
  
  public static final int txt_4 = 2131231287;
  
  public static final int txt_5 = 2131231288;
  
  public static final int txt_6 = 2131231289;
  
  /**
   * txt_boy (2131231290) follows txt_6, because every digit sorts below every letter. txt_girl
   * (2131231291), txt_name and txt_time continue alphabetically.
   */
  public static final int txt_boy = 2131231290;
  
  public static final int txt_girl = 2131231291;
  
  public static final int txt_name = 2131231292;
  
  public static final int txt_time = 2131231293;
  
  public static final int unchecked = 2131231294;
  
  public static final int understand_cb = 2131231295;
  
  public static final int uniform = 2131231296;
  
  public static final int unlabeled = 2131231297;
  
  public static final int up = 2131231298;
  
  public static final int useLogo = 2131231299;
  
  public static final int user_privacy_none = 2131231300;
  
  public static final int user_privacy_ok = 2131231301;
  
  public static final int user_xy = 2131231302;
  
  public static final int vertical = 2131231303;
  
  public static final int view_offset_helper = 2131231304;
  
  /**
   * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
   * view_tree_view_model_store_owner take 2131231305 to 2131231307 in the order l, s, v of their
   * fourth word.
   */
  public static final int view_tree_lifecycle_owner = 2131231305;
  
  public static final int view_tree_saved_state_registry_owner = 2131231306;
  
  public static final int view_tree_view_model_store_owner = 2131231307;
  
  public static final int vip_help = 2131231308;
  
  public static final int vip_txt = 2131231309;
  
  public static final int visible = 2131231310;
  
  /**
   * visible_removing_fragment_view_tag (2131231311) follows visible (2131231310), because a name
   * that is a prefix of another always sorts first.
   */
  public static final int visible_removing_fragment_view_tag = 2131231311;
  
  public static final int vnTxt = 2131231312;
  
  /**
   * webView (2131231313) is a separate field from webview (2131231317), because Java identifiers
   * are case-sensitive. The capital V sorts below the underscore, so the three web_ names fall
   * between them at 2131231314 to 2131231316.
   */
  public static final int webView = 2131231313;
  
  public static final int web_feed_title_layout = 2131231314;
  
  public static final int web_feed_webview = 2131231315;
  
  public static final int web_ido_feed_back = 2131231316;
  
  /**
   * webview lands after the web_ names because the lowercase v has a higher code than the
   * underscore. That gives it 2131231317, four above webView.
   */
  public static final int webview = 2131231317;
  
  public static final int webview_progressbar = 2131231318;
  
  public static final int withText = 2131231319;
  
  public static final int wrap = 2131231320;
  
  public static final int wrap_content = 2131231321;
  
  /**
   * The largest value, 2131230720 + 602 = 2131231322, at the last sorted position. Every value is
   * positive and well below Integer.MAX_VALUE (2147483647), so none is negative and none wraps.
   */
  public static final int zoom = 2131231322;
}
