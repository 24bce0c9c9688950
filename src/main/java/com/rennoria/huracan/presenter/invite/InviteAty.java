/*
 * Invitation screen. It shows a headline with part of the text in a highlight color, fetches the
 * invitation link from the server, and lets the user share that link to WeChat friends, WeChat
 * Moments or QQ through a bottom dialog. The link arrives asynchronously in the url field, so a
 * share started before a successful response sends whatever url holds then, which is null at
 * first. initLogic wires the back button, the share icon, the invite button and the rules link;
 * the share icon and the invite button open the same dialog instance, which is created once and
 * reused.
 */
package com.rennoria.huracan.presenter.invite;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 邀请有礼
 */
public class InviteAty extends BaseActivity {


    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout shareLayout;
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.text_content)
    TextView textContent;
    @Bind(R.id.text_invite)
    TextView inviteBtn;
    @Bind(R.id.text_invite_rule)
    TextView inviteRule;

    /**
     * initContent colors the characters from index 8 up to 11 exclusive, so any new text must keep
     * at least 11 characters or setSpan throws.
     */
    private String inviteText="邀请车商同行 得50元现金券";
    /**
     * Created on the first share request and reused for every later one.
     */
    private ShareInviteDialog inviteDialog;
    /**
     * Invitation link; it is set only when getInviteUrl gets a success code of 1 and stays null
     * until then.
     */
    private String url;
    private String ImgUrl="https://img.tradecar.example/car/e0694bccaa594be692383c5a944eff3f.png";

    public InviteAty() {
        super(R.layout.activity_invite);
    }

    @Override
    protected void initHead() {
        // The share handlers call ShareSDK.getPlatform, which needs this initialization to have
        // run.
        ShareSDK.initSDK(this);
        WindowsConroller.setTranslucentWindows(this);
        userBack.setVisibility(View.VISIBLE);
        centerText.setText("邀请有礼");
        shareLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContent() {
        SpannableString styledText = new SpannableString(inviteText);
        // With the default text, start 8 and end 11 cover indices 8, 9 and 10. The exclusive flags
        // keep text inserted at either edge uncolored.
        styledText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.c)),8, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textContent.setText(styledText);
        // The screen stays usable while the request runs, so url may still be null when the user
        // taps share.
        getInviteUrl();
    }

    private void getInviteUrl(){
        JSONObject jsonObject = new JSONObject();
        // Posts an empty JSON body to the endpoint named by GET_INVITE_URL. The response is parsed
        // into a CommonBean and handled by the callbacks below.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_INVITE_URL.getApiName(), "2", HTTP_REQUEST.GET_INVITE_URL.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean bean) {
                // A success flag other than 1 leaves url unchanged and shows no message.
                if(bean.getSuccess()==1){
                    url=bean.getData();
                }
            }

            // Failures and errors show a short message, and url keeps its previous
            // value.
            @Override
            public void onFailure() {
                Toast.makeText(InviteAty.this, "获取邀请链接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(InviteAty.this, "获取邀请链接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initLogic() {
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInviteDialog();
            }
        });

        inviteRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InviteAty.this, ComWebActivity.class);
                // The two extras carry the page address and the title that the web screen
                // displays.
                intent.putExtra("INTENT_KEY_HTML_URL","https://business.tradecar.example/activity/yq_rule.html");
                intent.putExtra("INTENT_KEY_HTML_TITLE","邀请规则");
                startActivity(intent);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInviteDialog();
            }
        });
    }

    /**
     * Listeners are attached again on every call and replace those on the reused dialog. Each
     * handler builds platform parameters, checks that the client app is installed, then either
     * shares or shows a toast, and finally dismisses the dialog.
     */
    private void showInviteDialog(){
        if(inviteDialog==null){
            inviteDialog=new ShareInviteDialog(mContext);
        }
        inviteDialog.setOnShareFriClickListener(new ShareInviteDialog.OnShareFriClickListener() {
            @Override
            public void onClick() {
                Wechat.ShareParams sp = new Wechat.ShareParams();
                //微信好友
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("我邀请你一起加入二手车同行圈");
                sp.setText("易达——二手车交易神器，跟我一起拿百元新人好礼，4S查询仅需0元！");
                sp.setImageUrl(ImgUrl);
                sp.setUrl(url);
                // isClientValid reports whether the WeChat client is present. If it is not,
                // nothing is shared and a toast appears instead.
                Platform wechat = ShareSDK.getPlatform(InviteAty.this, Wechat.NAME);
                if (wechat.isClientValid()) {
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // Only completed shares are reported through TCAgent; errors and
                            // cancels are ignored.
                            TCAgent.onEvent(mContext,"分享成功","分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    // The listener is set before share so that the asynchronous result reaches it.
                    wechat.share(sp);
                } else {
                    Toast.makeText(InviteAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not the client was found, so the dialog always closes after a
                // tap.
                inviteDialog.dismiss();
            }
        });

        inviteDialog.setOnShareCirClickListener(new ShareInviteDialog.OnShareCirClickListener() {
            @Override
            public void onClick() {
                // Same flow as the friend share, but aimed at WeChat Moments, with one string used
                // as both title and text.
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                //朋友圈
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("我用易达做二手车生意，邀你一起加入车商群，新人领100元最后2天");
                sp.setText("我用易达做二手车生意，邀你一起加入车商群，新人领100元最后2天");
                sp.setImageUrl(ImgUrl);
                sp.setUrl(url);
                Platform wechat = ShareSDK.getPlatform(InviteAty.this, WechatMoments.NAME);
                if (wechat.isClientValid()) {
                    wechat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            TCAgent.onEvent(mContext,"分享成功","分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    wechat.share(sp);
                } else {
                    Toast.makeText(InviteAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                }
                inviteDialog.dismiss();
            }
        });

        inviteDialog.setOnShareQQClickListener(new ShareInviteDialog.OnShareQQClickListener() {
            @Override
            public void onClick() {
                // QQ parameters set no share type and pass the link through setTitleUrl rather
                // than setUrl.
                QQ.ShareParams sp = new QQ.ShareParams();
                //QQ好友
                sp.setTitle("我邀请你一起加入二手车同行圈 ");
                sp.setText("易达——二手车交易神器，跟我一起拿百元新人好礼，4S查询仅需0元！");
                if(ImgUrl!=null&&ImgUrl.contains("https://")){
                    ImgUrl=ImgUrl.replace("https://","http://");
                }
                sp.setImageUrl(ImgUrl);
                sp.setTitleUrl(url);
                Platform qq = ShareSDK.getPlatform(InviteAty.this, QQ.NAME);
                if (qq.isClientValid()) {
                    qq.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            TCAgent.onEvent(mContext,"分享成功","分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    qq.share(sp);
                } else {
                    Toast.makeText(InviteAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                }
                inviteDialog.dismiss();
            }
        });

        // On the first call, show triggers the dialog's onCreate, which binds its tiles to the
        // listeners set above.
        inviteDialog.show();
    }
}
