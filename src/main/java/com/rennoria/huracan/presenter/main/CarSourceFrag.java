/*
 * Shows a paged list of car sources in a pull-to-refresh RecyclerView and sends taps to other
 * screens. initContent wires the SwipeToLoadLayout so that refresh resets pageNum to 1 and
 * load-more increments it, and both then call getCarSourceList. getCarSourceList posts the page
 * request and, on success, merges the reply into itemSummaryList. That list is copied into the
 * private MyRecyclerAdapter through initData followed by appendData, while setEmptyView and
 * setNoNet show placeholders and empty it. Tapping a row may first ask for location permission,
 * and in that case the row's id waits in itemid until onRequestPermissionsResult.
 */
package com.rennoria.huracan.presenter.main;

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
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.data.bean.CarSourceBean;
import com.rennoria.huracan.data.entity.CarSourceSummaryVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carsource.BrowHisAty;
import com.rennoria.huracan.presenter.carsource.CarDetailsAty;
import com.rennoria.huracan.presenter.carsource.SearchCarAty;
import com.rennoria.huracan.presenter.carsource.SearchDialog;
import com.rennoria.huracan.presenter.input.CarIssueAty;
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
 * 车源Fragment
 */
public class CarSourceFrag extends BaseFragment implements SearchDialog.OnItemClickListener {
    @Bind(R.id.layout_toolbar_search_container)
    RelativeLayout toolBarContainer;
    @Bind(R.id.btn_cancel)
    LinearLayout cancel;//顶栏左边按钮
    @Bind(R.id.btn_commit)
    LinearLayout menu;//顶栏右边添加按钮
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
    TextView searchText;//搜索的EditText文字
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;//顶栏的搜索框

    /**
     * Vertical manager built in initContent from the application context.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Stays null until the first response; onSuccess, setNoNet or setEmptyView create it lazily.
     * Only the first branch of onSuccess attaches it to recyclerView.
     */
    private MyRecyclerAdapter adapter;

    /**
     * Built on first use by getDialog and reused afterwards, so the menu button can toggle a
     * single instance.
     */
    private SearchDialog searchDialog;

    /*当前页码*/
    private int pageNum = 1;
    /**
     * Sent as pageSize with every request; it does not change at runtime.
     */
    private int pageSize = 10;//一页加载的总数

    /**
     * Points at the rows of the latest successful page only. Each reply replaces it rather than
     * adding to it.
     */
    private List<CarSourceSummaryVO> sourceList = new ArrayList<>();

    /**
     * Holds every page received since the last page-1 reply. It is cleared when pageNum is 1 on
     * success, and by setEmptyView(true) and setNoNet.
     */
    private List<CarSourceSummaryVO> itemSummaryList = new ArrayList<>();//展示信息列表

    /**
     * Set only when a row tap has to wait for the location permission result. It is read, and
     * never cleared, in onRequestPermissionsResult.
     */
    private Long itemid;//判断定位权限用

    /**
     * Request code matched in onRequestPermissionsResult; results with other codes go to the
     * superclass.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOC = 100;//权限

    /**
     * Hands the layout resource to BaseFragment.
     */
    public CarSourceFrag() {
        super(R.layout.activity_car_source);
    }

    /**
     * On KitKat and later, the toolbar container is padded down by the status bar height so its
     * content clears the status bar. The left toolbar button is always hidden in this screen.
     */
    @Override
    protected void initHead() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = WindowsConroller.getStatusBarHeight(getActivity());
            toolBarContainer.setPadding(0, statusBarHeight, 0, 0);
        }
        cancel.setVisibility(View.GONE);
    }

    /**
     * Sets up the list and the pull layout, registers both listeners, and then starts the first
     * load. The listeners must be in place before that load, because its reply enables refresh and
     * load-more again.
     */
    @Override
    protected void initContent() {
        layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.devide_line_gray, 0.0f));
        //尾部
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        //头部
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);

        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess empty itemSummaryList before it adds the
                // reply, so a refresh replaces the list instead of adding to it.
                pageNum = 1;
                getCarSourceList();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. If the request fails, onFailure
                // steps it back, so a retry fetches the same page again; for example, 2 becomes 3
                // and then returns to 2.
                pageNum++;
                getCarSourceList();
            }
        });

        // The first load runs with pageNum at its initial value of 1.
        getCarSourceList();
    }


    /**
     * Builds a JSON body from the current pageNum and pageSize with an empty query string, then
     * posts it asynchronously. The callbacks read pageNum again when they run, and compare it with
     * the accumulated list to decide how to merge.
     */
    private void getCarSourceList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);//当前页码
            jsonObject.put("pageSize", pageSize);//一页加载量
            jsonObject.put("queryText", "");//空值查询所有
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with whatever was put
            // before it.
            e.printStackTrace();
        }
        // onFailure stops both spinners and steps a load-more page back. Only onSuccess and
        // onError update the list.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiName(), "4", HTTP_REQUEST.GET_ALL_CAR_SOURCE.getApiMethod(), jsonObject, new ModelCallBack<CarSourceBean>() {

            @Override
            public void onFailure() {
                // pageNum never drops below 1, so a failed first page stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                // When the binder's unbind has nulled the views, the callback returns here without
                // touching them. The page step-back above has already happened by then.
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(CarSourceBean carSourceBean) {
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                int success = carSourceBean.getSuccess();
                if (success == 1) {
                    // Hides the placeholder first. The final else below can show it again when
                    // nothing was returned at all.
                    setEmptyView(false);
                    sourceList = carSourceBean.getData().getData();
                    // On page 1 the accumulated list is emptied, so a refresh that returns rows
                    // always takes the first branch.
                    if (pageNum == 1) {
                        itemSummaryList.clear();
                    }
                    // First data after a reset. For example, page 1 returns 10 rows while
                    // itemSummaryList is empty, so the list grows to 10 and the adapter is
                    // attached.
                    if (sourceList.size() > 0 && itemSummaryList.size() <= 0) {//上拉刷新不为空，下拉刷新为空
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        // The adapter is created only once; later passes through this branch
                        // notify it instead. setAdapter below then runs on every pass through this
                        // branch.
                        if (adapter == null) {
                            adapter = new MyRecyclerAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        LogUtil.d("车源列表" + sourceList.toString());
                        itemSummaryList.addAll(sourceList);
                        // initData(false) empties the adapter and turns the footer off, and then
                        // appendData copies the whole accumulated list. The adapter therefore
                        // always mirrors itemSummaryList, not just the new page.
                        adapter.initData(false);
                        adapter.appendData(itemSummaryList);
                        recyclerView.setAdapter(adapter);
                    } else if (sourceList.size() > 0 && itemSummaryList.size() > 0) {//上拉刷新不为空，下拉刷新也不为空
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        itemSummaryList.addAll(sourceList);
                        LogUtil.d("总车源列表" + itemSummaryList.toString());
                        adapter.initData(false);
                        adapter.appendData(itemSummaryList);
                        adapter.notifyDataSetChanged();
                    } else if (sourceList.size() <= 0 && itemSummaryList.size() > 0) {//上拉刷新为空，下拉刷新不为空
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        showToast("已经全部加载完毕", Toast.LENGTH_SHORT);
                    } else {//上下拉刷新都为空
                        setEmptyView(true);
                    }
                } else {
                    setEmptyView(true);
                    ErrorUtil.dealError(getContext(),carSourceBean.getErrorCode(),carSourceBean.getErrorMessage());
                }

            }

            @Override
            public void onError(Call call, Exception e) {//网络问题
                setNoNet();
            }
        });
    }

    /*设置无网络*/
    private void setNoNet() {
        // Returns early when the views are already unbound, so a late reply does nothing.
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        // The no-network layout is shown here; its click listener in initLogic puts the pull
        // layout into the refreshing state.
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setLoadingMore(false);//加载更多结束
        swipeToLoadLayout.setRefreshing(false);//刷新结束
        swipeToLoadLayout.setRefreshEnabled(true);
        // Load-more stays off while offline, and refresh stays on as the way to retry.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // The accumulated list is emptied and the adapter is rebuilt with no rows. An adapter
        // created here is not attached to recyclerView; only onSuccess does that.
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
     * 设置空
     */
    private void setEmptyView(boolean isEmpty) {
        // Same unbound-view guard as setNoNet.
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        // The true case repeats setNoNet's reset but shows the empty-list image and text and hides
        // the no-network layout.
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            emptyText.setText("暂无车源");
            swipeToLoadLayout.setLoadingMore(false);//加载更多结束
            swipeToLoadLayout.setRefreshing(false);//刷新结束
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
            // INVISIBLE hides the placeholder while it still takes up layout space.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initLogic() {
        // The right toolbar button toggles the search dialog: it dismisses the dialog when it is
        // showing, and otherwise builds the dialog if needed and shows it.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchDialog != null && searchDialog.isShowing()) {
                    searchDialog.dismiss();
                } else {
                    getDialog().show();
                }
            }
        });
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(getContext(), SearchCarAty.class);
                // Opens the search screen with the boolean extra fromMain set to true.
                mIntent.putExtra("fromMain", true);
                startActivity(mIntent);
            }
        });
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

    /**
     * Creates the dialog once, with this fragment as its item listener, so its taps arrive in
     * onItemClick.
     */
    private SearchDialog getDialog() {
        if (searchDialog == null) {
            searchDialog = new SearchDialog(getContext(), R.style.search_dialog);
            searchDialog.setOnItemClickListener(this);
        }
        return searchDialog;
    }

    @Override
    public void onItemClick(int position) {
        Intent mIntent = new Intent();
        switch (position) {
            case 0:
                mIntent.setClass(getContext(), CarIssueAty.class);
                mIntent.putExtra("isDirectOnShelf", 1);
                mIntent.putExtra("isIssue", true);
                startActivity(mIntent);
                break;
            case 1:
                mIntent.setClass(getContext(), BrowHisAty.class);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_LOC) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (itemid != null) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getContext(), CarDetailsAty.class);
                    mIntent.putExtra("itemId", itemid);
                    startActivity(mIntent);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 车源列表的adapter
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Distinct view-type values stored in MyItemInfo. Every initData call in this fragment
         * passes false, so appendData adds only TYPE_NORMAL items.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter is set by initData. hasFooter records whether the last item is currently a
         * footer, so that appendData can remove it before adding rows.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        /**
         * One entry per adapter position: the list index is the position.
         */
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();


        public MyRecyclerAdapter() {
        }

        /**
         * 清空数据
         */
        public void initData(boolean isNeedFooter) {
            needFooter = isNeedFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * 添加数据
         */
        public void appendData(List<CarSourceSummaryVO> carSources) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int appendCount = carSources.size();
            for (int i = 0; i < appendCount; ++i) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, carSources.get(i)));
            }
            notifyItemRangeInserted(oldCount, appendCount);

            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Drops the last item, which is the footer when hasFooter is set. hasFooter itself is left
         * unchanged.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces any trailing footer with a single TYPE_EMPTY entry and leaves hasFooter
         * unchanged.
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
            // Returns the type stored with the entry, which onCreateViewHolder receives as
            // viewType.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View view = null;
            switch (viewType) {

                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_car_source_list_item, parent, false);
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
                    normalViewHolder.setContent(itemInfos.get(position).itemSummaryVO);
                    break;

            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * Pairs a view type with its car. The car is null for footer and empty entries.
         */
        public class MyItemInfo {
            int type;
            CarSourceSummaryVO itemSummaryVO;

            public MyItemInfo(int type, CarSourceSummaryVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }

        }


        /**
         * Finds its child views once per holder. The single click listener reads itemInfoVO when
         * clicked, so a recycled holder opens the car that is bound at that moment.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgCar;
            private TextView textTitle, textDate, carPrice, carCity, carProvince;
            private ImageView carType, carOff;

            private CarSourceSummaryVO itemInfoVO;


            public NormalViewHolder(View itemView) {
                super(itemView);
                imgCar = (ImageView) itemView.findViewById(R.id.img_car);
                textTitle = (TextView) itemView.findViewById(R.id.text_car_title);
                textDate = (TextView) itemView.findViewById(R.id.text_car_date);
                carPrice = (TextView) itemView.findViewById(R.id.text_carprice);
                carCity = (TextView) itemView.findViewById(R.id.text_car_city);
                carProvince = (TextView) itemView.findViewById(R.id.text_car_province);
                carType = (ImageView) itemView.findViewById(R.id.img_type);
                carOff = (ImageView) itemView.findViewById(R.id.img_off);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            public void setContent(final CarSourceSummaryVO itemInfoVO) {
                // Stored before the null check, so the click listener always sees the latest bind.
                this.itemInfoVO = itemInfoVO;

                if (itemInfoVO == null) {
                    return;
                }
                // The title is built only when brand, series, year and model are all present,
                // joined by single spaces.
                if ((itemInfoVO.getBrand() != null) && (itemInfoVO.getSeries() != null) && (itemInfoVO.getYear() != null) && (itemInfoVO.getModel() != null)) {
                    textTitle.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries().getBrandCategoryName() +
                            " " + itemInfoVO.getYear().getBrandCategoryName() + " " + itemInfoVO.getModel().getBrandCategoryName());
                    ViewTreeObserver vto = textTitle.getViewTreeObserver();
                    // The title's line count is known only after layout, so the margins and the
                    // date, city and province text are set in this listener. Those fields are
                    // filled only when all four title parts are present, and cleared otherwise.
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            // The listener removes itself first, so it runs once after the layout
                            // that follows this bind.
                            textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // A one-line title gives an 8 dp top margin below it, and a wrapped
                            // title gives 4 dp. The province also gets a left margin of 20, passed
                            // unconverted in pixels. textDate and carCity share the same
                            // LayoutParams object.
                            if (textTitle.getLayout().getLineCount() == 1) {
                                LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) textDate.getLayoutParams();
                                LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) carProvince.getLayoutParams();
                                zoomLayoutParams.setMargins(0, DensityUtil.dip2px(getContext(), 8), 0, 0);
                                zoomLayoutParams1.setMargins(20, DensityUtil.dip2px(getContext(), 8), 0, 0);
                                textDate.setLayoutParams(zoomLayoutParams);
                                carCity.setLayoutParams(zoomLayoutParams);
                                carProvince.setLayoutParams(zoomLayoutParams1);
                            } else {
                                LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) textDate.getLayoutParams();
                                LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) carProvince.getLayoutParams();
                                zoomLayoutParams.setMargins(0, DensityUtil.dip2px(getContext(), 4), 0, 0);
                                zoomLayoutParams1.setMargins(20, DensityUtil.dip2px(getContext(), 4), 0, 0);
                                textDate.setLayoutParams(zoomLayoutParams);
                                carCity.setLayoutParams(zoomLayoutParams);
                                carProvince.setLayoutParams(zoomLayoutParams1);
                            }
                            DecimalFormat df = new DecimalFormat("######0.00");
                            String date = "未知";
                            if (itemInfoVO.getFirstRegisterDate() != null) {
                                // Keeps the first 8 characters of the DateUtils string; when there
                                // is no registration date, a fixed fallback word is shown instead.
                                date = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);
                            }
                            textDate.setText(date + "上牌");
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
                if ((itemInfoVO.getSummaryPicture() != null) && (itemInfoVO.getSummaryPicture().getPictureUrl() != null)) {
                    // Glide is given the application context, so the load follows the application
                    // lifecycle rather than the fragment's. The default image is used both while
                    // loading and on error.
                    Glide.with(getContext().getApplicationContext())
                            .load(itemInfoVO.getSummaryPicture().getPictureUrl())
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.mipmap.default_big)
                            .error(R.mipmap.default_big)
                            .into(imgCar);
                } else {
                    imgCar.setImageResource(R.mipmap.default_big);
                }
                if (itemInfoVO.getPrice() != null) {
                    // intValue() drops any fraction, and dividing by 10000.0 turns the price into
                    // units of 万. For example, 123456 gives 12.3456 before DoubleUtil formats it.
                    double price = itemInfoVO.getPrice().intValue() / 10000.0;
                    carPrice.setText(DoubleUtil.DealDouble(price) + "万");
                } else {
                    carPrice.setText("0万");
                }
                // carType 10 and 20 each show a badge image. Null or any other value hides the
                // badge.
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

            private class OnItemClickListener implements View.OnClickListener {
                /**
                 * Before Android M, runtime permissions do not apply, so the details screen opens
                 * at once.
                 */
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without fine location, fine and coarse are both requested, and the
                        // details screen opens only from onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                            // 权限回调后打开被点击的车源
                            itemid = itemInfoVO.getItemId();
                            CarSourceFrag.this.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, MY_PERMISSIONS_REQUEST_LOC);
                        } else {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getContext(), CarDetailsAty.class);
                            mIntent.putExtra("itemId", itemInfoVO.getItemId());
                            startActivity(mIntent);
                        }
                    } else {
                        Intent mIntent = new Intent();
                        mIntent.setClass(getContext(), CarDetailsAty.class);
                        mIntent.putExtra("itemId", itemInfoVO.getItemId());
                        startActivity(mIntent);
                    }
                }
            }
        }

        /**
         * Holds only the item view; onCreateViewHolder does not create it.
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }


        /**
         * Holds only the item view; onCreateViewHolder does not create it.
         */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }


    }

}
