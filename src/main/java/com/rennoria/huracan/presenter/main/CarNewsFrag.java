/*
 * Shows a paged news list with pull-to-refresh and pull-up-to-load-more, plus overlays for empty
 * and no-network states. initContent sets up the list and swipe layout, registers the listeners
 * and makes the first request. getCarNewsList posts the current pageNum and pageSize, and its
 * callback either restarts the list (page 1) or appends to itemSummaryList, then refills the
 * adapter's rows from the whole accumulated list. pageNum is shared state: refresh sets it to 1,
 * load-more increments it, and a failed request rolls it back. Tapping a row opens ComWebActivity
 * for that article, at most once per second.
 */
package com.rennoria.huracan.presenter.main;

import android.content.Intent;
import android.os.Build;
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
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.data.bean.CarNewsGsonBean;
import com.rennoria.huracan.data.entity.CarNewsSummaryVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 车市头条Fragment
 */
public class CarNewsFrag extends BaseFragment {

    /**
     * These fields are filled by the generated ViewBinder and set to null again on unbind, so code
     * that runs later, such as network callbacks, must check them before use.
     */
    @Bind(R.id.layout_toolbar_my_container)
    RelativeLayout toolBarContainer;
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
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
     * The 1-based page to request next. It is read when the response arrives, not when the request
     * is sent, so the success path decides whether to clear the list from the value it has at that
     * moment.
     */
    private int pageNum = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first result that needs it (data, empty or no network) and reused afterwards.
     */
    private MyRecyclerAdapter adapter;

    /**
     * Cleared when page 1 arrives and when the empty or no-network state is shown; the adapter is
     * rebuilt from this entire list, not just the newest page.
     */
    private List<CarNewsSummaryVO> itemSummaryList = new ArrayList<>(); //已加载的新闻列表
    /**
     * Sent unchanged with every request.
     */
    private int pageSize = 10;
    /**
     * Holds only the latest page, replaced on each successful response.
     */
    private List<CarNewsSummaryVO> newsList = new ArrayList<>();

    public CarNewsFrag() {
        super(R.layout.fragment_car_news);
    }

    @Override
    protected void initHead() {
        // On versions below KitKat no top padding is added, and the toolbar keeps its layout
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = WindowsConroller.getStatusBarHeight(getActivity());
            toolBarContainer.setPadding(0, statusBarHeight, 0, 0);  //为toolBar留出状态栏高度
        }
        centerText.setText("车市头条");
    }

    @Override
    protected void initContent() {
        layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Draws the devide_line_10dp drawable between rows of the vertical list.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_10dp, 0));

        //设置上拉下拉
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        //设置上拉下拉监听
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page; the success path then drops
                // everything loaded before.
                pageNum = 1;
                getCarNewsList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request is sent; onError rolls it back, so a failed page
                // is requested again on the next pull.
                pageNum++;
                getCarNewsList();
            }
        });
        // The initial load runs with pageNum still at its starting value of 1.
        getCarNewsList();
    }

    /**
     * Builds the body {"pageNum": n, "pageSize": 10} and posts it asynchronously; all list,
     * overlay and swipe-state updates happen in the callback below.
     */
    private void getCarNewsList() {
        //requestBody拼接
        JSONObject jsonObject = new JSONObject();
        // put with int values does not fail here, but the call declares JSONException, so the
        // catch is required to compile.
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_NEWS_LIST.getApiName(), "2", HTTP_REQUEST.GET_CAR_NEWS_LIST.getApiMethod(), jsonObject, new ModelCallBack<CarNewsGsonBean>() {
            @Override
            public void onSuccess(CarNewsGsonBean response) {
                // The response can arrive after the views were unbound; returning early leaves the
                // list and flags as they were.
                if (swipeToLoadLayout == null) return;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Only a success value of 1 is treated as data; any other value shows the empty
                // overlay and passes the error code and message to ErrorUtil.
                int success = response.getSuccess();
                if (success == 1) {
                    // Hides the overlay up front; the final else branch shows it again if there
                    // turns out to be nothing to display.
                    setEmptyView(false);
                    newsList = response.getData().getData();
                    // Page 1 means a refresh or the first load, so earlier pages are dropped
                    // before the new one is added.
                    if (pageNum == 1) {
                        itemSummaryList.clear();
                    }
                    // The branch depends on whether this page has items and whether anything was
                    // loaded before. Example: first load with 10 items takes this branch; page 2
                    // with 10 items takes the next one and the list grows to 20; page 3 with 0
                    // items disables load-more; page 1 with 0 items falls to the empty overlay.
                    if (newsList.size() > 0 && itemSummaryList.size() <= 0) {  //刚启动还没有其他数据
                        swipeToLoadLayout.setRefreshEnabled(true); //允许可刷新
                        swipeToLoadLayout.setLoadMoreEnabled(true);   //允许可加载
                        // The first time, the adapter is created here; later runs of this branch
                        // (every refresh) reuse it and attach it again below.
                        if (adapter == null) {
                            adapter = new MyRecyclerAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        LogUtil.d("新闻列表" + newsList.toString());
                        // itemSummaryList was empty on entry, so afterwards it holds exactly this
                        // page.
                        itemSummaryList.addAll(newsList);
                        // Passing false means no footer row. initData removes every old row, and
                        // appendData then adds one row per item.
                        adapter.initData(false);   //设置不显示相应提示
                        adapter.appendData(itemSummaryList);
                        // Attached again on each run of this branch, so a refresh also resets the
                        // RecyclerView to the rebuilt adapter.
                        recyclerView.setAdapter(adapter);
                    } else if (newsList.size() > 0 && itemSummaryList.size() > 0) {//获取到了新数据,且之前有别的数据需要叠加
                        swipeToLoadLayout.setRefreshEnabled(true); //允许可刷新
                        swipeToLoadLayout.setLoadMoreEnabled(true);   //允许可加载
                        // The adapter is cleared and refilled with every item, old and new, so its
                        // row count always equals itemSummaryList.size().
                        itemSummaryList.addAll(newsList);
                        LogUtil.d("总新闻列表" + itemSummaryList.toString());
                        adapter.initData(false);   //设置不显示加载提示
                        adapter.appendData(itemSummaryList);
                        adapter.notifyDataSetChanged();
                    } else if (newsList.size() <= 0 && itemSummaryList.size() > 0) {  //加载完毕,不允许再加载
                        swipeToLoadLayout.setRefreshEnabled(true); //允许可刷新
                        // Only load-more is turned off. A later refresh that succeeds with data
                        // turns it back on.
                        swipeToLoadLayout.setLoadMoreEnabled(false);   //不允许加载
                        showToast("已经全部加载完毕", Toast.LENGTH_SHORT);
                    } else {
                        // Reached when nothing is loaded and the page is empty, such as a first
                        // page with zero items.
                        setEmptyView(true);
                    }
                } else {
                    // Clears the list and shows the empty overlay before handing the server's
                    // error to ErrorUtil.
                    setEmptyView(true);
                    ErrorUtil.dealError(getContext(), response.getErrorCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The rollback happens before the null check, so it applies even if the view is
                // gone. Example: page 3 fails, pageNum returns to 2, and the next load-more asks
                // for page 3 again.
                if (pageNum > 1) pageNum--;
                if (swipeToLoadLayout == null) return;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // The list contents and the refresh/load-more enabled flags are left as they were;
                // only the spinners stop.
                Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure() {
                // Both views are checked because setNoNet uses them without checking again.
                if (emptyView == null || swipeToLoadLayout == null) return;
                setNoNet();
                Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*** 无网页面 ***/
    private void setNoNet() {
        // Follows the same reset as the empty state, but also shows layoutNoNet, which initLogic
        // makes tappable to retry.
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        //ui设置
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true); //允许可刷新
        swipeToLoadLayout.setLoadMoreEnabled(false);   //不允许加载
        // With the list empty, the next successful page of any number goes through the first-load
        // branch in onSuccess.
        itemSummaryList.clear();
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);   //设置不显示加载提示
        adapter.appendData(itemSummaryList);
        adapter.notifyDataSetChanged();
    }

    /**
     * With false, it only hides the overlay and shows the list, leaving the swipe flags to the
     * caller. With true, it also clears all data and disables load-more. Its null check lets it
     * run safely from network callbacks.
     */
    private void setEmptyView(boolean isEmpty) {
        if (emptyView == null || swipeToLoadLayout == null) return;
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            // The no-network retry area is hidden here, so it appears only for connection
            // failures.
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            emptyText.setText("很抱歉，没有头条");
            //ui设置
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(true); //允许可刷新
            swipeToLoadLayout.setLoadMoreEnabled(false);   //不允许加载
            itemSummaryList.clear();
            if (adapter == null) {
                adapter = new MyRecyclerAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.initData(false);   //设置不显示加载提示
            adapter.appendData(itemSummaryList);
            adapter.notifyDataSetChanged();
        } else {
            // Does not change refreshing or enabled states; onSuccess sets those itself in each
            // branch.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initLogic() {  //刷新
        // A tap puts the swipe layout into its refreshing state, the same state a pull-down
        // triggers, and that state's listener reloads page 1.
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
     * Keeps its own row list, itemInfos, of typed entries. The fragment always calls
     * initData(false) before appendData, so only news rows are ever present.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Distinct view-type ids stored in each row and returned by getItemViewType.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;
        /**
         * needFooter decides whether appendData adds a footer row at the end. hasFooter records
         * whether the last row is currently that footer, so it can be removed before more rows are
         * added.
         */
        private boolean needFooter;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos;

        public MyRecyclerAdapter() {
            itemInfos = new ArrayList<>();
        }


        /**
         * Resets the footer state and removes every row, reporting the whole old range at once.
         * Example: 20 rows gives notifyItemRangeRemoved(0, 20).
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            this.hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            this.notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Drops a trailing footer first, then adds one news row per entry and reports the inserted
         * range starting at the old count. Example: 0 rows plus 10 entries with no footer gives
         * notifyItemRangeInserted(0, 10).
         */
        public void appendData(List<CarNewsSummaryVO> addressInfos) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            int size = addressInfos.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, addressInfos.get(i)));
            }
            this.notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                this.notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * 删除footer
         *
         */
        public void removeFooter() {  //将footer移除
            // Expects at least one row and removes whatever row is last.
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            this.notifyItemRemoved(oldCount - 1);
        }

        /**
         * Swaps a trailing footer, if there is one, for a single empty-type row at the end.
         */
        public void appendEmptyView() {  //在末尾加一个空视图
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
            // Each row's stored type drives which holder onCreateViewHolder builds.
            return itemInfos.get(position).type;
        }

        /**
         * A layout is inflated only for the news-row type, into a NormalViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_car_news_list_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's type decides the binding; news rows take the item at the same position
            // in itemInfos.
            int type = holder.getItemViewType();
            switch (type) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                    normalViewHolder.setContent(itemInfos.get(position).itemSummaryVO);
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * Child views are looked up once per holder. itemInfoVO is replaced on every bind, so the
         * click listener, created once, always acts on the item currently shown after recycling.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgCarNews;
            private TextView newsTitle, newsAuthor, newsDate;
            private CarNewsSummaryVO itemInfoVO;  //单个item的详细信息

            public NormalViewHolder(View itemView) {
                super(itemView);
                imgCarNews = (ImageView) itemView.findViewById(R.id.img_car_news);
                newsTitle = (TextView) itemView.findViewById(R.id.text_news_title);
                newsAuthor = (TextView) itemView.findViewById(R.id.text_news_author);
                newsDate = (TextView) itemView.findViewById(R.id.text_news_date);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * Missing fields give blank text or the default image, so a recycled row never keeps
             * the previous item's values.
             */
            public void setContent(CarNewsSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO != null) {
                    // The same default image serves as placeholder and error image, so a failed
                    // download looks the same as a missing picture URL.
                    if (itemInfoVO.getPicUrl() != null) {  //有图片时加载,否则填充默认图
                        Glide.with(getContext().getApplicationContext())
                                .load(itemInfoVO.getPicUrl())
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(imgCarNews);
                    } else {
                        imgCarNews.setImageResource(R.mipmap.default_big);
                    }
                    if (itemInfoVO.getSummary() != null) {   //摘要作为标题显示
                        newsTitle.setText(itemInfoVO.getSummary());
                    } else {
                        newsTitle.setText("");
                    }
                    if (itemInfoVO.getAuthor() != null) {
                        newsAuthor.setText(itemInfoVO.getAuthor());
                    } else {
                        newsAuthor.setText("");
                    }
                    if (itemInfoVO.getGmtCreated() != null) {   //获取的item创建时间
                        // Keeps the first 10 characters of the DateUtils string, so that string
                        // must be at least 10 characters long.
                        newsDate.setText(DateUtils.date2StringPoint(itemInfoVO.getGmtCreated()).substring(0, 10));
                    } else {
                        newsDate.setText("");
                    }
                }
            }


            /**
             * 列表项点击事件
             */
            private class OnItemClickListener implements View.OnClickListener {
                /**
                 * Each holder has its own throttle. lastClickTime starts at 0, so the first tap
                 * always passes.
                 */
                final int MIN_CLICK_DELAY_TIME = 1000;   //最小点击间隔时间,1秒
                long lastClickTime = 0;

                @Override
                public void onClick(View v) {  //进入web页
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // The gap must be strictly more than 1000 ms. Example: taps at 5000 and 6000
                    // ms give a gap of 1000, so the second is ignored; a tap at 6001 ms would
                    // pass.
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) { //超过限制间隔
                        lastClickTime = currentTime;
                        // A row without an article URL does nothing, but the tap still resets the
                        // one-second window.
                        if (itemInfoVO.getArticleUrl() != null) {
                            Intent intent = new Intent(getActivity(), ComWebActivity.class);
                            // Besides the URL and page title, it passes the article's title,
                            // summary and picture URL; these extra keys must match what
                            // ComWebActivity reads.
                            intent.putExtra("fromNews", true);
                            intent.putExtra("newsTitle", itemInfoVO.getTitle());
                            intent.putExtra("newsContent", itemInfoVO.getSummary());
                            intent.putExtra("newsImgUrl", itemInfoVO.getPicUrl());
                            intent.putExtra("INTENT_KEY_HTML_URL", itemInfoVO.getArticleUrl());  //加载url
                            intent.putExtra("INTENT_KEY_HTML_TITLE", "车市头条");  //标题名称
                            //启动详细页
                            startActivity(intent);
                        }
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

        /**
         * Pairs a row type with its item; itemSummaryVO is null for footer and empty rows.
         */
        public class MyItemInfo {
            int type;
            CarNewsSummaryVO itemSummaryVO;

            public MyItemInfo(int type, CarNewsSummaryVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }
        }
    }

    /**
     * 包含防抖
     */
    public abstract class NoDoubleClickListenerBanner implements View.OnClickListener {
        /**
         * Uses the same one-second rule as the row listener: onNoDoubleClick runs only when more
         * than 1000 ms have passed since the last accepted click.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick();
            }
        }

        /**
         * Subclasses put the click action here; it runs only for clicks that pass the throttle.
         */
        protected abstract void onNoDoubleClick();
    }
}
