/*
 * Runs the app's main screen: a five-button radio bar switches among five fragments through
 * FragmentTabAdapter, and resetTabBtn repaints the tab icons, text colors and status bar for
 * whichever tab is chosen. Each onResume starts a chain of asynchronous requests: getUserInfo
 * stores userId and shopId, then, unless this is the first run, isForeground checks the process
 * state and calls isPopDialog, which either shows a coupon dialog or moves on to isGetPoints or
 * createShop. The fields fromLogin, isFirstRun, userId and shopId carry state between these
 * callbacks. EventBus events from other screens switch tabs or reveal the hidden tab bar, and a
 * second back press within two seconds exits.
 */
package com.rennoria.huracan.presenter.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.app.MyApplication;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.AdvBean;
import com.rennoria.huracan.data.bean.DialogBean;
import com.rennoria.huracan.data.bean.LoginGsonBean;
import com.rennoria.huracan.data.bean.LoginPointsBean;
import com.rennoria.huracan.data.bean.LongDataGsonBean;
import com.rennoria.huracan.data.bean.ShopGsonBean;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.data.event.EventCarManagerBean;
import com.rennoria.huracan.data.event.EventMessageBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.CouponDialog;
import com.rennoria.huracan.presenter.shop.SelectShopDialog;
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.PointsDialog;
import com.rennoria.utils.DeviceInfo;
import com.rennoria.utils.FragmentTabAdapter;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IndexChooseListener so the home fragment can ask this activity to jump to another tab
 * through choose.
 */
public class MainAty extends BaseActivity implements IndexFragNew.IndexChooseListener{
    @Bind(R.id.radiogroup_main) RadioGroup radioGroup;
    @Bind(R.id.main_line) View shadowLine;
    @Bind(R.id.index_radiobutton) RadioButton indexRadioButton;
    @Bind(R.id.source_radiobutton) RadioButton sourceRadioButton;
    @Bind(R.id.manager_radiobutton) RadioButton managerRadioButton;
    @Bind(R.id.appoint_radiobutton) RadioButton appointRadioButton;
    @Bind(R.id.my_radiobutton) RadioButton myRadioButton;
    /**
     * Read from the launching intent in initHead and passed to the home fragment as an argument;
     * cleared when the create-shop prompt or the coupon dialog is shown, so later calls to
     * createShop only log.
     */
    private boolean fromLogin;
    private FragmentTabAdapter fragmentTabAdapter;
    private IndexFragNew indexFrag;
    private FragmentManager fragmentManager;
    private ImageView issueCar;
    /**
     * Defaults to true when the preference is missing; while true, the tab bar stays hidden and
     * getUserInfo skips the foreground check and every dialog after it. Only the EVENT_GUIDE event
     * clears it, and only in memory.
     */
    private boolean isFirstRun;
    /**
     * Built with the activity on the main thread, so the delayed reset in onBackPress runs there
     * too.
     */
    protected final Handler handler = new Handler();
    /**
     * Set by the first back press and cleared by the handler two seconds later; the second press
     * exits only while it is still true.
     */
    protected volatile boolean backPressed = false;
    private PointsDialog pointsDialog;
    private String category="";
    private SelectShopDialog selectShop;
    private CouponDialog couponDialog;
    private AdvBean.DataBean advInfo;
    /**
     * userId and shopId are filled by getUserInfo before it calls isForeground, so the dialog
     * callbacks read values from the latest user refresh; null means the server sent none.
     */
    private Long userId;
    private Long shopId;
    private List<ShopVO> shopList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    public MainAty() {
        super(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //返回到mainAty，开启透明状态栏
        WindowsConroller.setTranslucentWindows(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On recreation the fragment manager restores its fragments itself, so adding here again
        // would stack a second home fragment over the restored one.
        if(savedInstanceState==null){
            transaction.add(R.id.mainContent,indexFrag).commit();
        }

        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initHead() {
        fromLogin=getIntent().getBooleanExtra("fromLogin",false);
        // Hides the tab bar and its shadow line until the guide finishes and EVENT_GUIDE makes
        // them visible again.
        isFirstRun= (boolean) SharedPreferencesUtil.getData(mContext,"isFirstRun",true);
        //判断是否是第一次进入、
        if(isFirstRun){
            radioGroup.setVisibility(View.GONE);
            shadowLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The home fragment asks through this activity, and FragmentActivity hands on only a fragment's
     * own request (a code above 16 bits): a request of the activity goes on to its fragments here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: an activity request with code 5 gives 5 >> 16 = 0 and is passed to every
        // fragment; a fragment's own request such as 0x10005 gives 1 and is skipped here.
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Runs on the main thread because it touches views. On success, EVENT_CAR_TOUTIAO selects the
     * manager tab. On success, EVENT_GUIDE refreshes user data and reveals the tab bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarManagerBean messageBean){


        if (messageBean.getCode() == DefaultConfig.EVENT_CAR_TOUTIAO) {
            if (messageBean.isSuccess()){

                managerRadioButton.setChecked(true);
            }
        } else if (messageBean.getCode() == DefaultConfig.EVENT_GUIDE) {
            if (messageBean.isSuccess()){
                // The refresh answers asynchronously, and isFirstRun is cleared on the next line,
                // so a response that arrives after this handler goes on past the first-run check
                // into the foreground check and dialogs.
                getUserInfo();
                isFirstRun=false;
                radioGroup.setVisibility(View.VISIBLE);
                shadowLine.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * @description  判断当前用户是否有店铺
     */
    private void createShop() {

        JSONObject jsonObject = new JSONObject();

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(),
                "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod(), jsonObject, new ModelCallBack<LongDataGsonBean>() {


            @Override
            public void onSuccess(LongDataGsonBean longDataGsonBean) {
                //data为null：没有店铺,data有值：有店铺
                if (longDataGsonBean.getData()==null){
                    // Null data means the user has no shop; the prompt appears only if this launch
                    // also came from login, and fromLogin is cleared first so a repeated call
                    // shows nothing.
                    if (fromLogin) {
                        fromLogin=false;
                        final CustomDialog shopDialog = new CustomDialog(mContext);
                        shopDialog.setCanceledOnTouchOutside(true);
                        shopDialog.setCancelable(true);
                        shopDialog.setTitleText("提示");
                        shopDialog.setContentText("成为千万级车商，从创建店铺开始");

                        shopDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                        shopDialog.setLeftTextColor(getResources().getColor(R.color.base));
                        shopDialog.setRightText("创建店铺");
                        shopDialog.setRightTextColor(getResources().getColor(R.color.base));
                        shopDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {

                                Intent intent = new Intent(MainAty.this, ShopEstablishAty.class);
                                // These extras tell the shop screen that the user has no shop yet
                                // and that it was opened from the home screen.
                                intent.putExtra("isUserHasShop", false);
                                intent.putExtra("fromCarShow", false);
                                intent.putExtra("fromIndex", true);
                                startActivity(intent);
                                overridePendingTransition(R.anim.in_from_buttom_layout,R.anim.no_move);
                                customDialog.dismiss();
                            }
                        });
                        shopDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {

                                customDialog.dismiss();
                            }
                        });
                        shopDialog.show();
                    }

                    LogUtil.d("-------没有店铺---------");
                }else {
                    LogUtil.d("-------有店铺---------");
                }

            }

            // Failures and errors are not reported or retried, so the chain simply stops at this
            // step.
            @Override
            public void onFailure() {
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any screen, such as the shop creation screen,
        // repeats the whole refresh and dialog chain.
        getUserInfo();

    }

    /**
     * 判断app是否处于前台
     */

    public boolean isForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the entry whose process name equals this app's package is considered; if none
            // matches, the method returns false without writing the preference.
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    LogUtil.d("处于后台" + appProcess.processName);
                    SharedPreferencesUtil.saveData(mContext,"isAppForeground",false);
                    return false;
                } else {
                    // Being in the foreground is what starts the dialog chain, and it happens
                    // before true is returned.
                    isPopDialog();
                    SharedPreferencesUtil.saveData(mContext,"isAppForeground",true);
                    LogUtil.d("处于前台" + appProcess.processName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否要拉起首页弹窗
     */
    private void isPopDialog() {
        JSONObject jsonObject = new JSONObject();
        // The request body is an empty JSON object; the server decides from the session alone
        // whether a popup is due.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.POP_DIALOG.getApiName(),
                "2", HTTP_REQUEST.POP_DIALOG.getApiMethod(), jsonObject, new ModelCallBack<DialogBean>() {
            @Override
            public void onSuccess(DialogBean dialogBean) {
                int success = dialogBean.getSuccess();
                if (success == 1) {
                    boolean isPop = dialogBean.isData();
                    LogUtil.d("-------是否要弹窗-------"+isPop);
                    if (isPop){
                        // The coupon dialog is created once and reused, and its click listener is
                        // replaced on each call so it always refers to the current activity.
                        if (couponDialog==null){
                            couponDialog = new CouponDialog(mContext);
                        }
                        couponDialog.set0ClickListener(new CouponDialog.OnGetClickListener() {
                            @Override
                            public void onGet() {

                                //点击红包弹窗跳转领取优惠券界面
                                Intent mIntent = new Intent();
                                mIntent.putExtra("INTENT_KEY_HTML_TITLE", "领取优惠券");
                                String clauseUrl="http://share.app.example/activity/cash100.html"+"?activityId="+ 23;
                                mIntent.putExtra("INTENT_KEY_HTML_URL",clauseUrl);
                                mIntent.setClass(MainAty.this, ComWebActivity.class);
                                startActivity(mIntent);

                                couponDialog.dismiss();
                            }
                        });
                        // Clearing fromLogin here means a later pass that reaches createShop will
                        // not show the create-shop prompt on top of the coupon flow.
                        fromLogin=false;

                        couponDialog.show();
                        // Still sends the points request, but with isPop true its callback only
                        // posts EVENT_POINT and shows no points dialog over the coupon dialog.
                        isGetPoints(true);
                    }else {
                       // With no coupon, a user who has a shop goes on to the points check, while
                       // a user without one goes to createShop, which never calls isGetPoints.
                       if(shopId!=null){
                           isGetPoints(false);
                       }else {
                           createShop();
                       }
                    }
                } else {
                    // Any success value other than 1 goes to ErrorUtil with the server's error
                    // code and message.
                    ErrorUtil.dealError(mContext, dialogBean.getErrorCode(), dialogBean.getErrorMessage());
                }
            }
            @Override
            public void onFailure() {
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });

    }


    /**
     * 第一次进入app送积分
     */
    private void isGetPoints(final boolean isPop) {
        JSONObject jsonObject = new JSONObject();

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.FIRST_LOGIN_GET_POINTS.getApiName(),
                "2", HTTP_REQUEST.FIRST_LOGIN_GET_POINTS.getApiMethod(), jsonObject, new ModelCallBack<LoginPointsBean>() {
            @Override
            public void onSuccess(LoginPointsBean pointsBean) {
                int success = pointsBean.getSuccess();
                if (success == 1) {
                    // The points dialog is shown only on the non-coupon path and only when the
                    // server returns a nonzero count and a user ID is known; for example, data 0
                    // only logs.
                    if(!isPop){
                        int data = pointsBean.getData();
                        LogUtil.d("----data----"+data+"----userid-----"+String.valueOf(userId));
                        if(data!=0&&userId!=null){
                            if(pointsDialog==null){
                                pointsDialog=new PointsDialog(mContext);
                            }

                            pointsDialog.show();
                            LogUtil.d("-------积分弹窗-------");
                        }else {
                            LogUtil.d("-------没有积分弹窗-------");
                        }
                    }
                    // Posted on every successful response, whether or not a dialog was shown, so
                    // other subscribers can refresh points.
                    EventBus.getDefault().post(new EventCarManagerBean(DefaultConfig.EVENT_POINT, true));
                } else {
                    ErrorUtil.dealError(mContext, pointsBean.getErrorCode(), pointsBean.getErrorMessage());
                }
            }
            @Override
            public void onFailure() {
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessageBean bean){

        if (bean.getCode() == DefaultConfig.MODIFY_SUCCESS) {
            if (bean.isSuccess()) {
            }

        }
    }

    @Override
    protected void initContent() {
        indexFrag=new IndexFragNew();
        // Fragments are added in the same order as the five radio buttons, and this list order is
        // what FragmentTabAdapter receives.
        fragmentList.add(indexFrag);
        fragmentList.add(new SourceMagFrag());
        fragmentList.add(new CarNewsFrag());
        fragmentList.add(new ShopFrag());
        fragmentList.add(new MyFrag2());
        //fromLogin传递到indexFragNew
        Bundle args=new Bundle();
        // The home fragment gets fromLogin through its arguments because it is set before the
        // fragment is attached.
        args.putBoolean("fromLogin",fromLogin);
        indexFrag.setArguments(args);
        // Lets the home fragment call choose to switch tabs.
        indexFrag.setIndexChooseListener(this);
        fragmentTabAdapter = new FragmentTabAdapter(this,fragmentList,R.id.mainContent, radioGroup);
        fragmentTabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {

            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                switch (checkedId){
                    case R.id.index_radiobutton:
                        resetTabBtn(true,false,false,false,false);
                        break;
                    case R.id.source_radiobutton:
                        resetTabBtn(false,true,false,false,false);
                        break;
                    case R.id.manager_radiobutton:
                        resetTabBtn(false,false,true,false,false);
                        break;
                    case R.id.appoint_radiobutton:
                        resetTabBtn(false,false,false,true,false);
                        break;
                    case R.id.my_radiobutton:
                        resetTabBtn(false,false,false,false,true);
                        break;
                }

            }
        });
        // Paints the initial state with the home tab highlighted.
        resetTabBtn(true,false,false,false,false);
    }
    /**
     * Paints all five tabs in their off colors and icons first, then highlights the first true
     * flag in the order index, source, manager, appoint, mine, but only when every other flag is
     * false. Example: (true, true, false, false, false) enters the index branch, fails its inner
     * check and leaves all five off; all false also leaves all off with the status bar mode
     * unchanged.
     */
    protected void resetTabBtn(boolean index,boolean source,boolean manager,boolean appoint,boolean mine) {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Also refreshes the inherited screenWidth and screenHeight on every call.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        indexRadioButton.setTextColor(getResources().getColor(R.color.m));
        Drawable indexImage=getResources().getDrawable(R.mipmap.shouye_off);
        indexRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,indexImage,null,null);

        sourceRadioButton.setTextColor(getResources().getColor(R.color.m));
        Drawable sourceImage=getResources().getDrawable(R.mipmap.cheyuan_off);
        sourceRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,sourceImage,null,null);

        managerRadioButton.setTextColor(getResources().getColor(R.color.m));
        Drawable managerImage=getResources().getDrawable(R.mipmap.toutiao_off);
        managerRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,managerImage,null,null);

        appointRadioButton.setTextColor(getResources().getColor(R.color.m));
        Drawable appointImage=getResources().getDrawable(R.mipmap.dianpu_off);
        appointRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,appointImage,null,null);


        myRadioButton.setTextColor(getResources().getColor(R.color.m));
        Drawable myImage=getResources().getDrawable(R.mipmap.wode_off);
        myRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,myImage,null,null);


        if(index){
            if(!source&&!manager&&!appoint&&!mine){

                indexRadioButton.setTextColor(getResources().getColor(R.color.base));
                Drawable indexImage2=getResources().getDrawable(R.mipmap.shouye_on);
                indexRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,indexImage2,null,null);
                // The status bar dark mode is switched on for the source and manager tabs and off
                // for the home, appoint and mine tabs.
                DeviceInfo.setMiuiStatusBarDarkMode(this,false);
            }

        }else if(source){
            if(!index&&!manager&&!appoint&&!mine){


                sourceRadioButton.setTextColor(getResources().getColor(R.color.base));
                Drawable sourceImage2=getResources().getDrawable(R.mipmap.cheyuan_on);
                sourceRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,sourceImage2,null,null);
                DeviceInfo.setMiuiStatusBarDarkMode(this,true);


            }
        }else if(manager){
            if(!index&&!source&&!appoint&&!mine){

                managerRadioButton.setTextColor(getResources().getColor(R.color.base));
                Drawable managerImage2=getResources().getDrawable(R.mipmap.toutiao_on);
                managerRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,managerImage2,null,null);
                DeviceInfo.setMiuiStatusBarDarkMode(this,true);

            }

        }else if(appoint){
            if(!index&&!source&&!manager&&!mine){

                appointRadioButton.setTextColor(getResources().getColor(R.color.base));
                Drawable appointImage2=getResources().getDrawable(R.mipmap.dianpu_on);
                appointRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,appointImage2,null,null);
                DeviceInfo.setMiuiStatusBarDarkMode(this,false);

            }

        }else if(mine){
            if(!index&&!source&&!manager&&!appoint){

                myRadioButton.setTextColor(getResources().getColor(R.color.base));
                Drawable myImage2=getResources().getDrawable(R.mipmap.wode_on);
                myRadioButton.setCompoundDrawablesWithIntrinsicBounds(null,myImage2,null,null);
                DeviceInfo.setMiuiStatusBarDarkMode(this,false);
            }

        }
    }

    @Override
    protected void initLogic() {

    }

    //刷新用户数据
    private void getUserInfo() {
        JSONObject jsonObject = new JSONObject();

        // Sends an empty JSON body, so the user is identified by the session alone.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_USERINFO.getApiName(),
                "4", HTTP_REQUEST.GET_USERINFO.getApiMethod(), jsonObject, new ModelCallBack<LoginGsonBean>() {
            @Override
            public void onSuccess(LoginGsonBean loginBean) {

                if (loginBean.getSuccess() == 1) {

                    // With null data nothing is stored and the chain ends without checking the
                    // shop or foreground state.
                    if (loginBean.getData()!=null){

                        //获取用户ID
                        CommCache.saveUserInfo(mContext, loginBean.getData());
                        // Both IDs are assigned before the calls below, which is what lets the
                        // popup and points callbacks see them.
                        userId=loginBean.getData().getUserId();
                        shopId=loginBean.getData().getShopId();

                        if (shopId!=null){
                            // The shop request runs alongside the foreground check and affects
                            // only the saved shop phone.
                            getShopInfo(shopId);
                        }
                        if(!isFirstRun){
                            isForeground(mContext);
                        }


                    }



                } else {
                    ErrorUtil.dealError(mContext, loginBean.getErrorCode(), loginBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });

    }

    private void getShopInfo(Long shopId) {

        JSONObject jsonObject = new JSONObject();

        try {
            // If put throws, the trace is printed and the request is still sent.
            jsonObject.put("shopId",shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiName(),
                "2", HTTP_REQUEST.GET_SHOP_BY_SHOPID.getApiMethod(), jsonObject, new ModelCallBack<ShopGsonBean>() {
            @Override
            public void onSuccess(ShopGsonBean shopBean) {

                if (shopBean.getSuccess() == 1) {

                    if (shopBean.getData()!=null){

                        // A null phone leaves any previously saved phone in place.
                        if (shopBean.getData().getPhone()!=null){
                            //保存店铺电话
                            SharedPreferencesUtil.saveData(mContext,"currentShopPhone",shopBean.getData().getPhone());
                        }


                    }

                } else {
                    ErrorUtil.dealError(mContext, shopBean.getErrorCode(), shopBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }


    @Override
    public void onBackPress() {
        // Example: a press at 0 s shows the hint; a second press at 1.5 s exits, while one at 2.5
        // s finds the flag cleared and shows the hint again.
        if (backPressed) {
            // Records an exit event with the TCAgent analytics library before leaving.
            TCAgent.onEvent(mContext,"退出车到山前商家版","退出车到山前商家版");
            SharedPreferencesUtil.saveData(mContext,"isAppForeground",false);
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            // Ends the program through the application object, then opens the home screen so the
            // user lands on the launcher.
            MyApplication.getApplicationInstance().finishProgram();
            startActivity(home);
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            backPressed = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);

        }
    }

    @Override
    public void choose(int index) {
        // Index 1 selects the source tab, 2 the manager tab and 3 the appoint tab; any other
        // value, including 0, does nothing. Each case repaints the tabs and checks the matching
        // button so the radio bar agrees with the request.
        if(index==1){
            resetTabBtn(false,true,false,false,false);
            sourceRadioButton.setChecked(true);
        }else if(index==2){
            resetTabBtn(false,false,true,false,false);
            managerRadioButton.setChecked(true);
        }else if(index==3){
            resetTabBtn(false,false,false,true,false);
            appointRadioButton.setChecked(true);
        }
    }
}
