/*
 * Shows a paged, pull-to-refresh list of cars eligible for advance funding, fetched from the
 * server ten at a time. Every call to swipeToLoadLayout.setRefreshing(true) fires the refresh
 * listener, which sets pageNum back to 1 and calls initData. Those calls come after a 500 ms delay
 * in initContent, in onResume, and when the no-network layout is tapped. Loading more increments
 * pageNum and also calls initData. The server callback merges each page into itemSummaryList and
 * rebuilds the adapter rows from the whole list, or switches to the empty or no-network view.
 * Tapping a row checks with the server whether the car can be modified before opening CarIssueAty,
 * and tapping the row's apply area opens DataInfoNewAty.
 */
package com.rennoria.huracan.presenter.capital;

import android.content.Intent;
import android.os.Handler;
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
import com.rennoria.huracan.data.bean.GetBasicInfoBean;
import com.rennoria.huracan.data.bean.ItemGsonBean;
import com.rennoria.huracan.data.entity.CarBasicVO;
import com.rennoria.huracan.data.entity.ItemSummaryVO;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Descrip: 可垫资车辆
 */

public class ApplyCapitalAty extends BaseActivity {

    /**
     * These view fields are filled by the ViewBinder's bind call. They are null before that call
     * and after unbind.
     */
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backView;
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



    private LinearLayoutManager layoutManager;

    private MyRecyclerAdapter adapter;

    /**
     * Holds every car loaded so far across pages. It is cleared when page 1 arrives, on the
     * no-network view and on the empty view, and the adapter's rows are always rebuilt from its
     * full contents.
     */
    private ArrayList<ItemSummaryVO> itemSummaryList = new ArrayList<ItemSummaryVO>();

    private long itemId;
    /**
     * The 1-based page requested by initData. Refresh resets it to 1 and load-more increments it
     * before each request.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Holds only the car list of the most recent response page. That page is then appended to
     * itemSummaryList.
     */
    private ArrayList<ItemSummaryVO> carList;

    private ArrayList<ItemSummaryVO> modelList = new ArrayList<ItemSummaryVO>();
    //是否可以修改
    private boolean canModify;


    /**
     * Passes the layout resource to BaseActivity, which is expected to inflate it and then call
     * initHead, initContent and initLogic.
     */
    public ApplyCapitalAty() {
        super(R.layout.activity_apply_capital);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        centerText.setText("可垫资车辆");
    }

    /**
     * The adapter is created here, but recyclerView receives it only in initData's first non-empty
     * page branch. Until then the list has no adapter.
     */
    @Override
    protected void initContent() {
        modelList.clear();

        adapter = new MyRecyclerAdapter();

        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置刷新的布局
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        // Hands the bound header and footer views to the swipe layout so it animates them during
        // refresh and load-more.
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

        // A refresh always restarts from page 1. initData then clears itemSummaryList because
        // pageNum is 1.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                initData();
            }
        });
        // pageNum is incremented before the request. For example, after page 1 is loaded, a
        // load-more asks for page 2 with pageSize 10.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                initData();
            }
        });
        // Data loads only through the refresh listener, so this delayed setRefreshing(true) is
        // what requests the first page. The 500 ms delay lets the swipe layout be laid out before
        // it animates the header.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        }, 500);

    }

    /**
     * Posts {pageSize, pageNum} to the car-list API and handles the reply on the callback. Network
     * errors show the no-network view. A zero total or a failure code shows the empty view.
     * Otherwise the page is merged into itemSummaryList and the adapter is refilled.
     */
    private void initData() {
        //创建参数的json，进行参数
        JSONObject jsonObject = new JSONObject();
        // put only throws for invalid numbers or keys. With two ints, the JSON is always built.
        try {

            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNum", pageNum);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync("com.chedaoshanqian.api.biz.item.getItemsCanForLoan",
                "2", HTTP_REQUEST.CAR_DETAILS.getApiMethod(), jsonObject, new ModelCallBack<ItemGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {

                        // An error leaves the no-network layout visible. Tapping that layout
                        // starts a new refresh.
                        setNoNet();
                        Toast.makeText(ApplyCapitalAty.this, "网络不给力", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(ItemGsonBean itemGsonBean) {
                        // Both indicators stop first, whichever branch runs next, so neither the
                        // header nor the footer stays spinning.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        // Here the success flag is compared as the string "1". The basic-info call
                        // in getBasicInfo reads its flag as an int instead.
                        if (itemGsonBean.getSuccess().equals("1")) {

                            // A total of 0 means there are no cars at all, so the empty view is
                            // shown without looking at the page list.
                            int totalNum = itemGsonBean.getData().getTotalNum();
                            if (totalNum == 0) {
                                setEmptyView(true);
                            } else {
                                if (itemGsonBean != null && itemGsonBean.getData() != null && itemGsonBean.getData().getData() != null) {
                                    setEmptyView(false);
                                    carList = itemGsonBean.getData().getData();

                                    // Page 1 replaces the list instead of extending it, so a
                                    // refresh never duplicates earlier rows.
                                    if (pageNum == 1) {
                                        itemSummaryList.clear();
                                    }
                                    // This is the first non-empty page after a clear. For example,
                                    // page 1 returns 10 cars, so itemSummaryList holds 10, the
                                    // adapter is reset and filled with 10 rows, and it is attached
                                    // to recyclerView.
                                    if (carList.size() > 0 && itemSummaryList.size() <= 0) {
//                                  生成新的adapter，并setdata
                                        swipeToLoadLayout.setRefreshEnabled(true);
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                        if (adapter == null) {
                                            adapter = new MyRecyclerAdapter();
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        itemSummaryList.addAll(carList);
                                        // initData(false) empties the adapter's rows and turns off
                                        // its footer. appendData then re-adds every car in
                                        // itemSummaryList, not just the new page.
                                        adapter.initData(false);
                                        adapter.appendData(itemSummaryList);
                                        recyclerView.setAdapter(adapter);
                                    } else if (carList.size() > 0 && itemSummaryList.size() > 0) {


                                        swipeToLoadLayout.setRefreshEnabled(true);
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                        itemSummaryList.addAll(carList);
                                        LogUtil.d("总预约列表" + itemSummaryList.toString());
                                        adapter.initData(false);
                                        adapter.appendData(itemSummaryList);
                                        adapter.notifyDataSetChanged();
                                    } else if (carList.size() <= 0 && itemSummaryList.size() > 0) {

                                        swipeToLoadLayout.setRefreshEnabled(true);
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                        Toast.makeText(ApplyCapitalAty.this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                    } else {
                                        setEmptyView(true);
                                        Toast.makeText(ApplyCapitalAty.this, itemGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            // A non-"1" success flag shows the empty view and passes the server's
                            // error code and message to ErrorUtil.
                            setEmptyView(true);
                            ErrorUtil.dealError(mContext, itemGsonBean.getErrorCode(), itemGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        setEmptyView(true);
                        Toast.makeText(ApplyCapitalAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the no-network image and text inside the empty view. It stops both indicators, leaves
     * refresh on so the user can retry, turns load-more off, and clears the list and all adapter
     * rows.
     */
    private void setNoNet() {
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
        if (adapter == null) {
//                                  生成新的adapter，并setdata
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(itemSummaryList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The back view closes the activity. Tapping the no-network layout triggers a refresh, which
     * reloads page 1.
     */
    @Override
    protected void initLogic() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }


    /**
     * Each return to the foreground reloads from page 1, because setRefreshing(true) runs the
     * refresh listener. Changes made in CarIssueAty or DataInfoNewAty therefore show up when the
     * user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * true shows the empty-list state with a white list background, clears the list and adapter
     * rows, and disables load-more. false shows a grey background and hides the empty view while
     * keeping its layout space, since it uses INVISIBLE. Nothing happens if the views are not
     * bound.
     */
    private void setEmptyView(boolean value) {
        if (emptyView != null && swipeToLoadLayout != null) {
            if (value) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                layoutNoNet.setVisibility(View.GONE);
                emptyImg.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                emptyText.setText("暂无可申请车辆");
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setLoadMoreEnabled(false);

                itemSummaryList.clear();
                if (adapter == null) {
//                                  生成新的adapter，并setdata
                    adapter = new MyRecyclerAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
                adapter.initData(false);
                adapter.appendData(itemSummaryList);
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.grey_8));
                emptyView.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps its rows as MyItemInfo entries tagged with a type. It inflates and binds only
     * TYPE_NORMAL rows. This activity always calls initData(false), so it never adds footer rows.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;
        /**
         * needFooter says whether appendData should end the rows with a footer. hasFooter records
         * that one is currently last, so the next append removes it first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Sets the footer mode and removes every row. It reports the removed range so RecyclerView
         * drops their views.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            this.notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Strips a trailing footer, adds one TYPE_NORMAL row per car and reports the inserted
         * range, then re-adds the footer if needed. For example, with 3 cars plus a footer,
         * appending 2 removes index 3, inserts rows 3 to 4, and puts the footer at 5.
         */
        public void appendData(ArrayList<ItemSummaryVO> carSources) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int size = carSources.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, carSources.get(i)));
            }

            this.notifyItemRangeInserted(oldCount, size);

            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                this.notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }

        }

        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            this.notifyItemRemoved(oldCount - 1);
        }

        public void appendEmptyView() {

            int oldCount = itemInfos.size();

            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            this.notifyItemRangeInserted(oldCount, 1);
        }

        /**
         * The row type comes from the stored MyItemInfo, so the position must be within 0 to
         * getItemCount() minus 1.
         */
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            switch (viewType) {
                case TYPE_NORMAL:

                    View normalView = inflater.inflate(R.layout.layout_apply_capital_item, parent, false);
                    viewHolder = new NormalViewHolder(normalView);
                    break;


            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int
                position) {
            // Binds by holder type, so the cast to NormalViewHolder matches the TYPE_NORMAL view
            // built in onCreateViewHolder.
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                     normalViewHolder.setContent(itemInfos.get(position).itemSummaryVO);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * Pairs a row type with its car. Rows that are not cars carry null.
         */
        public class MyItemInfo {
            int type;
            ItemSummaryVO itemSummaryVO;

            public MyItemInfo(int type, ItemSummaryVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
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

        /**
         * Finds its views once and attaches both click listeners in the constructor. setContent
         * swaps in the current car, so the listeners always act on the car the recycled holder
         * shows now.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout aboveLayout;
            //申请垫资按钮
            private RelativeLayout applyLayout;
            private ImageView imageView;
            //车名
            private TextView titleView;
            //时间
            private TextView dateView;
            //编号
            private TextView numView;
            //车状态
            private TextView statusText;
            //车价
            private TextView carPrice;
            //每项数据的ItemSummaryVO
            private ItemSummaryVO itemInfoVO;

            public NormalViewHolder(View itemView) {
                super(itemView);
                applyLayout = (RelativeLayout) itemView.findViewById(R.id.layout_apply_capital_item_apply);
                imageView = (ImageView) itemView.findViewById(R.id.img_buycar_show_item);
                titleView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_title);
                dateView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_date);
                numView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_num);
                statusText = (TextView) itemView.findViewById(R.id.text_item_status);
                carPrice = (TextView) itemView.findViewById(R.id.text_buycar_show_item_carprice);
                aboveLayout = (RelativeLayout)itemView.findViewById(R.id.layout_apply_capital_item_layout);
                aboveLayout.setOnClickListener(new ApplyCapitalAty.MyRecyclerAdapter.NormalViewHolder.OnItemClickListener());
                applyLayout.setOnClickListener(new ApplyCapitalAty.MyRecyclerAdapter.NormalViewHolder.OnApplyClickListener());

            }


            /**
             * Fills every view from one car. It expects brand, series, year and model to be
             * non-null, because each one's category name is read without a check.
             */
            public void setContent(ItemSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                //按照空格拼接
                titleView.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries()
                        .getBrandCategoryName() + " " + itemInfoVO.getYear().getBrandCategoryName() + " " +
                        itemInfoVO.getModel().getBrandCategoryName());

                DecimalFormat df = new DecimalFormat("######0.00");
                //若没有上牌时间为“未知”
                String stringCarDate;
                if (itemInfoVO.getFirstRegisterDate() != null) {
                    // The date is formatted with DateUtils, and only its first eight characters
                    // are kept before the registration suffix is added.
                    stringCarDate = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);
                } else {
                    //设置为未知
                    stringCarDate = "未知";
                }
                dateView.setText(stringCarDate + "上牌");

                //设置图片
                if (this.itemInfoVO.getSummaryPicture() != null) {
                    // The application context ties the load to the app rather than a single view.
                    // centerCrop fills the image area, and the placeholder shows while the picture
                    // loads.
                    Glide.with(mContext.getApplicationContext()).load(this.itemInfoVO.getSummaryPicture().getPictureUrl()).centerCrop().dontAnimate().
                            placeholder(R.mipmap.default_big).into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.default_big);
                }
                numView.setText("编号" + itemInfoVO.getItemId());
                //设置车的价格
                double carPriceNum;
                if (itemInfoVO.getPrice() != null) {
                    //价格换算为万
                    carPriceNum = itemInfoVO.getPrice().intValue() / 10000.0;
                } else {
                    carPriceNum = 0;
                }
                //保留两位小数
                carPrice.setText(String.format("%.2f",carPriceNum) + "万");
                // With no status, the badge keeps the text and background the holder had from its
                // previous car.
                if (itemInfoVO.getItemStatus() != null) {
                    statusText.setText(itemInfoVO.getItemStatus().getStatusName());

                    // The status picks the badge background: suspended is red, on or off the shelf
                    // is green, waiting for changes is orange, and any other status is blue.
                    if (itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.SUSPENDED.getStatus()) {
                        statusText.setBackground(getResources().getDrawable(R.drawable.bg_red_3));
                    } else if (itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.SOLD_OUT.getStatus() || itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.ON_SHELVES.getStatus()) {
                        statusText.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                    } else if (itemInfoVO.getItemStatus().getStatusCode() == ItemStatus.WAIT_MODIFY.getStatus()) {
                        statusText.setBackground(getResources().getDrawable(R.drawable.bg_orange_3));
                    } else {
                        statusText.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
                    }
                }
            }


            /**
             * 接口查询车辆是否能否修改
             */
            private void getBasicInfo(long itemId) {
                //创建json对象，并添加参数
                JSONObject jsonObject = new JSONObject();
                // A row tap first asks the server whether the car can be modified. CarIssueAty
                // opens only on a success response, and an error or failure shows a toast.
                try {
                    // The itemId is a long, so put cannot fail here.
                    jsonObject.put("itemId", itemId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //获取网络请求
                OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiName(),
                        "3", HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiMethod(), jsonObject, new ModelCallBack<GetBasicInfoBean>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                Toast.makeText(ApplyCapitalAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(GetBasicInfoBean bean) {
                                // The success flag here is an int, unlike the string flag in
                                // initData. On 1 the body's data is used, and any other value goes
                                // to ErrorUtil.
                                int success = bean.getSuccess();
                                CarBasicVO carBasic = bean.getData();
                                if (success == 1) {

                                    // canModify is stored on the activity and forwarded as the
                                    // carModify extra. isModify is always sent as true from this
                                    // screen.
                                    canModify = carBasic.isCanModfiy();

                                    Intent intent = new Intent(ApplyCapitalAty.this, CarIssueAty.class);
                                    // The extra uses the holder's current car, not the itemId
                                    // argument. Both come from the same itemInfoVO when the row is
                                    // tapped.
                                    intent.putExtra("itemId", itemInfoVO.getItemId());
                                    intent.putExtra("isModify", true);
                                    intent.putExtra("carModify", canModify);
                                    startActivity(intent);

                                    LogUtil.d("----------是否能编辑-------" + canModify);

                                } else {
                                    ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
                                }

                            }

                            @Override
                            public void onFailure() {
                                // onError and onFailure both only show the weak-network toast. No
                                // activity is opened unless the call succeeds.
                                Toast.makeText(ApplyCapitalAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

            //点击申请垫资
            private class OnApplyClickListener implements View.OnClickListener {

                /**
                 * Opens DataInfoNewAty for this row's car directly, with no server check first.
                 */
                @Override
                public void onClick(View v) {
                    //申请垫资
                    Intent intent = new Intent(ApplyCapitalAty.this, DataInfoNewAty.class);
                    intent.putExtra("itemId", itemInfoVO.getItemId());
                    startActivity(intent);
                    // overridePendingTransition must follow startActivity immediately, so the new
                    // screen slides in from the right while this one stays still.
                    overridePendingTransition(R.anim.in_from_right,R.anim.no_move);
                }
            }

            //点击每辆车，进入车辆详情页
            private class OnItemClickListener implements View.OnClickListener {

                /**
                 * A row tap does not open a screen directly. getBasicInfo opens CarIssueAty only
                 * after the server answers with success.
                 */
                @Override
                public void onClick(View v) {
                    getBasicInfo(itemInfoVO.getItemId());
                }
            }
        }
    }
}
