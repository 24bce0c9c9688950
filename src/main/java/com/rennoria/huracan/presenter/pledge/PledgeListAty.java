/*
 * Shows a paged list of collateral summaries loaded from the server, with pull-to-refresh,
 * load-more, an empty state and an offline state. onCreate wires the SwipeToLoadLayout so that a
 * refresh resets pageNum to 1 and a load-more increments it. Both then call getData, which posts
 * the page number and page size and handles the reply in a callback. Rows from successive pages
 * are collected in modelAllList, and the whole collected list is pushed into the inner adapter
 * whenever a page returns rows. setEmptyView and setNoNet replace the list with a message panel
 * and empty the adapter, and tapping a row or the toolbar's add button clears saved selection
 * preferences before opening the detail or add screen.
 */
package com.rennoria.huracan.presenter.pledge;

import android.content.Intent;
import android.os.Bundle;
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
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.PledgeListGsonBean;
import com.rennoria.huracan.data.entity.CollateralSummaryVO;
import com.rennoria.huracan.data.enums.CollateralStatusViewEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.pledge.add.AddPledgeAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.TimeUtils;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PledgeListAty extends BaseActivity {
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.text_empty)
    TextView emptyText;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    @Bind(R.id.layout_no_net)
    LinearLayout layoutNoNet;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout layout;
    @Bind(R.id.img_toolbar_common_right)
    ImageView image;
    /**
     * Holds only the rows of the most recent reply. It is reassigned to the reply's own list on
     * each success, so it never accumulates.
     */
    private ArrayList<CollateralSummaryVO> modelList = new ArrayList<>();
    /**
     * Every row loaded since the last first-page request; this is what the adapter displays. It is
     * cleared when page 1 arrives and by the empty and offline states.
     */
    private ArrayList<CollateralSummaryVO> modelAllList = new ArrayList<>();
    /**
     * Created lazily, on the first page that returns rows or when the empty or offline state is
     * first shown.
     */
    private MyRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * One-based page index sent to the server. A refresh sets it to 1 and a load-more increments
     * it before the request, so after two load-mores it is 3.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per request; each load-more asks the server for the next 10.
     */
    private int pageSize = 10;


    /**
     * Passes the layout that BaseActivity shows for this screen.
     */
    public PledgeListAty() {
        super(R.layout.activity_pledge_list);
    }




    @Override
    protected void initHead() {

       // The toolbar's share slot is turned into an add button here: it is made visible, given the
       // add icon below, and its click opens AddPledgeAty.
       layout.setVisibility(View.VISIBLE);
        //全透明状态栏
        WindowsConroller.setTranslucentWindows(this);
       userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        centerView.setText("贷款业务");
        image.setImageResource(R.mipmap.add);

        // Before opening the add screen, resets two static flags in DefaultConfig and removes the
        // saved brand, model, year and series preferences through clearData. This stops the add
        // screen from seeing values left behind by an earlier screen.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PledgeListAty.this, AddPledgeAty.class);
                DefaultConfig.isCarModify=false;
                DefaultConfig.modifyMovie=false;
                clearData();
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are used straight after super.onCreate, so they must already be bound by then.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The header and footer views are handed to the swipe layout before refresh and load-more
        // are enabled, so each gesture has its indicator.
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);


        // A refresh always restarts at page 1. The success handler then clears modelAllList,
        // because pageNum is 1 again.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData();
            }
        });
        // The page number is raised before the request, so the request asks for the page after the
        // last one loaded.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getData();
            }
        });
        //第一次默认获取数据
        getData();
    }

    @Override
    protected void initLogic() {
        // The offline panel doubles as a retry button. Tapping it puts the layout into its
        // refreshing state, and the refresh listener is the code that resets pageNum and calls
        // getData.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            swipeToLoadLayout.setRefreshing(true);//重新请求
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Putting the layout into its refreshing state each time the screen resumes reloads the
        // list from page 1, for example after returning from the add or detail screen.
        swipeToLoadLayout.setRefreshing(true);

    }

    private void getData() {
        // The request body carries only the page number and page size, for example
        // {"pageNum":2,"pageSize":10} for a second page.
        JSONObject json = new JSONObject();
        try {
            json.put("pageNum", pageNum);
            json.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_COLLATERAL_PAGE_DATA.getApiName(), "2", HTTP_REQUEST.GET_COLLATERAL_PAGE_DATA.getApiMethod(),
                json, new ModelCallBack<PledgeListGsonBean>() {

                    @Override
                    public void onSuccess(PledgeListGsonBean pledgeListGsonBean) {
                        // The reply can arrive after the views have been unbound, for example once
                        // the activity has finished. The handler then does nothing instead of
                        // touching null views.
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        // Both indicators are stopped, whichever gesture started the request.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        // A success flag of 1 means the server accepted the request. Any other
                        // value shows the empty state and passes the error code and message to
                        // ErrorUtil.
                        if (pledgeListGsonBean.getSuccess() == 1) {
                            setEmptyView(false);

                            // All three levels of the reply must be present, otherwise the empty
                            // state and the server's error message are shown.
                            if (pledgeListGsonBean != null && pledgeListGsonBean.getData() != null && pledgeListGsonBean.getData().getData() != null) {
                                modelList = pledgeListGsonBean.getData().getData();
                                // Only a first-page reply discards earlier rows, so later pages
                                // add to what is already loaded.
                                if (pageNum == 1) {
                                    //首页
                                    modelAllList.clear();
                                }

                                // This is the first batch since the list was cleared. For example,
                                // if page 1 returns 10 rows, modelAllList goes from 0 to 10 and
                                // the adapter is attached to the RecyclerView.
                                if (modelList.size() > 0 && modelAllList.size() <= 0) {//查到了数据
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                    // The adapter is reused when it already exists, so only one
                                    // instance ever backs the list.
                                    if (adapter == null) {
                                        adapter = new MyRecyclerAdapter();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                    modelAllList.addAll(modelList);
                                    LogUtil.d("垫资列表" + modelAllList.toString());
                                    // The adapter is rebuilt from the full accumulated list, not
                                    // just the new page. initData empties its items first, so rows
                                    // are never duplicated.
                                    adapter.initData(false);
                                    adapter.appendData(modelAllList);
                                    // Attaching the adapter here covers the case where it was
                                    // created off screen by the empty or offline state.
                                    recyclerView.setAdapter(adapter);
                                } else if (modelList.size() > 0 && modelAllList.size() > 0) { //查询到了数据
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                    modelAllList.addAll(modelList);
                                    LogUtil.d("总垫资列表" + modelAllList.toString());
                                    adapter.initData(false);
                                    adapter.appendData(modelAllList);
                                    adapter.notifyDataSetChanged();
                                } else if (modelList.size() <= 0 && modelAllList.size() > 0) {
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                    Toast.makeText(PledgeListAty.this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                } else {  //到数据库中没有查询到的时候

                                    // Page 1 itself had no rows, so the empty panel is shown
                                    // instead of the list.
                                    setEmptyView(true);

                                }


                            } else {//如果返回的数据为null

                                // The reply was accepted but carried no row list, so the empty
                                // panel is shown along with the server's message.
                                setEmptyView(true);
                                Toast.makeText(PledgeListAty.this, pledgeListGsonBean.getErrorMessage(), Toast.LENGTH_SHORT).show();


                            }
                        } else {
                            //如果没有查到数据
                            setEmptyView(true);
                            // ErrorUtil decides what to show for the server's error code.
                            ErrorUtil.dealError(mContext,pledgeListGsonBean.getErrorCode(),pledgeListGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // This path does not show any panel. It only stops the indicators and
                        // shows a toast, and the stop is skipped if the views are already unbound.
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                        }
                        Toast.makeText(PledgeListAty.this, "failure", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport error switches the screen to the offline panel.
                        setNoNet();
                        Toast.makeText(PledgeListAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    private void setNoNet() {
        // Does nothing once the views are unbound, for example after the activity has finished.
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        // The offline layout is shown because tapping it triggers a new refresh, as set up in
        // initLogic.
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true);
        // Load-more is switched off while offline, and refresh stays on so that pulling down can
        // retry from page 1.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // The accumulated rows are dropped and the adapter is emptied, so no stale rows stay
        // behind the offline panel.
        modelAllList.clear();
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(modelAllList);
        adapter.notifyDataSetChanged();
    }

    private void clearData() {

        // Removes the four saved selection keys so the next screen starts without a previous
        // brand, model, year or series.
        SharedPreferencesUtil.clearData(mContext,"brandInfo");
        SharedPreferencesUtil.clearData(mContext,"modelInfo");
        SharedPreferencesUtil.clearData(mContext,"yearName");
        SharedPreferencesUtil.clearData(mContext, "seriesInfo");
    }

    /**
     * Backs the RecyclerView with a list of MyItemInfo entries, each tagged with a view type. Data
     * rows use TYPE_NORMAL, and an optional trailing entry acts as a footer or empty row.
     * needFooter decides whether appendData adds a footer, and hasFooter records whether the last
     * entry currently is one.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Item的类型
         */
        private final int TYPE_HEADER = 0x00001000, TYPE_NORMAL = 0x00002000, TYPE_FOOTER = 0x00003000, TYPE_EMPTY = 0x00004000;
        /**
         * 当前Adapter是否需要FooterView
         */
        private boolean needFooter = false;
        /**
         * 当前adapter中是否有footerView
         * 如果有，那么就移除，在末尾加载新的数据，最后添加FooterView
         * 如果没有，直接加在数据后，末尾就是FooterView
         */
        private boolean hasFooter = false;
        /**
         * itemInfos
         */
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Clears every entry and reports the removed range, and sets whether later appends should
         * end with a footer. This screen always passes false.
         */
        public void initData(boolean needFooter) {

            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Drops an existing trailing footer, appends one normal row per item, then re-adds the
         * footer if needFooter is set. For example, 3 rows plus a footer with 2 new items gives
         * rows at 0 to 4 and the footer at 5.
         */
        public void appendData(ArrayList<CollateralSummaryVO> collateralSummaryVOs) {

            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int size = collateralSummaryVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, collateralSummaryVOs.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes the last entry whatever its type and leaves hasFooter unchanged. The caller must
         * know that the last entry is the footer, and the list must not be empty.
         */
        public void removeFooter() {

            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Like appendData, drops a trailing footer first, then adds a single TYPE_EMPTY entry at
         * the end.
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

            // The view type is the type tag stored on the entry at that position.
            return itemInfos.get(position).type;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Only TYPE_NORMAL is inflated, so the list may only hold normal rows while it is
            // shown. This screen's calls add only normal rows.
            switch (viewType) {
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_pledge_list_item2, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Dispatches on the holder's type, so only normal rows receive content.
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).collateralSummaryVO);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * adapter内部的itemInfo，用来存放实际的数据
         */
        public class MyItemInfo {
            /**
             * One of the TYPE_ constants.
             */
            int type;
            /**
             * Null for footer and empty entries.
             */
            CollateralSummaryVO collateralSummaryVO;

            public MyItemInfo(int type, CollateralSummaryVO collateralSummaryVO) {
                this.type = type;
                this.collateralSummaryVO = collateralSummaryVO;
            }
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView numTextView;
            private TextView nameTextView;
            private TextView idTextView;
            private TextView endTimeTextView;
            private TextView timeTextView;
            private TextView statusTextView;
            /**
             * Remembers the row last bound to this holder, so a tap on a recycled view opens the
             * row it is currently showing.
             */
            private CollateralSummaryVO collateralSummaryVO;

            public NormalViewHolder(View itemView) {
                super(itemView);
                numTextView = (TextView) itemView.findViewById(R.id.text_pledge_list_item_num);
                statusTextView = (TextView) itemView.findViewById(R.id.text_pledge_item_status);
                nameTextView = (TextView) itemView.findViewById(R.id.text_pledge_list_item_man);
                idTextView = (TextView) itemView.findViewById(R.id.text_pledge_list_item_id);
                endTimeTextView = (TextView) itemView.findViewById(R.id.text_pledge_list_item_endtime);
                timeTextView = (TextView) itemView.findViewById(R.id.text_pledge_list_item_time);
                // One listener is created per holder and reads collateralSummaryVO when tapped, so
                // it stays correct as the holder is rebound.
                itemView.setOnClickListener(new OnItemClickListener());
            }


            public void setContent(CollateralSummaryVO collateralSummaryVO) {
                this.collateralSummaryVO = collateralSummaryVO;
                // Each field is written when non-null; a null id, name, phone, date or status clears
                // that view's text.
                if (collateralSummaryVO.getCollateralId() != null) {
                    // Appending "" passes a String to setText. If the id is an Integer it would
                    // otherwise unbox to setText(int), which is read as a resource id.
                    numTextView.setText(collateralSummaryVO.getCollateralId() + "");
                } else {
                    numTextView.setText("");
                }
                if (collateralSummaryVO.getBorrowerName() != null) {
                    nameTextView.setText(collateralSummaryVO.getBorrowerName());
                } else {
                    nameTextView.setText("");
                }
                if (collateralSummaryVO.getBorrowerPhone() != null) {
                    idTextView.setText(collateralSummaryVO.getBorrowerPhone());
                } else {
                    idTextView.setText("");
                }
                if (collateralSummaryVO.getMatureTime() != null) {
                    // The maturity time is formatted by TimeUtils.date2StringHms, while the
                    // creation time below uses an explicit year-to-seconds pattern.
                    endTimeTextView.setText("" + TimeUtils.date2StringHms(collateralSummaryVO.getMatureTime()));
                } else {
                    endTimeTextView.setText("");
                }
                if (collateralSummaryVO.getCreateTime() != null) {
                    timeTextView.setText(DateUtils.date2String(collateralSummaryVO.getCreateTime(), "yyyy/MM/dd HH:mm:ss"));
                } else {
                    timeTextView.setText("");
                }
                if (collateralSummaryVO.getCollateralStatus() != null) {
                    statusTextView.setText(collateralSummaryVO.getCollateralStatus().getStatusName());
                    // The status picks the badge colour: repaid is green, waiting for changes and a
                    // returned renewal are orange, cancelled and refused are red, and any other
                    // status is blue.
                    if (collateralSummaryVO.getCollateralStatus().getStatusCode() == CollateralStatusViewEnum.REPAID.getStatus()) {
                        statusTextView.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                    } else if (collateralSummaryVO.getCollateralStatus().getStatusCode() == CollateralStatusViewEnum.AUDIT_FAILED.getStatus() ||
                            collateralSummaryVO.getCollateralStatus().getStatusCode() == CollateralStatusViewEnum.RENEW_RETURNED.getStatus()) {
                        statusTextView.setBackground(getResources().getDrawable(R.drawable.bg_orange_3));
                    } else if (collateralSummaryVO.getCollateralStatus().getStatusCode() == CollateralStatusViewEnum.CANCELED.getStatus() ||
                            collateralSummaryVO.getCollateralStatus().getStatusCode() == CollateralStatusViewEnum.REFUSED.getStatus()) {
                        statusTextView.setBackground(getResources().getDrawable(R.drawable.bg_red_3));
                    } else {
                        statusTextView.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
                    }
                } else {
                    statusTextView.setText("");
                }
            }

            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for the tapped row, passing its collateralId as the
                    // only extra, after clearing the saved selection preferences.
                    Intent intent = new Intent(PledgeListAty.this, PledgeInfoAty.class);
                    clearData();
                    intent.putExtra("collateralId", collateralSummaryVO.getCollateralId());
                    startActivity(intent);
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
     * With true, shows the empty panel with the empty-list image and text, stops both indicators,
     * keeps refresh on and turns load-more off, and empties both the row list and the adapter.
     * With false, hides the panel and shows the list. Does nothing once the views are unbound.
     */
    private void setEmptyView(boolean isNull) {
        if (emptyView != null && swipeToLoadLayout != null) {
            if (isNull) {
                emptyView.setVisibility(View.VISIBLE);
                layoutNoNet.setVisibility(View.GONE);
                emptyText.setText("暂无贷款的车辆");
                emptyImg.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setLoadMoreEnabled(false);
                //清空 数据
                modelAllList.clear();
                if (adapter == null) {
                    adapter = new MyRecyclerAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
                adapter.initData(false);
                adapter.appendData(modelAllList);
                adapter.notifyDataSetChanged();
            } else {
                // INVISIBLE rather than GONE keeps the panel's space in the layout while hiding
                // it.
                emptyView.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

}
