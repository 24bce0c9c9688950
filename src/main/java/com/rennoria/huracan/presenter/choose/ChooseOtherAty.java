/*
 * Shows a single-choice list of either body colours or emission standards, picked by the "isColor"
 * intent extra, and stores the tapped code. initContent reads the extras, chooses one of the two
 * code arrays, sets the toolbar title and fills the inner adapter. Each row holder turns its
 * numeric code into display text through Color or EmissionStandard and highlights the row whose
 * text equals the "chooseType" extra. A tap saves the code under the "color" preference key in
 * both modes, sets RESULT_OK and finishes.
 */
package com.rennoria.huracan.presenter.choose;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.data.enums.Color;
import com.rennoria.huracan.data.enums.EmissionStandard;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 更新颜色
 */
public class ChooseOtherAty extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    private MyRecyclerAdapter myAdapter;
    private LinearLayoutManager layoutManager;
    private boolean isColor;//区分颜色和排放
    private String chooseType;
    private List<String> chooseList;
    /**
     * Colour codes, shown in this order and later parsed with Integer.parseInt for Color.valueof.
     */
    private String[] colorStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"};
    /**
     * Emission-standard codes, parsed for EmissionStandard.valueof. When one is chosen it is saved
     * under the same "color" key as a colour.
     */
    private String[] paifangStr = {"11", "12", "13", "14", "15"};
    @Bind(R.id.text_toolbar_center)
    TextView title;
    /**
     * Defaults to 1. The value 2 from the "mortgage" extra switches the colour title to the
     * shorter text. It has no effect in emission mode.
     */
    private int mortgageTag = 1;

    /**
     * Passes this screen's layout resource to the base class.
     */
    public ChooseOtherAty() {
        super(R.layout.activity_car_color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        initListener();
    }

    private void initListener() {
        userBack.setOnClickListener(this);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        // If the extras are missing, isColor is false, so emission mode is shown. A null
        // chooseType never equals a row's text, so no row is highlighted.
        isColor = getIntent().getBooleanExtra("isColor", false);
        chooseType = getIntent().getStringExtra("chooseType");
        mortgageTag = getIntent().getIntExtra("mortgage", 1);
        if (isColor) {
            chooseList = Arrays.asList(colorStr);
            if (mortgageTag == 2) {
                title.setText("颜色");
            } else {
                title.setText("车身颜色");
            }
        } else {
            chooseList = Arrays.asList(paifangStr);
            title.setText("排放标准");
        }
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyRecyclerAdapter();
        // Clearing with needFooter false means appendData adds only normal rows: 13 in colour
        // mode, 5 in emission mode.
        myAdapter.initData(false);
        myAdapter.appendData(chooseList);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initLogic() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back://返回
                onBackPress();
                break;
        }
    }


    /**
     * Keeps a list of typed items whose type is also the RecyclerView view type. Only TYPE_NORMAL
     * has a layout and holder here, so this screen adds only normal rows.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter tells appendData to add a trailing footer item. hasFooter records that one is
         * present, so the next append or empty view removes it first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos;

        public MyRecyclerAdapter() {
            itemInfos = new ArrayList<MyItemInfo>();
        }

        /**
         * Notifies the removal of the old count after clearing, so the RecyclerView drops every
         * row before new data is appended.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            this.hasFooter = false;
            int oldCout = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCout);
        }

        /**
         * Example: with 4 rows plus a footer (5 items), the footer at index 4 is removed, so
         * oldCout becomes 4. Then 3 rows are inserted at 4 to 6, and a new footer at 7 if
         * needFooter is set.
         */
        public void appendData(List<String> itemInfoVOs) {
            int oldCout = itemInfos.size();
            //如果之前有footer，要移除
            if (hasFooter) {
                itemInfos.remove(oldCout - 1);//移除之前的footer
                notifyItemRemoved(oldCout - 1);
                oldCout--;
            }
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            notifyItemRangeInserted(oldCout, size);//刷新被添加的item
            //如果需要footer，添加footer
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Drops whatever item is last and notifies that position. hasFooter is not changed here.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);//移除之前的footer
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces any footer with a single TYPE_EMPTY item at the end of the list.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            //如果之前有footer，要移除
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);//移除之前的footer
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);//刷新被添加的item

        }

        @Override
        public int getItemViewType(int position) {
            // Returning the stored type makes RecyclerView ask onCreateViewHolder for the matching
            // holder kind.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL://添加item
                    view = inflater.inflate(R.layout.layout_model_item, parent, false);
                    viewHolder = new NormalViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Switches on the holder's own type, which came from getItemViewType for this
            // position.
            int viewType = holder.getItemViewType();
            switch (viewType) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                    normalViewHolder.setContent(itemInfos.get(position).itemInVO);
                    break;
                case TYPE_FOOTER:
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        //普通的item的Holder
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView modelName;
            private ArrayList<BrandCategory> seriesList;
            /**
             * The code string bound last. The click listener reads it, so a recycled holder saves
             * the code of the row it currently shows.
             */
            private String itemInfoVO;

            public NormalViewHolder(View itemView) {
                super(itemView);

                modelName = (TextView) itemView.findViewById(R.id.text_model);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            public void setContent(String itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (isColor) {
                    // The codes come from the fixed numeric arrays, so parseInt gets only digit
                    // strings.
                    modelName.setText(Color.valueof(Integer.parseInt(itemInfoVO)).getType());
                } else {
                    modelName.setText(EmissionStandard.valueof(Integer.parseInt(itemInfoVO)).toString());
                }
                // Compares the displayed text, not the code, so chooseType must hold the display
                // text. The background is reset on the other branch because holders are reused for
                // different rows.
                if (this.modelName.getText().toString().equals(chooseType))
                    modelName.setBackgroundColor(getResources().getColor(R.color.dedde1));
                else
                    modelName.setBackgroundResource(0);

            }

            //item的点击事件
            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // The caller reads the choice from preferences after RESULT_OK, since no
                    // result Intent is set.
                    SharedPreferencesUtil.saveData(mContext, "color", Integer.parseInt(itemInfoVO));
                    setResult(RESULT_OK);
                    finish();
                }
            }

        }

        //暂无内容的
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * 数据类对象
         */
        public class MyItemInfo {
            /**
             * One of the TYPE_ constants. itemInVO is the code string, and it is null for footer
             * and empty items.
             */
            int type;//数据类型
            String itemInVO;

            public MyItemInfo(int type, String itemInfo) {
                this.type = type;
                this.itemInVO = itemInfo;
            }
        }
    }
}
