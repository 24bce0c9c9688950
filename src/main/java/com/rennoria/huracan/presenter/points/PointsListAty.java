/*
 * Shows a paged list of point details with pull-to-refresh and load-more. Refresh resets pageNum
 * to 1 and load-more increments it; both then call getPointsList, which posts pageNum and
 * pageSize. When the response arrives, the page is added to itemSummaryList and the adapter's rows
 * are rebuilt from that whole list. setEmptyView and setNoNet share one teardown: stop both swipe
 * indicators, turn off load-more, clear the accumulated list and adapter rows, then show the empty
 * or offline message. NormalViewHolder draws each entry's event name, clerk, time and signed
 * points.
 */
package com.rennoria.huracan.presenter.points;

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
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.PointsListBean;
import com.rennoria.huracan.data.entity.PointsDetailsVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.WindowsConroller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 积分明细
 */
public class PointsListAty extends BaseActivity {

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

    private LinearLayoutManager layoutManager;
    private MyRecyclerAdapter adapter;

    /**
     * The next page to request. It starts at 1, refresh resets it to 1, and each load-more adds 1
     * before the request is sent.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * pointsList holds only the most recent page from the server. itemSummaryList holds every page
     * loaded since the last first-page load, and it is the list the adapter shows.
     */
    private List<PointsDetailsVO> pointsList = new ArrayList<PointsDetailsVO>();
    private List<PointsDetailsVO> itemSummaryList = new ArrayList<PointsDetailsVO>();

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        title.setText("积分明细");
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();
            }
        });
    }

    @Override
    protected void initContent() {
        // The layout manager is vertical, so rows stack top to bottom and load-more fires at the
        // bottom of the list.
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray, 0));

        // The header and footer bound from the layout are handed to the swipe layout, which drives
        // their pull and loading animations.
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);

        //触发加载显示个数
        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

        // A refresh always starts again from page 1, so the response handler clears the
        // accumulated list before adding to it.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getPointsList();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getPointsList();
            }
        });

        // Loads the first page as soon as the content is set up, without waiting for a pull.
        getPointsList();
    }


    /**
     * Posts the current page request; the outcome is decided in the callback. Example with
     * pageSize 10: page 1 returns 10 rows, so the list holds 10. Load-more asks for page 2, which
     * returns 10 rows, so the list holds 20 and the adapter is rebuilt with all 20. Page 3 returns
     * 0 rows, so a toast reports the end and load-more is turned off.
     */
    private void getPointsList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback's three paths differ. onSuccess covers any parsed response, including
        // server-side errors. onFailure shows the empty view. onError shows the offline view.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_POINTS_LIST.getApiName(), "2", HTTP_REQUEST.GET_POINTS_LIST.getApiMethod(), jsonObject, new ModelCallBack<PointsListBean>() {
            @Override
            public void onSuccess(PointsListBean response) {
                // Both indicators are stopped on every response, because either a refresh or a
                // load-more may have started this request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                int success = response.getSuccess();
                if (success == 1) {
                    setEmptyView(false);
                    pointsList = response.getData().getData();

                    // A first-page response throws away earlier pages, so a refresh replaces the
                    // list rather than adding to it.
                    if (pageNum == 1) {
                        itemSummaryList.clear();
                    }

                    // Reached when the page has rows and nothing is held yet, which covers a first
                    // page or a page after the list was cleared. The adapter is created on first
                    // use, and setAdapter attaches it to the list.
                    if (pointsList.size() > 0 && itemSummaryList.size() <= 0) {
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);

                        if (adapter == null) {
                            adapter = new MyRecyclerAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        itemSummaryList.addAll(pointsList);
                        // initData empties the rows and appendData re-adds the whole accumulated
                        // list. Every call here passes false, so no footer row is added.
                        adapter.initData(false);
                        adapter.appendData(itemSummaryList);
                        recyclerView.setAdapter(adapter);
                    } else if (pointsList.size() > 0 && itemSummaryList.size() > 0) {  //上拉加载数据

                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);

                        itemSummaryList.addAll(pointsList);
                        LogUtil.d("总预约列表" + itemSummaryList.toString());

                        // The whole accumulated list is appended again rather than just the new
                        // page, because initData has just removed every row.
                        adapter.initData(false);
                        adapter.appendData(itemSummaryList);
                        adapter.notifyDataSetChanged();

                    } else if ((pointsList.size() <= 0 && itemSummaryList.size() > 0)) {
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        showToast("已经全部加载完毕", Toast.LENGTH_SHORT);

                    } else {
                        // Reached only when the page is empty and nothing was held before, so
                        // there is nothing to show.
                        setEmptyView(true);
                    }
                } else {
                    // A parsed response whose success code is not 1 empties the list, and its
                    // error code and message are passed to ErrorUtil.
                    setEmptyView(true);
                    ErrorUtil.dealError(mContext, response.getErrorCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                setEmptyView(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                setNoNet();
            }
        });
    }

    /**
     * Shows the offline state inside the same empty view. The no-net layout is made visible, the
     * no-network icon and text are set, load-more is turned off, and the list and adapter rows are
     * cleared. Refresh stays on so the user can pull to retry.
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
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(itemSummaryList);
        adapter.notifyDataSetChanged();
    }

    /**
     * With true, shows the empty-list message using the same teardown as setNoNet, but hides the
     * no-net layout. With false, only hides the empty view and shows the list. The null check
     * skips all of this once unbind has cleared the fields.
     */
    private void setEmptyView(boolean state) {
        if (emptyView != null && swipeToLoadLayout != null) {
            if (state) {
                emptyView.setVisibility(View.VISIBLE);
                layoutNoNet.setVisibility(View.GONE);
                emptyImg.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                emptyText.setText("暂无积分明细");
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
    }

    @Override
    protected void initLogic() {

        // Tapping the offline layout puts the swipe layout into its refreshing state.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Keeps one MyItemInfo per row, each holding a view type and its data. getItemCount and
     * getItemViewType read the size and the entries of itemInfos, so every change to itemInfos is
     * followed by the matching notify call.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * These values are the view-type ids stored in each MyItemInfo and returned by
         * getItemViewType.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;
        /**
         * needFooter asks appendData to add a footer row after the data. hasFooter records that
         * the last row currently is that footer, so the next append can remove it first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<MyItemInfo>();

        public MyRecyclerAdapter() {
        }

        /**
         * Removes every row and resets the footer flags. The old count is read before clearing, so
         * the removal notice covers all rows that were shown.
         */
        public void initData(boolean needFooter1) {
            this.needFooter = needFooter1;
            this.hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * 在列表末尾追加数据
         *
         * @param points 要追加的积分明细
         */
        public void appendData(List<PointsDetailsVO> points) {
            // Any footer is removed first, so new rows go after the last data row. oldCount is
            // then reduced so the insert notice starts at the right position.
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int count = points.size();
            for (int i = 0; i < count; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, points.get(i)));
            }
            notifyItemRangeInserted(oldCount, count);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }


        /**
         * Removes the last row whatever its type, and leaves hasFooter unchanged.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces a trailing footer with a single empty-type row at the end of the list.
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
            MyItemInfo info = itemInfos.get(position);
            return info.type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Only the normal type inflates a row layout here, using layout_points_list_item.
            switch (viewType) {
                case TYPE_NORMAL: {
                    View view = inflater.inflate(R.layout.layout_points_list_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                }
            }
            return holder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only normal rows carry data, so only they are bound.
            switch (holder.getItemViewType()) {
                case TYPE_NORMAL: {
                    NormalViewHolder viewHolder = (NormalViewHolder) holder;
                    viewHolder.setContent(itemInfos.get(position).itemSummaryVO);
                    break;
                }
            }

        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }


        //FooterViewHolder
        private class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }

        }


        //EmptyItemHolder
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        //NormalViewHolder
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView descView;
            private TextView personView;
            private TextView dateView;
            private TextView numView;
            private PointsDetailsVO itemInfoVO;

            /**
             * Looks up the four text views once per holder, so binding a row does not search the
             * view tree again.
             */
            public NormalViewHolder(View itemView) {
                super(itemView);
                descView = (TextView) itemView.findViewById(R.id.text_points_list_item_desc);
                personView = (TextView) itemView.findViewById(R.id.text_points_list_item_people);
                dateView = (TextView) itemView.findViewById(R.id.text_points_list_item_date);
                numView = (TextView) itemView.findViewById(R.id.text_points_list_item_num);
            }

            /**
             * A null name, clerk, time or points clears its view, so a reused holder shows
             * nothing from its previous row.
             */
            public void setContent(PointsDetailsVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO.getEventName() != null) {
                    descView.setText(itemInfoVO.getEventName());
                } else {
                    descView.setText("");
                }
                if (itemInfoVO.getBranchClerkName() != null) {
                    personView.setText(itemInfoVO.getBranchClerkName());
                } else {
                    personView.setText("");
                }
                if (itemInfoVO.getCreateTime() != null) {
                    dateView.setText(date2StringBySecond(itemInfoVO.getCreateTime()));
                } else {
                    dateView.setText("");
                }
                // A positive value gets a leading plus and color c. Zero or a negative value is
                // printed as it is, with color l. For example, 5 shows "+5", and -3 shows "-3".
                if (itemInfoVO.getNum() != null) {
                    if (itemInfoVO.getNum().intValue() > 0) {
                        numView.setText("+" + itemInfoVO.getNum());
                        numView.setTextColor(getResources().getColor(R.color.c));
                    } else {
                        numView.setText(itemInfoVO.getNum() + "");
                        numView.setTextColor(getResources().getColor(R.color.l));
                    }
                } else {
                    numView.setText("");
                }
            }
        }

        public class MyItemInfo {
            int type;
            PointsDetailsVO itemSummaryVO;

            public MyItemInfo(int type, PointsDetailsVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }
        }
    }

    /**
     * Formats with a four-digit year, month and day separated by dots, followed by 24-hour time
     * with seconds.
     */
    public static String date2StringBySecond(Date date) {
        return date2String(date, "yyyy.MM.dd HH:mm:ss");
    }

    /**
     * A null date gives null. Otherwise a new SimpleDateFormat is built on each call with the
     * default locale and time zone.
     */
    public static String date2String(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Passes the activity's layout to BaseActivity.
     */
    public PointsListAty() {
        super(R.layout.activity_points_list);
    }
}
