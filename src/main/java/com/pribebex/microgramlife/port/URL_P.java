/*
 * Holds the HTTP endpoint addresses that the app's network calls post to, as string constants. Two
 * roots are defined, one for the interface service and one for image files. Every endpoint is
 * built by appending a controller/method path to the interface root, so moving the server means
 * editing only those two roots. Interface fields are implicitly public, static and final, and each
 * value here is a constant expression, so callers read them directly: RongCloudUtil, for example,
 * posts to MyFriendPath and puts ImageBasePath in front of avatar names. Some differently named
 * constants resolve to the same path, such as the two address-update constants and the activity
 * registration and sign-in constants, so editing one path string leaves its twin unchanged.
 */
package com.pribebex.microgramlife.port;

/**
 * 接口地址类
 */
public interface URL_P {
	/**
	 * Every endpoint below is this root plus a relative path with no leading slash, so the root
	 * must keep its trailing slash. For example, "member/login" appended here yields a path ending
	 * in "weike-interface/member/login". Without the slash the segments would merge into
	 * "weike-interfacemember/login". The root uses plain HTTP and a fixed host and port, so
	 * changing either redirects every request in the app at once.
	 */
	public final static  String BasePath="http://203.0.113.10:8080/weike-interface/";
	/**
	 * This is the prefix for image names that the server returns as relative paths. RongCloudUtil
	 * builds avatar URIs as this value plus the friend's icon field. Like BasePath, it must end
	 * with a slash, or the prefix and the name would run together.
	 */
	public final static  String ImageBasePath="http://203.0.113.10:8080/sys/images/";

	//下面为具体的接口地址

	public static final String RegisterPath =BasePath +"member/RegistrationForPhone";
	/**
	 * Login shares the member/ controller segment with registration and the code endpoint above. A
	 * server-side rename of that controller would affect all three constants.
	 */
	public static final String LoginPath=BasePath+"member/login";
	/**
	 * The path requests a member invite code (getMemberInviteCode). Check the path, not the field
	 * name, before reusing this constant for another kind of code.
	 */
	public static final String GetCodePath=BasePath+"member/getMemberInviteCode";
	//主页广告
	public static final String MainAdPath =BasePath+"advertisement/getFirstAdvertisement";
	//主页获取最新商品
	public static final String MainNewPath =BasePath+"commodity/getNewCommodity";
	//主页提示
	public static final String MainTipPath =BasePath+"advertisement/getAllNotice";
	//获取添加商品页面个人信息页面
	public static final String PersonalPath=BasePath+"member/getMemberInfo";
	/**
	 * This is a separate member-info endpoint that differs from PersonalPath only by the numeric
	 * suffix on the server method. The two are not interchangeable, because each maps to its own
	 * server handler.
	 */
	public static final String PersonalDataPath=BasePath+"member/getMemberInfo2";
	/**
	 * This is a third member-info variant (suffix 3), still under the member/ controller. It is
	 * unrelated to the memberAddress/ endpoints further down, despite its name.
	 */
	public static final String AddressPath=BasePath+"member/getMemberInfo3";
	//获取商品列表
	public static final String CommodityListPath=BasePath+"commodity/getAllCommodityBySmallClass";
	//获取商品详情
	public static final String CommodityDetailPath=BasePath+"commodity/getCommodityById";
	//获取商品多图接口
	public static final String CommodityMorePath=BasePath+"commodity/getCommodityPicturesById";
	//购物页面广告
	public static final String PurchaseAdPath = BasePath+"advertisement/getAllAdvertisement";
	//获取团购列表
	public static final String PurchaseListPath=BasePath+"commodityGroup/getAllCommodityGroup";
	/**
	 * This shares the server method name with PurchaseListPath but adds the suffix 2, so it is a
	 * distinct endpoint. Swapping the two would call a different handler.
	 */
	public static final String PurchaseIsBuyPath=BasePath+"commodityGroup/getAllCommodityGroup2";
	//检查团购库存
	public static final String PurchasecheckNumberPath=BasePath+"commodityGroup/checkNumber";
	//加入购物车，修改购物车中金额
	public static final String AddCartPath=BasePath+"shoppingCart/addShoppingCart";
	//获取购物车商品信息
	public static final String CartDataPath=BasePath+"shoppingCart/getShoppingCartByMemberId";
	//删除购物车商品
	public static final String DeleteDataPath=BasePath+"shoppingCart/deleteShoppingCart";
	//更新购物车
	public static final String UpdateCartPath=BasePath+"shoppingCart/update";
	//获取区
	public final static String GetAreaPath=BasePath+"memberAddress/getAreaByCity";
	//获取市
	public final static String GetCityPath=BasePath+"memberAddress/getCityByProvince";
	//获取省
	public final static String GetProvincePath=BasePath+"memberAddress/getAllProvince";
	//删除地址
	public final static String DeleteAddressPath=BasePath+"memberAddress/delete";
	//设置默认地址
	public final static String SetDefaultAddressPath=BasePath+"memberAddress/setDefault";
	//修改地址
	public final static String ReviseAddressPath=BasePath+"memberAddress/update";
	//添加地址
	public final static String AddAddressPath=BasePath+"memberAddress/create";
	/**
	 * This endpoint lives under the memberAddress/ controller, whereas AddressPath points to
	 * member/getMemberInfo3. The two address-related names therefore reach different server paths.
	 */
	public final static String GetAddressPath=BasePath+"memberAddress/getAddress";
	//订单页面查询优惠券
	public final static String GetOrderCouponPath=BasePath+"member/getCouponsByMemberOrder";
	//微信支付
	public final static String WeixinPayPath=BasePath+"weixin/pay";
	//查询收集Path
	public final static String CollectionPath=BasePath+"memberCollection/getMemberCollection";
	//评价晒图上传
	public final static String CommentUploadPic=BasePath+"commodityOrderDetail/createCommentPicture";
	//提交评论
	public final static String ToCommentPath=BasePath+"commodityOrderDetail/createComment";
	//商品详情评论详情接口
	public final static String CommodityCommentPath=BasePath+"commodity/getCommodityComment";
	//商品详情参数接口
	public final static String CommodityParameterPath=BasePath+"commodity/getCommodityAttrsValueById";
	//康促机器人 请求Token
	public final static String GetToken=BasePath+"member/getToken";
	//康促机器人 对话框
	public final static String GetService=BasePath+"member/getUserByMember";
	//商品收搜接口
	public final static String CommodityCollectPath=BasePath+"memberCollection/getMemberCollection";
	//商品加入收搜接口
	public final static String SaveCollectionPath=BasePath+"memberCollection/create";
	//商品订单状态查询、快递查询
	public final static String LogisticsPath=BasePath+"commodityOrder/getCommodityOrderExpress";
	//商品物，确认所有路线提取
	public final static String TakeAddressPath=BasePath+"commodityOrder/getAllLocation";
	//订单出货1
	public final static String OrderSendPath=BasePath+"commodityOrder/getCommodityOrderByStatus1";
	//订单已取货2
	public final static String OrderGetPath=BasePath+"commodityOrder/getCommodityOrderByStatus2";
	//订单待评价3
	public final static String OrderApprisePath=BasePath+"commodityOrder/getCommodityOrderByStatus3";
	//订单待付款0
	public final static String OrderUnPayPath=BasePath+"commodityOrder/getCommodityOrderByStatus0";
	//订单取消、已完成、已评价、退货中、售后状态、还有未付款数
	public final static String OrderAllPath=BasePath+"commodityOrder/getCommodityOrderInfo";
	//订单详情接口
	public final static String OrderDetailPath=BasePath+"commodityOrder/getCommodityOrderInfoById";
	//生成购物订单
	public final static String CreateOrder=BasePath+"commodityOrder/create";
	//生成积分订单
	public final static String CreateIntegralOrderPath=BasePath+"integralCommodity/create";
	//介绍页面
	public final static  String PopularSciencePath=BasePath+"recommend/getRecommendByType";
	//详情页面
    public final static String PopularScienceDetailPath=BasePath+"recommend/getContentById";
	//查询订单详情
	public final static String SearchOrderPath=BasePath+"commodityOrder/searchOrderDetail";
	//其他订单详情查询接口
	public final static String OrderOtherPath=BasePath+"commodityOrder/getOrderDetail";
	//查询商品商品分类列表
	public final static String CommodityClassPath=BasePath+"commodity/getCommoditySmallClass";
	//闯关商品评论接口
	public final static String CACommentPath=BasePath+"integralCommodity/getCommodityComment";
	//闯关参数接口
	public final static String CAParameterPath=BasePath+"integralCommodity/getCommodityAttrsValueById";
	//闯关商品详情接口
	public final static String CADetailPath=BasePath+"integralCommodity/getCommodityDetailsById";
	//积分兑换列表
	public final static String CollecAccountPath=BasePath+"integralCommodity/getAllIntegralCommodity";
	//获取积分商城兑换项详情
	public final static String CollectAccountDetailPath=BasePath+"integralCommodity/getIntegralCommodityById";
	//获取用户积分
	public final static String GetIntegralPath=BasePath+"integralCommodity/getMemberIntegral";
	//获取积分项详情页
	public final static String GetIntegralDetaiPath=BasePath+"integralCommodity/getIntegralById";
	//获取积分规则
	public final static String IntegralRulePath=BasePath+"integralCommodity/getIntegralRule";
	//验证闯关是否通过
	public final static String CheckIntegralPath=BasePath+"integralCommodity/checkIntegral";
	//查看活动
	public final static  String ActivityListPath=BasePath+"activeCommunity/getAllActiveCommunity";
	//查看活动类型
	public final static  String ActivityTypePath=BasePath+"activeCommunity/getActiveCommunityType";
	//查看活动详情
	public final static  String ActivityDetailPath=BasePath+"activeCommunity/getActiveAommunityById";
	//检查参活条件
	public final static String CheckActivityPath=BasePath+"activeCommunity/checkActiveById";
	//创建活动
	public final static String CreateActivityPath=BasePath+"activeCommunity/createActive";
	//活动报名
	public final static String ActivityRegister=BasePath+"activeCommunity/touchCreateActive";
	//活动签到
	public final static String ActivitySignIn=BasePath+"activeCommunity/touchCreateActive";
	//发送纠错信息
	public final static String SendSuggestionPath=BasePath+"member/feedback";
	//添加好友
	public final static String AddFriendPath=BasePath+"member/updateFriendsByMemberId";
	//检查手机是否注册
	public final static String CheckPhone=BasePath+"member/checkPhonex";
	//通过手机号添加好友
	public final static  String SearchAddFriendPath=BasePath+"member/updateFriendsByPhone";
	//通过手机或用户名查找好友
	public final static String SearchFriendPath=BasePath+"member/getFriendsByPhone";
	//新添加好友
	public final static String NewFriendPath=BasePath+"member/getFriendsByMemberId2";
	//更新通讯录
	public final static String UpdateAddressPaht=BasePath+"member/updateMemberPhoneOrAddress";
	//修改个人信息
	public final static String UpdateMemberInfoPath=BasePath+"member/updateMemberInfo2";
	//修改密码
	public final static String PwdSettingPath=BasePath+"member/updatePassword";
	//绑定好友
	public final static String BindingFriend=BasePath+"member/memberToMember";
	//推送通知
	public final static String NoticeSend=BasePath+"commodityOrderDetail/noticePush";
	//推送积分订单通知
	public final static String IntegralSendPath=BasePath+"integralCommodity/noticePush";
	//获取相册图片
	public final static String MyalbumPath=BasePath+"member/getPicturesByMemberId";
	//查看好友
	public final static String MyFriendPath=BasePath+"member/getFriendsByMemberId";
	//我的优惠券
	public final static String MyCouponPath=BasePath+"member/getCouponsByMemberId";
	//我的活动
	public final static String MyHuodongPath=BasePath+"member/getActivityByMemberId";
	//更改地址
	public final static String UpdateAddressPath=BasePath+"member/updateMemberPhoneOrAddress";
	//拒绝添加好友
	public final static String RefuseFriendPath=BasePath+"member/updateFriendsByMemberId2";
	//更改健康信息
	public final static String UpdateMemberHealthyPath=BasePath+"member/updateMemberHealthy";
	//获取健康信息
	public final static String MemberHealthyPath=BasePath+"member/getMemberHealthy";
	//找回密码
	public final static String FindPwdPath=BasePath+"member/updatePasswordByPhone";
	//确认收货
	public final static String ConfirmReceive=BasePath+"commodityOrderDetail/updateGetCommodity";
	//确认积分订单
	public final static String IntegralConfirmPath=BasePath+"integralCommodity/updateIntegralCommodity";
	//按状态获取积分订单
	public final static String IntegralOrderAllPath=BasePath+"integralCommodity/getIntegralByStatus";
	//获取积分订单详情
	public final static String IntegralOrderDetailPath=BasePath+"integralCommodity/integralOrderDetail";
}
