/*
 * Lists the user's unexpired coupons for a given price, lets the user pick one usable coupon and
 * returns that choice to the calling screen. initContent reads the price and any earlier choice
 * from the Intent, sets up the RecyclerView and pull-to-refresh, then fetches the list. The
 * response is merged into one list, usable coupons first and disabled ones after, which the inner
 * adapter shows. Rows are styled by comparing their position with usableSize, and taps update the
 * shared fields couponId, couponPrice, selectPosition and isSelect. The submit button sends those
 * fields back with RESULT_OK.
 */
package com.rennoria.huracan.presenter.carcare;

import android.content.Intent;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.CareCouponBean;
import com.rennoria.huracan.data.entity.CouponListVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.WindowsConroller;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CareCouponAty extends BaseActivity {

    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.save_content)
    TextView instruction;
    @Bind(R.id.text_toolbar_center)
    TextView title;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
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
    @Bind(R.id.text_submit)
    TextView submit;

    private int pageNum = 1;
    private int pageSize = 10;
    private MyRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<CouponListVO> usableCouponList = new ArrayList<>();
    private List<CouponListVO> disableCouponList = new ArrayList<>();
    /**
     * Number of usable coupons at the front of the merged list. Positions below this value are
     * selectable rows, and positions from it onward are disabled rows.
     */
    private int usableSize = 0;
    /**
     * Adapter position of the chosen coupon, with -1 meaning no choice. It starts from the Intent,
     * is changed by row taps and is returned on submit.
     */
    private int selectPosition = -1;
    /**
     * Becomes true when a row matches couponId during binding or when a tap picks a row. It
     * becomes false only when the already chosen row is tapped again.
     */
    private boolean isSelect;
    /**
     * Boxed so that a tap which clears the choice can set it to null. Values read from the Intent
     * are never null, because a missing extra becomes 0.
     */
    private Integer couponId;
    private Integer couponPrice;
    /**
     * Price sent in the coupon request body; it defaults to 0 when the Intent lacks it.
     */
    private int price;

    public CareCouponAty() {
        super(R.layout.activity_care_coupon);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        title.setText("优惠券");
        // The right-hand toolbar text gets a label but stays invisible, and its click handler in
        // initLogic does nothing.
        instruction.setVisibility(View.INVISIBLE);
        instruction.setText("使用说明");
    }

    @Override
    protected void initContent() {
        price = getIntent().getIntExtra("price",0);
        // Missing extras fall back to -1 for the position and 0 for the id and price, so a screen
        // opened without extras starts with no recorded row.
        selectPosition = getIntent().getIntExtra("selectposition",-1);
        couponId = getIntent().getIntExtra("couponID",0);
        couponPrice = getIntent().getIntExtra("couponprice",0);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.devide_line_gray_1, 0));
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        // Load-more is turned off, so pulling down to refresh is the only way to reload; each
        // refresh calls getCouponList again.
        swipeToLoadLayout.setLoadMoreTriggerOffset(2);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCouponList();
            }
        });
        getCouponList();
    }

    private void getCouponList() {
        // Request body. A failed put is only printed, and the request is still sent with whatever
        // fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("price", price);
            jsonObject.put("applyScore", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Asynchronous post. Exactly one of the three callbacks below reports the result.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_NOT_EXPIRED_COUPON.getApiName(), "2", HTTP_REQUEST.GET_NOT_EXPIRED_COUPON.getApiMethod(), jsonObject, new ModelCallBack<CareCouponBean>() {
            @Override
            public void onSuccess(CareCouponBean careCouponBean) {
                // The refresh spinner is stopped first, whatever the server result.
                swipeToLoadLayout.setRefreshing(false);
                int result = careCouponBean.getSuccess();
                if (result == 1) {
                    // The server's lists replace the old ones. This discards the merged list from
                    // any earlier load, so a refresh never stacks rows twice.
                    usableCouponList = careCouponBean.getData().getUsableList();
                    disableCouponList = careCouponBean.getData().getUselessList();
                    LogUtil.d("------可用优惠券-----" + String.valueOf(usableCouponList));
                    LogUtil.d("------不可用优惠券-----" + String.valueOf(disableCouponList));
                    // Only when both lists are empty does the screen show the empty-state panel.
                    if (usableCouponList.size() == 0 && disableCouponList.size() == 0) {
                        setEmptyView(true);
                    } else {
                        setEmptyView(false);
                        // The adapter is built on the first load and reused on later refreshes.
                        if (adapter == null) {
                            adapter = new MyRecyclerAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (usableCouponList != null) {
                            // usableSize is taken before the merge, so it marks the boundary in
                            // the combined list. For example, 3 usable and 2 disabled coupons give
                            // a list of 5, where positions 0–2 are usable and positions 3–4 are
                            // disabled.
                            usableSize = usableCouponList.size();
                        }
                        usableCouponList.addAll(disableCouponList);
                        // initData(false) wipes the previous rows and turns off the footer, so
                        // appendData adds only coupon rows.
                        adapter.initData(false);
                        adapter.appendData(usableCouponList);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    // Any success value other than 1 goes to ErrorUtil with the server's code and
                    // message.
                    ErrorUtil.dealError(mContext,careCouponBean.getErrorCode(),careCouponBean.getErrorMessage());
                }
            }
            @Override
            public void onFailure() {
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Exception e) {
                // A transport error shows the no-network panel and a toast, while onFailure only
                // stops the spinner.
                setNoNet();
                showToast("网络不给力",Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Switches to the no-network panel and hides submit. It then clears usableCouponList, which
     * after a successful load is the merged list, and rebuilds the adapter rows from it so the
     * list shows nothing.
     */
    private void setNoNet() {
        emptyView.setVisibility(View.VISIBLE);
        submit.setVisibility(View.GONE);
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true);
        usableCouponList.clear();
        if(adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.initData(false);
        adapter.appendData(usableCouponList);
        adapter.notifyDataSetChanged();

    }

    /**
     * With true, shows the empty-list panel, hides submit and clears the rows in the same way as
     * setNoNet. With false, shows submit and the list and hides the panel.
     */
    private void setEmptyView(boolean isEmpty) {
        if (isEmpty) {
            submit.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
            layoutNoNet.setVisibility(View.GONE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            emptyText.setText("暂无可使用的优惠券");
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            usableCouponList.clear();
            if(adapter == null) {
                adapter = new MyRecyclerAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter.initData(false);
            adapter.appendData(usableCouponList);
            adapter.notifyDataSetChanged();
        } else {
            submit.setVisibility(View.VISIBLE);
            // INVISIBLE hides the panel but keeps its layout space.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initLogic() {
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();
            }
        });

        instruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the current choice to the caller. couponId is null if the user cleared
                // the choice, and selectPosition is -1 when nothing was recorded.
                Intent mIntent = new  Intent();
                mIntent.putExtra("couponId", couponId);
                mIntent.putExtra("couponPrice", couponPrice);
                mIntent.putExtra("selectPosition", selectPosition);
                mIntent.putExtra("isSelect",isSelect);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });

        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network panel turns on the swipe layout's refresh indicator.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Holds a list of typed row entries and reports every insert and removal to RecyclerView. The
     * calls made by this activity use only initData(false) and appendData, so they produce only
     * TYPE_NORMAL entries.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Each constant has a distinct value, stored in an entry and returned by getItemViewType.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter asks appendData to end the list with a footer entry; hasFooter records that a
         * footer is currently last.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        public MyRecyclerAdapter() {
        }

        /**
         * Clears every entry and reports the removed range. It also resets hasFooter, because the
         * cleared list no longer has a footer.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            this.hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Removes an existing footer first, so new rows go where the footer was. For example, 4
         * entries with a footer plus 3 coupons: the footer at index 3 is removed, coupon rows fill
         * indices 3–5, and a new footer goes to 6 if needFooter is set.
         */
        public void appendData(List<CouponListVO> list) {
            int oldCount = itemInfos.size();
            if(hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, list.get(i)));
            }
            notifyItemRangeInserted(oldCount, listSize);
            if(needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes the last entry, whatever its type. On an empty list, remove(-1) throws
         * IndexOutOfBoundsException.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Like appendData, it first drops a footer, then adds a single empty-type entry at the
         * end.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if(hasFooter) {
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
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_HEADER:

                    break;
                case TYPE_NORMAL:
                    View normalView = inflater.inflate(R.layout.layout_care_coupon_list_item, null, false);
                    holder = new NormalViewHolder(normalView);
                    break;
                case TYPE_FOOTER:

                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's view type; only coupon rows bind data.
            switch (holder.getItemViewType()) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                    normalViewHolder.setContent(itemInfos.get(position).itemSummaryVO,position);
                    break;
                case TYPE_FOOTER:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * Keeps the row's views plus the coupon and position from the latest bind. The click
         * listener reads these, so after recycling it acts on whatever row is currently bound.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView unit;
            private TextView textMoney;
            private TextView textCondition;
            private TextView textCouponContent;
            private TextView startDate;
            private TextView endDate;
            private ImageView imgSelect;
            private LinearLayout layoutDisable;
            private LinearLayout layoutCoupon;
            private CouponListVO itemInfoVO;
            private int position;

            public NormalViewHolder(View itemView) {
                super(itemView);
                unit = (TextView) itemView.findViewById(R.id.text_unit);
                textMoney = (TextView) itemView.findViewById(R.id.text_money);
                textCondition = (TextView) itemView.findViewById(R.id.text_condition);
                textCouponContent = (TextView) itemView.findViewById(R.id.text_coupon_content);
                startDate = (TextView) itemView.findViewById(R.id.text_start_date);
                endDate = (TextView) itemView.findViewById(R.id.text_end_date);
                imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
                layoutDisable = (LinearLayout) itemView.findViewById(R.id.layout_disable);
                layoutCoupon = (LinearLayout) itemView.findViewById(R.id.layout_coupon);
                // One listener per holder, created once. It does not capture a coupon; it reads
                // the fields that setContent updates on each bind.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            public void setContent(CouponListVO itemSummaryVO,int position) {
                itemInfoVO = itemSummaryVO;
                this.position = position;
                if (itemSummaryVO != null) {
                    // A position is usable when it is below usableSize. With usableSize 3, rows
                    // 0–2 are usable, row 3 shows the disabled-section header (layoutDisable), and
                    // rows 4 and later hide that header.
                    if (position + 1 <= usableSize) {
                        layoutDisable.setVisibility(View.GONE);
                        layoutCoupon.setBackgroundResource(R.mipmap.coupon_usable);
                        unit.setTextColor(getResources().getColor(R.color.c));
                        textMoney.setTextColor(getResources().getColor(R.color.c));
                        textCondition.setTextColor(getResources().getColor(R.color.c));
                        textCouponContent.setTextColor(getResources().getColor(R.color.m));
                        imgSelect.setVisibility(View.VISIBLE);
                    } else {
                        if (position == usableSize) {
                            layoutDisable.setVisibility(View.VISIBLE);
                        } else {
                            layoutDisable.setVisibility(View.GONE);
                        }
                        layoutCoupon.setBackgroundResource(R.mipmap.coupon_disable);
                        unit.setTextColor(getResources().getColor(R.color.i));
                        textMoney.setTextColor(getResources().getColor(R.color.i));
                        textCondition.setTextColor(getResources().getColor(R.color.i));
                        textCouponContent.setTextColor(getResources().getColor(R.color.i));
                        imgSelect.setVisibility(View.GONE);
                    }

                    if (itemSummaryVO.getDeduction() != null) {
                        // The deduction is divided by 100. For example, 1250 gives 12.5, shown as
                        // "12.5", while 1200 gives 12.0, which passes the %1 test and is shown as
                        // "12".
                        double price = itemSummaryVO.getDeduction().intValue() / 100.0;
                        if (price % 1 == 0) {
                            textMoney.setText(((int) price) + "");
                        } else {
                            textMoney.setText(price + "");
                        }
                    } else {
                        textMoney.setText("0");
                    }
                    if (itemSummaryVO.getConditionStr() != null) {
                        textCondition.setText(itemSummaryVO.getConditionStr());
                    } else {
                        textCondition.setText("");
                    }
                    if (itemSummaryVO.getDescribe() != null) {
                        textCouponContent.setText(itemSummaryVO.getDescribe());
                    } else {
                        textCouponContent.setText("");
                    }
                    if (itemSummaryVO.getGmtStart() != null) {
                        startDate.setText(date2String(itemSummaryVO.getGmtStart(), "yyyy/MM/dd"));
                    } else {
                        startDate.setText("");
                    }
                    // When there is no end date, the start-date view is overwritten with a fixed
                    // label and the end-date view is left blank.
                    if (itemSummaryVO.getGmtEnd() != null) {
                        endDate.setText("-" + date2String(itemSummaryVO.getGmtEnd(), "yyyy/MM/dd"));
                    } else {
                        startDate.setText("永久有效");
                        endDate.setText("");
                    }
                    imgSelect.setSelected(itemSummaryVO.isSelect());
                    // A coupon whose id equals couponId is ticked and sets isSelect, whatever its
                    // own flag says. This keeps the choice passed in, or last tapped, marked after
                    // a redraw.
                    if(couponId != null && itemSummaryVO.getUserCouponId() != null && couponId.equals(itemSummaryVO.getUserCouponId())) {
                        imgSelect.setSelected(true);
                        isSelect = true;
                    }
                }
            }

            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    // Taps on disabled rows, those at or past usableSize, are ignored.
                    if (position + 1 <= usableSize) {
                        // The tapped coupon's id and deduction are recorded before the toggle;
                        // clearing the choice later sets only couponId back to null.
                        couponId = itemInfoVO.getUserCouponId();
                        couponPrice = itemInfoVO.getDeduction();
                        // Clears the select flag on every entry's coupon, including this row's own
                        // coupon.
                        for (int i = 0; i < itemInfos.size(); i ++) {
                            itemInfos.get(i).itemSummaryVO.setSelect(false);
                        }
                        // Because the loop has just cleared this coupon's flag, the outcome
                        // depends on isSelect and selectPosition. Tapping the recorded row clears
                        // the choice, and tapping any other usable row makes it the choice.
                        if(!itemInfoVO.isSelect()) {
                            if(isSelect) {
                                if(selectPosition == position) {
                                    isSelect = false;
                                    selectPosition = -1;
                                    couponId = null;
                                    itemInfoVO.setSelect(false);
                                    imgSelect.setSelected(false);
                                } else {
                                    isSelect = true;
                                    selectPosition = position;
                                    itemInfoVO.setSelect(true);
                                    imgSelect.setSelected(true);
                                }
                            } else {
                                isSelect = true;
                                selectPosition = position;
                                itemInfoVO.setSelect(true);
                                imgSelect.setSelected(true);
                            }
                        } else {
                            imgSelect.setSelected(!itemInfoVO.isSelect());
                        }
                        // A full redraw lets setContent refresh every row's tick from the updated
                        // flags and couponId.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        /**
         * Plain holder with no bound views; onCreateViewHolder here does not create it.
         */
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
         * Pairs a view type with its coupon. Footer and empty entries carry a null coupon, and
         * onBindViewHolder reads the coupon only for normal rows.
         */
        public class MyItemInfo {
            int type;
            CouponListVO itemSummaryVO;

            public MyItemInfo(int type, CouponListVO itemSummaryVO) {
                this.type = type;
                this.itemSummaryVO = itemSummaryVO;
            }
        }
    }

    /**
     * Returns null for a null date. Otherwise it formats with a new SimpleDateFormat on each call,
     * using the default locale.
     */
    public static String date2String(Date date, String pattern) {
        String strDate = null;
        if (date == null) {
            return strDate;
        } else {
            DateFormat df = new SimpleDateFormat(pattern);
            return df.format(date);
        }
    }
}
