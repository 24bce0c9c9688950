/*
 * Shows a paged, pull-to-refresh list of mortgage applications and lets the user open one or add a
 * new one. initContent reads the cached user info and decides whether the list may load at all.
 * When it may, getData posts pageNum and pageSize, and its callback merges each page into
 * modelAllList, rebuilds MyRecyclerAdapter from that list and switches between the list, empty and
 * no-network views. Several paths reload by setting swipeToLoadLayout refreshing, which drives the
 * refresh listener: the delayed start, the no-network tap and returns from the details and add
 * screens. Users who fail the check get a call dialog from the toolbar button instead of the add
 * screen.
 */
package com.rennoria.huracan.presenter.mortgage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.data.enums.MortgageStatusViewEnum;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.mortgage.bean.MortgageListGsonBean;
import com.rennoria.huracan.presenter.mortgage.bean.MortgageListVO;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.TimeUtils;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MortListAty extends BaseActivity {
    @Bind(R.id.swipe_target)    RecyclerView            recyclerView;
    @Bind(R.id.swipe_refresh_header)    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.swipe_load_more_footer)  ClassicLoadMoreFooterView loadmoreFooter;
    @Bind(R.id.swipeToLoadLayout)   SwipeToLoadLayout       swipeToLoadLayout;
    @Bind(R.id.empty_view)      LinearLayout emptyView;
    @Bind(R.id.text_empty)      TextView     emptyText;
    @Bind(R.id.text_empty_tip)  TextView     emptyTip;
    @Bind(R.id.layout_no_net)   LinearLayout layoutNoNet;
    @Bind(R.id.empty_img)       ImageView  emptyImg;
    @Bind(R.id.user_back)                 TextView userBack;
    @Bind(R.id.text_toolbar_center)     TextView centerView;
    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout layout;
    @Bind(R.id.img_toolbar_common_right)
    ImageView image;
    /**
     * Read once from the launching intent's "isRefresh" extra. When true, a qualifying user's
     * first load runs through the visible refresh header instead of a silent request.
     */
    private boolean isRefresh;
    private LinearLayoutManager layoutManager;
    private MyRecyclerAdapter   adapter;
    /**
     * Page index sent to the server, starting at 1. Refresh resets it to 1 and load more raises it
     * before the request. A failed request lowers it again, but never below 1.
     */
    private int                 pageNum = 1;
    private int                 pageSize = 10;
    /**
     * Holds only the page from the latest successful response. Each response replaces it; it is
     * never merged.
     */
    private ArrayList<MortgageListVO>   modelList = new ArrayList<MortgageListVO>();
    /**
     * Accumulates every page since the last refresh and is the only source the adapter is rebuilt
     * from. It is cleared when a page-1 response arrives, by setNoNet, and for users who may not
     * load.
     */
    private ArrayList<MortgageListVO>   modelAllList = new ArrayList<MortgageListVO>();
    private UserInfo userInfo;
    /**
     * Copied from the cached user info in initContent. All three stay null when no user info is
     * cached, and the gates in initContent and in the toolbar click treat null as not allowed.
     */
    private Integer branchType;
    private Integer branchRole;
    private Integer isBizMortgage;
    /**
     * Request codes that let onActivityResult tell a return from the details screen apart from a
     * return from the add screen.
     */
    private static final int GO_TO_MORT_DETAILS=1;
    private static final int GO_TO_ADD=2;
    private String phoneNumber ="400-000-0000";
    /**
     * Request code that onRequestPermissionsResult matches in order to resume the call after the
     * CALL_PHONE prompt.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 100;
    public MortListAty() {
        super(R.layout.activity_mort_list);
    }

    /**
     * Shows the back control, which calls onBackPress, and the right-hand action area with the add
     * icon. The action area's click behavior is attached in initLogic.
     */
    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        centerView.setText("抵押业务");
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        layout.setVisibility(View.VISIBLE);
        image.setImageResource(R.mipmap.add);
    }

    /**
     * Wires the list to the swipe layout. It then either starts the first load or, for users who
     * do not qualify, shows the empty view and turns off both swipe gestures. The two listeners
     * are registered at the end, and the delayed start below relies on the refresh listener being
     * in place when its 500 ms post runs.
     */
    @Override
    protected void initContent() {
        isRefresh = getIntent().getBooleanExtra("isRefresh",false);
       userInfo = CommCache.getUserInfo(mContext);

        if(userInfo != null){
            branchType = userInfo.getBranchType();
            branchRole = userInfo.getBranchRole();
            isBizMortgage =userInfo.getIsBizMortgage();
        }
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // The list loads only when branchType is 2 and isBizMortgage is 1. The null checks must
        // come first, because comparing a null Integer with == would unbox it and throw a
        // NullPointerException.
        if(branchType != null && branchType==2 &&isBizMortgage != null && isBizMortgage==1){
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(true);
            // With isRefresh set, the first load waits 500 ms and then goes through
            // setRefreshing(true). That runs the refresh listener below (pageNum = 1, then
            // getData), so the user sees the refresh header.
            if (isRefresh) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                }, 500);
            } else {
                // Without isRefresh, page 1 is requested directly with no header animation;
                // pageNum is still 1 from its initializer.
                getData();
            }
        }else{
            // For users who fail the check, this shows the empty-list message and hides the
            // no-network layout. It also disables both gestures so the user cannot start a request
            // by swiping, and resets the adapter to an empty list.
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText("暂时没有抵押车辆");
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            emptyTip.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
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

        // A refresh always restarts from page 1. The callback clears modelAllList only when the
        // page-1 response arrives, so the old rows stay on screen until then.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getData();
            }
        });
        // pageNum is raised before the request so that getData asks for the next page, and
        // onFailure lowers it again. Example: with pages 1 and 2 loaded, load more sends 3; a
        // failure sets it back to 2, so the next attempt asks for 3 again.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getData();
            }
        });
    }

    /**
     * Removes eight shared-preferences keys. It is called right before the add screen or the
     * details screen starts.
     */
    private void clearData() {
        SharedPreferencesUtil.clearData(mContext,"brandInfo");
        SharedPreferencesUtil.clearData(mContext,"modelInfo");
        SharedPreferencesUtil.clearData(mContext,"yearName");
        SharedPreferencesUtil.clearData(mContext,"seriesInfo");
        SharedPreferencesUtil.clearData(mContext,"brandId");
        SharedPreferencesUtil.clearData(mContext,"modelID");
        SharedPreferencesUtil.clearData(mContext,"yearId");
        SharedPreferencesUtil.clearData(mContext,"seriesID");
    }

    /**
     * The action-area click re-tests the same branchType/isBizMortgage condition as initContent.
     * Qualifying users open AddMortgageAty in add mode with request code GO_TO_ADD; everyone else
     * gets the call dialog.
     */
    @Override
    protected void initLogic() {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           if(branchType != null && branchType==2 &&isBizMortgage != null && isBizMortgage==1){

               Intent intent = new Intent(MortListAty.this,AddMortgageAty.class);
               clearData();
               intent.putExtra("isAdd",true);
               intent.putExtra("isModify",false);
               startActivityForResult(intent,GO_TO_ADD);
           }else{
               callPhone();
           }



            }
        });
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network layout reloads through the refresh listener, which resets
                // pageNum to 1.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Builds a two-button dialog. The right button places the call only when CALL_PHONE is already
     * granted; otherwise it asks for the permission, and onRequestPermissionsResult places the
     * call if the user grants it. The left button or a touch outside the dialog closes it.
     */
    private void callPhone() {
        final CustomDialog callDialog = new CustomDialog(mContext);
        callDialog.setCanceledOnTouchOutside(true);
        callDialog.setCancelable(true);
        callDialog.setContentTitleText("您还不是合作商家，请联系");
        callDialog.setContentText("400-000-0000");
        callDialog.setLeftText("取消");
        callDialog.setLeftTextColor(getResources().getColor(R.color.base));
        callDialog.setRightText("致电");
        callDialog.setRightTextColor(getResources().getColor(R.color.base));
        callDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                // ACTION_CALL needs the CALL_PHONE permission at runtime. Starting it without the
                // permission makes startActivity throw a SecurityException.
                if(ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MortListAty.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }else {
                    // Records an analytics event before dialing. The dialog is dismissed only on
                    // this granted path.
                    TCAgent.onEvent(mContext,"从申请垫资按钮拨打400电话","从申请垫资按钮拨打400电话");
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(mIntent);
                    customDialog.dismiss();
                }

            }
        });
        callDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                customDialog.dismiss();
            }
        });

        callDialog.show();

    }

    /**
     * 获取抵押车辆列表
     */
    private void getData() {
        // Builds the request body from pageNum and pageSize and posts it asynchronously. The
        // outcome arrives in one of the three callback methods below, and each of them stops any
        // running refresh or load-more animation while the views are still bound.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_MORTGAGE_LIST.getApiName(), "2",HTTP_REQUEST.GET_MORTGAGE_LIST.getApiMethod(),
                jsonObject, new ModelCallBack<MortgageListGsonBean>() {
                    @Override
                    public void onSuccess(MortgageListGsonBean response) {
                        // The response can arrive after unbind has set the view fields to null.
                        // Returning here keeps the callback from touching them.
                        if (swipeToLoadLayout == null || emptyView == null) {
                            return;
                        }
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        // A getSuccess() value of 1 marks success. Any other value passes the
                        // server's error code and message to ErrorUtil, and the list is left
                        // unchanged.
                        if (response.getSuccess()==1) {
                            // The empty view is hidden first and shown again only if the payload
                            // or the accumulated list turns out empty.
                            setEmptyView(false);
                            if (response == null || response.getData() == null || response.getData().getData() == null) {
                                setEmptyView(true);
                                Toast.makeText(MortListAty.this, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                modelList = response.getData().getData();
                                // A page-1 response replaces the accumulated list, so a refresh
                                // drops the old rows here rather than when the refresh starts.
                                if (pageNum == 1) {
                                    modelAllList.clear();
                                }
                                //第一次modelList有长度，modelAllList没有长度
                                if (modelList.size() > 0 && modelAllList.size() <= 0) {
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                    // This is the only branch that attaches the adapter to
                                    // recyclerView. It creates the adapter if none exists and
                                    // rebuilds it from the full list. Example: a refresh that
                                    // returns 10 rows clears modelAllList at page 1, takes this
                                    // branch and shows those 10 rows.
                                    if (adapter == null) {
                                        adapter = new MyRecyclerAdapter();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    modelAllList.addAll(modelList);
                                    LogUtil.d("垫资列表"+modelAllList.toString());
                                    adapter.initData(false);
                                    adapter.appendData(modelAllList);
                                    recyclerView.setAdapter(adapter);
                                } else if (modelList.size() > 0 && modelAllList.size() > 0) {
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                    modelAllList.addAll(modelList);
                                    LogUtil.d("总垫资列表"+modelAllList.toString());
                                    adapter.initData(false);
                                    adapter.appendData(modelAllList);
                                    adapter.notifyDataSetChanged();
                                } else if (modelList.size() <= 0 && modelAllList.size() > 0) {
                                    swipeToLoadLayout.setRefreshEnabled(true);
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                    Toast.makeText(MortListAty.this, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                } else {
                                    setEmptyView(true);
                                }
                            }
                        } else {
                            ErrorUtil.dealError(mContext,response.getErrorCode(),response.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        Toast.makeText(MortListAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        setNoNet();
                        Toast.makeText(MortListAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the no-network state: the empty view and the no-network layout become visible, the
     * list data is cleared and the adapter is emptied. Refresh stays enabled and load more is
     * disabled, so pulling down or tapping the no-network layout is the only way back to data.
     */
    private void setNoNet() {
        if (emptyView == null || swipeToLoadLayout == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyTip.setVisibility(View.GONE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // With modelAllList cleared, the next successful non-empty page takes the branch that
        // attaches the adapter to recyclerView again, whatever its page number.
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

    /**
     * Both request codes reload on RESULT_OK by setting refreshing, which runs the refresh
     * listener from page 1. A RESULT_OK from the details screen also shows a deletion-success
     * toast. Any other request code or result code leaves the list untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case GO_TO_MORT_DETAILS:

                switch(resultCode){
                    case RESULT_OK:
                        Toast.makeText(this, "删除申请成功", Toast.LENGTH_SHORT).show();
                        swipeToLoadLayout.setRefreshing(true);

                        break;
                }

                break;
            case GO_TO_ADD:
                switch(resultCode){
                    case RESULT_OK:
                        swipeToLoadLayout.setRefreshing(true);

                        break;
                }

                break;
        }


    }

    /**
     * Passing true shows the empty-list message, stops both animations, leaves only refresh
     * enabled and empties the adapter; modelAllList itself is not touched. Passing false only
     * hides the empty view and shows the list. The view is hidden with INVISIBLE, so it still
     * takes up layout space.
     */
    private void setEmptyView(boolean isEmpty) {
        if (emptyView == null) {
            return;
        }
        if (swipeToLoadLayout == null) {
            return;
        }

        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            emptyText.setText("暂时没有抵押车辆");
            emptyTip.setVisibility(View.GONE);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            if (adapter == null) {
                adapter = new MyRecyclerAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }

            adapter.initData(false);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);


        }
    }
    /**
     * Handles only the CALL_PHONE request. When the first result is granted, the call starts at
     * once. A denial, or an empty result array from an interrupted prompt, does nothing. Any other
     * request code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(mIntent);

                }
                return;
            }


            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    /**
     * Keeps a flat list of MyItemInfo rows, each tagged with a view type. The activity rebuilds it
     * by calling initData and then appendData. Every call in this activity passes needFooter as
     * false, so appendData adds only TYPE_NORMAL rows here.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View-type tags stored in each row and returned by getItemViewType. They only need to
         * differ from one another.
         */
        private final int TYPE_HEADER  = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER  = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter is the caller's request for a trailing footer row. hasFooter tracks whether a
         * footer is currently the last row, so appendData and appendEmptyView can remove it before
         * adding rows.
         */
        private boolean needFooter = false;
        private boolean hasFooter  = false;

        public class MyItemInfo {
            int type;
            MortgageListVO collateralSummaryVO;

            public MyItemInfo(int type, MortgageListVO collateralSummaryVO) {
                this.type = type;
                this.collateralSummaryVO  =collateralSummaryVO;

            }
        }

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();
        /**
         * Empties the rows and reports the removal of the old count, starting at position 0.
         * hasFooter is reset because the footer row was removed along with the rest. Call this
         * before appendData to rebuild the list instead of extending it.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * 添加数据
         */
        public void appendData(ArrayList<MortgageListVO> collateralSummaryVOs) {

            // Removes a trailing footer first so new rows follow the last data row, then adds it
            // back if needFooter is set. Example: with 10 data rows and a footer, appending 5
            // removes position 10, inserts the new rows at 10 to 14 and adds the footer at 15.
            int oldCount = itemInfos.size();

            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            int size = collateralSummaryVOs.size();
            for(int i=0;i<size;i++){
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
         * Requires at least one row, because it removes the row at index size - 1 without checking
         * that row's type.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Handles a footer the same way appendData does, then adds one TYPE_EMPTY row at the end.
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

        /**
         * Only TYPE_NORMAL is handled; it inflates layout_mort_list_item into a NormalViewHolder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {

                case TYPE_NORMAL: {
                    View view = inflater.inflate(R.layout.layout_mort_list_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                }
            }
            return holder;
        }


        /**
         * Binds according to the holder's view type. Position i indexes itemInfos directly, which
         * stays consistent because getItemCount and getItemViewType read the same list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            switch (viewHolder.getItemViewType()) {

                case TYPE_NORMAL: {
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).collateralSummaryVO);

                    break;
                }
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

        /**
         * Finds its views once, in the constructor, and fills them in setContent. It keeps the
         * bound item so the click listener opens the right mortgage.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView numTextView ;
            private TextView statusTextView ;;
            private TextView carName ;
            private TextView carPrice;
            private TextView mortgagePerson;
            private TextView applyMoney;
            private TextView applyDate;
            private ImageView carImage;
            private MortgageListVO collateralSummaryVO;
            private TextView timeTitle;
            public NormalViewHolder(View itemView) {
                super(itemView);
                numTextView = (TextView) itemView.findViewById(R.id.text_mortgage_num);
                statusTextView = (TextView) itemView.findViewById(R.id.text_mortgage_status);
                carName = (TextView) itemView.findViewById(R.id.text_mortgage_car);
                carPrice = (TextView) itemView.findViewById(R.id.text_mortgage_car_price);
                mortgagePerson = (TextView) itemView.findViewById(R.id.text_person);
                applyMoney = (TextView) itemView.findViewById(R.id.text_mortgage_apply_money);
                applyDate = (TextView) itemView.findViewById(R.id.text_mortgage_apply_date);
                carImage = (ImageView) itemView.findViewById(R.id.img_mortgage_car_pic);
                timeTitle = (TextView) itemView.findViewById(R.id.text_capital_item_application_time_title);

                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * Each field falls back to placeholder text when its value is missing, except the
             * number label, which is set only when the id is not null.
             */
            public void setContent(MortgageListVO collateralSummaryVO) {
                this.collateralSummaryVO = collateralSummaryVO;

                if(collateralSummaryVO.getMortgageId() != null){

                    numTextView.setText(collateralSummaryVO.getMortgageId()+"");
                }

                //按照状态显示颜色
                if (collateralSummaryVO.getStatus() != null && collateralSummaryVO.getStatus().getStatusName() != null) {
                    statusTextView.setText(collateralSummaryVO.getStatus().getStatusName());
                    // Cancelled and refused get red, waiting to re-apply gets orange, repaid gets
                    // green, and any other status gets blue.
                    if (collateralSummaryVO.getStatus().getStatusCode() == MortgageStatusViewEnum.CANCELED.getType() ||collateralSummaryVO.getStatus().getStatusCode() ==MortgageStatusViewEnum.REFUSED.getType()){
                        statusTextView.setBackground(getResources().getDrawable(R.drawable.bg_red_3));
                    }else if(collateralSummaryVO.getStatus().getStatusCode()==MortgageStatusViewEnum.WAIT_RE_SUBMIT.getType()){
                        statusTextView.setBackground(getResources().getDrawable(R.drawable.bg_orange_3));
                    }else if(collateralSummaryVO.getStatus().getStatusCode()==MortgageStatusViewEnum.REPAID.getType()){
                        statusTextView.setBackground(getResources().getDrawable(R.drawable.bg_green_3));

                    }else{
                        statusTextView.setBackground(getResources().getDrawable(R.drawable.bg_blue_3));

                    }
                }

                //品牌车系
                String carTitle = "";
                // The brand name is added only when a series is also present, and the parts are
                // joined with no separator. Example: brand "X", series "Y" and carNum "Z" give
                // "XYZ"; only carNum "Z" gives "Z"; nothing at all shows the placeholder.
                if ((collateralSummaryVO.getBrand() != null&&collateralSummaryVO.getSeries() != null)) {
                    carTitle += collateralSummaryVO.getBrand().getBrandCategoryName();
                }
                if (collateralSummaryVO.getSeries() != null) {
                    carTitle += collateralSummaryVO.getSeries().getBrandCategoryName();
                }
                if(collateralSummaryVO.getCarNum() != null){
                    carTitle += collateralSummaryVO.getCarNum();
                }

                if (carTitle.length() > 0) {
                    carName.setText(carTitle);
                } else {
                    carName.setText("未填写");
                }
                if (collateralSummaryVO.getName() != null && collateralSummaryVO.getName().length() >0) {
                    mortgagePerson.setText(collateralSummaryVO.getName());
                } else {
                    mortgagePerson.setText("未填写");
                }
                //价格
                if(collateralSummaryVO.getApplyMoney() !=null){
                    // Example: an applyMoney of 12345678 becomes 12.345678 and is shown as
                    // "12.35万". A null amount shows the placeholder in the other color and at
                    // normal weight.
                    double price = collateralSummaryVO.getApplyMoney() / 1000000.00;

                    applyMoney.setText(String.format("%.2f",price)+"万");
                    applyMoney.setTextColor(getResources().getColor(R.color.c));
                    applyMoney.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    applyMoney.setText("未填写");
                    applyMoney.setTextColor(getResources().getColor(R.color.e));
                    applyMoney.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }


                // WAIT_SUBMIT shows the creation time under "创建时间". Every other status shows the
                // apply time under "申请时间", whose title is set below.
                if(collateralSummaryVO.getStatus() != null && collateralSummaryVO.getStatus().getStatusCode() ==MortgageStatusViewEnum.WAIT_SUBMIT.getType()){
                    if (collateralSummaryVO.getCreateTime() != null) {
                        applyDate.setText(TimeUtils.getLongToDateNew(collateralSummaryVO.getCreateTime()));

                    } else {
                        applyDate.setText("未填写");
                    }
                }else{
                    if (collateralSummaryVO.getApplyTime() != null) {
                        applyDate.setText(TimeUtils.getLongToDateNew(collateralSummaryVO.getApplyTime()));

                    } else {
                        applyDate.setText("未填写");
                    }
                }



                // Glide loads the picture into carImage asynchronously. A missing picture sets the
                // default image directly instead.
                if(collateralSummaryVO.getSummaryPic()!=null){
                    Glide.with(MortListAty.this).load(collateralSummaryVO.getSummaryPic()).into(carImage);

                }else{
                    carImage.setImageResource(R.mipmap.default_big);
                }
                // Uses the same WAIT_SUBMIT test as the date above, so each title always matches
                // the date that was chosen.
                if(collateralSummaryVO.getStatus() != null && collateralSummaryVO.getStatus().getStatusCode() ==MortgageStatusViewEnum.WAIT_SUBMIT.getType()){
                    timeTitle.setText("创建时间");
                }else{
                    timeTitle.setText("申请时间");
                }

            }

            /**
             * Opens MortgageDetailsAty for the item last bound to this holder, clearing the stored
             * selections first. It uses GO_TO_MORT_DETAILS, so a RESULT_OK return triggers a
             * refresh.
             */
            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v)
                {
                    Intent mIntent=new Intent();
                    mIntent.setClass(MortListAty.this, MortgageDetailsAty.class);
                    clearData();
                    mIntent.putExtra("mortgageId",collateralSummaryVO.getMortgageId());
                    startActivityForResult(mIntent, GO_TO_MORT_DETAILS);
                }
            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

    }


}
