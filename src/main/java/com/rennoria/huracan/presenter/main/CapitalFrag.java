/*
 * Shows a vertical list of advance-funding loans fetched from the server, and opens the detail or
 * apply screens from it. initContent builds the adapter and layout manager, then posts an
 * asynchronous request for status 10, page 1, page size 10. On success it fills MyRecyclerAdapter
 * with initData followed by appendData. Each row is a NormalViewHolder bound to one LoanSummaryVO,
 * and clicking a row opens CapitalInfoAty for a result that onActivityResult handles. initHead
 * pads the toolbar below the status bar, and initListener wires the add button to ApplyCapitalAty.
 */
package com.rennoria.huracan.presenter.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.data.bean.LoanSummaryGsonBean;
import com.rennoria.huracan.data.entity.ItemSummaryVO;
import com.rennoria.huracan.data.entity.LoanSummaryVO;
import com.rennoria.huracan.data.enums.CapitalStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.capital.ApplyCapitalAty;
import com.rennoria.huracan.presenter.capital.CapitalInfoAty;
import com.rennoria.utils.DateUtils;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.WindowsConroller;
import com.rennoria.huracan.view.ToastView;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 垫资列表页：请求状态码为10的垫资数据并用recyclerView展示
 */
public class CapitalFrag extends BaseFragment {

    /**
     * Request code for opening CapitalInfoAty from the row click. onActivityResult shows the
     * delete toast only for this code.
     */
    private static final int GO_TO_CAPITALINFO = 1;
    //    各种View
    @Bind(R.id.recycler_capital)
    RecyclerView recyclerView;
    @Bind(R.id.layout_toolbar_my_container)
    RelativeLayout toolBarContainer;
    @Bind(R.id.layout_capital_add)
    RelativeLayout addLayout;


    //    recyclerView对应的adapter  及布局管理器
    private MyRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;

    private ArrayList<LoanSummaryVO> modelList = new ArrayList<>();

    public CapitalFrag() {
        super(R.layout.fragment_capital);
    }

    @Override
    protected void initHead() {
        // Only on KitKat and later is the status bar height added as top padding, which pushes the
        // toolbar content down by that height; older versions get no padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = WindowsConroller.getStatusBarHeight(getActivity());
            toolBarContainer.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    protected void initContent() {
        modelList.clear();
        adapter = new MyRecyclerAdapter();
        // The layout manager uses the application context. The adapter is created here but is
        // attached to recyclerView only when a response arrives in onSuccess.
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        JSONObject json = new JSONObject();

        // A JSONException is only printed, and the request is still sent with whatever keys were
        // put before the failure.
        try {
            json.put("status", 10);
            json.put("pageNum", 1);
            json.put("pageSize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The call returns at once and a callback fires later, possibly after the fragment has
        // left its activity. onFailure and onError therefore show their toast only while
        // getActivity() is non-null.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_PAGE_CAPITAL_DATA.getApiName(),
                "2",
                HTTP_REQUEST.GET_PAGE_CAPITAL_DATA.getApiMethod(),
                json,
                new ModelCallBack<LoanSummaryGsonBean>() {

                    @Override
                    public void onSuccess(LoanSummaryGsonBean bean) {
                        // The first getData() yields the page object and the second yields its row
                        // list. When that list is null, nothing is attached or redrawn.
                        List<LoanSummaryVO> data = bean.getData().getData();
                        if (data!=null) {
                            LogUtil.d("-------垫资列表-----" + data+bean);
                            recyclerView.setAdapter(adapter);
                            if (adapter == null) {
                                adapter = new MyRecyclerAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // initData(false) empties the rows and turns the footer off.
                            // appendData then adds one TYPE_NORMAL item per loan, and the final
                            // notifyDataSetChanged redraws everything. For example, 3 loans leave
                            // itemInfos with size 3 and no footer.
                            adapter.initData(false);
                            adapter.appendData(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "failure", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void initListener() {
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ApplyCapitalAty.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from CapitalInfoAty under GO_TO_CAPITALINFO shows the toast. The list
        // itself is not reloaded here.
        if (requestCode == GO_TO_CAPITALINFO && resultCode == Activity.RESULT_OK) {
            ToastView.makeText(getContext(), "删除申请成功", ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();

        }
    }

    /**
     * Stores rows as MyItemInfo pairs of a view type and a loan. Only TYPE_NORMAL entries carry a
     * loan; footer and empty entries carry null. Every mutating method changes itemInfos and then
     * sends the matching notifyItem call, so the positions RecyclerView is told about match the
     * list.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class MyItemInfo {

            int type;
            LoanSummaryVO addressInfo;

            public MyItemInfo(int type, LoanSummaryVO addressInfo) {
                this.type = type;
                this.addressInfo = addressInfo;
            }
        }

        /**
         * The four view type values are distinct: 16384, 12288, 4096 and 8192. That lets
         * getItemViewType return them directly without any collision.
         */
        private final int TYPE_EMPTY = 16 * 1024;
        private final int TYPE_FOOTER = 16 * 768;
        private final int TYPE_HEADER = 16 * 256;
        private final int TYPE_NORMAL = 16 * 512;

        /**
         * needFooter decides whether appendData ends the list with a footer item. hasFooter
         * records that a footer is currently the last entry, so the next append or empty view
         * removes it first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        public MyRecyclerAdapter() {
            super();
        }

        /**
         * Resets the adapter before a fresh load. It sets the footer policy, forgets any footer
         * and reports the removal of all old items starting at position 0. With no old items the
         * removed range is empty.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        // 添加新数据
        public void appendData(List<LoanSummaryVO> addressInfos) {
            // For example, take 5 items with a footer and 3 new loans. The footer at index 4 is
            // removed and offset becomes -1. The loans are reported as inserted at 5 - 1 = 4 with
            // count 3, and if needFooter is set a new footer lands at index 7.
            int oldCount = itemInfos.size();
            int offset = 0;

            if (hasFooter) { // 有脚，先删除footer
                itemInfos.remove(oldCount - 1); // 删除最后一个
                notifyItemRemoved(oldCount - 1);
                offset--;
            }

            int size = addressInfos.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, addressInfos.get(i)));
            }
            notifyItemRangeInserted(oldCount + offset, size);

            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        // 删除footer
        public void removeFooter() {
            // Drops the last entry of itemInfos and reports that position as removed. hasFooter is
            // left unchanged here.
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1); // 删除最后一个
            notifyItemRemoved(oldCount - 1);
        }

        // 添加空白图
        public void appendEmptyView() {
            // Adds a TYPE_EMPTY item after first removing a current footer. The insert is reported
            // at oldCount + offset, which is the new last index whether or not a footer was there.
            int oldCount = itemInfos.size();
            int offset = 0;

            if (hasFooter) { // 有脚，先删除footer
                itemInfos.remove(oldCount - 1); // 删除最后一个
                notifyItemRemoved(oldCount - 1);
                offset--;
            }

            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount + offset, 1);
        }

        // 返回Item类型
        @Override
        public int getItemViewType(int position) {
            // The stored type is returned unchanged, so it decides which case onCreateViewHolder
            // and onBindViewHolder take.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NormalViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_capital_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }

            return holder;
        }


        /**
         * Finds the row's child views once per inflated layout and keeps the last bound loan.
         * Because of that, a click opens details for whichever loan setContent bound most
         * recently.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {

            private TextView numText;
            private TextView statusText;
            private TextView titleText;
            private TextView saleText;
            private TextView onShelvesText;
            private TextView applyMoneyText;
            private TextView applyTimeText;
            private ImageView carImage;

            private LoanSummaryVO loanSummaryVO;

            public NormalViewHolder(View itemView) {
                super(itemView);
                numText = (TextView) itemView.findViewById(R.id.text_capital_item_num);
                statusText = (TextView) itemView.findViewById(R.id.text_capital_item_status);
                titleText = (TextView) itemView.findViewById(R.id.text_capital_item_title);
                saleText = (TextView) itemView.findViewById(R.id.text_buycar_show_item_price1);
                onShelvesText = (TextView) itemView.findViewById(R.id.text_capital_item_onsigh_time);
                applyMoneyText = (TextView) itemView.findViewById(R.id.text_capital_item_apply_money);
                applyTimeText = (TextView) itemView.findViewById(R.id.text_capital_item_application_time);
                carImage = (ImageView) itemView.findViewById(R.id.img_capital_item_car);

                itemView.setOnClickListener(new OnItemClickListener());
            }

            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getContext(), CapitalInfoAty.class);
                    // CapitalInfoAty receives the row's loanId under the key "loanId".
                    mIntent.putExtra("loanId", loanSummaryVO.getLoanId());
                    // Starting from the fragment rather than the activity routes the result to
                    // this fragment's onActivityResult with GO_TO_CAPITALINFO.
                    startActivityForResult(mIntent, GO_TO_CAPITALINFO);
                }
            }

            public void setContent(LoanSummaryVO loanSummaryVO) {
                this.loanSummaryVO = loanSummaryVO;
                ItemSummaryVO itemSummaryVO = loanSummaryVO.getItemSummary();
                numText.setText(loanSummaryVO.getLoanId() + "");
                // The status code picks a CapitalStatus, and its description becomes the label.
                // Codes 10, 11 and 25 also color the label yellow_2.
                statusText.setText(CapitalStatus.statusValue(loanSummaryVO.getLoanStatus().getStatusCode().intValue()).getDesc());
                if(loanSummaryVO.getLoanStatus().getStatusCode().intValue() == 10 || loanSummaryVO.getLoanStatus().getStatusCode().intValue() == 11
                        ||loanSummaryVO.getLoanStatus().getStatusCode().intValue() == 25){
                    statusText.setTextColor(getResources().getColor(R.color.yellow_2));
                }
                // The title joins the brand, series, year and model names with single spaces.
                titleText.setText(itemSummaryVO.getBrand().getBrandCategoryName() + " "
                        + itemSummaryVO.getSeries().getBrandCategoryName() + " "
                        + itemSummaryVO.getYear().getBrandCategoryName() + " "
                        + itemSummaryVO.getModel().getBrandCategoryName());
                // The price is shown in units of ten thousand with two decimals. A price of 128000
                // gives 12.80 and the label 12.80万, while a null price shows 0.00万. intValue()
                // drops any fraction before the division.
                double sale = 0;
                if (itemSummaryVO.getPrice() != null) {
                    sale = itemSummaryVO.getPrice().intValue() / 10000.0;
                }
                saleText.setText(String.format("%.2f", sale) + "万");
                if (itemSummaryVO.getSummaryPicture() != null) {
                    // Glide shows default_big while the picture loads. When there is no summary
                    // picture, default_big is set directly.
                    Glide.with(getActivity()).load(itemSummaryVO.getSummaryPicture().getPictureUrl()).placeholder(R.mipmap.default_big).into(carImage);
                } else {
                    carImage.setImageResource(R.mipmap.default_big);
                }

                // The applied amount uses the same scaling: 150000 becomes 15.00万, and a null
                // amount becomes 0.00万.
                double apply = 0;
                if (loanSummaryVO.getApplyMoney() != null) {
                    apply = loanSummaryVO.getApplyMoney().intValue() / 10000.0;
                }
                applyMoneyText.setText(String.format("%.2f", apply) + "万");
                String registerDate;
                if (itemSummaryVO.getFirstRegisterDate() != null) {
                    // Only the first eight characters of the formatted first-registration date are
                    // kept. A null date shows 未知 instead.
                    registerDate = DateUtils.date2StringBy(itemSummaryVO.getFirstRegisterDate()).substring(0, 8);
                } else {
                    registerDate = "未知";
                }
                onShelvesText.setText(registerDate + "上牌");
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

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Only TYPE_NORMAL holders receive content, taken from the loan at the same position
            // in itemInfos.
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).addressInfo);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }
    }
}
