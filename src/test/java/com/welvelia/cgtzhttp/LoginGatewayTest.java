/*
 * Logs in through OkHttpUtils.postAsync against the server inherited from ServerTest, with app as
 * context: a code request and then a login with the code the server kept, a wrong code whose error
 * goes to ErrorUtil, and a token no login made. Every request goes through call, which waits until
 * Reply holds a bean, an exception or a failure marker.
 */
package com.welvelia.cgtzhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.LoginGsonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.welvelia.cgtzhttp.callback.ModelCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Call;

/**
 * Logging in through the http library against the replacement server, as LoginAtyNew does.
 */
public class LoginGatewayTest extends ServerTest {

    private static final String PHONE = "13912345678";

    @Test
    public void loginWithSmsCodeComesBackParsed() throws Exception {
        GetCodeGsonBean sent = call(HTTP_REQUEST.GET_VERIFYCODE, new JSONObject().put("phone", PHONE), new Reply<GetCodeGsonBean>() {});
        assertEquals(1, sent.getSuccess());

        // server.accounts keeps the last code sent to each phone, so the test can log in without
        // reading an SMS.
        LoginGsonBean login = call(HTTP_REQUEST.LOGIN, new JSONObject().put("phone", PHONE)
                .put("verifyCode", server.accounts.smsCode(PHONE)), new Reply<LoginGsonBean>() {});

        assertEquals(1, login.getSuccess());
        assertEquals(PHONE, login.getData().getPhone());
        assertFalse(login.getData().getToken().isEmpty());
    }

    @Test
    public void wrongSmsCodeIsRefusedWithAMessage() throws Exception {
        call(HTTP_REQUEST.GET_VERIFYCODE, new JSONObject().put("phone", PHONE), new Reply<GetCodeGsonBean>() {});
        // Any code other than the issued one will do: 0000, or 1111 when 0000 happens to be the
        // issued code.
        String wrong = server.accounts.smsCode(PHONE).equals("0000") ? "1111" : "0000";

        LoginGsonBean login = call(HTTP_REQUEST.LOGIN, new JSONObject().put("phone", PHONE).put("verifyCode", wrong), new Reply<LoginGsonBean>() {});

        assertEquals(0, login.getSuccess());
        ErrorUtil.dealError(app, login.getErrorCode(), login.getErrorMessage());
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTokenIsReportedAsTokenInvalid() throws Exception {
        // A token no login produced must be refused as unknown (TOKEN_INVALID), not as expired.
        SharedPreferencesUtil.saveData(app, "TOKEN", "unknown");

        LoginGsonBean info = call(HTTP_REQUEST.GET_USERINFO, new JSONObject(), new Reply<LoginGsonBean>() {});

        assertEquals(0, info.getSuccess());
        assertEquals(ErrorUtil.TOKEN_INVALID, info.getErrorCode());
    }

    /**
     * Posts one call the way the screens do and waits (bounded) for its bean on the main looper.
     */
    @SuppressWarnings("unchecked")
    private <T> T call(HTTP_REQUEST api, JSONObject json, Reply<T> reply) throws Exception {
        // postAsync returns at once; the answer reaches reply later, hence the wait.
        OkHttpUtils.getInstance().postAsync(api.getApiName(), "2", api.getApiMethod(), json, reply);
        waitFor(() -> reply.result != null);
        // A String can only come from onFailure and an Exception from onError; anything else came
        // from onSuccess.
        if (reply.result instanceof Exception || reply.result instanceof String) {
            throw new AssertionError("no bean came back: " + reply.result);
        }
        return (T) reply.result;
    }

    /**
     * Keeps what reached the callback. Used as new Reply<Bean>() {}, so ModelCallBack reads Bean.
     */
    private abstract static class Reply<T> extends ModelCallBack<T> {
        /**
         * Stays null until a callback runs; call's wait depends on that.
         */
        Object result;

        @Override
        public void onSuccess(T response) {
            result = response;
        }

        @Override
        public void onFailure() {
            result = "unparsed answer";
        }

        @Override
        public void onError(Call call, Exception e) {
            result = e;
        }
    }
}
