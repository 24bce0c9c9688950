/*
 * Shows the user's maintenance reports page by page and lets them open, pay for or delete a
 * report. initContent wires the swipe layout so that pull-to-refresh resets pageNum to 1 and
 * load-more increments it, and both then call getReportList. getReportList posts pageNum and
 * pageSize and, on success, appends the returned page to itemSummaryList and rebuilds the adapter
 * rows from that whole list. setEmptyView and setNoNet replace the list with an empty panel or an
 * offline panel and clear the loaded rows. Each row's holder uses the bound report's order status
 * to choose which labels and actions appear and where a tap leads.
 */
package com.rennoria.huracan.presenter.carcare;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.MaintReportListBean;
import com.rennoria.huracan.data.entity.MaintenanceOrderSummaryVO;
import com.rennoria.huracan.data.enums.MaintenanceOrderStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *保养报告
 */
public class CareRepoAty extends BaseActivity {

    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView userBack;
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

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;


    /**
     * Created in initContent but attached to recyclerView only in getReportList's first-page
     * branch. setEmptyView, setNoNet and deleteReport also rebuild its rows from itemSummaryList.
     */
    private MyRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * One-based page index sent to the server. Refresh resets it to 1 and load-more increments it
     * before the request. A non-success reply on a page above 1 steps it back, so the next
     * load-more asks for that same page again.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page; nothing in this class changes it.
     */
    private int pageSize = 10;
    /**
     * Holds only the most recent page: onSuccess replaces the reference with each reply's list.
     */
    private List<MaintenanceOrderSummaryVO> appointList = new ArrayList<>();
    /**
     * Every report loaded so far, in display order. Adapter row i shows item i because
     * initData(false) adds no header or footer rows, and this is what lets deleteReport remove an
     * item by its row position.
     */
    private List<MaintenanceOrderSummaryVO> itemSummaryList = new ArrayList<>();


    /**
     * Passes the page's layout resource id up to BaseActivity.
     */
    public CareRepoAty() {
        super(R.layout.activity_care_report);
    }

    @Override
    protected void initHead() {
        //设置沉浸式
        WindowsConroller.setTranslucentWindows(this);
        //设置返回键可见
        userBack.setVisibility(View.VISIBLE);
        //设置toolbar中间字样
        centerText.setText("我的报告");
        //toolbar返回键监听
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到车辆咨讯界面
                Intent mIntent = new Intent();
                // Starts VinInquiryAty without finishing this activity, so the report list stays
                // on the back stack underneath it.
                mIntent.setClass(CareRepoAty.this, VinInquiryAty.class);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, which is marked handled after VinInquiryAty is
        // started. Every other key returns false without calling the superclass.
        boolean falg = false;
        //点击返回键跳转到车辆咨讯界面
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Intent mIntent = new Intent();
            mIntent.setClass(CareRepoAty.this, VinInquiryAty.class);
            startActivity(mIntent);
            falg = true;
        }
        return falg;
    }

    @Override
    protected void initContent() {

        adapter = new MyRecyclerAdapter();
        layoutManager = new LinearLayoutManager(mContext.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The footer and header views are handed to the swipe layout before refresh and load-more
        // are switched on.
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);

        //设置刷新
        swipeToLoadLayout.setRefreshEnabled(true);
        //设置加载
        swipeToLoadLayout.setLoadMoreEnabled(true);

        //刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            // Refresh reloads from page 1. onSuccess clears itemSummaryList when pageNum is 1, so
            // the old rows are replaced rather than duplicated.
            @Override
            public void onRefresh() {
                //当前页面置为1
                pageNum = 1;
                //获取数据
                getReportList();
            }
        });

        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load-more bumps the page before requesting it. For example, with pages 1 and 2
            // shown, pageNum becomes 3 and the reply is appended; if the reply's success flag is
            // not 1, pageNum goes back to 2.
            @Override
            public void onLoadMore() {
                //当前页面++
                pageNum++;
                //获取数据
                getReportList();
            }
        });

        // First request, for pageNum 1, sent without putting the swipe layout into its refreshing
        // state.
        getReportList();

    }

    /**
     * 获取信息
     */
    private void getReportList() {
        // The body reads the pageNum and pageSize fields at call time, which is why each listener
        // updates pageNum before calling.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MAINTENANCE_REPORTLIST.getApiName(),
                "2",HTTP_REQUEST.MAINTENANCE_REPORTLIST.getApiMethod(),
                jsonObject,new ModelCallBack<MaintReportListBean>() {

                    @Override
                    public void onSuccess(MaintReportListBean o) {

                        // Both spinners stop before the reply is checked, so the refresh or
                        // load-more that started this request ends on every successful response,
                        // including one whose success flag is not 1.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);

                        int success = o.getSuccess();
                        if (success == 1){
                            setEmptyView(false);
                            // The four branches below are chosen by whether this page is empty and
                            // whether the accumulated list is empty.
                            appointList = o.getData().getData();

                            // A refresh or first load starts from an empty list, so when its page
                            // has data it always takes the first branch.
                            if (pageNum == 1){
                                itemSummaryList.clear();
                            }

                            // First page with data: both gestures are re-enabled, the page is
                            // appended and the adapter is attached. For example, a first reply of
                            // 10 reports gives itemSummaryList 10 items and the adapter 10 rows.
                            if (appointList.size() > 0 && itemSummaryList.size() <= 0){
                                //设置刷新
                                swipeToLoadLayout.setRefreshEnabled(true);
                                //设置加载
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                if (adapter == null){
                                    adapter = new MyRecyclerAdapter();
                                }else{
                                    adapter.notifyDataSetChanged();
                                }

                                itemSummaryList.addAll(appointList);

                                LogUtil.d("报告列表" + itemSummaryList.toString());

                                // initData(false) drops every row, then appendData re-adds the
                                // whole accumulated list. The adapter therefore mirrors
                                // itemSummaryList, not just the new page.
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                recyclerView.setAdapter(adapter);

                            } else if (appointList.size() > 0 && itemSummaryList.size() > 0){
                                //设置刷新
                                swipeToLoadLayout.setRefreshEnabled(true);
                                //设置加载
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                // Later page with data: for example, 10 reports shown plus 10
                                // returned gives 20 in itemSummaryList, and the adapter is cleared
                                // and refilled with all 20.
                                itemSummaryList.addAll(appointList);
                                LogUtil.d("总报告列表" + itemSummaryList.toString());
                                adapter.initData(false);
                                adapter.appendData(itemSummaryList);
                                adapter.notifyDataSetChanged();
                            }else if (appointList.size() <= 0 && itemSummaryList.size() > 0){
                                //设置刷新
                                swipeToLoadLayout.setRefreshEnabled(true);
                                //设置加载
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                                // An empty page after earlier rows means the end of the list was
                                // reached. Load-more is switched off so no further pages are
                                // requested until a refresh, and a toast says everything has
                                // loaded.
                                Toast.makeText(CareRepoAty.this,"已经全部加载完毕",Toast.LENGTH_SHORT).show();
                            }else{
                                // Neither the page nor the earlier list has rows, so the no-report
                                // panel is shown.
                                setEmptyView(true);
                            }
                        }else{
                            // A non-success flag undoes the load-more increment so the same page
                            // is requested next time; page 1 stays at 1. The error code and
                            // message are passed to ErrorUtil.
                            if (pageNum > 1){
                                pageNum--;
                            }
                            ErrorUtil.dealError(mContext,o.getErrorCode(),o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {

                        // Shows the no-report panel, which also clears the list and stops both
                        // spinners.
                        setEmptyView(true);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport error shows the offline panel instead, which also clears the
                        // loaded rows.
                        setNoNet();
                        Toast.makeText(CareRepoAty.this,"网络不给力",Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * 断网
     */
    private void setNoNet() {
        // The offline state reuses emptyView and shows layoutNoNet inside it. Refresh stays on so
        // the user can pull to retry, while load-more is off because the list is cleared.
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");

        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        //设置刷新
        swipeToLoadLayout.setRefreshEnabled(true);
        //设置加载
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Clearing itemSummaryList and rebuilding the adapter from it leaves zero rows, so no
        // earlier reports show under the offline panel.
        itemSummaryList.clear();
        if (adapter == null){
            adapter = new MyRecyclerAdapter();
        }else{
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(itemSummaryList);
        adapter.notifyDataSetChanged();


    }

    @Override
    protected void initLogic() {
        //点击重新加载
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新数据
                swipeToLoadLayout.setRefreshing(true);
            }
        });

        //没有报告，点击进入查询界面
        emptyTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                mIntent.setClass(CareRepoAty.this,VinInquiryAty.class);
                startActivity(mIntent);
            }
        });
    }

    /**
     * With falg true, shows the no-report panel with a link to the query page, clears the list and
     * the adapter rows, stops both spinners and turns load-more off. With falg false, it only
     * hides the panel and shows the list on a grey background; INVISIBLE rather than GONE keeps
     * the panel's space. The null check skips all of this once unbind has nulled the views.
     */
    private void setEmptyView(boolean falg) {
        if (emptyView != null && swipeToLoadLayout != null){
            if (falg){
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                layoutNoNet.setVisibility(View.GONE);
                emptyTip.setVisibility(View.VISIBLE);
                emptyTip.setText("这就去查询");
                emptyText.setText("还没有查询报告哦");
                emptyImg.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.mipmap.icon_order_empty);
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                //设置刷新
                swipeToLoadLayout.setRefreshEnabled(true);
                //设置加载
                swipeToLoadLayout.setLoadMoreEnabled(false);
                itemSummaryList.clear();
                if (adapter == null){
                    adapter = new MyRecyclerAdapter();
                }else{
                    adapter.notifyDataSetChanged();
                }
                adapter.initData(false);
                adapter.appendData(itemSummaryList);
                adapter.notifyDataSetChanged();
            }else{
                emptyView.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setBackgroundColor(getResources().getColor(R.color.grey_8));
            }
        }
    }


    /**
     * Turns the report list into typed rows held in itemInfos. initData clears the rows and
     * records whether a footer should follow, and appendData adds one TYPE_NORMAL row per report
     * plus the footer if one is wanted. getItemViewType returns each row's stored type, and
     * onCreateViewHolder builds a holder only for TYPE_NORMAL.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Distinct view-type codes, stored in MyItemInfo.type and returned by getItemViewType.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter is the setting passed to initData. hasFooter tracks whether the last row is
         * currently a footer, so appendData and appendEmptyView know to remove it before adding
         * rows.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();


        /**
         * Empties the rows and reports the removal as one range. Every call in this class passes
         * false, so later appends add no footer.
         */
        public void initData(boolean needFooter){
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0,oldCount);
        }

        /**
         * Adds rows after the existing ones, first removing a trailing footer so the new reports
         * go before it. For example, with 3 rows ending in a footer, the footer at index 2 is
         * removed and oldCount becomes 2; 10 reports are inserted at indexes 2 to 11, and the new
         * footer lands at 12.
         */
        public void appendData(List<MaintenanceOrderSummaryVO> itemInfoVOs){

            int oldCount = itemInfos.size();
            if (hasFooter){
                itemInfos.remove(oldCount-1);
                notifyItemRemoved(oldCount-1);
                oldCount--;
            }
            int size = itemInfoVOs.size();
            for (int i=0;i<size;i++){
                itemInfos.add(new MyItemInfo(TYPE_NORMAL,itemInfoVOs.get(i)));
            }

            notifyItemRangeInserted(oldCount,size);

            if (needFooter){
                itemInfos.add(new MyItemInfo(TYPE_FOOTER,null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }


        /**
         * Drops the last row whatever its type. With no rows the index is -1, and ArrayList.remove
         * throws IndexOutOfBoundsException.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount-1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Adds one TYPE_EMPTY row at the end, with no report, after removing a trailing footer the
         * same way appendData does.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter){
                itemInfos.remove(oldCount-1);
                notifyItemRemoved(oldCount-1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the stored MyItemInfo, so position must be below getItemCount.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // Only TYPE_NORMAL inflates layout_care_report_item; for any other type this method
            // returns null.
            switch (viewType){
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_care_report_item, viewGroup, false);
                    viewHolder = new NormalViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Binds by the holder's own type, so only normal rows receive their report and row
            // position.
            switch (viewHolder.getItemViewType()){

                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).itemInVO,position);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder{
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder{
            private TextView delete;
            private TextView viewReport;
            private TextView waitPay;
            private TextView reportStatus;
            private RelativeLayout carLayout;
            private TextView carTitle;
            private TextView carModel;
            private TextView carVin;
            private TextView queryDate;

            private MaintenanceOrderSummaryVO itemInfoVO;

            private LinearLayout layoutReason;
            private TextView textReason;
            private LinearLayout layoutResult;
            private LinearLayout layoutDeal;


            /**
             * Looks up each child view once and attaches four click listeners. Those listeners
             * read itemInfoVO when clicked, so they act on whichever report this holder was last
             * bound to.
             */
            public NormalViewHolder(View itemView) {
                super(itemView);

                delete = (TextView) itemView.findViewById(R.id.delete_car);
                viewReport = (TextView) itemView.findViewById(R.id.view_car);
                waitPay = (TextView) itemView.findViewById(R.id.to_pay);
                reportStatus = (TextView) itemView.findViewById(R.id.text_report_status);
                carLayout = (RelativeLayout) itemView.findViewById(R.id.layout_car_info);
                carTitle = (TextView) itemView.findViewById(R.id.text_car_info);
                carModel = (TextView) itemView.findViewById(R.id.text_car_info_model);
                carVin = (TextView) itemView.findViewById(R.id.text_car_vin);
                queryDate = (TextView) itemView.findViewById(R.id.text_query_date);
                layoutReason = (LinearLayout) itemView.findViewById(R.id.layout_reason);
                textReason = (TextView) itemView.findViewById(R.id.text_reason);
                layoutResult = (LinearLayout) itemView.findViewById(R.id.layout_result);
                layoutDeal = (LinearLayout) itemView.findViewById(R.id.layout_deal);

                //检测报告点击
                viewReport.setOnClickListener(new OnItemClickListener());
                //状态点击
                reportStatus.setOnClickListener(new OnStatusClickListener());
                //待支付点击
                waitPay.setOnClickListener(new OnWaitClickListener());
                //查看结果
                layoutResult.setOnClickListener(new OnResultClickListener());
            }

            /**
             * Stores the report for the click listeners, then fills in the texts. A null report
             * only sets that field to null and leaves the views as they were.
             */
            public void setContent(final MaintenanceOrderSummaryVO itemInfoVO, final int position) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO != null){
                    if (itemInfoVO.getBrand() != null){

                        carLayout.setVisibility(View.VISIBLE);
                        carTitle.setText(itemInfoVO.getBrand());
                    }

                    // Car info is shown when brand is present but hidden whenever model is null.
                    // For example, a report with brand "X" and no model ends with the car layout
                    // GONE.
                    if (itemInfoVO.getModel() != null){
                        carModel.setText(itemInfoVO.getModel());
                    }else{
                        carLayout.setVisibility(View.GONE);
                    }

                    if (itemInfoVO.getVinCode() != null){
                        carVin.setText(itemInfoVO.getVinCode());
                    }else{
                        carVin.setText("");
                    }

                    if (itemInfoVO.getCreateTime() != null){
                        queryDate.setText(DateUtils.date2StringBySecond(itemInfoVO.getCreateTime()));
                    }else{
                        queryDate.setText("");
                    }

                    // The status decides the badge colour and which of the reason, view-report and
                    // pay views appear. A finished report gets a green badge and view-report; a
                    // failed one gets a red badge and the reason; a cancelled one gets a red
                    // badge; an unpaid one gets a blue badge and pay; any other status gets a blue
                    // badge with the action row hidden.
                    if (itemInfoVO.getOrderStatus() != null){

                        if (itemInfoVO.getOrderStatus() == MaintenanceOrderStatus.REPORT_SUCCESS.getType()){
                            //检测完成的状态，不展示原因，报告查看可点击
                            layoutDeal.setVisibility(View.VISIBLE);
                            textReason.setVisibility(View.GONE);
                            viewReport.setVisibility(View.VISIBLE);
                            waitPay.setVisibility(View.GONE);
                            reportStatus.setVisibility(View.VISIBLE);
                            // The badge text comes from the enum entry that matches the numeric
                            // status.
                            reportStatus.setText(MaintenanceOrderStatus.valueof(itemInfoVO.getOrderStatus()).getStr());
                            reportStatus.setBackground(getResources().getDrawable(R.drawable.bg_green_3));

                        }else if (itemInfoVO.getOrderStatus() == MaintenanceOrderStatus.REPORT_FAILED.getType()){
                            //检测失败的状态，有原因没有结果展示，报告查看不可点击
                            layoutDeal.setVisibility(View.VISIBLE);
                            textReason.setVisibility(View.VISIBLE);
                            viewReport.setVisibility(View.GONE);

                            //有退款状态要显示
                            reportStatus.setVisibility(View.VISIBLE);
                            waitPay.setVisibility(View.GONE);
                            reportStatus.setBackground(getResources().getDrawable(R.drawable.bg_red_3));
                            reportStatus.setText(MaintenanceOrderStatus.valueof(itemInfoVO.getOrderStatus()).getStr());
                            if (itemInfoVO.getMessage() != null){
                                textReason.setText("("+itemInfoVO.getMessage() + ")");
                            }

                            // For a failed report, the refund state overrides the badge text and
                            // colour set just above. Refund values other than 10 or 20 keep the
                            // failure badge.
                            if (itemInfoVO.getRefundStatus() != null){

                                if (itemInfoVO.getRefundStatus() == 10){
                                    //退款状态10是退款中
                                    reportStatus.setText("退款中");
                                    reportStatus.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
                                }else if (itemInfoVO.getRefundStatus() == 20){
                                    //退款状态20是已返还
                                    reportStatus.setText("费用已返还");
                                    reportStatus.setBackground(getResources().getDrawable(R.drawable.bg_green_3));
                                }
                            }


                        }else if (itemInfoVO.getOrderStatus() == MaintenanceOrderStatus.REPORT_CANCELED.getType()){
                            //报告已取消 ，不展示原因 和结果
                            layoutDeal.setVisibility(View.VISIBLE);
                            textReason.setVisibility(View.GONE);
                            viewReport.setVisibility(View.GONE);
                            reportStatus.setVisibility(View.VISIBLE);
                            waitPay.setVisibility(View.GONE);
                            reportStatus.setBackground(getResources().getDrawable(R.drawable.bg_red_3));

                            reportStatus.setText(MaintenanceOrderStatus.valueof(itemInfoVO.getOrderStatus()).getStr());

                        }else if (itemInfoVO.getOrderStatus() == MaintenanceOrderStatus.WAIT_PAY.getType()){
                            //支付状态 ：待支付
                            layoutDeal.setVisibility(View.VISIBLE);
                            textReason.setVisibility(View.GONE);
                            viewReport.setVisibility(View.GONE);
                            reportStatus.setVisibility(View.VISIBLE);
                            reportStatus.setText(MaintenanceOrderStatus.valueof(itemInfoVO.getOrderStatus()).getStr());
                            reportStatus.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
                            waitPay.setVisibility(View.VISIBLE);
                        
                        } else{
                            //不展示原因 和结果
                            layoutDeal.setVisibility(View.GONE);
                            textReason.setVisibility(View.GONE);
                            viewReport.setVisibility(View.GONE);
                            waitPay.setVisibility(View.GONE);
                            reportStatus.setVisibility(View.VISIBLE);
                            reportStatus.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));
                            reportStatus.setText(MaintenanceOrderStatus.valueof(itemInfoVO.getOrderStatus()).getStr());

                        }

                    }


                    // For 0, delete is shown at half opacity and made unclickable. For 1, a new
                    // listener is set on each bind, capturing this report and its position for the
                    // confirm dialog.
                    if (itemInfoVO.getIsCanDelete() != null){
                        if (itemInfoVO.getIsCanDelete() == 0){
                            //不能删除
                            delete.setClickable(false);
                            delete.setAlpha(0.5f);
                        }else if (itemInfoVO.getIsCanDelete() == 1){
                            //可以删除
                            delete.setClickable(true);
                            delete.setAlpha(1.0f);

                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CustomDialog deleteDialog = new CustomDialog(mContext);
                                    deleteDialog.setCanceledOnTouchOutside(true);
                                    deleteDialog.setCancelable(true);
                                    deleteDialog.setTitleText("删除报告");
                                    deleteDialog.setContentTitleText(getResources().getString(R.string.delete_report));
                                    deleteDialog.setContentText(getResources().getString(R.string.delete_report_content));
                                    deleteDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                                    deleteDialog.setLeftTextColor(getResources().getColor(R.color.base));
                                    deleteDialog.setRightText("确定");
                                    deleteDialog.setRightTextColor(getResources().getColor(R.color.base));

                                    // Only the right-hand button deletes: it sends the request and
                                    // closes the dialog without waiting for the reply.
                                    deleteDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                                        @Override
                                        public void onClick(CustomDialog dialog) {

                                            deleteReport(itemInfoVO.getMaintenanceOrderId(),position);
                                            dialog.dismiss();
                                        }
                                    });

                                    deleteDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                                        @Override
                                        public void onClick(CustomDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });

                                    deleteDialog.show();
                                }
                            });
                        }
                    }
                }
            }

            /**
             * 删除报告
             * @param maintenanceOrderId
             * @param position
             */
            private void deleteReport(Long maintenanceOrderId, final int position) {
                // Sends only the order id; the row is removed after the server returns success 1.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("maintenanceOrderId",maintenanceOrderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.DELETE_MAINTENANCE_REPORT.getApiName(),
                        "2",HTTP_REQUEST.DELETE_MAINTENANCE_REPORT.getApiMethod(),
                        jsonObject,new ModelCallBack<CommonBean>() {

                    @Override
                    public void onSuccess(CommonBean o) {

                        // Removes the item at the bound position from itemSummaryList and refills
                        // the adapter from the list. For example, deleting position 1 from 3
                        // reports leaves 2 rows. This relies on row index matching list index.
                        if (o.getSuccess() == 1){
                            //删除成功
                            adapter.notifyItemRemoved(position);
                            itemSummaryList.remove(position);
                            adapter.initData(false);
                            adapter.appendData(itemSummaryList);
                            adapter.notifyDataSetChanged();
                            showToast("删除成功",Toast.LENGTH_SHORT);
                        }else{
                            ErrorUtil.dealError(mContext,o.getErrorCode(),o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });

            }


            private class OnResultClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // For a finished report, opens the detail page with extra "maintenanceId". For
                    // an unpaid report, opens the payment page with "maintenanceOrderId" and
                    // fromReport true. Any other status does nothing.
                    if (itemInfoVO.getOrderStatus() != null){
                        if (itemInfoVO.getOrderStatus() == MaintenanceOrderStatus.REPORT_SUCCESS.getType()){
                            Intent mIntent = new Intent();
                            mIntent.putExtra("maintenanceId",itemInfoVO.getMaintenanceOrderId());
                            mIntent.setClass(CareRepoAty.this,CareDetailsAty.class);
                            startActivity(mIntent);

                        }else if (itemInfoVO.getOrderStatus() == MaintenanceOrderStatus.WAIT_PAY.getType()){
                            Intent mIntent = new Intent();
                            mIntent.putExtra("maintenanceOrderId",itemInfoVO.getMaintenanceOrderId());
                            mIntent.putExtra("fromReport",true);
                            mIntent.setClass(CareRepoAty.this,PayRepoAty.class);
                            startActivity(mIntent);
                        }
                    }


                }
            }

            private class OnWaitClickListener implements View.OnClickListener {

                @Override
                public void onClick(View view) {

                    // Same payment launch, with the same extras, as the unpaid branch of the
                    // result-area listener.
                    if (itemInfoVO.getOrderStatus() == MaintenanceOrderStatus.WAIT_PAY.getType()){
                        Intent mIntent = new Intent();
                        mIntent.putExtra("maintenanceOrderId",itemInfoVO.getMaintenanceOrderId());
                        mIntent.putExtra("fromReport",true);
                        mIntent.setClass(CareRepoAty.this,PayRepoAty.class);
                        startActivity(mIntent);
                    }

                }
            }

            private class OnStatusClickListener implements View.OnClickListener {

                @Override
                public void onClick(View view) {

                }
            }

            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View view) {


                    if (itemInfoVO.getOrderStatus() != null){
                        // Opens details only for a finished report, which is also the only state
                        // in which setContent shows this button.
                        if (itemInfoVO.getOrderStatus() == MaintenanceOrderStatus.REPORT_SUCCESS.getType()){
                            Intent mIntent = new Intent();
                            mIntent.putExtra("maintenanceId",itemInfoVO.getMaintenanceOrderId());
                            mIntent.setClass(CareRepoAty.this,CareDetailsAty.class);
                            startActivity(mIntent);

                        }

                    }

                }
            }
        }

        /**
         * One adapter row: its view type and, for normal rows, the report. Footer and empty rows
         * carry null.
         */
        public class MyItemInfo{
            int type;
            MaintenanceOrderSummaryVO itemInVO;

            public MyItemInfo(int type, MaintenanceOrderSummaryVO itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }
    }


}
