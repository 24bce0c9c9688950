/*
 * Lets the user pick one subscription condition (car source, price range or car age), chosen by
 * the "chooseType" intent extra. It stores the choice in shared preferences, sets RESULT_OK and
 * finishes. initContent picks the title and option labels, and MyRecyclerAdapter shows them below
 * a header row at position 0, where a custom range can be typed. A tapped row or the header's
 * confirm button leads to choosePrice or chooseAge, which turn a start/end pair into a description
 * string plus two bounds, with -1 meaning open-ended. Source rows only save the row's label.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.utils.CharCheckUtil;
import com.rennoria.huracan.utils.StringUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseConditionAty extends BaseActivity{
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private int chooseType;
    private MyRecyclerAdapter myAdapter;
    private List<String> chooseList;
    /**
     * The order of each array must match the position checks in OnItemClickListener, because row n
     * of the list shows element n-1; reordering labels without changing those checks saves the
     * wrong bounds.
     */
    private String[] priceStr = {"3万以下", "3-5万", "5-10万", "10-15万", "15-20万", "20-30万", "30-50万", "50万以上"};
    private String[] ageStr = {"1年以内", "2年以内", "3年以内", "5年以内", "8年以内", "10年以内", "10年以上"};
    private String[] sourceStr = {"全网车源", "车商车源", "优质车源", "认证车源"};
    /**
     * Text of each range field captured just before an edit, so an edit that fails the check can
     * be put back.
     */
    private String startNum, endNum;


    public ChooseConditionAty() {
        super(R.layout.activity_choose_price);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }

    @Override
    protected void initContent() {
        // 1 selects source, 2 price and 3 age; any other value, including the default 0, keeps the
        // empty list and leaves the title unchanged, so only the header row is shown.
        chooseType = getIntent().getIntExtra("chooseType",0);
        chooseList = new ArrayList<>();
        if(chooseType == 1){
            centerText.setText("车源");
            chooseList = Arrays.asList(sourceStr);
        }else if(chooseType == 2){
            centerText.setText("价格");
            chooseList = Arrays.asList(priceStr);
        }else if(chooseType == 3){
            centerText.setText("车龄");
            chooseList = Arrays.asList(ageStr);
        }
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyRecyclerAdapter();
        // initData must run before appendData so the header item sits at position 0 and option
        // rows start at 1; false means no footer item is added after the options.
        myAdapter.initData(false);
        myAdapter.appendData(chooseList);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initLogic() {

    }

    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Distinct view-type ids stored in each MyItemInfo and returned by getItemViewType.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        private ArrayList<MyItemInfo> itemInfos;
        /**
         * needFooter asks appendData to add a trailing footer item; hasFooter records that the
         * last item is currently that footer, so the next appendData or appendEmptyView removes it
         * before adding new items.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        public MyRecyclerAdapter() {
            itemInfos = new ArrayList<>();
        }

        public void initData(boolean needFooter){
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            // Removal is notified before the header is added; adding the header sends no
            // notification of its own.
            notifyItemRangeRemoved(0, oldCount);

            itemInfos.add(new MyItemInfo(TYPE_HEADER,null));
        }

        public void appendData(List<String> itemInfoVOs){
            int oldCount = itemInfos.size();

            // The footer is taken off first so new rows land before it; it is then added again at
            // the end.
            if(hasFooter){
                itemInfos.remove(oldCount-1);
                notifyItemRemoved(oldCount-1);
                oldCount--;
            }

            int size = itemInfoVOs.size();
            for(int i=0;i<size;i++){
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            // Example: with only the header present oldCount is 1, and appending the four source
            // labels notifies an insert of 4 items starting at position 1.
            notifyItemRangeInserted(oldCount, size);

            if(needFooter){
                itemInfos.add(new MyItemInfo(TYPE_FOOTER,null));
                notifyItemInserted(itemInfos.size()-1);
                hasFooter = true;
            }
        }

        public void removeFooter(){
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount-1);
            notifyItemRemoved(oldCount-1);
        }

        /**
         * Puts a single empty-type item at the end, in place of the trailing footer if there is
         * one.
         */
        public void appendEmptyView(){
            int oldCount = itemInfos.size();

            if(hasFooter){
                itemInfos.remove(oldCount-1);
                notifyItemRemoved(oldCount-1);
                oldCount--;
            }

            itemInfos.add(new MyItemInfo(TYPE_EMPTY,null));
            notifyItemRangeInserted(oldCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view;
            // Only the header and normal types are inflated here.
            switch (viewType){
                case TYPE_HEADER:
                    view = layoutInflater.inflate(R.layout.layout_choose_price_header, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case TYPE_NORMAL:
                    view = layoutInflater.inflate(R.layout.layout_model_item, parent, false);
                    viewHolder = new NormalViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's own view type, which was set from the item's type when
            // the holder was created.
            switch (holder.getItemViewType()){
                case TYPE_HEADER:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
                    headerViewHolder.setContent();
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder)holder;
                    // The adapter position is passed along so the click handler can map the row to
                    // its bounds.
                    normalViewHolder.setContent(itemInfos.get(position).itemInVO,position);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * One list entry: its view type and, for normal rows, the label shown; header, footer and
         * empty entries carry null.
         */
        public class MyItemInfo{
            int type;
            String itemInVO;
            public MyItemInfo(int type, String itemInVO){
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView modelName;
            private String itemInfoVO;
            /**
             * Position at the last bind, equal to the label's array index plus one because of the
             * header.
             */
            private int position;

            public NormalViewHolder(View itemView) {
                super(itemView);
                modelName = (TextView) itemView.findViewById(R.id.text_model);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            public void setContent(String itemInfoVO, int position) {
                this.itemInfoVO = itemInfoVO;
                this.position = position;
                // A null label leaves the text from any earlier bind in place.
                if(itemInfoVO != null){
                    modelName.setText(itemInfoVO);
                }
            }

            private class OnItemClickListener implements View.OnClickListener{

                @Override
                public void onClick(View v) {
                    // The tapped label is saved for every type; for source this is the only value
                    // saved.
                    SharedPreferencesUtil.saveData(mContext,"chooseCondition",itemInfoVO);
                    // Example: position 1 is "3万以下" and maps to (-1, 30000), an open lower bound;
                    // position 8 "50万以上" maps to (500000, -1). Prices are passed in yuan, with 1万
                    // being 10000.
                    if(chooseType == 2){
                        if(position == 1){
                            choosePrice(-1,30000);
                        }else if(position == 2){
                            choosePrice(30000,50000);
                        }else if(position == 3){
                            choosePrice(50000,100000);
                        }else if(position == 4){
                            choosePrice(100000,150000);
                        }else if(position == 5){
                            choosePrice(150000,200000);
                        }else if(position == 6){
                            choosePrice(200000,300000);
                        }else if(position == 7){
                            choosePrice(300000,500000);
                        }else if(position == 8){
                            choosePrice(500000,-1);
                        }
                    }else if(chooseType == 3){
                        // Each age option except the last is an upper bound only, e.g. position 4
                        // "5年以内" becomes (-1, 5); position 7 "10年以上" becomes (10, -1).
                        if(position == 1){
                            chooseAge(-1,1);
                        }else if(position == 2){
                            chooseAge(-1,2);
                        }else if(position == 3){
                            chooseAge(-1,3);
                        }else if(position == 4){
                            chooseAge(-1,5);
                        }else if(position == 5){
                            chooseAge(-1,8);
                        }else if(position == 6){
                            chooseAge(-1,10);
                        }else if(position == 7){
                            chooseAge(10,-1);
                        }
                    }
                    // Needed for the source type, which calls neither choosePrice nor chooseAge.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }

        private class HeaderViewHolder extends RecyclerView.ViewHolder {
            private EditText editStart, editEnd;
            private TextView btnYes,unit;
            /**
             * Set on the first bind so a rebound header does not add a second pair of TextWatchers
             * to the same fields.
             */
            private boolean watchersAdded;

            public HeaderViewHolder(View view) {
                super(view);
                editStart = (EditText) view.findViewById(R.id.edit_start);
                editEnd = (EditText) view.findViewById(R.id.edit_end);
                unit = (TextView) view.findViewById(R.id.unit);
                btnYes = (TextView) view.findViewById(R.id.text_yes);
            }

            /**
             * The unit label follows chooseType: 万元 for price, 年 for age; for other types it keeps
             * its layout text.
             */
            public void setContent() {
                if(chooseType == 2){
                    unit.setText("万元");
                }else if(chooseType == 3){
                    unit.setText("年");
                }
                if(watchersAdded){
                    return;
                }
                watchersAdded = true;
                editStart.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Captures the text before the change so onTextChanged can restore it.
                        startNum = editStart.getText().toString().trim();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Non-empty text that fails the check for the current type is replaced by
                        // the captured earlier text, and the cursor is moved to its end. Empty
                        // text is accepted, and other types are not checked. The setText call
                        // fires this watcher again with the restored text.
                        if(!TextUtils.isEmpty(s.toString().trim())){
                            if(chooseType == 2){
                                if(!CharCheckUtil.isDecimalNumbers(s.toString().trim())){
                                    editStart.setText(startNum);
                                    editStart.setSelection(editStart.getText().length());
                                }
                            }else if(chooseType == 3){
                                if(!CharCheckUtil.isTwoNumber(s.toString().trim())){
                                    editStart.setText(startNum);
                                    editStart.setSelection(editStart.getText().length());
                                }
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Same revert-on-rejection logic as the start field, using endNum.
                editEnd.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        endNum = editEnd.getText().toString().trim();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if(!TextUtils.isEmpty(s.toString().trim())){
                            if(chooseType == 2){
                                if(!CharCheckUtil.isDecimalNumbers(s.toString().trim())){
                                    editEnd.setText(endNum);
                                    editEnd.setSelection(editEnd.getText().length());
                                }
                            }else if(chooseType == 3){
                                if(!CharCheckUtil.isTwoNumber(s.toString().trim())){
                                    editEnd.setText(endNum);
                                    editEnd.setSelection(editEnd.getText().length());
                                }
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty field becomes -1, the open-ended marker that choosePrice and
                        // chooseAge understand.
                        double startContent;
                        if(TextUtils.isEmpty(editStart.getText().toString().trim())){
                            startContent = -1;
                        }else{
                            startContent = Double.valueOf(editStart.getText().toString().trim());
                        }
                        double endContent;
                        if(TextUtils.isEmpty(editEnd.getText().toString().trim())){
                            endContent= -1;
                        }else{
                            endContent = Double.valueOf(editEnd.getText().toString().trim());
                        }
                        if(chooseType == 2){
                            int tempStart,tempEnd;
                            // When both bounds are given they are swapped if reversed, so the
                            // saved start never exceeds the end; e.g. start 5 and end 3 in price
                            // mode give 30000 and 50000.
                            if(startContent >= 0 && endContent >= 0){
                                if(startContent > endContent){
                                    // Input is in units of 万. For example, 3.5 becomes 35000, and
                                    // the product is rounded to a whole number.
                                    tempStart = (int)Math.round(endContent * 10000);
                                    tempEnd = (int)Math.round(startContent * 10000);
                                }else{
                                    tempStart = (int)Math.round(startContent * 10000);
                                    tempEnd = (int)Math.round(endContent * 10000);
                                }
                            }else{
                                // With one field empty only the other bound is converted; with
                                // both empty both stay -1, and choosePrice then saves nothing and
                                // leaves the screen open.
                                tempStart = startContent >= 0 ? (int)Math.round(startContent * 10000) : -1;
                                tempEnd = endContent >= 0 ? (int)Math.round(endContent * 10000) : -1;
                            }
                            choosePrice(tempStart, tempEnd);
                        }else if (chooseType == 3){
                            int tempStart,tempEnd;
                            // Ages are cut to whole years by the int cast, so a value such as 2.9
                            // would become 2; the swap and -1 rules are the same as for price.
                            if(startContent >= 0 && endContent >= 0){
                                if(startContent > endContent){
                                    tempStart = (int)endContent;
                                    tempEnd = (int)startContent;
                                }else{
                                    tempStart = (int)startContent;
                                    tempEnd = (int)endContent;
                                }
                            }else{
                                tempStart = startContent >= 0 ? (int)startContent : -1;
                                tempEnd = endContent >= 0 ? (int)endContent : -1;
                            }
                            chooseAge(tempStart, tempEnd);
                        }
                    }
                });
            }
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder{

            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Takes years, with -1 as an open bound, and does nothing unless at least one bound is set.
     * The equal case is tested first, so (3, 3) reads "3年"; (-1, 5) gives "5年以内", (10, -1) "10年以上"
     * and (2, 5) "2-5年". Both bounds are then saved as given, -1 included, under startAgeSub and
     * endAgeSub.
     */
    private void chooseAge(int tempStart, int tempEnd) {
        if(tempStart >= 0 || tempEnd >= 0){
            if(tempStart == tempEnd){
                SharedPreferencesUtil.saveData(mContext,"ageDescSub",tempStart+"年");
            }else if(tempStart < 0){
                SharedPreferencesUtil.saveData(mContext, "ageDescSub", tempEnd + "年以内");
            }else if(tempEnd < 0){
                SharedPreferencesUtil.saveData(mContext,"ageDescSub", tempStart + "年以上");
            }else{
                SharedPreferencesUtil.saveData(mContext, "ageDescSub", tempStart + "-" + tempEnd + "年");
            }
            SharedPreferencesUtil.saveData(mContext,"startAgeSub",tempStart);
            SharedPreferencesUtil.saveData(mContext,"endAgeSub",tempEnd);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Same branching as chooseAge, but the bounds are in yuan and shown in 万. Each shown bound is
     * divided by 10000.0 and formatted to two decimals before StringUtils.subZeroAndDot and the
     * unit suffix are applied; e.g. 35000 becomes "3.50" before that step. startPriceSub and
     * endPriceSub keep the raw yuan values.
     */
    private void choosePrice(int tempStart, int tempEnd) {
        if(tempStart >= 0 || tempEnd >= 0){
            if(tempStart == tempEnd){
                SharedPreferencesUtil.saveData(mContext,"priceDescSub",StringUtils.subZeroAndDot(format2Number(tempEnd/10000.0))+"万");
            }else if(tempStart < 0){
                SharedPreferencesUtil.saveData(mContext, "priceDescSub", StringUtils.subZeroAndDot(format2Number(tempEnd / 10000.0)) + "万以下");
            }else if(tempEnd < 0){
                SharedPreferencesUtil.saveData(mContext,"priceDescSub", StringUtils.subZeroAndDot(format2Number(tempStart / 10000.0)) + "万以上");
            }else{
                SharedPreferencesUtil.saveData(mContext, "priceDescSub", StringUtils.subZeroAndDot(format2Number(tempStart / 10000.0)) + "-" + StringUtils.subZeroAndDot(format2Number(tempEnd / 10000.0)) + "万");
            }
            SharedPreferencesUtil.saveData(mContext,"startPriceSub",tempStart);
            SharedPreferencesUtil.saveData(mContext,"endPriceSub",tempEnd);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * "%.2f" rounds to two decimals in the default locale, so 3.5 gives "3.50". The argument must
     * be a type %f accepts, such as a boxed double, or String.format throws
     * IllegalFormatConversionException.
     */
    public static String format2Number(Object obj){
        return String.format("%.2f",obj);
    }

}
