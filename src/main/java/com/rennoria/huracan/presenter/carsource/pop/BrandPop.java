/*
 * Shows a full-screen brand picker popup. It fetches brands grouped by key from the server once
 * and flattens them into one list in sorted key order. MyRecyclerAdapter then lays that list out
 * as a fixed subhead, a header grid of fifteen preset images, and a subhead for each tag followed
 * by its brands. A tap on a preset image or a brand row reports a brand id and name through
 * BrandPopItemClickListener and makes containerLayout visible; setGone hides it again. Keys from
 * assortView scroll the list through the adapter's map from tag to subhead position, so they do
 * nothing until setContent has succeeded.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.rennoria.huracan.data.bean.BrandItemGsonBean;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.BrandView;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.utils.MyPinyinControler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class BrandPop extends PopupWindow {

    /**
     * Screen height in pixels, read once in the constructor from the default display.
     */
    protected int screenHeight;
    private LayoutInflater inflater;
    private Context context;
    private LinearLayoutManager layoutManager;
    HashMap<String, List<BrandCategory>> map;

    private ViewHolder viewHolder;
    private View contentView;
    private MyPinyinControler.LanguageComparator_CN cnSort;
    private MyRecyclerAdapter recyclerAdapter;
    /**
     * Receives brand picks and the btn_unlimited tap. It is called without a null check, so it
     * must be set before the user can tap.
     */
    public BrandPopItemClickListener listener;
    public AllBrandClickListener allBrandClickListener;
    /**
     * The flattened brands in sorted key order. It stays empty until the first successful fetch,
     * and its size decides whether setContent fetches at all.
     */
    private ArrayList<BrandCategory> brandCategoryList;

    /**
     * Casts each element to String, so a non-String element throws ClassCastException. A null
     * array gives an empty list, not null.
     */
    public static List<String> toList(Object[] a) {
        ArrayList<String> list = new ArrayList<>();
        if (a != null) {
            for (int i = 0; i < a.length; i++) {
                String str = (String) a[i];
                list.add(str);
            }
        }
        return list;
    }

    /**
     * The layout is inflated and bound to viewHolder before any listener is attached, because
     * every listener is set on a viewHolder field. No data is loaded here; the list stays empty
     * until setContent's asynchronous request returns.
     */
    public BrandPop(Context context) {
        super(context);
        this.context = context;
        cnSort = new MyPinyinControler.LanguageComparator_CN();
        brandCategoryList = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_carsource_brand, null);
        viewHolder = new ViewHolder(contentView);
        setFocusable(false);
        setContentView(contentView);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.PopupWindowAnim);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_80));

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // The divider size is twice eight_dip; for example, if eight_dip resolves to 8dp, the
        // divider is 16dp.
        viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray, context.getResources().getDimension(R.dimen.eight_dip) * 2f));

        // The close view only dismisses the popup. brandCategoryList and the adapter are kept, so
        // showing this same popup again reuses the loaded list.
        viewHolder.receiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        viewHolder.btnUnlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUnLimitedBrand();
            }
        });

        // Key touches are ignored until setContent has built recyclerAdapter; see
        // MyOnTouchAssortListener.
        viewHolder.assortView.setOnTouchingLetterChangedListener(new MyOnTouchAssortListener());

        // allBrandClickListener is optional, so a tap with none set does nothing.
        viewHolder.brandAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allBrandClickListener != null) {
                    allBrandClickListener.onItemClick();
                }
            }
        });
    }

    public void setOnBrandPopItemClickListener(BrandPopItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void setOnAllBrandClickListener(AllBrandClickListener allBrandClickListener) {
        this.allBrandClickListener = allBrandClickListener;
    }

    /**
     * Fetches only while brandCategoryList is empty. After one successful load, later calls do
     * nothing, while an error or an empty response leaves the list empty and the next call tries
     * again. The request is asynchronous, so the rows appear after this method has returned.
     */
    public void setContent() {
        if (brandCategoryList.size() == 0) {
            JSONObject param = new JSONObject();
            OkHttpUtils.postAsync(HTTP_REQUEST.BRAND_FIRST_LETTER.getApiName(), "2",
                    HTTP_REQUEST.BRAND_FIRST_LETTER.getApiMethod(), param, new ModelCallBack<BrandItemGsonBean>() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onSuccess(BrandItemGsonBean entity) {
                            // entity.data must be non-null, and so must each list in it, because
                            // addAll throws on a null collection.
                            Map<String, List<BrandCategory>> map = entity.data;

                            List<String> keys = new ArrayList<>(map.keySet());
                            Object[] keyArray = keys.toArray();
                            // Keys are sorted in natural String order; for example, keys
                            // {"B","A","C"} add A's brands, then B's, then C's.
                            Arrays.sort(keyArray);
                            List<String> sortedKeys = toList(keyArray);
                            LogUtil.d("-------车品牌-----" + sortedKeys);
                            // Cleared before filling so that a repeated success cannot duplicate
                            // entries.
                            brandCategoryList.clear();
                            for (int i = 0; i < sortedKeys.size(); i++) {
                                brandCategoryList.addAll(map.get(sortedKeys.get(i)));
                            }

                            // Each success builds a new adapter, so its tag map and offset start
                            // fresh. initData(false) means no footer row is added.
                            recyclerAdapter = new MyRecyclerAdapter();
                            viewHolder.recyclerView.setAdapter(recyclerAdapter);
                            recyclerAdapter.initData(false);
                            recyclerAdapter.appendData(brandCategoryList);
                        }

                        @Override
                        public void onFailure() {
                            Toast.makeText(context, "failure", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Hides the container that brand taps make visible.
     */
    public void setGone() {
        viewHolder.containerLayout.setVisibility(View.GONE);
    }

    /**
     * Holds the popup's views, filled by ButterKnife.bind in the constructor; each field type must
     * match the view the layout inflates for that id.
     */
    static class ViewHolder {
        @Bind(R.id.recycler_buycar_brand)
        RecyclerView recyclerView;
        @Bind(R.id.iv_close)
        TextView receiveLayout;
        @Bind(R.id.layout_buycar_brand_container)
        RelativeLayout containerLayout;
        @Bind(R.id.layout_buycar_brand_all)
        RelativeLayout brandAll;
        @Bind(R.id.ast_brand)
        BrandView assortView;
        @Bind(R.id.layout_buycar_brand_vessel)
        FrameLayout vesselLayout;
        @Bind(R.id.btn_unlimited)
        TextView btnUnlimited;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onItemClick gets a brand id and display name, and onUnLimitedBrand is fired by
     * btn_unlimited.
     */
    public interface BrandPopItemClickListener {
        public void onItemClick(int id, String value);

        public void onUnLimitedBrand();
    }

    public interface AllBrandClickListener {
        public void onItemClick();
    }


    class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * getItemViewType returns the stored MyItemInfo type directly, so these values are the
         * view types RecyclerView passes back to onCreateViewHolder and sees on the holders.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_SUBHEAD = 0x2001;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter asks appendData to add a footer row. hasFooter records that the last row is a
         * footer, so the next appendData or appendEmptyView removes it first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        /**
         * Added to stored positions in indexOfKey; appendData resets it to 0, and removeHeader
         * lowers it by one when it drops a leading header.
         */
        private int offset = 0;

        private ArrayList<MyItemInfo> itemInfos;
        /**
         * Maps a group key to the position of its subhead row; indexOfKey reads it to turn a
         * touched key into a scroll target.
         */
        private HashMap<String, Integer> hashMap;

        public MyRecyclerAdapter() {
            itemInfos = new ArrayList<>();
            hashMap = new HashMap<>();
        }

        /**
         * Empties the rows and the map and reports all old rows as removed, so the next appendData
         * starts at position 0.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            hashMap.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Builds rows in this order: the fixed subhead at 0, the header grid at 1, then for each
         * run of equal tags a subhead followed by its brands. For example, brands A1, A2 and B1
         * give 2 subhead A, 3 A1, 4 A2, 5 subhead B and 6 B1, with map A→2 and B→5. If a tag comes
         * back after a different one, a second subhead is added and the map keeps the later
         * position.
         */
        public void appendData(ArrayList<BrandCategory> brandCategories) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount -= 1;
            }
            offset = 0;
            int len = brandCategories.size();
            String preTag = null;


            // This subhead and the header grid are added on every call, so calling appendData
            // twice without initData repeats them.
            itemInfos.add(new MyItemInfo(TYPE_SUBHEAD, null, "热门品牌"));
            hashMap.put("热", 0);
            itemInfos.add(new MyItemInfo(TYPE_HEADER, null, null));
            for (int i = 0; i < len; i++) {
                BrandCategory brandCategory = brandCategories.get(i);
                String tag = MyPinyinControler.getFirstChar(brandCategory.getBrandCategoryName());
                // brands starting with 长 are sorted under "C"
                if (brandCategory.getBrandCategoryName().startsWith("长"))
                    tag = "C";
                // Only a change from the previous tag starts a new subhead; right after the add,
                // its position is size - 1.
                if (preTag == null || !preTag.equals(tag)) {
                    itemInfos.add(new MyItemInfo(TYPE_SUBHEAD, null, tag));
                    hashMap.put(tag, itemInfos.size() - 1);
                }
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, brandCategory, tag));
                preTag = tag;
            }
            // Counted from oldCount, which already leaves out a removed footer, so the range
            // covers exactly the newly added rows.
            notifyItemRangeInserted(oldCount, itemInfos.size() - oldCount);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Returns the key's subhead position plus offset, or -1 for an unknown key; for example,
         * key B stored at 5 with offset 0 gives 5.
         */
        public int indexOfKey(String key) {
            return hashMap.get(key) == null ? -1 : hashMap.get(key) + offset;

        }

        /**
         * Removes whatever row is last without checking its type or changing hasFooter, so the
         * list must not be empty.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Drops row 0 only when it is a header, and lowers offset so that indexOfKey results shift
         * down one to match.
         */
        public void removeHeader() {
            if (itemInfos.size() > 0) {
                if (itemInfos.get(0).type == TYPE_HEADER) {
                    itemInfos.remove(0);
                    notifyItemRemoved(0);
                    offset -= 1;
                }
            }
        }

        /**
         * Replaces any footer with a single empty row at the end.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount -= 1;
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
            RecyclerView.ViewHolder recyclerViewHolder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    view = layoutInflater.inflate(R.layout.layout_item_head_brand, parent, false);
                    recyclerViewHolder = new HeadViewHolder(view);
                    break;
                case TYPE_SUBHEAD:
                    view = layoutInflater.inflate(R.layout.item_pinned_head, parent, false);
                    recyclerViewHolder = new MySubHeadHoder(view);
                    break;
                case TYPE_NORMAL:
                    view = layoutInflater.inflate(R.layout.layout_item_brand, parent, false);
                    recyclerViewHolder = new NormalViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }
            return recyclerViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = ((NormalViewHolder) viewHolder);
                    normalViewHolder.setContent(itemInfos.get(i).brandCategory);
                    break;
                case TYPE_SUBHEAD:
                    MySubHeadHoder myHeaderViewHolder = ((MySubHeadHoder) viewHolder);
                    myHeaderViewHolder.setContent(itemInfos.get(i).tag);
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }
        }


        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        class MyItemInfo {
            int type;
            BrandCategory brandCategory;
            String tag;

            public MyItemInfo(int type, BrandCategory brandCategory, String tag) {
                this.type = type;
                this.brandCategory = brandCategory;
                this.tag = tag;
            }
        }

        class NormalViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public ImageView mIvIcon;
            public RelativeLayout container;
            /**
             * The last brand bound to this holder. The click listener reads it at tap time, so a
             * recycled holder reports the row it currently shows.
             */
            private BrandCategory brandCategory;

            public NormalViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.text_item_brand_title);
                mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                container = (RelativeLayout) itemView.findViewById(R.id.layout_brand_container);
                // One listener is created per holder; binding only swaps brandCategory.
                container.setOnClickListener(new OnItemClickListener());
            }

            public void setContent(BrandCategory brandCategory) {
                this.brandCategory = brandCategory;
                name.setText(brandCategory.getBrandCategoryName());
                LogUtil.d(brandCategory.getBrandCategoryName() + "  --->  " + brandCategory.getBrandCategoryId());

            }

            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // Reports the pick to listener, then shows containerLayout, which setGone
                    // hides again.
                    listener.onItemClick(brandCategory.getBrandCategoryId(), brandCategory.getBrandCategoryName());
                    viewHolder.containerLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        private class MySubHeadHoder extends RecyclerView.ViewHolder {
            public TextView title;

            public MySubHeadHoder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.pinnealphaText);
            }

            public void setContent(String hint) {
                title.setText(hint);
            }
        }

        class HeadViewHolder extends RecyclerView.ViewHolder {

            HeadViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Bound to all fifteen header images. The container is shown first, then the tapped
             * view's id picks a fixed brand id and name for the listener. A new image needs its id
             * both in this list and as a case below.
             */
            @OnClick({R.id.iv_baoma, R.id.iv_dazhong, R.id.iv_bentian, R.id.iv_aodi, R.id.iv_benchi, R.id.iv_baoshijie, R.id.iv_bieke
                    , R.id.iv_fengtian, R.id.iv_fute, R.id.iv_leikesasi, R.id.iv_luhu, R.id.iv_mazida, R.id.iv_xuefulan, R.id.iv_xiandai, R.id.iv_richan})
            public void onClick(View view) {
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
                switch (view.getId()) {
                    case R.id.iv_baoma:
                        listener.onItemClick(15, "宝马");
                        break;
                    case R.id.iv_dazhong:
                        listener.onItemClick(1, "大众");
                        break;
                    case R.id.iv_bentian:
                        listener.onItemClick(14, "本田");
                        break;
                    case R.id.iv_aodi:
                        listener.onItemClick(33, "奥迪");
                        break;
                    case R.id.iv_benchi:
                        listener.onItemClick(36, "奔驰");
                        break;
                    case R.id.iv_baoshijie:
                        listener.onItemClick(40, "保时捷");
                        break;
                    case R.id.iv_bieke:
                        listener.onItemClick(38, "别克");
                        break;
                    case R.id.iv_fengtian:
                        listener.onItemClick(3, "丰田");
                        break;
                    case R.id.iv_fute:
                        listener.onItemClick(8, "福特");
                        break;
                    case R.id.iv_leikesasi:
                        listener.onItemClick(52, "雷克萨斯");
                        break;
                    case R.id.iv_luhu:
                        listener.onItemClick(49, "路虎");
                        break;
                    case R.id.iv_mazida:
                        listener.onItemClick(58, "马自达");
                        break;
                    case R.id.iv_xuefulan:
                        listener.onItemClick(71, "雪佛兰");
                        break;
                    case R.id.iv_xiandai:
                        listener.onItemClick(12, "现代");
                        break;
                    case R.id.iv_richan:
                        listener.onItemClick(63, "日产");
                        break;
                }
            }
        }
    }


    /**
     * Links assortView's touch callbacks to the list: a touched key scrolls to its subhead and is
     * passed to an AssortPop.
     */
    private class MyOnTouchAssortListener implements BrandView.OnTouchingLetterChangedListener {
        private AssortPop assortPopwin;

        MyOnTouchAssortListener() {
            // One AssortPop per listener, created with the popup and reused for every touch.
            assortPopwin = new AssortPop(context);
        }

        @Override
        public void onTouchingLetterChanged(String s) {
            // Ignored until setContent's first success has built the adapter.
            if (recyclerAdapter != null) {
                int index = recyclerAdapter.indexOfKey(s);
                // An unknown key leaves the scroll position unchanged, and an offset of 0 puts the
                // subhead at the top edge.
                if (index != -1)
                    layoutManager.scrollToPositionWithOffset(index, 0);
                // The key goes to the AssortPop even when the list has no group for it.
                if (assortPopwin != null)
                    assortPopwin.setText(s);
            }
        }

        @Override
        public void onTouchAssortUP() {
            // On touch up the AssortPop is dismissed, and the list stays where the last key
            // scrolled it.
            if (assortPopwin != null)
                assortPopwin.dismiss();
        }
    }
}
