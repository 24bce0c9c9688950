/*
 * Shows a paged, filterable list of the user's cars, with pull-to-refresh, load-more, and empty
 * and no-network screens. Refresh resets pageNum to 1 and load-more raises it; both call initData,
 * which posts the page and filters. Its callback fills MyRecyclerAdapter from itemSummaryList, or
 * hands off to setEmptyView or setNoNet. onResume decides isHasShop, which selects the empty
 * screen and swipe modes. EventBus messages, activity results and the no-network screen reload the
 * list by starting a refresh.
 */
package com.rennoria.huracan.presenter.carshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.ItemGsonBean;
import com.rennoria.huracan.data.bean.LongDataGsonBean;
import com.rennoria.huracan.data.entity.ItemSummaryVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.data.event.EventCarManagerBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carinfo.CarInfoAtyNew;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆管理页面
 **/
public class CarShowFrag extends Fragment implements OnClickListener {
    /**
     * These view fields are filled by CarShowFrag$$ViewBinder in onCreateView and are null again
     * after unbind.
     */
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.empty_view)
    LinearLayout emptyWithImg;
    @Bind(R.id.text_empty)
    TextView emptyText;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    @Bind(R.id.text_empty_tip)
    TextView emptyTip;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.layout_no_net)
    LinearLayout layoutNoNet;

    private LinearLayoutManager layoutManager;

    /**
     * Page sent with the next request. It starts at 1 and is set back to 1 by a refresh and by
     * each filter change, while load-more adds 1 before requesting. An empty load-more page leaves
     * it raised.
     */
    private int pageNum = 1;
    /**
     * Increased on every list request; a response whose number is no longer current is dropped.
     */
    private int requestSeq;
    /**
     * Fixed at 10 and sent as pageSize with every list request.
     */
    private int pageSize = 10;
    /**
     * Holds only the rows of the latest response; itemSummaryList below keeps all pages.
     */
    private List<ItemSummaryVO> carList;
    /**
     * Created lazily by the first successful page, or by setNoNet or setEmptyView, so it can be
     * null until then.
     */
    private MyRecyclerAdapter adapter;
    /**
     * Accumulates every page received since the last page-1 response. The adapter is refilled from
     * this whole list on each page.
     */
    private List<ItemSummaryVO> itemSummaryList = new ArrayList<>();
    private UserInfo userInfo;
    /**
     * branchType, isBizCollateral and isBizLoan are copied from the cached UserInfo in onResume.
     * Only setEmptyView reads them, to pick its prompt, and they stay null until a user is cached.
     */
    private Integer branchType;
    private Integer isBizCollateral;
    private Integer isBizLoan;
    /**
     * Set to true when the cached user has a shop id or the shop lookup in onResume returns data.
     * Lookup errors leave it unchanged. setEmptyView and the initData callback read it to choose
     * the empty screen and whether to re-enable swiping.
     */
    private boolean isHasShop;
    private Long shopID;
    /**
     * Request codes matched in onActivityResult; both lead to a refresh on RESULT_OK.
     */
    private final static int GO_TO_CARINFO = 1;//到车辆详情
    private final static int GO_TO_ISSUE_CAR = 2;//去添加车辆

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_buycar_show, container, false);
        // Binding must come before initListener and the setup below, which all use the bound
        // fields.
        ButterKnife.bind(this, view);
        initListener();
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing passed to the divider is twice the eight_dip dimension, read in pixels.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getActivity(), DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray,
                2 * getActivity().getResources().getDimension(R.dimen.eight_dip));
        recyclerView.addItemDecoration(dividerItemDecoration);

        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // Both listeners reuse initData and differ only in the page number. A refresh therefore
        // replaces the list, and a load-more appends to it (see the pageNum == 1 check in
        // initData's callback).
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                initData();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                initData();
            }
        });
        // The first load uses page 1 with no filters, because every filter field starts at -1.
        initData();
        return view;
    }

    private void initListener() {
        // Add-car flow. A cached user without a shop id is first checked with the server. With no
        // cached user, or with a cached shop id, the issue screen opens straight away.
        emptyTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommCache.getUserInfo(getActivity()) != null && CommCache.getUserInfo(getActivity()).getShopId() == null) {
                    JSONObject jsonObject = new JSONObject();
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod(), jsonObject, new ModelCallBack<LongDataGsonBean>() {
                        @Override
                        public void onSuccess(LongDataGsonBean longDataGsonBean) {
                            // Non-null data means the server knows a shop for this user even
                            // though the cached info lacks one. The issue screen then opens with
                            // the same extras as the direct path below.
                            if (longDataGsonBean.getData() != null) {
                                Intent intent = new Intent(getActivity(), CarIssueAty.class);
                                intent.putExtra("isDirectOnShelf", 1);
                                intent.putExtra("isIssue", true);
                                // Starting with GO_TO_ISSUE_CAR lets onActivityResult refresh the
                                // list when the issue screen returns RESULT_OK.
                                startActivityForResult(intent, GO_TO_ISSUE_CAR);
                            } else {
                                // No shop: the dialog's right button opens ShopEstablishAty with a
                                // slide-up animation, and the left button only dismisses.
                                final CustomDialog shopDialog = new CustomDialog(getContext());
                                shopDialog.setCanceledOnTouchOutside(true);
                                shopDialog.setCancelable(true);
                                shopDialog.setTitleText("提示");
                                shopDialog.setContentText("您还没有创建店铺");
                                shopDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                                shopDialog.setLeftTextColor(getResources().getColor(R.color.base));
                                shopDialog.setRightText("去创建");
                                shopDialog.setRightTextColor(getResources().getColor(R.color.base));
                                shopDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(CustomDialog customDialog) {
                                        customDialog.dismiss();
                                        TCAgent.onEvent(getContext(), "从添加车辆按钮进入创建店铺", "从添加车辆按钮进入创建店铺");
                                        Intent intent = new Intent(getActivity(), ShopEstablishAty.class);
                                        intent.putExtra("isUserHasShop", false);
                                        intent.putExtra("fromCarShow", true);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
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
                        }

                        // Errors and failures of the shop lookup show a network message.
                        @Override
                        public void onError(Call call, Exception e) {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), CarIssueAty.class);
                    intent.putExtra("isDirectOnShelf", 1);
                    intent.putExtra("isIssue", true);
                    startActivityForResult(intent, GO_TO_ISSUE_CAR);
                }
            }
        });

        // Tapping the no-network screen starts a refresh, which reloads page 1 through the
        // OnRefreshListener set in onCreateView.
        layoutNoNet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }


    /**
     * Filter values, where -1 means unset and the key is left out of the request. Each one is set
     * by its notify method below.
     */
    private int sortValue = -1;
    private int stateValue = -1;
    private long startRukuTime = -1;
    private long endRukuTime = -1;
    private long startYear = -1;
    private long endYear = -1;

    /**
     * Each notify method stores its filter, goes back to page 1 and reloads at once. The next
     * response therefore replaces the list instead of appending to it.
     */
    public void notifySortChanged(int sort) {
        sortValue = sort;
        pageNum = 1;
        initData();
    }

    public void notifyStateChanged(int state) {
        stateValue = state;
        pageNum = 1;
        initData();
    }

    /**
     * Both bounds are stored together, and either may be -1 to leave that side of the range open.
     */
    public void notifyRuKuChanged(long startTime, long endTime) {
        startRukuTime = startTime;
        endRukuTime = endTime;
        pageNum = 1;
        initData();
    }

    /**
     * A chosen year such as 2015 sends a first-register range built from DateUtils.getDate1 with
     * (2015, 1, 1) and (2015, 13, 32). The value -1 sends no range.
     */
    private int yearChoose = -1;

    public void notifyYearChanged(int year) {
        yearChoose = year;
        pageNum = 1;
        initData();
    }

    /**
     * Builds the request from pageNum, pageSize and every set filter, then posts it. The callbacks
     * update the screen only for the most recent request.
     */
    private void initData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            if (sortValue != -1) {
                jsonObject.put("sortCode", sortValue);
            }
            if (stateValue != -1) {
                jsonObject.put("status", stateValue);
            }
            if (startRukuTime != -1) {
                jsonObject.put("createTimeStart", startRukuTime);
            }
            if (endRukuTime != -1) {
                jsonObject.put("createTimeEnd", endRukuTime);
            }
            if (yearChoose != -1) {
                jsonObject.put("firstRegisterDateStart", DateUtils.getTimeStamp(DateUtils.getDate1(yearChoose, 1, 1)));
                jsonObject.put("firstRegisterDateEnd", DateUtils.getTimeStamp(DateUtils.getDate1(yearChoose, 13, 32)));
            }
        } catch (JSONException e) {
            // A JSONException only prints its trace; the request still goes out with the keys put
            // so far.
            e.printStackTrace();
        }
        // Pre-increment gives this request a new number. Example: a refresh takes 3 and a filter
        // change then takes 4. If the reply to 3 arrives afterwards, seq 3 differs from requestSeq
        // 4 and the reply is ignored.
        final int seq = ++requestSeq;
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CAR_DETAILS.getApiName(), "2", HTTP_REQUEST.CAR_DETAILS.getApiMethod(), jsonObject, new ModelCallBack<ItemGsonBean>() {
            @Override
            public void onSuccess(ItemGsonBean itemGsonBean) {
                if (seq != requestSeq) {
                    return;
                }
                // Both indicators stop for any current response, whatever its content.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (itemGsonBean.getSuccess().equals("1")) {
                    // A totalNum of 0 goes straight to the empty screen without reading the page's
                    // rows.
                    int totalNum = itemGsonBean.getData().getTotalNum();
                    if (totalNum == 0) {
                        setEmptyView(true);
                    } else {
                        if (itemGsonBean != null && itemGsonBean.getData() != null && itemGsonBean.getData().getData() != null) {
                            setEmptyView(false);
                            carList = itemGsonBean.getData().getData();
                            // Page 1 clears the accumulated rows, so the first branch below runs
                            // and rebuilds the adapter from this page alone.
                            if (pageNum == 1) {
                                itemSummaryList.clear();
                            }
                            if (carList.size() > 0 && itemSummaryList.size() <= 0) {//--有数据---第一次请求
                                if (isHasShop) {
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                }
                                // notifyDataSetChanged here is followed by initData(false), which
                                // clears the adapter's rows anyway.
                                if (adapter == null) {
                                    adapter = new MyRecyclerAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                itemSummaryList.addAll(carList);
                                // initData(false) empties the adapter, and appendData then adds
                                // one TYPE_NORMAL row per accumulated item, with no footer.
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                recyclerView.setAdapter(adapter);
                            } else if (carList.size() > 0 && itemSummaryList.size() > 0) {//-----请求到有数据，且列表已经有数据-----
                                if (isHasShop) {
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                }
                                // Later pages are added to itemSummaryList, and the adapter is
                                // refilled with all of it. Example: page 1 gave 10 rows and page 2
                                // gives 10, so itemSummaryList holds 20 and the adapter is cleared
                                // and given all 20.
                                itemSummaryList.addAll(carList);
                                LogUtil.d("总预约列表" + itemSummaryList.toString());
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                adapter.notifyDataSetChanged();
                            } else if (carList.size() <= 0 && itemSummaryList.size() > 0) {
                                if (isHasShop) {
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                }
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                            } else {
                                setEmptyView(true);
                                Toast.makeText(getContext(), itemGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // A success flag other than "1" shows the empty screen and passes the error
                    // code and message to ErrorUtil.
                    setEmptyView(true);
                    ErrorUtil.dealError(getContext(), itemGsonBean.getErrorCode(), itemGsonBean.getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Stale responses, and responses arriving after the fragment is detached, are
                // dropped before any view is touched.
                if (seq != requestSeq || getContext() == null) {
                    return;
                }
                // onError shows the empty screen, while onFailure below shows the no-network
                // screen; both show the same network toast.
                setEmptyView(true);
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure() {
                if (seq != requestSeq || getContext() == null) {
                    return;
                }
                setNoNet();
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Holds rows as MyItemInfo pairs of a view type and an item. Every caller in this fragment
     * resets it with initData(false) before appendData, so those calls leave only TYPE_NORMAL
     * rows.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type ids returned by getItemViewType. onCreateViewHolder and onBindViewHolder
         * handle only TYPE_NORMAL.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;
        /**
         * needFooter makes appendData end the list with a TYPE_FOOTER row. hasFooter records that
         * such a row is present, so the next append removes it first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        public MyRecyclerAdapter() {
        }

        /**
         * Removes every row and notifies that range, then records whether later appends should add
         * a footer.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }


        /**
         * Drops an existing footer, appends one TYPE_NORMAL row per item and notifies the inserted
         * range, then adds a footer if needFooter is set. Example: 20 rows plus a footer and 10
         * new items gives a removal at 20, an insertion of 10 at 20, and a footer at 30.
         */
        public void appendData(List<ItemSummaryVO> itemInfoVOs) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }

            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes the last row, whatever its type, and notifies that position.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Like appendData, first removes a footer, then adds a single TYPE_EMPTY row at the end.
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

        /**
         * One adapter row: its view type and, for TYPE_NORMAL, the car shown. Footer and empty
         * rows carry null.
         */
        public class MyItemInfo {
            int type;
            ItemSummaryVO itemInVO;

            public MyItemInfo(int type, ItemSummaryVO itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the stored type, so RecyclerView recycles holders separately for each row
            // type.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only TYPE_NORMAL inflates layout_carshow_item; any other type leaves holder null.
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_carshow_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    // The holder keeps the bound item so that its click listener opens the right
                    // car.
                    normalViewHolder.setContent(itemInfos.get(position).itemInVO, position);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * Caches the row's views once, at creation. setContent fills them on each bind, and the
         * click listener reads itemInfoVO from the last bind.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView titleView;
            private TextView dateView;
            private TextView numView;
            private TextView carPrice;
            private ItemSummaryVO itemInfoVO;
            private TextView statusText;

            public NormalViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.img_buycar_show_item);
                titleView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_title);
                dateView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_date);
                numView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_num);
                statusText = (TextView) itemView.findViewById(R.id.text_item_status);
                carPrice = (TextView) itemView.findViewById(R.id.text_buycar_show_item_carprice);
                // One listener per holder, reused across binds because it reads the holder's
                // current itemInfoVO.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * Fills the row from one ItemSummaryVO. A null item leaves every view as it was after
             * its previous bind.
             */
            public void setContent(final ItemSummaryVO itemInfoVO, int pos) {
                this.itemInfoVO = itemInfoVO;
                LogUtil.d("-----pos-----" + pos);
                if (itemInfoVO != null) {
                    // The title and date are set only when brand, series, year and model are all
                    // present, and cleared otherwise.
                    if (itemInfoVO.getBrand() != null && itemInfoVO.getSeries() != null && itemInfoVO.getYear() != null && itemInfoVO.getModel() != null) {
                        titleView.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries().getBrandCategoryName() + " " + itemInfoVO.getYear().getBrandCategoryName() + " " + itemInfoVO.getModel().getBrandCategoryName());
                        // 布局完成后设置上牌日期的边距和文字
                        ViewTreeObserver vto = titleView.getViewTreeObserver();
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first, so it runs only once per
                                // bind.
                                titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                RelativeLayout.LayoutParams zoomLayoutParams =
                                        (RelativeLayout.LayoutParams) dateView.getLayoutParams();
                                // Sets a top margin of 4 dp, converted to pixels by DensityUtil.
                                zoomLayoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 4), 0, 0);
                                dateView.setLayoutParams(zoomLayoutParams);
                                DecimalFormat decimalFomat = new DecimalFormat("######0.00");
                                String registerYear = "未知";
                                // Without a first-register date the text keeps the "未知" default.
                                // Otherwise it uses the first 8 characters of the string from
                                // DateUtils.date2StringBy.
                                if (itemInfoVO.getFirstRegisterDate() != null) {
                                    registerYear = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);
                                }
                                dateView.setText(registerYear + "上牌");
                            }
                        });
                    } else {
                        titleView.setText("");
                        dateView.setText("");
                    }
                    if (itemInfoVO.getSummaryPicture() != null && itemInfoVO.getSummaryPicture().getPictureUrl() != null) {
                        // Glide is given the application context, so the load follows the app's
                        // lifecycle rather than this fragment's. default_big shows while loading,
                        // on error, and when there is no picture URL.
                        Glide.with(getContext().getApplicationContext())
                                .load(itemInfoVO.getSummaryPicture().getPictureUrl())
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(imageView);
                    } else {
                        imageView.setImageResource(R.mipmap.default_big);
                    }
                    numView.setText("编号" + itemInfoVO.getItemId());
                    if (itemInfoVO.getPrice() != null) {
                        // intValue drops any fraction before the division by 10000. A price of
                        // 158000 becomes 15.8, which DoubleUtil.DealDouble formats before the 万
                        // suffix is added.
                        double price = itemInfoVO.getPrice().intValue() / 10000.0;
                        carPrice.setText(DoubleUtil.DealDouble(price) + "万");
                    } else {
                        carPrice.setText("0万");
                    }
                    //设置车辆状态
                    if (itemInfoVO.getItemStatus() != null) {
                        // SUSPENDED, SOLD_OUT and WAIT_MODIFY get red, green and orange
                        // backgrounds; every other code gets blue. A null status leaves the text
                        // and background from the previous bind.
                        statusText.setText(itemInfoVO.getItemStatus().getStatusName());
                        //设置背景
                        if (itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.SUSPENDED.getStatus()) {
                            statusText.setBackground(getResources().getDrawable(R.drawable.bg_red_3));
                        } else if (itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.SOLD_OUT.getStatus()) {
                            statusText.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                        } else if (itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.WAIT_MODIFY.getStatus()) {
                            statusText.setBackground(getResources().getDrawable(R.drawable.bg_orange_3));
                        } else {//其他状态
                            statusText.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
                        }
                    }
                }
            }

            /**
             * Opens the car detail screen with the item id. A RESULT_OK return under GO_TO_CARINFO
             * makes onActivityResult show a deletion toast and refresh.
             */
            private class OnItemClickListener implements OnClickListener {
                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(getContext(), "从车辆管理进入上架详情", "从车辆管理进入上架详情");
                    Intent mIntent = new Intent();
                    mIntent.setClass(CarShowFrag.this.getActivity(), CarInfoAtyNew.class);
                    mIntent.putExtra("itemId", itemInfoVO.getItemId());
                    startActivityForResult(mIntent, GO_TO_CARINFO);
                }
            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cached user on every resume, so shop and branch flags pick up changes made
        // on other screens.
        userInfo = CommCache.getUserInfo(getContext());
        if (userInfo != null) {
            branchType = userInfo.getBranchType();
            isBizCollateral = userInfo.getIsBizCollateral();
            isBizLoan = userInfo.getIsBizLoan();
            shopID = userInfo.getShopId();
            // A cached shop id settles isHasShop at once. Otherwise the server is asked, and
            // isHasShop is set when the reply arrives, possibly after a list response has already
            // used the old value.
            if (shopID != null) {
                isHasShop = true;
                LogUtil.d("-------有店铺---------");
            } else {
                JSONObject jsonObject = new JSONObject();
                OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod(), jsonObject, new ModelCallBack<LongDataGsonBean>() {
                    @Override
                    public void onSuccess(LongDataGsonBean longDataGsonBean) {
                        if (longDataGsonBean.getData() == null) {
                            isHasShop = false;
                            LogUtil.d("-------没有店铺---------");
                        } else {
                            isHasShop = true;
                            LogUtil.d("-------有店铺---------");
                        }
                    }

                    // Errors and failures leave isHasShop at its previous value.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        }
        // finishIssue is a one-shot flag in SharedPreferences. When it is set, a refresh starts
        // after 300 ms and the same runnable clears the flag, so the refresh fires once.
        boolean basicFinish = (boolean) SharedPreferencesUtil.getData(getContext(), "finishIssue", false);
        if (basicFinish) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeToLoadLayout.setRefreshing(true);
                    SharedPreferencesUtil.saveData(getContext(), "finishIssue", false);
                }
            }, 300);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes refresh on RESULT_OK; only GO_TO_CARINFO also shows a deletion toast.
        if (requestCode == GO_TO_CARINFO && resultCode == Activity.RESULT_OK) {
            Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
            swipeToLoadLayout.setRefreshing(true);
        }
        if (requestCode == GO_TO_ISSUE_CAR && resultCode == Activity.RESULT_OK) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * No-network screen. Shows layoutNoNet and the no-net image, hides the add-car tip, stops both
     * indicators and leaves only refresh enabled. It also empties itemSummaryList and the adapter,
     * and tapping layoutNoNet then retries.
     */
    private void setNoNet() {
        emptyWithImg.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyTip.setVisibility(View.GONE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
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
        // The list was just cleared, so appendData adds no rows here; the adapter ends up with
        // zero rows.
        adapter.appendData(itemSummaryList);
        adapter.notifyDataSetChanged();
    }

    //设置空数据页面
    private void setEmptyView(boolean isEmpty) {
        // Returns early once unbind has nulled the fields, so callbacks arriving after the view is
        // destroyed do nothing.
        if (emptyWithImg == null || swipeToLoadLayout == null) {
            return;
        }
        if (isEmpty) {
            emptyWithImg.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            // Without a shop, the add-car prompt is shown and both swipe gestures are disabled,
            // leaving the tip button as the way forward. The list and adapter are not cleared on
            // this path.
            if (!isHasShop) {
                emptyText.setText("上架车辆获百万浏览，车辆交易0服务费");
                emptyImg.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                emptyTip.setVisibility(View.VISIBLE);
                emptyTip.setText("去上架");
                swipeToLoadLayout.setRefreshEnabled(false);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                // With a shop, branchType picks the prompt. Values 0 and 1 each have their own
                // text, and 2 depends on isBizLoan and isBizCollateral. Any other value, or a case
                // 2 that matches neither flag, leaves the texts and images as they were.
                if (branchType != null) {
                    if (branchType == 0) {
                        emptyText.setText("上架车辆获百万浏览，车辆交易0服务费");
                        emptyImg.setVisibility(View.VISIBLE);
                        emptyImg.setImageResource(R.mipmap.icon_list_empty);
                        emptyTip.setVisibility(View.VISIBLE);
                        emptyTip.setText("去上架");
                    } else if (branchType == 1) {
                        emptyText.setText("上架车辆享专区推广，车辆排名优先同行");
                        emptyImg.setVisibility(View.VISIBLE);
                        emptyImg.setImageResource(R.mipmap.icon_list_empty);
                        emptyTip.setVisibility(View.VISIBLE);
                        emptyTip.setText("去上架");
                    } else if (branchType == 2) {
                        if (isBizLoan != null) {
                            if (isBizLoan == 1) {
                                emptyText.setText("上架车辆享尊贵特权，汽车垫资一键操作");
                                emptyImg.setVisibility(View.VISIBLE);
                                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                                emptyTip.setVisibility(View.VISIBLE);
                                emptyTip.setText("去上架");
                            } else if (isBizCollateral != null && isBizCollateral == 1) {
                                emptyText.setText("上架车辆获百万浏览，车辆交易0服务费");
                                emptyImg.setVisibility(View.VISIBLE);
                                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                                emptyTip.setVisibility(View.VISIBLE);
                                emptyTip.setText("去上架");
                            }
                        } else {
                            if (isBizCollateral != null && isBizCollateral == 1) {
                                emptyText.setText("上架车辆获百万浏览，车辆交易0服务费");
                                emptyImg.setVisibility(View.VISIBLE);
                                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                                emptyTip.setVisibility(View.VISIBLE);
                                emptyTip.setText("去上架");
                            }
                        }
                    }
                } else {
                    // A shop but no branchType shows a plain no-cars message and hides the tip.
                    emptyText.setText("暂无可以管理的车辆");
                    emptyImg.setVisibility(View.VISIBLE);
                    emptyImg.setImageResource(R.mipmap.icon_list_empty);
                    emptyTip.setVisibility(View.GONE);
                }
                // Every path with a shop ends here. The indicators stop, refresh stays on,
                // load-more goes off, and the rows are cleared.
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
            }
        } else {
            // Rows arrived but the user has no shop. The add-car prompt still covers the list and
            // swiping is turned off, so rows become visible only when isHasShop is true.
            if (!isHasShop) {
                emptyWithImg.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                layoutNoNet.setVisibility(View.GONE);
                emptyText.setText("上架车辆获百万浏览，车辆交易0服务费");
                emptyImg.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                emptyTip.setVisibility(View.VISIBLE);
                emptyTip.setText("去上架");
                swipeToLoadLayout.setRefreshEnabled(false);
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                emptyWithImg.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here and unregistering in onDestroyView ties event delivery to the
        // fragment's view, which onMessage touches.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes views and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarManagerBean messageBean) {
        // EVENT_CAR_MANAGER with success reloads the list. EVENT_CAR_ADD with success runs the
        // same add-car flow as the empty-view button. Other codes are ignored.
        if (messageBean.getCode() == DefaultConfig.EVENT_CAR_MANAGER) {
            if (messageBean.isSuccess()) {
                // Starting a refresh reloads page 1 through the OnRefreshListener.
                swipeToLoadLayout.setRefreshing(true);
            }
        } else if (messageBean.getCode() == DefaultConfig.EVENT_CAR_ADD) {
            if (messageBean.isSuccess()) {
                if (CommCache.getUserInfo(getActivity()) != null && CommCache.getUserInfo(getActivity()).getShopId() == null) {
                    JSONObject jsonObject = new JSONObject();
                    OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BY_USERID.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BY_USERID.getApiMethod(), jsonObject, new ModelCallBack<LongDataGsonBean>() {
                        @Override
                        public void onSuccess(LongDataGsonBean longDataGsonBean) {
                            if (longDataGsonBean.getData() != null) {
                                Intent intent = new Intent(getActivity(), CarIssueAty.class);
                                intent.putExtra("isDirectOnShelf", 1);
                                intent.putExtra("isIssue", true);
                                startActivityForResult(intent, GO_TO_ISSUE_CAR);
                            } else {
                                final CustomDialog shopDialog = new CustomDialog(getContext());
                                shopDialog.setCanceledOnTouchOutside(true);
                                shopDialog.setCancelable(true);
                                shopDialog.setTitleText("提示");
                                shopDialog.setContentText("您还没有创建店铺");
                                shopDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                                shopDialog.setLeftTextColor(getResources().getColor(R.color.base));
                                shopDialog.setRightText("去创建");
                                shopDialog.setRightTextColor(getResources().getColor(R.color.base));
                                shopDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(CustomDialog customDialog) {
                                        customDialog.dismiss();
                                        TCAgent.onEvent(getContext(), "从添加车辆按钮进入创建店铺", "从添加车辆按钮进入创建店铺");
                                        Intent intent = new Intent(getActivity(), ShopEstablishAty.class);
                                        intent.putExtra("isUserHasShop", false);
                                        intent.putExtra("fromCarShow", true);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.in_from_buttom_layout, R.anim.no_move);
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
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Both network callbacks show their toast only while the fragment is
                            // still attached to a context.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), CarIssueAty.class);
                    intent.putExtra("isDirectOnShelf", 1);
                    intent.putExtra("isIssue", true);
                    startActivityForResult(intent, GO_TO_ISSUE_CAR);
                }
            }
        }
    }
}
