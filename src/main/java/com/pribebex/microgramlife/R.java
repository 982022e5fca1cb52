package com.pribebex.microgramlife;

public final class R {
  public static final class anim {
    public static final int actionsheet_dialog_in=0x7f040000;
    public static final int actionsheet_dialog_out=0x7f040001;
    public static final int pop_enter=0x7f040002;
    public static final int pop_exit=0x7f040003;
    public static final int slide_in_from_bottom=0x7f040004;
    public static final int slide_in_from_top=0x7f040005;
    public static final int slide_out_to_bottom=0x7f040006;
    public static final int slide_out_to_top=0x7f040007;
    public static final int slide_right_in_back=0x7f040008;
    public static final int slide_right_in_click=0x7f040009;
    public static final int slide_right_out_back=0x7f04000a;
    public static final int slide_right_out_click=0x7f04000b;
  }
  public static final class array {
    public static final int rc_emoji_code=0x7f0a0001;
    public static final int rc_emoji_res=0x7f0a0000;
  }
  public static final class attr {
    public static final int RCActiveColor=0x7f010006;
    public static final int RCActiveType=0x7f01000d;
    public static final int RCCentered=0x7f01000a;
    public static final int RCCornerRadius=0x7f010001;
    public static final int RCDefDrawable=0x7f010003;
    public static final int RCFadeOut=0x7f01000b;
    public static final int RCInactiveColor=0x7f010007;
    public static final int RCInactiveType=0x7f01000c;
    public static final int RCRadius=0x7f010008;
    public static final int RCShape=0x7f010002;
    public static final int RCSideBuffer=0x7f010005;
    public static final int RCSnap=0x7f01000e;
    public static final int RCSpacing=0x7f010009;
    public static final int RCStyle=0x7f010004;
    public static final int RCMinShortSideSize=0x7f010000;
    public static final int ptrAdapterViewBackground=0x7f01001f;
    public static final int ptrAnimationStyle=0x7f01001b;
    public static final int ptrDrawable=0x7f010015;
    public static final int ptrDrawableBottom=0x7f010021;
    public static final int ptrDrawableEnd=0x7f010017;
    public static final int ptrDrawableStart=0x7f010016;
    public static final int ptrDrawableTop=0x7f010020;
    public static final int ptrHeaderBackground=0x7f010010;
    public static final int ptrHeaderSubTextColor=0x7f010012;
    public static final int ptrHeaderTextAppearance=0x7f010019;
    public static final int ptrHeaderTextColor=0x7f010011;
    public static final int ptrListViewExtrasEnabled=0x7f01001d;
    public static final int ptrMode=0x7f010013;
    public static final int ptrOverScroll=0x7f010018;
    public static final int ptrRefreshableViewBackground=0x7f01000f;
    public static final int ptrRotateDrawableWhilePulling=0x7f01001e;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f01001c;
    public static final int ptrShowIndicator=0x7f010014;
    public static final int ptrSubHeaderTextAppearance=0x7f01001a;
    public static final int right_width=0x7f010022;
  }
  public static final class bool {
    public static final int rc_is_show_warning_notification=0x7f080000;
    public static final int rc_play_audio_continuous=0x7f080001;
    public static final int rc_read_receipt=0x7f080002;
    public static final int rc_typing_status=0x7f080003;
  }
  public static final class color {
    public static final int actionsheet_blue=0x7f06003a;
    public static final int actionsheet_gray=0x7f06003c;
    public static final int actionsheet_red=0x7f06003b;
    public static final int alertdialog_line=0x7f060039;
    public static final int backgroud=0x7f060046;
    public static final int background_grey=0x7f060012;
    public static final int bg_exchange_title=0x7f060034;
    public static final int bg_grey=0x7f06002f;
    public static final int bg_main=0x7f060028;
    public static final int bg_mycollection=0x7f06002d;
    public static final int bg_set=0x7f060030;
    public static final int btn_orange=0x7f060032;
    public static final int btnbackground=0x7f06001c;
    public static final int commodity_head=0x7f060013;
    public static final int contents_text=0x7f06003e;
    public static final int encode_view=0x7f06003f;
    public static final int grey=0x7f06002a;
    public static final int hint=0x7f060031;
    public static final int huodong_details_broadcast_bg=0x7f060021;
    public static final int huodong_details_broadcast_text=0x7f060022;
    public static final int huodong_details_text=0x7f060023;
    public static final int light_grey=0x7f060029;
    public static final int lightblack=0x7f060026;
    public static final int lightline=0x7f060027;
    public static final int line=0x7f06001d;
    public static final int line2=0x7f060036;
    public static final int listview_bg=0x7f06001f;
    public static final int login_red=0x7f060033;
    public static final int main_line=0x7f060037;
    public static final int main_red=0x7f06002b;
    public static final int orange=0x7f06002e;
    public static final int person_headbackground=0x7f060016;
    public static final int possible_result_points=0x7f060040;
    public static final int province_line_border=0x7f06003d;
    public static final int radiobg_normal=0x7f06001a;
    public static final int radiobg_press=0x7f060019;
    public static final int radiobg_text1=0x7f060017;
    public static final int radiobg_text2=0x7f060018;
    public static final int radiobutton_normal=0x7f060015;
    public static final int radiobutton_pressed=0x7f060014;
    public static final int rc_conversation_top_bg=0x7f060007;
    public static final int rc_draft_color=0x7f06000e;
    public static final int rc_input_bg=0x7f060009;
    public static final int rc_message_user_name=0x7f060005;
    public static final int rc_normal_bg=0x7f060004;
    public static final int rc_notice_normal=0x7f06000c;
    public static final int rc_notice_text=0x7f06000d;
    public static final int rc_notice_warning=0x7f06000b;
    public static final int rc_notification_bg=0x7f060006;
    public static final int rc_plugins_bg=0x7f060008;
    public static final int rc_text_color_primary=0x7f060000;
    public static final int rc_text_color_primary_inverse=0x7f060003;
    public static final int rc_text_color_secondary=0x7f060001;
    public static final int rc_text_color_tertiary=0x7f060002;
    public static final int rc_text_voice=0x7f06000a;
    public static final int rc_voice_color=0x7f06000f;
    public static final int result_text=0x7f060041;
    public static final int set_togglebtn_bg=0x7f060020;
    public static final int text_mycollection=0x7f06002c;
    public static final int textcolor=0x7f06001b;
    public static final int textcolor_darkgrey=0x7f060025;
    public static final int textcolor_grey=0x7f060024;
    public static final int textcolor_red=0x7f06001e;
    public static final int title=0x7f060010;
    public static final int title_tv_color=0x7f060047;
    public static final int trans=0x7f060038;
    public static final int transparent=0x7f060042;
    public static final int transparent1=0x7f060035;
    public static final int viewfinder_frame=0x7f060045;
    public static final int viewfinder_laser=0x7f060043;
    public static final int viewfinder_mask=0x7f060044;
    public static final int white=0x7f060011;
  }
  public static final class dimen {
    public static final int activity_horizontal_margin=0x7f090008;
    public static final int activity_vertical_margin=0x7f090009;
    public static final int half_padding=0x7f09000c;
    public static final int header_footer_left_right_padding=0x7f090006;
    public static final int header_footer_top_bottom_padding=0x7f090007;
    public static final int indicator_corner_radius=0x7f090004;
    public static final int indicator_internal_padding=0x7f090005;
    public static final int indicator_right_padding=0x7f090003;
    public static final int rc_conversation_item_data_size=0x7f090001;
    public static final int rc_conversation_item_name_size=0x7f090000;
    public static final int rc_message_send_status_image_size=0x7f090002;
    public static final int rdo2=0x7f09000a;
    public static final int standard_padding=0x7f09000b;
  }
  public static final class drawable {
    public static final int about_us=0x7f020000;
    public static final int account_normal=0x7f020001;
    public static final int account_pressed=0x7f020002;
    public static final int actionsheet_bottom_normal=0x7f020003;
    public static final int actionsheet_bottom_pressed=0x7f020004;
    public static final int actionsheet_bottom_selector=0x7f020005;
    public static final int actionsheet_middle_normal=0x7f020006;
    public static final int actionsheet_middle_pressed=0x7f020007;
    public static final int actionsheet_middle_selector=0x7f020008;
    public static final int actionsheet_single_normal=0x7f020009;
    public static final int actionsheet_single_pressed=0x7f02000a;
    public static final int actionsheet_single_selector=0x7f02000b;
    public static final int actionsheet_top_normal=0x7f02000c;
    public static final int actionsheet_top_pressed=0x7f02000d;
    public static final int actionsheet_top_selector=0x7f02000e;
    public static final int activity_sign_bg=0x7f02000f;
    public static final int activity_text1=0x7f020010;
    public static final int addfriend_search=0x7f020011;
    public static final int albumen_cart=0x7f020012;
    public static final int albumen_pic=0x7f020013;
    public static final int alert_bg=0x7f020014;
    public static final int alert_btn_left_pressed=0x7f020015;
    public static final int alert_btn_right_pressed=0x7f020016;
    public static final int alert_btn_single_pressed=0x7f020017;
    public static final int alertdialog_left_selector=0x7f020018;
    public static final int alertdialog_right_selector=0x7f020019;
    public static final int alertdialog_single_selector=0x7f02001a;
    public static final int back=0x7f02001b;
    public static final int bendi=0x7f02001c;
    public static final int bg_dialog=0x7f02001d;
    public static final int bg_dialog_white=0x7f02001e;
    public static final int bg_edittext=0x7f02001f;
    public static final int bg_frame_green=0x7f020020;
    public static final int bg_frame_grey=0x7f020021;
    public static final int bg_list_purchase=0x7f020022;
    public static final int bg_main_hot=0x7f020023;
    public static final int bg_main_tip=0x7f020024;
    public static final int blue_btn=0x7f020025;
    public static final int btn_addcart_bg=0x7f020026;
    public static final int btn_addpicture_pressed=0x7f020027;
    public static final int btn_background1=0x7f020028;
    public static final int btn_frame_red=0x7f020029;
    public static final int btn_green=0x7f02002a;
    public static final int btn_main_orange=0x7f02002b;
    public static final int btn_shape_orange=0x7f02002c;
    public static final int btn_shape_red=0x7f02002d;
    public static final int button_yellows=0x7f02002e;
    public static final int camera_crop_height=0x7f02002f;
    public static final int camera_crop_width=0x7f020030;
    public static final int cancel=0x7f020031;
    public static final int checkbox_checked=0x7f020032;
    public static final int checkbox_select=0x7f020033;
    public static final int checkbox_unchecked=0x7f020034;
    public static final int circle=0x7f020035;
    public static final int collectaccount=0x7f020036;
    public static final int collection_commodity_imgtest=0x7f020037;
    public static final int collection_radiobutton_left=0x7f020038;
    public static final int collection_radiobutton_middle=0x7f020039;
    public static final int collection_radiobutton_right=0x7f02003a;
    public static final int collection_textcolor_selector=0x7f02003b;
    public static final int commodity_search=0x7f02003c;
    public static final int commodity_selector=0x7f02003d;
    public static final int coupon_unusable=0x7f02003e;
    public static final int coupon_usable=0x7f02003f;
    public static final int default_ptr_flip=0x7f020040;
    public static final int default_ptr_rotate=0x7f020041;
    public static final int delete=0x7f020042;
    public static final int dot_enable=0x7f020043;
    public static final int dot_normal=0x7f020044;
    public static final int dot_selector=0x7f020045;
    public static final int down_select=0x7f020046;
    public static final int fahuo=0x7f020047;
    public static final int failure_load=0x7f020048;
    public static final int failure_wifi=0x7f020049;
    public static final int fuxi=0x7f02004a;
    public static final int goods_item_pic_test=0x7f02004b;
    public static final int grey_bg=0x7f02004c;
    public static final int grey_frame=0x7f02004d;
    public static final int gwc_normal=0x7f02004e;
    public static final int gwc_pressed=0x7f02004f;
    public static final int home=0x7f020050;
    public static final int home_ad=0x7f020051;
    public static final int home_test3=0x7f020052;
    public static final int home_test4=0x7f020053;
    public static final int huodong_details_broadcast=0x7f020054;
    public static final int huodong_details_fav=0x7f020055;
    public static final int huodong_details_pic=0x7f020056;
    public static final int huodong_details_position=0x7f020057;
    public static final int huodong_details_share=0x7f020058;
    public static final int huodong_details_sign=0x7f020059;
    public static final int huodong_details_signicon=0x7f02005a;
    public static final int huodong_head_1=0x7f02005b;
    public static final int huodong_head_2=0x7f02005c;
    public static final int huodong_head_3=0x7f02005d;
    public static final int huodong_head_4=0x7f02005e;
    public static final int huodong_head_5=0x7f02005f;
    public static final int ic_launcher=0x7f020060;
    public static final int icon_addpic_unfocused=0x7f020061;
    public static final int indicator_arrow=0x7f020062;
    public static final int indicator_bg_bottom=0x7f020063;
    public static final int indicator_bg_top=0x7f020064;
    public static final int integral_pressed=0x7f020065;
    public static final int intergral=0x7f020066;
    public static final int jiushui=0x7f020067;
    public static final int launcher_icon=0x7f020068;
    public static final int like_normal=0x7f020069;
    public static final int lipin=0x7f02006a;
    public static final int load_failure_bg=0x7f02006b;
    public static final int loading=0x7f02006c;
    public static final int location=0x7f02006d;
    public static final int login_pwd=0x7f02006e;
    public static final int login_user=0x7f02006f;
    public static final int main_activity=0x7f020070;
    public static final int main_bottom=0x7f020071;
    public static final int main_collect=0x7f020072;
    public static final int main_commodity=0x7f020073;
    public static final int main_dot_normal=0x7f020074;
    public static final int main_dot_pressed=0x7f020075;
    public static final int main_integral=0x7f020076;
    public static final int main_knowledge=0x7f020077;
    public static final int main_more=0x7f020078;
    public static final int main_new=0x7f020079;
    public static final int main_new_up=0x7f02007a;
    public static final int main_personal=0x7f02007b;
    public static final int main_popular=0x7f02007c;
    public static final int main_purchase=0x7f02007d;
    public static final int main_scan=0x7f02007e;
    public static final int main_search=0x7f02007f;
    public static final int main_service=0x7f020080;
    public static final int main_tip=0x7f020081;
    public static final int maker=0x7f020082;
    public static final int more_activity=0x7f020083;
    public static final int more_collection=0x7f020084;
    public static final int more_commodity=0x7f020085;
    public static final int more_jifen=0x7f020086;
    public static final int more_kepu=0x7f020087;
    public static final int more_personal=0x7f020088;
    public static final int more_purchase=0x7f020089;
    public static final int more_right=0x7f02008a;
    public static final int more_scan=0x7f02008b;
    public static final int more_service=0x7f02008c;
    public static final int my_tab_background_d=0x7f02008d;
    public static final int myorder_radiobtn=0x7f02008e;
    public static final int mystore_bg=0x7f02008f;
    public static final int naizhipin=0x7f020090;
    public static final int newfriend=0x7f020091;
    public static final int order_normal=0x7f020092;
    public static final int order_pressed=0x7f020093;
    public static final int ordersure_modify=0x7f020094;
    public static final int pay_ali=0x7f020095;
    public static final int pay_weixin=0x7f020096;
    public static final int personal_account=0x7f020097;
    public static final int personal_account_selector=0x7f020098;
    public static final int personal_gwc=0x7f020099;
    public static final int personal_gwc_selector=0x7f02009a;
    public static final int personal_message=0x7f02009b;
    public static final int personal_money=0x7f02009c;
    public static final int personal_order=0x7f02009d;
    public static final int personal_order_selector=0x7f02009e;
    public static final int personal_phone=0x7f02009f;
    public static final int personal_search=0x7f0200a0;
    public static final int personal_usericon=0x7f0200a1;
    public static final int phone=0x7f0200a2;
    public static final int popular_details_pictest=0x7f0200a3;
    public static final int popular_science_pictest=0x7f0200a4;
    public static final int popularscience_titilepic=0x7f0200a5;
    public static final int product_add=0x7f0200a6;
    public static final int product_sub=0x7f0200a7;
    public static final int product_sub_more=0x7f0200a8;
    public static final int product_text_bg=0x7f0200a9;
    public static final int pulldown=0x7f0200aa;
    public static final int pullup=0x7f0200ab;
    public static final int purchase_btn_bg=0x7f0200ac;
    public static final int purchase_goods_imgtest=0x7f0200ad;
    public static final int purchase_imgtest=0x7f0200ae;
    public static final int rc_add_people=0x7f0200af;
    public static final int rc_an_voice_receive=0x7f0200b0;
    public static final int rc_an_voice_sent=0x7f0200b1;
    public static final int rc_bar_back=0x7f0200b2;
    public static final int rc_bar_logo=0x7f0200b3;
    public static final int rc_bar_more=0x7f0200b4;
    public static final int rc_bg_albums_spinner=0x7f0200b5;
    public static final int rc_bg_editinput=0x7f0200b6;
    public static final int rc_bg_item=0x7f0200b7;
    public static final int rc_bg_menu=0x7f0200b8;
    public static final int rc_bg_text_hover=0x7f0200b9;
    public static final int rc_bg_text_normal=0x7f0200ba;
    public static final int rc_bg_voice_popup=0x7f0200bb;
    public static final int rc_btn_answer_selector=0x7f0200bc;
    public static final int rc_btn_finish_selector=0x7f0200bd;
    public static final int rc_btn_hands_free_selector=0x7f0200be;
    public static final int rc_btn_input=0x7f0200bf;
    public static final int rc_btn_over_selector=0x7f0200c0;
    public static final int rc_btn_pub_service_enter_hover=0x7f0200c1;
    public static final int rc_btn_pub_service_enter_normal=0x7f0200c2;
    public static final int rc_btn_pub_service_follow_hover=0x7f0200c3;
    public static final int rc_btn_pub_service_follow_normal=0x7f0200c4;
    public static final int rc_btn_public_service_enter_selector=0x7f0200c5;
    public static final int rc_btn_public_service_unfollow_selector=0x7f0200c6;
    public static final int rc_btn_refuse_selector=0x7f0200c7;
    public static final int rc_btn_send=0x7f0200c8;
    public static final int rc_btn_send_hover=0x7f0200c9;
    public static final int rc_btn_send_normal=0x7f0200ca;
    public static final int rc_btn_sound_off_selector=0x7f0200cb;
    public static final int rc_btn_voice=0x7f0200cc;
    public static final int rc_btn_voice_hover=0x7f0200cd;
    public static final int rc_btn_voice_normal=0x7f0200ce;
    public static final int rc_call_answer=0x7f0200cf;
    public static final int rc_call_answer_down=0x7f0200d0;
    public static final int rc_call_over=0x7f0200d1;
    public static final int rc_call_over_down=0x7f0200d2;
    public static final int rc_call_refuse=0x7f0200d3;
    public static final int rc_call_refuse_down=0x7f0200d4;
    public static final int rc_checkbox_normal=0x7f0200d5;
    public static final int rc_checkbox_pressed=0x7f0200d6;
    public static final int rc_conversation_list_msg_send_failure=0x7f0200d7;
    public static final int rc_conversation_list_msg_sending=0x7f0200d8;
    public static final int rc_conversation_newmsg=0x7f0200d9;
    public static final int rc_default_discussion_portrait=0x7f0200da;
    public static final int rc_default_group_portrait=0x7f0200db;
    public static final int rc_default_portrait=0x7f0200dc;
    public static final int rc_ed_pub_service_search_hover=0x7f0200dd;
    public static final int rc_ed_pub_service_search_normal=0x7f0200de;
    public static final int rc_ed_public_service_search_selector=0x7f0200df;
    public static final int rc_group_default_portrait=0x7f0200e0;
    public static final int rc_hands_free=0x7f0200e1;
    public static final int rc_hands_free_disable=0x7f0200e2;
    public static final int rc_hands_free_down=0x7f0200e3;
    public static final int rc_ic_albums_checked=0x7f0200e4;
    public static final int rc_ic_albums_normal=0x7f0200e5;
    public static final int rc_ic_bubble_left=0x7f0200e6;
    public static final int rc_ic_bubble_no_left=0x7f0200e7;
    public static final int rc_ic_bubble_no_right=0x7f0200e8;
    public static final int rc_ic_bubble_right=0x7f0200e9;
    public static final int rc_ic_bubble_white=0x7f0200ea;
    public static final int rc_ic_camera=0x7f0200eb;
    public static final int rc_ic_def_coversation_portrait=0x7f0200ec;
    public static final int rc_ic_def_msg_portrait=0x7f0200ed;
    public static final int rc_ic_def_rich_content=0x7f0200ee;
    public static final int rc_ic_delete=0x7f0200ef;
    public static final int rc_ic_emoji_block=0x7f0200f0;
    public static final int rc_ic_extend=0x7f0200f1;
    public static final int rc_ic_extend_normal=0x7f0200f2;
    public static final int rc_ic_extend_selected=0x7f0200f3;
    public static final int rc_ic_keyboard=0x7f0200f4;
    public static final int rc_ic_keyboard_normal=0x7f0200f5;
    public static final int rc_ic_keyboard_selected=0x7f0200f6;
    public static final int rc_ic_location=0x7f0200f7;
    public static final int rc_ic_location_item_default=0x7f0200f8;
    public static final int rc_ic_menu_keyboard=0x7f0200f9;
    public static final int rc_ic_message_block=0x7f0200fa;
    public static final int rc_ic_notice_loading=0x7f0200fb;
    public static final int rc_ic_notice_point=0x7f0200fc;
    public static final int rc_ic_notice_wraning=0x7f0200fd;
    public static final int rc_ic_phone=0x7f0200fe;
    public static final int rc_ic_picture=0x7f0200ff;
    public static final int rc_ic_portrait_voip=0x7f020100;
    public static final int rc_ic_setting_friends_add=0x7f020101;
    public static final int rc_ic_setting_friends_delete=0x7f020102;
    public static final int rc_ic_smiley=0x7f020103;
    public static final int rc_ic_smiley_normal=0x7f020104;
    public static final int rc_ic_smiley_selected=0x7f020105;
    public static final int rc_ic_text=0x7f020106;
    public static final int rc_ic_trangle=0x7f020107;
    public static final int rc_ic_voice=0x7f020108;
    public static final int rc_ic_voice_normal=0x7f020109;
    public static final int rc_ic_voice_receive=0x7f02010a;
    public static final int rc_ic_voice_receive_play1=0x7f02010b;
    public static final int rc_ic_voice_receive_play2=0x7f02010c;
    public static final int rc_ic_voice_receive_play3=0x7f02010d;
    public static final int rc_ic_voice_selected=0x7f02010e;
    public static final int rc_ic_voice_sent=0x7f02010f;
    public static final int rc_ic_voice_sent_play1=0x7f020110;
    public static final int rc_ic_voice_sent_play2=0x7f020111;
    public static final int rc_ic_voice_sent_play3=0x7f020112;
    public static final int rc_ic_volume_1=0x7f020113;
    public static final int rc_ic_volume_2=0x7f020114;
    public static final int rc_ic_volume_3=0x7f020115;
    public static final int rc_ic_volume_4=0x7f020116;
    public static final int rc_ic_volume_5=0x7f020117;
    public static final int rc_ic_volume_6=0x7f020118;
    public static final int rc_ic_volume_7=0x7f020119;
    public static final int rc_ic_volume_8=0x7f02011a;
    public static final int rc_ic_volume_cancel=0x7f02011b;
    public static final int rc_ic_volume_wraning=0x7f02011c;
    public static final int rc_ic_warning=0x7f02011d;
    public static final int rc_img_camera=0x7f02011e;
    public static final int rc_item_list_selector=0x7f02011f;
    public static final int rc_item_top_list_selector=0x7f020120;
    public static final int rc_loading=0x7f020121;
    public static final int rc_mebmer_delete=0x7f020122;
    public static final int rc_notification_network_available=0x7f020123;
    public static final int rc_photo_checkbox=0x7f020124;
    public static final int rc_precheckbox_normal=0x7f020125;
    public static final int rc_precheckbox_pressed=0x7f020126;
    public static final int rc_preview_checkbox=0x7f020127;
    public static final int rc_progress_sending_style=0x7f020128;
    public static final int rc_public_service_menu_bg=0x7f020129;
    public static final int rc_radio_button_off=0x7f02012a;
    public static final int rc_radio_button_on=0x7f02012b;
    public static final int rc_read_receipt=0x7f02012c;
    public static final int rc_receive_voice_one=0x7f02012d;
    public static final int rc_receive_voice_three=0x7f02012e;
    public static final int rc_receive_voice_two=0x7f02012f;
    public static final int rc_send_voice_one=0x7f020130;
    public static final int rc_send_voice_three=0x7f020131;
    public static final int rc_send_voice_two=0x7f020132;
    public static final int rc_sound_off=0x7f020133;
    public static final int rc_sound_off_disable=0x7f020134;
    public static final int rc_sound_off_down=0x7f020135;
    public static final int rc_switch_btn=0x7f020136;
    public static final int rc_unread_count_bg=0x7f020137;
    public static final int rc_unread_message_count=0x7f020138;
    public static final int rc_unread_remind_without_count=0x7f020139;
    public static final int rc_voice_icon_left=0x7f02013a;
    public static final int rc_voice_icon_right=0x7f02013b;
    public static final int rc_voice_unread=0x7f02013c;
    public static final int rc_voide_message_unread=0x7f02013d;
    public static final int rc_volume_four=0x7f02013e;
    public static final int rc_volume_one=0x7f02013f;
    public static final int rc_volume_three=0x7f020140;
    public static final int rc_volume_two=0x7f020141;
    public static final int rc_volume_zero=0x7f020142;
    public static final int red_btn=0x7f020143;
    public static final int reshi=0x7f020144;
    public static final int rouqin=0x7f020145;
    public static final int scan_result=0x7f020146;
    public static final int select=0x7f020147;
    public static final int select_backgroup=0x7f020148;
    public static final int select_btn=0x7f020149;
    public static final int shape_circle=0x7f02014a;
    public static final int share_via_barcode=0x7f02014b;
    public static final int share_white=0x7f02014c;
    public static final int shopper_icon=0x7f02014d;
    public static final int showproduct_test=0x7f02014e;
    public static final int shuichan=0x7f02014f;
    public static final int sign_success_home=0x7f020150;
    public static final int sign_success_pic=0x7f020151;
    public static final int sort_down=0x7f020152;
    public static final int sort_up=0x7f020153;
    public static final int ssdk_auth_title_back=0x7f020154;
    public static final int ssdk_back_arr=0x7f020155;
    public static final int ssdk_logo=0x7f020156;
    public static final int ssdk_oks_auth_follow_cb_chd=0x7f020157;
    public static final int ssdk_oks_auth_follow_cb_unc=0x7f020158;
    public static final int ssdk_oks_auth_title_back=0x7f020159;
    public static final int ssdk_oks_blue_point=0x7f02015a;
    public static final int ssdk_oks_btn_back_nor=0x7f02015b;
    public static final int ssdk_oks_classic_alipay=0x7f02015c;
    public static final int ssdk_oks_classic_bluetooth=0x7f02015d;
    public static final int ssdk_oks_classic_check_checked=0x7f02015e;
    public static final int ssdk_oks_classic_check_default=0x7f02015f;
    public static final int ssdk_oks_classic_douban=0x7f020160;
    public static final int ssdk_oks_classic_dropbox=0x7f020161;
    public static final int ssdk_oks_classic_email=0x7f020162;
    public static final int ssdk_oks_classic_evernote=0x7f020163;
    public static final int ssdk_oks_classic_facebook=0x7f020164;
    public static final int ssdk_oks_classic_facebookmessenger=0x7f020165;
    public static final int ssdk_oks_classic_flickr=0x7f020166;
    public static final int ssdk_oks_classic_foursquare=0x7f020167;
    public static final int ssdk_oks_classic_googleplus=0x7f020168;
    public static final int ssdk_oks_classic_instagram=0x7f020169;
    public static final int ssdk_oks_classic_instapaper=0x7f02016a;
    public static final int ssdk_oks_classic_kaixin=0x7f02016b;
    public static final int ssdk_oks_classic_kakaostory=0x7f02016c;
    public static final int ssdk_oks_classic_kakaotalk=0x7f02016d;
    public static final int ssdk_oks_classic_laiwang=0x7f02016e;
    public static final int ssdk_oks_classic_laiwangmoments=0x7f02016f;
    public static final int ssdk_oks_classic_line=0x7f020170;
    public static final int ssdk_oks_classic_linkedin=0x7f020171;
    public static final int ssdk_oks_classic_mingdao=0x7f020172;
    public static final int ssdk_oks_classic_pinterest=0x7f020173;
    public static final int ssdk_oks_classic_platform_cell_back=0x7f020174;
    public static final int ssdk_oks_classic_platform_corners_bg=0x7f020175;
    public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f0202af;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f0202b0;
    public static final int ssdk_oks_classic_pocket=0x7f020176;
    public static final int ssdk_oks_classic_progressbar=0x7f020177;
    public static final int ssdk_oks_classic_qq=0x7f020178;
    public static final int ssdk_oks_classic_qzone=0x7f020179;
    public static final int ssdk_oks_classic_renren=0x7f02017a;
    public static final int ssdk_oks_classic_shortmessage=0x7f02017b;
    public static final int ssdk_oks_classic_sinaweibo=0x7f02017c;
    public static final int ssdk_oks_classic_tencentweibo=0x7f02017d;
    public static final int ssdk_oks_classic_tumblr=0x7f02017e;
    public static final int ssdk_oks_classic_twitter=0x7f02017f;
    public static final int ssdk_oks_classic_vkontakte=0x7f020180;
    public static final int ssdk_oks_classic_wechat=0x7f020181;
    public static final int ssdk_oks_classic_wechatfavorite=0x7f020182;
    public static final int ssdk_oks_classic_wechatmoments=0x7f020183;
    public static final int ssdk_oks_classic_whatsapp=0x7f020184;
    public static final int ssdk_oks_classic_yixin=0x7f020185;
    public static final int ssdk_oks_classic_yixinmoments=0x7f020186;
    public static final int ssdk_oks_classic_youdao=0x7f020187;
    public static final int ssdk_oks_edittext_back=0x7f020188;
    public static final int ssdk_oks_img_cancel=0x7f020189;
    public static final int ssdk_oks_light_blue_point=0x7f02018a;
    public static final int ssdk_oks_logo_alipay=0x7f02018b;
    public static final int ssdk_oks_logo_bluetooth=0x7f02018c;
    public static final int ssdk_oks_logo_douban=0x7f02018d;
    public static final int ssdk_oks_logo_dropbox=0x7f02018e;
    public static final int ssdk_oks_logo_email=0x7f02018f;
    public static final int ssdk_oks_logo_evernote=0x7f020190;
    public static final int ssdk_oks_logo_facebook=0x7f020191;
    public static final int ssdk_oks_logo_facebookmessenger=0x7f020192;
    public static final int ssdk_oks_logo_flickr=0x7f020193;
    public static final int ssdk_oks_logo_foursquare=0x7f020194;
    public static final int ssdk_oks_logo_googleplus=0x7f020195;
    public static final int ssdk_oks_logo_instagram=0x7f020196;
    public static final int ssdk_oks_logo_instapaper=0x7f020197;
    public static final int ssdk_oks_logo_kaixin=0x7f020198;
    public static final int ssdk_oks_logo_kakaostory=0x7f020199;
    public static final int ssdk_oks_logo_kakaotalk=0x7f02019a;
    public static final int ssdk_oks_logo_laiwang=0x7f02019b;
    public static final int ssdk_oks_logo_laiwangmoments=0x7f02019c;
    public static final int ssdk_oks_logo_line=0x7f02019d;
    public static final int ssdk_oks_logo_linkedin=0x7f02019e;
    public static final int ssdk_oks_logo_mingdao=0x7f02019f;
    public static final int ssdk_oks_logo_pinterest=0x7f0201a0;
    public static final int ssdk_oks_logo_pocket=0x7f0201a1;
    public static final int ssdk_oks_logo_qq=0x7f0201a2;
    public static final int ssdk_oks_logo_qzone=0x7f0201a3;
    public static final int ssdk_oks_logo_renren=0x7f0201a4;
    public static final int ssdk_oks_logo_shortmessage=0x7f0201a5;
    public static final int ssdk_oks_logo_sinaweibo=0x7f0201a6;
    public static final int ssdk_oks_logo_sohusuishenkan=0x7f0201a7;
    public static final int ssdk_oks_logo_tencentweibo=0x7f0201a8;
    public static final int ssdk_oks_logo_tumblr=0x7f0201a9;
    public static final int ssdk_oks_logo_twitter=0x7f0201aa;
    public static final int ssdk_oks_logo_vkontakte=0x7f0201ab;
    public static final int ssdk_oks_logo_wechat=0x7f0201ac;
    public static final int ssdk_oks_logo_wechatfavorite=0x7f0201ad;
    public static final int ssdk_oks_logo_wechatmoments=0x7f0201ae;
    public static final int ssdk_oks_logo_whatsapp=0x7f0201af;
    public static final int ssdk_oks_logo_yixin=0x7f0201b0;
    public static final int ssdk_oks_logo_yixinmoments=0x7f0201b1;
    public static final int ssdk_oks_logo_youdao=0x7f0201b2;
    public static final int ssdk_oks_pin=0x7f0201b3;
    public static final int ssdk_oks_ptr_ptr=0x7f0201b4;
    public static final int ssdk_oks_shake_to_share_back=0x7f0201b5;
    public static final int ssdk_oks_skyblue_actionbar_back_btn=0x7f0201b6;
    public static final int ssdk_oks_skyblue_actionbar_ok_btn=0x7f0201b7;
    public static final int ssdk_oks_skyblue_editpage_bg=0x7f0201b8;
    public static final int ssdk_oks_skyblue_editpage_close=0x7f0201b9;
    public static final int ssdk_oks_skyblue_editpage_divider=0x7f0201ba;
    public static final int ssdk_oks_skyblue_editpage_image_bg=0x7f0201bb;
    public static final int ssdk_oks_skyblue_editpage_image_remove=0x7f0201bc;
    public static final int ssdk_oks_skyblue_logo_alipayshare=0x7f0201bd;
    public static final int ssdk_oks_skyblue_logo_alipayshare_checked=0x7f0201be;
    public static final int ssdk_oks_skyblue_logo_baidutieba=0x7f0201bf;
    public static final int ssdk_oks_skyblue_logo_baidutieba_checked=0x7f0201c0;
    public static final int ssdk_oks_skyblue_logo_bluetooth=0x7f0201c1;
    public static final int ssdk_oks_skyblue_logo_bluetooth_checked=0x7f0201c2;
    public static final int ssdk_oks_skyblue_logo_douban=0x7f0201c3;
    public static final int ssdk_oks_skyblue_logo_douban_checked=0x7f0201c4;
    public static final int ssdk_oks_skyblue_logo_dropbox=0x7f0201c5;
    public static final int ssdk_oks_skyblue_logo_dropbox_checked=0x7f0201c6;
    public static final int ssdk_oks_skyblue_logo_email=0x7f0201c7;
    public static final int ssdk_oks_skyblue_logo_email_checked=0x7f0201c8;
    public static final int ssdk_oks_skyblue_logo_evernote=0x7f0201c9;
    public static final int ssdk_oks_skyblue_logo_evernote_checked=0x7f0201ca;
    public static final int ssdk_oks_skyblue_logo_facebook=0x7f0201cb;
    public static final int ssdk_oks_skyblue_logo_facebook_checked=0x7f0201cc;
    public static final int ssdk_oks_skyblue_logo_facebookmessenger=0x7f0201cd;
    public static final int ssdk_oks_skyblue_logo_facebookmessenger_checked=0x7f0201ce;
    public static final int ssdk_oks_skyblue_logo_flickr=0x7f0201cf;
    public static final int ssdk_oks_skyblue_logo_flickr_checked=0x7f0201d0;
    public static final int ssdk_oks_skyblue_logo_foursquare=0x7f0201d1;
    public static final int ssdk_oks_skyblue_logo_foursquare_checked=0x7f0201d2;
    public static final int ssdk_oks_skyblue_logo_googleplus=0x7f0201d3;
    public static final int ssdk_oks_skyblue_logo_googleplus_checked=0x7f0201d4;
    public static final int ssdk_oks_skyblue_logo_instagram=0x7f0201d5;
    public static final int ssdk_oks_skyblue_logo_instagram_checked=0x7f0201d6;
    public static final int ssdk_oks_skyblue_logo_instapaper=0x7f0201d7;
    public static final int ssdk_oks_skyblue_logo_instapaper_checked=0x7f0201d8;
    public static final int ssdk_oks_skyblue_logo_kaixin=0x7f0201d9;
    public static final int ssdk_oks_skyblue_logo_kaixin_checked=0x7f0201da;
    public static final int ssdk_oks_skyblue_logo_kakaostory=0x7f0201db;
    public static final int ssdk_oks_skyblue_logo_kakaostory_checked=0x7f0201dc;
    public static final int ssdk_oks_skyblue_logo_kakaotalk=0x7f0201dd;
    public static final int ssdk_oks_skyblue_logo_kakaotalk_checked=0x7f0201de;
    public static final int ssdk_oks_skyblue_logo_laiwangmoments=0x7f0201df;
    public static final int ssdk_oks_skyblue_logo_laiwangmoments_checked=0x7f0201e0;
    public static final int ssdk_oks_skyblue_logo_line=0x7f0201e1;
    public static final int ssdk_oks_skyblue_logo_line_checked=0x7f0201e2;
    public static final int ssdk_oks_skyblue_logo_linkedin=0x7f0201e3;
    public static final int ssdk_oks_skyblue_logo_linkedin_checked=0x7f0201e4;
    public static final int ssdk_oks_skyblue_logo_mingdao=0x7f0201e5;
    public static final int ssdk_oks_skyblue_logo_mingdao_checked=0x7f0201e6;
    public static final int ssdk_oks_skyblue_logo_neteasemicroblog=0x7f0201e7;
    public static final int ssdk_oks_skyblue_logo_neteasemicroblog_checked=0x7f0201e8;
    public static final int ssdk_oks_skyblue_logo_pinterest=0x7f0201e9;
    public static final int ssdk_oks_skyblue_logo_pinterest_checked=0x7f0201ea;
    public static final int ssdk_oks_skyblue_logo_pocket=0x7f0201eb;
    public static final int ssdk_oks_skyblue_logo_pocket_checked=0x7f0201ec;
    public static final int ssdk_oks_skyblue_logo_qq=0x7f0201ed;
    public static final int ssdk_oks_skyblue_logo_qq_checked=0x7f0201ee;
    public static final int ssdk_oks_skyblue_logo_qzone=0x7f0201ef;
    public static final int ssdk_oks_skyblue_logo_qzone_checked=0x7f0201f0;
    public static final int ssdk_oks_skyblue_logo_renren=0x7f0201f1;
    public static final int ssdk_oks_skyblue_logo_renren_checked=0x7f0201f2;
    public static final int ssdk_oks_skyblue_logo_shortmessage=0x7f0201f3;
    public static final int ssdk_oks_skyblue_logo_shortmessage_checked=0x7f0201f4;
    public static final int ssdk_oks_skyblue_logo_sinaweibo=0x7f0201f5;
    public static final int ssdk_oks_skyblue_logo_sinaweibo_checked=0x7f0201f6;
    public static final int ssdk_oks_skyblue_logo_sohumicroblog=0x7f0201f7;
    public static final int ssdk_oks_skyblue_logo_sohumicroblog_checked=0x7f0201f8;
    public static final int ssdk_oks_skyblue_logo_sohusuishenkan=0x7f0201f9;
    public static final int ssdk_oks_skyblue_logo_sohusuishenkan_checked=0x7f0201fa;
    public static final int ssdk_oks_skyblue_logo_tencentweibo=0x7f0201fb;
    public static final int ssdk_oks_skyblue_logo_tencentweibo_checked=0x7f0201fc;
    public static final int ssdk_oks_skyblue_logo_tumblr=0x7f0201fd;
    public static final int ssdk_oks_skyblue_logo_tumblr_checked=0x7f0201fe;
    public static final int ssdk_oks_skyblue_logo_twitter=0x7f0201ff;
    public static final int ssdk_oks_skyblue_logo_twitter_checked=0x7f020200;
    public static final int ssdk_oks_skyblue_logo_vkontakte=0x7f020201;
    public static final int ssdk_oks_skyblue_logo_vkontakte_checked=0x7f020202;
    public static final int ssdk_oks_skyblue_logo_wechat=0x7f020203;
    public static final int ssdk_oks_skyblue_logo_wechat_checked=0x7f020204;
    public static final int ssdk_oks_skyblue_logo_wechatfavorite=0x7f020205;
    public static final int ssdk_oks_skyblue_logo_wechatfavorite_checked=0x7f020206;
    public static final int ssdk_oks_skyblue_logo_wechatmoments=0x7f020207;
    public static final int ssdk_oks_skyblue_logo_wechatmoments_checked=0x7f020208;
    public static final int ssdk_oks_skyblue_logo_whatsapp=0x7f020209;
    public static final int ssdk_oks_skyblue_logo_whatsapp_checked=0x7f02020a;
    public static final int ssdk_oks_skyblue_logo_yixin=0x7f02020b;
    public static final int ssdk_oks_skyblue_logo_yixin_checked=0x7f02020c;
    public static final int ssdk_oks_skyblue_logo_yixinmoments=0x7f02020d;
    public static final int ssdk_oks_skyblue_logo_yixinmoments_checked=0x7f02020e;
    public static final int ssdk_oks_skyblue_logo_youdao=0x7f02020f;
    public static final int ssdk_oks_skyblue_logo_youdao_checked=0x7f020210;
    public static final int ssdk_oks_skyblue_platform_checked=0x7f020211;
    public static final int ssdk_oks_skyblue_platform_checked_disabled=0x7f020212;
    public static final int ssdk_oks_skyblue_platform_list_item=0x7f020213;
    public static final int ssdk_oks_skyblue_platform_list_item_selected=0x7f020214;
    public static final int ssdk_oks_skyblue_platform_list_selector=0x7f020215;
    public static final int ssdk_oks_title_back=0x7f020216;
    public static final int ssdk_oks_title_shadow=0x7f020217;
    public static final int ssdk_oks_yaoyiyao=0x7f020218;
    public static final int ssdk_title_div=0x7f020219;
    public static final int switch_off=0x7f02021a;
    public static final int switch_on=0x7f02021b;
    public static final int test1=0x7f02021c;
    public static final int testcenter_icon=0x7f02021d;
    public static final int togglebtn_selector=0x7f02021e;
    public static final int trans_bg=0x7f02021f;
    public static final int tuangou=0x7f020220;
    public static final int tv_frame=0x7f020221;
    public static final int u1f004=0x7f020222;
    public static final int u1f30f=0x7f020223;
    public static final int u1f319=0x7f020224;
    public static final int u1f332=0x7f020225;
    public static final int u1f339=0x7f020226;
    public static final int u1f33b=0x7f020227;
    public static final int u1f349=0x7f020228;
    public static final int u1f356=0x7f020229;
    public static final int u1f35a=0x7f02022a;
    public static final int u1f366=0x7f02022b;
    public static final int u1f36b=0x7f02022c;
    public static final int u1f377=0x7f02022d;
    public static final int u1f37b=0x7f02022e;
    public static final int u1f381=0x7f02022f;
    public static final int u1f382=0x7f020230;
    public static final int u1f384=0x7f020231;
    public static final int u1f389=0x7f020232;
    public static final int u1f393=0x7f020233;
    public static final int u1f3a4=0x7f020234;
    public static final int u1f3b2=0x7f020235;
    public static final int u1f3b5=0x7f020236;
    public static final int u1f3c0=0x7f020237;
    public static final int u1f3c2=0x7f020238;
    public static final int u1f3e1=0x7f020239;
    public static final int u1f434=0x7f02023a;
    public static final int u1f436=0x7f02023b;
    public static final int u1f437=0x7f02023c;
    public static final int u1f44a=0x7f02023d;
    public static final int u1f44c=0x7f02023e;
    public static final int u1f44d=0x7f02023f;
    public static final int u1f44e=0x7f020240;
    public static final int u1f44f=0x7f020241;
    public static final int u1f451=0x7f020242;
    public static final int u1f46a=0x7f020243;
    public static final int u1f46b=0x7f020244;
    public static final int u1f47b=0x7f020245;
    public static final int u1f47c=0x7f020246;
    public static final int u1f47d=0x7f020247;
    public static final int u1f47f=0x7f020248;
    public static final int u1f484=0x7f020249;
    public static final int u1f48a=0x7f02024a;
    public static final int u1f48b=0x7f02024b;
    public static final int u1f48d=0x7f02024c;
    public static final int u1f494=0x7f02024d;
    public static final int u1f4a1=0x7f02024e;
    public static final int u1f4a2=0x7f02024f;
    public static final int u1f4a3=0x7f020250;
    public static final int u1f4a4=0x7f020251;
    public static final int u1f4a9=0x7f020252;
    public static final int u1f4aa=0x7f020253;
    public static final int u1f4b0=0x7f020254;
    public static final int u1f4da=0x7f020255;
    public static final int u1f4de=0x7f020256;
    public static final int u1f4e2=0x7f020257;
    public static final int u1f525=0x7f020258;
    public static final int u1f52b=0x7f020259;
    public static final int u1f556=0x7f02025a;
    public static final int u1f600=0x7f02025b;
    public static final int u1f601=0x7f02025c;
    public static final int u1f602=0x7f02025d;
    public static final int u1f603=0x7f02025e;
    public static final int u1f605=0x7f02025f;
    public static final int u1f606=0x7f020260;
    public static final int u1f607=0x7f020261;
    public static final int u1f608=0x7f020262;
    public static final int u1f609=0x7f020263;
    public static final int u1f60a=0x7f020264;
    public static final int u1f60b=0x7f020265;
    public static final int u1f60c=0x7f020266;
    public static final int u1f60d=0x7f020267;
    public static final int u1f60e=0x7f020268;
    public static final int u1f60f=0x7f020269;
    public static final int u1f611=0x7f02026a;
    public static final int u1f612=0x7f02026b;
    public static final int u1f613=0x7f02026c;
    public static final int u1f614=0x7f02026d;
    public static final int u1f615=0x7f02026e;
    public static final int u1f616=0x7f02026f;
    public static final int u1f618=0x7f020270;
    public static final int u1f61a=0x7f020271;
    public static final int u1f61c=0x7f020272;
    public static final int u1f61d=0x7f020273;
    public static final int u1f61e=0x7f020274;
    public static final int u1f61f=0x7f020275;
    public static final int u1f621=0x7f020276;
    public static final int u1f622=0x7f020277;
    public static final int u1f623=0x7f020278;
    public static final int u1f624=0x7f020279;
    public static final int u1f628=0x7f02027a;
    public static final int u1f629=0x7f02027b;
    public static final int u1f62a=0x7f02027c;
    public static final int u1f62b=0x7f02027d;
    public static final int u1f62c=0x7f02027e;
    public static final int u1f62d=0x7f02027f;
    public static final int u1f62e=0x7f020280;
    public static final int u1f62f=0x7f020281;
    public static final int u1f630=0x7f020282;
    public static final int u1f631=0x7f020283;
    public static final int u1f632=0x7f020284;
    public static final int u1f633=0x7f020285;
    public static final int u1f634=0x7f020286;
    public static final int u1f635=0x7f020287;
    public static final int u1f636=0x7f020288;
    public static final int u1f637=0x7f020289;
    public static final int u1f648=0x7f02028a;
    public static final int u1f649=0x7f02028b;
    public static final int u1f64a=0x7f02028c;
    public static final int u1f64f=0x7f02028d;
    public static final int u1f680=0x7f02028e;
    public static final int u1f6ab=0x7f02028f;
    public static final int u1f6b2=0x7f020290;
    public static final int u1f6bf=0x7f020291;
    public static final int u23f0=0x7f020292;
    public static final int u23f3=0x7f020293;
    public static final int u2600=0x7f020294;
    public static final int u2601=0x7f020295;
    public static final int u2614=0x7f020296;
    public static final int u2615=0x7f020297;
    public static final int u261d=0x7f020298;
    public static final int u263a=0x7f020299;
    public static final int u26a1=0x7f02029a;
    public static final int u26bd=0x7f02029b;
    public static final int u26c4=0x7f02029c;
    public static final int u26c5=0x7f02029d;
    public static final int u270a=0x7f02029e;
    public static final int u270b=0x7f02029f;
    public static final int u270c=0x7f0202a0;
    public static final int u270f=0x7f0202a1;
    public static final int u2744=0x7f0202a2;
    public static final int u2b50=0x7f0202a3;
    public static final int uncheck=0x7f0202a4;
    public static final int unselect=0x7f0202a5;
    public static final int welcome=0x7f0202a6;
    public static final int white_yuanjiaojuxing=0x7f0202a7;
    public static final int writemessage_confirm=0x7f0202a8;
    public static final int xinpin=0x7f0202a9;
    public static final int xiuxian=0x7f0202aa;
    public static final int xj_cart_back0=0x7f0202ab;
    public static final int youji=0x7f0202ac;
    public static final int youliang=0x7f0202ad;
    public static final int zhiwu=0x7f0202ae;
  }
  public static final class id {
    public static final int C=0x7f0b0044;
    public static final int CE=0x7f0b0045;
    public static final int CES=0x7f0b0046;
    public static final int CS=0x7f0b0047;
    public static final int CSE=0x7f0b0048;
    public static final int EC=0x7f0b0049;
    public static final int ECS=0x7f0b004a;
    public static final int RCFill=0x7f0b004d;
    public static final int RCStroke=0x7f0b004e;
    public static final int RelativeLayout1=0x7f0b02bf;
    public static final int SC=0x7f0b004b;
    public static final int SCE=0x7f0b004c;
    public static final int account=0x7f0b03dd;
    public static final int action_settings=0x7f0b0428;
    public static final int actionbarLayout=0x7f0b0405;
    public static final int addresslist=0x7f0b0193;
    public static final int answer_id=0x7f0b03cb;
    public static final int app_picker_list_item_icon=0x7f0b02b8;
    public static final int app_picker_list_item_label=0x7f0b02b9;
    public static final int atDescTextView=0x7f0b0411;
    public static final int atLayout=0x7f0b040c;
    public static final int atTextView=0x7f0b0410;
    public static final int auto_focus=0x7f0b0036;
    public static final int backImageView=0x7f0b0414;
    public static final int banner_content=0x7f0b02c1;
    public static final int bannerview1=0x7f0b0170;
    public static final int bmapView=0x7f0b0181;
    public static final int bookmark_title=0x7f0b02bd;
    public static final int bookmark_url=0x7f0b02be;
    public static final int both=0x7f0b004f;
    public static final int btn_add_money=0x7f0b018e;
    public static final int btn_cancel=0x7f0b03c3;
    public static final int btn_cart_bottom_affirm_confirm=0x7f0b0077;
    public static final int btn_collectaccout_detail_exchange=0x7f0b00aa;
    public static final int btn_commoditydetail_buy=0x7f0b00e0;
    public static final int btn_commoditydetial_add_cart=0x7f0b00df;
    public static final int btn_findpwd_cnfirm=0x7f0b00fb;
    public static final int btn_getcode=0x7f0b026e;
    public static final int btn_go_on=0x7f0b03b0;
    public static final int btn_integral_order_detail_sure=0x7f0b0137;
    public static final int btn_integral_sure=0x7f0b014c;
    public static final int btn_isOK=0x7f0b03c5;
    public static final int btn_kefu=0x7f0b016c;
    public static final int btn_look_order=0x7f0b03af;
    public static final int btn_neg=0x7f0b0424;
    public static final int btn_order_detail=0x7f0b01d4;
    public static final int btn_order_pay=0x7f0b01dc;
    public static final int btn_order_sure=0x7f0b0098;
    public static final int btn_pos=0x7f0b0426;
    public static final int btn_purchase_start=0x7f0b0396;
    public static final int btn_purchase_start2=0x7f0b03a5;
    public static final int btn_purchase_sure=0x7f0b0263;
    public static final int btn_register_login=0x7f0b0270;
    public static final int btn_scan_result_cnfirm=0x7f0b027f;
    public static final int button1=0x7f0b03d5;
    public static final int buying_account=0x7f0b036a;
    public static final int bv_collectaccount=0x7f0b00af;
    public static final int bv_purchase=0x7f0b0233;
    public static final int call_finish=0x7f0b03cc;
    public static final int calling_state=0x7f0b03d0;
    public static final int caozuo=0x7f0b0350;
    public static final int cart_ordersure_page=0x7f0b0079;
    public static final int checkedImageView=0x7f0b0419;
    public static final int circle=0x7f0b0042;
    public static final int closeImageView=0x7f0b0409;
    public static final int collect_viewPager=0x7f0b02c2;
    public static final int collection_container=0x7f0b00c7;
    public static final int comment_content=0x7f0b0357;
    public static final int comment_date=0x7f0b0356;
    public static final int comment_usericon=0x7f0b0354;
    public static final int commment_username=0x7f0b0355;
    public static final int container=0x7f0b02c4;
    public static final int content=0x7f0b02d1;
    public static final int contents_text_view=0x7f0b02cc;
    public static final int count=0x7f0b0303;
    public static final int date=0x7f0b033e;
    public static final int decode=0x7f0b0037;
    public static final int decode_failed=0x7f0b0038;
    public static final int decode_succeeded=0x7f0b0039;
    public static final int description=0x7f0b03e0;
    public static final int disabled=0x7f0b0050;
    public static final int divider=0x7f0b040a;
    public static final int edit=0x7f0b02f0;
    public static final int encode_failed=0x7f0b003a;
    public static final int encode_succeeded=0x7f0b003b;
    public static final int enter=0x7f0b03e1;
    public static final int et_add_money_num=0x7f0b018a;
    public static final int et_addfriend=0x7f0b0069;
    public static final int et_beizhu=0x7f0b01f7;
    public static final int et_city=0x7f0b0060;
    public static final int et_code=0x7f0b026c;
    public static final int et_comment_content=0x7f0b02aa;
    public static final int et_contextname=0x7f0b005e;
    public static final int et_contextphone=0x7f0b005f;
    public static final int et_dizhi=0x7f0b0064;
    public static final int et_find_code=0x7f0b00f7;
    public static final int et_findpwd_newpwd=0x7f0b00fa;
    public static final int et_findpwd_phone=0x7f0b00f6;
    public static final int et_help_content=0x7f0b00ff;
    public static final int et_input_code=0x7f0b0158;
    public static final int et_integral_sure_others_detail=0x7f0b0135;
    public static final int et_login_pwd=0x7f0b015f;
    public static final int et_login_username=0x7f0b015e;
    public static final int et_name=0x7f0b0217;
    public static final int et_order_detail_others_detail=0x7f0b01cb;
    public static final int et_order_search=0x7f0b0282;
    public static final int et_order_sure_others_detail=0x7f0b0088;
    public static final int et_phone=0x7f0b026b;
    public static final int et_purchase_sure_others_detail=0x7f0b025f;
    public static final int et_pwd_setting_new=0x7f0b0267;
    public static final int et_pwd_setting_old=0x7f0b0266;
    public static final int et_register_pwd=0x7f0b026f;
    public static final int et_revise_address_contextname=0x7f0b0272;
    public static final int et_revise_address_contextphone=0x7f0b0273;
    public static final int et_revise_address_dizhi=0x7f0b0277;
    public static final int et_revise_address_youbian=0x7f0b0278;
    public static final int et_telphone=0x7f0b021e;
    public static final int et_testcenter_describe=0x7f0b0299;
    public static final int et_testcenter_height=0x7f0b029b;
    public static final int et_testcenter_medical_history=0x7f0b029f;
    public static final int et_testcenter_record=0x7f0b02a1;
    public static final int et_testcenter_weight=0x7f0b029d;
    public static final int et_writemsg_name=0x7f0b02b0;
    public static final int et_youbian=0x7f0b0065;
    public static final int exchange_line=0x7f0b00ea;
    public static final int exit_layout2=0x7f0b02c6;
    public static final int express_fee=0x7f0b0344;
    public static final int faqi_page=0x7f0b0294;
    public static final int firstpage_vp_down=0x7f0b00d2;
    public static final int fl_huodong=0x7f0b02e8;
    public static final int fl_inner=0x7f0b03bb;
    public static final int fl_purchase=0x7f0b039d;
    public static final int flip=0x7f0b0056;
    public static final int follow=0x7f0b03e2;
    public static final int footer=0x7f0b0394;
    public static final int fr_collectaccount_pic=0x7f0b009d;
    public static final int fr_pic=0x7f0b00d1;
    public static final int fr_purchase_detail_pic=0x7f0b023a;
    public static final int func=0x7f0b03df;
    public static final int gl_modify_avatar_bottom=0x7f0b02de;
    public static final int gl_modify_avatar_cancel=0x7f0b02e0;
    public static final int gl_modify_avatar_image=0x7f0b02dd;
    public static final int gl_modify_avatar_rotate_left=0x7f0b02df;
    public static final int gl_modify_avatar_rotate_right=0x7f0b02e2;
    public static final int gl_modify_avatar_save=0x7f0b02e1;
    public static final int goods_check=0x7f0b02ed;
    public static final int goods_content=0x7f0b00d6;
    public static final int goods_discount_price=0x7f0b00d7;
    public static final int goods_grid_list=0x7f0b00b6;
    public static final int goods_grid_list0=0x7f0b00b7;
    public static final int goods_grid_list1=0x7f0b00b8;
    public static final int goods_grid_list2=0x7f0b00b9;
    public static final int goods_grid_list3=0x7f0b00ba;
    public static final int goods_item_image=0x7f0b02e3;
    public static final int goods_item_name=0x7f0b02e4;
    public static final int goods_item_price=0x7f0b02e5;
    public static final int goods_name=0x7f0b00d4;
    public static final int goods_price=0x7f0b00d5;
    public static final int gridView=0x7f0b0416;
    public static final int gridview=0x7f0b0033;
    public static final int gv_album=0x7f0b0197;
    public static final int gv_commodity=0x7f0b00ca;
    public static final int gv_more=0x7f0b0190;
    public static final int hScrollView=0x7f0b040e;
    public static final int hands_off_id=0x7f0b03d3;
    public static final int history_detail=0x7f0b02e7;
    public static final int history_list=0x7f0b022d;
    public static final int history_title=0x7f0b02e6;
    public static final int home_list=0x7f0b017d;
    public static final int horizontalScrollView=0x7f0b01ad;
    public static final int hs_collectaccout_detail=0x7f0b00a5;
    public static final int hs_exchange=0x7f0b00e7;
    public static final int hs_goods=0x7f0b00da;
    public static final int hs_purchasedetial=0x7f0b0244;
    public static final int image=0x7f0b0300;
    public static final int imageRemoveBtn=0x7f0b0413;
    public static final int imageView=0x7f0b0412;
    public static final int imageView1=0x7f0b019a;
    public static final int image_view=0x7f0b02cb;
    public static final int imagesLinearLayout=0x7f0b040f;
    public static final int img1=0x7f0b01b0;
    public static final int img_line=0x7f0b0425;
    public static final int introduction=0x7f0b03ec;
    public static final int isselected=0x7f0b0301;
    public static final int item_image_grid_text=0x7f0b0304;
    public static final int iv_about_us_back=0x7f0b0058;
    public static final int iv_about_us_home=0x7f0b0059;
    public static final int iv_activity=0x7f0b0171;
    public static final int iv_add_newaddress_back=0x7f0b005b;
    public static final int iv_add_newaddress_home=0x7f0b005d;
    public static final int iv_addfriend_home=0x7f0b0068;
    public static final int iv_addfriend_icon=0x7f0b0305;
    public static final int iv_addfriend_search=0x7f0b006a;
    public static final int iv_addfriends_back=0x7f0b0067;
    public static final int iv_album_back=0x7f0b0195;
    public static final int iv_album_home=0x7f0b0196;
    public static final int iv_albumen_back=0x7f0b00cc;
    public static final int iv_albumen_cart=0x7f0b00ce;
    public static final int iv_albumen_fav=0x7f0b00cf;
    public static final int iv_albumen_home=0x7f0b00d0;
    public static final int iv_ali=0x7f0b01d9;
    public static final int iv_back=0x7f0b0071;
    public static final int iv_cancel=0x7f0b02d5;
    public static final int iv_cart_check=0x7f0b03fc;
    public static final int iv_cart_home=0x7f0b0073;
    public static final int iv_cart_ordersure_home=0x7f0b007b;
    public static final int iv_collect=0x7f0b0177;
    public static final int iv_collect_comment_usericon=0x7f0b0318;
    public static final int iv_collectaccount_back=0x7f0b00ab;
    public static final int iv_collectaccount_home=0x7f0b00ad;
    public static final int iv_collectaccout_detail_back=0x7f0b009a;
    public static final int iv_collectaccout_detail_goods=0x7f0b00a8;
    public static final int iv_collectaccout_detail_home=0x7f0b009c;
    public static final int iv_collectdetail_back=0x7f0b00bc;
    public static final int iv_collectdetail_home=0x7f0b00bd;
    public static final int iv_collection_commodity_img=0x7f0b02f7;
    public static final int iv_collection_huodong_img=0x7f0b031d;
    public static final int iv_collection_purchase_img=0x7f0b0321;
    public static final int iv_colllection_back=0x7f0b00c0;
    public static final int iv_colllection_home=0x7f0b00c2;
    public static final int iv_comment_pic1=0x7f0b0358;
    public static final int iv_comment_pic2=0x7f0b0359;
    public static final int iv_comment_pic3=0x7f0b035a;
    public static final int iv_commodity=0x7f0b0172;
    public static final int iv_commodity_back=0x7f0b00c8;
    public static final int iv_commodity_home=0x7f0b00c9;
    public static final int iv_commodity_item=0x7f0b02fc;
    public static final int iv_commodity_list_home=0x7f0b02b5;
    public static final int iv_dlb=0x7f0b017c;
    public static final int iv_down_select=0x7f0b0091;
    public static final int iv_exchange_all_pic=0x7f0b032a;
    public static final int iv_exchange_order_back=0x7f0b00e4;
    public static final int iv_exchange_order_home=0x7f0b00e5;
    public static final int iv_exchange_success_back=0x7f0b00ec;
    public static final int iv_exchange_success_home=0x7f0b00ed;
    public static final int iv_express=0x7f0b02d9;
    public static final int iv_fachu=0x7f0b0169;
    public static final int iv_findpwd_back=0x7f0b00f3;
    public static final int iv_findpwd_home=0x7f0b00f5;
    public static final int iv_goods=0x7f0b00dd;
    public static final int iv_goods_check=0x7f0b02ee;
    public static final int iv_goods_pic=0x7f0b02a6;
    public static final int iv_goods_zwhxx_img=0x7f0b03a6;
    public static final int iv_grid_more=0x7f0b02fe;
    public static final int iv_grid_myalnum=0x7f0b02ff;
    public static final int iv_help_back=0x7f0b00fc;
    public static final int iv_help_home=0x7f0b00fd;
    public static final int iv_history_img=0x7f0b038e;
    public static final int iv_huodong_back=0x7f0b0100;
    public static final int iv_huodong_detail=0x7f0b0112;
    public static final int iv_huodong_detail_home=0x7f0b0111;
    public static final int iv_huodong_detail_icon=0x7f0b011b;
    public static final int iv_huodong_detail_like=0x7f0b0110;
    public static final int iv_huodong_details_back=0x7f0b010f;
    public static final int iv_huodong_details_position=0x7f0b0121;
    public static final int iv_huodong_details_sign=0x7f0b0113;
    public static final int iv_huodong_home=0x7f0b0101;
    public static final int iv_huodong_pic=0x7f0b02e9;
    public static final int iv_image=0x7f0b02bc;
    public static final int iv_integral=0x7f0b0175;
    public static final int iv_integral_order_back=0x7f0b0139;
    public static final int iv_integral_order_detail_back=0x7f0b0124;
    public static final int iv_integral_order_detail_goods_pic=0x7f0b0130;
    public static final int iv_integral_order_detail_home=0x7f0b0125;
    public static final int iv_integral_order_detail_phone=0x7f0b0126;
    public static final int iv_integral_rule_back=0x7f0b014d;
    public static final int iv_integral_rule_home=0x7f0b014e;
    public static final int iv_integral_sure_add=0x7f0b014a;
    public static final int iv_integral_sure_goods_pic=0x7f0b0143;
    public static final int iv_integral_sure_man_address_modify=0x7f0b0142;
    public static final int iv_integral_sure_reduce=0x7f0b0148;
    public static final int iv_invite_code_back=0x7f0b0150;
    public static final int iv_invite_code_home=0x7f0b0151;
    public static final int iv_like=0x7f0b0238;
    public static final int iv_list_myhuodong=0x7f0b0337;
    public static final int iv_login_back=0x7f0b015b;
    public static final int iv_login_home=0x7f0b015d;
    public static final int iv_logistics_back=0x7f0b0163;
    public static final int iv_logistics_home=0x7f0b0164;
    public static final int iv_main_ad1=0x7f0b0179;
    public static final int iv_main_ad2=0x7f0b017a;
    public static final int iv_main_listimg=0x7f0b0333;
    public static final int iv_main_scan=0x7f0b016e;
    public static final int iv_map_back=0x7f0b017f;
    public static final int iv_map_home=0x7f0b0180;
    public static final int iv_mineaccoutn_back=0x7f0b0183;
    public static final int iv_more_back=0x7f0b018f;
    public static final int iv_myaddress_back=0x7f0b0191;
    public static final int iv_myaddress_home=0x7f0b0192;
    public static final int iv_myaddress_modify=0x7f0b030c;
    public static final int iv_mycollection_back=0x7f0b0198;
    public static final int iv_mycollection_home=0x7f0b0199;
    public static final int iv_mycoupon_back=0x7f0b019f;
    public static final int iv_mycoupon_home=0x7f0b01a0;
    public static final int iv_myfriend_back=0x7f0b01a2;
    public static final int iv_myfriend_home=0x7f0b01a4;
    public static final int iv_myfriend_icon=0x7f0b0364;
    public static final int iv_myhuodong_back=0x7f0b01a8;
    public static final int iv_myhuodong_home=0x7f0b01a9;
    public static final int iv_myorder_home=0x7f0b01ab;
    public static final int iv_newfriend_back=0x7f0b01b5;
    public static final int iv_newfriend_home=0x7f0b01b6;
    public static final int iv_newfriend_icon=0x7f0b036e;
    public static final int iv_order_appraise_pic=0x7f0b030f;
    public static final int iv_order_detail_back=0x7f0b01be;
    public static final int iv_order_detail_home=0x7f0b01bf;
    public static final int iv_order_detail_phone=0x7f0b01c0;
    public static final int iv_order_nopay_pic=0x7f0b034a;
    public static final int iv_order_pay_back=0x7f0b01d5;
    public static final int iv_order_pic=0x7f0b0367;
    public static final int iv_order_search_back=0x7f0b0280;
    public static final int iv_order_sure__add=0x7f0b0376;
    public static final int iv_order_sure__reduce=0x7f0b0374;
    public static final int iv_order_sure_back=0x7f0b01ea;
    public static final int iv_order_sure_goods_pic=0x7f0b02f2;
    public static final int iv_order_sure_home=0x7f0b01eb;
    public static final int iv_order_sure_man_address_modify=0x7f0b0085;
    public static final int iv_order_sure_modify=0x7f0b01ef;
    public static final int iv_order_waitget_pic=0x7f0b0379;
    public static final int iv_order_waitsend_pic=0x7f0b0384;
    public static final int iv_personal=0x7f0b0178;
    public static final int iv_personalData_icon=0x7f0b0216;
    public static final int iv_personal_back=0x7f0b01ff;
    public static final int iv_personal_home=0x7f0b0200;
    public static final int iv_personaldata_back=0x7f0b0214;
    public static final int iv_photo_back=0x7f0b0220;
    public static final int iv_pic=0x7f0b01f0;
    public static final int iv_pic1=0x7f0b02ab;
    public static final int iv_pic2=0x7f0b02ac;
    public static final int iv_pic3=0x7f0b02ad;
    public static final int iv_pop_purchase_goods_pic=0x7f0b03b4;
    public static final int iv_popular=0x7f0b0176;
    public static final int iv_popular_details_back=0x7f0b0223;
    public static final int iv_popular_details_home=0x7f0b0225;
    public static final int iv_popular_details_share=0x7f0b0224;
    public static final int iv_popularscience_back=0x7f0b0229;
    public static final int iv_popularscience_home=0x7f0b022a;
    public static final int iv_pulldown_age=0x7f0b021d;
    public static final int iv_pulldown_sex=0x7f0b021a;
    public static final int iv_purchase=0x7f0b0173;
    public static final int iv_purchase_back=0x7f0b0230;
    public static final int iv_purchase_detail_home=0x7f0b0239;
    public static final int iv_purchase_home=0x7f0b0231;
    public static final int iv_purchase_img=0x7f0b0395;
    public static final int iv_purchase_img2=0x7f0b03a4;
    public static final int iv_purchase_new=0x7f0b017b;
    public static final int iv_purchase_order_back=0x7f0b0250;
    public static final int iv_purchase_order_home=0x7f0b0251;
    public static final int iv_purchase_sure_goods_img=0x7f0b025b;
    public static final int iv_purchase_sure_goods_pic=0x7f0b035b;
    public static final int iv_purchase_sure_man_address_modify=0x7f0b025a;
    public static final int iv_purchasedetail=0x7f0b0247;
    public static final int iv_purchasedetail_back=0x7f0b0235;
    public static final int iv_purchasedetail_cart=0x7f0b0237;
    public static final int iv_pwd_setting_back=0x7f0b0265;
    public static final int iv_register_back=0x7f0b0269;
    public static final int iv_register_home=0x7f0b026a;
    public static final int iv_revise_address_back=0x7f0b0271;
    public static final int iv_scan_back=0x7f0b041c;
    public static final int iv_scan_home=0x7f0b041d;
    public static final int iv_scan_result_back=0x7f0b027d;
    public static final int iv_scan_result_home=0x7f0b027e;
    public static final int iv_search=0x7f0b0281;
    public static final int iv_self=0x7f0b02d7;
    public static final int iv_service=0x7f0b0174;
    public static final int iv_service_back=0x7f0b02da;
    public static final int iv_service_home=0x7f0b02dc;
    public static final int iv_set_back=0x7f0b0287;
    public static final int iv_set_home=0x7f0b0288;
    public static final int iv_sign_success_home=0x7f0b028f;
    public static final int iv_signsuccess_back=0x7f0b028e;
    public static final int iv_sort_integral=0x7f0b00b2;
    public static final int iv_sort_sale=0x7f0b00b5;
    public static final int iv_take_address_back=0x7f0b0291;
    public static final int iv_take_address_home=0x7f0b0292;
    public static final int iv_testcenter_back=0x7f0b0295;
    public static final int iv_testcenter_home=0x7f0b0297;
    public static final int iv_tocomment_back=0x7f0b02a4;
    public static final int iv_today_img=0x7f0b0391;
    public static final int iv_vp_image=0x7f0b02c3;
    public static final int iv_vp_purchase=0x7f0b03c2;
    public static final int iv_web_back=0x7f0b02ae;
    public static final int iv_weixin=0x7f0b01db;
    public static final int iv_writemessage_back=0x7f0b02af;
    public static final int iv_zhiwu_back=0x7f0b02b3;
    public static final int lLayout_bg=0x7f0b0422;
    public static final int lLayout_content=0x7f0b0420;
    public static final int launch_product_query=0x7f0b003c;
    public static final int lay=0x7f0b01af;
    public static final int lay_collectaccout_detail_goods=0x7f0b00a7;
    public static final int lay_goods=0x7f0b00dc;
    public static final int lay_purchasedetail=0x7f0b0246;
    public static final int linearLayout01=0x7f0b01ac;
    public static final int ll_add_newaddress_save=0x7f0b0066;
    public static final int ll_addfriend_list=0x7f0b006b;
    public static final int ll_age=0x7f0b021b;
    public static final int ll_ali=0x7f0b01d8;
    public static final int ll_binding_success=0x7f0b0154;
    public static final int ll_bottom=0x7f0b007c;
    public static final int ll_btn=0x7f0b0345;
    public static final int ll_collectaccount_top=0x7f0b00ae;
    public static final int ll_collectaccout_detail_goods_title=0x7f0b00a6;
    public static final int ll_collectaccout_detail_share=0x7f0b00a4;
    public static final int ll_commodity_detail_share=0x7f0b00d9;
    public static final int ll_commodity_detail_title=0x7f0b00cb;
    public static final int ll_detele_title=0x7f0b0403;
    public static final int ll_exchange_lay=0x7f0b00e9;
    public static final int ll_exchange_title_lay=0x7f0b00e8;
    public static final int ll_exchange_vp=0x7f0b00e6;
    public static final int ll_express=0x7f0b02d8;
    public static final int ll_goods_title=0x7f0b00db;
    public static final int ll_huodong_detail_share=0x7f0b011e;
    public static final int ll_huodong_nodata=0x7f0b010d;
    public static final int ll_input=0x7f0b0157;
    public static final int ll_invite_code=0x7f0b020c;
    public static final int ll_merchant_title=0x7f0b02fb;
    public static final int ll_more=0x7f0b0341;
    public static final int ll_myactivity=0x7f0b020b;
    public static final int ll_mycoupon=0x7f0b020d;
    public static final int ll_myfriend=0x7f0b0208;
    public static final int ll_myorder_appraise_nodata=0x7f0b01bb;
    public static final int ll_myorder_waitget_nodata=0x7f0b01e3;
    public static final int ll_myorder_waitsend_nodata=0x7f0b01e7;
    public static final int ll_myorderall_nodate=0x7f0b01b4;
    public static final int ll_newfriend=0x7f0b01a5;
    public static final int ll_nodata=0x7f0b00f1;
    public static final int ll_nodate=0x7f0b00e2;
    public static final int ll_num=0x7f0b03ff;
    public static final int ll_num_edit=0x7f0b03fe;
    public static final int ll_order_sure_more=0x7f0b008a;
    public static final int ll_personal_about=0x7f0b0212;
    public static final int ll_personal_help=0x7f0b0211;
    public static final int ll_personal_myalbum=0x7f0b020a;
    public static final int ll_personal_set=0x7f0b0210;
    public static final int ll_price=0x7f0b03fd;
    public static final int ll_purchase_detail_add=0x7f0b0249;
    public static final int ll_purchase_detail_join=0x7f0b024b;
    public static final int ll_purchase_detail_share=0x7f0b0243;
    public static final int ll_purchasedetail_title=0x7f0b0245;
    public static final int ll_qidai=0x7f0b00bb;
    public static final int ll_revise_address_delete=0x7f0b027a;
    public static final int ll_revise_address_save=0x7f0b027b;
    public static final int ll_self=0x7f0b02d6;
    public static final int ll_send_time=0x7f0b016a;
    public static final int ll_set_clean=0x7f0b028a;
    public static final int ll_set_pwd=0x7f0b028d;
    public static final int ll_sex=0x7f0b0218;
    public static final int ll_sort_integral=0x7f0b00b0;
    public static final int ll_sort_sale=0x7f0b00b3;
    public static final int ll_testcenter=0x7f0b020f;
    public static final int ll_title=0x7f0b0099;
    public static final int ll_top=0x7f0b016f;
    public static final int ll_total_price=0x7f0b01d1;
    public static final int ll_unpay_nodate=0x7f0b01df;
    public static final int ll_weixin=0x7f0b01da;
    public static final int ll_youhuiquan=0x7f0b01cc;
    public static final int load_msg=0x7f0b03ab;
    public static final int load_retry=0x7f0b03ac;
    public static final int login=0x7f0b015c;
    public static final int logoImageView=0x7f0b0417;
    public static final int lv_addfriend=0x7f0b006c;
    public static final int lv_age=0x7f0b02b7;
    public static final int lv_cacomment=0x7f0b006d;
    public static final int lv_cart_product=0x7f0b0078;
    public static final int lv_colleciton_commodity=0x7f0b02cf;
    public static final int lv_colleciton_huodong=0x7f0b02cd;
    public static final int lv_colleciton_purchase=0x7f0b02ce;
    public static final int lv_collectaccount_parameter=0x7f0b006f;
    public static final int lv_collectdetail=0x7f0b00bf;
    public static final int lv_commodity_zwhxx=0x7f0b02b6;
    public static final int lv_exchange_all=0x7f0b00e1;
    public static final int lv_exchange_waitget=0x7f0b00f0;
    public static final int lv_exchange_waitsend=0x7f0b00f2;
    public static final int lv_huodong_all=0x7f0b0107;
    public static final int lv_huodong_inspect=0x7f0b0109;
    public static final int lv_huodong_other=0x7f0b010c;
    public static final int lv_huodong_pupolar=0x7f0b010b;
    public static final int lv_huodong_sociol=0x7f0b010a;
    public static final int lv_huodong_taste=0x7f0b0108;
    public static final int lv_integral_rule=0x7f0b014f;
    public static final int lv_mycoupon=0x7f0b01a1;
    public static final int lv_myfriend=0x7f0b01a6;
    public static final int lv_myfriend_other=0x7f0b01a7;
    public static final int lv_myhuodong=0x7f0b01aa;
    public static final int lv_newfriend=0x7f0b01b7;
    public static final int lv_newfriend_other=0x7f0b01b8;
    public static final int lv_order=0x7f0b03ae;
    public static final int lv_order_all=0x7f0b01b3;
    public static final int lv_order_appraise=0x7f0b01ba;
    public static final int lv_order_detail=0x7f0b0340;
    public static final int lv_order_detail_orderlist=0x7f0b01c9;
    public static final int lv_order_search=0x7f0b0284;
    public static final int lv_order_search_result=0x7f0b0285;
    public static final int lv_order_sure_orderlist=0x7f0b0086;
    public static final int lv_order_unpay=0x7f0b01de;
    public static final int lv_order_waitget=0x7f0b01e2;
    public static final int lv_order_waitsend=0x7f0b01e6;
    public static final int lv_pop=0x7f0b03b1;
    public static final int lv_product_comment=0x7f0b022e;
    public static final int lv_product_parameter=0x7f0b01fd;
    public static final int lv_purchase=0x7f0b0234;
    public static final int lv_purchase_parameter=0x7f0b0264;
    public static final int lv_sex=0x7f0b03fa;
    public static final int lv_take_addresslist=0x7f0b0293;
    public static final int mainRelLayout=0x7f0b0406;
    public static final int main_viewPager1=0x7f0b02bb;
    public static final int manualOnly=0x7f0b0051;
    public static final int mask_layout=0x7f0b03d4;
    public static final int message=0x7f0b02d2;
    public static final int name=0x7f0b0302;
    public static final int nameTextView=0x7f0b0418;
    public static final int negativeButton=0x7f0b02d4;
    public static final int okImageView=0x7f0b0415;
    public static final int page_number_view=0x7f0b03f8;
    public static final int pager=0x7f0b01b1;
    public static final int pager_collectaccout_detail_goods=0x7f0b00a9;
    public static final int pager_goods=0x7f0b00de;
    public static final int pager_purchasedetail=0x7f0b0248;
    public static final int paymoney=0x7f0b0343;
    public static final int personalScrollview=0x7f0b0207;
    public static final int personal_data_page=0x7f0b0213;
    public static final int photo_fragment=0x7f0b0222;
    public static final int pop_add=0x7f0b01f6;
    public static final int pop_layout=0x7f0b02c5;
    public static final int pop_purchase_add=0x7f0b03b9;
    public static final int pop_purchase_layout=0x7f0b03b3;
    public static final int pop_purchase_reduce=0x7f0b03b7;
    public static final int pop_reduce=0x7f0b01f4;
    public static final int portrait=0x7f0b03dc;
    public static final int positiveButton=0x7f0b02d3;
    public static final int preview_view=0x7f0b041a;
    public static final int price=0x7f0b0369;
    public static final int product=0x7f0b02f1;
    public static final int pullDownFromTop=0x7f0b0052;
    public static final int pullFromEnd=0x7f0b0053;
    public static final int pullFromStart=0x7f0b0054;
    public static final int pullUpFromBottom=0x7f0b0055;
    public static final int pull_to_refresh_image=0x7f0b03bc;
    public static final int pull_to_refresh_progress=0x7f0b03bd;
    public static final int pull_to_refresh_sub_text=0x7f0b03bf;
    public static final int pull_to_refresh_text=0x7f0b03be;
    public static final int purchase_banner_content=0x7f0b03c0;
    public static final int purchase_ordersure_page=0x7f0b024e;
    public static final int purchase_sv=0x7f0b0232;
    public static final int purchase_viewPager=0x7f0b03c1;
    public static final int quit=0x7f0b003d;
    public static final int rb_goods=0x7f0b00c4;
    public static final int rb_huodong=0x7f0b00c5;
    public static final int rb_purchase=0x7f0b00c6;
    public static final int rc_actionbar=0x7f0b000b;
    public static final int rc_back=0x7f0b000a;
    public static final int rc_btn_cancel=0x7f0b002b;
    public static final int rc_btn_ok=0x7f0b002c;
    public static final int rc_chebox_pictrue=0x7f0b03c7;
    public static final int rc_checkbox=0x7f0b002a;
    public static final int rc_content=0x7f0b0005;
    public static final int rc_conversation_content=0x7f0b0020;
    public static final int rc_conversation_msg_block=0x7f0b0022;
    public static final int rc_conversation_status=0x7f0b0032;
    public static final int rc_conversation_time=0x7f0b0021;
    public static final int rc_conversation_title=0x7f0b001f;
    public static final int rc_ext=0x7f0b03f7;
    public static final int rc_flow=0x7f0b03ee;
    public static final int rc_fragment=0x7f0b002f;
    public static final int rc_frame=0x7f0b0030;
    public static final int rc_icon=0x7f0b0000;
    public static final int rc_img=0x7f0b0004;
    public static final int rc_indicator=0x7f0b03ef;
    public static final int rc_input=0x7f0b03d8;
    public static final int rc_input_custom_menu=0x7f0b03f5;
    public static final int rc_input_extension=0x7f0b0029;
    public static final int rc_input_main=0x7f0b0028;
    public static final int rc_input_menu=0x7f0b03f3;
    public static final int rc_input_switch=0x7f0b0027;
    public static final int rc_item0=0x7f0b0010;
    public static final int rc_item1=0x7f0b0011;
    public static final int rc_item2=0x7f0b0012;
    public static final int rc_item3=0x7f0b0013;
    public static final int rc_item4=0x7f0b0014;
    public static final int rc_item5=0x7f0b0015;
    public static final int rc_item6=0x7f0b0016;
    public static final int rc_item7=0x7f0b0017;
    public static final int rc_item8=0x7f0b0018;
    public static final int rc_item9=0x7f0b0019;
    public static final int rc_item_conversation=0x7f0b0025;
    public static final int rc_layout=0x7f0b0006;
    public static final int rc_left=0x7f0b001a;
    public static final int rc_list=0x7f0b0001;
    public static final int rc_logo=0x7f0b000c;
    public static final int rc_menu_item_text=0x7f0b03ea;
    public static final int rc_menu_line=0x7f0b03eb;
    public static final int rc_menu_switch=0x7f0b03f1;
    public static final int rc_message_send_failed=0x7f0b0026;
    public static final int rc_msg=0x7f0b0003;
    public static final int rc_new=0x7f0b000e;
    public static final int rc_new_message_count=0x7f0b03da;
    public static final int rc_new_message_number=0x7f0b03db;
    public static final int rc_pager=0x7f0b002d;
    public static final int rc_plugins=0x7f0b03f6;
    public static final int rc_portrait=0x7f0b001d;
    public static final int rc_portrait_right=0x7f0b001e;
    public static final int rc_progress=0x7f0b0007;
    public static final int rc_read_receipt=0x7f0b0009;
    public static final int rc_right=0x7f0b001b;
    public static final int rc_search_btn=0x7f0b03e5;
    public static final int rc_search_ed=0x7f0b03e4;
    public static final int rc_search_list=0x7f0b03e6;
    public static final int rc_send=0x7f0b002e;
    public static final int rc_sent_status=0x7f0b0031;
    public static final int rc_setting_item=0x7f0b03e7;
    public static final int rc_status_bar=0x7f0b03d7;
    public static final int rc_switcher=0x7f0b03f0;
    public static final int rc_switcher1=0x7f0b03f2;
    public static final int rc_switcher2=0x7f0b03f4;
    public static final int rc_time=0x7f0b001c;
    public static final int rc_title=0x7f0b000d;
    public static final int rc_title_layout=0x7f0b000f;
    public static final int rc_txt=0x7f0b0002;
    public static final int rc_unread_message=0x7f0b0023;
    public static final int rc_unread_message_count=0x7f0b03d9;
    public static final int rc_unread_message_icon=0x7f0b03e8;
    public static final int rc_unread_message_icon_right=0x7f0b03e9;
    public static final int rc_unread_message_right=0x7f0b0024;
    public static final int rc_voice_unread=0x7f0b03ed;
    public static final int rc_voip_called_layout=0x7f0b03c9;
    public static final int rc_warning=0x7f0b0008;
    public static final int rc_webview=0x7f0b03c8;
    public static final int refuse_id=0x7f0b03ca;
    public static final int rel_group_intro=0x7f0b03de;
    public static final int restart_preview=0x7f0b003e;
    public static final int return_scan_result=0x7f0b003f;
    public static final int rg_collection=0x7f0b00c3;
    public static final int rl_address_item_left=0x7f0b0308;
    public static final int rl_bottom=0x7f0b0092;
    public static final int rl_bottome=0x7f0b0260;
    public static final int rl_cart_bottom_affirm=0x7f0b0074;
    public static final int rl_cart_bottom_affirm_line=0x7f0b0075;
    public static final int rl_cart_title=0x7f0b0070;
    public static final int rl_cart_yunfei=0x7f0b008c;
    public static final int rl_cart_yunhuiquan=0x7f0b01f8;
    public static final int rl_foods_order_list_title=0x7f0b0182;
    public static final int rl_integral_order_detail_address=0x7f0b0127;
    public static final int rl_integral_order_detail_address_down_line=0x7f0b012a;
    public static final int rl_integral_order_detail_address_left_line=0x7f0b0128;
    public static final int rl_integral_order_detail_address_right_line=0x7f0b0129;
    public static final int rl_integral_order_detail_beizhu=0x7f0b0134;
    public static final int rl_integral_order_detail_title=0x7f0b0123;
    public static final int rl_integral_sure_query_address=0x7f0b013a;
    public static final int rl_integral_sure_query_address_down_line=0x7f0b013d;
    public static final int rl_integral_sure_query_address_left_line=0x7f0b013b;
    public static final int rl_integral_sure_query_address_right_line=0x7f0b013c;
    public static final int rl_integral_sure_title=0x7f0b0138;
    public static final int rl_line=0x7f0b008d;
    public static final int rl_mycollect_detail=0x7f0b019d;
    public static final int rl_mycollect_exchange=0x7f0b019c;
    public static final int rl_mycollect_rule=0x7f0b019e;
    public static final int rl_order_detail_address=0x7f0b01c1;
    public static final int rl_order_detail_down_line=0x7f0b01c4;
    public static final int rl_order_detail_express=0x7f0b01cf;
    public static final int rl_order_detail_left_line=0x7f0b01c2;
    public static final int rl_order_detail_quan=0x7f0b01cd;
    public static final int rl_order_detail_right_line=0x7f0b01c3;
    public static final int rl_order_detail_title=0x7f0b01bd;
    public static final int rl_order_sure_more=0x7f0b0089;
    public static final int rl_order_sure_query_address=0x7f0b007d;
    public static final int rl_order_sure_query_address_left_line=0x7f0b007e;
    public static final int rl_order_sure_query_query_address_down_line=0x7f0b0080;
    public static final int rl_order_sure_query_query_address_right_line=0x7f0b007f;
    public static final int rl_order_sure_selsect_quan=0x7f0b01f9;
    public static final int rl_order_sure_title=0x7f0b007a;
    public static final int rl_ordersure_page=0x7f0b01e9;
    public static final int rl_purchase_sure_query_address=0x7f0b0252;
    public static final int rl_purchase_sure_query_address_down_line=0x7f0b0255;
    public static final int rl_purchase_sure_query_address_left_line=0x7f0b0253;
    public static final int rl_purchase_sure_query_address_right_line=0x7f0b0254;
    public static final int rl_purchase_sure_title=0x7f0b024f;
    public static final int rl_scan_result_title=0x7f0b027c;
    public static final int rl_selsect_quan=0x7f0b008f;
    public static final int rl_weekend_title=0x7f0b02a3;
    public static final int rotate=0x7f0b0057;
    public static final int sLayout_content=0x7f0b041f;
    public static final int save=0x7f0b0184;
    public static final int scrollview=0x7f0b0035;
    public static final int search_book_contents_failed=0x7f0b0040;
    public static final int search_book_contents_succeeded=0x7f0b0041;
    public static final int show_pictrue=0x7f0b03c4;
    public static final int shownumber=0x7f0b03c6;
    public static final int snippet_view=0x7f0b03f9;
    public static final int sound_off_container_id=0x7f0b03d6;
    public static final int sound_off_id=0x7f0b03d2;
    public static final int square=0x7f0b0043;
    public static final int submit=0x7f0b0347;
    public static final int sv_myorder_all=0x7f0b01b2;
    public static final int sv_myorder_appraise=0x7f0b01b9;
    public static final int sv_myorder_unpay=0x7f0b01dd;
    public static final int sv_myorder_waitget=0x7f0b01e1;
    public static final int sv_myorder_waitsend=0x7f0b01e5;
    public static final int tb_revise_address_setdefault=0x7f0b0279;
    public static final int tb_set_toggelbutton=0x7f0b0289;
    public static final int tb_use_youhuiquan=0x7f0b008e;
    public static final int tel=0x7f0b02c7;
    public static final int testcenter_icon=0x7f0b0298;
    public static final int textCounterTextView=0x7f0b040d;
    public static final int textEditText=0x7f0b040b;
    public static final int textView1=0x7f0b018b;
    public static final int textView2=0x7f0b018c;
    public static final int textView3=0x7f0b018d;
    public static final int textView4=0x7f0b0185;
    public static final int textView6=0x7f0b0187;
    public static final int title=0x7f0b02d0;
    public static final int titleEditText=0x7f0b0408;
    public static final int titleLayout=0x7f0b0407;
    public static final int title_lay=0x7f0b01ae;
    public static final int tl_title=0x7f0b005a;
    public static final int today_list=0x7f0b022c;
    public static final int tv_accept=0x7f0b0370;
    public static final int tv_add=0x7f0b0402;
    public static final int tv_add_address=0x7f0b0194;
    public static final int tv_add_money_title=0x7f0b0189;
    public static final int tv_add_newaddress_area=0x7f0b0063;
    public static final int tv_add_newaddress_city=0x7f0b0062;
    public static final int tv_add_newaddress_title=0x7f0b005c;
    public static final int tv_addfriend_accept=0x7f0b0307;
    public static final int tv_addfriend_uname=0x7f0b0306;
    public static final int tv_addfriends=0x7f0b01a3;
    public static final int tv_age=0x7f0b021c;
    public static final int tv_bind_content=0x7f0b0155;
    public static final int tv_binding=0x7f0b0159;
    public static final int tv_binding_name=0x7f0b0156;
    public static final int tv_camara=0x7f0b02c9;
    public static final int tv_cancel=0x7f0b02ca;
    public static final int tv_cart_bottom_affirm_num=0x7f0b0076;
    public static final int tv_cart_line=0x7f0b0147;
    public static final int tv_cart_order_sure_either_use_quan=0x7f0b0094;
    public static final int tv_cart_title=0x7f0b0072;
    public static final int tv_cent=0x7f0b02a9;
    public static final int tv_cgtime=0x7f0b0118;
    public static final int tv_city=0x7f0b02c0;
    public static final int tv_clear=0x7f0b0286;
    public static final int tv_code=0x7f0b0152;
    public static final int tv_collect_comment_content=0x7f0b031b;
    public static final int tv_collect_comment_date=0x7f0b031a;
    public static final int tv_collect_comment_pics=0x7f0b031c;
    public static final int tv_collect_commment_username=0x7f0b0319;
    public static final int tv_collect_detail_title=0x7f0b009b;
    public static final int tv_collect_num=0x7f0b00c1;
    public static final int tv_collectaccout_detail_goods_content=0x7f0b00a2;
    public static final int tv_collectaccout_detail_goods_name=0x7f0b00a0;
    public static final int tv_collectaccout_detail_goods_price=0x7f0b00a1;
    public static final int tv_collectaccout_detail_goods_sum=0x7f0b00a3;
    public static final int tv_collectdetail_date=0x7f0b00be;
    public static final int tv_collection_commodity_content=0x7f0b02f9;
    public static final int tv_collection_commodity_price=0x7f0b02fa;
    public static final int tv_collection_commodity_title=0x7f0b02f8;
    public static final int tv_collection_huodong_content=0x7f0b031f;
    public static final int tv_collection_huodong_price=0x7f0b0320;
    public static final int tv_collection_huodong_title=0x7f0b031e;
    public static final int tv_collection_purchase_content=0x7f0b0323;
    public static final int tv_collection_purchase_price=0x7f0b0324;
    public static final int tv_collection_purchase_title=0x7f0b0322;
    public static final int tv_commodity_detail_title=0x7f0b00cd;
    public static final int tv_commodity_item=0x7f0b02fd;
    public static final int tv_commodity_list_title=0x7f0b02b4;
    public static final int tv_coupon_date=0x7f0b0362;
    public static final int tv_coupon_num=0x7f0b0363;
    public static final int tv_coupon_type=0x7f0b0360;
    public static final int tv_coupon_usedate=0x7f0b0361;
    public static final int tv_date=0x7f0b0366;
    public static final int tv_dejifen=0x7f0b0153;
    public static final int tv_detele=0x7f0b0404;
    public static final int tv_either_use_quan=0x7f0b01fb;
    public static final int tv_exchange_all_account=0x7f0b032d;
    public static final int tv_exchange_all_check=0x7f0b0331;
    public static final int tv_exchange_all_date=0x7f0b0328;
    public static final int tv_exchange_all_goods_name=0x7f0b032b;
    public static final int tv_exchange_all_goods_num=0x7f0b032e;
    public static final int tv_exchange_all_paymoney=0x7f0b032f;
    public static final int tv_exchange_all_price=0x7f0b032c;
    public static final int tv_exchange_all_submit=0x7f0b0332;
    public static final int tv_exchange_all_type=0x7f0b0329;
    public static final int tv_exchange_success_check=0x7f0b00ee;
    public static final int tv_exchange_success_continue=0x7f0b00ef;
    public static final int tv_express_fee=0x7f0b01d0;
    public static final int tv_fachu=0x7f0b0168;
    public static final int tv_find=0x7f0b00f4;
    public static final int tv_find_getcode=0x7f0b00f9;
    public static final int tv_find_line=0x7f0b00f8;
    public static final int tv_gallery=0x7f0b02c8;
    public static final int tv_goods_content=0x7f0b02a7;
    public static final int tv_goods_name=0x7f0b01f1;
    public static final int tv_goods_num=0x7f0b01f2;
    public static final int tv_goods_price=0x7f0b02a8;
    public static final int tv_goods_sum=0x7f0b00d8;
    public static final int tv_goods_zwhxx_anotherprice=0x7f0b03aa;
    public static final int tv_goods_zwhxx_content=0x7f0b03a8;
    public static final int tv_goods_zwhxx_price=0x7f0b03a9;
    public static final int tv_goods_zwhxx_title=0x7f0b03a7;
    public static final int tv_help_send=0x7f0b00fe;
    public static final int tv_history_content=0x7f0b0390;
    public static final int tv_history_title=0x7f0b038f;
    public static final int tv_huodong_content=0x7f0b02eb;
    public static final int tv_huodong_detail_days=0x7f0b0115;
    public static final int tv_huodong_detail_isend=0x7f0b0114;
    public static final int tv_huodong_detail_name=0x7f0b0117;
    public static final int tv_huodong_details_adress=0x7f0b0120;
    public static final int tv_huodong_details_date=0x7f0b0119;
    public static final int tv_huodong_details_fee=0x7f0b011a;
    public static final int tv_huodong_details_signnum=0x7f0b011d;
    public static final int tv_huodong_detial_ybm=0x7f0b011c;
    public static final int tv_huodong_dizhi=0x7f0b011f;
    public static final int tv_huodong_jzsj=0x7f0b02ec;
    public static final int tv_huodong_nodate=0x7f0b010e;
    public static final int tv_huodong_tian=0x7f0b0116;
    public static final int tv_integral_order_detail_goods_name=0x7f0b0131;
    public static final int tv_integral_order_detail_man_address=0x7f0b012d;
    public static final int tv_integral_order_detail_man_address_detail=0x7f0b012e;
    public static final int tv_integral_order_detail_man_name=0x7f0b012b;
    public static final int tv_integral_order_detail_man_tel=0x7f0b012c;
    public static final int tv_integral_order_detail_num=0x7f0b0132;
    public static final int tv_integral_order_detail_per_price=0x7f0b0133;
    public static final int tv_integral_order_detail_sure_price=0x7f0b0136;
    public static final int tv_integral_order_num=0x7f0b012f;
    public static final int tv_integral_per_price=0x7f0b0146;
    public static final int tv_integral_sort=0x7f0b00b1;
    public static final int tv_integral_sure_account=0x7f0b0149;
    public static final int tv_integral_sure_goods_name=0x7f0b0144;
    public static final int tv_integral_sure_man_address=0x7f0b0140;
    public static final int tv_integral_sure_man_address_detail=0x7f0b0141;
    public static final int tv_integral_sure_man_name=0x7f0b013e;
    public static final int tv_integral_sure_man_tel=0x7f0b013f;
    public static final int tv_integral_sure_num=0x7f0b0145;
    public static final int tv_integral_sure_price=0x7f0b014b;
    public static final int tv_invite=0x7f0b0290;
    public static final int tv_invite_code_more=0x7f0b015a;
    public static final int tv_item_collectdetail_account=0x7f0b0327;
    public static final int tv_item_collectdetial_date=0x7f0b0326;
    public static final int tv_item_collectdetial_title=0x7f0b0325;
    public static final int tv_item_rule_name=0x7f0b035e;
    public static final int tv_item_rule_value=0x7f0b035f;
    public static final int tv_jqkc=0x7f0b0103;
    public static final int tv_jqkpxcr=0x7f0b0105;
    public static final int tv_jqpc=0x7f0b0102;
    public static final int tv_list_myhuodong_address=0x7f0b033d;
    public static final int tv_list_myhuodong_begintime=0x7f0b033a;
    public static final int tv_list_myhuodong_city=0x7f0b033c;
    public static final int tv_list_myhuodong_endtime=0x7f0b033b;
    public static final int tv_list_myhuodong_num=0x7f0b0339;
    public static final int tv_list_myhuodong_title=0x7f0b0338;
    public static final int tv_list_order_sure_price=0x7f0b02f4;
    public static final int tv_list_parameter=0x7f0b0353;
    public static final int tv_list_purchase_sure_price=0x7f0b035d;
    public static final int tv_login=0x7f0b0160;
    public static final int tv_login_forget=0x7f0b0162;
    public static final int tv_login_register=0x7f0b0161;
    public static final int tv_logistics_company=0x7f0b0165;
    public static final int tv_logistics_date=0x7f0b016b;
    public static final int tv_logistics_num=0x7f0b0166;
    public static final int tv_logistics_tel=0x7f0b0167;
    public static final int tv_maccount=0x7f0b0206;
    public static final int tv_main_content=0x7f0b0335;
    public static final int tv_main_position=0x7f0b016d;
    public static final int tv_main_price=0x7f0b0336;
    public static final int tv_main_tip_content=0x7f0b017e;
    public static final int tv_main_title=0x7f0b0334;
    public static final int tv_man_address_detail=0x7f0b01ee;
    public static final int tv_man_name=0x7f0b01ec;
    public static final int tv_man_tel=0x7f0b01ed;
    public static final int tv_mineaccoutn_money=0x7f0b0186;
    public static final int tv_mineaccoutn_points=0x7f0b0188;
    public static final int tv_mode=0x7f0b008b;
    public static final int tv_mxbs=0x7f0b029e;
    public static final int tv_my_address_addr=0x7f0b030b;
    public static final int tv_my_address_name=0x7f0b0309;
    public static final int tv_my_address_tel=0x7f0b030a;
    public static final int tv_mycart=0x7f0b0204;
    public static final int tv_mycollect_accout=0x7f0b019b;
    public static final int tv_mycollection=0x7f0b00ac;
    public static final int tv_myfriend_uname=0x7f0b0365;
    public static final int tv_myorder=0x7f0b0205;
    public static final int tv_myorder_appraise_nodate=0x7f0b01bc;
    public static final int tv_myorder_waitget_nodate=0x7f0b01e4;
    public static final int tv_myorder_waitsend_nodate=0x7f0b01e8;
    public static final int tv_newfriend_show=0x7f0b0372;
    public static final int tv_newfriend_uname=0x7f0b036f;
    public static final int tv_nodate=0x7f0b00e3;
    public static final int tv_num=0x7f0b0401;
    public static final int tv_order_all_submit=0x7f0b036d;
    public static final int tv_order_appraise_account=0x7f0b0312;
    public static final int tv_order_appraise_caozuo=0x7f0b0315;
    public static final int tv_order_appraise_date=0x7f0b030d;
    public static final int tv_order_appraise_delete=0x7f0b0316;
    public static final int tv_order_appraise_name=0x7f0b0310;
    public static final int tv_order_appraise_num=0x7f0b0313;
    public static final int tv_order_appraise_paymoney=0x7f0b0314;
    public static final int tv_order_appraise_price=0x7f0b0311;
    public static final int tv_order_appraise_submit=0x7f0b0317;
    public static final int tv_order_appraise_type=0x7f0b030e;
    public static final int tv_order_check=0x7f0b036c;
    public static final int tv_order_delete=0x7f0b0351;
    public static final int tv_order_detail_heji=0x7f0b01d2;
    public static final int tv_order_detail_man_address_detail=0x7f0b01c7;
    public static final int tv_order_detail_man_name=0x7f0b01c5;
    public static final int tv_order_detail_man_tel=0x7f0b01c6;
    public static final int tv_order_detail_other=0x7f0b01ca;
    public static final int tv_order_detail_price=0x7f0b01d3;
    public static final int tv_order_goods_name=0x7f0b0368;
    public static final int tv_order_goods_num=0x7f0b0342;
    public static final int tv_order_logistics=0x7f0b0346;
    public static final int tv_order_nopay_account=0x7f0b034d;
    public static final int tv_order_nopay_date=0x7f0b0348;
    public static final int tv_order_nopay_name=0x7f0b034b;
    public static final int tv_order_nopay_num=0x7f0b034e;
    public static final int tv_order_nopay_price=0x7f0b034c;
    public static final int tv_order_nopay_shifu=0x7f0b034f;
    public static final int tv_order_nopay_submit=0x7f0b0352;
    public static final int tv_order_nopay_type=0x7f0b0349;
    public static final int tv_order_num=0x7f0b01c8;
    public static final int tv_order_pay_price=0x7f0b01d7;
    public static final int tv_order_search_name=0x7f0b0373;
    public static final int tv_order_shifu=0x7f0b036b;
    public static final int tv_order_sure__account=0x7f0b0375;
    public static final int tv_order_sure_goods_name=0x7f0b02f3;
    public static final int tv_order_sure_goods_type=0x7f0b02f5;
    public static final int tv_order_sure_man=0x7f0b01fc;
    public static final int tv_order_sure_man_=0x7f0b0095;
    public static final int tv_order_sure_man_address=0x7f0b0083;
    public static final int tv_order_sure_man_address_detail=0x7f0b0084;
    public static final int tv_order_sure_man_name=0x7f0b0081;
    public static final int tv_order_sure_man_tel=0x7f0b0082;
    public static final int tv_order_sure_num=0x7f0b02f6;
    public static final int tv_order_sure_price=0x7f0b0097;
    public static final int tv_order_sure_quan_content=0x7f0b0090;
    public static final int tv_order_sure_rmb=0x7f0b0096;
    public static final int tv_order_waitget_account=0x7f0b037c;
    public static final int tv_order_waitget_caozuo=0x7f0b037f;
    public static final int tv_order_waitget_date=0x7f0b0377;
    public static final int tv_order_waitget_delete=0x7f0b0380;
    public static final int tv_order_waitget_name=0x7f0b037a;
    public static final int tv_order_waitget_num=0x7f0b037d;
    public static final int tv_order_waitget_paymoney=0x7f0b037e;
    public static final int tv_order_waitget_price=0x7f0b037b;
    public static final int tv_order_waitget_submit=0x7f0b0381;
    public static final int tv_order_waitget_type=0x7f0b0378;
    public static final int tv_order_waitsend_account=0x7f0b0387;
    public static final int tv_order_waitsend_caozuo=0x7f0b038a;
    public static final int tv_order_waitsend_date=0x7f0b0382;
    public static final int tv_order_waitsend_delete=0x7f0b038b;
    public static final int tv_order_waitsend_name=0x7f0b0385;
    public static final int tv_order_waitsend_num=0x7f0b0388;
    public static final int tv_order_waitsend_paymoney=0x7f0b0389;
    public static final int tv_order_waitsend_price=0x7f0b0386;
    public static final int tv_order_waitsend_submit=0x7f0b038c;
    public static final int tv_order_waitsend_type=0x7f0b0383;
    public static final int tv_other=0x7f0b0087;
    public static final int tv_personal_couponnum=0x7f0b020e;
    public static final int tv_personal_data_save=0x7f0b0215;
    public static final int tv_personal_friendnum=0x7f0b0209;
    public static final int tv_personal_phone=0x7f0b0203;
    public static final int tv_personal_user_name=0x7f0b0202;
    public static final int tv_photo_save=0x7f0b0221;
    public static final int tv_pop_account=0x7f0b01f5;
    public static final int tv_pop_address=0x7f0b038d;
    public static final int tv_pop_purchase_account=0x7f0b03b8;
    public static final int tv_pop_purchase_confirm=0x7f0b03ba;
    public static final int tv_pop_purchase_goods_name=0x7f0b03b5;
    public static final int tv_pop_purchase_price=0x7f0b03b6;
    public static final int tv_popular_details_subtitle=0x7f0b0227;
    public static final int tv_popular_details_title=0x7f0b0226;
    public static final int tv_price=0x7f0b01f3;
    public static final int tv_purchase_content=0x7f0b0399;
    public static final int tv_purchase_content2=0x7f0b03a0;
    public static final int tv_purchase_detail_group_price=0x7f0b024d;
    public static final int tv_purchase_detail_join_num=0x7f0b024c;
    public static final int tv_purchase_detail_left_num=0x7f0b023e;
    public static final int tv_purchase_detail_name=0x7f0b023d;
    public static final int tv_purchase_detail_original_price=0x7f0b0240;
    public static final int tv_purchase_detail_price=0x7f0b024a;
    public static final int tv_purchase_detail_subtitle=0x7f0b023f;
    public static final int tv_purchase_detail_title=0x7f0b0236;
    public static final int tv_purchase_member_price=0x7f0b039b;
    public static final int tv_purchase_member_price2=0x7f0b03a2;
    public static final int tv_purchase_num=0x7f0b039c;
    public static final int tv_purchase_num2=0x7f0b03a3;
    public static final int tv_purchase_original_cost=0x7f0b039a;
    public static final int tv_purchase_original_cost2=0x7f0b03a1;
    public static final int tv_purchase_price=0x7f0b0398;
    public static final int tv_purchase_price2=0x7f0b039f;
    public static final int tv_purchase_sure_goods_name=0x7f0b025c;
    public static final int tv_purchase_sure_man_=0x7f0b0261;
    public static final int tv_purchase_sure_man_address=0x7f0b0258;
    public static final int tv_purchase_sure_man_address_detail=0x7f0b0259;
    public static final int tv_purchase_sure_man_name=0x7f0b0256;
    public static final int tv_purchase_sure_man_tel=0x7f0b0257;
    public static final int tv_purchase_sure_num=0x7f0b035c;
    public static final int tv_purchase_sure_per_price=0x7f0b025e;
    public static final int tv_purchase_sure_sum=0x7f0b025d;
    public static final int tv_purchase_sure_totalprice=0x7f0b0262;
    public static final int tv_purchase_title=0x7f0b0397;
    public static final int tv_purchase_title2=0x7f0b039e;
    public static final int tv_purchase_xl=0x7f0b0241;
    public static final int tv_purchasedetail_signnum=0x7f0b0242;
    public static final int tv_pwd_setting_sure=0x7f0b0268;
    public static final int tv_qthd=0x7f0b0106;
    public static final int tv_quan=0x7f0b01ce;
    public static final int tv_quan_content=0x7f0b01fa;
    public static final int tv_queren=0x7f0b02a5;
    public static final int tv_quit=0x7f0b021f;
    public static final int tv_refuse=0x7f0b0371;
    public static final int tv_register=0x7f0b01d6;
    public static final int tv_register_line=0x7f0b026d;
    public static final int tv_revise_address_area=0x7f0b0276;
    public static final int tv_revise_address_city=0x7f0b0275;
    public static final int tv_revise_address_sheng=0x7f0b0274;
    public static final int tv_sale_sort=0x7f0b00b4;
    public static final int tv_set_clear_size=0x7f0b028b;
    public static final int tv_set_updata=0x7f0b028c;
    public static final int tv_sex=0x7f0b0219;
    public static final int tv_sheng=0x7f0b0061;
    public static final int tv_shengao=0x7f0b029a;
    public static final int tv_shgy=0x7f0b0104;
    public static final int tv_shop_name=0x7f0b02ef;
    public static final int tv_shuoming=0x7f0b0093;
    public static final int tv_sign=0x7f0b02ea;
    public static final int tv_sign_confirm=0x7f0b02b2;
    public static final int tv_sub=0x7f0b0400;
    public static final int tv_suggest=0x7f0b02a2;
    public static final int tv_sure=0x7f0b03b2;
    public static final int tv_testcenter_revise=0x7f0b0296;
    public static final int tv_tip=0x7f0b0283;
    public static final int tv_title=0x7f0b02db;
    public static final int tv_tizhong=0x7f0b029c;
    public static final int tv_today_content=0x7f0b0393;
    public static final int tv_today_nodate=0x7f0b022b;
    public static final int tv_today_title=0x7f0b0392;
    public static final int tv_unpay_nodate=0x7f0b01e0;
    public static final int tv_writemsg_phone=0x7f0b02b1;
    public static final int tv_yjjl=0x7f0b02a0;
    public static final int txt_cancel=0x7f0b0421;
    public static final int txt_msg=0x7f0b0423;
    public static final int txt_title=0x7f0b041e;
    public static final int type=0x7f0b033f;
    public static final int unfollow=0x7f0b03e3;
    public static final int user_image=0x7f0b0201;
    public static final int user_name=0x7f0b03cf;
    public static final int user_photo=0x7f0b03ce;
    public static final int user_photo_container=0x7f0b03cd;
    public static final int v_exchange_all_tcaozuo=0x7f0b0330;
    public static final int view=0x7f0b03fb;
    public static final int viewGroup=0x7f0b00d3;
    public static final int viewGroup_collectaccount=0x7f0b009f;
    public static final int viewGroup_purchase_detail=0x7f0b023c;
    public static final int view_pager_content=0x7f0b02ba;
    public static final int viewfinder_view=0x7f0b041b;
    public static final int vioce_control_container=0x7f0b03d1;
    public static final int volume_animation=0x7f0b0427;
    public static final int vp_collectaccount=0x7f0b009e;
    public static final int vp_exchange=0x7f0b00eb;
    public static final int vp_purchase_detail=0x7f0b023b;
    public static final int wb_cadetail_content=0x7f0b006e;
    public static final int wb_content=0x7f0b022f;
    public static final int wb_content_purchase_detail=0x7f0b01fe;
    public static final int wb_huodong_detail_content=0x7f0b0122;
    public static final int wb_popular_detail_content=0x7f0b0228;
    public static final int webview=0x7f0b0034;
    public static final int wifi_retry=0x7f0b03ad;
  }
  public static final class integer {
    public static final int rc_chatroom_first_pull_message_count=0x7f070000;
    public static final int rc_audio_encoding_bit_rate=0x7f070001;
    public static final int rc_image_quality=0x7f070002;
    public static final int rc_image_size=0x7f070003;
  }
  public static final class layout {
    public static final int activity_about_us=0x7f030000;
    public static final int activity_add_newaddress=0x7f030001;
    public static final int activity_addfriends=0x7f030002;
    public static final int activity_cacomment=0x7f030003;
    public static final int activity_cadetail=0x7f030004;
    public static final int activity_caparameter=0x7f030005;
    public static final int activity_cart=0x7f030006;
    public static final int activity_cart_ordersure=0x7f030007;
    public static final int activity_collectaccount_detail=0x7f030008;
    public static final int activity_collectaccout=0x7f030009;
    public static final int activity_collectdetail=0x7f03000a;
    public static final int activity_collection=0x7f03000b;
    public static final int activity_commodity=0x7f03000c;
    public static final int activity_commodity_detail=0x7f03000d;
    public static final int activity_exchange_all=0x7f03000e;
    public static final int activity_exchange_order=0x7f03000f;
    public static final int activity_exchange_success=0x7f030010;
    public static final int activity_exchange_waitget=0x7f030011;
    public static final int activity_exchange_watisend=0x7f030012;
    public static final int activity_findpwd=0x7f030013;
    public static final int activity_help=0x7f030014;
    public static final int activity_huodong=0x7f030015;
    public static final int activity_huodong_details=0x7f030016;
    public static final int activity_image_bucket=0x7f030017;
    public static final int activity_image_grid=0x7f030018;
    public static final int activity_integral_order_detail=0x7f030019;
    public static final int activity_integral_order_sure=0x7f03001a;
    public static final int activity_integral_rule=0x7f03001b;
    public static final int activity_invite_code=0x7f03001c;
    public static final int activity_login=0x7f03001d;
    public static final int activity_logistics=0x7f03001e;
    public static final int activity_main=0x7f03001f;
    public static final int activity_map=0x7f030020;
    public static final int activity_mineaccount=0x7f030021;
    public static final int activity_more=0x7f030022;
    public static final int activity_myaddress=0x7f030023;
    public static final int activity_myalbum=0x7f030024;
    public static final int activity_mycollection=0x7f030025;
    public static final int activity_mycoupon=0x7f030026;
    public static final int activity_myfriend=0x7f030027;
    public static final int activity_myhuodong=0x7f030028;
    public static final int activity_myorder=0x7f030029;
    public static final int activity_myorderall=0x7f03002a;
    public static final int activity_newfriend=0x7f03002b;
    public static final int activity_order_appraise=0x7f03002c;
    public static final int activity_order_detail=0x7f03002d;
    public static final int activity_order_pay=0x7f03002e;
    public static final int activity_order_unpay=0x7f03002f;
    public static final int activity_order_waitget=0x7f030030;
    public static final int activity_order_waitsend=0x7f030031;
    public static final int activity_ordersure=0x7f030032;
    public static final int activity_parameter=0x7f030033;
    public static final int activity_pdetial=0x7f030034;
    public static final int activity_personal=0x7f030035;
    public static final int activity_personal_data=0x7f030036;
    public static final int activity_photo=0x7f030037;
    public static final int activity_popular_details=0x7f030038;
    public static final int activity_popularscience=0x7f030039;
    public static final int activity_productcomment=0x7f03003a;
    public static final int activity_productdetail=0x7f03003b;
    public static final int activity_purchase=0x7f03003c;
    public static final int activity_purchase_detail=0x7f03003d;
    public static final int activity_purchase_order_sure=0x7f03003e;
    public static final int activity_purchase_parameter=0x7f03003f;
    public static final int activity_pwd_setting=0x7f030040;
    public static final int activity_register=0x7f030041;
    public static final int activity_revise_address=0x7f030042;
    public static final int activity_scan_result=0x7f030043;
    public static final int activity_search=0x7f030044;
    public static final int activity_set=0x7f030045;
    public static final int activity_sign_success=0x7f030046;
    public static final int activity_takeaddress=0x7f030047;
    public static final int activity_testcenter=0x7f030048;
    public static final int activity_tocomment=0x7f030049;
    public static final int activity_web=0x7f03004a;
    public static final int activity_welcome=0x7f03004b;
    public static final int activity_writemessage=0x7f03004c;
    public static final int activity_zwhxx=0x7f03004d;
    public static final int age_popwindow=0x7f03004e;
    public static final int app_picker_list_item=0x7f03004f;
    public static final int banner_view=0x7f030050;
    public static final int bookmark_picker_list_item=0x7f030051;
    public static final int city_popwindow_item=0x7f030052;
    public static final int collect_banner_view=0x7f030053;
    public static final int custom_error_hint_view=0x7f030054;
    public static final int dialog_camara=0x7f030055;
    public static final int encode=0x7f030056;
    public static final int fragment_collect_huodong=0x7f030057;
    public static final int fragment_collect_purchase=0x7f030058;
    public static final int fragment_collection_commodity=0x7f030059;
    public static final int fragment_dialog=0x7f03005a;
    public static final int fragment_dialog_scan=0x7f03005b;
    public static final int fragment_peisong_dialog=0x7f03005c;
    public static final int fragment_service=0x7f03005d;
    public static final int gl_modify_avatar=0x7f03005e;
    public static final int goods_grid_item=0x7f03005f;
    public static final int history_list_item=0x7f030060;
    public static final int item_activity=0x7f030061;
    public static final int item_cart=0x7f030062;
    public static final int item_cart_order_sure=0x7f030063;
    public static final int item_colllection_commodity=0x7f030064;
    public static final int item_goods_cart=0x7f030065;
    public static final int item_grid_commodity=0x7f030066;
    public static final int item_grid_more=0x7f030067;
    public static final int item_grid_myalbum=0x7f030068;
    public static final int item_image_bucket=0x7f030069;
    public static final int item_image_grid=0x7f03006a;
    public static final int item_list_addfriend=0x7f03006b;
    public static final int item_list_address=0x7f03006c;
    public static final int item_list_appraise=0x7f03006d;
    public static final int item_list_collect_comment=0x7f03006e;
    public static final int item_list_collect_huodong=0x7f03006f;
    public static final int item_list_collect_purchase=0x7f030070;
    public static final int item_list_collectdetail=0x7f030071;
    public static final int item_list_exchange_all=0x7f030072;
    public static final int item_list_home=0x7f030073;
    public static final int item_list_myhuodong=0x7f030074;
    public static final int item_list_myorder=0x7f030075;
    public static final int item_list_order_nopay=0x7f030076;
    public static final int item_list_parameter=0x7f030077;
    public static final int item_list_product_comment=0x7f030078;
    public static final int item_list_purchase_sure=0x7f030079;
    public static final int item_list_rule=0x7f03007a;
    public static final int item_list_take_address=0x7f03007b;
    public static final int item_mycoupon=0x7f03007c;
    public static final int item_myfriend=0x7f03007d;
    public static final int item_myoeder=0x7f03007e;
    public static final int item_newfriend=0x7f03007f;
    public static final int item_order_search=0x7f030080;
    public static final int item_order_sure=0x7f030081;
    public static final int item_order_waitget=0x7f030082;
    public static final int item_order_waitsend=0x7f030083;
    public static final int item_pop_address=0x7f030084;
    public static final int item_popular_science_history=0x7f030085;
    public static final int item_popular_science_today=0x7f030086;
    public static final int item_pull_to_refresh_footer=0x7f030087;
    public static final int item_purchase_list=0x7f030088;
    public static final int item_purchase_list2=0x7f030089;
    public static final int item_zwhxx_list=0x7f03008a;
    public static final int layout_load_failure=0x7f03008b;
    public static final int layout_load_noorder=0x7f03008c;
    public static final int layout_load_wifi_failure=0x7f03008d;
    public static final int orderlist_popwindow=0x7f03008e;
    public static final int pay_result=0x7f03008f;
    public static final int pay_weixin=0x7f030090;
    public static final int pop_address=0x7f030091;
    public static final int pop_cart=0x7f030092;
    public static final int pop_purchase_cart=0x7f030093;
    public static final int pull_to_refresh_header_horizontal=0x7f030094;
    public static final int pull_to_refresh_header_vertical=0x7f030095;
    public static final int purchase_banner_view=0x7f030096;
    public static final int rc_ac_albums=0x7f030097;
    public static final int rc_ac_camera=0x7f030098;
    public static final int rc_ac_preview=0x7f030099;
    public static final int rc_ac_selected_pictrue=0x7f03009a;
    public static final int rc_ac_webview=0x7f03009b;
    public static final int rc_activity=0x7f03009c;
    public static final int rc_calledside_layout=0x7f03009d;
    public static final int rc_callside_layout=0x7f03009e;
    public static final int rc_fr_conversation=0x7f03009f;
    public static final int rc_fr_conversation_member_list=0x7f0300a0;
    public static final int rc_fr_conversationlist=0x7f0300a1;
    public static final int rc_fr_dialog_alter=0x7f0300a2;
    public static final int rc_fr_messageinput=0x7f0300a3;
    public static final int rc_fr_messagelist=0x7f0300a4;
    public static final int rc_fr_photo=0x7f0300a5;
    public static final int rc_fr_photo2=0x7f0300a6;
    public static final int rc_fr_public_service_inf=0x7f0300a7;
    public static final int rc_fr_public_service_search=0x7f0300a8;
    public static final int rc_fr_public_service_sub_list=0x7f0300a9;
    public static final int rc_fr_test=0x7f0300aa;
    public static final int rc_fragment_base_setting=0x7f0300ab;
    public static final int rc_item_albums=0x7f0300ac;
    public static final int rc_item_app_service_conversation=0x7f0300ad;
    public static final int rc_item_base_conversation=0x7f0300ae;
    public static final int rc_item_conversation=0x7f0300af;
    public static final int rc_item_conversation_member=0x7f0300b0;
    public static final int rc_item_discussion_conversation=0x7f0300b1;
    public static final int rc_item_discussion_notification_message=0x7f0300b2;
    public static final int rc_item_group_conversation=0x7f0300b3;
    public static final int rc_item_image_message=0x7f0300b4;
    public static final int rc_item_information_notification_message=0x7f0300b5;
    public static final int rc_item_location_message=0x7f0300b6;
    public static final int rc_item_message=0x7f0300b7;
    public static final int rc_item_preview_fragment=0x7f0300b8;
    public static final int rc_item_progress=0x7f0300b9;
    public static final int rc_item_public_service_conversation=0x7f0300ba;
    public static final int rc_item_public_service_input_menu=0x7f0300bb;
    public static final int rc_item_public_service_input_menu_item=0x7f0300bc;
    public static final int rc_item_public_service_input_menus=0x7f0300bd;
    public static final int rc_item_public_service_list=0x7f0300be;
    public static final int rc_item_public_service_message=0x7f0300bf;
    public static final int rc_item_public_service_multi_rich_content_message=0x7f0300c0;
    public static final int rc_item_public_service_rich_content_message=0x7f0300c1;
    public static final int rc_item_public_service_search=0x7f0300c2;
    public static final int rc_item_rich_content_message=0x7f0300c3;
    public static final int rc_item_system_conversation=0x7f0300c4;
    public static final int rc_item_text_message=0x7f0300c5;
    public static final int rc_item_voice_message=0x7f0300c6;
    public static final int rc_ui_voice_cover=0x7f0300c7;
    public static final int rc_wi_block=0x7f0300c8;
    public static final int rc_wi_block_popup=0x7f0300c9;
    public static final int rc_wi_emoji_grid=0x7f0300ca;
    public static final int rc_wi_emoji_txt=0x7f0300cb;
    public static final int rc_wi_ext_pager=0x7f0300cc;
    public static final int rc_wi_input=0x7f0300cd;
    public static final int rc_wi_notice=0x7f0300ce;
    public static final int rc_wi_notification_loading=0x7f0300cf;
    public static final int rc_wi_plugins=0x7f0300d0;
    public static final int rc_wi_text_btn=0x7f0300d1;
    public static final int rc_wi_txt_provider=0x7f0300d2;
    public static final int rc_wi_vo_popup=0x7f0300d3;
    public static final int rc_wi_vo_provider=0x7f0300d4;
    public static final int search_book_contents_header=0x7f0300d5;
    public static final int search_book_contents_list_item=0x7f0300d6;
    public static final int sex_item=0x7f0300d7;
    public static final int sex_popwindow=0x7f0300d8;
    public static final int shopping_shop_item=0x7f0300d9;
    public static final int ssdk_oks_skyblue_editpage=0x7f0300da;
    public static final int ssdk_oks_skyblue_editpage_at_layout=0x7f0300db;
    public static final int ssdk_oks_skyblue_editpage_inc_image_layout=0x7f0300dc;
    public static final int ssdk_oks_skyblue_share_actionbar=0x7f0300dd;
    public static final int ssdk_oks_skyblue_share_platform_list=0x7f0300de;
    public static final int ssdk_oks_skyblue_share_platform_list_item=0x7f0300df;
    public static final int twodimcode=0x7f0300e0;
    public static final int view_actionsheet=0x7f0300e1;
    public static final int view_alertdialog=0x7f0300e2;
  }
  public static final class menu {
    public static final int main=0x7f0e0000;
  }
  public static final class raw {
    public static final int beep=0x7f050000;
  }
  public static final class string {
    public static final int action_settings=0x7f0c00c9;
    public static final int app_name=0x7f0c00c8;
    public static final int collectaccount_headright=0x7f0c00da;
    public static final int collectaccount_title=0x7f0c00d9;
    public static final int collection_title=0x7f0c00de;
    public static final int commodity_cxcp=0x7f0c00d7;
    public static final int commodity_fxdz=0x7f0c00d5;
    public static final int commodity_local=0x7f0c00d8;
    public static final int commodity_lsyj=0x7f0c00d6;
    public static final int commodity_title=0x7f0c00cc;
    public static final int commodity_zwhxx=0x7f0c00d4;
    public static final int huodong_jqkc=0x7f0c00d0;
    public static final int huodong_jqkpxcr=0x7f0c00d2;
    public static final int huodong_jqpc=0x7f0c00cf;
    public static final int huodong_qthd=0x7f0c00d3;
    public static final int huodong_shgy=0x7f0c00d1;
    public static final int huodong_title=0x7f0c00ce;
    public static final int main_title=0x7f0c00cb;
    public static final int more_title=0x7f0c00cd;
    public static final int msg_default_status=0x7f0c00e6;
    public static final int personal_maccount=0x7f0c00e5;
    public static final int personal_mgwc=0x7f0c00e3;
    public static final int personal_money=0x7f0c00e2;
    public static final int personal_morder=0x7f0c00e4;
    public static final int personal_phone=0x7f0c00e1;
    public static final int personal_title=0x7f0c00df;
    public static final int personal_username=0x7f0c00e0;
    public static final int positon=0x7f0c00ca;
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f0c006a;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0c006c;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f0c006b;
    public static final int pull_to_refresh_pull_label=0x7f0c0067;
    public static final int pull_to_refresh_refreshing_label=0x7f0c0069;
    public static final int pull_to_refresh_release_label=0x7f0c0068;
    public static final int purchase_title=0x7f0c00db;
    public static final int rc_called_accept=0x7f0c0060;
    public static final int rc_called_is_calling=0x7f0c005c;
    public static final int rc_called_not_accept=0x7f0c005f;
    public static final int rc_called_on_hook=0x7f0c005b;
    public static final int rc_conversation_List_operation_failure=0x7f0c001a;
    public static final int rc_conversation_list_app_public_service=0x7f0c0013;
    public static final int rc_conversation_list_default_discussion_name=0x7f0c001b;
    public static final int rc_conversation_list_dialog_cancel_top=0x7f0c0016;
    public static final int rc_conversation_list_dialog_remove=0x7f0c0017;
    public static final int rc_conversation_list_dialog_set_top=0x7f0c0015;
    public static final int rc_conversation_list_empty_prompt=0x7f0c001c;
    public static final int rc_conversation_list_my_chatroom=0x7f0c0010;
    public static final int rc_conversation_list_my_customer_service=0x7f0c0011;
    public static final int rc_conversation_list_my_discussion=0x7f0c000f;
    public static final int rc_conversation_list_my_group=0x7f0c000e;
    public static final int rc_conversation_list_my_private_conversation=0x7f0c000d;
    public static final int rc_conversation_list_not_connected=0x7f0c001d;
    public static final int rc_conversation_list_popup_cancel_top=0x7f0c0019;
    public static final int rc_conversation_list_popup_set_top=0x7f0c0018;
    public static final int rc_conversation_list_public_service=0x7f0c0014;
    public static final int rc_conversation_list_system_conversation=0x7f0c0012;
    public static final int rc_dialog_cancel=0x7f0c0031;
    public static final int rc_dialog_item_message_copy=0x7f0c0024;
    public static final int rc_dialog_item_message_delete=0x7f0c0023;
    public static final int rc_dialog_ok=0x7f0c0032;
    public static final int rc_discussion_nt_msg_for_add=0x7f0c0006;
    public static final int rc_discussion_nt_msg_for_added=0x7f0c0005;
    public static final int rc_discussion_nt_msg_for_exit=0x7f0c0007;
    public static final int rc_discussion_nt_msg_for_is_open_invite_close=0x7f0c000c;
    public static final int rc_discussion_nt_msg_for_is_open_invite_open=0x7f0c000b;
    public static final int rc_discussion_nt_msg_for_removed=0x7f0c0008;
    public static final int rc_discussion_nt_msg_for_rename=0x7f0c0004;
    public static final int rc_discussion_nt_msg_for_who_removed=0x7f0c0009;
    public static final int rc_discussion_nt_msg_for_you=0x7f0c000a;
    public static final int rc_exit_calling=0x7f0c005d;
    public static final int rc_file_not_exist=0x7f0c0057;
    public static final int rc_forbidden_in_chatroom=0x7f0c0052;
    public static final int rc_info_forbidden_to_talk=0x7f0c0051;
    public static final int rc_info_not_in_chatroom=0x7f0c004f;
    public static final int rc_info_not_in_discussion=0x7f0c004d;
    public static final int rc_info_not_in_group=0x7f0c004e;
    public static final int rc_input_send=0x7f0c0033;
    public static final int rc_input_voice=0x7f0c0026;
    public static final int rc_kicked_from_chatroom=0x7f0c0053;
    public static final int rc_message_content_draft=0x7f0c0022;
    public static final int rc_message_content_image=0x7f0c001e;
    public static final int rc_message_content_location=0x7f0c0021;
    public static final int rc_message_content_rich_text=0x7f0c0020;
    public static final int rc_message_content_voice=0x7f0c001f;
    public static final int rc_message_unknown=0x7f0c004c;
    public static final int rc_message_unread_count=0x7f0c0025;
    public static final int rc_name=0x7f0c0000;
    public static final int rc_network_error=0x7f0c0059;
    public static final int rc_network_exception=0x7f0c005a;
    public static final int rc_network_is_busy=0x7f0c0058;
    public static final int rc_notice_connecting=0x7f0c0043;
    public static final int rc_notice_create_discussion=0x7f0c0044;
    public static final int rc_notice_create_discussion_fail=0x7f0c0045;
    public static final int rc_notice_data_is_loading=0x7f0c0048;
    public static final int rc_notice_disconnect=0x7f0c0041;
    public static final int rc_notice_download_fail=0x7f0c004a;
    public static final int rc_notice_enter_chatroom=0x7f0c0046;
    public static final int rc_notice_input_conversation_error=0x7f0c0047;
    public static final int rc_notice_load_data_fail=0x7f0c0049;
    public static final int rc_notice_network_unavailable=0x7f0c0040;
    public static final int rc_notice_select_one_picture_at_last=0x7f0c004b;
    public static final int rc_notice_tick=0x7f0c0042;
    public static final int rc_notification_new_msg=0x7f0c0065;
    public static final int rc_notification_new_plural_msg=0x7f0c0066;
    public static final int rc_notification_ticker_text=0x7f0c0064;
    public static final int rc_plugins_camera=0x7f0c0036;
    public static final int rc_plugins_image=0x7f0c0035;
    public static final int rc_plugins_location=0x7f0c0034;
    public static final int rc_plugins_voip=0x7f0c0061;
    public static final int rc_pub_service_info_account=0x7f0c003f;
    public static final int rc_pub_service_info_description=0x7f0c003b;
    public static final int rc_pub_service_info_enter=0x7f0c003c;
    public static final int rc_pub_service_info_follow=0x7f0c003d;
    public static final int rc_pub_service_info_unfollow=0x7f0c003e;
    public static final int rc_read_all=0x7f0c0062;
    public static final int rc_rejected_by_blacklist_prompt=0x7f0c0050;
    public static final int rc_send_format=0x7f0c0054;
    public static final int rc_setting_clear_msg_fail=0x7f0c002a;
    public static final int rc_setting_clear_msg_name=0x7f0c0029;
    public static final int rc_setting_clear_msg_prompt=0x7f0c0028;
    public static final int rc_setting_clear_msg_success=0x7f0c002b;
    public static final int rc_setting_conversation_notify=0x7f0c002e;
    public static final int rc_setting_conversation_notify_fail=0x7f0c002f;
    public static final int rc_setting_get_conversation_notify_fail=0x7f0c0030;
    public static final int rc_setting_name=0x7f0c0027;
    public static final int rc_setting_set_top=0x7f0c002c;
    public static final int rc_setting_set_top_fail=0x7f0c002d;
    public static final int rc_voice_cancel=0x7f0c0038;
    public static final int rc_voice_dialog_cancel_send=0x7f0c0002;
    public static final int rc_voice_dialog_swipe=0x7f0c0001;
    public static final int rc_voice_dialog_time_short=0x7f0c0003;
    public static final int rc_voice_failure=0x7f0c003a;
    public static final int rc_voice_rec=0x7f0c0037;
    public static final int rc_voice_short=0x7f0c0039;
    public static final int rc_voip_cpu_error=0x7f0c0063;
    public static final int rc_waiting=0x7f0c0056;
    public static final int rc_yes=0x7f0c005e;
    public static final int rc_yesterday_format=0x7f0c0055;
    public static final int scan_title=0x7f0c00dc;
    public static final int service_title=0x7f0c00dd;
    public static final int ssdk_alipay=0x7f0c00bf;
    public static final int ssdk_alipay_client_inavailable=0x7f0c008f;
    public static final int ssdk_baidutieba=0x7f0c00bc;
    public static final int ssdk_baidutieba_client_inavailable=0x7f0c008d;
    public static final int ssdk_bluetooth=0x7f0c00b2;
    public static final int ssdk_douban=0x7f0c009f;
    public static final int ssdk_dropbox=0x7f0c00a9;
    public static final int ssdk_email=0x7f0c009a;
    public static final int ssdk_evernote=0x7f0c00a1;
    public static final int ssdk_facebook=0x7f0c0096;
    public static final int ssdk_facebookmessenger=0x7f0c00bb;
    public static final int ssdk_facebookmessenger_client_inavailable=0x7f0c00c7;
    public static final int ssdk_flickr=0x7f0c00a7;
    public static final int ssdk_foursquare=0x7f0c00a4;
    public static final int ssdk_google_plus_client_inavailable=0x7f0c0084;
    public static final int ssdk_googleplus=0x7f0c00a3;
    public static final int ssdk_instagram=0x7f0c00ab;
    public static final int ssdk_instagram_client_inavailable=0x7f0c0087;
    public static final int ssdk_instapager_email_or_password_incorrect=0x7f0c00ba;
    public static final int ssdk_instapager_login_html=0x7f0c006d;
    public static final int ssdk_instapaper=0x7f0c00b5;
    public static final int ssdk_instapaper_email=0x7f0c00b6;
    public static final int ssdk_instapaper_login=0x7f0c00b8;
    public static final int ssdk_instapaper_logining=0x7f0c00b9;
    public static final int ssdk_instapaper_pwd=0x7f0c00b7;
    public static final int ssdk_kaixin=0x7f0c0099;
    public static final int ssdk_kakaostory=0x7f0c00b0;
    public static final int ssdk_kakaostory_client_inavailable=0x7f0c008b;
    public static final int ssdk_kakaotalk=0x7f0c00af;
    public static final int ssdk_kakaotalk_client_inavailable=0x7f0c008a;
    public static final int ssdk_laiwang=0x7f0c00bd;
    public static final int ssdk_laiwang_client_inavailable=0x7f0c008e;
    public static final int ssdk_laiwangmoments=0x7f0c00be;
    public static final int ssdk_line=0x7f0c00b1;
    public static final int ssdk_line_client_inavailable=0x7f0c0089;
    public static final int ssdk_linkedin=0x7f0c00a2;
    public static final int ssdk_mingdao=0x7f0c00ae;
    public static final int ssdk_mingdao_share_content=0x7f0c00c3;
    public static final int ssdk_neteasemicroblog=0x7f0c009e;
    public static final int ssdk_oks_cancel=0x7f0c006e;
    public static final int ssdk_oks_confirm=0x7f0c007e;
    public static final int ssdk_oks_contacts=0x7f0c007f;
    public static final int ssdk_oks_finish=0x7f0c006f;
    public static final int ssdk_oks_list_friends=0x7f0c0077;
    public static final int ssdk_oks_multi_share=0x7f0c0073;
    public static final int ssdk_oks_pull_to_refresh=0x7f0c0079;
    public static final int ssdk_oks_refreshing=0x7f0c007b;
    public static final int ssdk_oks_release_to_refresh=0x7f0c007a;
    public static final int ssdk_oks_select_a_friend=0x7f0c007d;
    public static final int ssdk_oks_select_one_plat_at_least=0x7f0c0076;
    public static final int ssdk_oks_shake2share=0x7f0c007c;
    public static final int ssdk_oks_share=0x7f0c0072;
    public static final int ssdk_oks_share_canceled=0x7f0c0075;
    public static final int ssdk_oks_share_completed=0x7f0c0074;
    public static final int ssdk_oks_share_failed=0x7f0c0078;
    public static final int ssdk_oks_share_to=0x7f0c0071;
    public static final int ssdk_oks_sharing=0x7f0c0070;
    public static final int ssdk_pinterest=0x7f0c00a6;
    public static final int ssdk_pinterest_client_inavailable=0x7f0c0086;
    public static final int ssdk_pocket=0x7f0c00b4;
    public static final int ssdk_qq=0x7f0c00a5;
    public static final int ssdk_qq_client_inavailable=0x7f0c0085;
    public static final int ssdk_qzone=0x7f0c0092;
    public static final int ssdk_renren=0x7f0c0098;
    public static final int ssdk_share_to_baidutieba=0x7f0c00c0;
    public static final int ssdk_share_to_mingdao=0x7f0c00c4;
    public static final int ssdk_share_to_qq=0x7f0c00c2;
    public static final int ssdk_share_to_qzone=0x7f0c00c1;
    public static final int ssdk_share_to_qzone_default=0x7f0c00c5;
    public static final int ssdk_shortmessage=0x7f0c009b;
    public static final int ssdk_sinaweibo=0x7f0c0090;
    public static final int ssdk_sohumicroblog=0x7f0c009c;
    public static final int ssdk_sohusuishenkan=0x7f0c009d;
    public static final int ssdk_tencentweibo=0x7f0c0091;
    public static final int ssdk_tumblr=0x7f0c00a8;
    public static final int ssdk_twitter=0x7f0c0097;
    public static final int ssdk_use_login_button=0x7f0c00c6;
    public static final int ssdk_vkontakte=0x7f0c00aa;
    public static final int ssdk_website=0x7f0c0081;
    public static final int ssdk_wechat=0x7f0c0093;
    public static final int ssdk_wechat_client_inavailable=0x7f0c0083;
    public static final int ssdk_wechatfavorite=0x7f0c0095;
    public static final int ssdk_wechatmoments=0x7f0c0094;
    public static final int ssdk_weibo_oauth_regiseter=0x7f0c0080;
    public static final int ssdk_weibo_upload_content=0x7f0c0082;
    public static final int ssdk_whatsapp=0x7f0c00b3;
    public static final int ssdk_whatsapp_client_inavailable=0x7f0c008c;
    public static final int ssdk_yixin=0x7f0c00ac;
    public static final int ssdk_yixin_client_inavailable=0x7f0c0088;
    public static final int ssdk_yixinmoments=0x7f0c00ad;
    public static final int ssdk_youdao=0x7f0c00a0;
  }
  public static final class style {
    public static final int ActionSheetDialogAnimation=0x7f0d0010;
    public static final int ActionSheetDialogStyle=0x7f0d000f;
    public static final int AlertDialogStyle=0x7f0d0011;
    public static final int AppBaseTheme=0x7f0d0013;
    public static final int AppTheme=0x7f0d0014;
    public static final int Dialog=0x7f0d001b;
    public static final int NavPage=0x7f0d0012;
    public static final int PopupAnimation=0x7f0d000e;
    public static final int RCTheme=0x7f0d0002;
    public static final int RCTheme_Message_RichContent_TextView=0x7f0d000d;
    public static final int RCTheme_Message_TextView=0x7f0d000b;
    public static final int RCTheme_Message_Username_TextView=0x7f0d000c;
    public static final int RCTheme_Notification=0x7f0d000a;
    public static final int RCTheme_TextView=0x7f0d0003;
    public static final int RCTheme_TextView_Large=0x7f0d0005;
    public static final int RCTheme_TextView_Large_Inverse=0x7f0d0007;
    public static final int RCTheme_TextView_Medium=0x7f0d0006;
    public static final int RCTheme_TextView_New=0x7f0d0008;
    public static final int RCTheme_TextView_Small=0x7f0d0004;
    public static final int RcDialog=0x7f0d0009;
    public static final int custom_checkbox=0x7f0d0000;
    public static final int preview_checkbox=0x7f0d0001;
    public static final int sdw_79351b=0x7f0d0018;
    public static final int sdw_white=0x7f0d0017;
    public static final int text_15_666666_sdw=0x7f0d001a;
    public static final int text_15_ffffff_sdw=0x7f0d0019;
    public static final int text_16_666666=0x7f0d0016;
    public static final int text_18_ffffff=0x7f0d0015;
  }
  public static final class styleable {
    /**  Attributes that can be used with a AsyncImageView.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #AsyncImageView_RCCornerRadius com.pribebex.microgramlife:RCCornerRadius}</code></td><td></td></tr>
    <tr><td><code>{@link #AsyncImageView_RCDefDrawable com.pribebex.microgramlife:RCDefDrawable}</code></td><td></td></tr>
    <tr><td><code>{@link #AsyncImageView_RCMinShortSideSize com.pribebex.microgramlife:RCMinShortSideSize}</code></td><td></td></tr>
    <tr><td><code>{@link #AsyncImageView_RCShape com.pribebex.microgramlife:RCShape}</code></td><td></td></tr>
    </table>
   @see #AsyncImageView_RCCornerRadius
   @see #AsyncImageView_RCDefDrawable
   @see #AsyncImageView_RCMinShortSideSize
   @see #AsyncImageView_RCShape
   */
    public static final int[] AsyncImageView = {
      0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
    };
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCCornerRadius}
      attribute's value can be found in the {@link #AsyncImageView} array.
   @attr name com.pribebex.microgramlife:RCCornerRadius
   */
    public static final int AsyncImageView_RCCornerRadius = 1;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCDefDrawable}
      attribute's value can be found in the {@link #AsyncImageView} array.
   @attr name com.pribebex.microgramlife:RCDefDrawable
   */
    public static final int AsyncImageView_RCDefDrawable = 3;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCMinShortSideSize}
      attribute's value can be found in the {@link #AsyncImageView} array.
   @attr name com.pribebex.microgramlife:RCMinShortSideSize
   */
    public static final int AsyncImageView_RCMinShortSideSize = 0;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCShape}
      attribute's value can be found in the {@link #AsyncImageView} array.
   @attr name com.pribebex.microgramlife:RCShape
   */
    public static final int AsyncImageView_RCShape = 2;
    /**  Attributes that can be used with a InputView.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #InputView_RCStyle com.pribebex.microgramlife:RCStyle}</code></td><td></td></tr>
    </table>
   @see #InputView_RCStyle
   */
    public static final int[] InputView = {
      0x7f010004
    };
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCStyle}
      attribute's value can be found in the {@link #InputView} array.
   @attr name com.pribebex.microgramlife:RCStyle
   */
    public static final int InputView_RCStyle = 0;
    /**  Attributes that can be used with a PullToRefresh.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.pribebex.microgramlife:ptrAdapterViewBackground}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.pribebex.microgramlife:ptrAnimationStyle}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrDrawable com.pribebex.microgramlife:ptrDrawable}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.pribebex.microgramlife:ptrDrawableBottom}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.pribebex.microgramlife:ptrDrawableEnd}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.pribebex.microgramlife:ptrDrawableStart}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.pribebex.microgramlife:ptrDrawableTop}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.pribebex.microgramlife:ptrHeaderBackground}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.pribebex.microgramlife:ptrHeaderSubTextColor}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.pribebex.microgramlife:ptrHeaderTextAppearance}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.pribebex.microgramlife:ptrHeaderTextColor}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.pribebex.microgramlife:ptrListViewExtrasEnabled}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrMode com.pribebex.microgramlife:ptrMode}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.pribebex.microgramlife:ptrOverScroll}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.pribebex.microgramlife:ptrRefreshableViewBackground}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.pribebex.microgramlife:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.pribebex.microgramlife:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.pribebex.microgramlife:ptrShowIndicator}</code></td><td></td></tr>
    <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.pribebex.microgramlife:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
    </table>
   @see #PullToRefresh_ptrAdapterViewBackground
   @see #PullToRefresh_ptrAnimationStyle
   @see #PullToRefresh_ptrDrawable
   @see #PullToRefresh_ptrDrawableBottom
   @see #PullToRefresh_ptrDrawableEnd
   @see #PullToRefresh_ptrDrawableStart
   @see #PullToRefresh_ptrDrawableTop
   @see #PullToRefresh_ptrHeaderBackground
   @see #PullToRefresh_ptrHeaderSubTextColor
   @see #PullToRefresh_ptrHeaderTextAppearance
   @see #PullToRefresh_ptrHeaderTextColor
   @see #PullToRefresh_ptrListViewExtrasEnabled
   @see #PullToRefresh_ptrMode
   @see #PullToRefresh_ptrOverScroll
   @see #PullToRefresh_ptrRefreshableViewBackground
   @see #PullToRefresh_ptrRotateDrawableWhilePulling
   @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
   @see #PullToRefresh_ptrShowIndicator
   @see #PullToRefresh_ptrSubHeaderTextAppearance
   */
    public static final int[] PullToRefresh = {
      0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
      0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
      0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
      0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
      0x7f01001f, 0x7f010020, 0x7f010021
    };
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrAdapterViewBackground}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrAdapterViewBackground
   */
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrAnimationStyle}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrAnimationStyle
   */
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrDrawable}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrDrawable
   */
    public static final int PullToRefresh_ptrDrawable = 6;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrDrawableBottom}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrDrawableBottom
   */
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrDrawableEnd}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrDrawableEnd
   */
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrDrawableStart}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrDrawableStart
   */
    public static final int PullToRefresh_ptrDrawableStart = 7;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrDrawableTop}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrDrawableTop
   */
    public static final int PullToRefresh_ptrDrawableTop = 17;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrHeaderBackground}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrHeaderBackground
   */
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrHeaderSubTextColor}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrHeaderSubTextColor
   */
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrHeaderTextAppearance}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrHeaderTextAppearance
   */
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrHeaderTextColor}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrHeaderTextColor
   */
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrListViewExtrasEnabled}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrListViewExtrasEnabled
   */
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrMode}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrMode
   */
    public static final int PullToRefresh_ptrMode = 4;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrOverScroll}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrOverScroll
   */
    public static final int PullToRefresh_ptrOverScroll = 9;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrRefreshableViewBackground}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrRefreshableViewBackground
   */
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrRotateDrawableWhilePulling}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrRotateDrawableWhilePulling
   */
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrScrollingWhileRefreshingEnabled}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrScrollingWhileRefreshingEnabled
   */
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrShowIndicator}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrShowIndicator
   */
    public static final int PullToRefresh_ptrShowIndicator = 5;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#ptrSubHeaderTextAppearance}
      attribute's value can be found in the {@link #PullToRefresh} array.
   @attr name com.pribebex.microgramlife:ptrSubHeaderTextAppearance
   */
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**  Attributes that can be used with a RCCircleFlowIndicator.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #RCCircleFlowIndicator_RCActiveColor com.pribebex.microgramlife:RCActiveColor}</code></td><td></td></tr>
    <tr><td><code>{@link #RCCircleFlowIndicator_RCActiveType com.pribebex.microgramlife:RCActiveType}</code></td><td></td></tr>
    <tr><td><code>{@link #RCCircleFlowIndicator_RCCentered com.pribebex.microgramlife:RCCentered}</code></td><td></td></tr>
    <tr><td><code>{@link #RCCircleFlowIndicator_RCFadeOut com.pribebex.microgramlife:RCFadeOut}</code></td><td></td></tr>
    <tr><td><code>{@link #RCCircleFlowIndicator_RCInactiveColor com.pribebex.microgramlife:RCInactiveColor}</code></td><td></td></tr>
    <tr><td><code>{@link #RCCircleFlowIndicator_RCInactiveType com.pribebex.microgramlife:RCInactiveType}</code></td><td></td></tr>
    <tr><td><code>{@link #RCCircleFlowIndicator_RCRadius com.pribebex.microgramlife:RCRadius}</code></td><td></td></tr>
    <tr><td><code>{@link #RCCircleFlowIndicator_RCSnap com.pribebex.microgramlife:RCSnap}</code></td><td></td></tr>
    <tr><td><code>{@link #RCCircleFlowIndicator_RCSpacing com.pribebex.microgramlife:RCSpacing}</code></td><td></td></tr>
    </table>
   @see #RCCircleFlowIndicator_RCActiveColor
   @see #RCCircleFlowIndicator_RCActiveType
   @see #RCCircleFlowIndicator_RCCentered
   @see #RCCircleFlowIndicator_RCFadeOut
   @see #RCCircleFlowIndicator_RCInactiveColor
   @see #RCCircleFlowIndicator_RCInactiveType
   @see #RCCircleFlowIndicator_RCRadius
   @see #RCCircleFlowIndicator_RCSnap
   @see #RCCircleFlowIndicator_RCSpacing
   */
    public static final int[] RCCircleFlowIndicator = {
      0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
      0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
      0x7f01000e
    };
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCActiveColor}
      attribute's value can be found in the {@link #RCCircleFlowIndicator} array.
   @attr name com.pribebex.microgramlife:RCActiveColor
   */
    public static final int RCCircleFlowIndicator_RCActiveColor = 0;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCActiveType}
      attribute's value can be found in the {@link #RCCircleFlowIndicator} array.
   @attr name com.pribebex.microgramlife:RCActiveType
   */
    public static final int RCCircleFlowIndicator_RCActiveType = 7;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCCentered}
      attribute's value can be found in the {@link #RCCircleFlowIndicator} array.
   @attr name com.pribebex.microgramlife:RCCentered
   */
    public static final int RCCircleFlowIndicator_RCCentered = 4;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCFadeOut}
      attribute's value can be found in the {@link #RCCircleFlowIndicator} array.
   @attr name com.pribebex.microgramlife:RCFadeOut
   */
    public static final int RCCircleFlowIndicator_RCFadeOut = 5;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCInactiveColor}
      attribute's value can be found in the {@link #RCCircleFlowIndicator} array.
   @attr name com.pribebex.microgramlife:RCInactiveColor
   */
    public static final int RCCircleFlowIndicator_RCInactiveColor = 1;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCInactiveType}
      attribute's value can be found in the {@link #RCCircleFlowIndicator} array.
   @attr name com.pribebex.microgramlife:RCInactiveType
   */
    public static final int RCCircleFlowIndicator_RCInactiveType = 6;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCRadius}
      attribute's value can be found in the {@link #RCCircleFlowIndicator} array.
   @attr name com.pribebex.microgramlife:RCRadius
   */
    public static final int RCCircleFlowIndicator_RCRadius = 2;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCSnap}
      attribute's value can be found in the {@link #RCCircleFlowIndicator} array.
   @attr name com.pribebex.microgramlife:RCSnap
   */
    public static final int RCCircleFlowIndicator_RCSnap = 8;
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCSpacing}
      attribute's value can be found in the {@link #RCCircleFlowIndicator} array.
   @attr name com.pribebex.microgramlife:RCSpacing
   */
    public static final int RCCircleFlowIndicator_RCSpacing = 3;
    /**  Attributes that can be used with a RCViewFlow.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #RCViewFlow_RCSideBuffer com.pribebex.microgramlife:RCSideBuffer}</code></td><td></td></tr>
    </table>
   @see #RCViewFlow_RCSideBuffer
   */
    public static final int[] RCViewFlow = {
      0x7f010005
    };
    /**
      <p>This symbol is the offset where the {@link com.pribebex.microgramlife.R.attr#RCSideBuffer}
      attribute's value can be found in the {@link #RCViewFlow} array.
   @attr name com.pribebex.microgramlife:RCSideBuffer
   */
    public static final int RCViewFlow_RCSideBuffer = 0;
    public static final int[] swipelistviewstyle = {
      0x7f010022
    };
    public static final int swipelistviewstyle_right_width = 0;
  }
}
