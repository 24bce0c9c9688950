/*
 * Maps each remote operation the app can call to two strings: a dotted API name and the HTTP verb
 * to send it with. Each constant passes its pair to the constructor once, when the enum class
 * initialises, and the two getters return those values unchanged. Callers pick a constant and read
 * getApiName() and getApiMethod() to build a request; the enum itself does no network work. Every
 * verb listed is either "GET" or "POST", and several constants carry the same name-and-verb pair.
 */
package com.rennoria.huracan.http;

/**
 * valueOf() and name() work on the constant names, not on the API strings, so valueOf("LOGIN_NEW")
 * and valueOf("LOGIN") return different constants even though both hold identical data. Lookups
 * are case-sensitive, so Has_UNREAD_NOTICE must be spelled with exactly that mixed case.
 */
public enum HTTP_REQUEST {
	/**
	 * Declaration order fixes ordinal() and the order of values(); inserting a constant anywhere
	 * but the end shifts the ordinal of every constant after it.
	 */
	CHECK_UPDATE("com.chedaoshanqian.api.common.app.checkVersion", "GET"), // 检查升级
	GET_ADV("com.chedaoshanqian.api.biz.startup.page.getList", "GET"), // 获取启动页广告
	CAR_DETAILS("com.chedaoshanqian.api.biz.item.getItems", "GET"),// 车源管理获取车源数据
	GET_DETAILS_BY_ID("com.chedaoshanqian.api.biz.item.getDetailById", "POST"),// 车辆详情
	DELETE_BY_SELLER("com.chedaoshanqian.api.biz.item.deleteBySeller", "POST"),// 删除车源管理
	SUBMIT_TO_AUDIT("com.chedaoshanqian.api.biz.item.submitAudit", "POST"),// 提交审核车源
	GET_VERIFYCODE("com.chedaoshanqian.api.biz.user.getVerifyCode", "GET"),// 获取短信验证码
	LOGIN("com.chedaoshanqian.gateway.bentley.login", "POST"),// 车到手机号登录接口
	/**
	 * Same API name and same POST verb as LOGIN, so either constant yields identical data; editing
	 * one leaves the other unchanged.
	 */
	LOGIN_NEW("com.chedaoshanqian.gateway.bentley.login", "POST"),// 车到手机号登录接口
	GET_USERINFO("com.chedaoshanqian.gateway.bentley.getUserInfo","GET"),// 获取用户详细信息
	GET_USERINFO_BRANCH("com.chedaoshanqian.api.biz.user.getUserInfoAndBranches","GET"),//获取用户及分店信息
	LOGIN_OUT("com.chedaoshanqian.gateway.bentley.logout","GET"),//登出
	EXTEND_TOKEN("com.chedaoshanqian.api.common.getStsToken","GET"),//大Token续期
	LOGIN_PASSWORD("com.chedaoshanqian.gateway.bentley.loginWithPassword","POST"),//密码登陆
	RESET_PWD_GET_CODE("com.chedaoshanqian.gateway.bentley.validateUserAndSendVerifyCode","POST"),//重置密码获取验证码
	RESET_PWD("com.chedaoshanqian.gateway.bentley.resetPassword","POST"),//重置密码
	BRAND_FIRST_LETTER("com.chedaoshanqian.api.biz.brand.getFirstLetterTopBrands","GET"),//品牌筛选按首字母排序
	CHOOSE_MODEL("com.chedaoshanqian.api.biz.brand.getCategoriesByParentId","GET"),//选择车型
	CHOOSE_CITY("com.chedaoshanqian.api.biz.region.getFirstLetterCities","GET"),//获取城市
	GET_OPERATION_BY_ITEMID("com.chedaoshanqian.api.biz.item.getOperationByItemId","GET"),//获取当前车源所有的操作
	/**
	 * The namespace prefix here differs from the entries above, as it also does for
	 * SHARE_ITEM_SUMMARY, FEEDBACK and the subscription entries. Each string is stored verbatim,
	 * so the prefix is part of the name and must not be aligned with its neighbours.
	 */
	GET_TOKEN("com.caogen.infinit.gateway.sts.token","GET"),
	ADD_PICTURE("com.chedaoshanqian.api.biz.item.addPictures","POST"),//车辆图片添加相关操作
	OFF_SHERLF("com.chedaoshanqian.api.biz.item.offShelf","POST"),//车辆下架接口
	ADD_MATERIALS("com.chedaoshanqian.api.biz.item.addMaterials","POST"),//添加车辆资料相关信息
	SAVE_CAR_LABEL_INFO("com.chedaoshanqian.api.biz.item.addTags","POST"),// 添加车辆标签
	SAVE_CAR_BASIC_INFO("com.chedaoshanqian.api.biz.item.addBasic","POST"), // 添加车辆基本信息
	SAVE_CAR_SERVICE_INFO("com.chedaoshanqian.api.biz.item.addServiceInfo","POST"), // 添加车辆服务信息
	SAVE_CAR_OTHER_INFO("com.chedaoshanqian.api.biz.item.saveCarOthersInfo","POST"), // 添加其他选填信息
	GET_CAR_BASIC_INFO("com.chedaoshanqian.api.biz.item.getCarBasicInfo","POST"), // 获取车源基本信息
	GET_CAR_OTHER_INFO("com.chedaoshanqian.api.biz.item.getCarOtherInfo", "POST"), // 获取车源其他信息
	GET_CAR_LABEL_INFO("com.chedaoshanqian.api.biz.item.getTags", "GET"), // 获取车源标签
	GET_CAR_SERVICE_INFO("com.chedaoshanqian.api.biz.item.getServiceInfo","GET"), // 获取车源服务信息
	GET_CAR_PIC_INFO("com.chedaoshanqian.api.biz.item.getPictures","GET"), // 获取车源图片
	GET_CAR_DATA_INFO("com.chedaoshanqian.api.biz.item.getMaterials","GET"), // 获取车源资料信息
	MODIFY_CAR_BASIC_INFO("com.chedaoshanqian.api.biz.item.modifyBasic","POST"), // 修改车源基本信息
	MODIFY_CAR_LABEL_INFO("com.chedaoshanqian.api.biz.item.modifyTags","POST"), // 修改车源标签信息
	MODIFY_CAR_SERVICE_INFO("com.chedaoshanqian.api.biz.item.modifyServiceInfo","POST"), // 修改车源服务信息
	MODIFY_CAR_PIC_INFO("com.chedaoshanqian.api.biz.item.modifyPictures","POST"), // 修改车辆图片
	MODIFY_CAR_DATA_INFO("com.chedaoshanqian.api.biz.item.modifyMaterials","POST"), // 修改车辆资料
	GET_SHOP_BY_USERID("com.chedaoshanqian.api.biz.shop.getShopIdByUserId","GET"), // 我的店铺信息
	/**
	 * ADD_SHOP, MODIFY_SHOP and MODIFY_BANNER are declared with GET, while ADD_CLERK further down
	 * uses POST. The verb is set per constant and does not follow from the constant's name, so
	 * callers must read getApiMethod() rather than infer it.
	 */
	ADD_SHOP("com.chedaoshanqian.api.biz.shop.addShop","GET"), // 创建门店
	MODIFY_SHOP("com.chedaoshanqian.api.biz.shop.modifyShop","GET"), // 修改门店信息
	/**
	 * Holds the same API name and verb as UPDATE_SHOP_BANNER further down.
	 */
	MODIFY_BANNER("com.chedaoshanqian.api.biz.shop.updateShopBanner","GET"), // 编辑banner
	GET_SHOP_BY_SHOPID("com.chedaoshanqian.api.biz.shop.getShopByShopId","GET"), // 根据shopid获取店铺信息
	APPLY_LOAN("com.chedaoshanqian.api.biz.loan.applyLoan","POST"), // 申请借款
	MODIFY_MATURETIME("com.chedaoshanqian.api.biz.loan.modifyMatureTime","POST"), // 修改到期时间
	DELETE_LOAN("com.chedaoshanqian.api.biz.loan.cancelLoan","POST"), // 车主取消用款申请
	REPAY_LOAN("com.chedaoshanqian.api.biz.loan.repayLoan","POST"), //车主确认还款
	GET_PAGE_CAPITAL_DATA("com.chedaoshanqian.api.biz.loan.getPageData","GET"), // 获取资金管理列表数据
	GET_LOAN_DETAILS("com.chedaoshanqian.api.biz.loan.getDetailsByLoanId", "GET"), // 获取借款详情
	CREATE_LOAN("com.chedaoshanqian.api.biz.loan.createLoan","GET"), // 创建借款
	GET_LOAN_DATA_DETAILS("com.chedaoshanqian.api.biz.loan.getLoanMaterialsByLoanId","GET"), // 获取借款/抵押资料
	GET_APPOINTMENT_LIST("com.chedaoshanqian.api.biz.appointment.getPageData","GET"), // 预约管理列表
	GET_APPOINTMENT_DETAILS("com.chedaoshanqian.api.biz.appointment.getDetailsByAppointmentId","GET"), // 预约车源详情
	CANCEL_APPOINT("com.chedaoshanqian.api.biz.appointment.cancelAppointment","POST"), // 取消预约
	FINISH_SERVICE("com.chedaoshanqian.api.biz.appointment.finishService","POST"), // 完成服务
	MAKE_APPOINTMENT("com.chedaoshanqian.api.biz.appointment.makeAppointment","POST"), // 创建预约
	MODIFY_APPOINTMENT("com.chedaoshanqian.api.biz.appointment.modifyAppointmentInfo","POST"), // 修改预约信息
	GET_MSG_LIST("com.chedaoshanqian.api.notice.getPageNotice","GET"), // 获取消息管理列表数据
	LABEL_GROUP_MSG_READ("com.chedaoshanqian.api.notice.markBusinessGroupAsRead","POST"), // 标记消息分组为已读
	MODIFY_LOAN_DATA_DETAILS("com.chedaoshanqian.api.biz.loan.modifyLoanMaterialsByLoanId","POST"), // 修改借款/抵押资料
	Has_UNREAD_NOTICE("com.chedaoshanqian.api.notice.hasUnReadNotice","POST"),//获取消息中心是否有未读消息接口
	GET_RICH_NOTICE_GROUP_LIST("com.chedaoshanqian.api.notice.getRichNoticeGroupList","POST"),//获取富消息分组列表接口
	MARK_NOTICE_AS_READ("com.chedaoshanqian.api.notice.markNoticeAsRead","POST"),//标记消息为已读
	ACCEPT_ESTIMATE("com.chedaoshanqian.api.biz.loan.confirmAndAccept","POST"), // 评估限额后确认接受
	ACCEPT_ESTIMATE_NO("com.chedaoshanqian.api.biz.loan.confirmAndNotAccept","POST"), // 评估限额后确认不接受
	PAY_BEFORE_LOAN("com.chedaoshanqian.api.biz.loan.payBeforeLoan","POST"), //预支付抵押借款
	SHARE_ITEM_SUMMARY("com.caogen.bentley.gateway.share.items","GET"),// 车源、借款管理车源列表分享
	APPLY_RENEW_LOAN("com.chedaoshanqian.api.biz.loan.applyRenewLoan","POST"), // 借款续期申请
	GET_STATISTIC("com.chedaoshanqian.api.biz.home.page","GET"), // 获取首页统计
	/**
	 * Holds the same API name and verb as GET_ALL_STATICS further down. GET_STATISTIC above shares
	 * the same trailing comment but uses a different API name, so the two are distinct operations.
	 */
	GET_FULL_STATISTIC("com.chedaoshanqian.api.biz.item.getFullStatistics", "GET"), // 获取首页统计
	GET_EVALUATION_CITY("com.chedaoshanqian.api.biz.thirdcar.getAllCity", "GET"), // 估值接口获取城市
	GET_EVALUATION_DETAILS("com.chedaoshanqian.api.biz.thirdcar.getUsedCarPrice", "GET"), // 获取二手车估值信息
	GET_CAR_BRAND_LIST("com.chedaoshanqian.api.biz.thirdcar.getCarBrandList", "GET"), // 车辆品牌列表
	GET_CAR_SERIES_LIST("com.chedaoshanqian.api.biz.thirdcar.getCarSeriesList", "GET"), // 车辆系列列表
	GET_CAR_LIST("com.chedaoshanqian.api.biz.thirdcar.getCarModelList", "GET"), // 车辆型号列表
	GET_CLERK_BY_SHOPID("com.chedaoshanqian.api.biz.shop.getClerksByShopId", "GET"), // 根据shopID获取店员
	ADD_CLERK("com.chedaoshanqian.api.biz.shop.addClerk", "POST"), // 增加店员
	DELETE_CLERK("com.chedaoshanqian.api.biz.shop.deleteClerk", "POST"), // 删除店员
	MODIFY_CLERK("com.chedaoshanqian.api.biz.shop.modifyClerk", "POST"), // 编辑店员
	FEEDBACK("com.caogen.infinit.gateway.feedback", "POST"),// 意见反馈
	MAINTENANCE_QUERY("com.chedaoshanqian.api.maintenance.checkBrand", "GET"),//保养验证车辆信息
	/**
	 * No trailing comment; the API name string is the only description of this operation.
	 */
	QUERY_VIN("com.chedaoshanqian.api.maintenance.query" ,"GET"),
	GET_NOT_EXPIRED_COUPON("com.chedaoshanqian.api.biz.coupon.notExpiredCoupon" ,"GET"), //获取未过期优惠券
	GET_MAINTENANCE_ORDER("com.chedaoshanqian.api.maintenance.getMaintenanceInfo" ,"GET"), //获取保养订单信息
	SUBMIT_ORDER("com.chedaoshanqian.api.maintenance.submitOrder","POST"), // 提交保养订单
	MAINTENANCE_REPORTLIST("com.chedaoshanqian.api.maintenance.getMaintenanceList","GET"), // 获取保养报告列表
	MAINTENANCE_REPORT_DETAILS("com.chedaoshanqian.api.maintenance.getMaintenanceDetail","GET"), // 获取保养报告详情
    DELETE_MAINTENANCE_REPORT("com.chedaoshanqian.api.maintenance.deleteOrder","GET"), // 删除保养报告
	GET_SIENED_ORDER("com.chedaoshanqian.api.biz.pay.alipay.getSignedPayOrder" ,"GET"), //获取签名支付对象
	GENERATE_MAINTENANCE_ORDER("com.chedaoshanqian.api.maintenance.generateMaintenanceOrder" , "POST"), //生成保养订单
	GET_PLEDGE_DETAILS("com.chedaoshanqian.api.biz.collateral.getDetailsByCollateralId", "GET"), // 获取抵押详情
	/**
	 * From this entry through MODIFY_COLLATERAL every collateral constant uses POST, including the
	 * list and detail reads. GET_PLEDGE_DETAILS above and the loan list GET_PAGE_CAPITAL_DATA use
	 * GET.
	 */
	SUBMIT_LOANAPPLY("com.chedaoshanqian.api.biz.collateral.submitApply", "POST"), // 车主提交申请
	ACCEPT_LOAN("com.chedaoshanqian.api.biz.collateral.confirmAndAccept", "POST"), // 车主确认接受
	ACCEPT_LOAN_NO("com.chedaoshanqian.api.biz.collateral.confirmAndNotAccept", "POST"), // 车主确认不接受
	PREPAY_LOAN("com.chedaoshanqian.api.biz.collateral.prepay", "POST"), // 车主确认预付费
	PAY_LOAN("com.chedaoshanqian.api.biz.collateral.repay", "POST"), // 车主确认还款
	DELETE_PLEDGE("com.chedaoshanqian.api.biz.collateral.deleteCollateral", "POST"), // 车主确认删除抵押
	APPLY_RENEW_PLEDGE("com.chedaoshanqian.api.biz.collateral.applyRenew", "POST"), // 车主申请续期
	GET_COLLATERAL_PAGE_DATA("com.chedaoshanqian.api.biz.collateral.getPageData", "POST"), // 获取简单抵押列表数据
	CREATE_COLLATERAL("com.chedaoshanqian.api.biz.collateral.createCollateral", "POST"), // 创建简单抵押
	GET_COLLATERAL_ALL_INFO("com.chedaoshanqian.api.biz.collateral.getCollateralAllInfo", "POST"), //简单抵押详情
	MODIFY_COLLATERAL("com.chedaoshanqian.api.biz.collateral.modifyCollateral", "POST"),//简单抵押修改资料
	
	//分店认证
	ADD_BRANCH_INFO("com.chedaoshanqian.api.biz.branchauth.add", "POST"), // 添加申请信息
	/**
	 * Together with ADD_BRANCH_INFO above, every branch-authentication entry is declared as POST,
	 * including the status query QUERY_BRANCH_INFO.
	 */
	RESUBMIT_BRANCH_INFO("com.chedaoshanqian.api.biz.branchauth.reSubmit", "POST"), // 重新提交申请
	QUERY_BRANCH_INFO("com.chedaoshanqian.api.biz.branchauth.query", "POST"), // 申请状态查询
	/**
	 * Differs from GET_SIENED_ORDER in both API name and verb: this one is POST, that one is GET.
	 */
	GET_WX_SIGHED_PAY_ORDER("com.chedaoshanqian.api.biz.pay.wxpay.getSignedPayOrder" ,"POST"),
	GET_PRICE("com.chedaoshanqian.api.maintenance.getPrice", "GET"), //获取保养产品的售价与利润
	GET_MORTGAGE_DETAILS("com.chedaoshanqian.api.biz.mortgage.getMortgageSummaryDetail", "GET"), // 获取抵押申请简单信息
	GET_SHOP_BANNERS("com.chedaoshanqian.api.biz.shop.shopBanners", "GET"), // 店铺banner获取
	ADD_SHOP_BANNER("com.chedaoshanqian.api.biz.shop.addShopBanner", "GET"), // 添加店铺banner
	DELETE_SHOP_BANNER("com.chedaoshanqian.api.biz.shop.deleteShopBanner", "POST"), // 删除店铺banner
	UPDATE_SHOP_BANNER("com.chedaoshanqian.api.biz.shop.updateShopBanner", "GET"), // 店铺banner信息修改接口
	/**
	 * In the mortgage group, CREATE_MORTGAGE, GET_ALL_MORTGAGE, GET_MORTGAGE_LIST and
	 * MODIFY_MORTGAGE use GET. The submit, delete, re-apply, pay and abandon entries use POST.
	 */
	CREATE_MORTGAGE("com.chedaoshanqian.api.biz.mortgage.create", "GET"), // 创建抵押申请
	GET_ALL_MORTGAGE("com.chedaoshanqian.api.biz.mortgage.getAllMortgageInfo", "GET"), // 获取抵押最全信息
	GET_MORTGAGE_LIST("com.chedaoshanqian.api.biz.mortgage.getMortgagePage", "GET"), // 获取抵押申请列表
	SUBMIT_MORT_APPLY("com.chedaoshanqian.api.biz.mortgage.submitApply", "POST"), // 提交申请
	DELETE_MORT_APPLY("com.chedaoshanqian.api.biz.mortgage.deleteMortgage", "POST"), // 删除抵押
	RE_APPLY_MORT("com.chedaoshanqian.api.biz.mortgage.createAgain", "POST"), // 重新申请抵押
	PAY_MORTGAGE("com.chedaoshanqian.api.biz.mortgage.customerAdvancePay", "POST"), // 车主确认预支付接口
	ABANDON_MORTGAGE("com.chedaoshanqian.api.biz.mortgage.customerAbandon", "POST"), // 客户放弃抵押
	MODIFY_MORTGAGE("com.chedaoshanqian.api.biz.mortgage.modify", "GET"), // 修改抵押申请

	GET_POINTS_LIST("com.chedaoshanqian.api.biz.point.details.getPageData", "GET"), // 获取积分列表
	FIRST_LOGIN_GET_POINTS("com.chedaoshanqian.api.biz.user.notifyWhenActive", "GET"), // 首次登录
	GET_SHOP_LIST("com.chedaoshanqian.api.biz.shop.getBranchesByUserId", "GET"), // 获取店铺列表
	SWITCH_SHOP("com.chedaoshanqian.api.biz.switchShop", "GET"), // 切换店铺
	GET_USER_COUPON("com.chedaoshanqian.api.biz.coupon.getUserCoupon", "GET"), // 获取优惠券
	EXCHANGE_COUPON("com.chedaoshanqian.api.biz.coupon.exchangeCoupon", "GET"), // 兑换优惠券
	GET_ALL_CAR_SOURCE("com.chedaoshanqian.api.item.searchItemsForAllBranch", "GET"),
	GET_SHOP_STATICS("com.chedaoshanqian.api.biz.item.statistics", "GET"), // 获取店铺车源统计
	GET_ALL_STATICS("com.chedaoshanqian.api.biz.item.getFullStatistics", "GET"), // 获取全部车源统计
	GET_SHOPINFO_BY_SHOPID("com.chedaoshanqian.api.biz.shop.getShopInfoByItemId", "GET"), // 获取店铺信息
	JOIN_PARTNER("com.chedaoshanqian.api.biz.partner.join", "POST"),//申请加盟
	GET_CAR_NEWS_LIST("com.chedaoshanqian.api.biz.article.page","GET"), //获取车知识列表信息
	/**
	 * This name spells its segment "itemsubscribe" in lower case, while the four subscription
	 * entries below use "itemSubscribe". Strings are kept exactly as written, so an equals()
	 * comparison between them treats the two segments as different.
	 */
	ADD_SUBSCRIBE("com.caogen.infinit.gateway.itemsubscribe.saveItemSubscribe","POST"),
	SUBSCRIBE_LIST("com.caogen.infinit.gateway.itemSubscribe.getUserItemSubscribes","POST"),
	MARK_SUBSCRIBE_READ("com.caogen.infinit.gateway.itemSubscribe.markSubscribeRead","POST"),
	DELETE_SUBSCRIBE("com.caogen.infinit.gateway.itemSubscribe.delItemSubscribe","POST"),
	CHECK_NEW_CAR("com.caogen.infinit.gateway.itemSubscribe.haveNewOnShelvesCar","POST"),
	POP_DIALOG("com.chedaoshanqian.api.biz.user.popupActivityDialog","GET"), //弹出对话框活动
	/**
	 * The semicolon after the last constant ends the constant list so that fields and the
	 * constructor can follow. A constant appended at the end needs the semicolon moved onto it,
	 * and it should keep the trailing-comment style above.
	 */
	GET_INVITE_URL("com.chedaoshanqian.api.biz.user.getShareUrl","POST"); //获取分享地址

	/**
	 * Set only in the constructor and never reassigned in this enum, so each constant keeps its
	 * declared API name for the life of the class.
	 */
	private String apiName;
	/**
	 * Upper-case verb string, "GET" or "POST" for every constant here. It is neither validated nor
	 * normalised, so a new constant with a typo such as "Post" would be stored as written.
	 */
	private String apiMethod;

	/**
	 * Runs once per constant during enum initialisation. Enum constructors are private whether or
	 * not the modifier is written, so no code outside the constant list can create a pair.
	 * Arguments are stored without checks.
	 */
	private HTTP_REQUEST(String apiName, String apiMethod) {
		this.apiName = apiName;
		this.apiMethod = apiMethod;
	}

	/**
	 * Returns the stored dotted name unchanged; for CHOOSE_CITY it is the string ending in
	 * getFirstLetterCities.
	 */
	public String getApiName() {
		return apiName;
	}

	/**
	 * Returns the verb exactly as declared; for example, QUERY_VIN gives "GET" and FEEDBACK gives
	 * "POST".
	 */
	public String getApiMethod() {
		return apiMethod;
	}
}
