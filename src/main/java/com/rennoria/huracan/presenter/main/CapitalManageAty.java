/*
 * Shows a paged, pull-to-refresh list of loan summaries, or a join prompt when the cached user
 * profile does not qualify. initContent reads branch and shop fields from CommCache, wires the
 * SwipeToLoadLayout listeners and fetches page one; each refresh or load-more with a known shop id
 * calls initData, whose callback merges the page into modelAllList and rebuilds MyRecyclerAdapter.
 * onResume re-reads the profile, may look up the shop asynchronously to set isHasShop, and acts on
 * two SharedPreferences flags. setEmptyView and setNoNet switch between list, empty or join prompt
 * and offline view, and the isTip flag they set picks the call dialog's wording.
 */
package com.rennoria.huracan.presenter.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.LoanSummaryGsonBean;
import com.rennoria.huracan.data.bean.LongDataGsonBean;
import com.rennoria.huracan.data.entity.ItemSummaryVO;
import com.rennoria.huracan.data.entity.LoanSummaryVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.data.enums.CapitalStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.capital.ApplyCapitalAty;
import com.rennoria.huracan.presenter.capital.CapitalInfoAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.TimeUtils;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CapitalManageAty extends BaseActivity {
    /**
     * Request code for CapitalInfoAty. onActivityResult checks for it.
     */
    private static final int GO_TO_CAPITALINFO = 1;
    /**
     * Number dialled by callPhone and onRequestPermissionsResult through an ACTION_CALL intent;
     * callPhone writes the same number into the dialog as a separate literal, so both must be
     * changed together.
     */
    private static final String phoneNumber = "400-000-0000";
    /**
     * Request code for the CALL_PHONE permission; onRequestPermissionsResult dials only when this
     * code comes back and passes any other code to the superclass.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.img_toolbar_common_right)
    ImageView rightImage;
    @Bind(R.id.layout_toolbar_my_container)
    RelativeLayout toolBarContainer;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout addLayout;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.text_empty)
    TextView emptyText;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    @Bind(R.id.text_empty_tip)
    TextView emptyTip;
    @Bind(R.id.layout_no_net)
    LinearLayout layoutNoNet;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    /**
     * Created in initContent and reused; every rebuild in this class goes through initData(false)
     * and then appendData, so it never holds a footer row.
     */
    private MyRecyclerAdapter adapter;
    private FinanceDialog financeDialog;
    private LinearLayoutManager layoutManager;
    private UserInfo userInfo;
    /**
     * Page number sent to the server, starting at 1; refresh resets it to 1 and load-more
     * increments it before the request, and page 1 is the only page whose response clears
     * modelAllList.
     */
    private int pageNum = 1;
    /**
     * Fixed page size sent with every request; it is never compared with the returned count, so
     * the end of the list is detected only when a page comes back empty.
     */
    private int pageSize = 10;
    /**
     * Cached profile fields kept as boxed values where null means the profile lacked them, so each
     * comparison below checks for null first to avoid an unboxing NullPointerException.
     */
    private Integer branchRole;
    private Integer branchType;
    private Integer isBizLoan;
    private Integer isBizCollateral;
    /**
     * Shop id from the profile; while it is null no page request is sent, and onResume asks the
     * server whether a shop exists instead.
     */
    private Long shopID;
    /**
     * Holds only the most recent page returned by the server; each response replaces it rather
     * than appending to it.
     */
    private ArrayList<LoanSummaryVO> modelList = new ArrayList<>();
    /**
     * All rows since the last page-1 response; the adapter is refilled from this whole list on
     * each page, and setNoNet, the join paths in initContent and onResume, and setEmptyView's shop
     * path clear it.
     */
    private ArrayList<LoanSummaryVO> modelAllList = new ArrayList<>();
    /**
     * True while the join prompt with its tip button is on screen; callPhone reads it to title the
     * dialog as the join line rather than the not-yet-partner notice.
     */
    private boolean isTip;
    /**
     * Whether the user has a shop, set in onResume from shopID or from the asynchronous shop
     * lookup; setEmptyView shows the join prompt instead of the list while it is false, so a
     * lookup that has not returned yet counts as no shop.
     */
    private boolean isHasShop;

    public CapitalManageAty() {
        super(R.layout.fragment_capital);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);//将状态栏透明设置
        centerText.setText("资金支持");
        userBack.setVisibility(View.VISIBLE);
        // The right toolbar slot shows an add icon; its container addLayout receives the click
        // handling in initListener.
        rightImage.setImageResource(R.mipmap.add);
        addLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContent() {
        // Profile fields are read here once; branchRole is read only here, while onResume
        // refreshes the others on every resume.
        userInfo = CommCache.getUserInfo(mContext);
        if (userInfo != null) {
            branchType = userInfo.getBranchType();
            branchRole = userInfo.getBranchRole();
            isBizLoan = userInfo.getIsBizLoan();
            shopID = userInfo.getShopId();
        }
        // The dialog is built up front so the join tip can show it at once, and it is prefilled
        // with the user's phone only when the profile has one.
        financeDialog = new FinanceDialog(mContext);
        if (userInfo != null && userInfo.getPhone() != null) {
            financeDialog.setPhone(userInfo.getPhone());
        }
        LogUtil.d("-------userInfo-----" + userInfo);
        modelList.clear();
        adapter = new MyRecyclerAdapter();
        layoutManager = new LinearLayoutManager(mContext.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(layoutManager);

        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        // Only branch type 2 with isBizLoan 1 gets pull-to-refresh and load-more; any other
        // combination, including a missing profile, shows the join prompt with both gestures
        // disabled and an empty adapter.
        if (branchType != null && branchType == 2 && isBizLoan != null && isBizLoan == 1) {
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            LogUtil.d("------加盟页------");
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText("免费加盟车到山前，尊享高额垫资服务");
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            emptyTip.setVisibility(View.VISIBLE);
            isTip = true;
            emptyTip.setText("我要加盟");
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            modelAllList.clear();
            if (adapter == null) {
                adapter = new MyRecyclerAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
            // Resetting with the just-cleared modelAllList leaves zero rows; recyclerView receives
            // the adapter only in initData's first-page branch.
            adapter.initData(false);
            adapter.appendData(modelAllList);
            adapter.notifyDataSetChanged();
        }
        // Pull-down always resets to page 1, but the request goes out only when a shop id is
        // known, and it is initData's callback that stops the indicator.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                if (shopID != null) {
                    initData();
                }

            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request and no callback rolls it back; only
                // a refresh sets it back to 1.
                pageNum++;
                if (shopID != null) {
                    initData();
                }
            }
        });
        // First load on entry, gated on the shop id like the gestures; initListener runs
        // afterwards in either case.
        if (shopID != null) {
            initData();
        }
        initListener();
    }

    /**
     * Sends the name and phone from the finance dialog as the companyName and phone fields of the
     * join request; the apply listener checks both are non-empty before calling this.
     */
    private void applyJoin(final String name, final String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("companyName", name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.JOIN_PARTNER.getApiName(), "2", HTTP_REQUEST.JOIN_PARTNER.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean o) {
                // A success flag of 1 closes the entry dialog and replaces it with a confirmation
                // whose single button only dismisses itself; any other value leaves the entry
                // dialog open and hands code and message to ErrorUtil.
                if (o.getSuccess() == 1) {
                    financeDialog.dismiss();
                    final CustomDialog successDialog = new CustomDialog(mContext);
                    successDialog.setTitleText("温馨提示");
                    successDialog.setContentText("恭喜您，申请成功！我们的客服人员将在24小时内与您联系，请您保持电话畅通，感谢您的支持！");
                    successDialog.setLeftTextColor(getResources().getColor(R.color.d));
                    successDialog.setLeftText("确定");
                    successDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            successDialog.dismiss();
                        }
                    });
                    successDialog.show();

                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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
     * Runs on every return to the screen: re-reads the cached profile, resolves isHasShop, then
     * acts on two one-shot SharedPreferences flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取用户信息
        userInfo = CommCache.getUserInfo(mContext);
        if (userInfo != null) {
            branchType = userInfo.getBranchType();
            isBizCollateral = userInfo.getIsBizCollateral();
            isBizLoan = userInfo.getIsBizLoan();
            shopID = userInfo.getShopId();
            // With a shop id the answer is known locally; without one the lookup runs
            // asynchronously, so isHasShop keeps its previous value, false on first entry, until
            // onSuccess arrives.
            if (shopID != null) {
                isHasShop = true;
                LogUtil.d("-------有店铺---------");
            } else {
                JSONObject jsonObject = new JSONObject();
                OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod(), jsonObject, new ModelCallBack<LongDataGsonBean>() {
                    @Override
                    public void onSuccess(LongDataGsonBean longDataGsonBean) {
                        // A null data field means no shop; failure and error leave isHasShop
                        // unchanged.
                        if (longDataGsonBean.getData() == null) {
                            isHasShop = false;
                            LogUtil.d("-------没有店铺---------");
                        } else {
                            isHasShop = true;
                            LogUtil.d("-------有店铺---------");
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
        }
        //刷新
        boolean isRefresh = (boolean) SharedPreferencesUtil.getData(mContext, "fragRefresh", false);
        // One-shot flag: it starts a refresh and is written back to false at once, so each time it
        // is set it causes a single reload.
        if (isRefresh) {
            swipeToLoadLayout.setRefreshing(true);
            SharedPreferencesUtil.saveData(mContext, "fragRefresh", false);
        }
        //切换显示
        boolean isSwitch = (boolean) SharedPreferencesUtil.getData(mContext, "SWITCH_CAPITAL", false);
        LogUtil.d("-----isSwitch-----" + isSwitch);
        // The switch flag re-enables both gestures, then after 500 ms on the main thread either
        // starts a refresh for an eligible profile or redraws the join prompt; the flag is cleared
        // right away, before the delayed task runs.
        if (isSwitch) {
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(true);
            // The eligibility check reads branchType and isBizLoan when the 500 ms delay expires,
            // not when the task was scheduled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (branchType != null && branchType == 2 && isBizLoan != null && isBizLoan == 1) {
                        LogUtil.d("-----刷新-----");
                        // Starting the refresh indicator relies on the OnRefreshListener from
                        // initContent to reset to page 1 and reload.
                        swipeToLoadLayout.setRefreshing(true);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyText.setText("免费加盟车到山前，尊享高额垫资服务");
                        layoutNoNet.setVisibility(View.GONE);
                        emptyImg.setVisibility(View.VISIBLE);
                        emptyImg.setImageResource(R.mipmap.icon_list_empty);
                        emptyTip.setVisibility(View.VISIBLE);
                        isTip = true;
                        emptyTip.setText("我要加盟");
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setRefreshEnabled(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        modelAllList.clear();
                        if (adapter == null) {
                            adapter = new MyRecyclerAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        adapter.initData(false);
                        adapter.appendData(modelAllList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 500);

            SharedPreferencesUtil.saveData(mContext, "SWITCH_CAPITAL", false);
        }
    }

    @Override
    protected void initLogic() {

    }

    protected void initListener() {
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        // The add button's action depends on the profile: a null branch type shows the call
        // dialog, an eligible type-2 profile opens ApplyCapitalAty, types 0 or 1 with isBizLoan
        // present but not 1 get a toast for branch role 20 and the call dialog otherwise, and
        // every remaining case, including a null isBizLoan, falls back to the call dialog.
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (branchType == null) {
                    callPhone();
                } else if (branchType != null && branchType == 2 && isBizLoan != null && isBizLoan == 1) {
                    Intent intent = new Intent(mContext, ApplyCapitalAty.class);
                    startActivity(intent);
                } else if (branchType != null && (branchType == 0 || branchType == 1) && isBizLoan != null && isBizLoan != 1) {
                    if (branchRole != null && branchRole == 20) {
                        Toast.makeText(mContext, "您所在的店铺还不是合作商家", Toast.LENGTH_SHORT).show();
                    } else {
                        callPhone();
                    }
                } else {
                    callPhone();
                }

            }
        });
        // The tip button opens the finance dialog and installs a fresh apply listener on each
        // click; the name is checked before the phone, so when both are empty only the name prompt
        // appears.
        emptyTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                financeDialog.show();
                financeDialog.set0ClickListener(new FinanceDialog.OnApplyClickListener() {
                    @Override
                    public void onApply(String name, String phone) {
                        if (name != null && !name.equals("")) {
                            if (phone != null && !phone.equals("")) {
                                applyJoin(name, phone);
                            } else {
                                showToast("请输入手机号码", Toast.LENGTH_SHORT);
                            }
                        } else {
                            showToast("请输入车行名称", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
        // Tapping the offline layout retries by starting a refresh, which goes through the refresh
        // listener.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Builds the two-button call dialog, with isTip choosing the join-line title or the
     * not-yet-partner title over the same number. The right button dials directly when CALL_PHONE
     * is already granted and otherwise requests it, after which onRequestPermissionsResult dials;
     * only the direct path logs the TCAgent event and dismisses the dialog.
     */
    private void callPhone() {
        final CustomDialog callDialog = new CustomDialog(mContext);
        callDialog.setCanceledOnTouchOutside(true);
        callDialog.setCancelable(true);
        if (!isTip) {
            callDialog.setContentTitleText("您还不是合作商家，请联系");
            callDialog.setContentText("400-000-0000");
        } else {
            callDialog.setContentTitleText("加盟电话");
            callDialog.setContentText("400-000-0000");
        }
        callDialog.setLeftText("取消");
        callDialog.setLeftTextColor(getResources().getColor(R.color.base));
        callDialog.setRightText("致电");
        callDialog.setRightTextColor(getResources().getColor(R.color.base));
        callDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CapitalManageAty.this, new String[]{android.Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    TCAgent.onEvent(mContext, "从申请垫资按钮拨打400电话", "从申请垫资按钮拨打400电话");
                    //直接拨打电话
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(mIntent);//开启activity
                    customDialog.dismiss();
                }

            }
        });
        callDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
            }
        });
        callDialog.show();
    }

    /**
     * Requests page pageNum of size pageSize and routes the outcome: a transport failure shows the
     * empty view, an error shows the offline view, and a response with success 1 either shows the
     * empty view for a zero total or merges the page into modelAllList.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_PAGE_CAPITAL_DATA.getApiName(), "2",
                HTTP_REQUEST.GET_PAGE_CAPITAL_DATA.getApiMethod(), jsonObject, new ModelCallBack<LoanSummaryGsonBean>() {
                    @Override
                    public void onSuccess(LoanSummaryGsonBean loanSummaryGsonBean) {
                        // Both indicators are stopped first, so every success response ends the
                        // spinner whichever branch follows.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (loanSummaryGsonBean.getSuccess() == 1) {
                            // A zero total wins over any rows; a null data object skips this test
                            // and falls through to the null checks below, which also end in the
                            // empty view.
                            if (loanSummaryGsonBean.getData() != null && loanSummaryGsonBean.getData().getTotalNum() == 0) {
                                setEmptyView(true);
                            } else {
                                if (loanSummaryGsonBean != null && loanSummaryGsonBean.getData() != null && loanSummaryGsonBean.getData().getData() != null) {
                                    // Called with false before the row counts are known, which
                                    // shows the list for a user with a shop but the join prompt,
                                    // hiding the list, when isHasShop is false.
                                    setEmptyView(false);
                                    modelList = loanSummaryGsonBean.getData().getData();
                                    // Only page 1 discards earlier rows; later pages accumulate.
                                    if (pageNum == 1) {
                                        modelAllList.clear();
                                    }

                                    // Four cases by the sizes of this page and of the accumulated
                                    // list, assuming a nonzero total. With pageSize 10: a first
                                    // page of 10 rows takes this branch and attaches the adapter;
                                    // page 2 with 10 rows takes the next branch, leaving 20 rows;
                                    // page 3 with 0 rows disables load-more and shows the
                                    // all-loaded toast; an empty page with nothing accumulated
                                    // shows the empty view with the server's message.
                                    if (modelList.size() > 0 && modelAllList.size() <= 0) {
                                        swipeToLoadLayout.setRefreshEnabled(true);
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                        if (adapter == null) {
                                            adapter = new MyRecyclerAdapter();
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        modelAllList.addAll(modelList);
                                        LogUtil.d("垫资列表" + modelAllList.toString());
                                        adapter.initData(false);
                                        adapter.appendData(modelAllList);
                                        // The only place the adapter is attached to recyclerView,
                                        // so rows appear only after a non-empty page arrives while
                                        // nothing is accumulated.
                                        recyclerView.setAdapter(adapter);
                                    } else if (modelList.size() > 0 && modelAllList.size() > 0) {
                                        swipeToLoadLayout.setRefreshEnabled(true);
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                        modelAllList.addAll(modelList);
                                        LogUtil.d("总垫资列表" + modelAllList.toString());
                                        // The adapter is cleared and refilled with all accumulated
                                        // rows instead of only the new page, so its row order
                                        // always matches modelAllList.
                                        adapter.initData(false);
                                        adapter.appendData(modelAllList);
                                        adapter.notifyDataSetChanged();
                                    } else if (modelList.size() <= 0 && modelAllList.size() > 0) {
                                        swipeToLoadLayout.setRefreshEnabled(true);
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                        Toast.makeText(mContext, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                    } else {
                                        setEmptyView(true);
                                        Toast.makeText(mContext, loanSummaryGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    setEmptyView(true);
                                    Toast.makeText(mContext, loanSummaryGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            setEmptyView(true);
                            ErrorUtil.dealError(mContext, loanSummaryGsonBean.getErrorCode(), loanSummaryGsonBean.getErrorMessage());
                        }

                    }

                    @Override
                    public void onFailure() {

                        // onFailure shows the empty view while onError switches to the offline
                        // view, both with the same network toast.
                        setEmptyView(true);
                        Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        setNoNet();
                        Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * RESULT_OK from the detail screen under GO_TO_CAPITALINFO triggers a toast and a refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GO_TO_CAPITALINFO) {
            //回传需返回成功
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(mContext, "删除申请成功", Toast.LENGTH_SHORT).show();
                swipeToLoadLayout.setRefreshing(true);
            }
        }
    }

    /**
     * Switches to the offline view with the no-network image and text, hides the join tip, stops
     * both indicators and leaves only pull-to-refresh enabled, then empties modelAllList and the
     * adapter so no rows remain behind it.
     */
    private void setNoNet() {
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyTip.setVisibility(View.GONE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        modelAllList.clear();
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(modelAllList);
        adapter.notifyDataSetChanged();
    }

    /**
     * With show false it only decides between list and join prompt; with show true it shows the
     * empty area, picks its text from isHasShop, branchType, isBizLoan and isBizCollateral, and
     * for a user with a shop also resets indicators, gestures and the adapter. Nothing happens if
     * either view reference is null, as after unbind.
     */
    private void setEmptyView(boolean show) {
        if (emptyView != null && swipeToLoadLayout != null) {
            if (!show) {
                // Without a shop even a successful page stays hidden behind the join prompt, with
                // both gestures off so the user cannot reload past it.
                if (!isHasShop) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    emptyText.setText("免费加盟车到山前，尊享高额垫资服务");
                    layoutNoNet.setVisibility(View.GONE);
                    emptyImg.setVisibility(View.VISIBLE);
                    emptyImg.setImageResource(R.mipmap.icon_list_empty);
                    emptyTip.setVisibility(View.VISIBLE);
                    isTip = true;
                    emptyTip.setText("我要加盟");
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    // Grey background behind list rows; the show-true path sets it back to white.
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.grey_8));
                    emptyView.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                layoutNoNet.setVisibility(View.GONE);
                recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                // This join prompt path leaves modelAllList and the adapter untouched, unlike the
                // shop path below.
                if (!isHasShop) {
                    emptyText.setText("免费加盟车到山前，尊享高额垫资服务");
                    emptyImg.setVisibility(View.VISIBLE);
                    emptyImg.setImageResource(R.mipmap.icon_list_empty);
                    emptyTip.setVisibility(View.VISIBLE);
                    isTip = true;
                    emptyTip.setText("我要加盟");
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else {
                    // Text choice for a user with a shop: types 0 and 1 get the join prompt; type
                    // 2 with isBizLoan 1 gets the no-vehicles text without a tip; type 2 with
                    // another or no isBizLoan gets the join prompt only when isBizCollateral is 1;
                    // a null type gets the no-vehicles text. Any other combination keeps the text
                    // and tip already on screen.
                    if (branchType != null) {
                        if (branchType == 0 || branchType == 1) {
                            emptyText.setText("免费加盟车到山前，尊享高额垫资服务");
                            emptyImg.setVisibility(View.VISIBLE);
                            emptyImg.setImageResource(R.mipmap.icon_list_empty);
                            emptyTip.setVisibility(View.VISIBLE);
                            isTip = true;
                            emptyTip.setText("我要加盟");
                        } else if (branchType == 2) {
                            if (isBizLoan != null) {
                                if (isBizLoan == 1) {
                                    emptyText.setText("暂无垫资车辆");
                                    emptyImg.setVisibility(View.VISIBLE);
                                    emptyImg.setImageResource(R.mipmap.icon_list_empty);
                                    isTip = false;
                                    emptyTip.setVisibility(View.GONE);
                                } else if (isBizCollateral != null && isBizCollateral == 1) {
                                    emptyText.setText("免费加盟车到山前，尊享高额垫资服务");
                                    emptyImg.setVisibility(View.VISIBLE);
                                    emptyImg.setImageResource(R.mipmap.icon_list_empty);
                                    emptyTip.setVisibility(View.VISIBLE);
                                    isTip = true;
                                    emptyTip.setText("我要加盟");
                                }
                            } else if (isBizCollateral != null && isBizCollateral == 1) {
                                emptyText.setText("免费加盟车到山前，尊享高额垫资服务");
                                emptyImg.setVisibility(View.VISIBLE);
                                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                                emptyTip.setVisibility(View.VISIBLE);
                                isTip = true;
                                emptyTip.setText("我要加盟");
                            }
                        }
                    } else {
                        emptyText.setText("暂无垫资车辆");
                        emptyImg.setVisibility(View.VISIBLE);
                        emptyImg.setImageResource(R.mipmap.icon_list_empty);
                        isTip = false;
                        emptyTip.setVisibility(View.GONE);
                    }

                    // For every shop case, whichever text was chosen, loading stops, only
                    // pull-to-refresh stays enabled and the adapter is emptied.
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setRefreshEnabled(true);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                    modelAllList.clear();
                    if (adapter == null) {
                        adapter = new MyRecyclerAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    adapter.initData(false);
                    adapter.appendData(modelAllList);
                    adapter.notifyDataSetChanged();
                }

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the call-permission code is handled here; a grant dials the same number directly, a
        // denial does nothing, and other codes go to the superclass.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //直接拨打电话
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_CALL);
                mIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(mIntent);//开启activity
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // 适配器类
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type tags stored per row in MyItemInfo and returned by getItemViewType;
         * onCreateViewHolder builds a holder only for TYPE_NORMAL.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;
        /**
         * needFooter asks appendData to end the list with a footer row; hasFooter records that one
         * is present so the next append removes it before adding rows.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        /**
         * One entry per displayed row in display order; the positions passed to the notify calls
         * are indexes into this list.
         */
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();
        public MyRecyclerAdapter() {
        }
        /**
         * Empties the list and reports all previous rows removed at once, so it must run before
         * appendData whenever the whole list is rebuilt.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            this.hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }
        /**
         * Drops a trailing footer first, then appends each summary as a normal row and reports
         * them as one inserted range starting at the old count. Example: with 10 rows plus a
         * footer, appending 5 removes position 10, inserts positions 10 to 14, then adds a footer
         * at 15 when needFooter is set.
         */
        public void appendData(List<LoanSummaryVO> addressInfos) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int size = addressInfos.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, addressInfos.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }
        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

            switch (viewType) {
                case TYPE_HEADER:
                    // nothing
                    break;
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_capital_item2, viewGroup, false);
                    holder = new NormalViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    // nothing
                    break;
                case TYPE_EMPTY:
                    // nothing
                    break;
                default:
                    break;
            }
            return holder;
        }
        /**
         * Binds by the holder's own view type; only normal rows carry a summary to show.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).addressInfo);
                    break;
                case TYPE_FOOTER:
                    // nothing
                    break;
                case TYPE_EMPTY:
                    // nothing
                    break;
                default:
                    break;
            }
        }
        @Override
        public int getItemCount() {
            return itemInfos.size();
        }
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);

            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Caches the row's child views once per holder and keeps the bound summary so the click
         * listener opens whichever loan is currently bound.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView numText;
            private TextView statusText;
            private TextView titleText;
            private TextView saleText;
            private TextView onShelvesText;
            private TextView applyMoneyText;
            private TextView applyTimeText;
            private ImageView carImage;
            private LoanSummaryVO loanSummaryVO;
            private ItemSummaryVO itemSummaryVO;
            public NormalViewHolder(View itemView) {
                super(itemView);
                numText = (TextView) itemView.findViewById(R.id.text_capital_item_num);
                statusText = (TextView) itemView.findViewById(R.id.text_capital_item_status);
                titleText = (TextView) itemView.findViewById(R.id.text_capital_item_title);
                saleText = (TextView) itemView.findViewById(R.id.text_buycar_show_item_price1);
                onShelvesText = (TextView) itemView.findViewById(R.id.text_capital_item_onsigh_time);
                applyMoneyText = (TextView) itemView.findViewById(R.id.text_capital_item_apply_money);
                applyTimeText = (TextView) itemView.findViewById(R.id.text_capital_item_application_time);
                carImage = (ImageView) itemView.findViewById(R.id.img_capital_item_car);
                // The listener reads loanSummaryVO at click time, so a recycled holder opens the
                // loan it was last bound to.
                itemView.setOnClickListener(new OnItemClickListener());
            }
            /**
             * Most fields are written on every bind, with blanks or the default image where data
             * is missing; statusText and applyTimeText are set only when their values are present.
             */
            public void setContent(LoanSummaryVO loanSummaryVO) {
                this.loanSummaryVO = loanSummaryVO;
                this.itemSummaryVO = loanSummaryVO.getItemSummary();
                numText.setText("" + loanSummaryVO.getLoanId());
                if (loanSummaryVO.getLoanStatus() != null) {
                    statusText.setText(loanSummaryVO.getLoanStatus().getStatusName());
                    // Refused and cancelled map to red, a returned renewal to orange, repaid to green,
                    // and any other status to blue.
                    if (loanSummaryVO.getLoanStatus().getStatusCode() == CapitalStatus.REFUSED.getStatus() || loanSummaryVO.getLoanStatus().getStatusCode() == CapitalStatus.CANCELED.getStatus()) {
                        statusText.setBackground(getResources().getDrawable(R.drawable.bg_red_3));
                    } else if (loanSummaryVO.getLoanStatus().getStatusCode() == CapitalStatus.RENEW_RETURNED.getStatus()) {
                        statusText.setBackground(getResources().getDrawable(R.drawable.bg_orange_3));
                    } else if (loanSummaryVO.getLoanStatus().getStatusCode() == CapitalStatus.REPAID.getStatus()) {
                        statusText.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                    } else {
                        statusText.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
                    }
                }
                double price1 = 0;
                if (loanSummaryVO.getApplyMoney() != null) {
                    // The apply amount is divided by 1,000,000 and shown to two decimals followed
                    // by 万, so 25,500,000 becomes 25.50万; intValue drops any fraction before the
                    // division.
                    price1 = loanSummaryVO.getApplyMoney().intValue() / 1000000.0;
                }
                applyMoneyText.setText(String.format("%.2f", price1) + "万");
                if (loanSummaryVO.getCreateTime() != null) {
                    applyTimeText.setText(TimeUtils.date2StringByDay(loanSummaryVO.getCreateTime()));
                }
                if (itemSummaryVO != null) {
                    // The title needs all four names; if any part is missing the whole title is
                    // blank rather than partial.
                    if (itemSummaryVO.getBrand() != null && itemSummaryVO.getBrand().getBrandCategoryName() != null && itemSummaryVO.getSeries() != null && itemSummaryVO.getSeries().getBrandCategoryName() != null && itemSummaryVO.getYear() != null && itemSummaryVO.getYear().getBrandCategoryName() != null && itemSummaryVO.getModel() != null && itemSummaryVO.getModel().getBrandCategoryName() != null) {
                        titleText.setText(itemSummaryVO.getBrand().getBrandCategoryName() + " " + itemSummaryVO.getSeries().getBrandCategoryName() + " " + itemSummaryVO.getYear().getBrandCategoryName() + " " + itemSummaryVO.getModel().getBrandCategoryName());
                    } else {
                        titleText.setText("");
                    }
                    double price = 0;
                    if (itemSummaryVO.getPrice() != null) {
                        // The car price uses a different divisor, 10,000: a price of 123,456 gives
                        // 12.3456, formatted as 12.35万.
                        price = itemSummaryVO.getPrice().intValue() / 10000.0;
                    }
                    saleText.setText(String.format("%.2f", price) + "万");
                    if (itemSummaryVO.getSummaryPicture() != null) {
                        // Glide loads with the application context and shows the default image
                        // while loading and on error.
                        Glide.with(mContext.getApplicationContext()).load(itemSummaryVO.getSummaryPicture().getPictureUrl()).placeholder(R.mipmap.default_big).error(R.mipmap.default_big).into(carImage);
                    } else {
                        carImage.setImageResource(R.mipmap.default_big);
                    }
                    String registerYear;
                    // The first registration date fills the on-shelves field, with 未知 when it is
                    // absent.
                    if (itemSummaryVO.getFirstRegisterDate() != null) {
                        registerYear = TimeUtils.date2StringByDay2(itemSummaryVO.getFirstRegisterDate());
                    } else {
                        registerYear = "未知";
                    }
                    onShelvesText.setText("" + registerYear);
                } else {
                    titleText.setText("");
                    saleText.setText("");
                    carImage.setImageResource(R.mipmap.default_big);
                    onShelvesText.setText("");
                }


            }
            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(CapitalManageAty.this, CapitalInfoAty.class);
                    // The loan id travels as the loanId extra, and the result comes back under
                    // GO_TO_CAPITALINFO, which onActivityResult turns into a refresh.
                    mIntent.putExtra("loanId", loanSummaryVO.getLoanId());
                    startActivityForResult(mIntent, GO_TO_CAPITALINFO);//回传信息开启activity
                }
            }
        }
        /**
         * Pairs a row's view type with its summary; non-normal rows carry null.
         */
        public class MyItemInfo {
            int type;
            LoanSummaryVO addressInfo;
            public MyItemInfo(int type, LoanSummaryVO addressInfo) {
                this.type = type;
                this.addressInfo = addressInfo;
            }
        }
    }


}
