/*
 * Shows the appointments of one status as a paged RecyclerView and keeps it in step with the
 * server. initHead, the refresh and load-more listeners set up in initContent, and the EventBus
 * handler each set pageNum and call getAppointList. Its reply either rebuilds the adapter from
 * itemSummaryList, which gathers every page received since page 1, or switches to the empty or
 * no-network state through setEmptyView and setNoNet. Those two methods and the success path check
 * the bound views for null first, so a reply that arrives after unbind changes nothing. Tapping a
 * row opens AppointDetailsAty with that row's appointment id.
 */
package com.rennoria.huracan.presenter.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.AppointListBean;
import com.rennoria.huracan.data.entity.AppointmentSummaryVO;
import com.rennoria.huracan.data.enums.AppointmentStatusViewEnum;
import com.rennoria.huracan.data.enums.Color;
import com.rennoria.huracan.data.event.EventCarManagerBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists appointments filtered by the "status" argument, one page of pageSize rows at a time, with
 * pull-to-refresh and load-more through SwipeToLoadLayout. It also reloads from page 1 when an
 * EventBus event with code DefaultConfig.EVENT_APPOINT_FRAG arrives.
 */
public class AppointListFrag extends BaseFragment {

    /**
     * These eight fields are filled by AppointListFrag$$ViewBinder.bind and set to null by its
     * unbind. The field names must stay in step with that class.
     */
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.text_empty)
    TextView emptyText;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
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
    /**
     * Built in initContent and rebuilt by the null checks further down. It is attached to
     * recyclerView only in the first success branch of getAppointList.
     */
    private MyRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String status;
    /**
     * pageNum is 1-based. Refresh and the EVENT_APPOINT_FRAG event reset it to 1, and load-more
     * increments it before the request is sent.
     */
    private int pageNum = 1;
    /**
     * Sent with every request. Load-more is switched off only when a page comes back with zero
     * rows, so a last full page is followed by one more request.
     */
    private int pageSize = 10;
    /**
     * Holds only the rows of the latest reply. itemSummaryList gathers all pages shown since page
     * 1.
     */
    private List<AppointmentSummaryVO> appointList;
    private List<AppointmentSummaryVO> itemSummaryList = new ArrayList<AppointmentSummaryVO>();
    private boolean isSwitch;

    public AppointListFrag() {
        super(R.layout.fragment_appoint_list);
    }

    /**
     * The Bundle is where status comes from. initHead and onMessage both read it with
     * getArguments, which returns null on an instance not built here.
     */
    public static AppointListFrag newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        AppointListFrag fragment = new AppointListFrag();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }
    @Override
    protected void initHead() {

        // status can be null here, and a null status takes setEmptyView's generic text instead of
        // a status-specific one.
        status = getArguments().getString("status");
        LogUtil.d("---------status------"+status);
        pageNum = 1;
        getAppointList();
    }

    /**
     * Sends the pageNum value current at call time. Replies are applied in arrival order, and a
     * success reply whose page no longer matches pageNum is dropped.
     */
    private void getAppointList() {
        // Captured so the reply can be matched against pageNum as it stands when the reply
        // arrives. For example, a refresh that resets pageNum to 1 while page 3 is in flight makes
        // the page-3 reply mismatch.
        final int requestPage = pageNum;
        //请求预约列表
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null status is simply left
            // out of the request body.
            jsonObject.put("status", status);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_APPOINTMENT_LIST.getApiName(), "2", HTTP_REQUEST.GET_APPOINTMENT_LIST.getApiMethod(), jsonObject,
                new ModelCallBack<AppointListBean>() {

                    @Override
                    public void onSuccess(AppointListBean o) {
                        // Only this success path is gated on requestPage. onFailure and onError
                        // always act, subject to their own view checks.
                        if (swipeToLoadLayout == null || requestPage != pageNum) {
                            return;
                        }
                        // Both indicators are cleared, because the request may have come from
                        // either a pull-to-refresh or a load-more.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        int success = o.getSuccess();
                        if (success == 1) {
                            // The empty view is hidden before the rows are checked. The last else
                            // branch below can turn it back on when page 1 has no rows.
                            setEmptyView(false);
                            appointList = o.getData().getData();
                            // On page 1 the accumulated rows are dropped, so the first branch
                            // below is taken whenever page 1 has rows.
                            if (pageNum == 1) {
                                itemSummaryList.clear();
                            }
                            // Trace with 10-row pages. On page 1, the list is cleared and 10 rows
                            // arrive, so this branch runs and the list ends at 10. Page 2 takes
                            // the next branch and the list grows to 20. An empty page 3 takes the
                            // third branch. An empty page 1 falls through to the final else.
                            if (appointList.size() > 0 && itemSummaryList.size() <= 0) {
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                // The existing adapter is kept when there is one. Its rows are
                                // then replaced by initData and appendData below.
                                if (adapter == null) {
                                    adapter = new MyRecyclerAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                itemSummaryList.addAll(appointList);
                                LogUtil.d("预约列表" + itemSummaryList.toString());
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                // This is the only call that attaches the adapter to recyclerView.
                                // Until a first non-empty page arrives, the list shows no rows.
                                recyclerView.setAdapter(adapter);
                            } else if (appointList.size() > 0 && itemSummaryList.size() > 0) {
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                itemSummaryList.addAll(appointList);
                                LogUtil.d("总预约列表" + itemSummaryList.toString());
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                adapter.notifyDataSetChanged();

                            } else if (appointList.size() <= 0 && itemSummaryList.size() > 0) {
                                swipeToLoadLayout.setRefreshEnabled(true);
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                showToast("已经全部加载完毕", Toast.LENGTH_SHORT);
                            } else {
                                setEmptyView(true);
                            }

                        } else {
                            setEmptyView(true);
                            ErrorUtil.dealError(getContext(), o.getErrorCode(), o.getErrorMessage());
                        }


                    }

                    @Override
                    public void onFailure() {
                        // Failure reuses the empty state, leaving refresh enabled so the user can
                        // pull to retry.
                        setEmptyView(true);
                    }

                    @Override
                    public void onError(Call request, Exception e) {
                        // The toast is guarded on getActivity, since showToast needs a context
                        // once the fragment may have been detached.
                        setNoNet();
                        if (getActivity() != null) {
                            showToast("网络不给力", Toast.LENGTH_SHORT);
                        }
                    }
                });

    }

    /**
     * Shows the no-network state and clears all rows, leaving only pull-to-refresh enabled. It
     * returns without effect once the bound views have been unbound.
     */
    private void setNoNet() {
        // Once unbind has run, emptyView and swipeToLoadLayout are null. The method then returns
        // before touching any view or the list.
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
        // The accumulated rows and the adapter rows are both emptied, so a later page 1 success
        // starts again from the first branch in getAppointList.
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
     * When isEmpty is true, it shows the empty picture, hides the no-network layout, clears all
     * rows and disables load-more. When false, it only hides the empty view and shows the list.
     */
    private void setEmptyView(boolean isEmpty) {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            // Status "10" and "30" each pick their own message, and a null status picks the
            // generic one. Any other status sets no new text.
            if (status != null) {
                if (status.equals("10")) {
                    emptyText.setText("暂时没有需要处理的预约");
                } else if (status.equals("30")) {
                    emptyText.setText("暂时没有需要接待的客户");
                }
            } else {
                emptyText.setText("暂无预约");
            }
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
            // INVISIBLE, unlike GONE, keeps the empty view's space in the layout.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initContent() {
        // Sets up the adapter, a vertical layout manager and both swipe listeners. Refresh and
        // load-more both end in getAppointList, and they differ only in how they change pageNum.
        adapter = new MyRecyclerAdapter();
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The bound header and footer are handed to SwipeToLoadLayout, which animates them during
        // pull-to-refresh and load-more.
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1. The success path then clears itemSummaryList
                // before adding the rows.
                pageNum = 1;
                getAppointList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum is advanced before the request, for example from 2 to 3. A reply for
                // page 3 then matches requestPage.
                pageNum++;
                getAppointList();


            }
        });
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void initListener() {
        // Tapping the no-network layout starts the refresh animation. SwipeToLoadLayout then calls
        // the OnRefreshListener set in initContent, which reloads page 1.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }

    /**
     * Keeps one MyItemInfo per row in itemInfos and reports each change through the notify
     * methods. getItemViewType and onBindViewHolder both read the stored type and summary by
     * position.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * These are distinct view-type ids. Each MyItemInfo stores one of them, and
         * getItemViewType returns it for its position.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        private boolean needFooter = false;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<MyItemInfo>();

        /**
         * Empties the rows and reports the removal of the old count, for example positions 0 to 19
         * for 20 rows. Every call in this class passes false, so appendData adds no footer row
         * afterwards.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Appends one TYPE_NORMAL row per summary after any existing rows, first dropping a
         * trailing footer if hasFooter is set. For example, after initData with 30 summaries,
         * oldCount is 0 and positions 0 to 29 are reported as inserted.
         */
        public void appendData(List<AppointmentSummaryVO> itemInfoVOs) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount = oldCount - 1;
            }
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; ++i) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces a trailing footer, if there is one, with a single TYPE_EMPTY row appended at
         * the end.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount = oldCount - 1;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the type stored in the row's MyItemInfo. As this class fills the list, that
            // is TYPE_NORMAL for every row.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Only TYPE_NORMAL inflates a layout, layout_appointlist_item2, and wraps it in a
            // NormalViewHolder.
            switch (viewType) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL: {
                    View view = inflater.inflate(R.layout.layout_appointlist_item2, parent, false);
                    holder = new NormalViewHolder(view);
                }
                break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The holder's own view type selects the branch. For TYPE_NORMAL, the summary at
            // position i is bound through setContent.
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL: {
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).itemInVO);
                }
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
         * The type is one of the TYPE_ constants. itemInVO is null for footer and empty rows.
         */
        public class MyItemInfo {
            int type;
            AppointmentSummaryVO itemInVO;

            public MyItemInfo(int type, AppointmentSummaryVO itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }

        /* 正常ViewHolder */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView appointNum;
            private TextView appointStatus;
            private ImageView carPic;
            private TextView carTitle;
            private TextView registerDate;
            private TextView appointDate;
            private TextView carColor;
            private LinearLayout contentLayout;

            /**
             * This is the summary last bound to this holder. OnItemClickListener reads it, so a
             * recycled holder opens whichever row it currently shows.
             */
            private AppointmentSummaryVO itemInfoVO;

            public NormalViewHolder(View itemView) {
                super(itemView);
                appointNum = (TextView) itemView.findViewById(R.id.text_appoint_num);
                appointStatus = (TextView) itemView.findViewById(R.id.text_appoint_status);
                carPic = (ImageView) itemView.findViewById(R.id.img_car_pic);
                carTitle = (TextView) itemView.findViewById(R.id.text_car_title);
                registerDate = (TextView) itemView.findViewById(R.id.text_register_date);
                appointDate = (TextView) itemView.findViewById(R.id.text_appoint_date);
                carColor = (TextView) itemView.findViewById(R.id.text_car_color);
                contentLayout = (LinearLayout) itemView.findViewById(R.id.layout_carshow_item_time);

                // Each holder gets one listener at creation, not one per bind. It works because
                // the listener reads itemInfoVO at click time.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * The status text, picture, title, color, register date and submit time have explicit
             * fallbacks, so a recycled view keeps none of the previous row's text.
             */
            public void setContent(AppointmentSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO != null) {
                    // Concatenating with an empty string turns the id into text whatever its type
                    // is.
                    appointNum.setText("" + itemInfoVO.getAppointmentId());
                    if (itemInfoVO.getAppointmentStatus() != null && itemInfoVO.getAppointmentStatus().getStatusName() != null) {
                        appointStatus.setText(itemInfoVO.getAppointmentStatus().getStatusName());
                        // WAIT_CONFIRM, CONFIRMED and WAIT_USER get blue, VIEW_FINISHED gets green
                        // and CANCELED gets red. Any other code, or none, keeps the recycled view's
                        // previous background.
                        if (itemInfoVO.getAppointmentStatus().getStatusCode() == null) {
                        } else if (itemInfoVO.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.WAIT_CONFIRM.getStatus() || itemInfoVO.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.CONFIRMED.getStatus() || itemInfoVO.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.WAIT_USER.getStatus()) {
                            appointStatus.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
                        } else if (itemInfoVO.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.VIEW_FINISHED.getStatus()) {
                            appointStatus.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                        } else if (itemInfoVO.getAppointmentStatus().getStatusCode() == AppointmentStatusViewEnum.CANCELED.getStatus()) {
                            appointStatus.setBackground(getResources().getDrawable(R.drawable.bg_red_3));
                        }
                    } else {
                        // With no status object or status name, the text is cleared, but the
                        // background from the previous bind is kept.
                        appointStatus.setText("");
                    }

                    if (itemInfoVO.getItemSummary() != null) {

                        if (itemInfoVO.getItemSummary().getSummaryPicture() != null) {
                            String imgurl = itemInfoVO.getItemSummary().getSummaryPicture().getPictureUrl();
                            LogUtil.d("--------------imgurl-----------------" + imgurl);
                            // A null or empty URL shows default_big. Otherwise Glide loads the
                            // picture with the application context into carPic.
                            if (imgurl != null && !imgurl.equals("")) {
                                Glide.with(getActivity().getApplicationContext()).load(itemInfoVO.getItemSummary().getSummaryPicture().getPictureUrl()).into(carPic);
                            } else {
                                carPic.setImageResource(R.mipmap.default_big);
                            }

                        } else {
                            carPic.setImageResource(R.mipmap.default_big);
                        }

                        if (itemInfoVO.getItemSummary().getBrand() != null && itemInfoVO.getItemSummary().getSeries() != null && itemInfoVO.getItemSummary().getYear() != null && itemInfoVO.getItemSummary().getModel() != null) {
                            carTitle.setText(itemInfoVO.getItemSummary().getBrand().getBrandCategoryName()+ " " + itemInfoVO.getItemSummary().getSeries().getBrandCategoryName() + " " + itemInfoVO.getItemSummary().getYear().getBrandCategoryName() + " " + itemInfoVO.getItemSummary().getModel().getBrandCategoryName());
                            // The line count is known only after layout, hence the listener. It
                            // removes itself on its first pass, as its own margin change starts
                            // another pass. A one-line title gets an 8dp top margin on
                            // the time row; longer titles leave the margin unchanged.
                            ViewTreeObserver vto = carTitle.getViewTreeObserver();
                            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    carTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    int lineCount = carTitle.getLayout().getLineCount();
                                    if (lineCount == 1) {
                                        RelativeLayout.LayoutParams zoomLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                                        zoomLayoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 8), 0, 0);
                                        contentLayout.setLayoutParams(zoomLayoutParams);

                                    }
                                }
                            });
                        } else {
                            carTitle.setText("");
                        }


                        if (itemInfoVO.getItemSummary() != null && itemInfoVO.getItemSummary().getExternalColor() != null) {
                            // The numeric external colour is mapped through Color.valueof, and the
                            // matching entry's getType() is shown.
                            carColor.setText(Color.valueof(itemInfoVO.getItemSummary().getExternalColor().intValue()).getType());

                        } else {
                            carColor.setText("");
                        }


                        if (itemInfoVO.getItemSummary() != null && itemInfoVO.getItemSummary().getFirstRegisterDate() != null) {
                            // The first-register date is formatted by DateUtils.date2StringYear
                            // and followed by a fixed suffix.
                            registerDate.setText(DateUtils.date2StringYear(itemInfoVO.getItemSummary().getFirstRegisterDate()) + "上牌");
                        } else {
                            registerDate.setText("");
                        }
                    } else {
                        carTitle.setText("");
                        carColor.setText("");
                        registerDate.setText("");
                    }
                    if (itemInfoVO.getAppointmentSubmitTime() != null) {
                        // The submit time is shown with date2StringByDay after a fixed label. The
                        // null check above means date2String never returns null here.
                        appointDate.setText("预约时间 " + date2StringByDay(itemInfoVO.getAppointmentSubmitTime()));
                    } else {
                        appointDate.setText("");
                    }

                }
            }

            /**
             * Records an analytics event through TCAgent, then starts AppointDetailsAty with the
             * bound summary's appointmentId as an extra.
             */
            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    TCAgent.onEvent(getContext(), "进入预约详情", "进入预约详情");
                    Intent mIntent = new Intent();
                    mIntent.putExtra("appointmentId", itemInfoVO.getAppointmentId());
                    mIntent.setClass(getActivity(), AppointDetailsAty.class);
                    startActivity(mIntent);
                }
            }
        }

        /* 异常ViewHolder */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Formats the date as a four-digit year, two-digit month and two-digit day separated by
     * slashes.
     */
    public static String date2StringByDay(Date date) {
        return date2String(date, "yyyy/MM/dd");
    }

    public static String date2String(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // A new SimpleDateFormat is built on each call with the default locale. Returning early
        // for a null date keeps format from being called with null.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Measures one character by replacing the TextView's text with it and measuring with both
     * specs set to 0, which is MeasureSpec.UNSPECIFIED. The result is in pixels, and the TextView
     * keeps that character as its text.
     */
    public float getCharWidth(TextView con, char code) {
        con.setText(String.valueOf(code));
        con.measure(0,0);

        return con.getMeasuredWidth();
    }
    /**
     * Runs on the main thread. Only a successful event with code EVENT_APPOINT_FRAG reloads page 1
     * and then stores false under SWITCH_APPOINT. isSwitch is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCarManagerBean messageBean) {
        // Both conditions must hold. An event with another code, or with isSuccess false, is
        // ignored.
        if (messageBean.getCode() == DefaultConfig.EVENT_APPOINT_FRAG && messageBean.isSuccess()) {
            status = getArguments().getString("status");
            LogUtil.d("---------status------"+status+"----isSwitch----"+isSwitch);
            pageNum = 1;
            getAppointList();
            SharedPreferencesUtil.saveData(getContext(), "SWITCH_APPOINT", false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with unregister in onDestroyView, so onMessage is called only
        // between these two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after unbind stops further reload events. Replies still in flight are
        // handled by the null checks on the bound views.
        EventBus.getDefault().unregister(this);
    }
}
