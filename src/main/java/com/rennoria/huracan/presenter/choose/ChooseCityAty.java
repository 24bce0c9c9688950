/*
 * Shows a city picker whose title, data source and saved keys all depend on the integer extra
 * "fromActivityTag", which defaults to 1. Tags 1, 3, 4 and 5 list regions, taken from CommCache or
 * from the national city request; tag 2 lists evaluation cities, fetched on every open. Fetched
 * data arrives as a map from letter to cities, so the keys are sorted and the lists joined in that
 * order, which makes the adapter order match the sticky letter headers. initData then records
 * where each letter first appears, and the side letter bar uses that map through moveToPosition to
 * bring the letter to the top. Tapping a row stores the choice in SharedPreferences and finishes
 * with RESULT_OK.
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
import com.welvelia.cgtzhttp.utils.NetUtils;
import com.rennoria.huracan.R;
import com.rennoria.huracan.adapter.CityAdapter;
import com.rennoria.huracan.adapter.EvaCityAdapter;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.CityListJsonBean;
import com.rennoria.huracan.data.bean.EvaCityListBean;
import com.rennoria.huracan.data.entity.AddressInfo;
import com.rennoria.huracan.data.entity.CityInfo;
import com.rennoria.huracan.data.entity.RegionInfo;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.CustomLetterListView;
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
 * 选择城市
 *  菜单  1 车牌归属地  2评估  3居住地  4户籍地  5单位
 */

public class ChooseCityAty extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.provinceRecyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.provinceLetterView)
    CustomLetterListView letterListView;
    @Bind(R.id.selectIndexTxt)
    TextView selectText;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;

    private CityHeaderAdapter cityAdapter;

    /**
     * Maps each letter to the index of its first row in the current list, and is rebuilt by
     * initData. It stays null until data has loaded, and the letter listener checks for that.
     */
    private HashMap<String, Integer> alphaIndexer;
    private OverlayThread overlayThread;
    private MyHandler myHandler;
    private ArrayList<String> alphaList;
    /**
     * Target row last picked from the letter bar. The scroll listener reads it again when a
     * pending move finishes.
     */
    private int position;
    private LinearLayoutManager linearLayout;
    private EvaCityHeaderAdapter evaCityHeaderAdapter;
    /**
     * Evaluation cities in header order, used only when tag is 2. Each successful fetch replaces
     * it.
     */
    private ArrayList<CityInfo> cityInfos;
    /**
     * Which caller opened the screen, read from the intent in initHead. It decides the title, the
     * adapter, the data source and the preference keys.
     */
    private int tag;
    /**
     * Set by moveToPosition when the target row lay below the visible rows. The next onScrolled
     * clears it and finishes scrolling that row to the top.
     */
    private boolean move;
    private AddressInfo addressInfo;
    public ChooseCityAty() {
        super(R.layout.activity_choose_city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        initListener();
    }

    private void initListener() {
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener (this);
    }

    @Override
    protected void initHead() {
        // A missing extra gives 1, the license-plate title. Any value outside 1 to 5 sets no
        // title, and initContent then attaches no adapter and loads nothing.
        tag = getIntent().getIntExtra("fromActivityTag",1);
        if(tag == 1){
            centerView.setText("车牌归属地");
        }else if(tag == 2){
            centerView.setText("所在城市");
        }else if(tag == 3){
            centerView.setText("居住地址");
        }else if(tag == 4){
            centerView.setText( "户籍地址");
        }else if(tag ==5){
            centerView.setText("单位地址");
        }
    }

    @Override
    protected void initContent() {


        // Every branch below tests tag, so initHead must have read it before this runs.
        myHandler = new MyHandler();
        overlayThread = new OverlayThread();
        addressInfo = new AddressInfo();
        // The large letter overlay starts hidden; the letter listener shows it and OverlayThread
        // hides it again.
        selectText.setVisibility(View.GONE);
        linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);

        cityAdapter = new CityHeaderAdapter();
        evaCityHeaderAdapter = new EvaCityHeaderAdapter();

        // Region branch: the sticky headers come from cityAdapter. The header click handler is
        // left empty, so tapping a header does nothing.
        if(tag == 1||tag ==3||tag ==4||tag == 5){
            recyclerView.setAdapter(cityAdapter);
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(cityAdapter);
            recyclerView.addItemDecoration(headersDecor);
            StickyRecyclerHeadersTouchListener touchListener =
                    new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
            touchListener.setOnHeaderClickListener(
                    new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                        @Override
                        public void onHeaderClick(View header, int position, long headerId) {

                        }
                    });
            recyclerView.addOnItemTouchListener(touchListener);
            // A row tap stores the name, the id and the tag under fixed keys in SharedPreferences,
            // then finishes with RESULT_OK and no result data, so the caller must read the choice
            // from preferences. position is the adapter position, which is valid only because
            // regionInfos and the adapter hold the same rows in the same order.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {

                    Intent mIntent = new Intent();
                    mIntent.putExtra("cityName", regionInfos.get(position).getRegionName());
                    SharedPreferencesUtil.saveData(mContext, "cityName", regionInfos.get(position).getRegionName());
                    SharedPreferencesUtil.saveData(mContext, "cityID", regionInfos.get(position).getRegionId());
                    SharedPreferencesUtil.saveData(mContext,"fromTag",tag);
                    setResult(RESULT_OK);
                    ChooseCityAty.this.finish();

                }
            }));

            // notifyDataSetChanged fires onChanged, so the decoration rebuilds its cached headers
            // after each data load. Without this, stale letters could stay pinned.
            cityAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        }else if(tag ==2){

                // Evaluation branch mirrors the region branch with its own adapter and decoration.
                // Taps save under the cityNameEva and cityIDEva keys and do not store the tag.
                recyclerView.setAdapter(evaCityHeaderAdapter);
                final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(evaCityHeaderAdapter);
                recyclerView.addItemDecoration(headersDecor);
                StickyRecyclerHeadersTouchListener touchListener =
                        new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
                touchListener.setOnHeaderClickListener(
                        new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                            @Override
                            public void onHeaderClick(View header, int position, long headerId) {

                            }
                        });
                recyclerView.addOnItemTouchListener(touchListener);

                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {

                        Intent mIntent = new Intent();
                        mIntent.putExtra("cityNameEva", cityInfos.get(position).getCityName());
                        SharedPreferencesUtil.saveData(mContext, "cityNameEva", cityInfos.get(position).getCityName());
                        SharedPreferencesUtil.saveData(mContext,"cityIDEva",cityInfos.get(position).getCityId());

                        setResult(RESULT_OK);
                        ChooseCityAty.this.finish();

                    }
                }));

                evaCityHeaderAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                    @Override
                    public void onChanged() {
                        headersDecor.invalidateHeaders();
                    }
                });

        }

        // Finishes a move started by moveToPosition. Once the target is in view, n is its index
        // among the visible children, and scrolling by that child's top pins it to the top.
        // Example: position 30 with the first visible row now 25 gives child 5; if its top is 400
        // px, scrollBy(0, 400) lifts it to the top. The flag is cleared first, so each jump gets
        // only one correction.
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
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());

        //从哪里跳过来 调用什么接口
        if(tag ==1||tag ==3||tag ==4||tag ==5) {
            // A cached region list skips the network entirely. On a cache miss, getCityList
            // fetches the list and calls initData itself. Either way initData has to run after
            // regionInfos is filled, because it walks that list.
            regionInfos = CommCache.getCity(mContext);
            if(regionInfos ==null){
                getCityList();
            }else{

                cityAdapter.addAll(regionInfos);
                cityAdapter.notifyDataSetChanged();
                LogUtil.d("------缓存城市-----"+regionInfos.toString());
                initData();
            }
        }else if(tag ==2){

            // Evaluation cities are never read from the cache, so this request runs every time the
            // screen opens.
            getEvaluationCityList();

        }



    }

    /**
     * 评估城市列表
     */
    private void getEvaluationCityList() {
        // Any network state other than 0 counts as online. Otherwise only a toast appears and the
        // list stays empty.
        if(NetUtils.getNetworkState(ChooseCityAty.this)!= 0){
            JSONObject jsonObject = new JSONObject();
            // The request is posted with an empty JSON body. Both onError and onFailure just show
            // the network toast, which leaves the list empty.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_EVALUATION_CITY.getApiName(),"2",HTTP_REQUEST.GET_EVALUATION_CITY.getApiMethod(),jsonObject,new ModelCallBack<EvaCityListBean>() {
                @Override
                public void onError(Call call, Exception e) {
                    showToast("网络不给力",Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(EvaCityListBean o) {
                    Map<String,List<CityInfo>> map = o.data;
                    // cityInfos is reset before the success check, so a response with a failure
                    // code still leaves an empty list rather than the previous one.
                    cityInfos = new ArrayList<CityInfo>();
                    if(o.getSuccess()==1){
                        if(map!=null){
                            // The map keys are the header letters. Sorting them and appending each
                            // letter's list in that order groups the rows alphabetically; for
                            // example, keys {B, A} give all A cities, then all B cities.
                            List<String> listString = new ArrayList<>(map.keySet());
                            Object[] s = listString.toArray();
                            Arrays.sort(s);
                            alphaList = (ArrayList<String>) ChooseCityAty.toList(s);
                            LogUtil.d("城市字母列表"+String.valueOf(alphaList));
                            CommCache.saveCityAlpha(mContext,alphaList);
                            for(int i = 0;i<alphaList.size();i++){
                                cityInfos.addAll(map.get(alphaList.get(i)));
                            }
                            evaCityHeaderAdapter.addAll(cityInfos);
                            evaCityHeaderAdapter.notifyDataSetChanged();
                            if(cityInfos!=null){
                                // initData must follow the list build, because it walks cityInfos
                                // to record each letter's first row.
                                initData();
                            }
                            LogUtil.d("城市列表"+cityInfos.toString());
                        }
                    }else{
                        // Any success code other than 1 is passed to ErrorUtil together with the
                        // server's error code and message.
                        ErrorUtil.dealError(mContext,o.getErrorCode(),o.getErrorMessage());
                    }

                }

                @Override
                public void onFailure() {
                    showToast("网络不给力",Toast.LENGTH_SHORT);
                }
            });

        }else {
            Toast.makeText(this,"网络不给力",Toast.LENGTH_SHORT).show();
        }
    }

    private ArrayList<RegionInfo> regionInfos;

    /**
     * 全国城市列表
     */
    private void getCityList() {
        // Same flow as getEvaluationCityList, but for regions. On success the list is also saved
        // through CommCache.saveCity.
        if(NetUtils.getNetworkState(ChooseCityAty.this)!= 0){
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CHOOSE_CITY.getApiName(),"2",HTTP_REQUEST.CHOOSE_CITY.getApiMethod(),jsonObject,new ModelCallBack<CityListJsonBean>() {
                @Override
                public void onError(Call call, Exception e) {
                    showToast("网络不给力",Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(CityListJsonBean o) {
                    Map<String,List<RegionInfo>> map = o.data;
                    regionInfos = new ArrayList<RegionInfo>();
                    if(o.getSuccess()==1){
                        if(map!=null){
                            List<String> listString = new ArrayList<>(map.keySet());
                            Object[] s = listString.toArray();
                            Arrays.sort(s);
                            alphaList = (ArrayList<String>) ChooseCityAty.toList(s);
                            LogUtil.d("城市字母列表"+String.valueOf(alphaList));
                            CommCache.saveCityAlpha(mContext,alphaList);
                            for(int i = 0;i<alphaList.size();i++){
                                regionInfos.addAll(map.get(alphaList.get(i)));
                            }
                            cityAdapter.addAll(regionInfos);
                            cityAdapter.notifyDataSetChanged();
                            if(regionInfos!=null){
                                // Saving here is what lets initContent take the cached branch on
                                // later opens and skip this request.
                                CommCache.saveCity(mContext,regionInfos);
                                initData();
                            }
                            LogUtil.d("城市列表"+regionInfos.toString());
                        }
                    }else{
                        ErrorUtil.dealError(mContext,o.getErrorCode(),o.getErrorMessage());
                    }

                }

                @Override
                public void onFailure() {
                    showToast("网络不给力",Toast.LENGTH_SHORT);
                }
            });
        }else {
            Toast.makeText(this,"网络不给力",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies the sorted key array into a new ArrayList, casting each entry to String; a null array
     * yields an empty list. Callers cast the result to ArrayList, which holds because this method
     * always builds one.
     */
    public static List<String> toList(Object[] array) {
        ArrayList<String> list = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                list.add((String) array[i]);
            }
        }
        return list;
    }

    @Override
    protected void initLogic() {
    }

    @Override
    public void onClick(View v) {

        // Only the back button has this activity as its click listener; any other id is ignored.
        switch (v.getId()){
            case R.id.user_back:
                onBackPress();
                break;
            default:
                break;
        }
    }


    /**
     * Builds alphaIndexer by marking every row whose letter differs from the row before it.
     * Example: letters A, A, B, B, C give {A:0, B:2, C:4}. Row 0 is compared against a single
     * space, so any real letter on it is recorded. If a letter reappeared after a gap, its later
     * index would overwrite the earlier one, so the input must be grouped by letter.
     */
    private void initData() {
        alphaIndexer = new HashMap<String, Integer>();
        String currentStr ;
        if(tag ==1||tag ==3||tag ==4||tag ==5) {
            int len = regionInfos.size();
            for (int i = 0; i < len; i++) {
                // Region rows carry a server-supplied first letter, so no pinyin lookup is needed
                // here.
                currentStr = regionInfos.get(i).getFirstLetter();
                String previewStr = (i - 1) >= 0 ? regionInfos.get(i - 1).getFirstLetter() : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = currentStr;
                    alphaIndexer.put(name, i);
                }
            }
        }else if(tag == 2){
            int len = cityInfos.size();
            // Evaluation rows carry no letter, so it comes from the pinyin of the name. lastStr
            // keeps the previous row's adjusted letter, so the overrides below also take part in
            // the comparison.
            String lastStr = " ";
            for (int i = 0; i < len; i++) {
                currentStr = MyPinyinControler.getFirstChar(cityInfos.get(i).getCityName());
                // Names starting with 长 or 重 are forced to C, and 厦 to X, whatever
                // MyPinyinControler returns. getHeaderId and onBindHeaderViewHolder in
                // EvaCityHeaderAdapter repeat these exact rules. All three must agree, or a letter
                // tap lands on a row other than the first one under its header.
                if(cityInfos.get(i).getCityName().startsWith("长")||cityInfos.get(i).getCityName().startsWith("重")){
                    currentStr = "C";
                }

                if(cityInfos.get(i).getCityName().startsWith("厦")){
                    currentStr = "X";
                }
                String previewStr = (i - 1) >= 0 ? lastStr : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = currentStr;
                    alphaIndexer.put(name, i);
                }
                lastStr = currentStr;
            }

        }
    }

    /**
     * Region adapter with sticky headers. Each row shows the region name, and each header shows
     * the row's server-supplied first letter.
     */
    private class CityHeaderAdapter extends CityAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_city, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.brandNameTextFromItem);
            textView.setText(getItem(position).getRegionName());
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the char code of the first letter, so rows sharing a letter share a
            // header; for example, 'B' gives 66.
            return getItem(position).getFirstLetter().charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinned_head, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.pinnealphaText);
            textView.setText(String.valueOf(getItem(position).getFirstLetter()));
        }
    }

    /**
     * Evaluation adapter whose header letter comes from the pinyin of the city name, using the
     * same overrides as initData.
     */
    private class EvaCityHeaderAdapter extends EvaCityAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_city, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.brandNameTextFromItem);
            textView.setText(getItem(position).getCityName());
        }

        @Override
        public long getHeaderId(int position) {
            String alphaString = MyPinyinControler.getFirstChar(getItem(position).getCityName());
            if(getItem(position).getCityName().startsWith("长")||getItem(position).getCityName().startsWith("重")){
                alphaString = "C";
            }

            if(getItem(position).getCityName().startsWith("厦")){
                alphaString = "X";
            }

            // Returns the char code of the adjusted letter; for example, 重庆 becomes 'C', which is
            // 67. Such cities therefore group under C wherever the pinyin helper would return
            // another letter.
            return alphaString.charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinned_head, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.pinnealphaText);
            String alphaString = MyPinyinControler.getFirstChar(getItem(position).getCityName());
            if(getItem(position).getCityName().startsWith("长")||getItem(position).getCityName().startsWith("重")){
                alphaString = "C";
            }

            if(getItem(position).getCityName().startsWith("厦")){
                alphaString = "X";
            }
            textView.setText(String.valueOf(alphaString));
        }
    }

    /**
     * Scrolls so that row n ends up at the top of the list. If n is at or above the first visible
     * row, scrollToPosition already leaves it at the top. If n is visible, its child index is n -
     * firstItem, and scrolling by that child's top lifts it; for example, first 10, n 15 and a top
     * of 600 px give scrollBy(0, 600). If n lies below the last visible row, scrollToPosition only
     * brings it to the bottom, so move is set and the scroll listener finishes the job.
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayout.findFirstVisibleItemPosition();
        int lastItem = linearLayout.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时

            int top = recyclerView.getChildAt(n - firstItem).getTop();
            LogUtil.d("--------------top---------"+top);
            recyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }



    /**
     * 字母索引栏的触摸监听
     */
    private class LetterListViewListener implements CustomLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no rows are ignored, except A, which always jumps to row 0. Even when A
            // is indexed, it scrolls straight to row 0 instead of going through moveToPosition.
            if (alphaIndexer!= null&&alphaIndexer.get(s) != null) {
                // Stored in the field because the scroll listener needs the same target if
                // moveToPosition leaves a move pending.
                position = alphaIndexer.get(s);
                LogUtil.d("---------Cityposition----"+position);
                if(s.equals("A")){
                    if(recyclerView!=null){
                        recyclerView.scrollToPosition(0);
                    }
                }else {
                    if(recyclerView!=null){
                        moveToPosition(position);
                    }
                }
                selectText.setText(s);
                selectText.setVisibility(View.VISIBLE);
                // Removing the pending hide before posting a new one restarts the timer. The
                // overlay therefore stays up while the finger moves across letters and disappears
                // 1500 ms after the last change.
                myHandler.removeCallbacks(overlayThread);
                myHandler.postDelayed(overlayThread, 1500);

            }else{
                if(s.equals("A")){
                    if(recyclerView!=null){
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }

    }

    /**
     * Runnable posted on myHandler to hide the letter overlay. It runs on the thread that created
     * the handler in initContent, so it may touch the view directly.
     */
    private class OverlayThread implements Runnable {

        public void run() {
            selectText.setVisibility(View.GONE);
        }

    }


    /**
     * Handler that only forwards to the default dispatch. It is used just to post and cancel
     * OverlayThread.
     */
    class MyHandler extends Handler {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    }
}
