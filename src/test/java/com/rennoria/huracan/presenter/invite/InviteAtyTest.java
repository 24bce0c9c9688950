/*
 * Drives the invite screen as a signed-in user. The user shares an invite link through WeChat
 * friend, WeChat Moments and QQ, then opens the rules page. The last test checks that a WeChat
 * share is refused when WeChat is not installed.
 */
package com.rennoria.huracan.presenter.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

public class InviteAtyTest extends ServerTest {

    /**
     * Signs in before the activity is built, so the screen starts as that account; settle runs
     * before the caller's first click.
     */
    private InviteAty open() throws Exception {
        signIn("13900000069");
        InviteAty invite = Robolectric.buildActivity(InviteAty.class).setup().get();
        settle();
        return invite;
    }

    @Test
    public void shareInviteLinkAndReadRules() throws Exception {
        // Only these packages count as installed; the second test installs none.
        install("com.tencent.mm", "com.tencent.mobileqq");
        InviteAty invite = open();
        String link = server.baseUrl() + "invite?inviter=" + server.accounts.userOf("13900000069").getLong("userId");
        int[] rows = {R.id.layout_wx_fri, R.id.layout_wx_circle, R.id.layout_qq};
        String[] platforms = {"Wechat", "WechatMoments", "QQ"};
        for (int i = 0; i < rows.length; i++) {
            // The first round opens the share dialog from the invite button and later rounds open
            // it from the toolbar share button, so both must lead to the same dialog rows.
            invite.findViewById(i == 0 ? R.id.text_invite : R.id.layout_carinfo_toolbar_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(rows[i]).performClick();
            assertEquals(platforms[i], ShareSDK.getLastShared().getName());
            // The WeChat platforms carry the link under url and QQ carries it under titleUrl. For
            // example, round 2 (QQ) reads titleUrl. The link ends with the inviter's server-side
            // userId.
            assertEquals(link, ShareSDK.getLastShared().getShareParams().get(i < 2 ? "url" : "titleUrl"));
        }
        invite.findViewById(R.id.text_invite_rule).performClick();
        Intent rules = shadowOf(invite).getNextStartedActivity();
        assertEquals("邀请规则", rules.getStringExtra("INTENT_KEY_HTML_TITLE"));
    }

    @Test
    public void inviteWithoutWechatIsRefused() throws Exception {
        InviteAty invite = open();
        cn.sharesdk.framework.Platform before = ShareSDK.getLastShared();
        invite.findViewById(R.id.text_invite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_wx_circle).performClick();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        // assertSame shows that no share reached the SDK: the last shared platform is still
        // whatever it was before the tap.
        assertSame(before, ShareSDK.getLastShared());
    }
}
