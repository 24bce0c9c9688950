/*
 * Shows a paged list of the user's coupons for one status, which is chosen when the fragment is
 * built through newInstance. initHead reads that status and fetches page 1. initContent wires
 * pull-to-refresh, which goes back to page 1, and load-more, which goes to the next page; both run
 * through getCouponList. Each response adds to itemSummaryList, the full list received so far, and
 * the inner adapter is refilled from that whole list. Empty results, server errors and network
 * errors switch to an empty panel or a no-network panel, and the status also sets each row's look
 * and whether tapping it opens VinInquiryAty.
 */
package com.rennoria.huracan.presenter.coupon;

import android.content.Intent;
import android.os.Bundle;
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
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.data.bean.CouponListGsonBean;
import com.rennoria.huracan.data.entity.CouponListVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carcare.VinInquiryAty;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.TimeUtils;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListFrag extends BaseFragment {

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
     * Sent as the request's status and compared with "10", "20" and "30" to pick the empty text,
     * the row colours and the click behaviour; it is set only from the "status" argument.
     */
    private String status; // 10是未使用 20是已使用 30是已过期

    private LinearLayoutManager layoutManager;
    private MyRecyclerAdapter adapter;
    /**
     * 1-based page index sent with each request. Refresh resets it to 1, and load-more raises it
     * by one before fetching.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page; nothing changes it from 10.
     */
    private int pageSize = 10;

    /**
     * Holds only the most recent page returned by the server.
     */
    private ArrayList<CouponListVO> couponList;
    /**
     * Every coupon received since the last page-1 load, in arrival order. The adapter is always
     * refilled from this whole list, not from the latest page alone.
     */
    private ArrayList<CouponListVO> itemSummaryList = new ArrayList<>();

    public CouponListFrag() {
        super(R.layout.fragment_appoint_list);
    }

    /**
     * Stores status in the arguments Bundle, which the platform keeps when it re-creates the
     * fragment, so initHead can read it back.
     */
    public static CouponListFrag newInstance(String status){
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        CouponListFrag couponListFrag = new CouponListFrag();
        couponListFrag.setArguments(bundle);
        return couponListFrag;
    }

    @Override
    protected void initHead() {
        // getArguments() returns null when no arguments were set, so this line throws unless the
        // fragment came from newInstance or was given arguments some other way.
        status = getArguments().getString("status");
        pageNum = 1;
        getCouponList();
    }

    @Override
    protected void initContent() {

        // The adapter is created here but is attached to recyclerView only in onSuccess, when a
        // page-1 load returns coupons.
        adapter = new MyRecyclerAdapter();
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // A pull-down starts again from page 1; onSuccess then clears itemSummaryList before
        // adding the new page.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getCouponList();
            }
        });
        // pageNum is raised before the request, so the request asks for the following page: after
        // pages 1 and 2 it sends 3.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getCouponList();
            }
        });
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initListener() {
        // Tapping the no-network panel starts the layout's refresh, which in this library calls
        // the OnRefreshListener above and so reloads page 1.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList(){
        // The body {status, pageNum, pageSize} is read from the fields at call time, so callers
        // must set pageNum before calling.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status",status);
            jsonObject.put("pageNum",pageNum);
            jsonObject.put("pageSize",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs asynchronously, and one of the three callbacks below updates the views
        // later, possibly after the fragment's view is gone.
        OkHttpUtils.getInstance().postAsync( HTTP_REQUEST.GET_USER_COUPON.getApiName(), "2", HTTP_REQUEST.GET_USER_COUPON.getApiMethod(), jsonObject, new ModelCallBack<CouponListGsonBean>() {
            @Override
            public void onSuccess(CouponListGsonBean response) {
                // Butter Knife nulls the bound fields on unbind, so a response that arrives for a
                // destroyed view is dropped here.
                if(emptyView==null||swipeToLoadLayout==null){
                    return;
                }
                // Both spinners are stopped, whichever gesture started the request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                int success = response.getSuccess();
                if(success == 1){
                    setEmptyView(false);
                    if(response.getData().getData()!=null){
                        couponList = response.getData().getData();
                        // Page 1 means a fresh load, so old rows are discarded and the checks
                        // below see an empty list.
                        if(pageNum == 1){
                            itemSummaryList.clear();
                        }
                        // The branch follows from (new page size, rows already held). (>0, 0) is a
                        // first page and attaches the adapter; (>0, >0) is a further page; (0, >0)
                        // is the end of the data; (0, 0) means nothing at all. For example, page 1
                        // with 10 rows takes the first branch, page 2 with 10 takes the second,
                        // and page 3 with 0 takes the third.
                        if(couponList.size()>0&&itemSummaryList.size()<=0){
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            if(adapter==null){
                                adapter = new MyRecyclerAdapter();
                            }
                            else{
                                adapter.notifyDataSetChanged();
                            }
                            itemSummaryList.addAll(couponList);
                            // initData(false) clears all rows and appendData then adds the whole
                            // accumulated list, so the adapter mirrors itemSummaryList; false
                            // means no footer row.
                            adapter.initData(false);
                            adapter.appendData(itemSummaryList);
                            // setAdapter is called only in this branch, so the recycler shows no
                            // rows until a page-1 load returns coupons.
                            recyclerView.setAdapter(adapter);
                        }
                        else if(couponList.size()> 0&& itemSummaryList.size()>0){
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            itemSummaryList.addAll(couponList);
                            adapter.initData(false);
                            // As on the first load, the adapter is emptied and refilled with every
                            // row: 20 after the second page, not just the 10 new ones.
                            adapter.appendData(itemSummaryList);
                            adapter.notifyDataSetChanged();
                        }
                        else if(couponList.size()<=0&& itemSummaryList.size()>0){
                            swipeToLoadLayout.setRefreshEnabled(true);
                            // Refresh still works, but load-more stays off until a later response
                            // that carries coupons turns it back on.
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            showToast("已经全部加载完毕",Toast.LENGTH_SHORT);
                        }else{
                            setEmptyView(true);
                        }
                    }  else {
                        // A null page is treated like an empty one: the empty panel if no rows are
                        // shown yet, otherwise the end-of-data toast.
                        if(itemSummaryList.size()==0){
                            setEmptyView(true);
                        }else{
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            showToast("已经全部加载完毕",Toast.LENGTH_SHORT);
                        }
                    }
                }else{
                    // Any success value other than 1 empties the list and passes the error code
                    // and message to ErrorUtil.
                    setEmptyView(true);
                    ErrorUtil.dealError(getContext(),response.getErrorCode(),response.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                // onFailure shows the empty panel and clears the rows, just as an empty result
                // does.
                setEmptyView(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Transport errors show the no-network panel; the toast is skipped when the
                // fragment is no longer attached to an activity.
                setNoNet();
                if(getActivity()!=null){
                    showToast("网络不给力",Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 设置无网络页面
     */
    private void setNoNet(){
        // Same destroyed-view guard as in onSuccess, since this also runs from a network callback.
        if(emptyView==null||swipeToLoadLayout==null){
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        // Refresh stays enabled so the user can pull or tap to retry; load-more is off because
        // there is no page to continue from.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Clearing the accumulated list and refilling the adapter from it leaves the recycler with
        // no rows behind the panel.
        itemSummaryList.clear();
        if(adapter ==null){
            adapter = new MyRecyclerAdapter();
        }
        else{
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(itemSummaryList);

        adapter.notifyDataSetChanged();
    }

    /**
     * 设置emptyView
     * @param isEmpty
     */
    private void setEmptyView(boolean isEmpty){
        // Same destroyed-view guard; onFailure calls this without checking first.
        if(emptyView==null||swipeToLoadLayout==null){
            return;
        }
        if(isEmpty){
            emptyView.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            // A status other than these three, or a null status, leaves the previous empty text
            // unchanged.
            if(status!=null){
                if(status.equals("10")){//未使用
                    emptyText.setText("您暂时还没有优惠券");
                }
                else if(status.equals("20")){//已使用
                    emptyText.setText("暂无已使用优惠券");
                }
                else if(status.equals("30")){//已过期
                    emptyText.setText("暂无已过期优惠券");
                }
            }

            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            // As in setNoNet, the rows are dropped so the panel is not shown over stale coupons,
            // and a later page-1 load starts from an empty list.
            itemSummaryList.clear();
            if(adapter ==null){
                adapter = new MyRecyclerAdapter();
            }
            else{
                adapter.notifyDataSetChanged();
            }
            adapter.initData(false);
            adapter.appendData(itemSummaryList);

            adapter.notifyDataSetChanged();
        }
        else{
            // INVISIBLE hides the panel but, unlike GONE, keeps its space in the layout.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps a flat list of typed rows. The fragment changes it only through initData and
     * appendData, and each change is reported with the matching notify call so RecyclerView can
     * update its rows.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public class MyItemInfo {
            int type;
            CouponListVO couponListVO;

            public MyItemInfo(int type, CouponListVO couponListVO) {
                this.type = type;
                this.couponListVO = couponListVO;
            }
        }

        /**
         * The view-type ids are distinct multiples of 4096 (1<<12 = 4096, up to 4<<12 = 16384),
         * and getItemViewType returns them from each row's type.
         */
        private final int TYPE_HEADER = (1 << 12);
        private final int TYPE_NORMAL = (2 << 12);
        private final int TYPE_FOOTER = (3 << 12);
        private final int TYPE_EMPTY = (4 << 12);


        /**
         * needFooter asks for a footer row after each append; hasFooter records that the last row
         * is currently that footer.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        public MyRecyclerAdapter(){}

        /**
         * Empties the list and reports the removal of all oldCount rows: with 20 rows this calls
         * notifyItemRangeRemoved(0, 20).
         */
        public void initData(boolean needFooter){
            this.needFooter = needFooter;
            this.hasFooter = false;

            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0,oldCount);
        }

        /**
         * Take 20 rows plus a footer and 10 new coupons. The footer at index 20 is removed and
         * oldCount becomes 20; the coupons are inserted at 20..29; the footer is added again at 30
         * if needFooter is set.
         */
        public void appendData(ArrayList<CouponListVO> couponListVOs){
            int oldCount = itemInfos.size();
            if(hasFooter){
                itemInfos.remove(oldCount-1);
                notifyItemRemoved(oldCount-1);
                --oldCount;
            }
            int size = couponListVOs.size();
            for(int i = 0 ; i < size ; i++){
                itemInfos.add(new MyItemInfo(TYPE_NORMAL,couponListVOs.get(i)));
            }
            notifyItemRangeInserted(oldCount,size);
            if(needFooter){
                itemInfos.add(new MyItemInfo(TYPE_FOOTER,null));
                notifyItemInserted(itemInfos.size()-1);
                hasFooter = true;
            }
        }

        /**
         * Removes whatever row is last; the list must not be empty, or remove(-1) throws.
         */
        public void removeFooter(){
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount-1);
            notifyItemRemoved(oldCount-1);

        }


        /**
         * Drops a trailing footer, then adds one TYPE_EMPTY row that has no coupon.
         */
        public void appendEmptyView(){
            int oldCount = itemInfos.size();
            if(hasFooter){
                itemInfos.remove(oldCount-1);
                notifyItemRemoved(oldCount-1);
                --oldCount;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY,null));
            notifyItemRangeInserted(oldCount,1);
        }

        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        /**
         * Only TYPE_NORMAL has a case, which inflates the coupon row layout; that is the type
         * appendData gives every coupon.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType){
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_couponlist_item,parent,false);
                    viewHolder = new NormalViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only coupon rows get data bound, taken from the MyItemInfo at the same position.
            switch (viewHolder.getItemViewType()){
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).couponListVO);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }


        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder{

            private CouponListVO couponListVO;
            private TextView unitTextView;
            private TextView moneyTextView;
            private TextView contentTextView;
            private TextView startDateTextView;
            private TextView endDateTextView;
            private TextView useTextView;
            private LinearLayout backgroundLayout;
            private TextView conditionTextView;

            public NormalViewHolder(View itemView) {
                super(itemView);
                moneyTextView = (TextView) itemView.findViewById(R.id.text_money);
                contentTextView = (TextView) itemView.findViewById(R.id.text_coupon_content);
                startDateTextView = (TextView) itemView.findViewById(R.id.text_start_date);
                endDateTextView =   (TextView) itemView.findViewById(R.id.text_end_date);
                useTextView = (TextView) itemView.findViewById(R.id.text_couponlist_item_use);
                backgroundLayout = (LinearLayout) itemView.findViewById(R.id.layout_couponlist_item_bg);
                conditionTextView =  (TextView) itemView.findViewById(R.id.text_condition);
                unitTextView = (TextView) itemView.findViewById(R.id.text_unit);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            public void setContent(CouponListVO couponListVO){
                this.couponListVO = couponListVO;

                // With no end date the coupon never expires: the start date is hidden and the end
                // slot shows a fixed label. The next check shows the start date again when one
                // exists. Each branch sets the text, so a recycled row never keeps an earlier
                // coupon's values.
                if(couponListVO.getGmtEnd()!=null){
                    endDateTextView.setText("-"+TimeUtils.date2StringYMD(couponListVO.getGmtEnd()));
                }else{
                    startDateTextView.setVisibility(View.GONE);
                    endDateTextView.setText("永久有效");}
                if(couponListVO.getGmtStart()!=null){
                    startDateTextView.setText(TimeUtils.date2StringYMD(couponListVO.getGmtStart()));
                    startDateTextView.setVisibility(View.VISIBLE);
                }else{startDateTextView.setText("");}
                if(couponListVO.getDeduction()!=null){
                    // The deduction is divided by 100.0 and trailing zeros are trimmed: 1500 gives
                    // "15.00", shown as "15"; 1550 gives "15.50", shown as "15.5"; 1555 is shown
                    // as "15.55".
                    double value = couponListVO.getDeduction().intValue() / 100.0;
                    String outputText = String.format("%.2f",value);
                    if(outputText.endsWith("00")){
                        moneyTextView.setText(""+(int)value);
                    }
                    else if(outputText.endsWith("0"))
                    {
                        moneyTextView.setText(outputText.substring(0,outputText.length()-1));
                    }
                    else{
                        moneyTextView.setText(outputText);
                    }
                }else{
                    moneyTextView.setText("");
                }
                if(couponListVO.getDescribe()!=null&&couponListVO.getDescribe().length()>0){
                    contentTextView.setText(couponListVO.getDescribe());
                }else { contentTextView.setText("");}
                if(couponListVO.getConditionStr()!=null&&couponListVO.getConditionStr().length()>0){
                    conditionTextView.setText(couponListVO.getConditionStr());
                }else {conditionTextView.setText("");}

                // status must not be null here, or equals throws; the use label appears only in
                // the "10" list.
                if(status.equals("10")){//未使用
                    useTextView.setVisibility(View.VISIBLE);
                }else{ useTextView.setVisibility(View.GONE);}

                // Background and text colours follow the list's status, not any field of the
                // coupon itself.
                if(status.equals("10")){//未使用
                    backgroundLayout.setBackgroundResource(R.mipmap.coupon_usable1);
                    unitTextView.setTextColor(getActivity().getResources().getColor(R.color.c));
                    moneyTextView.setTextColor(getActivity().getResources().getColor(R.color.c));
                    conditionTextView.setTextColor(getActivity().getResources().getColor(R.color.c));
                    contentTextView.setTextColor(getActivity().getResources().getColor(R.color.m));
                }else if(status.equals("20")){//已使用
                    backgroundLayout.setBackgroundResource(R.mipmap.yishiyong);
                    unitTextView.setTextColor(getActivity().getResources().getColor(R.color.f));
                    moneyTextView.setTextColor(getActivity().getResources().getColor(R.color.f));
                    conditionTextView.setTextColor(getActivity().getResources().getColor(R.color.f));
                    contentTextView.setTextColor(getActivity().getResources().getColor(R.color.f));
                }else if (status.equals("30")){//已过期
                    backgroundLayout.setBackgroundResource(R.mipmap.yiguoqi);
                    unitTextView.setTextColor(getActivity().getResources().getColor(R.color.f));
                    moneyTextView.setTextColor(getActivity().getResources().getColor(R.color.f));
                    conditionTextView.setTextColor(getActivity().getResources().getColor(R.color.f));
                    contentTextView.setTextColor(getActivity().getResources().getColor(R.color.f));
                }
            }

            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {

                    // status is read at tap time; only rows in the "10" list react, by opening
                    // VinInquiryAty, and all other taps do nothing.
                    if(status.equals("10")){//未使用
                        Intent intent = new Intent(getActivity(), VinInquiryAty.class);//查询车况页面
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
