/*
 * Shows paged search results for car sources. The query text from the launching Intent is sent as
 * pageNum, pageSize and queryText to a list API, and each successful page is added to
 * itemSummaryList, which is then copied in full into MyRecyclerAdapter. Pull-down refresh resets
 * pageNum to 1 and pull-up load-more moves it on by one. The async callback stops the
 * SwipeToLoadLayout spinners, then chooses the list, an end-of-list toast, the empty view or the
 * no-network view, and on failure it steps pageNum back. Tapping a row opens CarDetailsAty with
 * the item id, first asking for location permission on Android 6.0 and later.
 */
package com.rennoria.huracan.presenter.carsource;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultAty extends BaseActivity {

    @Bind(R.id.btn_cancel)
    LinearLayout userBack;
    @Bind(R.id.searchPagerEdittxt)
    TextView searchEdit;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;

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
     * Page currently requested, starting at 1. The refresh and load-more listeners change it
     * before each request, and onFailure steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String queryText;//搜索文字

    /**
     * Replaced by each response's page of data; only used to decide which branch of onSuccess runs
     * and what is appended.
     */
    private List<CarSourceSummaryVO> sourceList = new ArrayList<>();//车源基本信息列表
    /**
     * Holds every page received since the last page-1 response, and is always what the adapter
     * gets rebuilt from.
     */
    private List<CarSourceSummaryVO> itemSummaryList = new ArrayList<>();//车源总筛选列表

    private MyRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;//列表布局管理

    /**
     * Set only when a row click has to wait for permission; onRequestPermissionsResult reads it to
     * open that car once access is granted.
     */
    private Long itemid;//储存点击事件的车源信息
    private static final int MY_PERMISSIONS_REQUEST_LOC = 100;//动态权限标识

    private boolean fromMain;//是否来源于首页

    public SearchResultAty() {
        super(R.layout.activity_search_result);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
    }

    /**
     * 对界面进行初始化
     */
    @Override
    protected void initContent() {
        Intent intent = getIntent();
        queryText = intent.getStringExtra("queryText");
        fromMain = intent.getBooleanExtra("fromMain", false);

        searchEdit.setText(queryText);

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

        //刷新事件响应
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Going back to page 1 makes onSuccess clear itemSummaryList, so a refresh
                // replaces the list rather than adding to it.
                pageNum = 1;
                getSearchList(queryText);
            }
        });

        //加载更多事件响应
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//上拉加载
                // The page number is moved on before the request; onFailure moves it back, so a
                // failed load-more can be retried for the same page.
                pageNum = pageNum + 1;
                getSearchList(queryText);
            }
        });

        // First load uses page 1 with the text from the Intent.
        getSearchList(queryText);
    }

    /**
     * 网络请求--获取列表
     */
    private void getSearchList(String queryWord) {

        // Request body for one page; for example pageNum 2 with pageSize 10 asks for the second
        // group of ten results.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("queryText", queryWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiName(), "4",
                HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiMethod(), jsonObject, new ModelCallBack<CarSourceBean>() {
                    @Override
                    public void onSuccess(CarSourceBean bean) {
                        // The ViewBinder's unbind nulls these fields, so a response that arrives
                        // after the views are released returns here without touching any view.
                        if (swipeToLoadLayout == null || emptyView == null) {
                            return;
                        }
                        // Both spinners are stopped because the request may have come from either
                        // a refresh or a load-more.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        int success = bean.getSuccess();
                        if (success == 1) {
                            setEmptyView(false);
                            sourceList = bean.getData().getData();

                            // A page-1 response starts a fresh list, so the second branch below
                            // can only run on later pages.
                            if (pageNum == 1) {
                                itemSummaryList.clear();
                            }

                            // Worked case: page 1 returns 10 rows, giving the first branch and 10
                            // rows; page 2 returns 10, giving the second branch and 20 rows; page
                            // 3 returns 0, giving the third branch; page 1 returning 0 ends in the
                            // empty view.
                            if (sourceList.size() > 0 && itemSummaryList.size() <= 0) {
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                if (adapter == null) {
                                    adapter = new MyRecyclerAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                itemSummaryList.addAll(sourceList);
                                // initData empties the adapter and appendData then re-adds every
                                // accumulated row, so the adapter always mirrors itemSummaryList
                                // exactly.
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                recyclerView.setAdapter(adapter);
                            } else if (sourceList.size() > 0 && itemSummaryList.size() > 0) {
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(true);

                                itemSummaryList.addAll(sourceList);
                                LogUtil.d("总预约列表" + itemSummaryList.toString());
                                // The whole accumulated list is rebuilt here, not just the new
                                // page, which keeps the rows in the same order as itemSummaryList.
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                adapter.notifyDataSetChanged();
                            } else if (sourceList.size() <= 0 && itemSummaryList.size() > 0) {
                                swipeToLoadLayout.setRefreshEnabled(true);
                                // An empty page after earlier data means there is nothing more to
                                // load, so pull-up is switched off while pull-down refresh stays
                                // on.
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                showToast("已经全部加载完毕", Toast.LENGTH_SHORT);
                            } else {
                                setEmptyView(true);
                            }

                        } else {
                            // A response whose success flag is not 1 clears the list into the
                            // empty view and passes the server's error code and message to
                            // ErrorUtil.
                            setEmptyView(true);
                            ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // Steps back the increment made by onLoadMore, for example 3 back to 2, so
                        // the next pull-up asks for page 3 again; page 1 is left as it is.
                        if (pageNum > 1) {
                            pageNum = pageNum - 1;
                        }
                        showToast("加载失败，请稍后重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport error switches to the no-network layout, which also clears
                        // the list.
                        setNoNet();
                    }
                });
    }

    /**
     * 无网络状态布局
     */
    private void setNoNet() {
        // Same null guard as onSuccess, for calls that come after the views are unbound.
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
        // Refresh stays enabled so the user can pull down to retry, while load-more is turned off
        // because no list is shown.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // Clearing the accumulated rows and rebuilding the adapter from the empty list removes any
        // stale results behind the no-network message.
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
     * 列表无数据状态布局
     */
    private void setEmptyView(boolean show) {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }

        // Shows the empty view with the list-empty image and hides the no-network part of the same
        // layout, then clears the data the same way setNoNet does.
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            emptyText.setText("很遗憾，没有合适的车源");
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
            // INVISIBLE hides the empty view but keeps its layout space, and the list is made
            // visible again.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按back键时的动画
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the stored search word, closes the screen and plays the slide-out
        // animation; returning true consumes the key, and other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferencesUtil.clearData(mContext, "searchWord");
            finish();
            overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
            return true;
        }
        return false;
    }

    /**
     * 事件处理逻辑
     */
    @Override
    protected void initLogic() {
        // A single Intent is created here and reused by the search-bar click below.
        final Intent mIntent = new Intent();
        //返回
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit path as the back key: clear the stored search word, finish, and
                // animate out.
                SharedPreferencesUtil.clearData(mContext, "searchWord");
                finish();
                overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom);
            }
        });

        //搜索页面
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search input screen and closes this one, so the results screen is not
                // left in the back stack.
                mIntent.setClass(SearchResultAty.this, SearchCarAty.class);
                startActivity(mIntent);
                finish();
                overridePendingTransition(R.anim.no_move, R.anim.out_from_bottom); //第一个参数是Activity将要展现的动画，第二个参数是前activity退场动画
            }
        });
    }

    //判断用户的权限操作返回值
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this request code comes from a row click. Index 0 matches fine location, the first
        // permission asked for in OnItemClickListener, and the remembered itemid then opens the
        // details screen.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOC) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许权限，有调用方法
                if (itemid != null) {
                    //有权限后响应点击事件
                    Intent mI = new Intent();
                    mI.setClass(this, CarDetailsAty.class);
                    mI.putExtra("itemId", itemid);
                    startActivity(mI);
                }
            }
        } else {
            // Any other request code is passed to the superclass handler.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 列表适配器
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View-type keys stored in each MyItemInfo; onCreateViewHolder and onBindViewHolder act
         * only on TYPE_NORMAL.
         */
        private final int TYPE_HEADER = 4096;

        private final int TYPE_NORMAL = 4096 * 2;
        private final int TYPE_FOOTER = 4096 * 3;
        private final int TYPE_EMPTY = 4096 * 4;

        /**
         * needFooter is what the caller asked for; hasFooter records whether the last entry in
         * itemInfos is currently a footer, so it can be dropped before new rows are added.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Clears every entry and reports the removal of the old count, so RecyclerView drops its
         * rows before appendData inserts new ones.
         */
        public void initData(boolean needFooter) {

            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();

            itemInfos.clear();
            this.notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Worked case: with 5 rows plus a footer (6 entries) the footer at index 5 is removed, 10
         * rows are inserted at positions 5 to 14, and with needFooter a new footer goes in at 15.
         */
        public void appendData(List<CarSourceSummaryVO> carSources) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int size = carSources.size();
            for (int i = 0; i < size; ++i) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, carSources.get(i)));
            }
            this.notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                this.notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes whatever entry is last and reports that position.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            this.notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces any trailing footer with a single TYPE_EMPTY entry at the end.
         */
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

        @Override
        public int getItemViewType(int position) {
            // The type is read from the entry itself, so rows and footer or empty entries can be
            // mixed in one list.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_car_source_list_item, parent, false);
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
                    // Binds the car source stored at this position into the holder.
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

        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgCar;//车源主图
            private TextView textTitle;//车源标题
            private TextView textDate;//车源上牌日期时期
            private TextView carPrice;//车源报价
            private TextView carCity;//车源城市
            private TextView carProvince;//车源省份
            private ImageView carType;//车源优质车或认证车

            private CarSourceSummaryVO itemInfoVO;


            /**
             * Looks up the child views once per holder; the click listener reads itemInfoVO when
             * clicked, so a reused holder opens whichever car it was last bound to.
             */
            public NormalViewHolder(View itemView) {
                super(itemView);

                imgCar = (ImageView) itemView.findViewById(R.id.img_car);
                textTitle = (TextView) itemView.findViewById(R.id.text_car_title);
                textDate = (TextView) itemView.findViewById(R.id.text_car_date);
                carPrice = (TextView) itemView.findViewById(R.id.text_carprice);

                carCity = (TextView) itemView.findViewById(R.id.text_car_city);
                carProvince = (TextView) itemView.findViewById(R.id.text_car_province);
                carType = (ImageView) itemView.findViewById(R.id.img_type);

                itemView.setOnClickListener(new OnItemClickListener());//列表监听事件
            }


            public void setContent(final CarSourceSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO != null) {
                    // The title is built only when brand, series, year and model are all present;
                    // otherwise the title, date, city and province texts are cleared.
                    if (itemInfoVO.getBrand() != null && itemInfoVO.getSeries() != null
                            && itemInfoVO.getYear() != null && itemInfoVO.getModel() != null) {

                        textTitle.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries().getBrandCategoryName()
                                + " " + itemInfoVO.getYear().getBrandCategoryName() + " " + itemInfoVO.getModel().getBrandCategoryName());
                        //获得ViewTreeObserver
                        final ViewTreeObserver vto = textTitle.getViewTreeObserver();
                        // Title line count is known only after layout, so the margins, date, city
                        // and province are all set inside this listener, during the next layout
                        // pass.
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            //当ViewTree中的视图布局发生改变的时，系统就会调用这个方法
                            @Override
                            public void onGlobalLayout() {
                                // Removing the listener first makes it run once for each bind
                                // instead of on every later layout.
                                textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                //行数根据标题的变化而变化
                                if (textTitle.getLayout().getLineCount() == 1) {
                                    LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams)
                                            textDate.getLayoutParams();
                                    LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams)
                                            carProvince.getLayoutParams();
                                    zoomLayoutParams.setMargins(0,  DensityUtil.dip2px(mContext,8), 0, 0);
                                    zoomLayoutParams1.setMargins(20,  DensityUtil.dip2px(mContext,8), 0, 0);
                                    textDate.setLayoutParams(zoomLayoutParams);
                                    carCity.setLayoutParams(zoomLayoutParams);
                                    carProvince.setLayoutParams(zoomLayoutParams1);
                                } else {
                                    LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams)
                                            textDate.getLayoutParams();
                                    LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams)
                                            carProvince.getLayoutParams();
                                    zoomLayoutParams.setMargins(0,  DensityUtil.dip2px(mContext,4), 0, 0);
                                    zoomLayoutParams1.setMargins(20,  DensityUtil.dip2px(mContext,4), 0, 0);
                                    textDate.setLayoutParams(zoomLayoutParams);
                                    carCity.setLayoutParams(zoomLayoutParams);
                                    carProvince.setLayoutParams(zoomLayoutParams1);
                                }

                                DecimalFormat df = new DecimalFormat("######0.00");

                                // Shows the first eight characters of the formatted
                                // first-registration date, or a fixed unknown text when no date is
                                // set.
                                String registerDate = (itemInfoVO.getFirstRegisterDate() != null) ?
                                        DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8) : "未知";
                                textDate.setText(registerDate + "上牌");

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

                    // Glide loads the summary picture with the default image as placeholder and on
                    // error; with no picture URL the default image is set directly.
                    if (itemInfoVO.getSummaryPicture() != null && itemInfoVO.getSummaryPicture().getPictureUrl() != null) {
                        Glide.with(getApplicationContext())
                                .load(itemInfoVO.getSummaryPicture().getPictureUrl())
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(imgCar);
                    } else {
                        imgCar.setImageResource(R.mipmap.default_big);
                    }

                    double carPriceData = 0;
                    if (itemInfoVO.getPrice() != null) {
                        // Price is divided by 10000, for example 125000 becomes 12.5, then
                        // formatted by DoubleUtil with a unit suffix; a null price shows 0.
                        carPriceData = itemInfoVO.getPrice().intValue() / 10000.0;
                    }
                    carPrice.setText(DoubleUtil.DealDouble(carPriceData) + "万");

                    // carType 10 and 20 each show their own badge image; null or any other value
                    // hides the badge.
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
                public void onClick(View v) {
                    //Android6.0使用危险权限时需要用户手动授权方可使用，普通权限直接使用
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //Android 6.0
                        // On API 23 and later the details screen opens only once fine location is
                        // granted; otherwise the item id is remembered and both location
                        // permissions are requested, with the answer handled in
                        // onRequestPermissionsResult.
                        int fineLocationState = ContextCompat.checkSelfPermission(SearchResultAty.this, //获取位置权限标识
                                android.Manifest.permission.ACCESS_FINE_LOCATION);
                        if (fineLocationState
                                != PackageManager.PERMISSION_GRANTED) {// 申请权限未被授予
                            //记住被点击的车源，授权后再打开
                            itemid = itemInfoVO.getItemId();
                            // 提示用户去获取位置权限
                            ActivityCompat.requestPermissions(
                                    SearchResultAty.this,
                                    new String[]{
                                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                                            android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOC);
                        } else { //用户已允许权限
                            Intent mI = new Intent();
                            mI.setClass(SearchResultAty.this, CarDetailsAty.class);
                            mI.putExtra("itemId", itemInfoVO.getItemId());
                            startActivity(mI);
                        }
                    } else { //低于Android 6.0
                        // Below Android 6.0 permissions are granted at install time, so the
                        // details screen opens at once.
                        Intent mI = new Intent();
                        mI.setClass(SearchResultAty.this, CarDetailsAty.class);
                        mI.putExtra("itemId", itemInfoVO.getItemId());
                        startActivity(mI);
                    }

                }
            }

        }

        /**
         * Pairs a view type with its car source; footer and empty entries carry null data.
         */
        public class MyItemInfo {
            int type;
            CarSourceSummaryVO itemSummaryVO;

            public MyItemInfo(int type, CarSourceSummaryVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }
        }

    }
}
