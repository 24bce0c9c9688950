/*
 * Shows a car brand list grouped under sticky first-letter headers, lets a side letter bar jump to
 * each group, and opens ChooseModelAty when a brand is tapped. The fromActivityTag extra picks the
 * path: 1 fetches BrandCategory items into BrandHeaderAdapter, and 2 fetches BrandVO items into
 * BrandHeaderAdapter1. Each successful response map is flattened in sorted key order, given to the
 * adapter, and indexed by initData or initData1 into alphaIndexer, which the letter listener
 * reads. Long downward jumps set move so that the scroll listener can finish aligning the row. A
 * RESULT_OK from the model chooser is passed back and this screen closes.
 */
package com.rennoria.huracan.presenter.choose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.adapter.BrandAdapter;
import com.rennoria.huracan.adapter.BrandAdapter1;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.BrandGsonBean;
import com.rennoria.huracan.data.bean.BrandItemGsonBean;
import com.rennoria.huracan.data.entity.AddressInfo;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.data.entity.BrandVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.AssortView;
import com.rennoria.huracan.view.RecyclerItemClickListener;
import com.rennoria.utils.MyPinyinControler;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Handles clicks for the back button only; list taps and letter touches use their own listeners.
 */
public class ChooseBrandAty extends BaseActivity implements View.OnClickListener {

    /** 左上角返回 */
    @Bind(R.id.user_back)
    TextView userBack;
    /** 标题 */
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    /** 列表 */
    @Bind(R.id.provinceRecyclerView)
    RecyclerView recyclerView;
    /** 字母快速查找 */
    @Bind(R.id.provinceLetterView)
    AssortView letterListView;
    /** 选中字母的提示 */
    @Bind(R.id.selectIndexTxt)
    TextView selectText;
    /**
     * Kept as a field because moveToPosition and the scroll listeners ask it for the first and
     * last visible rows.
     */
    private LinearLayoutManager linearLayout;
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    private ArrayList<String> alphaList; // 存放存在的汉语拼音首字母
    private OverlayThread overlayThread; // 隐藏首字母提示
    /**
     * Used only to post and cancel overlayThread; its dispatchMessage adds nothing to plain
     * Handler behaviour.
     */
    private MyHandler myHandler;
    /**
     * Written by the letter listener and read by the scroll listener when move is set, to find the
     * row that still has to be aligned.
     */
    private int position;// 根据首字母确定的RecyclerView位置
    /**
     * Set only by moveToPosition for a target below the visible rows; the next onScrolled clears
     * it and makes one alignment scroll.
     */
    private boolean move;// 是否需要平移
    /**
     * Rebuilt on each tag 2 response; tap positions index it directly, so it must hold rows in the
     * same order as brandAdapter1.
     */
    private ArrayList<BrandVO> brandList;
    private BrandHeaderAdapter brandAdapter;
    private BrandHeaderAdapter1 brandAdapter1;
    /**
     * Rebuilt on each tag 1 response; tap positions index it directly, the same way brandList
     * serves the tag 2 list.
     */
    private ArrayList<BrandCategory> brandCategoryList;
    private AddressInfo addressInfo;
    /**
     * Selects which list and request to use, from the fromActivityTag extra.
     */
    private int tag;
    /**
     * Only read in initHead, where it picks the title.
     */
    private int mortgageTag = 1;// 标识
    /**
     * Request code for ChooseModelAty, matched in onActivityResult.
     */
    private static final int GO_TO_MODEL = 1; // 跳转到车型选择

    /**
     * Hands the layout resource to BaseActivity.
     */
    public ChooseBrandAty() {
        super(R.layout.activity_choose_brand);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        // userBack is used here, so it must already be bound when super.onCreate returns.
        initListener();
    }

    private void initListener() {
        userBack.setOnClickListener(this);
    }

    @Override
    protected void initHead() {
        // Both extras default to 1 when absent. initContent and getBrandList branch on tag, so it
        // must be read before they run.
        tag = getIntent().getIntExtra("fromActivityTag", 1);
        mortgageTag = getIntent().getIntExtra("mortgage", 1);
        userBack.setVisibility(View.VISIBLE);
        // Any value other than 2 shows the 车型选择 title.
        if (mortgageTag == 2) {
            centerText.setText("车辆品牌");
        } else {
            centerText.setText("车型选择");
        }
    }

    @Override
    protected void initContent() {
        // The handler, the hide task and the list setup are prepared before getBrandList runs,
        // since its callbacks and the letter listener use them.
        myHandler = new MyHandler();
        overlayThread = new OverlayThread();
        addressInfo = new AddressInfo();
        // The letter popup stays hidden until a letter is touched.
        selectText.setVisibility(View.GONE);
        linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        brandAdapter = new BrandHeaderAdapter();
        brandAdapter1 = new BrandHeaderAdapter1();
        // tag 1 uses the BrandCategory adapter and any other value uses the BrandVO adapter.
        // getBrandList only loads data for 1 and 2.
        if (tag == 1) {
            recyclerView.setAdapter(brandAdapter);
            // Sticky headers are built from getHeaderId, so a run of rows sharing a first letter
            // gets one pinned header.
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(brandAdapter);
            recyclerView.addItemDecoration(headersDecor);
            // Add touch listeners
            StickyRecyclerHeadersTouchListener touchListener =
                    new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
            // Header taps are accepted but do nothing.
            touchListener.setOnHeaderClickListener(
                    new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                        @Override
                        public void onHeaderClick(View header, int position, long headerId) {

                        }
                    });
            recyclerView.addOnItemTouchListener(touchListener);
            // The tapped adapter position indexes brandCategoryList; the brand name and id reach
            // ChooseModelAty through shared preferences under brandInfo and brandId, and the
            // intent carries only the tag 1 extra.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                    new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(ChooseBrandAty.this, ChooseModelAty.class);
                            mIntent.putExtra("tag",1);
                            SharedPreferencesUtil.saveData(mContext, "brandInfo",brandCategoryList.get(position).getBrandCategoryName());
                            SharedPreferencesUtil.saveData(mContext, "brandId",brandCategoryList.get(position).getBrandCategoryId());
                            // Started for a result so that onActivityResult can close this screen
                            // after a model is picked.
                            startActivityForResult(mIntent, GO_TO_MODEL);
                            overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                        }
                    }));
            // This is the second half of a long jump: scrollToPosition in moveToPosition only
            // brings the row into view at the bottom, so this listener aligns it to the top. n is
            // the target's index among visible children; e.g. position 40 with first visible 32
            // gives child 8, and scrolling by its top puts row 40 at the top. If n is out of
            // range, move is still cleared and nothing moves.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (move) {
                        move = false;
                        int n = position - linearLayout.findFirstVisibleItemPosition();
                        if (0 <= n && n < recyclerView.getChildCount()) {
                            int top = recyclerView.getChildAt(n).getTop();
                            recyclerView.scrollBy(0, top);
                        }
                    }
                }
            });
            // Each notifyDataSetChanged makes the decoration drop its header views so they are
            // rebuilt for the new rows.
            brandAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
            //设置右侧[A-Z]快速导航栏触摸监听
            letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        } else {
            recyclerView.setAdapter(brandAdapter1);
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(brandAdapter1);
            recyclerView.addItemDecoration(headersDecor);
            // Add touch listeners
            StickyRecyclerHeadersTouchListener touchListener =
                    new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
            touchListener.setOnHeaderClickListener(
                    new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                        @Override
                        public void onHeaderClick(View header, int position, long headerId) {

                        }
                    });
            recyclerView.addOnItemTouchListener(touchListener);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                    new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(ChooseBrandAty.this, ChooseModelAty.class);
                            mIntent.putExtra("tag",2);
                            SharedPreferencesUtil.saveData(mContext, "brandInfo",brandList.get(position).getBrandName());
                            SharedPreferencesUtil.saveData(mContext, "brandId",brandList.get(position).getBrandId());
                            startActivityForResult(mIntent, GO_TO_MODEL);
                            overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                        }
                    }));
            // Same alignment step as the tag 1 scroll listener.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (move) {
                        move = false;
                        int n = position - linearLayout.findFirstVisibleItemPosition();
                        if (0 <= n && n < recyclerView.getChildCount()) {
                            int top = recyclerView.getChildAt(n).getTop();
                            recyclerView.scrollBy(0, top);
                        }
                    }
                }
            });
            brandAdapter1.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
            //设置右侧[A-Z]快速导航栏触摸监听
            letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        }
        // Loads data asynchronously; until its callback runs, alphaIndexer is null and letter
        // touches do nothing.
        getBrandList();

    }

    /**
     * 接受intent到Activity数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from ChooseModelAty closes this screen, which forwards RESULT_OK
        // to its own caller; other results leave the brand list open.
        if (requestCode == GO_TO_MODEL && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 获取品牌列表数据
     */
    private void getBrandList() {
        if (tag == 1) {
            // The request body is an empty JSON object.
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.BRAND_FIRST_LETTER.getApiName(),"2", HTTP_REQUEST.BRAND_FIRST_LETTER.getApiMethod(),
                    jsonObject,
                    new ModelCallBack<BrandItemGsonBean>() {
                        @Override
                        public void onError(Call call, Exception exception) {
                            showToast("网络不给力",Toast.LENGTH_SHORT);
                            // With no data loaded, the letter bar is hidden.
                            letterListView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSuccess(BrandItemGsonBean gsonBean) {
                            letterListView.setVisibility(View.VISIBLE);
                            Map<String, List<BrandCategory>> map = gsonBean.data;
                            // The list is replaced before the success check, so on an error code
                            // it stays empty while the adapter and index are left untouched.
                            brandCategoryList = new ArrayList<>();
                            if (gsonBean.success == 1) {
                                if (map != null) {
                                    // Keys are sorted in natural String order so groups come out
                                    // alphabetically; e.g. keys C, A, B give all A brands, then B,
                                    // then C, each group in the order the server sent it.
                                    List<String> keyset = new ArrayList<String>(map.keySet());
                                    Object[] arrKey = keyset.toArray();
                                    Arrays.sort(arrKey);
                                    List<String> listKey = toList(arrKey);
                                    LogUtil.d("-------车品牌-----" + listKey);
                                    for (int i = 0; i < listKey.size(); i++) {
                                        brandCategoryList.addAll(map.get(listKey.get(i)));
                                    }
                                    brandAdapter.addAll(brandCategoryList);
                                    brandAdapter.notifyDataSetChanged();
                                    if (brandCategoryList != null) {
                                        // The letter index is built from the flattened list, after
                                        // the adapter has been refreshed.
                                        initData();
                                    }
                                    LogUtil.d("城市列表" + brandCategoryList.toString());

                                }
                            } else {
                                // A response whose success is other than 1 goes to ErrorUtil with
                                // the server's code and message.
                                ErrorUtil.dealError(mContext, gsonBean.getErrorCode(),gsonBean.getErrorMessage());
                            }
                        }

                        @Override
                        public void onFailure() {
                            letterListView.setVisibility(View.GONE);
                            showToast("网络不给力",Toast.LENGTH_SHORT);
                        }
                    });
        } else if (tag == 2) {
            JSONObject jsonObject = new JSONObject();
            // Same flow as tag 1 but for BrandVO items; failures only show a toast and leave the
            // letter bar's visibility as it was.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_BRAND_LIST.getApiName(),"2", HTTP_REQUEST.GET_CAR_BRAND_LIST.getApiMethod(),
                    jsonObject,
                    new ModelCallBack<BrandGsonBean>() {
                        @Override
                        public void onSuccess(BrandGsonBean gsonBean) {
                            letterListView.setVisibility(View.VISIBLE);
                            Map<String, List<BrandVO>> map = gsonBean.data;
                            brandList = new ArrayList<>();
                            // As in tag 1, brandList is reset first, so an error code leaves it
                            // empty.
                            if (gsonBean.getSuccess() == 1) {
                                if (map != null) {
                                    List<String> keyset = new ArrayList<String>(map.keySet());
                                    Object[] arrKey = keyset.toArray();
                                    Arrays.sort(arrKey);
                                    List<String> listKey = toList(arrKey);
                                    LogUtil.d("-------车品牌-----" + listKey);
                                    for (int i = 0; i < listKey.size(); i++) {
                                        brandList.addAll(map.get(listKey.get(i)));
                                    }
                                    brandAdapter1.addAll(brandList);
                                    brandAdapter1.notifyDataSetChanged();
                                    if (brandList != null) {
                                        initData1();
                                    }
                                    LogUtil.d("城市列表" + brandList.toString());

                                }
                            } else {
                                ErrorUtil.dealError(mContext, gsonBean.getErrorCode(),gsonBean.getErrorMessage());
                            }
                        }

                        @Override
                        public void onFailure() {
                            Toast.makeText(ChooseBrandAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Call call, Exception exception) {
                            Toast.makeText(ChooseBrandAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * 数组转list集合
     */
    public static List<String> toList(Object[] array){
        List<String> list = new ArrayList<String>();
        if(array!=null)
        {
            for(int i=0;i<array.length;i++){
                list.add((String) array[i]);
            }
        }
        return list;
    }

    /**建立首字母与列表位置的索引 **/
    private void initData() {
        // Walks the flattened list and records, for each first letter, the index where a run of
        // that letter starts. Names beginning with 长 are counted as C, matching getHeaderId, so
        // jump targets and headers agree. E.g. letters A, A, B, C give A→0, B→2, C→3. The first
        // row compares against a single space, so it opens a group. If a letter recurs after a
        // different one, the later start replaces the earlier one.
        alphaIndexer = new HashMap<String, Integer>();
        int len = brandCategoryList.size();
        for (int i = 0; i < len; i++) {// 循环品牌列表，找出recyclerView应该滑动到的位置
            String currentname;
            String  currentStr = MyPinyinControler.getFirstChar(brandCategoryList.get(i).getBrandCategoryName());
            if(brandCategoryList.get(i).getBrandCategoryName().startsWith("长")){
                currentStr="C";
            }
            String previewStr = (i - 1) >= 0 ? MyPinyinControler.getFirstChar(brandCategoryList.get(i - 1).getBrandCategoryName()) : " ";
            if((i - 1) >= 0&&brandCategoryList.get(i - 1).getBrandCategoryName().startsWith("长")){
                previewStr="C";
            }
            if (!previewStr.equals(currentStr)) {
                currentname = currentStr;
                alphaIndexer.put(currentname, i);
            }
        }
    }

    /**
     * 建立首字母与列表位置的索引
     */
    private void initData1() {
        // Builds the same index as initData, from brandList and getBrandName for the tag 2 list.
        alphaIndexer = new HashMap<String, Integer>();
        int len = brandList.size();

        for (int i = 0; i < len; i++) {// 循环品牌列表，找出recyclerView应该滑动到的位置
            String currentname;
            String  currentStr = MyPinyinControler.getFirstChar(brandList.get(i).getBrandName());
            if(brandList.get(i).getBrandName().startsWith("长")){
                currentStr="C";
            }
            String previewStr = (i - 1) >= 0 ? MyPinyinControler.getFirstChar(brandList.get(i - 1).getBrandName()) : " ";

            if((i - 1) >= 0&&brandList.get(i - 1).getBrandName().startsWith("长")){
                previewStr="C";
            }
            if (!previewStr.equals(currentStr)) {
                currentname = currentStr;
                alphaIndexer.put(currentname, i);
            }

        }

    }
    /**
     * No extra logic here; setup happens in initHead and initContent.
     */
    @Override
    protected void initLogic() {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and any other id is ignored.
        switch (v.getId()) {
            case R.id.user_back:
                onBackPress();
                break;
            default:
                break;
        }
    }

    class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    }

    /**
     * 为RecyclerView填充数据
     */
    private class BrandHeaderAdapter extends BrandAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        /**
         * A bare ViewHolder is enough because binding looks up the TextView by id each time.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_choose_city, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.brandNameTextFromItem);
            textView.setText(getItem(position).getBrandCategoryName());
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the char code of the first letter, with 长 names counted as C, so
            // consecutive rows with the same letter share one pinned header; e.g. a name whose
            // letter is B yields 66.
            String alphaString = MyPinyinControler.getFirstChar(getItem(position).getBrandCategoryName());
            if(getItem(position).getBrandCategoryName().startsWith("长")){
                alphaString="C";
            }
            return alphaString.charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pinned_head, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.pinnealphaText);
            // Shows the same letter that getHeaderId groups by, so the header text matches its
            // group.
            String alphaString = MyPinyinControler.getFirstChar(getItem(position).getBrandCategoryName());
            if(getItem(position).getBrandCategoryName().startsWith("长")){
                alphaString="C";
            }
            textView.setText(String.valueOf(alphaString));
        }
    }

    /**
     * Same as BrandHeaderAdapter, but over BrandVO items read through getBrandName; used for every
     * tag other than 1.
     */
    private class BrandHeaderAdapter1 extends BrandAdapter1<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_choose_city, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.brandNameTextFromItem);
            textView.setText(getItem(position).getBrandName());
        }

        @Override
        public long getHeaderId(int position) {
            // Same char-code header id as in BrandHeaderAdapter, taken from getBrandName.
            String alphaString = MyPinyinControler.getFirstChar(getItem(position).getBrandName());
            if(getItem(position).getBrandName().startsWith("长")){
                alphaString="C";
            }
            return alphaString.charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pinned_head, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.pinnealphaText);
            // The header text follows the same rule as getHeaderId above.
            String alphaString = MyPinyinControler.getFirstChar(getItem(position).getBrandName());
            if(getItem(position).getBrandName().startsWith("长")){
                alphaString="C";
            }
            textView.setText(String.valueOf(alphaString));
        }
    }

    /**
     * 字母导航触摸监听
     */
    private class LetterListViewListener implements AssortView.OnTouchingLetterChangedListener {
        /**
         * For a letter found in alphaIndexer, position is updated; A scrolls to row 0 and other
         * letters go through moveToPosition. Each hit shows the letter and restarts the hide
         * timer: removeCallbacks cancels any pending hide, so the popup stays visible for 1.5 s
         * after the last touch.
         */
        @Override
        public void onTouchingLetterChanged(final String s) {
            if (alphaIndexer != null) {
                if (alphaIndexer.get(s) != null) {
                    position = alphaIndexer.get(s);
                    // position is recorded even for A, though A scrolls straight to row 0.
                    if (s.equals("A")) {
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    } else {
                        if (recyclerView != null) {
                            moveToPosition(position);
                        }
                    }
                    selectText.setText(s);
                    selectText.setVisibility(View.VISIBLE);
                    myHandler.removeCallbacks(overlayThread);
                    myHandler.postDelayed(overlayThread, 1500);
                } else {//防止数据源空指针
                    if (s.equals("A")) {
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }
            }
        }

        @Override
        public void onTouchAssortUP() {
        }
    }

    /**
     * A Runnable, posted through myHandler, that hides the letter popup.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            selectText.setVisibility(View.GONE);
        }
    }

    /**
     * Brings row n to the top of the list. At or above the first visible row, scrollToPosition
     * already leaves it at the top. Inside the visible range, it scrolls by the top of child n
     * minus firstItem; e.g. first 10 and n 14 use child 4. Below the last visible row,
     * scrollToPosition only reaches the bottom edge, so move is set for the scroll listener to
     * finish the alignment.
     */
    private void moveToPosition(int n) {
        int firstItem = linearLayout.findFirstVisibleItemPosition();
        int lastItem = linearLayout.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            LogUtil.d("--------------top---------" + top);
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
            move = true;
        }
    }




}
