package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennoria.huracan.data.enums.BranchAuthEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Users, SMS codes and login tokens. A phone that asks for a code and logs in with it becomes a user
 * (no shop yet: shopId stays null until a shop is made). Password login works for a user whose
 * password is set: a user sets one with a reset code (RESET_PWD_GET_CODE, then RESET_PWD).
 */
public class Accounts {

    public static final int WRONG_CODE = 1002;
    public static final int WRONG_PASSWORD = 1003;
    /** Unknown and expired token: the two codes the app's ErrorUtil sends back to the login screen. */
    public static final int TOKEN_INVALID = 1005;
    public static final int TOKEN_EXPIRED = 1006;
    public static final int BAD_PHONE = 1007;
    public static final int NO_SUCH_USER = 1008;
    public static final int BAD_PASSWORD = 1009;
    /** Days a token lives (LOGIN's data.days); EXTEND_TOKEN starts them again. */
    public static final int TOKEN_DAYS = 30;
    private static final long DAY = 24L * 3600 * 1000;
    private static final long CODE_LIFE = 5 * 60 * 1000;

    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeDeadlines = new HashMap<>();
    private final Map<String, String> tokenPhones = new HashMap<>();
    private final Map<String, Long> tokenDeadlines = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(StubServer server) {
        server.api("com.chedaoshanqian.api.biz.user.getVerifyCode", this::sendCode);
        server.api("com.chedaoshanqian.gateway.bentley.login", this::login);
        server.api("com.chedaoshanqian.gateway.bentley.loginWithPassword", this::loginWithPassword);
        server.api("com.chedaoshanqian.gateway.bentley.getUserInfo", call -> user(call));
        server.api("com.chedaoshanqian.api.biz.user.getUserInfoAndBranches", call -> user(call));
        server.api("com.chedaoshanqian.gateway.bentley.logout", this::logout);
        server.api("com.chedaoshanqian.api.common.getStsToken", this::extendToken);
        server.api(HTTP_REQUEST.RESET_PWD_GET_CODE.getApiName(), call -> sendCode(known(call)));
        server.api(HTTP_REQUEST.RESET_PWD.getApiName(), this::resetPassword);
    }

    /** The user the call's token belongs to, or a refusal (TOKEN_INVALID). */
    public JSONObject user(StubServer.Call call) throws StubServer.ApiError {
        String phone = tokenPhones.get(call.token);
        if (phone == null) {
            throw new StubServer.ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        if (tokenDeadlines.get(call.token) < System.currentTimeMillis()) {
            throw new StubServer.ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return users.get(phone);
    }

    /** The last SMS code issued to phone (what the user would read on the phone). */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    private Object sendCode(StubServer.Call call) throws StubServer.ApiError {
        String phone = phone(call);
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        codeDeadlines.put(phone, System.currentTimeMillis() + CODE_LIFE);
        System.out.println("SMS phone=" + phone + " code=" + code);
        return true;
    }

    private Object login(StubServer.Call call) throws StubServer.ApiError {
        String phone = phone(call);
        if (!takeCode(phone, call.need("verifyCode"))) {
            throw new StubServer.ApiError(WRONG_CODE, "验证码错误或已过期");
        }
        userOf(phone);
        return session(phone);
    }

    /** Whether code is the live SMS code issued to phone; a right code is used up. */
    public boolean takeCode(String phone, String code) {
        if (!code.equals(codes.get(phone)) || codeDeadlines.get(phone) < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The user of phone, a new one if the phone has none yet (e.g. a clerk added to a shop). */
    public JSONObject userOf(String phone) {
        if (!users.containsKey(phone)) {
            newUser(phone);
        }
        return users.get(phone);
    }

    /** The user with userId, or null. */
    public JSONObject userById(Object userId) {
        for (JSONObject user : users.values()) {
            if (user.get("userId").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private Object loginWithPassword(StubServer.Call call) throws StubServer.ApiError {
        String phone = phone(call);
        String password = call.need("password");
        if (!password.equals(passwords.get(phone))) {
            throw new StubServer.ApiError(WRONG_PASSWORD, "手机号或密码错误");
        }
        return session(phone);
    }

    /** The call itself, when its phone belongs to a user. */
    private StubServer.Call known(StubServer.Call call) throws StubServer.ApiError {
        if (!users.containsKey(phone(call))) {
            throw new StubServer.ApiError(NO_SUCH_USER, "该手机号尚未注册");
        }
        return call;
    }

    private Object resetPassword(StubServer.Call call) throws StubServer.ApiError {
        String phone = phone(known(call));
        String password = call.need("password");
        if (password.length() < 7 || password.length() > 20) {
            throw new StubServer.ApiError(BAD_PASSWORD, "密码长度应为7-20位之间");
        }
        if (!takeCode(phone, call.need("verifyCode"))) {
            throw new StubServer.ApiError(WRONG_CODE, "验证码错误或已过期");
        }
        passwords.put(phone, password);
        return true;
    }

    private Object logout(StubServer.Call call) throws StubServer.ApiError {
        user(call);
        tokenPhones.remove(call.token);
        tokenDeadlines.remove(call.token);
        return null;
    }

    private Object extendToken(StubServer.Call call) throws StubServer.ApiError {
        user(call);
        tokenDeadlines.put(call.token, System.currentTimeMillis() + TOKEN_DAYS * DAY);
        return null;
    }

    private String phone(StubServer.Call call) throws StubServer.ApiError {
        String phone = call.need("phone");
        if (!phone.matches("\\d{11}")) {
            throw new StubServer.ApiError(BAD_PHONE, "手机号格式不正确");
        }
        return phone;
    }

    /** Tests: a session for phone (a new user if needed), as a login with the right code makes it. */
    public JSONObject signIn(String phone) {
        if (!users.containsKey(phone)) {
            newUser(phone);
        }
        return session(phone);
    }

    /** A new token for phone; the answer is the user with token and days (LOGIN and LOGIN_NEW read both). */
    private JSONObject session(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenPhones.put(token, phone);
        tokenDeadlines.put(token, System.currentTimeMillis() + TOKEN_DAYS * DAY);
        JSONObject data = users.get(phone).clone();
        data.put("token", token);
        data.put("days", TOKEN_DAYS);
        return data;
    }

    private void newUser(String phone) {
        JSONObject user = new JSONObject();
        user.put("userId", (long) users.size() + 1);
        user.put("phone", phone);
        user.put("authStatus", BranchAuthEnum.NEED_AUTHENTICATE.getStatus());
        user.put("branchType", 0);
        user.put("branchTotalPoint", 0);
        user.put("couponCount", 0);
        user.put("branchVOList", new JSONArray());
        users.put(phone, user);
    }
}
