/*
 * Shows one shop's car listings as a paged, pull-to-refresh list and opens a car's detail screen
 * when a row is tapped. initContent reads shopId and shopName from the intent, sets up the
 * RecyclerView and SwipeToLoadLayout, and asks for the first page. Refresh resets pageNum to 1 and
 * load-more raises it, and both then call getShopCar. getShopCar posts pageNum, pageSize and
 * shopId and, when the reply comes, merges the page into itemSummaryList; the inner adapter
 * rebuilds all its rows from that list each time. setEmptyView and setNoNet switch between the
 * list, the empty layout and the no-network layout, and the latter two also clear the rows.
 */
package com.rennoria.huracan.presenter.carsource;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rennoria.huracan.data.bean.CarSourceBean;
import com.rennoria.huracan.data.entity.CarSourceSummaryVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.WindowsConroller;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarListAty extends BaseActivity {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;                // 刷新控件
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;                          // 车源列表
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;             // 刷新头
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView title;                                     // 标题
    @Bind(R.id.empty_view)
    LinearLayout emptyView;                             // 空数据时在第一页显示的空布局
    @Bind(R.id.text_empty)
    TextView emptyText;                                 // 空数据提示文字
    @Bind(R.id.empty_img)
    ImageView emptyImg;                                 // 空数据显示的图片
    @Bind(R.id.text_empty_tip)
    TextView emptyTip;                                  // no use
    @Bind(R.id.layout_no_net)
    LinearLayout layoutNoNet;                           // 没有网络时的布局
    /**
     * Page number sent with the next request, starting at 1. onRefresh sets it to 1, onLoadMore
     * raises it before requesting, and onFailure lowers it again when it is above 1.
     */
    private int pageNum = 1;                            // 页数
    private int pageSize = 10;                          // 每页数量
    /**
     * Holds only the rows of the latest response; each successful reply replaces this list instead
     * of adding to it.
     */
    private List<CarSourceSummaryVO> sourceList = new ArrayList<>();            // 数据源列表
    /**
     * All rows loaded so far. It is cleared when a page-1 reply arrives and when the empty or
     * no-network layout is shown, and the adapter copies its rows from this list.
     */
    private List<CarSourceSummaryVO> itemSummaryList = new ArrayList<>();       // 用于适配器的数据列表
    /**
     * Created by whichever runs first: the first non-empty page, setEmptyView(true) or setNoNet.
     * Only the first branch of onSuccess attaches it to recyclerView.
     */
    private MyRecyclerAdapter adapter;                  // 适配器
    private LinearLayoutManager layoutManager;
    private long shopId;                                // 店id
    private String shopName;                            // 店铺名称

    public ShopCarListAty() {
        super(R.layout.activity_shop_car);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }

    @Override
    protected void initContent() {

        // shopId falls back to 0 when the intent has no such extra, and that 0 is then sent as the
        // shop id in every request.
        shopId = getIntent().getLongExtra("shopId", 0);
        shopName = getIntent().getStringExtra("shopName");
        title.setText(shopName);

        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray, 0));
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so the reply clears itemSummaryList before its
                // rows are added.
                pageNum = 1;
                getShopCar(shopId);
            }
        });

        // 加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request is sent. If the request fails,
                // onFailure steps it back, so the same page is asked for again.
                pageNum++;
                getShopCar(shopId);
            }
        });

        // First load, with pageNum still at 1.
        getShopCar(shopId);
    }

    /**
     * 获取该店铺下的所有车辆
     */
    private void getShopCar(long shopId) {
        // Request body read from the fields at call time. For the first load it carries pageNum 1,
        // pageSize 10 and the shop id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives later through the callback below. onSuccess reads pageNum again at
        // that point, so the branch it takes depends on the page number when the reply comes, not
        // when the request was sent.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiName(), "4",
                HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiMethod(), jsonObject,
                new ModelCallBack<CarSourceBean>() {
                    @Override
                    public void onSuccess(CarSourceBean o) {
                        // Returns early when the bound views are already null, which is the state
                        // the binder's unbind leaves them in.
                        if (swipeToLoadLayout == null || emptyView == null) {
                            return;
                        }
                        // Both indicators are stopped first, whether refresh or load-more started
                        // this request.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        int success = o.getSuccess();
                        // Any success value other than 1 shows the empty layout and passes the
                        // error code and message to ErrorUtil.
                        if (success == 1) {
                            setEmptyView(false);
                            sourceList = o.getData().getData();
                            if (pageNum == 1) {
                                itemSummaryList.clear();                    // 首页刷新先把原数据进行清空
                            }
                            // Four cases follow from whether this page and the accumulated list
                            // have rows. Example: page 1 with 10 rows lands here after the clear
                            // above, so the adapter is created or reused, filled with all 10 rows
                            // and attached to the list.
                            if (sourceList.size() > 0
                                    && itemSummaryList.size() <= 0) {       // 请求的数据列表大于0 ，适配器里面的数据列表为空或者无数据
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                if (adapter == null) {
                                    adapter = new MyRecyclerAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                itemSummaryList.addAll(sourceList);
                                // initData(false) drops every old row and adds no footer, then
                                // appendData adds the whole accumulated list. The adapter
                                // therefore always mirrors itemSummaryList in full.
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                recyclerView.setAdapter(adapter);
                            } else if (sourceList.size() > 0
                                    && itemSummaryList.size() > 0) {        // 请求的数据列表大于0 ，适配器里面的数据列表不为空
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                // A later page: with 10 rows already shown and 10 new ones, the
                                // list grows to 20, and the adapter removes its 10 rows and
                                // inserts all 20.
                                itemSummaryList.addAll(sourceList);
                                LogUtil.d("总预约列表" + itemSummaryList.toString());
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                adapter.notifyDataSetChanged();
                            } else if (sourceList.size() <= 0
                                    && itemSummaryList.size() > 0) {        // 请求的数据列表为空，适配器里面的数据列表不为空
                                // An empty page after earlier rows means the end has been reached.
                                // Load-more is turned off until a later reply with rows turns it
                                // on again, while refresh stays available.
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                showToast("已经全部加载完毕", Toast.LENGTH_SHORT);
                            } else {        // 前面的条件都不符合，说明无数据
                                // Reached only when both this page and the accumulated list are
                                // empty, for example when the first page is empty.
                                setEmptyView(true);
                            }
                        } else {
                            setEmptyView(true);
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // Steps back the page raised by onLoadMore, so the next load-more asks for
                        // it again. For example, a failed request for page 3 leaves pageNum at 2,
                        // and page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        showToast("加载失败，请稍后重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Transport errors show the no-network layout and drop the loaded rows,
                        // whereas onFailure keeps the list and only shows a toast.
                        setNoNet();
                    }
                });
    }

    /**
     * 请求出现异常
     */
    private void setNoNet() {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        // Shows the empty layout with the no-network image and text. layoutNoNet is made visible
        // so the tap handler set in initLogic can start a refresh.
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true);
        // Load-more is switched off and refresh left on, so only a refresh can fetch again.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Clearing the accumulated list and rebuilding the adapter from it empties the rows, and
        // creates the adapter if no page has loaded yet. This method does not attach the adapter
        // to recyclerView.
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

    /**
     * 加载出现空数据
     */
    private void setEmptyView(boolean empty) {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        // When true, shows the empty-list image and text, hides layoutNoNet, turns off load-more
        // and empties the rows the same way setNoNet does. When false, it only hides the empty
        // layout with INVISIBLE, so the layout still takes its space, and shows the list.
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            emptyText.setText("暂无车辆");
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

    @Override
    protected void initLogic() {

        // 没有网络的布局被点击，重新刷新
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the layout into the refreshing state runs the OnRefreshListener from
                // initContent, which resets pageNum to 1 and requests again.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 车源列表的适配器
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Row view types. FOOTER and EMPTY work out to 12288 and 16384 (4096 times 3 and 4), so
         * all four values differ. onCreateViewHolder builds a holder only for TYPE_NORMAL.
         */
        private final int TYPE_HEADER = 4096;
        private final int TYPE_NORMAL = 8192;
        private final int TYPE_FOOTER = TYPE_HEADER * 3;
        private final int TYPE_EMPTY = TYPE_HEADER * 4;

        /**
         * One row: its view type and, for normal rows, the car summary it shows. Footer and empty
         * rows carry null.
         */
        public class MyItemInfo {
            int type;
            CarSourceSummaryVO itemSummaryVO;

            public MyItemInfo(int type, CarSourceSummaryVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }
        }

        private boolean needFooter = false; // whether need footer
        private boolean hasFooter = false;  // whether footer has been added

        /**
         * Rows in display order. getItemCount and getItemViewType read from this list, so each
         * change to it is followed by the matching notify call.
         */
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Clears all rows and reports the whole old range as removed; for example, 20 rows give
         * notifyItemRangeRemoved(0, 20). needFooter decides whether the next appendData adds a
         * footer row.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            this.hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Removes a present footer first, so the new rows follow the last normal row. Example:
         * with 5 rows plus a footer and 3 new cars, the footer is removed and the range (5, 3) is
         * reported as inserted. A new footer then becomes the 9th row only when needFooter is set.
         */
        public void appendData(List<CarSourceSummaryVO> carSources) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            int size = carSources.size();

            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, carSources.get(i)));
            }

            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Drops the last row whatever its type. The list must not be empty, since remove(-1)
         * throws.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces a present footer with a single empty-type row at the end, reported as one
         * inserted item.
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
            // holder stays null for every view type other than TYPE_NORMAL.
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_car_source_list_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                default:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Only normal rows are filled. The type comes from the holder, and position i indexes
            // itemInfos directly.
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL: {
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).itemSummaryVO);
                }
                break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {

            private ImageView imgCar;
            private TextView textTitle;
            private TextView textDate;
            private TextView carPrice;
            private TextView carCity;
            private TextView carProvince;
            /**
             * The summary last passed to setContent. The click listener reads it when the row is
             * tapped, so a recycled holder opens the car it currently shows.
             */
            private CarSourceSummaryVO itemInfoVO;
            private ImageView carType;

            public NormalViewHolder(View itemView) {
                super(itemView);
                imgCar = (ImageView) itemView.findViewById(R.id.img_car);
                textTitle = (TextView) itemView.findViewById(R.id.text_car_title);
                textDate = (TextView) itemView.findViewById(R.id.text_car_date);
                carPrice = (TextView) itemView.findViewById(R.id.text_carprice);
                carCity = (TextView) itemView.findViewById(R.id.text_car_city);
                carProvince = (TextView) itemView.findViewById(R.id.text_car_province);
                carType = (ImageView) itemView.findViewById(R.id.img_type);

                // One listener per holder, created once here. It reads itemInfoVO at click time
                // rather than capturing a summary.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * A null summary changes no view, so a recycled holder keeps the previous car's
             * content.
             */
            public void setContent(final CarSourceSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO != null) {
                    // The title and the date and location lines are filled only when all four
                    // category parts are present, and cleared otherwise.
                    if (itemInfoVO.getBrand() != null
                            && itemInfoVO.getSeries() != null
                            && itemInfoVO.getYear() != null
                            && itemInfoVO.getModel() != null) {
                        // The title joins the brand, series, year and model category names with
                        // single spaces.
                        textTitle.setText(itemInfoVO.getBrand().getBrandCategoryName()
                                + " " + itemInfoVO.getSeries().getBrandCategoryName()
                                + " " + itemInfoVO.getYear().getBrandCategoryName()
                                + " " + itemInfoVO.getModel().getBrandCategoryName());
                        ViewTreeObserver vto = textTitle.getViewTreeObserver();

                        // The title's line count is known only after layout, so the rest of the
                        // row waits for the next global layout. The listener removes itself first,
                        // so it runs once per setContent.
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                if (textTitle.getLayout().getLineCount() == 1) {
                                    // 1行
                                    LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) textDate.getLayoutParams();
                                    LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) carProvince.getLayoutParams();
                                    zoomLayoutParams.setMargins(0, DensityUtil.dip2px(mContext, 8), 0, 0);
                                    zoomLayoutParams1.setMargins(20, DensityUtil.dip2px(mContext, 8), 0, 0);
                                    textDate.setLayoutParams(zoomLayoutParams);
                                    carCity.setLayoutParams(zoomLayoutParams);
                                    carProvince.setLayoutParams(zoomLayoutParams1);
                                } else {
                                    // 多行
                                    LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) textDate.getLayoutParams();
                                    LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) carProvince.getLayoutParams();
                                    zoomLayoutParams.setMargins(0, DensityUtil.dip2px(mContext, 4), 0, 0);
                                    zoomLayoutParams1.setMargins(20, DensityUtil.dip2px(mContext, 4), 0, 0);
                                    textDate.setLayoutParams(zoomLayoutParams);
                                    carCity.setLayoutParams(zoomLayoutParams);
                                    carProvince.setLayoutParams(zoomLayoutParams1);
                                }
                                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                                String registerYear;
                                // The registration text is the first eight characters of
                                // date2StringBy's result, or a fixed unknown text when no date is
                                // set. substring needs that result to be at least eight characters
                                // long.
                                if(itemInfoVO.getFirstRegisterDate() != null){
                                    registerYear = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);
                                }else{
                                    registerYear = "未知";
                                }
                                textDate.setText(registerYear + "上牌");
                                // City and province fall back to empty text when the region or its
                                // name is null, so a recycled row shows no stale place.
                                if (itemInfoVO.getCity() != null && itemInfoVO.getCity().getRegionName() != null) {
                                    carCity.setText(itemInfoVO.getCity().getRegionName());
                                } else {
                                    carCity.setText("");
                                }
                                if (itemInfoVO.getProvince() != null && itemInfoVO.getProvince().getRegionName() != null) {
                                    carProvince.setText(itemInfoVO.getProvince().getRegionName());
                                } else {
                                    carProvince.setText("");
                                }
                            }
                        });
                    } else {
                        // Clearing these here keeps a recycled holder from showing the previous
                        // car's title and details.
                        textTitle.setText("");
                        textDate.setText("");
                        carCity.setText("");
                        carProvince.setText("");
                    }
                    // Glide loads the picture URL and uses the default image as placeholder and on
                    // error. Without a URL, the default image is set directly.
                    if (itemInfoVO.getSummaryPicture() != null && itemInfoVO.getSummaryPicture().getPictureUrl() != null) {
                        Glide.with(ShopCarListAty.this.getApplicationContext())
                                .load(itemInfoVO.getSummaryPicture().getPictureUrl())
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(imgCar);
                    } else {
                        imgCar.setImageResource(R.mipmap.default_big);
                    }
                    // Price is shown in units of ten thousand with two decimals, and intValue
                    // drops any fraction first. Example: 123456 gives 12.3456, shown as 12.35; a
                    // null price shows 0.00.
                    double price = 0;
                    if (itemInfoVO.getPrice() != null) {
                        price = itemInfoVO.getPrice().intValue() / 10000.0;
                    }
                    carPrice.setText(String.format("%.2f", price) + "万");
                    if (itemInfoVO.getCarType() != null && itemInfoVO.getCarType().equals(10)) {      // 车源类型为10时显示类型标识
                        carType.setVisibility(View.VISIBLE);
                    } else {
                        carType.setVisibility(View.GONE);
                    }
                }
            }

            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(ShopCarListAty.this, CarDetailsAty.class);
                    // Passes the tapped car's itemId to CarDetailsAty under the key itemId.
                    mIntent.putExtra("itemId", itemInfoVO.getItemId());
                    startActivity(mIntent);
                }
            }

        }
    }
}
