/*
 * Shows a paged, filterable list of car listings in a RecyclerView held inside a
 * SwipeToLoadLayout. Filter fields are set by the public notify methods, and each of these reloads
 * from page 1 through getCarSourceList. That method posts a JSON body and, on success, merges the
 * returned page into itemSummaryList and rebuilds the adapter's rows from it. Pull-to-refresh
 * restarts at page 1, load-more advances the page, and a request sequence number drops responses
 * that arrive late. Empty results and network errors swap in an empty or no-network view. Tapping
 * a row opens CarDetailsAty, and on API 23 and later it first asks for location permission.
 */
package com.rennoria.huracan.presenter.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.data.bean.CarSourceBean;
import com.rennoria.huracan.data.entity.CarSourceSummaryVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carsource.CarDetailsAty;
import com.rennoria.huracan.presenter.carsource.SearchDialog;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSourceFragNew extends BaseFragment implements SearchDialog.OnItemClickListener {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;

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
     * 1-based page index. Refresh and the filter setters reset it to 1, and load-more increments
     * it. A value of 1 makes onSuccess drop the items collected so far.
     */
    private int pageNum = 1;
    /**
     * Increased on every list request; a response whose number is no longer current is dropped.
     */
    private int requestSeq;
    /**
     * Fixed page size. A page shorter than this does not turn off load-more; only an empty page
     * after earlier rows does.
     */
    private int pageSize = 10;
    /**
     * Holds only the most recent page from the response and is replaced on every successful
     * request.
     */
    private List<CarSourceSummaryVO> sourceList = new ArrayList<>();
    /**
     * Every row loaded since the last page-1 request. The adapter's rows are rebuilt from this
     * list after each page.
     */
    private List<CarSourceSummaryVO> itemSummaryList = new ArrayList<>();
    /**
     * -1 means unset. It is sent once it is 0 or more, so 0 counts as a real sort code, while the
     * numeric filters below need a value above 0.
     */
    private int sortValue = -1;
    private int priceStart = -1;
    private int priceEnd = -1;
    private int ageStart = -1;
    private int ageEnd = -1;
    private int series = -1;
    private String queryText = null;
    private int brandId = -1;
    /**
     * Sent as branchType on every request, -1 included, unlike the other filters.
     */
    private int sourceValue = -1;
    /**
     * The default value means no province filter, so no provinceName key is added.
     */
    private String provinceName = "全国";


    private SearchDialog searchDialog;

    private LinearLayoutManager layoutManager;
    private MyRecyclerAdapter adapter;
    /**
     * Request code that onRequestPermissionsResult matches to open the remembered item.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOC = 100;

    public CarSourceFragNew() {
        super(R.layout.activity_car_source);
    }

    @Override
    protected void initHead() {

    }


    /**
     * Sets up the list and the swipe callbacks but issues no request. The list stays empty until a
     * refresh or one of the notify methods runs getCarSourceList.
     */
    @Override
    protected void initContent() {

        layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray, 0));

        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // Going back to page 1 makes onSuccess clear the rows collected so far before adding the
        // new page.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                pageNum = 1;
                getCarSourceList();
            }
        });
        // The page is advanced before the request; onFailure steps it back so the next load-more
        // asks for the same page again.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getCarSourceList();
            }
        });

    }


    /**
     * Builds the request body from the current filters. pageNum, pageSize, queryText (empty when
     * null) and branchType are always sent, so branchType goes out as -1 when unset. Other filters
     * are sent as strings only when positive. For example, priceStart 5 and priceEnd -1 add only
     * "priceStart":"5". provinceName is sent unless it is 全国.
     */
    private void getCarSourceList() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            if (queryText != null) {
                jsonObject.put("queryText", queryText);
            } else {
                jsonObject.put("queryText", "");
            }
            if (sortValue >= 0) {
                jsonObject.put("sortConditionCode", sortValue);
            }
            if (priceStart > 0) {
                jsonObject.put("priceStart", priceStart + "");
            }
            if (priceEnd > 0) {
                jsonObject.put("priceEnd", priceEnd + "");
            }
            if (ageStart > 0) {
                jsonObject.put("ageStart", ageStart + "");
            }
            if (ageEnd > 0) {
                jsonObject.put("ageEnd", ageEnd + "");
            }
            if (series > 0) {
                jsonObject.put("series", series + "");
            }
            if (brandId > 0) {
                jsonObject.put("brandId", brandId + "");
            }
            jsonObject.put("branchType", sourceValue);
            if (!"全国".equals(provinceName)) {
                jsonObject.put("provinceName", provinceName);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Captured by the callbacks below. If a newer request starts before this one answers, seq
        // no longer equals requestSeq and the answer is ignored.
        final int seq = ++requestSeq;
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiName(), "4", HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiMethod(), jsonObject, new ModelCallBack<CarSourceBean>() {
            @Override
            public void onSuccess(CarSourceBean carSourceBean) {
                // A null layout field means the views are not bound, so nothing can be updated.
                if (swipeToLoadLayout == null || seq != requestSeq) {
                    return;
                }
                // Both indicators are stopped, because the response may belong to either a refresh
                // or a load-more.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                int success = carSourceBean.getSuccess();

                if (success == 1) {

                    setEmptyView(false);
                    sourceList = carSourceBean.getData().getData();
                    // On page 1 the accumulated rows are dropped, so the branches below see either
                    // a fresh list or one extended by load-more.
                    if (pageNum == 1) {
                        itemSummaryList.clear();
                    }
                    // First page with data, for example 10 items on page 1. The list becomes those
                    // 10, and the adapter is created or reused and attached.
                    if (sourceList.size() > 0 && itemSummaryList.size() <= 0) {
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        if (adapter == null) {
                            adapter = new MyRecyclerAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        LogUtil.d("车源列表" + sourceList.toString());
                        itemSummaryList.addAll(sourceList);
                        // initData(false) removes every adapter row and appendData re-adds the
                        // whole itemSummaryList as new wrappers. The adapter always mirrors the
                        // full list, not just the latest page.
                        adapter.initData(false);
                        adapter.appendData(itemSummaryList);
                        recyclerView.setAdapter(adapter);

                    } else if (sourceList.size() > 0 && itemSummaryList.size() > 0) {
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);

                        itemSummaryList.addAll(sourceList);
                        LogUtil.d("总车源列表" + itemSummaryList.toString());
                        adapter.initData(false);
                        adapter.appendData(itemSummaryList);
                        adapter.notifyDataSetChanged();

                    } else if (sourceList.size() <= 0 && itemSummaryList.size() > 0) {
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        showToast("已经全部加载完毕", Toast.LENGTH_SHORT);
                    } else {
                        setEmptyView(true);
                    }

                } else {
                    setEmptyView(true);
                    ErrorUtil.dealError(getContext(), carSourceBean.getErrorCode(), carSourceBean.getErrorMessage());

                }

            }

            @Override
            public void onFailure() {
                if (seq != requestSeq) {
                    return;
                }
                if (pageNum > 1) {
                    pageNum--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onError(Call call, Exception ex) {
                if (seq != requestSeq) {
                    return;
                }
                setNoNet();
            }
        });
    }

    /**
     * Replaces every filter at once and reloads from page 1, like the single-filter setters
     * below.
     */
    public void notifyAllChanged(String provinceName, int source, int sort, int brand, int series, String queryText, int ageStart, int ageEnd, int priceStart, int priceEnd) {
        this.provinceName = provinceName;
        this.sourceValue = source;
        this.sortValue = sort;
        this.series = series;
        this.brandId = brand;
        this.queryText = queryText;

        this.ageStart = ageStart;
        this.ageEnd = ageEnd;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        pageNum = 1;
        getCarSourceList();

    }


    /**
     * Like the other single-filter setters, this changes one filter, keeps all the others and
     * reloads from page 1.
     */
    public void notifySortChanged(int sort) {
        sortValue = sort;
        pageNum = 1;
        getCarSourceList();

    }

    public void notifySourceChanged(int source) {
        sourceValue = source;
        pageNum = 1;
        getCarSourceList();

    }

    public void notifySeriesBrandChanged(int series, int brand) {
        this.series = series;
        this.brandId = brand;
        pageNum = 1;
        getCarSourceList();
    }

    public void notifyPriceChanged(int start, int end) {
        priceStart = start;
        priceEnd = end;
        pageNum = 1;
        getCarSourceList();
    }

    public void notifyAgeChanged(int start, int end) {
        ageStart = start;
        ageEnd = end;
        pageNum = 1;
        getCarSourceList();
    }

    /**
     * Clears brand, series, price, age and query text, but keeps sortValue, sourceValue and
     * provinceName.
     */
    public void notifyDefaultExcludeSort() {
        brandId = -1;
        priceStart = -1;
        priceEnd = -1;
        ageStart = -1;
        ageEnd = -1;
        series = -1;
        queryText = null;
        pageNum = 1;
        getCarSourceList();
    }

    /**
     * Shows the no-network layout with its image and text and empties the list. Load-more is
     * switched off, so only pull-to-refresh or a tap on that layout reloads.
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
        // The adapter is created here if no earlier response has made one, so the clear-and-append
        // below always has a target.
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
     * true swaps the list for the empty-data view and removes every row; false hides the empty
     * view and shows the RecyclerView. Nothing happens while the views are unbound.
     */
    private void setEmptyView(boolean bShow) {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        if (bShow) {
            emptyView.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            emptyText.setText("暂无车源");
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
            // INVISIBLE hides the empty view but keeps its layout space, which GONE would give up.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initLogic() {
        // A tap on the no-network layout puts SwipeToLoadLayout into its refreshing state, which
        // runs the onRefresh listener above, resetting to page 1 and reloading.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Keeps its own row list of MyItemInfo wrappers, each tagged with a view type. The fragment's
     * itemSummaryList is copied into it and never shared.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;
        /**
         * needFooter asks for a footer row after the next append; hasFooter records that one is
         * present at the end of itemInfos. Every initData call in this fragment passes false, so
         * no footer is ever added.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<MyItemInfo>();

        public class MyItemInfo {
            int type;
            CarSourceSummaryVO itemSummaryVO;

            public MyItemInfo(int viewType, CarSourceSummaryVO itemSummaryVO) {
                this.type = viewType;
                this.itemSummaryVO = itemSummaryVO;
            }
        }

        /**
         * Removes all rows and reports the whole old range as removed, then sets the footer
         * request for the next appendData.
         */
        public void initData(boolean showFooter) {
            this.needFooter = showFooter;
            hasFooter = false;

            final int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Any existing footer is taken off before new rows go in so it can be put back last. For
         * example, with 10 rows plus a footer (11 entries), index 10 is removed, 10 rows are
         * inserted at position 10, and the footer lands at index 20.
         */
        public void appendData(List<CarSourceSummaryVO> carSources) {

            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            final int addCount = carSources.size();
            for (int i = 0; i < addCount; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, carSources.get(i)));
            }
            notifyItemRangeInserted(oldCount, addCount);

            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }

        }

        /**
         * Removes the last row whatever its type and needs at least one row to be present.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Swaps an existing footer for a single TYPE_EMPTY row at the end.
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
         * Returns the type stored with the row, so the type set when a row is added decides which
         * holder it gets.
         */
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup itemView, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_EMPTY:
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    View normalView = inflater.inflate(R.layout.layout_car_source_list_item, itemView, false);
                    viewHolder = new NormalViewHolder(normalView);
                    break;

            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Uses the holder's own type, which matches the type getItemViewType returned for that
            // row.
            switch (holder.getItemViewType()) {
                case TYPE_EMPTY:
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                    normalViewHolder.setContent(itemInfos.get(position).itemSummaryVO);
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

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgCar;

            private TextView textTitle;
            private TextView textDate;
            private TextView carCity;
            private TextView carPrice;
            private TextView carProvince;
            /**
             * The item this holder was last bound to, read by the click listener when a tap
             * happens.
             */
            private CarSourceSummaryVO itemInfoVO;
            private ImageView carType;
            private ImageView carOff;
            public NormalViewHolder(View view) {
                super(view);
                imgCar = (ImageView) view.findViewById(R.id.img_car);
                textTitle = (TextView) view.findViewById(R.id.text_car_title);
                textDate = (TextView) view.findViewById(R.id.text_car_date);
                carPrice = (TextView) view.findViewById(R.id.text_carprice);
                carCity = (TextView) view.findViewById(R.id.text_car_city);
                carProvince = (TextView) view.findViewById(R.id.text_car_province);
                carType = (ImageView) view.findViewById(R.id.img_type);
                carOff = (ImageView) view.findViewById(R.id.img_off);
                // One listener is attached per holder. Because it reads itemInfoVO at tap time, a
                // recycled holder opens whatever item it currently shows.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * The title is set only when brand, series, year and model are all present, and then
             * date, city and province are filled in from a global layout listener on the title.
             * Otherwise all four are cleared.
             */
            public void setContent(final CarSourceSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                // For a null item nothing is changed, so the holder keeps the content it showed
                // last.
                if(itemInfoVO!=null) {

                    if (itemInfoVO.getBrand() != null && itemInfoVO.getSeries() != null && itemInfoVO.getYear() != null && itemInfoVO.getModel() != null) {
                        textTitle.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries().getBrandCategoryName() + " " + itemInfoVO.getYear().getBrandCategoryName() + " " + itemInfoVO.getModel().getBrandCategoryName());
                        ViewTreeObserver vto = textTitle.getViewTreeObserver();
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            public void onGlobalLayout () {
                                // The listener removes itself first, so the margin and text
                                // updates run once per setContent and not on every later layout
                                // pass.
                                textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) textDate
                                        .getLayoutParams();
                                LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) carProvince
                                        .getLayoutParams();
                                // textDate and carCity get the same LayoutParams object, 4dp from
                                // the top. carProvince gets a left margin of 20 raw pixels, not
                                // dp, plus the same 4dp top.
                                zoomLayoutParams.setMargins(
                                        0, DensityUtil.dip2px(getContext(),4), 0, 0);
                                zoomLayoutParams1.setMargins(20,DensityUtil.dip2px(getContext(),4),0,0);
                                textDate.setLayoutParams(zoomLayoutParams);
                                carCity.setLayoutParams(zoomLayoutParams);
                                carProvince.setLayoutParams(zoomLayoutParams1);


                                DecimalFormat df = new DecimalFormat("######0.00");
                                String timeResult = null;
                                if (itemInfoVO.getFirstRegisterDate() != null) {
                                    // Only the first eight characters of the formatted
                                    // registration date are shown; with no date the text reads 未知.
                                    timeResult = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);
                                } else {
                                    timeResult = "未知";
                                }
                                textDate.setText(timeResult + "上牌");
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
                        textTitle.setText("");
                        textDate.setText("");
                        carCity.setText("");
                        carProvince.setText("");
                    }
                    // Glide loads the picture through the application context, center-cropped and
                    // without animation, with default_big shown while loading and on error.
                    // Without a URL that image is set directly.
                    if (itemInfoVO.getSummaryPicture() != null && itemInfoVO.getSummaryPicture().getPictureUrl() != null) {
                        Glide.with(getContext().getApplicationContext()).load(itemInfoVO.getSummaryPicture().getPictureUrl())
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(imgCar);
                    } else {
                        imgCar.setImageResource(R.mipmap.default_big);
                    }

                    if (itemInfoVO.getPrice() != null) {
                        // The price is cut to an int and divided by 10000, so 123456 becomes
                        // 12.3456 before DoubleUtil formats it and 万 is appended. A null price
                        // shows 0万.
                        double price = itemInfoVO.getPrice().intValue() / 10000.00;

                        carPrice.setText(DoubleUtil.DealDouble(price) + "万");
                    } else {
                        carPrice.setText("0万");
                    }
                    // Only carType values 10 and 20 show a badge, each with its own image. Any
                    // other value, or null, hides the badge.
                    if (itemInfoVO.getCarType() != null && itemInfoVO.getCarType().equals(10)) {

                        carType.setVisibility(View.VISIBLE);
                        carType.setImageResource(R.mipmap.youzhi);

                    } else if (itemInfoVO.getCarType() != null && itemInfoVO.getCarType().equals(20)) {

                        carType.setVisibility(View.VISIBLE);
                        carType.setImageResource(R.mipmap.renzheng_car);

                    } else {

                        carType.setVisibility(View.GONE);

                    }
                }


            }

            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View view) {
                    // Before API 23 permissions are granted at install time, so the details screen
                    // opens directly.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            // remember the clicked item so it opens once the permission is granted
                            itemid = itemInfoVO.getItemId();
                            // The fragment's own requestPermissions is used so the result comes
                            // back to this fragment's onRequestPermissionsResult under
                            // MY_PERMISSIONS_REQUEST_LOC.
                            CarSourceFragNew.this.requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOC);

                        } else {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getContext(), CarDetailsAty.class);
                            mIntent.putExtra("itemId", itemInfoVO.getItemId());
                            startActivity(mIntent);
                        }
                    }else {
                        Intent mIntent = new Intent();
                        mIntent.setClass(getContext(), CarDetailsAty.class);
                        mIntent.putExtra("itemId", itemInfoVO.getItemId());
                        startActivity(mIntent);
                    }

                }
            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Sets only the search text and reloads from page 1; a null value is sent as an empty
     * queryText.
     */
    public void notifyQueryText(String queryText) {
        this.queryText = queryText;
        pageNum = 1;
        getCarSourceList();


    }

    /**
     * Item id waiting to be opened once the location permission is granted. It is null until a row
     * has been tapped.
     */
    private Long itemid;
    /**
     * Opens the details screen for the remembered item only when the first result, fine location,
     * is granted. A denial does nothing and itemid stays set until the next tap replaces it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOC: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(itemid!=null) {


                        Intent mIntent = new Intent();
                        mIntent.setClass(getContext(), CarDetailsAty.class);
                        mIntent.putExtra("itemId", itemid);

                        startActivity(mIntent);
                    }

                }
                return;
            }

            // Request codes other than MY_PERMISSIONS_REQUEST_LOC go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }
}
