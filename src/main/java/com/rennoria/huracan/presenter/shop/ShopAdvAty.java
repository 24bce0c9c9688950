/*
 * Shows a shop's banner ads in a pull-to-refresh list and lets the user add, edit and delete them.
 * getShopBanners posts the shopId and, on success, replaces bannerList with the returned list and
 * rebuilds the adapter from it. An empty or unsuccessful reply switches to the empty view, and a
 * network error switches to the no-network view. Adding and editing open AddShopAdvAty for a
 * result: an add result triggers a refresh, while an edit result is patched into bannerList in
 * place from values read back from SharedPreferences. Deleting asks for confirmation in a dialog,
 * posts the banner id and reloads the whole list on success.
 */
package com.rennoria.huracan.presenter.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.bean.GetShopBannersGsonBean;
import com.rennoria.huracan.data.entity.ShopBannerVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopAdvAty extends BaseActivity {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_refresh_header) TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.empty_view) LinearLayout emptyView;
    @Bind(R.id.text_empty) TextView emptyText;
    @Bind(R.id.empty_img) ImageView emptyImg;
    @Bind(R.id.text_empty_tip) TextView emptyTip;
    @Bind(R.id.layout_no_net) LinearLayout layoutNoNet;
    @Bind(R.id.img_toolbar_common_right)
    ImageView addAdv;//添加
    @Bind(R.id.text_toolbar_center) TextView textToolbarCenter;
    @Bind(R.id.user_back) TextView userBack;
    @Bind(R.id.layout_carinfo_toolbar_share) RelativeLayout addLayout;//添加
    /**
     * Replaced by the list object from each successful reply, not copied into. setEmptyView and
     * setNoNet clear it, which also empties that reply's list.
     */
    private ArrayList<ShopBannerVO> bannerList = new ArrayList<>();
    private MyRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String shopId;
    /**
     * Request codes that onActivityResult matches to tell an add result from an edit result.
     */
    private static final int GO_TO_ADD_ADV = 1;
    private static final int GO_TO_MODIFY_ADV = 2;

    public ShopAdvAty() {
        super(R.layout.activity_shop_adv);
    }
    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        textToolbarCenter.setText("广告栏");
        addLayout.setVisibility(View.VISIBLE);
        addAdv.setImageResource(R.mipmap.add);

    }

    @Override
    protected void initContent() {
        // shopId may be null; then no first load is made here, but a later pull-to-refresh still
        // calls getShopBanners with it.
        shopId = getIntent().getStringExtra("shopId");
        adapter = new MyRecyclerAdapter();
        layoutManager = new LinearLayoutManager(getApplicationContext());

        // 默认是竖直方向的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);

        // Pull-to-refresh, the no-network click, and an add result all end up here. The latter two
        // call setRefreshing(true), which makes SwipeToLoadLayout fire this listener.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh() {
                getShopBanners();
            }

        });
        if (shopId != null) {

            //发送网络请求，请求展示内容
            getShopBanners();
        }

    }

    @Override
    protected void initLogic() {
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItemCount equals the banner count, so five banners shows the limit toast and
                // four opens the add screen. After an empty or no-network state the adapter is
                // cleared, so the count is 0.
                if (adapter.getItemCount() >= 5) {
                    showToast("最多可以添加5个广告", Toast.LENGTH_SHORT);
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(ShopAdvAty.this, AddShopAdvAty.class);
                    mIntent.putExtra("isModify", false);
                    mIntent.putExtra("shopId", shopId);
                    startActivityForResult(mIntent, GO_TO_ADD_ADV);
                }

            }
        });

        // Tapping the no-network layout starts a refresh, which reloads through the refresh
        // listener.
        layoutNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }


    /**
     * 获取店铺的广告栏
     */
    private void getShopBanners() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the error is only printed and the request below is still sent with
            // whatever the object holds.
            jsonObject.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_SHOP_BANNERS.getApiName(), "2", HTTP_REQUEST.GET_SHOP_BANNERS.getApiMethod(), jsonObject, new ModelCallBack<GetShopBannersGsonBean>() {

            @Override public void onSuccess(GetShopBannersGsonBean bean) {
                // The reply can arrive after the views were unbound and set to null; returning
                // here avoids touching them.
                if (emptyView == null || swipeToLoadLayout == null)
                    return;
                // Only success == 1 counts. Any other value clears the list into the empty state
                // and passes the error code and message to ErrorUtil.
                if (bean.getSuccess() == 1) {
                    swipeToLoadLayout.setRefreshing(false);
                    if (bean.getData().size() > 0) {
                        setEmptyView(false);
                        bannerList = bean.getData();
                        LogUtil.d("-------item-------" + bannerList.toString());
                        // The list is rebuilt from scratch with no footer on every load, so
                        // adapter positions equal indices in bannerList and getItemCount
                        // equals the number of banners.
                        adapter.initData(false);
                        adapter.appendData(bannerList);
                        // The adapter is set again on every load. The list was already rebuilt
                        // through initData and appendData, so this rebinds from position 0.
                        recyclerView.setAdapter(adapter);
                    } else {
                        setEmptyView(true);
                    }
                } else {
                    setEmptyView(true);
                    ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
                }
            }

            // A failure only stops the spinner and shows a toast. The list already on screen stays
            // as it was.
            @Override public void onFailure() {
                if (swipeToLoadLayout == null)
                    return;
                swipeToLoadLayout.setRefreshing(false);
                showToast("网络不给力", Toast.LENGTH_SHORT);

            }

            @Override public void onError(Call call, Exception e) {
                // An error switches to the no-network view, which also clears bannerList and the
                // adapter.
                setNoNet();
                showToast("网络不给力", Toast.LENGTH_SHORT);

            }

        });


    }



    /**
     * Holds a typed entry per row in itemInfos; rows are rendered only for TYPE_NORMAL entries,
     * which carry a banner. initData and appendData keep an optional trailing footer entry in step
     * with insert and remove notifications.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;//添加footer和emptyItem view便于维护和统一
        private final int TYPE_EMPTY = 0x4000;

        private boolean needFooter = false;
        private boolean hasFooter = false;
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<MyItemInfo>();

        /**
         * Empties itemInfos and reports the removal of all old rows. needFooter decides whether
         * the next appendData adds a footer, and hasFooter is reset because the list is now empty.
         */
        public void initData(boolean needFooter) { //初始化数据，上拉加载时显示更新动画，下拉刷新时不用显示
            this.needFooter = needFooter;
            hasFooter = false;

            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * The footer is taken off first so new banners go before it. For example, with 3 banners
         * plus a footer, oldCount 4 drops to 3 and 2 new banners are inserted at positions 3–4.
         * The footer, if needed, is then re-added at position 5.
         */
        public void appendData(ArrayList<ShopBannerVO> banners) { //追加数据
            int oldCount = itemInfos.size();

            if (hasFooter) { //移除footer布局数据便于后面的插入
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            int size = banners.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, banners.get(i)));
            }

            notifyItemRangeInserted(oldCount, size);

            if (needFooter) //如果需要底部显示动画，再添加footer布局数据
            {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }


        public void removeFooter(){
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);

        }

        /**
         * Like appendData, this takes off the footer first and then adds a single TYPE_EMPTY entry
         * at the end.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();

            if (hasFooter) { //移除footer布局数据便于后面的插入
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes straight from the entry, so it always matches what
            // onBindViewHolder later switches on.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            switch (viewType) {
                case TYPE_NORMAL: {
                    View view = inflater.inflate(R.layout.layout_shopadv_item, parent, false);
                    holder = new NormalViewHolder(view);
                }
                break;
                default:
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL: {
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;

                    // Both the banner and its position are handed to the holder, because its click
                    // listeners act on whatever setContent stored last.
                    normalViewHolder.setContent(itemInfos.get(position).banner, position);

                }
                break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * The two listeners are created once per holder and read the banner and positionindex
         * fields at click time. Because setContent rewrites these fields on each rebind, a
         * recycled holder acts on the banner it currently shows.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private ImageView advImage;
            private TextView urlTitle;
            private TextView url;
            private TextView modify;//修改
            private TextView delete;//删除
            private ShopBannerVO banner;
            private int positionindex;

            public NormalViewHolder(View itemView) {
                super(itemView);
                advImage = (ImageView) itemView.findViewById(R.id.img_adv);
                urlTitle = (TextView) itemView.findViewById(R.id.text_url_title);
                url = (TextView) itemView.findViewById(R.id.text_url);
                modify = (TextView) itemView.findViewById(R.id.text_modify);
                delete = (TextView) itemView.findViewById(R.id.text_delete);

                modify.setOnClickListener(new OnModifyClickListener());
                delete.setOnClickListener(new OnDeleteClickListener());
            }

            public void setContent(ShopBannerVO banner, int positionindex) {
                this.positionindex = positionindex;
                this.banner = banner;
                // A null or empty picture URL shows the default image without a Glide request.
                // Otherwise Glide shows the same default as a placeholder until the picture loads,
                // cropped to fill the view.
                if (banner.getPictureUrl() != null && !banner.getPictureUrl().equals("")) {

                    Glide.with(mContext)
                            .load(banner.getPictureUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.default_big)
                            .into(advImage);
                } else {
                    advImage.setImageResource(R.mipmap.default_big);
                }

                if (banner.getDetailUrl() != null) {
                    url.setText(banner.getDetailUrl());
                }
                if ( banner.getDetailTitle() != null) {
                    urlTitle.setText(banner.getDetailTitle());
                }

            }

            private class OnModifyClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // The banner's current values go to the edit screen as extras. The row index
                    // is saved to SharedPreferences under "changePosition", where onActivityResult
                    // reads it back.
                    Intent mIntent = new Intent();
                    mIntent.setClass(ShopAdvAty.this, AddShopAdvAty.class);
                    mIntent.putExtra("bannerUrl", banner.getDetailUrl());
                    mIntent.putExtra("bannerTitle", banner.getDetailTitle());
                    mIntent.putExtra("picUrl", banner.getPictureUrl());
                    mIntent.putExtra("bannerId", banner.getBannerId());
                    SharedPreferencesUtil.saveData(mContext, "changePosition", positionindex);
                    mIntent.putExtra("isModify", true);
                    startActivityForResult(mIntent, GO_TO_MODIFY_ADV);
                }
            }

            private class OnDeleteClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // The right button confirms: it sends the delete request, then closes the
                    // dialog. The left button and a touch outside only close it.
                    CustomDialog deleteDialog = new CustomDialog(mContext);
                    deleteDialog.setCanceledOnTouchOutside(true);
                    deleteDialog.setCancelable(true);
                    deleteDialog.setTitleText("删除");
                    deleteDialog.setContentTitleText("广告删除后将无法恢复，");
                    deleteDialog.setContentText("确定删除？");

                    deleteDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    deleteDialog.setLeftTextColor(getResources().getColor(R.color.base));

                    deleteDialog.setRightText(getResources().getString(R.string.commom_yes));
                    deleteDialog.setRightTextColor(getResources().getColor(R.color.base));
                    deleteDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            // The banner id and position are read when the user confirms, from
                            // this holder's current fields.
                            deleteAdv(banner.getBannerId(), positionindex);

                            customDialog.dismiss();
                        }
                    });
                    deleteDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });

                    deleteDialog.show();
                }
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

        private void deleteAdv(Long bannerId, final int position){
            // Sends only the bannerId. A JSONException is printed and the request is still sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("bannerId",bannerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.DELETE_SHOP_BANNER.getApiName(), "2", HTTP_REQUEST.DELETE_SHOP_BANNER.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {


                @Override
                public void onSuccess(CommonBean bean) {
                    // On success the whole list is reloaded from the server, not just this row
                    // removed, so positions and bannerList stay in step.
                    if (bean.getSuccess() == 1) {
                        getShopBanners();
                        showToast("删除成功", Toast.LENGTH_SHORT);
                    } else {
                        ErrorUtil.dealError(mContext, bean.getErrorCode(), bean.getErrorMessage());
                    }
                }

                // A failure here shows nothing and leaves the list unchanged.
                @Override
                public void onFailure() {
                }

                @Override
                public void onError(Call call, Exception e) {
                    showToast("网络不给力", Toast.LENGTH_SHORT);

                }
            });
        }

        /**
         * One row of the adapter: type selects the view type, and banner is null for footer and
         * empty entries.
         */
        public class MyItemInfo {

            int type;

            ShopBannerVO banner;

            public MyItemInfo(int type, ShopBannerVO banner) {
                this.type = type;
                this.banner = banner;
            }

        }
    }

    /**
     *   无网络
     */
    private void setNoNet(){
        // Returns early if the views were already unbound, since this can run from a late network
        // callback.
        if (emptyView == null || swipeToLoadLayout == null)
            return;
        //设置错误提示信息
        emptyView.setVisibility(View.VISIBLE);
        // The no-network state reuses the empty view, with a different image and message, and
        // shows layoutNoNet so it can be tapped to retry.
        layoutNoNet.setVisibility(View.VISIBLE);
        emptyImg.setVisibility(View.VISIBLE);
        emptyImg.setImageResource(R.mipmap.icon_no_net);
        emptyText.setText("世界上最遥远的距离就是断网");

        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setRefreshEnabled(true);
        // Clears the data so the list shows nothing behind the no-network view. The add limit also
        // counts 0 after this.
        bannerList.clear();
        if (adapter == null) {
            adapter = new MyRecyclerAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }

        // initData removes all rows, and appending the now-empty bannerList inserts none, so the
        // adapter ends with 0 items.
        adapter.initData(false);
        adapter.appendData(bannerList);
        adapter.notifyDataSetChanged();

    }

    /**
     * 调整显示空白视图或列表
     *
     */
    private void setEmptyView(boolean isEmpty) {
        // As in setNoNet, this guards against calls from a network reply that lands after
        // unbinding.
        if (emptyView == null || swipeToLoadLayout == null)
            return;
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            // The no-network retry layout is hidden so only the "no ads" message and image show.
            layoutNoNet.setVisibility(View.GONE);
            emptyText.setText("暂无广告");
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.mipmap.icon_list_empty);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            bannerList.clear();
            if (adapter == null) {
                adapter = new MyRecyclerAdapter();
            } else {
                adapter.notifyDataSetChanged();
            }
            // Same reset as in setNoNet: all rows removed and none added back, leaving
            // getItemCount at 0.
            adapter.initData(false);
            adapter.appendData(bannerList);
            adapter.notifyDataSetChanged();

        } else {
            // Only the visibility switches here; the rows themselves are filled in by the caller
            // after this returns.
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GO_TO_ADD_ADV && resultCode == RESULT_OK) {
            // A successful add starts a refresh through the refresh listener, which reloads the
            // list so the new banner appears.
            swipeToLoadLayout.setRefreshing(true);
        } else if (requestCode == GO_TO_MODIFY_ADV && resultCode == RESULT_OK) {
            // The edited values come back through SharedPreferences under these keys, not through
            // the result Intent.
            String bannerUrl = SharedPreferencesUtil.getString(this,"bannerUrl",null);
            if (bannerUrl != null && !bannerUrl.equals("") && !bannerUrl.startsWith("http://") && !bannerUrl.startsWith("https://")) {
                bannerUrl = "http://" + bannerUrl;
            }
            String bannerTitle = SharedPreferencesUtil.getString(this,"bannerTitle",null);
            String picUrl = SharedPreferencesUtil.getString(this,"picUrl",null);
            // changePosition is the index the modify click stored in SharedPreferences; the -1
            // default, or an index the list does not (yet) hold, changes nothing. The index is
            // taken against bannerList, which matches
            // adapter positions only because every load rebuilds the adapter from that list
            // without a footer.
            int changePosition = (Integer)SharedPreferencesUtil.getData(mContext,"changePosition", -1);
            if (changePosition < 0 || changePosition >= bannerList.size())
                return;
            // These edits show up in the list without a reload because itemInfos holds the same
            // ShopBannerVO objects as bannerList; appendData adds references, not
            // copies.
            bannerList.get(changePosition).setDetailTitle(bannerTitle);
            bannerList.get(changePosition).setDetailUrl(bannerUrl);
            bannerList.get(changePosition).setPictureUrl(picUrl);
            // Rebinding all rows makes the edited holder run setContent again with the changed
            // title, URL and picture.
            adapter.notifyDataSetChanged();
        }
    }
}
