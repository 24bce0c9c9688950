/*
 * Shows the basic-information tab for one car. The fragment reads an ItemDetailsVO from its
 * arguments. It then either shows only the not-passed notice or fills a RecyclerView, whose inner
 * adapter puts a header row above one row per picture; the header holds the picture banner, title,
 * prices, visit count and a grid of properties. Taps on picture rows and on the banner open
 * ViewPicAty with urlPic and titleString, which the fragment's render and the header's bind fill.
 * The phone layout opens a confirm dialog and places a call, asking for CALL_PHONE first when it
 * is not granted; the grant result comes back through onRequestPermissionsResult.
 */
package com.rennoria.huracan.presenter.carsource;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.CarDetailsBean;
import com.rennoria.huracan.data.entity.CarDetailPropertiesBean;
import com.rennoria.huracan.data.entity.ItemDetailsVO;
import com.rennoria.huracan.data.entity.ItemPictureVO;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.data.enums.Color;
import com.rennoria.huracan.data.enums.EmissionStandard;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carinfo.CarDetailPropertiesAdapter;
import com.rennoria.huracan.presenter.dialog.CustomDialog;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.view.AutoMeasureGridLayoutManager;
import com.rennoria.huracan.view.GlideImageLoader;
import com.rennoria.huracan.view.SyLinearLayoutManager;
import com.rennoria.utils.DateUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车详情tab -车基本信息
 */

public class CarInfoFrag extends BaseFragment {
    /**
     * ButterKnife fills these four views through CarInfoFrag$$ViewBinder, and its unbind sets them
     * back to null.
     */
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;
    @Bind(R.id.text_not_pass)
    TextView notPass;
    @Bind(R.id.layout_content)
    RelativeLayout layoutContent;

    private Long itemId;
    private ItemDetailsVO detailsInfo;
    private int imgHeight;
    private int imgWidth;
    /**
     * Set from the details when they are rendered. It stays null when no details were rendered,
     * and then a tap on the phone layout shows nothing.
     */
    private String phoneNumber;
    private CustomDialog phoneDialog;
    /**
     * Built by the header bind from brand, series, year and model joined by single spaces, so
     * names A, B, C and D give "A B C D". It keeps its last value, initially empty, unless all
     * four names are present. It is sent to ViewPicAty as "carInfo".
     */
    private String titleString = "";
    /**
     * Picture URLs in the order of getPictures, refilled on each render. Both the picture rows and
     * the banner pass this list to ViewPicAty as "picList".
     */
    private ArrayList<String> urlPic = new ArrayList<>();
    /**
     * Image list for the banner, refilled on each header bind. Its size also caps the page counter
     * in onPageSelected.
     */
    private List<String> pictureUrlList = new ArrayList<>();
    private HashMap imageRequestMap = new HashMap<>();

    /**
     * Request code that onRequestPermissionsResult matches to place the pending call after
     * CALL_PHONE is granted.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 100;

    /**
     * Read from the cached user in initContent. Both stay null when there is no cached user, which
     * leaves the apply button visible.
     */
    private Integer branchType;
    private Integer isBizLoan;
    private UserInfo userInfo;

    /**
     * Passes fragment_car_info to BaseFragment as this fragment's layout.
     */
    public CarInfoFrag() {
        super(R.layout.fragment_car_info);
    }

    /**
     * initContent reads the details back from the "itemBasicInfo" argument stored here, so the
     * fragment gets its data only through this method.
     */
    public static CarInfoFrag newInstance(ItemDetailsVO itemDetailsVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemBasicInfo", itemDetailsVO);
        CarInfoFrag fragment = new CarInfoFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initHead() {
            }

    /**
     * Loads branchType and isBizLoan before setContent, so the header bind that follows can read
     * them. It then sets a vertical layout manager and renders the details passed through
     * newInstance.
     */
    @Override
    protected void initContent() {
        notPass.setVisibility(View.GONE);
        userInfo = CommCache.getUserInfo(getContext());
        if (userInfo != null) {
            branchType = userInfo.getBranchType();
            isBizLoan = userInfo.getIsBizLoan();
        }
        SyLinearLayoutManager layoutManager = new SyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        detailsInfo = (ItemDetailsVO) this.getArguments().getSerializable("itemBasicInfo");
        setContent();
    }
    /**
     * Renders detailsInfo and does nothing when it is null. For a car with three pictures it
     * refills urlPic with three URLs and gives the adapter one header row plus three picture rows,
     * four rows in all.
     */
    private void setContent(){
        if (detailsInfo!=null){
            // WAIT_MODIFY shows only the not-passed text and skips the phone number, pictures and
            // list. The browsing history below is still saved in both branches.
            if (detailsInfo.getItemStatus() != null && detailsInfo.getItemStatus().getStatusCode() != null && detailsInfo.getItemStatus().getStatusCode()==ItemStatus.WAIT_MODIFY.getStatus()){  //如果当前车辆是不通过状态，则隐藏下面两部分控件，直接显示 审核未通过
                notPass.setVisibility(View.VISIBLE);
                layoutContent.setVisibility(View.GONE);
            }else {
                notPass.setVisibility(View.GONE);
                layoutContent.setVisibility(View.VISIBLE);
                phoneNumber = detailsInfo.getPhone();
                if (detailsInfo.getPictures() != null) {
                    urlPic.clear();
                    for (int i = 0; i < detailsInfo.getPictures().size(); i++) {
                        urlPic.add(detailsInfo.getPictures().get(i).getPictureUrl());
                    }
                }
                // The adapter is created once and then reused. initData below wipes its rows, so a
                // second render rebuilds the list rather than appending to it.
                if (adapter == null) {
                    adapter = new MyRecyclerAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }
                adapter.initData(false, detailsInfo);
                // Without pictures only the header row is shown, and urlPic keeps the URLs from an
                // earlier render.
                if (detailsInfo.getPictures() != null) {
                    adapter.appendData(detailsInfo.getPictures());
                }
                // Setting the adapter and then notifying forces every row, the header included, to
                // bind again with the new details.
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            CommCache.saveBrowSingHis(getContext(), detailsInfo);
        }
    }

    /**
     * Posts {"itemId": itemId} to the GET_DETAILS_BY_ID API. On a response whose success is 1, it
     * renders the returned details the same way setContent does. Any other success value goes to
     * ErrorUtil.dealError with the server's error code and message.
     */
    private void getCarBasicInfo(Long itemId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_DETAILS_BY_ID.getApiName(), "2", HTTP_REQUEST.GET_DETAILS_BY_ID.getApiMethod(),
                jsonObject, new ModelCallBack<CarDetailsBean>() {
                    @Override
                    public void onSuccess(CarDetailsBean response) {
                        int success = response.getSuccess();
                        // detailsInfo is replaced before the success check, so a response with
                        // another success value still overwrites it with whatever getData returns.
                        detailsInfo = response.getData();
                        if (success == 1) {
                            if (detailsInfo!=null){
                                if (detailsInfo.getItemStatus().getStatusCode()==ItemStatus.WAIT_MODIFY.getStatus()){  //如果当前车辆是不通过状态，则隐藏下面两部分控件，直接显示 审核未通过
                                    notPass.setVisibility(View.VISIBLE);
                                    layoutContent.setVisibility(View.GONE);
                                }else {
                                    notPass.setVisibility(View.GONE);
                                    layoutContent.setVisibility(View.VISIBLE);
                                    phoneNumber = response.getData().getPhone();
                                    if (detailsInfo.getPictures() != null) {
                                        urlPic.clear();
                                        for (int i = 0; i < detailsInfo.getPictures().size(); i++) {
                                            urlPic.add(detailsInfo.getPictures().get(i).getPictureUrl());
                                        }
                                    }
                                    if (adapter == null) {
                                        adapter = new MyRecyclerAdapter();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    // initData resets the rows to the header alone before the
                                    // pictures are appended, as in setContent.
                                    adapter.initData(false, detailsInfo);
                                    adapter.appendData(detailsInfo.getPictures());
                                    recyclerView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                                CommCache.saveBrowSingHis(getContext(), detailsInfo);
                            }

                        } else {
                            ErrorUtil.dealError(getContext(), response.getErrorCode(), response.getErrorMessage());
                        }
                    }

                    // Failures and errors change neither the screen nor detailsInfo.
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    @Override
    protected void initLogic() {

    }

    /**
     * Each tap builds a new dialog that shows phoneNumber with cancel and confirm buttons. When
     * phoneNumber is null the dialog is built but never shown, so the tap has no visible effect.
     */
    @Override
    protected void initListener() {

            layoutPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneDialog = new CustomDialog(getContext(), phoneNumber, "取消", "确定");
                    if (phoneNumber != null) {
                        phoneDialog.setOnCustomDialogLeftClickListener(new CustomDialog.OnCustomDialogLeftClickListener() {
                            @Override
                            public void onClick() {
                                phoneDialog.dismiss();
                            }
                        });
                        phoneDialog.setOnCustomDialogRightClickListener(new CustomDialog.OnCustomDialogRightClickListener() {
                            @Override
                            public void onClick() {
                                // Without CALL_PHONE, the request goes out with code 100 and the
                                // call is placed later in onRequestPermissionsResult. The dialog
                                // is dismissed in both branches.
                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // Requesting through the fragment rather than its activity
                                    // routes the result to this fragment's
                                    // onRequestPermissionsResult.
                                    CarInfoFrag.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                } else {
                                    Intent mIntent = new Intent();
                                    mIntent.setAction(Intent.ACTION_CALL);
                                    // The number is joined to "tel:" as it is, and ACTION_CALL
                                    // dials it directly instead of opening a dialer.
                                    mIntent.setData(Uri.parse("tel:" + phoneNumber));
                                    startActivity(mIntent);
                                }

                                phoneDialog.dismiss();
                            }
                        });
                        phoneDialog.show();

                    }
                }
            });
    }

    /**
     * Places the call with the current phoneNumber only when the first result is a grant. A
     * denial, or a cancelled request with empty arrays, does nothing. Other request codes go to
     * the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent mIntent = new Intent();
                    mIntent.setAction(Intent.ACTION_CALL);
                    mIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(mIntent);

                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Created on the first render and kept for later ones.
     */
    private MyRecyclerAdapter adapter;

    /**
     * Rows live in itemInfos, each holding a view type and, for picture rows, the picture.
     * initData leaves only the header at row 0, and appendData and appendEmptyView add rows after
     * it. Every change to itemInfos is paired with a matching notify call, so the RecyclerView's
     * count follows the list.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Distinct view type ids, stored in each row, returned by getItemViewType and switched on
         * when holders are created and bound.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;

        /**
         * needFooter asks appendData to end the list with a footer row. hasFooter records that one
         * is there, so the next append can take it off first.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        /**
         * One row: its view type and, for picture rows only, the picture. Other rows carry null.
         */
        public class MyItemInfo {
            int type;
            ItemPictureVO itemPic;

            public MyItemInfo(int type, ItemPictureVO itemPic) {
                this.type = type;
                this.itemPic = itemPic;
            }
        }

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();
        private boolean isFirst = true;
        /**
         * Details bound by the header row; set by initData.
         */
        private ItemDetailsVO basicInfo;
        private List<String> localImages;

        /**
         * RecyclerView passes this value back to onCreateViewHolder as viewType.
         */
        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        /**
         * Resets the list to a single header row. Every old row is reported removed before the
         * header is reported inserted, so from 4 rows it reports 4 removed at 0 and then 1
         * inserted at 0.
         */
        public void initData(boolean needFooter, ItemDetailsVO itemInVO) {
            this.needFooter = needFooter;
            this.hasFooter = false;
            this.basicInfo = itemInVO;
            // The size is taken before clear because the removal range needs the old count.
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
            itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
            notifyItemInserted(0);

        }

        /**
         * Adds one picture row per list entry after the existing rows. It drops a trailing footer
         * first and puts it back at the end when needFooter is set. With a header, a footer and
         * two pictures, the footer at row 1 is removed, the pictures go to rows 1 and 2, and the
         * footer returns at row 3.
         */
        public void appendData(List<ItemPictureVO> itemInVOList) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);  //把底部去掉
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            // itemInVOList must not be null. An empty list adds no rows and reports an insert of
            // zero items.
            int size = itemInVOList.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInVOList.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);

            if (needFooter) { //加底部
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes the last row whatever its type. The list must not be empty.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces a trailing footer, if there is one, with a single empty row at the end. A
         * header, two pictures and a footer (4 rows) end as 4 rows, with the empty row at index 3.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);  //把底部去掉
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        /**
         * Inflates the head layout for the header type and the picture layout for picture rows.
         * Holders are reused only for rows of the same type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;

            switch (viewType) {
                case TYPE_HEADER:
                    view = inflater.inflate(R.layout.layout_car_info_head_item, parent, false);
                    holder = new MyHeaderItemHolder(view);
                    break;
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_car_info_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }
            return holder;
        }

        /**
         * Dispatches on the holder's type: the header binds the adapter's basicInfo, a picture row
         * binds its own picture with its adapter position, and the empty row binds nothing.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final int type = viewHolder.getItemViewType();
            switch (type) {
                case TYPE_HEADER:
                    MyHeaderItemHolder headerViewHolder = (MyHeaderItemHolder) viewHolder;
                    headerViewHolder.setContent(basicInfo);
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).itemPic, position);
                    break;
                case TYPE_FOOTER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                    footerViewHolder.setContent();
                    break;
                case TYPE_EMPTY:
                    break;
            }
        }


        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * 上拉加载的view
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }

            public void setContent() {
            }

        }

        /**
         * 车辆图片列表项的view
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds the car image view; setContent hides it for a picture without a URL and shows
             * it again once a load completes.
             */
            private ImageView imgCar;
            /**
             * Adapter position from the last bind, counting the header as row 0, so the first
             * picture row stores 1. The click handler sends it as "currentPos".
             */
            private int position;

            public NormalViewHolder(View itemView) {
                super(itemView);
                imgCar = (ImageView) itemView.findViewById(R.id.img_car_pic);
                // One listener per holder reads position at click time, so a recycled holder opens
                // the picture it shows now.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            /**
             * Opens ViewPicAty with this row's position, the fragment's whole urlPic list and
             * titleString.
             */
            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(getActivity(), ViewPicAty.class);
                    mIntent.putExtra("currentPos", position);
                    mIntent.putExtra("picList", urlPic);
                    mIntent.putExtra("carInfo", titleString);
                    startActivity(mIntent);
                }
            }

            /**
             * A null picture leaves the holder as it was, its old position included.
             */
            public void setContent(ItemPictureVO itemInfoVO, final int position) {
                if (itemInfoVO != null) {
                    this.position = position;
                    if (itemInfoVO.getPictureUrl() != null) {
                        // Loads without animation, with default_big as the placeholder. The image
                        // is made visible again once ready, because an earlier bind with no URL
                        // may have hidden this recycled view.
                        Glide.with(getContext())
                                .load(itemInfoVO.getPictureUrl())
                                .dontAnimate()
                                .placeholder(R.mipmap.default_big)
                                .into(new GlideDrawableImageViewTarget(imgCar) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                        imgCar.setVisibility(View.VISIBLE);

                                    }
                                });
                    } else {
                        // A picture without a URL hides the image view.
                        imgCar.setVisibility(View.GONE);
                    }

                }
            }


        }

        /**
         * 车辆详情 头部信息的view
         */
        private class MyHeaderItemHolder extends RecyclerView.ViewHolder {

            private Context context;
            Banner banner;
            RecyclerView gridView;

            TextView carTitle, redisterDate, carPrice, currentPos, totalPos, applyJoin;
            ImageView carOff;
            TextView capitalPrice;
            TextView carDesc;
            TextView carVisit;
            LinearLayout bannerPosLayout;
            LinearLayout carDescLayout;

            /**
             * Looks up every header view once and gives the property grid a three-column
             * AutoMeasureGridLayoutManager, so each bind only sets data.
             */
            public MyHeaderItemHolder(final View view) {
                super(view);
                banner = (Banner) view.findViewById(R.id.banner);
                carTitle = (TextView) view.findViewById(R.id.text_car_title);
                redisterDate = (TextView) view.findViewById(R.id.text_car_register);
                carPrice = (TextView) view.findViewById(R.id.text_car_price);
                applyJoin = (TextView) view.findViewById(R.id.text_apply);
                gridView = (RecyclerView) view.findViewById(R.id.recycler_detail);
                capitalPrice = (TextView) view.findViewById(R.id.text_capital_price);
                carOff = (ImageView) view.findViewById(R.id.img_off);
                currentPos = (TextView) view.findViewById(R.id.text_current_pos);
                totalPos = (TextView) view.findViewById(R.id.text_total_pos);
                bannerPosLayout = (LinearLayout) view.findViewById(R.id.layout_banner_pos);
                carDescLayout = (LinearLayout) view.findViewById(R.id.layout_car_desc);
                carDesc = (TextView) view.findViewById(R.id.text_car_desc);
                carVisit = (TextView) view.findViewById(R.id.text_visit);
                gridView.setLayoutManager(new AutoMeasureGridLayoutManager(getContext(), 3));
                applyJoin.setOnClickListener(new OnJoinClickListener());
            }

            public void setContent(ItemDetailsVO basicVO) {
                // 基本信息
                if (basicVO != null) {
                    // The banner list is cleared even when there are no pictures, so a bind
                    // without pictures leaves it empty and hides the counter.
                    pictureUrlList.clear();
                    if (basicVO.getPictures() != null && basicVO.getPictures().size() > 0) {
                        bannerPosLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < basicVO.getPictures().size(); i++) {
                            pictureUrlList.add(basicVO.getPictures().get(i).getPictureUrl());
                        }
                        // The counter starts at the first picture; with 3 pictures it shows 1 and
                        // 3.
                        currentPos.setText("1");
                        totalPos.setText(pictureUrlList.size() + "");
                        setBanner(pictureUrlList,basicVO);
                    } else {
                        bannerPosLayout.setVisibility(View.GONE);
                    }
                    //控制我要加盟的显隐
                    if (branchType!=null && branchType == 2 && isBizLoan!=null && isBizLoan == 1){
                        // Hidden only when branchType is 2 and isBizLoan is 1. A missing user
                        // leaves both null, and the button stays visible.
                        applyJoin.setVisibility(View.GONE);
                    }else {
                        applyJoin.setVisibility(View.VISIBLE);
                    }
                    //车标题
                    if (basicVO.getBrand() != null && basicVO.getBrand().getBrandCategoryName() != null &&
                            basicVO.getSeries() != null && basicVO.getSeries().getBrandCategoryName() != null &&
                            basicVO.getYear() != null && basicVO.getYear().getBrandCategoryName() != null &&
                            basicVO.getModel() != null && basicVO.getModel().getBrandCategoryName() != null
                            ) {
                        // The title is set only when all four names exist; otherwise the view
                        // keeps the text it had.
                        carTitle.setText(basicVO.getBrand().getBrandCategoryName() + " " + basicVO.getSeries().getBrandCategoryName() + " " + basicVO.getYear().getBrandCategoryName() + " " + basicVO.getModel().getBrandCategoryName());
                        titleString = basicVO.getBrand().getBrandCategoryName() + " " + basicVO.getSeries().getBrandCategoryName() + " " + basicVO.getYear().getBrandCategoryName() + " " + basicVO.getModel().getBrandCategoryName();
                    }
                    //备注信息
                    if (basicVO.getCarDescription() != null) {
                        carDescLayout.setVisibility(View.VISIBLE);
                        // Three tab characters indent the description.
                        carDesc.setText("\t\t\t" + basicVO.getCarDescription());
                    } else {
                        carDescLayout.setVisibility(View.GONE);
                    }
                    //浏览数量
                    if (basicVO.getVisitedCount() != null) {
                        carVisit.setText("浏览 " + basicVO.getVisitedCount());
                    } else {
                        carVisit.setText("浏览 0");
                    }
                    //购车价格
                    double price = 0;
                    if (basicVO.getPriceInfo() != null && basicVO.getPriceInfo().getCarStorePrice() != null) {
                        // The store price is divided by 10000.0 to show it in units of ten
                        // thousand, so 158000 gives 15.8, and a missing price shows 0. The capital
                        // price below then shows 15.8 × 0.8 = 12.64 as "12.64万元".
                        price = basicVO.getPriceInfo().getCarStorePrice() / 10000.0;
                    }
                    carPrice.setText(DoubleUtil.DealDouble(price));
                    //资金价格：车价的0.8倍
                    capitalPrice.setText(String.format("%.2f", price * 0.8) + "万元");

                    // The sold-out mark shows only for SOLD_OUT; a missing status or code hides
                    // it.
                    if (basicVO.getItemStatus() != null && basicVO.getItemStatus().getStatusCode() != null && basicVO.getItemStatus().getStatusCode() == ItemStatus.SOLD_OUT.getStatus()) {
                        carOff.setVisibility(View.VISIBLE);
                    } else {
                        carOff.setVisibility(View.GONE);
                    }

                    // Properties go into the grid in this fixed order, and each one is added only
                    // when its value is present. A car with only a mileage and a register date
                    // shows two cells.
                    List<CarDetailPropertiesBean> propertiesList = new ArrayList<>();
                    //里程
                    if (basicVO.getCurrentMileage() != null) {
                        // Mileage is shown in ten thousands of kilometres to two places, so 123456
                        // gives 12.3456, shown as "12.35万公里".
                        double miles = basicVO.getCurrentMileage() / 10000.0;
                        CarDetailPropertiesBean carDetailPropertiesBean = new CarDetailPropertiesBean();
                        carDetailPropertiesBean.setName("行车里程");
                        carDetailPropertiesBean.setValue(String.format("%.2f", miles) + "万公里");
                        propertiesList.add(carDetailPropertiesBean);

                    }
                    //首次上牌时间
                    if (basicVO.getFirstRegisterDate() != null) {
                        CarDetailPropertiesBean carDetailPropertiesBean = new CarDetailPropertiesBean();
                        carDetailPropertiesBean.setName("首次上牌时间");
                        carDetailPropertiesBean.setValue(DateUtils.date2StringByDayNew(basicVO.getFirstRegisterDate()));
                        propertiesList.add(carDetailPropertiesBean);
                    }
                    //车牌所在地
                    if (basicVO.getRegion2() != null && basicVO.getRegion2().getRegionName() != null) {
                        CarDetailPropertiesBean carDetailPropertiesBean = new CarDetailPropertiesBean();
                        carDetailPropertiesBean.setName("车牌所在地");
                        carDetailPropertiesBean.setValue(basicVO.getRegion2().getRegionName());
                        propertiesList.add(carDetailPropertiesBean);
                    }
                    //排放标准
                    if (basicVO.getEmissionStandard() != null) {
                        CarDetailPropertiesBean carDetailPropertiesBean = new CarDetailPropertiesBean();
                        carDetailPropertiesBean.setName("排放标准");
                        carDetailPropertiesBean.setValue(EmissionStandard.valueof(basicVO.getEmissionStandard()).toString());
                        propertiesList.add(carDetailPropertiesBean);
                    }
                    //车身颜色
                    if (basicVO.getExternalColor() != null && !basicVO.getExternalColor().equals(0)) {
                        // A colour of 0 counts as missing and adds no cell.
                        CarDetailPropertiesBean carDetailPropertiesBean = new CarDetailPropertiesBean();
                        carDetailPropertiesBean.setName("车身颜色");
                        carDetailPropertiesBean.setValue(Color.valueof(basicVO.getExternalColor()).getStr());
                        propertiesList.add(carDetailPropertiesBean);
                    }
                    //过户次数
                    if (basicVO.getOwnerChangeTimes() != null) {
                        CarDetailPropertiesBean carDetailPropertiesBean = new CarDetailPropertiesBean();
                        carDetailPropertiesBean.setName("过户次数");
                        carDetailPropertiesBean.setValue("" + basicVO.getOwnerChangeTimes());
                        propertiesList.add(carDetailPropertiesBean);
                    }
                    //年检到期
                    if (basicVO.getAnnualInspectionExpiredDate() != null) {
                        CarDetailPropertiesBean carDetailPropertiesBean = new CarDetailPropertiesBean();
                        carDetailPropertiesBean.setName("年检到期");
                        carDetailPropertiesBean.setValue(DateUtils.date2StringByDayNew(basicVO.getAnnualInspectionExpiredDate()));
                        propertiesList.add(carDetailPropertiesBean);
                    }
                    //交强险到期
                    if (basicVO.getTrafficInsuranceExpiredDate() != null) {
                        CarDetailPropertiesBean carDetailPropertiesBean = new CarDetailPropertiesBean();
                        carDetailPropertiesBean.setName("交强险到期");
                        carDetailPropertiesBean.setValue(DateUtils.date2StringByDayNew(basicVO.getTrafficInsuranceExpiredDate()));
                        propertiesList.add(carDetailPropertiesBean);
                    }
                    // A new property adapter is built on each bind. This local variable shadows
                    // the fragment's adapter field inside this method.
                    CarDetailPropertiesAdapter adapter = new CarDetailPropertiesAdapter(getContext(), propertiesList);
                    gridView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
            /**
             * Sets up the banner with Glide loading and auto-play off. It then keeps currentPos in
             * step with the selected page and opens ViewPicAty when a page is tapped.
             */
            private void setBanner(List<String> image, final ItemDetailsVO itemDetails) {
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置是否自动轮播
                banner.isAutoPlay(false);
                //设置轮播时间
                banner.setDelayTime(5000);
                //设置banner样式
                banner.setBannerStyle(0);
                //设置图片集合
                banner.setImages(image);
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Maps the page index to a counter capped at the picture count. With 3
                        // pictures, pages 0 and 1 show 1, page 2 shows 2, and pages 3 and 4 show
                        // 3.
                        if (position == 0) {
                            currentPos.setText("1");
                        } else if (position == pictureUrlList.size() + 1) {
                            currentPos.setText(pictureUrlList.size() + "");
                        } else {
                            currentPos.setText(position + "");
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                banner.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Sends the banner's click position as "currentPos" with urlPic. Both
                        // urlPic and the banner's list are filled from the same details' pictures
                        // in the same order.
                        Intent mIntent = new Intent();
                        mIntent.setClass(getActivity(), ViewPicAty.class);
                        mIntent.putExtra("currentPos", position);
                        mIntent.putExtra("picList", urlPic);
                        mIntent.putExtra("carInfo", titleString);
                        startActivity(mIntent);
                    }
                });
                //banner设置方法全部调用完毕时最后调用
                banner.start();
            }

            /**
             * Opens the apply page in ComWebActivity, passing a fixed web address and the page
             * title as extras.
             */
            private class OnJoinClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ComWebActivity.class);
                    intent.putExtra("INTENT_KEY_HTML_URL", "https://business.partner.example/new_join");
                    intent.putExtra("INTENT_KEY_HTML_TITLE", "申请加盟");
                    startActivity(intent);
                }
            }

        }

        /**
         * Holder for an empty row; it keeps no view references.
         */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
