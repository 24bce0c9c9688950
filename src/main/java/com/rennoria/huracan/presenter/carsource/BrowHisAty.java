/*
 * Shows the car sources the user has browsed, read from CommCache as a map keyed by item id
 * string. getBrowHis reverses the key order and resets paging, then LoadDataTask sleeps briefly,
 * slices ten keys per page and pushes the whole accumulated displayList into MyRecyclerAdapter.
 * Clearing everything through the toolbar dialog, or removing one row by long press, rewrites the
 * cache and calls getBrowHis again, so the list always restarts from page 0. Tapping a row opens
 * CarDetailsAty; on Android 6.0 and later it may first ask for location permission, keeping the
 * tapped id in itemid until onRequestPermissionsResult.
 */
package com.rennoria.huracan.presenter.carsource;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.ItemDetailsVO;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.DensityUtil;
import com.rennoria.utils.DeviceInfo;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BrowHisAty extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.swipe_target)
    RecyclerView hisRecycler;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.layout_carinfo_toolbar_share)
    RelativeLayout shareLayout;
    @Bind(R.id.img_toolbar_common_right)
    ImageView delete;
    @Bind(R.id.text_toolbar_center)
    TextView centerText;

    /**
     * Replaced on every getBrowHis call, and edited in place by the single-row delete before being
     * saved back.
     */
    private HashMap<String,ItemDetailsVO> hisMap;
    private static final int MY_PERMISSIONS_REQUEST_LOC = 100;
    private boolean isShow;
    private LinearLayoutManager layoutManager; // 布局管理器
    private MyRecyclerAdapter myRecyclerAdapter;
    /**
     * Index of the page most recently requested; getBrowHis sets it to 0 and each load-more adds
     * 1. onPostExecute reads it to decide whether a short page ends the list.
     */
    private int page = 0;
    private int PAGE_SIZE = 10;// 每页条目数
    /**
     * Rows from every page loaded so far; a task for page 0 empties it first, so a reload never
     * keeps stale rows.
     */
    private ArrayList<ItemDetailsVO> displayList;
    /**
     * Keys of hisMap in the reverse of the map's iteration order; page n covers indexes n*10 up to
     * n*10+9 of this list.
     */
    private ArrayList<String> keyList;
    /**
     * Item id of the row tapped while location permission was still being requested, read back
     * when the permission result arrives.
     */
    private Long itemid;
    /**
     * Both sizes scale with the display parameter: with a value of 2.0 the width becomes (2+1)*200
     * = 600 and the height (2+1)*150 = 450.
     */
    private int urlWidth;//画面上图片的宽度
    private int urlHeight;//画面上图片的高度

    public BrowHisAty() {
        super(R.layout.activity_brow_his);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        // The (int) casts drop fractions, so a value of 1.5 gives 500 wide and 375 high.
        float displayParametersD = new DeviceInfo(mContext).getDisplayParametersD();
        //获取图片大小的参数
        urlWidth = (int) ((displayParametersD + 1) * 200);
        urlHeight = (int) ((displayParametersD + 1) * 150);
        // Views and the adapter must exist before getBrowHis, since it sets visibility and starts
        // a task that fills the adapter. The loading dialog is dismissed either by that task or by
        // the empty branch.
        initView();
        showDialog("加载中...");
        getBrowHis();
    }

    private void getBrowHis() {
        hisMap = CommCache.getBrowSingHis(mContext.getApplicationContext());
        // A null map and an empty map both lead to the empty layout, with the clear control hidden
        // because there is nothing to clear.
        if (hisMap != null && hisMap.size() > 0) {
            setEmptyView(true, false, false);
            keyList = new ArrayList<>();
            Set<String> strings = hisMap.keySet();
            Iterator<String> it=strings.iterator();
            while (it.hasNext()){
                keyList.add(it.next());
            }
            // Reversing here decides the display order of the whole list, since every page is
            // sliced from keyList.
            Collections.reverse(keyList);
            LogUtil.d("------浏览记录----" + keyList.toString());
            // Starting at page 0 makes LoadDataTask clear displayList, so a reload after a delete
            // or a clear replaces rows rather than adding to them.
            page = 0;
            new LoadDataTask().execute(page);
        } else {
            dismiss();
            setEmptyView(false, true, false);
            shareLayout.setVisibility(View.INVISIBLE);
            LogUtil.d("------浏览记录----" + hisMap);
        }
    }

    @Override
    protected void onResume() {
        // The same label is passed to onPageStart and onPageEnd so TalkingData can pair them into
        // one page visit.
        TCAgent.onPageStart(mContext,"进入浏览记录");
        super.onResume();
    }

    @Override
    protected void onPause() {
        TCAgent.onPageEnd(mContext,"进入浏览记录");
        super.onPause();
    }

    /**
     * Refresh stays off for good; load-more starts off and only LoadDataTask turns it on, after a
     * full page of ten arrives.
     */
    private void initView(){
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hisRecycler.setLayoutManager(layoutManager);
        initListener();
        //加载更多页面
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        // 设置是否开启下拉刷新功能
        swipeToLoadLayout.setRefreshEnabled(false);
        // 设置是否开启上拉加载功能
        swipeToLoadLayout.setLoadMoreEnabled(false);
        displayList = new ArrayList<>();
        myRecyclerAdapter = new MyRecyclerAdapter();
        // Starting with needFooter false and an empty list leaves the adapter with no rows and no
        // footer until the first task finishes.
        myRecyclerAdapter.initData(false);
        myRecyclerAdapter.appendData(displayList);
        hisRecycler.setAdapter(myRecyclerAdapter);
    }

    private void initListener(){
        userBack.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the task starts, so onPostExecute sees the page that was
                // just loaded.
                page++;
                new LoadDataTask().execute(page);
            }
        });
    }

    @Override
    protected void initHead() {
        // shareLayout is used as the clear-history control here, with the delete icon set as its
        // image.
        userBack.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.VISIBLE);
        centerText.setText("浏览历史");
        delete.setImageResource(R.mipmap.shanchu);
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * 设置监听事件
     * */
    @OnClick({R.id.user_back,R.id.layout_carinfo_toolbar_share})
    @Override
    public void onClick(View v){
        // Back leaves the screen, and the share layout asks for confirmation before clearing. Only
        // the confirm button gets a listener here, so cancelling changes nothing.
        switch (v.getId()){
            case R.id.user_back:
                onBackPress();
                break;
            case R.id.layout_carinfo_toolbar_share:
                final CustomDialog cleanDialog = new CustomDialog(mContext);
                cleanDialog.setCancelable(true);
                cleanDialog.setCanceledOnTouchOutside(true);
                cleanDialog.setTitleText(getResources().getString(R.string.comm_prompt));
                cleanDialog.setRightTextColor(getResources().getColor(R.color.d));
                cleanDialog.setRightText("确定");
                cleanDialog.setLeftTextColor(getResources().getColor(R.color.d));
                cleanDialog.setLeftText("取消");
                cleanDialog.setContentText("清空浏览记录？");
                cleanDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog) {
                        dialog.dismiss();
                        // TalkingData埋点
                        TCAgent.onEvent(BrowHisAty.this, "成功清空浏览记录","成功清空浏览记录");
                        // getBrowHis runs after the cache is cleared, so it reads the new cache
                        // state and switches to the empty layout if nothing is left.
                        CommCache.removeAllBrowSingHis(mContext);
                        getBrowHis();
                    }
                });
                cleanDialog.show();
                break;
        }
    }

    /** 权限通过后的回调方法 */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which matches fine location, the first permission in
        // the request. If it is denied, nothing happens and the tapped row is not opened.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOC:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 判断是否为空
                    if (itemid != null) {
                        // TalkingData埋点
                        TCAgent.onEvent(mContext, "从浏览记录列表进入车辆详情", " 从浏览记录列表进入车辆详情");
                        Intent intent = new Intent();
                        intent.setClass(this, CarDetailsAty.class);
                        intent.putExtra("itemId", itemid);
                        startActivity(intent);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 通过下标，获取对应的数据
     * */
    private List<ItemDetailsVO> getCacheByPostion(int postion) {
        // Returns the rows for one page, or an empty list when the page starts past the end. With
        // 25 keys, page 0 gives indexes 0 to 9. Page 2 gives pos 20 and end 30; end is over 25 and
        // pos is not, so end becomes 20 + 25 % 10 = 25, giving five rows. Page 3 gives pos 30,
        // which is at least 25, so it returns empty. This works because pos is always a multiple
        // of PAGE_SIZE.
        List<ItemDetailsVO> resultList = new ArrayList<>();
        int pos = postion * PAGE_SIZE;
        int end = pos + PAGE_SIZE;
        // 是否有足够的数据，来应付当前下标
        if (end > keyList.size()) {
            if (pos >= keyList.size()) {
                return resultList;
            } else {
                end = pos + (keyList.size()) % PAGE_SIZE;
            }
        }
        for (int location = pos; location < end; location++) {
            ItemDetailsVO item = hisMap.get(keyList.get(location));
            resultList.add(item);
        }
        return resultList;
    }

    /**
     * Switches between the list and the empty layout; the third argument has no effect here.
     */
    private void setEmptyView(boolean isShow, boolean noData, boolean noNet) {
        hisRecycler.setVisibility(isShow ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(noData ? View.VISIBLE : View.GONE);
    }


    /**
     * 异步加载缓存的浏览记录
     */
    class LoadDataTask extends AsyncTask<Integer, String, Integer> {

        /**
         * Returns how many rows this page added, from 0 to PAGE_SIZE. onPostExecute compares that
         * count with PAGE_SIZE to decide whether more pages may exist. The loading dialog is
         * dismissed on every path.
         */
        @Override
        protected Integer doInBackground(Integer... params) {
            int position = params[0];
            if (position == 0) {
                displayList.clear();
            }
            try {
                // The one-second pause runs before every page, including the first; an interrupt
                // only cuts the wait short.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            List<ItemDetailsVO> result = getCacheByPostion(position);

            if (result != null) {
                int size = result.size();
                if (size > 0) {
                    displayList.addAll(result);
                    dismiss();
                    return size;
                } else {
                    dismiss();
                    return 0;
                }
            } else {
                dismiss();
                return 0;
            }
        }

        /**
         * Tracing 25 keys: page 0 and page 1 each return 10, so load-more stays enabled. Page 2
         * returns 5, and since page is above 0 with a non-zero result, nothing changes. Page 3
         * returns 0, which shows the toast and turns load-more off.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Ends the footer's loading state whatever the result, so a short or empty page does
            // not leave it spinning.
            swipeToLoadLayout.setLoadingMore(false);
            // Refresh stays disabled; load-more is enabled only after a full page. The toast appears only when a
            // page after the first comes back empty.
            if (result < PAGE_SIZE) {
                if (page > 0) {
                    if (result <= 0) {
                        Toast.makeText(mContext, "已经全部加载完毕", Toast.LENGTH_LONG).show();
                        swipeToLoadLayout.setRefreshEnabled(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    // 关闭 加载页面，和下拉刷新
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            } else {
                // 关闭下拉刷新，开启加载更多
                swipeToLoadLayout.setRefreshEnabled(false);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
            // The adapter is rebuilt from the full displayList each time, not just the new page:
            // initData removes every row and appendData re-adds them all.
            myRecyclerAdapter.initData(false);
            myRecyclerAdapter.appendData(displayList);
            myRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 自定义适配器
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // 头部
        private final int TYPE_HEADER = 4096;
        // 可以拿到的数据
        private final int TYPE_NORMAL = 8192;
        // 底部
        private final int TYPE_FOOTER = 12288;
        // 空布局
        private final int TYPE_EMPTY = 16384;
        // 标记是否需要底部
        private boolean needFooter = false;
        // 标记一下是否已经开启底部了
        private boolean hasFooter = false;
        // 数据源
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * 初始化数据源
         * @param needFooter 每次添加新数据的时候是否需要底部
         * */
        public void initData(boolean needFooter) {
            // Empties the rows and resets both footer flags. needFooter decides whether later
            // appendData calls add a footer row.
            this.needFooter = needFooter;
            this.hasFooter = false;

            int oldCount = itemInfos.size();
            // 清空数据
            itemInfos.clear();
            // 刷新缺失的部分
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * 添加数据集
         * @param itemInfoVOs 可以获取数据的集合
         * */
        public void appendData(List<ItemDetailsVO> itemInfoVOs) {
            // Any existing footer is taken off first, so new rows follow the data rather than the
            // footer. Example: 3 rows with a footer and 5 new items gives removal at 2, oldCount
            // 2, insertion at 2 to 6, then a footer at 7 if needFooter is set.
            int oldCount = itemInfos.size();
            // 如果有底部就先删除底部
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);

                oldCount--;
            }

            // 将List类型的数据分解装进数据源里，并刷新修改的部分
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }

            notifyItemRangeInserted(oldCount, size);

            // 判断底部
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);

                hasFooter = true;
            }
        }

        /**
         * Removes whatever row is last without checking hasFooter, so it needs at least one row to
         * be present.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();

            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        // 加载更多完损坏了，显示一个错误的脚部
        public void appendEmptyView() {
            // Puts a TYPE_EMPTY row where the footer was, after the data rows.
            int oldCount = itemInfos.size();
            // 如果有底部就先删除底部
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);

                oldCount--;
            }

            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        /**
         * Each row's type comes from its MyItemInfo, so the types always line up with itemInfos.
         */
        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        // 初始化我们每类的holder对象
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only TYPE_NORMAL inflates a layout, using the car source list item.
            RecyclerView.ViewHolder holder = null;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    View normalView = inflater.inflate(R.layout.layout_car_source_list_item, parent, false);

                    holder = new NormalViewHolder(normalView);
                    break;
            }

            return holder;
        }

        /**
         * Binds content only for normal rows, passing the row's item and position to the holder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder)viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).itemInVO, position);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }


        // 声明一个类用来，存储条目类型与数据
        public class MyItemInfo {
            /**
             * itemInVO is null for footer and empty rows, which carry only a type.
             */
            public MyItemInfo(int type, ItemDetailsVO itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }

            int type;
            ItemDetailsVO itemInVO;
        }

        /**
         * 数据正文的布局
         * */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            /**
             * These views are looked up once per holder and reused as the holder moves between
             * rows.
             */
            private ImageView imgCar;// 车辆配图
            private TextView textTitle;// 车辆标题
            private TextView textDate;// 上牌日期
            private TextView carCity;// 所在城市
            private TextView carProvince;// 所在省/直辖市
            private TextView carPrice;// 车辆价格
            private ImageView carType;// 车辆类型
            private ItemDetailsVO itemInfoVO;// 车源详情VO

            /**
             * A single click listener is attached per holder. It reads itemInfoVO when the click
             * happens, so a recycled holder opens the item it currently shows.
             */
            public NormalViewHolder(View itemView) {
                super(itemView);

                imgCar = (ImageView) itemView.findViewById(R.id.img_car);
                textTitle = (TextView) itemView.findViewById(R.id.text_car_title);
                textDate = (TextView) itemView.findViewById(R.id.text_car_date);
                carPrice = (TextView) itemView.findViewById(R.id.text_carprice);
                carCity = (TextView) itemView.findViewById(R.id.text_car_city);
                carProvince = (TextView) itemView.findViewById(R.id.text_car_province);
                carType = (ImageView) itemView.findViewById(R.id.img_type);
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * 给详情控件，设置显示的内容
             */
            public void setContent(final ItemDetailsVO itemInfoVO,final int position) {
                // The item is stored before anything else so that the click listener and the
                // long-press dialog act on this row.
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO != null) {
                    // The title appears only when brand, series, year and model are all present,
                    // joined by spaces. Date, city and province are filled inside the layout
                    // callback below, so without a full title they are cleared.
                    if ((itemInfoVO.getBrand() != null) && (itemInfoVO.getSeries() != null) && (itemInfoVO.getYear() != null) && (itemInfoVO.getModel() != null)) {
                        textTitle.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " +
                                itemInfoVO.getSeries().getBrandCategoryName() + " " +
                                itemInfoVO.getYear().getBrandCategoryName() + " " +
                                itemInfoVO.getModel().getBrandCategoryName());
                        ViewTreeObserver vto = textTitle.getViewTreeObserver();
                        // The title's line count is known only after layout, so spacing is
                        // adjusted in a global layout callback.
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {


                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first so it runs once for each bind
                                // rather than on every later layout pass.
                                textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                if (textTitle.getLayout() != null && textTitle.getLayout().getLineCount() == 1) {
                                    // textDate and carCity share one params object, so both get
                                    // the same top margin. That margin is 8dp under a one-line
                                    // title and 4dp otherwise, while carProvince also gets a left
                                    // margin of 20 pixels.
                                    LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) textDate.getLayoutParams();
                                    LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) carProvince.getLayoutParams();
                                    zoomLayoutParams.setMargins(0, DensityUtil.dip2px(mContext, 8), 0, 0);
                                    zoomLayoutParams1.setMargins(20, DensityUtil.dip2px(mContext, 8), 0, 0);
                                    textDate.setLayoutParams(zoomLayoutParams);
                                    carCity.setLayoutParams(zoomLayoutParams);
                                    carProvince.setLayoutParams(zoomLayoutParams1);
                                } else {
                                    LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) textDate.getLayoutParams();
                                    LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) carProvince.getLayoutParams();
                                    zoomLayoutParams.setMargins(0, DensityUtil.dip2px(mContext, 4), 0, 0);
                                    zoomLayoutParams1.setMargins(20, DensityUtil.dip2px(mContext, 4), 0, 0);
                                    textDate.setLayoutParams(zoomLayoutParams);
                                    carCity.setLayoutParams(zoomLayoutParams);
                                    carProvince.setLayoutParams(zoomLayoutParams1);
                                }

                                //上牌时间
                                DecimalFormat dataFormat = new DecimalFormat("######0.00");
                                String registerDate;
                                if (itemInfoVO.getFirstRegisterDate() != null) {
                                    // Keeps the first eight characters of DateUtils' formatted
                                    // string, so the formatted date must be at least that long.
                                    registerDate = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);
                                } else {
                                    registerDate = "未知";
                                }
                                textDate.setText(registerDate + "上牌");

                                // The city comes from region2 and the province from region1, and
                                // each is blank when its region or name is missing.
                                if (itemInfoVO.getRegion2() != null && itemInfoVO.getRegion2().getRegionName() != null) {
                                    carCity.setText(itemInfoVO.getRegion2().getRegionName());
                                } else {
                                    carCity.setText("");
                                }

                                if (itemInfoVO.getRegion1() != null && itemInfoVO.getRegion1().getRegionName() != null) {
                                    carProvince.setText(itemInfoVO.getRegion1().getRegionName());
                                } else {
                                    carProvince.setText("");
                                }
                            }
                        });
                    } else {
                        textTitle.setText("");
                        textDate.setText("");
                        carCity.setText("");
                        carProvince.setText("");
                    }

                    //首张图片
                    if (itemInfoVO.getPictures() != null && itemInfoVO.getPictures().size() > 0 && itemInfoVO.getPictures().get(0) != null && itemInfoVO.getPictures().get(0).getPictureUrl() != null) {
                        // Loads the first picture, showing the default image while it loads and if
                        // loading fails. The request is tied to the application context rather
                        // than this activity.
                        Glide.with(getApplicationContext())
                                .load(itemInfoVO.getPictures().get(0).getPictureUrl())
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .error(R.mipmap.default_big)
                                .into(imgCar);
                    } else {
                        imgCar.setImageResource(R.mipmap.default_big);
                    }
                    //车辆价格
                    double price;
                    // The store price is cut to an int, then divided by 10000 to give a value in
                    // units of 万. For example, 158000 becomes 15.8 before DealDouble formats it. A
                    // missing price shows as DealDouble's form of 0.
                    if (itemInfoVO.getPriceInfo() != null && itemInfoVO.getPriceInfo().getCarStorePrice() != null) {

                        price = itemInfoVO.getPriceInfo().getCarStorePrice().intValue() / 10000d;
                    } else {
                        price = 0D;
                    }
                    carPrice.setText(DoubleUtil.DealDouble(price) + "万");
                }
                //长按删除单条浏览记录
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        final CustomDialog cleanDialog = new CustomDialog(mContext);
                        cleanDialog.setCancelable(true);
                        cleanDialog.setCanceledOnTouchOutside(true);
                        cleanDialog.setTitleText(getResources().getString(R.string.comm_prompt));
                        cleanDialog.setRightTextColor(getResources().getColor(R.color.d));
                        cleanDialog.setRightText("确定");
                        cleanDialog.setLeftTextColor(getResources().getColor(R.color.d));
                        cleanDialog.setLeftText("取消");
                        cleanDialog.setContentText("删除该条浏览记录？");
                        cleanDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(CustomDialog dialog) {
                                dialog.dismiss();
                                // TalkingData埋点
                                TCAgent.onEvent(BrowHisAty.this, "成功清空单条浏览记录", "成功清空单条浏览记录");
                                // The key is the item id as a string, matching the cache keys. The
                                // whole map is saved back, then getBrowHis reloads from page 0.
                                hisMap.remove(String.valueOf(itemInfoVO.getItemId()));
                                CommCache.saveBrowSingHis(mContext, hisMap);
                                getBrowHis();
                            }
                        });
                        cleanDialog.show();
                        return true;
                    }
                });
            }

            //条目点击事件
            private class OnItemClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                    // On API 23 and later only fine location is checked; if it is missing,
                    // navigation waits for onRequestPermissionsResult with request code 100 and
                    // the id kept in itemid. Below API 23, permissions are granted at install, so
                    // the detail screen opens at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//运行权限处理
                        if (ContextCompat.checkSelfPermission(
                                BrowHisAty.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 记录点击的车源，权限通过后跳转
                            itemid = itemInfoVO.getItemId();
                            //申请Map定位需要的两个运行权限
                            ActivityCompat.requestPermissions(BrowHisAty.this,
                                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                            android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOC);
                        } else {
                            // TalkingData埋点
                            TCAgent.onEvent(mContext, "从浏览记录列表进入车辆详情", " 从浏览记录列表进入车辆详情");
                            Intent intent = new Intent();
                            intent.setClass(BrowHisAty.this, CarDetailsAty.class);
                            // CarDetailsAty receives the item id under the "itemId" extra, the
                            // same key the permission callback uses.
                            intent.putExtra("itemId", itemInfoVO.getItemId());
                            startActivity(intent);
                        }
                    } else {//6.0以下跳转方法
                        // TalkingData埋点
                        TCAgent.onEvent(mContext, "从浏览记录列表进入车辆详情", " 从浏览记录列表进入车辆详情");
                        Intent intent = new Intent();
                        intent.setClass(BrowHisAty.this, CarDetailsAty.class);
                        intent.putExtra("itemId", itemInfoVO.getItemId());
                        startActivity(intent);
                    }
                }
            }
        }

        /**
         * 需要加载更多时，数据被清空时候展示的布局
         * */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            /**
             * Holds a plain view with no bound content.
             */
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
