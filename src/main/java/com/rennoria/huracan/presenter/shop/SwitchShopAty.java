/*
 * Lists the user's shops page by page in a pull-to-refresh list and switches the active shop when
 * a row is tapped. onResume and the refresh and load-more listeners set pageNum and call
 * getShopList. Its callback merges each page into itemSummaryList and rebuilds the adapter rows
 * from it, or else shows the empty state or the no-network state. A row tap calls switchShop,
 * which on success stores the shop id, name, token and flags in shared preferences and then calls
 * getUserInfo. getUserInfo caches the user data and either opens MainAty or finishes with
 * RESULT_OK. The toolbar action opens ShopEstablishAty to create a shop.
 */
package com.rennoria.huracan.presenter.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.LoginGsonBean;
import com.rennoria.huracan.data.bean.ShopListBean;
import com.rennoria.huracan.data.bean.SwitchShopBean;
import com.rennoria.huracan.data.entity.ShopListVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.GlideRoundTransform;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换店铺
 */
public class SwitchShopAty extends BaseActivity {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView title;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.save_content)
    TextView pointsRule;
    /**
     * Created by the first page that has data, or by the empty or no-network state, and then
     * reused. recyclerView.setAdapter is called only in the first-page branch of getShopList.
     */
    private MyRecyclerAdapter adapter;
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
    /**
     * One-based page to request next. onResume and pull-to-refresh reset it to 1, load-more raises
     * it, and a failed request for a later page lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Holds only the latest page from the server and is replaced on each successful response.
     */
    private List<ShopListVO> shopList = new ArrayList<>();
    /**
     * Holds every shop loaded so far across pages. The adapter is refilled from it after each
     * response, and switchShop looks up the shop name here.
     */
    private List<ShopListVO> itemSummaryList = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Total count from the last successful response. Only the value 0 is acted on, and it shows
     * the empty state.
     */
    private int totalNum = 0;
    /**
     * Read once in initContent from SHOP_ID, with 0 when absent. A row whose branch id equals it
     * shows the selected mark.
     */
    private Long shopID;
    /**
     * Decides whether the create-shop action opens the form or only shows the limit toast.
     */
    private boolean canCreateShop = true;// 默认可点击
    /**
     * Intent extra, false when absent. When true, no row shows the current-shop mark and a
     * successful switch opens MainAty instead of returning a result.
     */
    private boolean fromLoginSwitch;

    public SwitchShopAty() {
        super(R.layout.activity_switch_shop);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        title.setText("选择店铺");
        // The toolbar's right-hand text serves as the create-shop action, and its click handler is
        // set in initLogic.
        pointsRule.setVisibility(View.VISIBLE);
        pointsRule.setText("新建店铺");
        pointsRule.setTextColor(getResources().getColor(R.color.d));
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Called right after finish so that the slide-out animation applies to this close.
                overridePendingTransition(R.anim.no_move, R.anim.out_from_right);//在从左向右关闭的时
            }
        });
    }

    @Override
    protected void initContent() {

        fromLoginSwitch = getIntent().getBooleanExtra("fromLoginSwitch", false);
        // Used only to mark the current shop in the list. The single-shop case in setContent may
        // write SHOP_ID later without changing this field.
        shopID = SharedPreferencesUtil.getLong(SwitchShopAty.this, "SHOP_ID", 0L);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray, 0.0F));
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the response handler clear itemSummaryList, so a refresh replaces
                // the list instead of appending to it.
                pageNum = 1;
                getShopList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page. If the request fails, onFailure undoes this step.
                pageNum += 1;
                getShopList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen, such as after creating a shop,
        // so the list is fetched again from page 1.
        pageNum = 1;
        getShopList();
    }

    /**
     * 获取店铺列表
     */
    private void getShopList() {
        final JSONObject jsonObject = new JSONObject();
        try {
            // Request body is {pageNum, pageSize}. With pageSize 10, page 3 covers shops 21 to 30.
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_LIST.getApiName(), "2", HTTP_REQUEST.GET_SHOP_LIST.getApiMethod(), jsonObject, new ModelCallBack<ShopListBean>() {

            @Override
            public void onSuccess(ShopListBean itemGsonBean) {
                // The views may already have been cleared by unbind when the response arrives. In
                // that case nothing is updated.
                if (swipeToLoadLayout == null || emptyView == null) {
                    return;
                }
                // Both indicators are stopped, because the same callback serves refresh and
                // load-more.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                int success = itemGsonBean.getSuccess();
                if (success == 1) {
                    totalNum = itemGsonBean.getData().getTotalNum();
                    if (totalNum == 0) {
                        setEmptyView(true);
                    } else if (itemGsonBean != null && itemGsonBean.getData() != null && itemGsonBean.getData().getData() != null) {
                        setEmptyView(false);
                        shopList = itemGsonBean.getData().getData();
                        // Example: after a refresh with pageNum 1, the old 10 rows are dropped
                        // before the new page is added.
                        if (pageNum == 1) {
                            itemSummaryList.clear();
                        }
                        // First page with data, for example 10 shops into an empty list: the
                        // adapter is made or reused and filled with the 10 shops, then attached to
                        // the RecyclerView.
                        if (shopList.size() > 0 && itemSummaryList.size() <= 0) {
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            if (adapter == null) {
                                adapter = new MyRecyclerAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            itemSummaryList.addAll(shopList);
                            LogUtil.d("店铺列表" + itemSummaryList.toString());
                            adapter.initData(false);
                            adapter.appendData(itemSummaryList);
                            recyclerView.setAdapter(adapter);
                        } else if (shopList.size() > 0 && itemSummaryList.size() > 0) {
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            itemSummaryList.addAll(shopList);
                            LogUtil.d("总店铺列表" + itemSummaryList.toString());
                            adapter.initData(false);
                            adapter.appendData(itemSummaryList);
                            adapter.notifyDataSetChanged();
                        } else if (shopList.size() <= 0 && itemSummaryList.size() > 0) {
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            adapter.initData(false);
                            adapter.appendData(itemSummaryList);
                            adapter.notifyDataSetChanged();
                            showToast("已经全部加载完毕", Toast.LENGTH_SHORT);
                        } else {
                            showToast(itemGsonBean.getErrorMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    setEmptyView(true);
                    ErrorUtil.dealError(mContext, itemGsonBean.getErrorCode(), itemGsonBean.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                // Example: load-more raised pageNum to 3 and the request failed, so it drops back
                // to 2 and the next load-more asks for page 3 again. Page 1 never goes below 1.
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                showToast("加载失败，请稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A transport error replaces the list with the no-network state. Tapping that
                // state starts a refresh, set up in initLogic.
                setNoNet();
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void initLogic() {
        pointsRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canCreateShop) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(SwitchShopAty.this, ShopEstablishAty.class);
                    // Both flags go to ShopEstablishAty. onResume reloads page 1 when the user
                    // comes back here.
                    mIntent.putExtra("fromSwitch", true);
                    mIntent.putExtra("fromLoginSwitch", fromLoginSwitch);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.no_move);//在从下向上打开的时
                } else {
                    Toast.makeText(SwitchShopAty.this, "您最多只能创建10家店铺", Toast.LENGTH_SHORT).show();
                }
            }
        });
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the layout into its refreshing state. The refresh listener from initContent
                // then sets page 1 and requests the list again.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 切换店铺请求
     */
    private void switchShop(final Long branchId) {
        final JSONObject jsonObject = new JSONObject();
        try {
            // The server switches to the shop given by this branch id.
            jsonObject.put("branchId", branchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SWITCH_SHOP.getApiName(), "2", HTTP_REQUEST.SWITCH_SHOP.getApiMethod(), jsonObject, new ModelCallBack<SwitchShopBean>() {

            @Override
            public void onSuccess(SwitchShopBean switchShopBean) {
                // On success, the shop id and name, the new token, day count and three switch
                // flags are saved before the user info request is sent.
                int success = switchShopBean.getSuccess();
                if (success == 1) {
                    SharedPreferencesUtil.saveData(mContext, "SHOP_ID", branchId);
                    //保存店铺名
                    for (ShopListVO vo : itemSummaryList) {
                        if (vo.getBranchId() != null && vo.getBranchId().longValue() == branchId.longValue() && vo.getBranchName() != null) {
                            SharedPreferencesUtil.saveData(mContext, "SHOP_NAME", vo.getBranchName());
                            break;
                        }
                    }
                    SharedPreferencesUtil.saveData(mContext, "TOKEN", switchShopBean.getData().getToken());
                    SharedPreferencesUtil.saveData(mContext, "CODE_DAYS", switchShopBean.getData().getDays());
                    SharedPreferencesUtil.saveData(mContext, "SWITCH_INDEX", true);
                    SharedPreferencesUtil.saveData(mContext, "SWITCH_APPOINT", true);
                    SharedPreferencesUtil.saveData(mContext, "SWITCH_CAPITAL", true);
                    // User info is requested only after the switch has succeeded and these values
                    // are stored.
                    getUserInfo(switchShopBean);
                } else {
                    ErrorUtil.dealError(mContext, switchShopBean.getErrorCode(), switchShopBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Shows the no-network picture and text, then empties itemSummaryList and the adapter rows.
     * Refresh stays on and load-more is turned off, so pulling down is the only way to retry. It
     * returns early if the views have been unbound.
     */
    private void setNoNet() {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        itemSummaryList.clear();
        // No page may have loaded yet, so the adapter is created here if needed.
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(itemSummaryList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置空状态
     */
    private void setEmptyView(boolean isVisibile) {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        if (isVisibile) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setImageResource(R.mipmap.empty_shop);
            emptyText.setText("您还没有创建店铺");
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            itemSummaryList.clear();
            if (adapter == null) {
                adapter = new MyRecyclerAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.initData(false);
            adapter.appendData(itemSummaryList);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新用户信息
     */
    private void getUserInfo(final SwitchShopBean switchShopBean) {
        // The request body is empty. The shop chosen is the one set by the switch request that
        // came first.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_USERINFO.getApiName(), "4", HTTP_REQUEST.GET_USERINFO.getApiMethod(), jsonObject, new ModelCallBack<LoginGsonBean>() {

            @Override
            public void onSuccess(LoginGsonBean loginGsonBean) {
                int success = loginGsonBean.getSuccess();
                if (success == 1) {
                    CommCache.saveUserInfo(SwitchShopAty.this, loginGsonBean.getData());
                    Intent mIntent = new Intent();
                    long current = System.currentTimeMillis();
                    CommCache.saveUserInfo(mContext, loginGsonBean.getData());
                    // After a switch that started from login, opens MainAty and stores a
                    // fromLoginSwitch flag. Otherwise returns RESULT_OK to the caller and closes.
                    if (fromLoginSwitch) {
                        mIntent.setClass(SwitchShopAty.this, MainAty.class);
                        SharedPreferencesUtil.saveData(mContext, "fromLoginSwitch", true);
                        startActivity(mIntent);
                        finish();
                    } else {
                        setResult(RESULT_OK);
                        showToast("切换成功", Toast.LENGTH_SHORT);
                        finish();
                    }

                } else {
                    ErrorUtil.dealError(BMapManager.getContext(), loginGsonBean.getErrorCode(), loginGsonBean.getErrorMessage());
                }

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Keeps a flat list of typed rows, each wrapping one ShopListVO, and getItemViewType reads the
     * type from that list. Every initData call in this activity passes false, so appendData adds
     * no footer row.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_HEADER = 4096;
        private final int TYPE_NORMAL = 8192;
        private final int TYPE_FOOTER = 12288;
        private final int TYPE_EMPTY = 16384;
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Removes every row and reports the removal for the old count. Callers then call
         * appendData with the full itemSummaryList, so each update rebuilds all rows.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            final int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * If a footer was last, it is removed first. Then one TYPE_NORMAL row is added for each
         * shop, and a footer follows when needFooter is set. Example: 10 rows and no footer, with
         * 5 shops appended, reports 5 rows inserted at position 10.
         */
        public void appendData(List<ShopListVO> shops) {
            int oldCount = itemInfos.size();

            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            final int size = shops.size();
            for (int i = 0; i < size; ++i) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, shops.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);

            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes the last row, expected to be the footer, and reports its position. hasFooter is
         * left as it is.
         */
        public void removeFooter() {
            final int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Puts one TYPE_EMPTY row at the end, taking the footer's place if there was one.
         */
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
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL: {
                    View view = layoutInflater.inflate(R.layout.layout_shop_list_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                }
                case TYPE_FOOTER: {
                    break;
                }
                case TYPE_EMPTY: {
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL: {
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).itemSummaryVO, position, itemInfos);
                    break;
                }
                case TYPE_FOOTER: {
                    break;
                }
                case TYPE_EMPTY: {
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * One adapter row: its view type and its shop, which is null for footer and empty rows.
         */
        public class MyItemInfo {
            int type;
            ShopListVO itemSummaryVO;

            public MyItemInfo(int type, ShopListVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }
        }

        /**
         * Holders are reused while scrolling, so the shop and position from the latest setContent
         * are kept for the click listener to use.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView shopName;
            private TextView shopPhone;// 联系电话
            private ImageView selectImage;
            private ImageView shopImage;// 头像图片
            private ShopListVO itemInfoVO;
            private int position;

            public NormalViewHolder(View itemView) {
                super(itemView);
                shopName = (TextView) itemView.findViewById(R.id.text_shop_name);
                shopPhone = (TextView) itemView.findViewById(R.id.text_shop_phone);
                shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
                selectImage = (ImageView) itemView.findViewById(R.id.image_shop_listview_item);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * Null name or phone becomes empty text. The selected mark and the logo are then set
             * from the shop, and the one-shop rule below runs last so that it can override the
             * mark.
             */
            public void setContent(ShopListVO itemInfoVO, int position, ArrayList<MyItemInfo> myItemInfo) {
                this.itemInfoVO = itemInfoVO;
                this.position = position;
                if (itemInfoVO.getBranchName() != null) {
                    shopName.setText(itemInfoVO.getBranchName());
                } else {
                    shopName.setText("");
                }
                if (itemInfoVO.getBossPhone() != null) {
                    shopPhone.setText(itemInfoVO.getBossPhone());
                } else {
                    shopPhone.setText("");
                }
                LogUtil.d("----fromLoginSwitch----" + fromLoginSwitch + String.valueOf(shopID) + "----branchid---" + itemInfoVO.getBranchId());
                // The mark shows only when this screen was not opened from login and the row's
                // branch id equals the stored shopID.
                if (fromLoginSwitch == false) {
                    if (shopID != null && itemInfoVO.getBranchId() != null && shopID.longValue() == itemInfoVO.getBranchId().longValue()) {
                        selectImage.setVisibility(View.VISIBLE);
                    } else {
                        selectImage.setVisibility(View.GONE);
                    }
                } else {
                    selectImage.setVisibility(View.GONE);
                }
                // The logo loads with rounded corners of radius 4. A failed load, or a missing
                // URL, shows default_big instead.
                if (itemInfoVO.getBranchLogoUrl() != null) {
                    Glide.with(mContext)
                            .load(itemInfoVO.getBranchLogoUrl())
                            .error(R.mipmap.default_big)
                            .transform(new GlideRoundTransform(mContext, 4))
                            .into(shopImage);
                } else {
                    Glide.with(mContext)
                            .load(R.mipmap.default_big)
                            .transform(new GlideRoundTransform(mContext, 4))
                            .into(shopImage);
                }
                //只有一家店铺时默认选中
                if (fromLoginSwitch == false && myItemInfo != null && myItemInfo.size() == 1) {
                    // Each bind of that single row also writes its branch id to SHOP_ID, so the
                    // shop is stored without a tap. The shopID field itself stays unchanged.
                    selectImage.setVisibility(View.VISIBLE);
                    SharedPreferencesUtil.saveData(SwitchShopAty.this, "SHOP_ID", itemInfoVO.getBranchId());
                }
            }

            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // The mark changes at tap time. The stored SHOP_ID and SHOP_NAME change only
                    // once the switch request succeeds.
                    selectImage.setVisibility(View.VISIBLE);
                    // The switch request is sent only when the row has a branch id.
                    if (itemInfoVO.getBranchId() != null) {
                        switchShop(itemInfoVO.getBranchId());
                        LogUtil.d("-----shopname----" + itemInfoVO.getBranchName());
                    }
                }
            }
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
    }

}
