/*
 * Shows a paged list of notice messages for one group, fetched from the server, and opens a
 * follow-up screen when a message is tapped. onCreate reads the group id and title from the
 * Intent, wires up a SwipeToLoadLayout, and starts a refresh after 500 ms. A pull resets pageNum
 * to 1 and a load-more increments it; both then call getMsg. getMsg posts groupId, pageNum and
 * pageSize, and on success marks the group read and merges the page into modelAllList, which the
 * inner adapter turns into rows. Failures switch to the empty or no-network layout through
 * setEmptyView or setNoNet, both of which also clear the list.
 */
package com.rennoria.huracan.presenter.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.LabelMsgBean;
import com.rennoria.huracan.data.bean.MsgListBean;
import com.rennoria.huracan.data.entity.NoticeListVo;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.appoint.AppointDetailsAty;
import com.rennoria.huracan.presenter.capital.CapitalInfoAty;
import com.rennoria.huracan.presenter.carcare.VinInquiryAty;
import com.rennoria.huracan.presenter.carinfo.CarInfoAtyNew;
import com.rennoria.huracan.presenter.carsource.CarDetailsAty;
import com.rennoria.huracan.presenter.coupon.CouponAty;
import com.rennoria.huracan.presenter.evaluation.FastEvaluationAty;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.shop.AuthAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgListAty extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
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
    @Bind(R.id.layout_no_net)
    LinearLayout layoutNoNet;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView userBack;
    /**
     * Created lazily, by the first non-empty page or by the empty and no-network paths, whichever
     * runs first.
     */
    private MyRecyclerAdapter adapter;
    /**
     * One-based page index sent with each request; reset by refresh and advanced by load-more.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server; it does not affect how the response is merged.
     */
    private int pageSize = 10 ;
    private LinearLayoutManager layoutManager;
    /**
     * Holds only the page from the latest response and is replaced on each success.
     */
    private List<NoticeListVo> modelList = new ArrayList<>();
    /**
     * Every page shown so far. It is cleared when page 1 arrives, and by the empty and no-network
     * views.
     */
    private List<NoticeListVo> modelAllList = new ArrayList<>();
    /**
     * Refreshed from the cached user info on each item click.
     */
    private Long shopId;
    private String title;
    /**
     * Stays -1 when the Intent carries no "groupId" extra, and -1 is then sent to the server as
     * is.
     */
    private long groupId;
    public MsgListAty() { super(R.layout.activity_msg_list);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are used right after super.onCreate, so that call must already have inflated
        // the layout and bound the @Bind fields.
        WindowsConroller.setTranslucentWindows(this);
        initListener();
        userBack.setVisibility(View.VISIBLE);
        groupId = getIntent().getLongExtra("groupId",-1);
        title =  getIntent().getStringExtra("msglist_title");
        // With no title extra, the toolbar keeps the text it already has.
        if (title!=null){
            centerView.setText(title);
        }
        Log.d("msglist-group",groupId+"");
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear modelAllList before adding, so a
                // refresh replaces the list rather than appending to it.
                pageNum = 1;
                getMsg(groupId);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request, so the request asks for the page
                // after the last one shown.
                pageNum++;
                getMsg(groupId);
            }
        });
        // The first load is triggered by showing the refresh header, which runs the refresh
        // listener above; the delay lets the layout attach first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        },500);
    }
    /**
     * 阅读消息
     */
    private void readMsg(long groupId) {
        // Reports the group as read. All three callbacks are empty, so neither success nor failure
        // changes the screen.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.LABEL_GROUP_MSG_READ.getApiName(), "2", HTTP_REQUEST.LABEL_GROUP_MSG_READ.getApiMethod(), jsonObject, new ModelCallBack<LabelMsgBean>() {
            @Override
            public void onSuccess(LabelMsgBean labelMsgBean) {

            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
    /**
     * Worked example: a refresh returns 10 rows (pageNum 1, list cleared, first branch, 10 shown).
     * Load-more returns 10 (second branch, 20 shown). The next returns 0 (third branch: load-more
     * is disabled and a toast says all is loaded). A refresh that returns 0 falls to the final
     * else and shows the empty view.
     */
    private void getMsg(long groupId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_MSG_LIST.getApiName(), "2", HTTP_REQUEST.GET_MSG_LIST.getApiMethod(), jsonObject, new ModelCallBack<MsgListBean>() {
            @Override
            public void onSuccess(MsgListBean msgListBean) {
                // Views are null after unbind; a response that arrives after that is ignored.
                if (swipeToLoadLayout == null || emptyView == null) {
                    return;
                }
                // Both indicators stop before the result is inspected, whichever gesture started
                // the request.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                if (msgListBean.getSuccess() == 1) {
                    setEmptyView(false);
                    // Every successful page, including later load-more pages, marks the whole
                    // group read again.
                    readMsg(groupId);
                    if (msgListBean == null || msgListBean.getData() == null || msgListBean.getData().getData() == null) {
                        setEmptyView(true);
                        Toast.makeText(MsgListAty.this, msgListBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        modelList = msgListBean.getData().getData();
                        // Clearing on page 1 is what lets the two branches below tell a fresh list
                        // from an appended page.
                        if (pageNum == 1){
                            modelAllList.clear();
                        }
                        // First non-empty page: the whole accumulated list is added to the adapter
                        // and the adapter is attached to the RecyclerView.
                        if (modelList.size()>0&&modelAllList.size()<=0){
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            if (adapter == null){
                                adapter = new MyRecyclerAdapter();
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                            modelAllList.addAll(modelList);
                            LogUtil.d("垫资列表" + modelAllList.toString());
                            // initData clears every row first, so the adapter is rebuilt from the
                            // whole of modelAllList rather than extended by the new page.
                            adapter.initData(false);
                            adapter.appendData(modelAllList);
                            recyclerView.setAdapter(adapter);
                        }else if (modelList.size()>0&&modelAllList.size()>0){
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            modelAllList.addAll(modelList);
                            LogUtil.d("总垫资列表" + modelAllList.toString());
                            adapter.initData(false);
                            adapter.appendData(modelAllList);
                            adapter.notifyDataSetChanged();
                        }else if (modelList.size()<=0&&modelAllList.size()>0) {
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Toast.makeText(MsgListAty.this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                        }else {
                            setEmptyView(true);
                        }
                    }
                } else {
                    // Any success value other than 1 shows the empty view and passes the server's
                    // code and message to ErrorUtil.
                    setEmptyView(true);
                    ErrorUtil.dealError(mContext,msgListBean.getErrorCode(), msgListBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                // A failure clears the list and shows the empty-message view, while onError below
                // shows the no-network view instead.
                setEmptyView(true);
                Toast.makeText(MsgListAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                setNoNet();
                Toast.makeText(MsgListAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Besides showing the no-network image and text, this clears modelAllList and the adapter rows
     * and disables load-more, so only a pull or a tap on layoutNoNet (see initLogic) retries.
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
        modelAllList.clear();
        // The adapter is only created here, not attached; the RecyclerView keeps whatever adapter
        // it already had.
        if (adapter == null){
            adapter = new MyRecyclerAdapter();
        }else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(modelAllList);
        adapter.notifyDataSetChanged();
    }

    private void initListener() {
        userBack.setOnClickListener(this);
    }
    /**
     * Sets a fixed toolbar title; onCreate replaces it with the Intent title when one is given.
     */
    @Override
    protected void initHead() {
        centerView.setText("消息列表");
    }
    @Override
    protected void initContent() {
    }
    @Override
    protected void initLogic() {
        // Tapping the no-network layout shows the refresh header, which runs the refresh listener
        // and reloads page 1.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The analytics event is recorded on every resume, not only the first.
        TCAgent.onEvent(mContext, "打开系统消息", "打开系统消息");
    }

    /**
     * Keeps one MyItemInfo per row, each pairing a view type with its notice. Footer and empty
     * rows carry no notice.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The four type ids only need to be distinct from one another.
         */
        private final int TYPE_HEADER = 4096;
        private final int TYPE_NORMAL = 8192;
        private final int TYPE_FOOTER = 12288;
        private final int TYPE_EMPTY = 16384;

        /**
         * needFooter decides whether appendData adds a trailing footer row; hasFooter records that
         * the last row is one, so it can be removed before more rows are added.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Empties the rows and reports the removal of the old count; needFooter applies to the
         * appendData calls that follow.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Worked example: 3 rows plus a footer, then appending 2 notices, removes the footer
         * (oldCount 4 becomes 3). The notices go in at positions 3 and 4, and if needFooter is set
         * a new footer goes in at 5.
         */
        public void appendData(List<NoticeListVo> itemInfoVOs) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }

        }

        /**
         * Removes whatever the last row is and leaves hasFooter unchanged. The list must not be
         * empty, since remove(-1) throws IndexOutOfBoundsException.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces a trailing footer with a single empty row; other rows are kept.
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
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            // Only TYPE_NORMAL gets a holder from this switch. The calls in this activity always
            // pass needFooter false and never call appendEmptyView, so every row they build is
            // TYPE_NORMAL.
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_msglist_item, parent,
                            false);
                    holder = new NormalViewHolder(view);
                    break;

            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The switch uses the holder's own type, so the cast below matches the holder created
            // for TYPE_NORMAL.
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).itemInVO);
                    break;

            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();

        }

        /**
         * itemInVO is null for footer and empty rows; only TYPE_NORMAL rows carry a notice.
         */
        public class MyItemInfo {
            int type;
            NoticeListVo itemInVO;

            public MyItemInfo(int type, NoticeListVo itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);
            }

        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {

            private TextView msgTime;// 消息时间
            private TextView msgTitle;// 消息标题
            private TextView timeHour;
            private ImageView carPic;// 车图
            private TextView contentTitle;// 消息内容
            private TextView carTitle;// 车名;
            private TextView shopName;//门店名
            private NoticeListVo itemInfoVO;

            public NormalViewHolder(View itemView) {
                super(itemView);
                msgTime = (TextView) itemView.findViewById(R.id.msg_time);
                msgTitle = (TextView) itemView.findViewById(R.id.msg_title);
                timeHour = (TextView) itemView.findViewById(R.id.mag_time_hour);
                carPic = (ImageView) itemView.findViewById(R.id.car_pic);
                contentTitle = (TextView) itemView.findViewById(R.id.mag_content_title);
                carTitle = (TextView) itemView.findViewById(R.id.msg_car_title);
                shopName = (TextView) itemView.findViewById(R.id.shop_name);
                // The listener reads itemInfoVO when the row is clicked, so a recycled holder
                // opens the notice it was last bound to.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * Every null field is written as an empty string, so a recycled row never shows text
             * left over from another notice.
             */
            public void setContent(NoticeListVo itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO.getTitle()!=null){
                    msgTitle.setText(itemInfoVO.getTitle());

                }else {
                    msgTitle.setText("");
                }
                if (itemInfoVO.getBranchName()!=null){
                    shopName.setText(itemInfoVO.getBranchName());
                }else {
                    shopName.setText("");
                }

                if (itemInfoVO.getPicUrl() != null) {
                    // Glide is given the application context, so the load follows the
                    // application's lifecycle. The default image is shown both while loading and
                    // on error.
                    Glide
                            .with(MsgListAty.this.getApplicationContext())
                            .load(itemInfoVO.getPicUrl())
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.mipmap.default_big)
                            .error(R.mipmap.default_big)
                            .into(carPic);
                } else {
                    carPic.setImageResource(R.mipmap.default_big);
                }
                if (itemInfoVO.getContent()!=null){
                    contentTitle.setText(itemInfoVO.getContent());
                }else {
                    contentTitle.setText("");
                }
                // The time is cleared first so that a null send time leaves it blank.
                msgTime.setText("");
                if (itemInfoVO.getSendTime()!=null){
                    try {
                        // A send time that fails to parse leaves the time text empty.
                        msgTime.setText(DateUtils.dateToDayString(itemInfoVO.getSendTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (itemInfoVO.getItemContent()!=null){
                    carTitle.setText(itemInfoVO.getItemContent());
                }else {
                        carTitle.setText("");
                }

            }

            /**
             * Routes by operationType, and only when operationTarget is non-null, even for types
             * that never read it (60, 70, 80, 90). Types 10, 20, 30 and 100 parse the target as a
             * long and 40 as an int, so a non-numeric target makes the parse throw
             * NumberFormatException during the click. A type not listed does nothing. Example:
             * type 20 with target "42" opens CapitalInfoAty with loanId 42L.
             */
            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    UserInfo userInfo = CommCache.getUserInfo(mContext);
                    if (userInfo != null) {
                        shopId = userInfo.getShopId();
                    }
                    if (itemInfoVO.getOperationTarget() != null) {
                        if (itemInfoVO.getOperationType() == 10) {
                            TCAgent.onEvent(mContext, "从消息中心点击消息进入上架详情", "从消息中心点击消息进入上架详情");
                            mIntent.setClass(MsgListAty.this, CarInfoAtyNew.class);
                            mIntent.putExtra("itemId", Long.parseLong(itemInfoVO.getOperationTarget()));
                            startActivity(mIntent);
                        } else if (itemInfoVO.getOperationType() == 20) {
                            TCAgent.onEvent(mContext, "从消息中心点击消息进入垫资详情", "从消息中心点击消息进入垫资详情");
                            mIntent.setClass(MsgListAty.this, CapitalInfoAty.class);
                            mIntent.putExtra("loanId", Long.parseLong(itemInfoVO.getOperationTarget()));
                            startActivity(mIntent);
                        } else if (itemInfoVO.getOperationType() == 3) {
                            // Type 3 passes the target unparsed as the page URL, with the notice
                            // title as the page title.
                            mIntent.putExtra("INTENT_KEY_HTML_TITLE", itemInfoVO.getTitle());
                            mIntent.putExtra("INTENT_KEY_HTML_URL", itemInfoVO.getOperationTarget());
                            mIntent.setClass(mContext, ComWebActivity.class);
                            startActivity(mIntent);
                        } else if (itemInfoVO.getOperationType() == 30) {
                            mIntent.putExtra("appointmentId", Long.parseLong(itemInfoVO.getOperationTarget()));
                            mIntent.setClass(mContext, AppointDetailsAty.class);
                            startActivity(mIntent);
                        }else if (itemInfoVO.getOperationType() == 40) {
                            mIntent.putExtra("shopId", Integer.parseInt(itemInfoVO.getOperationTarget()));
                            mIntent.setClass(MsgListAty.this, AuthAty.class);
                            startActivity(mIntent);
                        }else if (itemInfoVO.getOperationType() == 60){
                            mIntent.setClass(MsgListAty.this, CarIssueAty.class);
                            // Type 60 opens CarIssueAty with fixed extras and ignores the target.
                            mIntent.putExtra("isDirectOnShelf",1);
                            mIntent.putExtra("isIssue",true);
                            startActivity(mIntent);
                        }else if (itemInfoVO.getOperationType() == 70){
                            mIntent.setClass(MsgListAty.this, CouponAty.class);
                            startActivity(mIntent);
                        }else if (itemInfoVO.getOperationType() == 80){
                            mIntent.setClass(MsgListAty.this, FastEvaluationAty.class);
                            startActivity(mIntent);
                        }else if (itemInfoVO.getOperationType() == 90){
                            mIntent.setClass(MsgListAty.this, VinInquiryAty.class);
                            startActivity(mIntent);
                        }else if (itemInfoVO.getOperationType() == 100){
                            mIntent.setClass(MsgListAty.this, CarDetailsAty.class);
                            mIntent.putExtra("itemId", Long.parseLong(itemInfoVO.getOperationTarget()));
                            startActivity(mIntent);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener; any other id falls to the default
        // branch and does nothing.
        switch (v.getId()) {
            case R.id.user_back:
                TCAgent.onEvent(mContext, "退出系统消息", "退出系统消息");
                onBackPress();
                break;

            default:
                break;
        }

    }

    /**
     * true shows the empty-message image and text, hides the no-network layout, stops both
     * indicators, disables load-more and clears the list and the adapter rows. false only hides
     * the empty view and shows the RecyclerView, leaving the data as it is.
     */
    private void setEmptyView(boolean isShow) {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_msg_empty);
            emptyText.setText("暂无消息");
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            modelAllList.clear();
            if (adapter == null){
                adapter = new MyRecyclerAdapter();
            }else {
                adapter.notifyDataSetChanged();
            }
            adapter.initData(false);
            adapter.appendData(modelAllList);
            adapter.notifyDataSetChanged();
        } else {
            // INVISIBLE rather than GONE keeps the empty view's space in the layout while it is
            // hidden.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
