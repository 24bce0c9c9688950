/*
 * Brand picker screen: it loads all brands from the server and lists them under first-letter
 * subheaders, with a fixed grid of popular brand icons on top. The user's choice goes back to the
 * caller through shared preferences and RESULT_OK. initContent sets up the list and the letter bar
 * and starts getBrand; the async response builds MyRecyclerAdapter, whose position map lets the
 * letter bar jump to a group. Tapping a brand in the list or the icon grid goes through
 * onItemClick to a detail popup. Choosing in that popup, or pressing the unlimited button, writes
 * the keys "brandDescSub" and "seriesSub" and finishes the screen.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.BrandItemGsonBean;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carsource.pop.AssortPop;
import com.rennoria.huracan.presenter.carsource.pop.BrandDetaislPop;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.BrandView;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.MyPinyinControler;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 选择品牌
 */
public class ChooseBrandSubAty extends BaseActivity {

    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.recycler_buycar_brand)
    RecyclerView recyclerView;
    @Bind(R.id.layout_buycar_brand_container)
    RelativeLayout containerLayout;  //点击品牌图标后出现的弹窗
    @Bind(R.id.ast_brand)
    BrandView assortView;
    @Bind(R.id.btn_unlimited)
    TextView btnUnlimited;//用来设置恢复不限品牌状态

    @Bind(R.id.layout_capital_toolbar)
    LinearLayout layoutToolbar;
    /**
     * Replaced on every brand tap, so only the most recent popup is referenced.
     */
    private BrandDetaislPop brandDetaislPop;
    /**
     * Flattened, key-sorted brands filled by getBrand, which appends to the list and never clears
     * it.
     */
    private ArrayList<BrandCategory> brandCategoryList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Null until the brand request succeeds; the letter listener checks for that before scrolling.
     */
    private MyRecyclerAdapter recyclerAdapter;

    public ChooseBrandSubAty() {
        super(R.layout.activity_choose_brand_sub);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        centerText.setText("请选择品牌");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }

    @Override
    protected void initContent() {
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The divider uses twice the eight_dip dimension, a pixel value returned by getDimension.
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL_LIST,
                R.drawable.devide_line_gray, 2 * mContext.getResources().getDimension(R.dimen.eight_dip)));
        //点击不限重新定义所有刷选项
        btnUnlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving "不限品牌" with series -1 tells the caller that no brand filter applies.
                // onItemClick writes the same two keys when a real brand is chosen.
                SharedPreferencesUtil.saveData(mContext, "brandDescSub", "不限品牌");
                SharedPreferencesUtil.saveData(mContext, "seriesSub", -1);
                // RESULT_OK only signals that the preferences changed; no data is put in the
                // result.
                setResult(RESULT_OK);
                finish();
            }
        });
        // The request is asynchronous, so the adapter does not exist yet when the letter listener
        // is installed on the next line.
        getBrand();
        assortView.setOnTouchingLetterChangedListener(new MyOnTouchAssortListener());
    }

    private void getBrand() {
        JSONObject jsonObject = new JSONObject();
        // Posts an empty JSON body. Both failure callbacks only show a toast and leave the list
        // empty.
        OkHttpUtils.postAsync(HTTP_REQUEST.BRAND_FIRST_LETTER.getApiName(), "2", HTTP_REQUEST.BRAND_FIRST_LETTER.getApiMethod(), jsonObject, new ModelCallBack<BrandItemGsonBean>() {
            @Override
            public void onError(Call call, Exception e) {
                showToast("品牌加载失败，请检查网络", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BrandItemGsonBean brandItemGsonBean) {

                // The response maps a group key to its brands. HashMap iteration order is
                // undefined, so the keys are sorted before flattening.
                Map<String, List<BrandCategory>> hashMap = brandItemGsonBean.data;

                List<String> stringList = new ArrayList<>(hashMap.keySet());

                Object[] strs = stringList.toArray();

                // Sorts the keys by natural String order; for example, keys B, A, C become A, B,
                // C, so brands appear group by group.
                Arrays.sort(strs);

                //排序
                List<String> sortList = toList(strs);
                LogUtil.d("-------车品牌-----" + sortList);
                for (int i = 0; i < sortList.size(); i++) {
                    // Appends each group's brands in sorted key order.
                    brandCategoryList.addAll(hashMap.get(sortList.get(i)));
                }

                recyclerAdapter = new MyRecyclerAdapter();
                // The field may already be null when the response arrives, so the adapter is
                // attached only if the view is still set; the adapter is filled either way.
                if (recyclerView != null) {
                    recyclerView.setAdapter(recyclerAdapter);
                }
                // initData(false) clears any rows and turns off the footer before appendData
                // builds the sections.
                recyclerAdapter.initData(false);
                recyclerAdapter.appendData(brandCategoryList);
            }

            @Override
            public void onFailure() {
                showToast("品牌加载失败，请检查网络", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Copies an Object array into a String list, casting each element. A null array gives an empty
     * list, and a non-String element throws ClassCastException.
     */
    public static List<String> toList(Object[] array) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                arrayList.add((String) array[i]);
            }
        }
        return arrayList;
    }

    @Override
    protected void initLogic() {

    }

    // RecyclerView内的点击方法
    private void onItemClick(int brandCategoryId, String brandCategoryName) {
        // Opens the series popup for one brand below the toolbar, shifted right by 85dp converted
        // with dip2px. The caller makes containerLayout visible, and dismissing the popup hides it
        // again.
        brandDetaislPop = new BrandDetaislPop(mContext, brandCategoryId, brandCategoryName);
        brandDetaislPop.showAsDropDown(layoutToolbar, DensityUtil.dip2px(mContext, 85), 0);
        brandDetaislPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                containerLayout.setVisibility(View.GONE);
            }
        });
        // A choice in the popup stores the brand text and id under the same keys as the unlimited
        // button, then returns RESULT_OK and closes the screen.
        brandDetaislPop.setOnBrandChangedListener(new BrandDetaislPop.BrandChangedListener() {
            @Override
            public void onChanged(String brandIconText, int brandIconId, String name) {

                SharedPreferencesUtil.saveData(mContext, "brandDescSub", brandIconText);
                SharedPreferencesUtil.saveData(mContext, "seriesSub", brandIconId);
                setResult(RESULT_OK);
                finish();
            }

        });
    }


    // 品牌列表的适配器
    class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Distinct view-type codes: getItemViewType returns a row's code and onCreateViewHolder
         * switches on it.
         */
        private final int TYPE_HEADER = 4096;
        private final int TYPE_NORMAL = 8192;
        private final int TYPE_SUBHEAD = 8193;
        private final int TYPE_FOOTER = 12288;
        private final int TYPE_EMPTY = 16384;

        /**
         * needFooter is the setting passed to initData. hasFooter records whether a footer row is
         * currently last, so appendData and appendEmptyView can remove it before adding rows.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        /**
         * Added to every stored position in indexOfKey. appendData resets it to 0 and removeHeader
         * lowers it by one.
         */
        private int offset = 0;//头部个数

        private ArrayList<MyItemInfo> itemInfos;
        /**
         * Maps a section tag to the index of its subheader row in itemInfos.
         */
        private HashMap<String, Integer> hashMap;

        public MyRecyclerAdapter() {
            itemInfos = new ArrayList<>();
            hashMap = new HashMap<>();
        }

        /**
         * Notifies the removal using the count taken before clearing, since the size is zero
         * afterwards.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            hashMap.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        public void appendData(ArrayList<BrandCategory> items) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                --oldCount;
            }
            offset = 0;

            int size = items.size();
            String pre_tag = null;
            // Rows always start with the popular subheader at index 0, mapped under "热", and the
            // icon grid at index 1, so the first letter group starts at index 2.
            itemInfos.add(new MyItemInfo(TYPE_SUBHEAD, null, "热门品牌"));//热门品牌
            hashMap.put("热", 0);

            itemInfos.add(new MyItemInfo(TYPE_HEADER, null, null));//热门的icon

            for (int i = 0; i < size; i++) {
                BrandCategory brandCategory = items.get(i);
                // The tag is the first character from getFirstChar, except that names starting
                // with 长 are forced into the C group.
                String tag = MyPinyinControler.getFirstChar(brandCategory.getBrandCategoryName());
                if(brandCategory.getBrandCategoryName().startsWith("长")){
                    tag = "C";
                }
                // A subheader is added whenever the tag differs from the previous brand's.
                // Example: brands A1, A2, B1 give rows 2 A-header, 3 A1, 4 A2, 5 B-header, 6 B1,
                // and the map holds A=2 and B=5. If a tag reappears later, the map keeps its last
                // subheader.
                if (pre_tag == null || !pre_tag.equals(tag)) {
                    itemInfos.add(new MyItemInfo(TYPE_SUBHEAD, null, tag));
                    hashMap.put(tag, itemInfos.size() - 1);
                }
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, brandCategory, tag));
                pre_tag = tag;
            }
            // Notifies only the rows added after the old count, which was lowered by one if a
            // trailing footer was removed.
            notifyItemRangeInserted(oldCount, itemInfos.size() - oldCount);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }


        //获取选定的首字母下标
        public int indexOfKey(String key) {
            // Returns the subheader position for a tag, shifted by offset, or -1 for a tag with no
            // group; the letter listener then does not scroll.
            return hashMap.get(key) == null ? -1 : hashMap.get(key) + offset;
        }

        /**
         * Removes the last row whatever its type and leaves hasFooter unchanged.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Removes the first row only when it has TYPE_HEADER, then lowers offset by one.
         */
        public void removeHeader() {
            if (itemInfos.size() > 0) {
                if (itemInfos.get(0).type == TYPE_HEADER) {
                    itemInfos.remove(0);
                    notifyItemRemoved(0);
                    --offset;
                }
            }

        }


        /**
         * Like appendData, it drops a trailing footer first so the empty row becomes the last row.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                --oldCount;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the normal, subheader and header types get a holder; any other type returns
            // null.
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_item_brand, parent, false);
                    viewHolder = new NormalViewHolder(view);
                    break;
                case TYPE_SUBHEAD:
                    View view1 = inflater.inflate(R.layout.item_pinned_head, parent, false);
                    viewHolder = new MySubHeadHoder(view1);
                    break;
                case TYPE_HEADER:   //热门品牌图标
                    View headerView = inflater.inflate(R.layout.layout_item_head_brand, parent, false);
                    viewHolder = new HeadViewHolder(headerView);
                    break;
            }
            return viewHolder;
        }

        class HeadViewHolder extends RecyclerView.ViewHolder {

            HeadViewHolder(View itemView) {
                super(itemView);
                // Runs the ButterKnife header binder, which puts one click listener on each of the
                // fifteen icons.
                ButterKnife.bind(this, itemView);
            }

            @OnClick({R.id.iv_baoma, R.id.iv_dazhong,
                    R.id.iv_bentian, R.id.iv_aodi, R.id.iv_benchi,
                    R.id.iv_baoshijie, R.id.iv_bieke,
                    R.id.iv_fengtian, R.id.iv_fute, R.id.iv_leikesasi,
                    R.id.iv_luhu, R.id.iv_mazida, R.id.iv_richan,
                    R.id.iv_xuefulan,R.id.iv_xiandai})
            public void onClick(View view) {
                // The overlay is shown before the popup opens; the popup's dismiss listener hides
                // it again.
                containerLayout.setVisibility(View.VISIBLE);
                // Each icon maps to a fixed brand id and name, the same pair a list row would pass
                // to onItemClick.
                switch (view.getId()) {
                    case R.id.iv_baoma:
                        onItemClick(15, "宝马");
                        break;
                    case R.id.iv_xiandai:
                        onItemClick(12, "现代");
                        break;
                    case R.id.iv_dazhong:
                        onItemClick(1, "大众");
                        break;
                    case R.id.iv_bentian:
                        onItemClick(14, "本田");
                        break;
                    case R.id.iv_aodi:
                        onItemClick(33, "奥迪");
                        break;
                    case R.id.iv_benchi:
                        onItemClick(36, "奔驰");
                        break;
                    case R.id.iv_baoshijie:
                        onItemClick(40, "保时捷");
                        break;
                    case R.id.iv_bieke:
                        onItemClick(38, "别克");
                        break;
                    case R.id.iv_fengtian:
                        onItemClick(3, "丰田");
                        break;
                    case R.id.iv_fute:
                        onItemClick(8, "福特");
                        break;
                    case R.id.iv_leikesasi:
                        onItemClick(52, "雷克萨斯");
                        break;
                    case R.id.iv_luhu:
                        onItemClick(49, "路虎");
                        break;
                    case R.id.iv_mazida:
                        onItemClick(58, "马自达");
                        break;
                    case R.id.iv_richan:
                        onItemClick(63, "日产");
                        break;
                    case R.id.iv_xuefulan:
                        onItemClick(71, "雪佛兰");
                        break;
                    default:
                        break;
                }
            }
        }

        class NormalViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public ImageView mIvIcon;
            public RelativeLayout container;

            public NormalViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.text_item_brand_title);
                mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                container = (RelativeLayout) itemView.findViewById(R.id.layout_brand_container);
                // One listener per holder. It reads brandCategory at click time, so after the
                // holder is recycled and rebound it opens the brand bound last.
                container.setOnClickListener(new OnItemClickListener());

            }

            private BrandCategory brandCategory;

            public void setContent(BrandCategory brandCategory) {
                this.brandCategory = brandCategory;
                name.setText(brandCategory.getBrandCategoryName());
                LogUtil.d(brandCategory.getBrandCategoryName() + "  --->  " + brandCategory.getBrandCategoryId());
            }

            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View view) {
                    onItemClick(brandCategory.getBrandCategoryId(), brandCategory.getBrandCategoryName());
                    containerLayout.setVisibility(View.VISIBLE);
                }
            }

        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder viewHolder = (NormalViewHolder) holder;
                    // Normal rows show the brand stored in the row's MyItemInfo; the header row
                    // has static content and needs no binding.
                    viewHolder.setContent(itemInfos.get(position).brandCategory);
                    break;
                case TYPE_SUBHEAD:
                    MySubHeadHoder headHoder = (MySubHeadHoder) holder;
                    // Subheader rows show their tag, such as a letter or 热门品牌.
                    headHoder.setContent(itemInfos.get(position).tag);
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        //每个item
        class MyItemInfo {
            /**
             * type is one of the TYPE_ codes. brandCategory is set only for normal rows; tag is
             * set for subheader and normal rows.
             */
            int type;
            BrandCategory brandCategory;
            String tag;

            public MyItemInfo(int type, BrandCategory brandCategory, String tag) {
                this.type = type;
                this.brandCategory = brandCategory;
                this.tag = tag;
            }
        }

        private class MySubHeadHoder extends RecyclerView.ViewHolder {
            public TextView title;

            public MySubHeadHoder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.pinnealphaText);
            }

            public void setContent(String letter) {
                title.setText(letter);
            }
        }


    }


    //首字母的点击方法
    private class MyOnTouchAssortListener implements BrandView.OnTouchingLetterChangedListener {

        /**
         * Created once with the listener and reused to show the current letter while the finger
         * moves.
         */
        private AssortPop assortPopwin;

        MyOnTouchAssortListener() {
            assortPopwin = new AssortPop(mContext);
        }

        @Override
        public void onTouchingLetterChanged(String s) {
            // Before the brand request succeeds there is no adapter, so touches neither scroll nor
            // show the letter popup.
            if (recyclerAdapter != null) {
                // 该字母首次出现的位置
                int position = recyclerAdapter.indexOfKey(s);
                // Scrolling with offset 0 puts the group's subheader at the top of the list.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
                if (assortPopwin != null) {
                    assortPopwin.setText(s);
                }
            }
        }

        @Override
        public void onTouchAssortUP() {
            // Lifting the finger hides the letter popup; the list stays where the last letter put
            // it.
            if (assortPopwin != null) {
                assortPopwin.dismiss();
            }
        }

    }


}
