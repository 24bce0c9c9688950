/*
 * Shows the signed-in user's car-source subscriptions, fetched from the server and drawn in a
 * RecyclerView whose first row is always a header holding an add button. getSubscribeList fills
 * subscribeList, and that list is fed into MyRecyclerAdapter's row list, or cleared when the
 * result is empty or failed. An empty overlay or a no-network overlay is shown in those cases.
 * Adding a subscription goes through AddSubAty, and a reload follows either an OK result or a
 * shared-preferences flag seen in onResume. Long-pressing a row asks for confirmation and then
 * deletes it on the server.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.SubscribeListGsonBean;
import com.rennoria.huracan.data.entity.SubscribeBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅列表界面
 */
public class MySubscribeAty extends BaseActivity {
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backView;

    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.text_empty)
    TextView emptyText;
    @Bind(R.id.empty_img)
    ImageView emptyImg;
    @Bind(R.id.text_empty_tip)
    TextView emptyTip;
    @Bind(R.id.layout_no_net)
    LinearLayout layoutNoNet;         //无网络布局
    private int pageNum = 1;
    private int pageSize = 10;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    private ArrayList<SubscribeBean> subscribeList = new ArrayList<>();
    @Bind(R.id.add_subscribe)
    TextView addSub;
    @Bind(R.id.layout_add)
    LinearLayout layoutAdd;
    private MyRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Request code passed by both add buttons (the toolbar one and the header row's);
     * onActivityResult matches it to decide on a reload.
     */
    private final static int GO_TO_ADD_SUB = 0X001;
    /**
     * Hands the activity's layout resource to BaseActivity.
     */
    public MySubscribeAty() {
        super(R.layout.activity_my_sub);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        centerText.setText("订阅车源");

    }

    @Override
    protected void initContent() {
        adapter = new MyRecyclerAdapter();
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray_1, DensityUtil.dip2px(MySubscribeAty.this, 15));
        recyclerView.addItemDecoration(divider);
        getSubscribeList();
    }

    /**
     * Sends an empty JSON body, because the server identifies the list without parameters from
     * this client. All three outcomes are handled in the callback: success flag, failure, error.
     */
    public void getSubscribeList() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postAsync(HTTP_REQUEST.SUBSCRIBE_LIST.getApiName(), "2", HTTP_REQUEST.SUBSCRIBE_LIST.getApiMethod(), jsonObject, new ModelCallBack<SubscribeListGsonBean>() {
            @Override
            public void onSuccess(SubscribeListGsonBean result) {
                // A success value of 1 means the request succeeded; any other value is an error
                // whose code and message go to ErrorUtil.
                if (result.success == 1) {
                    // Returns early when the bound views were already cleared by unbind, so a
                    // response that arrives after the screen is released touches no views.
                    if (layoutAdd == null) {
                        return;
                    }
                    List<SubscribeBean> tempConditions = result.data;
                    // A null list and an empty list both take the empty branch, which shows the
                    // add prompt and the empty overlay.
                    if (tempConditions != null && tempConditions.size() > 0) {
                        layoutAdd.setVisibility(View.GONE);
                        setEmptyView(false);
                        subscribeList.clear();
                        subscribeList.addAll(tempConditions);
                        // initData(false) cuts the rows down to the header alone, then appendData
                        // adds one row per subscription. For 3 subscriptions, that gives 4 rows:
                        // the header at 0 and the items at 1 to 3.
                        adapter.initData(false);
                        adapter.appendData(subscribeList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        layoutAdd.setVisibility(View.VISIBLE);
                        setEmptyView(true);
                    }
                } else {
                    // Server-side errors also clear the displayed list, so stale rows don't stay
                    // on screen.
                    setEmptyView(true);
                    ErrorUtil.dealError(mContext, result.getErrorCode(), result.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                // Only onFailure switches to the no-network overlay; onError just shows a toast
                // and leaves the current view as it is.
                setNoNet();
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Shows the no-network picture and message over the list and empties the data, leaving the
     * adapter with the header row only. Tapping layoutNoNet retries the fetch.
     */
    private void setNoNet() {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        subscribeList.clear();
        // Called before any list has loaded, the adapter may not exist yet, so a fresh one is
        // built. Either way it ends with just the header row.
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(subscribeList);
        adapter.notifyDataSetChanged();
    }

    /**
     * With show true, it switches to the empty-list state: list hidden (INVISIBLE, so it keeps its
     * space), no-network view hidden, and data reduced to the header. With show false, it reveals
     * the list on a grey background. Nothing happens once emptyView has been released.
     */
    private void setEmptyView(boolean show) {
        if (emptyView != null) {
            if (show) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                recyclerView.setVisibility(View.INVISIBLE);
                layoutNoNet.setVisibility(View.GONE);
                emptyImg.setVisibility(View.VISIBLE);
                emptyImg.setImageResource(R.mipmap.icon_list_empty);
                emptyText.setText("暂无订阅");
                subscribeList.clear();
                if (adapter == null) {
                    adapter = new MyRecyclerAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
                adapter.initData(false);
                adapter.appendData(subscribeList);
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.grey_8));
                emptyView.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initLogic() {
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        layoutNoNet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getSubscribeList();
            }
        });

        addSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                mIntent.setClass(MySubscribeAty.this, AddSubAty.class);
                startActivityForResult(mIntent, GO_TO_ADD_SUB);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "isAddSuccess" flag lets a successful add trigger a reload even when the result does
        // not come back through onActivityResult. It is reset to false right after, so one add
        // causes one reload here.
        boolean isAddSuccess = (boolean) SharedPreferencesUtil.getData(mContext, "isAddSuccess", false);
        if (isAddSuccess) {
            getSubscribeList();
            SharedPreferencesUtil.saveData(mContext, "isAddSuccess",false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen opened with GO_TO_ADD_SUB finishes with RESULT_OK; a
        // cancelled add changes nothing.
        if (requestCode == GO_TO_ADD_SUB && resultCode == RESULT_OK) {
            getSubscribeList();
        }
    }

    /**
     * Posts {"itemSubscribeId": id} to the delete endpoint. On success it refetches the whole list
     * instead of removing one row, so numbering and empty state come from the server's answer.
     */
    public void deleteSubscribe(final long itemSubscribeId, final int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemSubscribeId", itemSubscribeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postAsync(HTTP_REQUEST.DELETE_SUBSCRIBE.getApiName(), "2", HTTP_REQUEST.DELETE_SUBSCRIBE.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean result) {
                if (result.getSuccess() == 1) {
                    showToast("删除成功", Toast.LENGTH_SHORT);
                    getSubscribeList();
                } else {
                    ErrorUtil.dealError(mContext, result.getErrorCode(), result.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Keeps its own list of rows, itemInfos, where each row carries a type tag and an optional
     * subscription. A row's index in that list is its adapter position, and its tag is its view
     * type.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Distinct view-type ids, returned unchanged by getItemViewType and switched on when
         * holders are created and bound.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;
        /**
         * needFooter asks appendData to end the list with a footer row; hasFooter records that
         * such a row is currently last, so the next append or empty marker removes it first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos;

        public MyRecyclerAdapter() {
            itemInfos = new ArrayList<>();
        }

        /**
         * Drops every row, reporting the removal of the old count (for example 4 rows gives a
         * removed range of 0 to 3), then inserts the header at position 0. Any later rows
         * therefore start at 1.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
            itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
            notifyItemInserted(0);
        }

        /**
         * If a footer is last, it is removed first so the new rows land before it. Example: rows
         * [H, A, B, F] plus 2 items removes F at 3, adds the items at 3 and 4, reports range (3,
         * 2), and with needFooter puts a footer back at 5.
         */
        public void appendData(ArrayList<SubscribeBean> subscriptions) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount = oldCount - 1;
            }
            final int size = subscriptions.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, subscriptions.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes the last row on the assumption that it is the footer. The row list must not be
         * empty, and hasFooter is left as it was.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Puts an empty-marker row at the end, in place of the footer when one is present.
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
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    view = inflater.inflate(R.layout.layout_my_sub_item_header, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_my_sub_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER: {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    headerViewHolder.setContent();
                    break;
                }
                case TYPE_NORMAL: {
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).itemSummaryVO, position);
                    break;
                }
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

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            /**
             * The header's add button starts AddSubAty with the same request code as the toolbar
             * button, so either one leads to the same reload in onActivityResult.
             */
            private TextView addSubscribe;

            public HeaderViewHolder(View view) {
                super(view);
                addSubscribe = (TextView) view.findViewById(R.id.add_subscribe);
            }

            public void setContent() {
                addSubscribe.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.setClass(MySubscribeAty.this, AddSubAty.class);
                        startActivityForResult(mIntent, GO_TO_ADD_SUB);
                    }
                });
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the bean last bound to this holder. The click listener is made once in the
             * constructor, and because holders are reused across rows, it reads this field to open
             * the row currently shown.
             */
            private SubscribeBean itemInfoVO;
            private TextView textBrand;
            private TextView textSource;
            private TextView textCity;
            private TextView textPrice;
            private TextView textAge;
            private TextView updateNum;
            private int position;
            private TextView carPrice;

            public NormalViewHolder(View itemView) {
                super(itemView);
                textBrand = (TextView) itemView.findViewById(R.id.text_brand);
                textSource = (TextView) itemView.findViewById(R.id.text_source);
                textCity = (TextView) itemView.findViewById(R.id.text_city);
                textPrice = (TextView) itemView.findViewById(R.id.text_price);
                textAge = (TextView) itemView.findViewById(R.id.text_age);
                updateNum = (TextView) itemView.findViewById(R.id.update_num);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // Opens SubscribeAty for the bound subscription, passed as the
                    // "subscribeCondition" extra.
                    Intent mIntent = new Intent();
                    mIntent.setClass(MySubscribeAty.this, SubscribeAty.class);
                    mIntent.putExtra("subscribeCondition", itemInfoVO);
                    startActivity(mIntent);
                }

            }

            /**
             * Fills in the brand (series label, or a fixed "any brand" text when absent) and a
             * badge that shows the count of newly listed cars only when it is above zero. Price
             * and age labels get a trailing "/", so a price label "X" shows as "X/", and an empty
             * label is replaced by fixed fallback text.
             */
            public void setContent(final SubscribeBean itemInfoVO, final int position) {
                this.itemInfoVO = itemInfoVO;
                this.position = position;
                if (itemInfoVO != null) {
                    if (itemInfoVO.getItemSubscribeConditionVO().getSeriesLabel() != null) {
                        textBrand.setText(itemInfoVO.getItemSubscribeConditionVO().getSeriesLabel());
                    } else {
                        textBrand.setText("不限品牌");
                    }

                    if (itemInfoVO.getNew0nShelvesItemCount() > 0) {
                        updateNum.setVisibility(View.VISIBLE);
                        updateNum.setText(itemInfoVO.getNew0nShelvesItemCount() + "");
                    } else {
                        updateNum.setVisibility(View.GONE);
                    }
                    textPrice.setText(TextUtils.isEmpty(itemInfoVO.getItemSubscribeConditionVO().getPriceLabel()) ? "不限价格/" : itemInfoVO.getItemSubscribeConditionVO().getPriceLabel() + "/");
                    textAge.setText(TextUtils.isEmpty(itemInfoVO.getItemSubscribeConditionVO().getAgeLabel()) ? "不限车龄/" : itemInfoVO.getItemSubscribeConditionVO().getAgeLabel() + "/");
                }
                // A new long-press listener is set on every bind so it captures this row's bean
                // and position. Returning true consumes the long press, so the item's click does
                // not fire as well.
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final CustomDialog deleteDialog = new CustomDialog(mContext);
                        deleteDialog.setCancelable(true);
                        deleteDialog.setCanceledOnTouchOutside(true);
                        deleteDialog.setTitleText(getResources().getString(R.string.comm_prompt));
                        deleteDialog.setRightTextColor(getResources().getColor(R.color.d));
                        deleteDialog.setRightText("确定");
                        deleteDialog.setLeftTextColor(getResources().getColor(R.color.d));
                        deleteDialog.setLeftText("取消");
                        deleteDialog.setContentText("删除该条订阅？");
                        // Only the right button ("确定") deletes. Cancel, back and touches outside
                        // the dialog close it, with no request sent.
                        deleteDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                customDialog.dismiss();
                                deleteSubscribe(itemInfoVO.getItemSubscribeId(), position);
                            }
                        });
                        deleteDialog.show();
                        return true;
                    }
                });
            }
        }

        /**
         * One adapter row: its view type and, for subscription rows only, the bean. The header,
         * footer and empty rows carry null.
         */
        public class MyItemInfo {
            int type;
            SubscribeBean itemSummaryVO;

            public MyItemInfo(int type, SubscribeBean itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }
        }
    }
}
