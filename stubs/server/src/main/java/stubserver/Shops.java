/*
 * Keeps shops, members, certifications and banners in memory, in maps keyed by shop id. Shop,
 * certification, banner and member ids are all drawn from one counter, lastId, so they never
 * collide. The user objects from accounts hold a copy of their shop data, so each change to a
 * shop, its members or its certification is followed by refresh or refreshMembers to rewrite those
 * copies. The platform's side of certification has no endpoint: the stub's owner calls review
 * directly.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.BranchAuthEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Shops, their members, certification and ad banners, and the STS credentials for uploads to the
 * object store. The maker of a shop is its boss (branchRole 10); members added with ADD_CLERK are
 * clerks (branchRole 20). A user's current shop is written into the user (shopId, branchName,
 * branchSign, branchRole, authStatus) with the list of the user's shops (branchVOList). A shop id
 * of 0 or none means the caller's current shop.
 * Certification: ADD_BRANCH_INFO and RESUBMIT_BRANCH_INFO put it under review (status 2); the
 * platform's review is review(shopId, approved, notes): 1 approved, or -1 rejected with the note.
 */
public class Shops {

    public static final int BOSS = 10;
    public static final int CLERK = 20;
    public static final int NO_SHOP = 1301;
    public static final int NOT_ALLOWED = 1302;
    public static final int WRONG_STATE = 1303;
    public static final int TOO_MANY = 1304;
    public static final int MAX_BANNERS = 5;
    public static final int MAX_CLERKS = 10;

    private static final String[] SHOP_FIELDS = {"shopName", "shopAddress", "addressDetail", "latitude",
            "longitude", "phone", "notice", "logoUrl", "branchSign"};
    private static final String[] BANNER_FIELDS = {"pictureUrl", "detailUrl", "detailTitle"};

    private final StubServer server;
    private final Accounts accounts;
    private final Map<Long, JSONObject> shops = new LinkedHashMap<>();
    /** Per shop: its members (clerkId, clerkName, clerkPhone, branchRole), the boss first. */
    private final Map<Long, List<JSONObject>> members = new LinkedHashMap<>();
    private final Map<Long, JSONObject> auths = new LinkedHashMap<>();
    private final Map<Long, List<JSONObject>> banners = new LinkedHashMap<>();
    private long lastId;

    Shops(StubServer server) {
        this.server = server;
        accounts = server.accounts;
        server.api(HTTP_REQUEST.GET_TOKEN.getApiName(), this::stsToken);
        server.api(HTTP_REQUEST.ADD_SHOP.getApiName(), this::addShop);
        server.api(HTTP_REQUEST.MODIFY_SHOP.getApiName(), this::modifyShop);
        server.api(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), call -> accounts.user(call).getLong("shopId"));
        server.api(HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiName(), call -> shopVO(shop(call, "shopId")));
        server.api(HTTP_REQUEST.GET_SHOP_LIST.getApiName(), this::shopList);
        server.api(HTTP_REQUEST.SWITCH_SHOP.getApiName(), this::switchShop);
        server.api(HTTP_REQUEST.QUERY_BRANCH_INFO.getApiName(), this::queryAuth);
        server.api(HTTP_REQUEST.ADD_BRANCH_INFO.getApiName(), this::addAuth);
        server.api(HTTP_REQUEST.RESUBMIT_BRANCH_INFO.getApiName(), this::resubmitAuth);
        server.api(HTTP_REQUEST.GET_SHOP_BANNERS.getApiName(), call -> banners.get(shop(call, "shopId").getLong("shopId")));
        server.api(HTTP_REQUEST.ADD_SHOP_BANNER.getApiName(), this::addBanner);
        server.api(HTTP_REQUEST.UPDATE_SHOP_BANNER.getApiName(), this::updateBanner);
        server.api(HTTP_REQUEST.DELETE_SHOP_BANNER.getApiName(), this::deleteBanner);
        server.api(HTTP_REQUEST.GET_CLERK_BY_SHOPID.getApiName(), this::clerks);
        server.api(HTTP_REQUEST.ADD_CLERK.getApiName(), this::addClerk);
        server.api(HTTP_REQUEST.MODIFY_CLERK.getApiName(), this::modifyClerk);
        server.api(HTTP_REQUEST.DELETE_CLERK.getApiName(), this::deleteClerk);
    }

    /**
     * The platform's review of shopId's certification under review: approved, or rejected with notes;
     * a notice tells the boss.
     */
    public void review(long shopId, boolean approved, String notes) {
        JSONObject auth = auths.get(shopId);
        auth.put("status", (approved ? BranchAuthEnum.AUTHENTICATED : BranchAuthEnum.AUTHENTICATE_FAILED).getStatus());
        auth.put("notes", approved ? null : notes);
        refreshMembers(shopId);
        server.notices.add(accounts.userOf(members.get(shopId).get(0).getString("clerkPhone")), Notices.SYSTEM,
                approved ? "认证通过" : "认证未通过", approved ? "您的店铺认证已通过" : "您的店铺认证未通过：" + notes, 40, shopId);
    }

    /** Temporary credentials for one upload session to the object store. */
    private Object stsToken(StubServer.Call call) throws StubServer.ApiError {
        accounts.user(call);
        JSONObject data = new JSONObject();
        // These are random strings shaped like STS credentials, and no credential service issues
        // them. An upload signed with them would be refused by a real object store.
        data.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        data.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        data.put("securityToken", UUID.randomUUID().toString());
        return data;
    }

    private Object addShop(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = accounts.user(call);
        JSONObject shop = new JSONObject();
        for (String field : SHOP_FIELDS) {
            shop.put(field, field.equals("notice") || field.equals("branchSign") || field.equals("logoUrl")
                    ? call.body.getString(field) : call.need(field));
        }
        long shopId = ++lastId;
        shop.put("shopId", shopId);
        shop.put("evaluation", 5);
        shops.put(shopId, shop);
        banners.put(shopId, new ArrayList<JSONObject>());
        members.put(shopId, new ArrayList<JSONObject>());
        members.get(shopId).add(member(user.getString("userName") == null ? user.getString("phone")
                : user.getString("userName"), user.getString("phone"), BOSS));
        if (user.get("shopId") == null) {
            user.put("shopId", shopId);
        }
        refresh(user);
        return String.valueOf(shopId);
    }

    private Object modifyShop(StubServer.Call call) throws StubServer.ApiError {
        JSONObject shop = shop(call, "shopId");
        boss(call, shop.getLong("shopId"));
        for (String field : SHOP_FIELDS) {
            if (call.body.containsKey(field)) {
                shop.put(field, call.body.getString(field));
            }
        }
        refreshMembers(shop.getLong("shopId"));
        return true;
    }

    private Object shopList(StubServer.Call call) throws StubServer.ApiError {
        return page(call, accounts.user(call).getJSONArray("branchVOList"));
    }

    private Object switchShop(StubServer.Call call) throws StubServer.ApiError {
        JSONObject user = accounts.user(call);
        JSONObject shop = shop(call, "branchId");
        role(user, shop.getLong("shopId"));
        user.put("shopId", shop.getLong("shopId"));
        refresh(user);
        JSONObject session = accounts.signIn(user.getString("phone"));
        JSONObject data = new JSONObject();
        data.put("token", session.remove("token"));
        data.put("days", session.remove("days"));
        data.put("userInfo", session);
        return data;
    }

    private Object queryAuth(StubServer.Call call) throws StubServer.ApiError {
        JSONObject shop = shop(call, "branchId");
        role(accounts.user(call), shop.getLong("shopId"));
        JSONObject auth = auths.get(shop.getLong("shopId"));
        if (auth == null) {
            auth = new JSONObject();
            auth.put("status", BranchAuthEnum.NEED_AUTHENTICATE.getStatus());
        }
        return auth;
    }

    private Object addAuth(StubServer.Call call) throws StubServer.ApiError {
        long shopId = shop(call, "branchId").getLongValue("shopId");
        boss(call, shopId);
        JSONObject auth = auths.get(shopId);
        if (auth != null && auth.getIntValue("status") != BranchAuthEnum.NEED_AUTHENTICATE.getStatus()) {
            throw new StubServer.ApiError(WRONG_STATE, "认证信息已提交，请勿重复提交");
        }
        auth = new JSONObject();
        auth.put("authId", ++lastId);
        auths.put(shopId, auth);
        return submit(call, shopId, auth);
    }

    private Object resubmitAuth(StubServer.Call call) throws StubServer.ApiError {
        long shopId = shop(call, "branchId").getLongValue("shopId");
        boss(call, shopId);
        JSONObject auth = auths.get(shopId);
        if (auth == null || auth.getIntValue("status") != BranchAuthEnum.AUTHENTICATE_FAILED.getStatus() || !call.need("authId").equals(auth.getString("authId"))) {
            throw new StubServer.ApiError(WRONG_STATE, "当前认证状态不能重新提交");
        }
        return submit(call, shopId, auth);
    }

    private Object submit(StubServer.Call call, long shopId, JSONObject auth) throws StubServer.ApiError {
        auth.put("idCardFace", call.need("idCardFace"));
        auth.put("idCardBack", call.need("idCardBack"));
        auth.put("businessLicense", call.need("businessLicense"));
        auth.put("notes", null);
        auth.put("status", BranchAuthEnum.AUTHENTICATING.getStatus());
        refreshMembers(shopId);
        return true;
    }

    private Object addBanner(StubServer.Call call) throws StubServer.ApiError {
        long shopId = shop(call, "shopId").getLongValue("shopId");
        boss(call, shopId);
        if (banners.get(shopId).size() >= MAX_BANNERS) {
            throw new StubServer.ApiError(TOO_MANY, "最多只能添加" + MAX_BANNERS + "个广告");
        }
        JSONObject banner = new JSONObject();
        banner.put("bannerId", ++lastId);
        banner.put("pictureUrl", call.need("pictureUrl"));
        banner.put("detailTitle", call.need("detailTitle"));
        banner.put("detailUrl", call.body.getString("detailUrl"));
        banners.get(shopId).add(banner);
        return String.valueOf(banner.getLong("bannerId"));
    }

    private Object updateBanner(StubServer.Call call) throws StubServer.ApiError {
        JSONObject banner = owned(call, banners, "bannerId", "广告不存在");
        for (String field : BANNER_FIELDS) {
            if (call.body.containsKey(field)) {
                banner.put(field, call.body.getString(field));
            }
        }
        return String.valueOf(banner.getLong("bannerId"));
    }

    private Object deleteBanner(StubServer.Call call) throws StubServer.ApiError {
        JSONObject banner = owned(call, banners, "bannerId", "广告不存在");
        for (List<JSONObject> list : banners.values()) {
            list.remove(banner);
        }
        return null;
    }

    /** The banner or member (of byShop) whose idKey is the body's, in a shop the caller is the boss of. */
    private JSONObject owned(StubServer.Call call, Map<Long, List<JSONObject>> byShop, String idKey, String missing)
            throws StubServer.ApiError {
        long id = Long.parseLong(call.need(idKey));
        for (Map.Entry<Long, List<JSONObject>> shop : byShop.entrySet()) {
            for (JSONObject entry : shop.getValue()) {
                if (entry.getLongValue(idKey) == id) {
                    boss(call, shop.getKey());
                    return entry;
                }
            }
        }
        throw new StubServer.ApiError(NO_SHOP, missing);
    }

    private Object clerks(StubServer.Call call) throws StubServer.ApiError {
        long shopId = shop(call, "shopId").getLongValue("shopId");
        role(accounts.user(call), shopId);
        return page(call, new JSONArray(new ArrayList<Object>(members.get(shopId))));
    }

    private Object addClerk(StubServer.Call call) throws StubServer.ApiError {
        long shopId = shop(call, "shopId").getLongValue("shopId");
        boss(call, shopId);
        String phone = call.need("clerkPhone");
        if (!accounts.takeCode(phone, call.need("verifyCode"))) {
            throw new StubServer.ApiError(Accounts.WRONG_CODE, "验证码错误或已过期");
        }
        List<JSONObject> list = members.get(shopId);
        for (JSONObject member : list) {
            if (member.getString("clerkPhone").equals(phone)) {
                throw new StubServer.ApiError(WRONG_STATE, "该成员已在店铺中");
            }
        }
        if (list.size() > MAX_CLERKS) {
            throw new StubServer.ApiError(TOO_MANY, "最多可以添加" + MAX_CLERKS + "个成员");
        }
        list.add(member(call.need("clerkName"), phone, CLERK));
        refresh(accounts.userOf(phone));
        return null;
    }

    private Object modifyClerk(StubServer.Call call) throws StubServer.ApiError {
        JSONObject clerk = owned(call, members, "clerkId", "成员不存在");
        clerk.put("clerkName", call.need("clerkName"));
        return null;
    }

    private Object deleteClerk(StubServer.Call call) throws StubServer.ApiError {
        JSONObject clerk = owned(call, members, "clerkId", "成员不存在");
        if (clerk.getIntValue("branchRole") == BOSS) {
            throw new StubServer.ApiError(NOT_ALLOWED, "不能删除店主");
        }
        for (List<JSONObject> list : members.values()) {
            list.remove(clerk);
        }
        refresh(accounts.userOf(clerk.getString("clerkPhone")));
        return null;
    }

    private JSONObject member(String name, String phone, int role) {
        JSONObject member = new JSONObject();
        member.put("clerkId", ++lastId);
        member.put("clerkName", name);
        member.put("clerkPhone", phone);
        member.put("branchRole", role);
        return member;
    }

    /** A shop by id, or null. */
    public JSONObject shop(Long shopId) {
        return shops.get(shopId);
    }

    /** The shop named by the body's field, or else the caller's current shop; refused when none. */
    private JSONObject shop(StubServer.Call call, String field) throws StubServer.ApiError {
        long shopId = call.body.getLongValue(field);
        JSONObject shop = shops.get(shopId > 0 ? shopId : accounts.user(call).getLongValue("shopId"));
        if (shop == null) {
            throw new StubServer.ApiError(NO_SHOP, "店铺不存在");
        }
        return shop;
    }

    /** The user's role in shopId, refused when not a member. */
    private int role(JSONObject user, long shopId) throws StubServer.ApiError {
        for (JSONObject member : members.get(shopId)) {
            if (member.getString("clerkPhone").equals(user.getString("phone"))) {
                return member.getIntValue("branchRole");
            }
        }
        throw new StubServer.ApiError(NOT_ALLOWED, "您不是该店铺的成员");
    }

    private void boss(StubServer.Call call, long shopId) throws StubServer.ApiError {
        if (role(accounts.user(call), shopId) != BOSS) {
            throw new StubServer.ApiError(NOT_ALLOWED, "只有店主可以操作");
        }
    }

    /** The ShopVO: the shop's fields with its banners. */
    private JSONObject shopVO(JSONObject shop) {
        JSONObject vo = shop.clone();
        vo.put("banners", banners.get(shop.getLong("shopId")));
        return vo;
    }

    /** One page (pageNum from 1, pageSize) of list as a PageVO: data and totalNum. */
    private static JSONObject page(StubServer.Call call, JSONArray list) {
        int size = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : list.size();
        int from = Math.min(list.size(), Math.max(0, call.body.getIntValue("pageNum") - 1) * size);
        JSONObject page = new JSONObject();
        page.put("data", new JSONArray(list.subList(from, Math.min(list.size(), from + size))));
        page.put("totalNum", list.size());
        return page;
    }

    private void refreshMembers(long shopId) {
        for (JSONObject member : members.get(shopId)) {
            refresh(accounts.userOf(member.getString("clerkPhone")));
        }
    }

    /** Writes into user its shops (branchVOList) and its current shop's fields (none if it left it). */
    private void refresh(JSONObject user) {
        JSONArray list = new JSONArray();
        Integer role = null;
        for (Map.Entry<Long, List<JSONObject>> shop : members.entrySet()) {
            for (JSONObject member : shop.getValue()) {
                if (member.getString("clerkPhone").equals(user.getString("phone"))) {
                    JSONObject vo = shops.get(shop.getKey());
                    JSONObject item = new JSONObject();
                    item.put("branchId", shop.getKey());
                    item.put("branchName", vo.getString("shopName"));
                    item.put("branchLogoUrl", vo.getString("logoUrl"));
                    item.put("branchSigh", vo.getString("branchSign"));
                    item.put("branchRole", member.getIntValue("branchRole"));
                    item.put("bossPhone", shop.getValue().get(0).getString("clerkPhone"));
                    list.add(item);
                    if (shop.getKey().equals(user.getLong("shopId"))) {
                        role = member.getIntValue("branchRole");
                    }
                }
            }
        }
        user.put("branchVOList", list);
        JSONObject shop = role == null ? null : shops.get(user.getLong("shopId"));
        JSONObject auth = shop == null ? null : auths.get(shop.getLong("shopId"));
        user.put("shopId", shop == null ? null : shop.getLong("shopId"));
        user.put("branchName", shop == null ? null : shop.getString("shopName"));
        user.put("branchSign", shop == null ? null : shop.getString("branchSign"));
        user.put("branchRole", role);
        user.put("authStatus", auth == null ? BranchAuthEnum.NEED_AUTHENTICATE.getStatus() : auth.getIntValue("status"));
    }
}
