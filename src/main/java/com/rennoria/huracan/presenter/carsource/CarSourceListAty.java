/*
 * Shows a paged list of car sources fetched by an asynchronous POST, with pull-to-refresh,
 * load-more, an empty state and a no-network state. initContent sets up the RecyclerView and swipe
 * layout and makes the first fetch. A refresh resets pageNum to 1 and a load-more raises it before
 * getCarSourceList runs. Each successful page is added to itemSummaryList, and the adapter's rows
 * are rebuilt from that whole list. Tapping a row opens the detail page; from Android M this may
 * first wait for a location permission result, with the item id held in itemid. The menu button
 * toggles a SearchDialog whose choices open the sell or browsing-history screens, and the back key
 * and cancel button both start MainAty.
 */
package com.rennoria.huracan.presenter.carsource;

import android.Manifest;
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
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.utils.DoubleUtil;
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

/**
 * 描述: 车源列表界面
 */

@SuppressWarnings("deprecation")
public class CarSourceListAty extends BaseActivity implements SearchDialog.OnItemClickListener{

    // 页码
    private int pageNum = 1;
    //分页尺寸
    private int pageSize = 10;
    //当前页返回数据
    private List<CarSourceSummaryVO> sourceList = new ArrayList<CarSourceSummaryVO>();
    //返回所有车源信息
    private List<CarSourceSummaryVO> itemSummaryList = new ArrayList<CarSourceSummaryVO>();

    /**
     * These fields are assigned by the generated ViewBinder, so they stay package-visible and are
     * null after unbind.
     */
    @Bind(R.id.btn_cancel)
    LinearLayout cancel;
    @Bind(R.id.btn_commit)
    LinearLayout menu;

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
    @Bind(R.id.search_edit)
    TextView searchText;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;

    private LinearLayoutManager layoutManager;
    /**
     * Created once on first use by getDialog and kept, so the menu button can check whether it is
     * showing.
     */
    private SearchDialog searchDialog;
    /**
     * Written when a row click requests permission and read in onRequestPermissionsResult. While it is still
     * null, a granted permission opens no detail page.
     */
    private Long itemid;

    /**
     * Created by whichever of onSuccess, setNoNet or setEmptyView needs it first, but attached to
     * recyclerView only in the first-page branch of onSuccess.
     */
    private MyRecyclerAdapter adapter;

    /**
     * Request code that routes the permission result back to the matching case in
     * onRequestPermissionsResult.
     */
    static final private int MY_PERMISSIONS_REQUEST_LOC = 100;

    public CarSourceListAty() {
        // The layout resource is handed to BaseActivity.
        super(R.layout.activity_car_source);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initContent() {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a gray divider drawable between the vertical rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray,0));
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        //开启下拉刷新
        swipeToLoadLayout.setRefreshEnabled(true);
        //开启加载更多
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // A refresh starts over at page 1; onSuccess clears the accumulated list when pageNum is
        // 1, so refreshed rows are not added on top of the old ones.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getCarSourceList();
            }
        });
        // pageNum is raised before the request, so the fetch asks for the next page.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getCarSourceList();
            }
        });
        // First load, with pageNum still at its initial value of 1.
        getCarSourceList();
    }

    /**
     * 获取车源内容
     */
    private void getCarSourceList() {
        // Request body holding the current page number, the page size of 10 and an empty query
        // text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
            jsonObject.put("queryText","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response arrives in exactly one of onSuccess, onFailure or onError below, all of
        // which update the views of this activity.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiName(),
                "4", HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiMethod(), jsonObject,
                new ModelCallBack<CarSourceBean>() {
                    @Override
                    public void onSuccess(CarSourceBean bean) {
                        // The response can arrive after the views are unbound, so a null view
                        // means the screen is gone and nothing is updated.
                        if (swipeToLoadLayout == null || emptyView == null) {
                            return;
                        }
                        // Both spinners are stopped on every successful response, whichever of
                        // refresh or load-more started it.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        int success = bean.getSuccess();
                        // Only a success value of 1 is treated as a usable page; any other value
                        // shows the empty view and passes the error code and message to ErrorUtil.
                        if (success == 1) {
                            setEmptyView(false);
                            // sourceList is replaced with just this page's rows; itemSummaryList
                            // holds all pages loaded so far.
                            sourceList = bean.getData().getData();
                            if (pageNum == 1) {
                                itemSummaryList.clear();
                            }
                            // Four cases, traced with pages of 10: page 1 returns 10 rows while
                            // the total is empty, so the first branch gives 10 rows; page 2
                            // returns 10 more, so the second branch gives 20; page 3 returns 0
                            // while the total is 20, so the third branch turns off load-more and
                            // shows a toast; a page 1 that returns 0 reaches the final else and
                            // shows the empty view.
                            if (sourceList.size() > 0 && itemSummaryList.size() <= 0) {
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                if (adapter == null) {
                                    adapter = new MyRecyclerAdapter();
                                }else{
                                    adapter.notifyDataSetChanged();
                                }
                                LogUtil.d("车源列表" + sourceList.toString());
                                itemSummaryList.addAll(sourceList);
                                // initData(false) clears all rows with no footer, and appendData
                                // then re-adds the whole accumulated list, not just the new page.
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                // The adapter is attached only here, so the list shows nothing
                                // until a first page with rows has arrived.
                                recyclerView.setAdapter(adapter);
                            } else if (sourceList.size() > 0 && itemSummaryList.size() > 0) {
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                itemSummaryList.addAll(sourceList);
                                LogUtil.d("总车源列表" + itemSummaryList.toString());
                                // Rebuilds every row from the full accumulated list, the same way
                                // as the first-page branch.
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                adapter.notifyDataSetChanged();
                            } else if (sourceList.size() <= 0 && itemSummaryList.size() > 0) {
                                swipeToLoadLayout.setRefreshEnabled(true);
                                // An empty page after earlier rows means no more data, so only
                                // load-more is turned off and refresh stays possible.
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                showToast("已经全部加载完毕", Toast.LENGTH_SHORT);
                            } else {
                                setEmptyView(true);
                            }
                        } else {
                            setEmptyView(true);
                            ErrorUtil.dealError(mContext,bean.getErrorCode(),bean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport error switches the screen to the no-network state.
                        setNoNet();
                    }
                });
    }

    /**
     * Shows the no-network image and text, clears the accumulated list and all adapter rows, and
     * turns off load-more while leaving refresh on, so the next refresh starts again from page 1.
     */
    private void setNoNet() {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        // layoutNoNet is made visible only here; setEmptyView hides it again, and tapping it
        // starts a refresh.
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
            adapter = new MyRecyclerAdapter();
        }else{
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(itemSummaryList);
        adapter.notifyDataSetChanged();
    }

    /**
     * With true it shows the same reset state as setNoNet, but with the empty-list image and text
     * and with layoutNoNet hidden; with false it hides the empty view and shows the list.
     */
    private void setEmptyView(boolean isEmpty) {
        if (emptyView == null || swipeToLoadLayout == null){
            return;
        }
        if (isEmpty) {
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
            }else{
                adapter.notifyDataSetChanged();
            }
            adapter.initData(false);
            adapter.appendData(itemSummaryList);
            adapter.notifyDataSetChanged();
        } else {
            // INVISIBLE hides the empty view but still keeps its layout space, unlike GONE.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理硬件返回按键
     * @param keyCode 按键码
     * @param event 按键事件
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key starts MainAty and returns true, which consumes the event, so the default
        // back handling does not run; any other key returns false here without calling super.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            mIntent.setClass(CarSourceListAty.this, MainAty.class);
            startActivity(mIntent);
            result = true;
        }
        return result;
    }

    @Override
    protected void initLogic() {
        // One Intent is created in initLogic and reused for every cancel click.
        final Intent mIntent = new Intent();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent.setClass(CarSourceListAty.this, MainAty.class);
                startActivity(mIntent);
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button toggles the dialog: it dismisses it when showing and otherwise
                // shows the cached instance.
                if (searchDialog != null && searchDialog.isShowing()){
                    searchDialog.dismiss();
                }else {
                    getDialog().show();
                }
            }
        });
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(CarSourceListAty.this,SearchCarAty.class);
                startActivity(mIntent);
            }
        });
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the no-network layout works by putting the swipe layout into its
                // refreshing state.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Builds the dialog once with the search_dialog style and registers this activity as its item
     * listener; later calls return the same instance.
     */
    private SearchDialog getDialog() {
        if (searchDialog == null){
            searchDialog = new SearchDialog(this, R.style.search_dialog);
            searchDialog.setOnItemClickListener(this);
        }
        return searchDialog;
    }

    /**
     * SearchDialog item click callback
     * @param position 0-我要卖车   1-浏览记录
     */
    @Override
    public void onItemClick(int position) {
        Intent mIntent = new Intent();
        // Position 0 opens CarIssueAty with isDirectOnShelf set to 1 and isIssue set to true,
        // position 1 opens BrowHisAty, and any other position does nothing.
        switch (position){
            case 0:
                mIntent.setClass(this,CarIssueAty.class);
                mIntent.putExtra("isDirectOnShelf",1);
                mIntent.putExtra("isIssue",true);
                startActivity(mIntent);
                break;
            case 1:
                mIntent.setClass(this,BrowHisAty.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOC: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && itemid != null) {
                    // Opens the detail page for the item id stored by the row click that asked for
                    // the permission.
                    Intent mIntent = new Intent();
                    mIntent.setClass(this,CarDetailsAty.class);
                    mIntent.putExtra("itemId",itemid);
                    startActivity(mIntent);
                }
                break;
            }
            default:
                // Request codes other than the location request go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /* RecyclerView的适配器 */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        //分四种类型，头部，中间的信息，底部footer，和底部空页面
        private final int TYPE_HEADER = 0x1000;
        /**
         * Each row's type is stored in its MyItemInfo and returned by getItemViewType;
         * onCreateViewHolder inflates layout_car_source_list_item for TYPE_NORMAL.
         */
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;
        /**
         * needFooter tells appendData to add a trailing footer row; hasFooter records that such a
         * row is currently last, so the next append or empty row removes it first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        //存放页面信息数据的集合
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Pairs a row type with its car source; footer and empty rows carry null data.
         */
        public class MyItemInfo {
            int type;
            CarSourceSummaryVO itemSummaryVO;

            public MyItemInfo(int type, CarSourceSummaryVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }
        }

        /* 清空数据，needFooter决定是否需要一个footer */
        public void initData(boolean needFooter) {
            // Resets the footer flags and removes all rows, reporting the old count so the
            // RecyclerView removes that many items.
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /* 添加数据 */
        public void appendData(List<CarSourceSummaryVO> carSources) {
            // Worked case: 10 rows plus a footer gives 11 items, the footer at index 10 is removed
            // so oldCount is 10, ten new rows are reported inserted at 10 to 19, and a new footer
            // goes to index 20 if needFooter is set.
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

        // 移除底部加载更多工具
        public void removeFooter() {
            // Removes whatever row is last; on an empty list, remove(-1) throws. hasFooter is not
            // changed here.
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        // 增加空白底部
        public void appendEmptyView(){
            // Drops a trailing footer if one is present, then adds a single TYPE_EMPTY row at the
            // end.
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        /* 获取当前项目的viewType，方便进行判别加载哪个项目的layout */
        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        /* 返回不同viewType的viewHolder */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_car_source_list_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }
            return holder;
        }

        /* 根据不同的viewType自定义UI显示，大部分写在viewHolder中，
        *  这里主要写不灵活的一些，就比如获取的是数据 */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only TYPE_NORMAL rows get data bound; the other types are left as they are.
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).itemSummaryVO);
                    break;
            }
        }

        /* 返回所有项目数量 */
        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        //正常的信息显示，继承于viewHodler
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            /**
             * The car source last bound to this holder; the click listener reads it when clicked,
             * so a recycled holder opens the item it is currently showing.
             */
            private CarSourceSummaryVO itemInfoVO;
            private ImageView imgCar;
            private TextView textTitle;
            private TextView textDate;
            private TextView carPrice;
            private TextView carCity;
            private TextView carProvince;
            private ImageView carType;
            private ImageView carOff;

            public NormalViewHolder(View itemView) {
                super(itemView);
                // Child views are looked up once per holder and reused for every bind.
                imgCar = (ImageView) itemView.findViewById(R.id.img_car);
                textTitle =  (TextView) itemView.findViewById(R.id.text_car_title);
                textDate =  (TextView) itemView.findViewById(R.id.text_car_date);
                carPrice = (TextView) itemView.findViewById(R.id.text_carprice);
                carCity = (TextView) itemView.findViewById(R.id.text_car_city);
                carProvince = (TextView) itemView.findViewById(R.id.text_car_province);
                carType = (ImageView) itemView.findViewById(R.id.img_type);
                carOff = (ImageView) itemView.findViewById(R.id.img_off);
                // One listener per holder, which reads itemInfoVO at click time rather than at
                // creation.
                itemView.setOnClickListener(new OnItemClickListener());
            }
            /* 向ui绘制数据 */
            public void setContent(final CarSourceSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO != null){
                    //标题显示
                    if (itemInfoVO.getBrand() != null && itemInfoVO.getSeries() != null
                            && itemInfoVO.getYear() != null  && itemInfoVO.getModel() != null){
                        textTitle.setText(itemInfoVO.getBrand().getBrandCategoryName() + " "
                                + itemInfoVO.getSeries().getBrandCategoryName() + " "
                                + itemInfoVO.getYear().getBrandCategoryName() + " "
                                + itemInfoVO.getModel().getBrandCategoryName() );
                        // The title's line count is known only after layout, so the spacing and
                        // the date, city and province texts are set in a one-time layout listener.
                        final ViewTreeObserver vto = textTitle.getViewTreeObserver();
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself on its first call, so each bind
                                // adjusts the layout once.
                                textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // A one-line title gives the date, city and province an 8dp top
                                // margin, and a longer title gives 4dp; the province's left margin
                                // of 20 is passed as pixels without dip2px conversion.
                                if (textTitle.getLayout().getLineCount() == 1){
                                    LinearLayout.LayoutParams zoomLayoutParams =
                                            (LinearLayout.LayoutParams) textDate.getLayoutParams();
                                    LinearLayout.LayoutParams zoomLayoutParams1 =
                                            (LinearLayout.LayoutParams) carProvince.getLayoutParams();
                                    zoomLayoutParams.setMargins(0, DensityUtil.dip2px(mContext,8),0,0);
                                    zoomLayoutParams1.setMargins(20,
                                            DensityUtil.dip2px(mContext,8),0,0);
                                    textDate.setLayoutParams(zoomLayoutParams);
                                    // carCity is given the same LayoutParams object as textDate,
                                    // so both share that margin.
                                    carCity.setLayoutParams(zoomLayoutParams);
                                    carProvince.setLayoutParams(zoomLayoutParams1);
                                }else{
                                    LinearLayout.LayoutParams zoomLayoutParams =
                                            (LinearLayout.LayoutParams) textDate.getLayoutParams();
                                    LinearLayout.LayoutParams zoomLayoutParams1 =
                                            (LinearLayout.LayoutParams) carProvince.getLayoutParams();
                                    zoomLayoutParams.setMargins(0, DensityUtil.dip2px(mContext,4),0,0);
                                    zoomLayoutParams1.setMargins(20,
                                            DensityUtil.dip2px(mContext,4),0,0);
                                    textDate.setLayoutParams(zoomLayoutParams);
                                    carCity.setLayoutParams(zoomLayoutParams);
                                    carProvince.setLayoutParams(zoomLayoutParams1);
                                }
                                DecimalFormat df=new DecimalFormat("######0.00");
                                String date;
                                // DateUtils formats the first registration date and only its first
                                // 8 characters are kept; with no date the text shows "未知".
                                if (itemInfoVO.getFirstRegisterDate() != null){
                                    date = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate())
                                            .substring(0,8);
                                }else{
                                    date = "未知";
                                }
                                textDate.setText(date + "上牌");
                                if (itemInfoVO.getCity() != null
                                        && itemInfoVO.getCity().getRegionName() != null){
                                    carCity.setText(itemInfoVO.getCity().getRegionName());
                                }else{
                                    carCity.setText("");
                                }
                                if (itemInfoVO.getProvince() != null
                                        && itemInfoVO.getProvince().getRegionName() != null){
                                    carProvince.setText(itemInfoVO.getProvince().getRegionName());
                                }else{
                                    carProvince.setText("");
                                }
                            }
                        });

                    }else{
                        textTitle.setText("");
                        textDate.setText("");
                        carCity.setText("");
                        carProvince.setText("");
                    }

                    //图片显示
                    if (itemInfoVO.getSummaryPicture() != null
                            && itemInfoVO.getSummaryPicture().getPictureUrl() != null){
                        Glide.with(getApplicationContext()).load(
                                itemInfoVO.getSummaryPicture().getPictureUrl() )
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(imgCar);
                    }else{
                        imgCar.setImageResource(R.mipmap.default_big);
                    }
                    //价格显示
                    if (itemInfoVO.getPrice() != null){
                        // intValue drops any fraction before dividing by 10000.0, so a price of
                        // 125000 becomes 12.5, which DoubleUtil.DealDouble formats before "万" is
                        // added; a null price shows "0万".
                        double doublePrice = itemInfoVO.getPrice().intValue() / 10000.0;
                        carPrice.setText(DoubleUtil.DealDouble(doublePrice) + "万");
                    }else{
                        carPrice.setText("0万");
                    }
                    //类型显示
                    if (itemInfoVO.getCarType() != null && itemInfoVO.getCarType().equals(10)){
                        carType.setVisibility(View.VISIBLE);
                        carType.setImageResource(R.mipmap.youzhi);
                    }else if (itemInfoVO.getCarType() != null && itemInfoVO.getCarType().equals(20)){
                        carType.setVisibility(View.VISIBLE);
                        carType.setImageResource(R.mipmap.renzheng_car);
                    }else{
                        carType.setVisibility(View.GONE);
                    }
                }
            }

            /* 页面点击具体响应 */
            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // From Android M, the detail page opens directly only if fine location is
                    // already granted. Otherwise both location permissions are requested, and the
                    // page is opened from onRequestPermissionsResult using itemid.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        if (ContextCompat.checkSelfPermission(CarSourceListAty.this,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED){
                            itemid = itemInfoVO.getItemId();
                            ActivityCompat.requestPermissions(CarSourceListAty.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOC);
                        }else{
                            Intent mIntent = new Intent();
                            mIntent.setClass(CarSourceListAty.this,CarDetailsAty.class);
                            mIntent.putExtra("itemId",itemInfoVO.getItemId());
                            startActivity(mIntent);
                        }
                    }else{
                        Intent mIntent = new Intent();
                        mIntent.setClass(CarSourceListAty.this,CarDetailsAty.class);
                        mIntent.putExtra("itemId",itemInfoVO.getItemId());
                        startActivity(mIntent);
                    }
                }
            }
        }

        //预留的加载更多和避免遮挡的viewholder
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            /**
             * A holder that adds nothing to the base ViewHolder; onCreateViewHolder never builds
             * one.
             */
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Like FooterViewHolder, this only wraps the given view and is not created by
         * onCreateViewHolder.
         */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
