/*
 * Shows one car item's details and progress, and offers the seller the actions that fit its
 * current status. The item id comes from the launching intent. initData posts a lookup for that
 * id, fills the text, price and picture views, and stores the returned ItemOperationVO and its
 * status code in fields. It then calls setContent, which picks the timeline stage, colours,
 * description and visible buttons. onClick reads the same status field to choose what the dianzi
 * button does, and the successful submit and off requests reload through initData.
 */
package com.rennoria.huracan.presenter.carinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.DeleteCarGsonBean;
import com.rennoria.huracan.data.bean.ItemOperationGsonBean;
import com.rennoria.huracan.data.entity.ItemOperationVO;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.input.CarInputAty;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.utils.DateUtils;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.NetUtils;
import com.rennoria.utils.WindowsConroller;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.TimeLine;
import com.rennoria.huracan.view.ToastView;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves delete_car, dianzi and user_back through View.OnClickListener; carDetails
 * instead gets its own anonymous listener, set each time a lookup succeeds.
 */
public class CarInfoAty extends BaseActivity implements View.OnClickListener {
    /**
     * The bound fields are package-visible, not private, so CarInfoAty$$ViewBinder in this package
     * can assign them; they are null until that binder has run.
     */
    @Bind(R.id.text_car_num)
    TextView carNum;
    @Bind(R.id.text_car_kudate)
    TextView rukuDate;
    @Bind(R.id.text_car_status)
    TextView carStatus;
    @Bind(R.id.text_car_dianzi)
    TextView carDianzi;
    @Bind(R.id.text_car_status_des)
    TextView statusDes;
    @Bind(R.id.text_car_person)
    TextView carPerson;
    @Bind(R.id.img_car_pic)
    ImageView carPic;
    @Bind(R.id.text_car_title)
    TextView carTitle;
    @Bind(R.id.text_car_register)
    TextView carRegisterDate;
    @Bind(R.id.text_car_price)
    TextView carPrice;
    @Bind(R.id.delete_car)
    TextView deleteCar;
    @Bind(R.id.dianzi)
    TextView dianzi;
    @Bind(R.id.img_tip)
    ImageView imgTip;
    /**
     * Custom TimeLine view: setContent switches its stage and fills its date slots, and onDestroy
     * calls its TimeLineDestroy.
     */
    @Bind(R.id.timeline)
    TimeLine timeLine;
    @Bind(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.layout_car_details)
    LinearLayout carDetails;

    /**
     * Read once in onCreate. The lookup sends it as a string, while the submit, off and delete
     * requests put it as a long.
     */
    private long itemID;
    /**
     * Stays 0 until the first lookup succeeds, so a dianzi tap before then is compared as status
     * 0. After a successful submit or off request it briefly holds 20 or SOLD_OUT, until
     * initData's lookup stores the server's value.
     */
    private int status = 0;
    /**
     * Holds the last successful lookup result. setContent and the carDetails listener read it
     * without null checks, so both rely on it being set before they run.
     */
    private ItemOperationVO itemOperationVO;

    /**
     * Hands the layout id to BaseActivity; this class never sets a content view itself.
     */
    public CarInfoAty() {
        super(R.layout.activity_car_info);
    }

    /**
     * super.onCreate runs before anything touches the bound views, and initListener comes after
     * the id is read. The first lookup is sent here, and onResume, which follows onCreate in the
     * Android lifecycle, sends another.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        WindowsConroller.setTranslucentWindows(this);
        // Without a long itemId extra this falls back to 1 and loads that item.
        itemID = getIntent().getLongExtra("itemId", 1);
        initData();
        initListener();
    }

    /**
     * Left empty, like initContent and initLogic below; all setup for this screen happens in
     * onCreate, initData and initListener.
     */
    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * With no network this only shows a toast and sends nothing. Otherwise it posts
     * GET_OPERATION_BY_ITEMID and fills the views on success. It runs from onCreate, from every
     * onResume, and after a submit or off request succeeds.
     */
    private void initData() {

        if (NetUtils.getNetworkState(this) == NetUtils.NETWORK_NONE) {
            ToastView.makeText(this, "网络不给力", ToastView.LENGTH_SHORT)
                    .setAnimation(R.style.ToastStyle).show();
        } else {
            // put declares JSONException, so the catch is required. With a String value and a
            // fixed key, put does not throw here.
            JSONObject jsonObject = new JSONObject();
            try {
                // Concatenation sends the id as text, e.g. 42 becomes "42", unlike the other
                // requests in this class.
                jsonObject.put("itemId", itemID + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The callback type tells the library to parse the response into
            // ItemOperationGsonBean. Every branch of the response is handled on the callbacks
            // below, never inline.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_OPERATION_BY_ITEMID.getApiName(), "2",
                    HTTP_REQUEST.GET_OPERATION_BY_ITEMID.getApiMethod(), jsonObject, new ModelCallBack<ItemOperationGsonBean>() {
                        // On error or failure the views keep whatever the previous successful load
                        // put there.
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastView.makeText(CarInfoAty.this, "网络不给力", ToastView.LENGTH_SHORT)
                                    .setAnimation(R.style.ToastStyle).show();
                        }

                        @Override
                        public void onSuccess(ItemOperationGsonBean itemOperationGsonBean) {
                            // A null data object skips everything below, including setContent, so
                            // status and the views keep their old values.
                            itemOperationVO = itemOperationGsonBean.getData();
                            if (itemOperationVO != null) {
                                // carNum shows the id from the response's summary, not the itemID
                                // field that was sent.
                                if (itemOperationVO.getItemSummary().getItemId() != null) {
                                    carNum.setText(itemOperationVO.getItemSummary().getItemId() + "");
                                }
                                DecimalFormat fnum = new DecimalFormat("######0.00");
                                String tempDate;
                                if (itemOperationVO.getItemSummary().getFirstRegisterDate() != null) {
                                    // Only the first 8 characters of DateUtils' output are kept;
                                    // substring throws if the formatted text is shorter than that.
                                    tempDate = DateUtils.date2StringBy(itemOperationVO.getItemSummary().getFirstRegisterDate()).substring(0, 8);
                                } else {
                                    // With no register date the label becomes "未知" followed by
                                    // "上牌".
                                    tempDate = "未知";
                                }
                                carRegisterDate.setText(tempDate + "上牌");

                                if (itemOperationVO.getCreateTime() != null) {
                                    // Entry time is cut to its first 16 characters; a null
                                    // createTime leaves rukuDate unchanged.
                                    rukuDate.setText(DateUtils.date2String(itemOperationVO.getCreateTime()).substring(0, 16));
                                }
                                // The title is set only when all four parts are present; otherwise
                                // carTitle keeps its earlier text. Parts are joined with single
                                // spaces.
                                if (itemOperationVO.getItemSummary().getBrand() != null
                                        && itemOperationVO.getItemSummary().getSeries() != null
                                        && itemOperationVO.getItemSummary().getYear() != null
                                        && itemOperationVO.getItemSummary().getModel() != null) {
                                    carTitle.setText(itemOperationVO.getItemSummary().getBrand().getBrandCategoryName() + " " +
                                            itemOperationVO.getItemSummary().getSeries().getBrandCategoryName() + " " +
                                            itemOperationVO.getItemSummary().getYear().getBrandCategoryName() + " " +
                                            itemOperationVO.getItemSummary().getModel().getBrandCategoryName());
                                }
                                double price;
                                if (itemOperationVO.getItemSummary().getPrice() != null) {
                                    // intValue drops any fraction, then division by 10000.0 gives
                                    // the value in units of ten thousand. For example, 235000
                                    // becomes 23.5, shown as "23.50万". String.format uses the
                                    // default locale, so the decimal separator follows it.
                                    price = itemOperationVO.getItemSummary().getPrice().intValue() / 10000.0;
                                } else {
                                    // A missing price shows as "0.00万" rather than leaving the
                                    // field blank.
                                    price = 0;
                                }
                                carPrice.setText(String.format("%.2f", price) + "万");

                                double dianziPrice;
                                if (itemOperationVO.getCarStoreApplyMoney() != null) {
                                    // Same conversion as the price: 80000 gives 8.0 and is shown
                                    // as "8.00万".
                                    dianziPrice = itemOperationVO.getCarStoreApplyMoney().intValue() / 10000.0;
                                } else {
                                    dianziPrice = 0;
                                }
                                carDianzi.setText(String.format("%.2f", dianziPrice) + "万");

                                // The default image is used both when the picture object is null
                                // and when its URL is null or empty.
                                if (itemOperationVO.getItemSummary().getSummaryPicture() != null) {
                                    String imgUrl = itemOperationVO.getItemSummary().getSummaryPicture().getPictureUrl();
                                    LogUtil.d("--------------imgurl-----------------" + imgUrl);
                                    if (imgUrl != null && !imgUrl.equals("")) {
                                        // Glide is given the application context, so the load is
                                        // tied to the application's lifecycle rather than this
                                        // activity's.
                                        Glide.with(getApplicationContext())
                                                .load(itemOperationVO.getItemSummary().getSummaryPicture().getPictureUrl()).into(carPic);
                                    } else {
                                        carPic.setImageResource(R.mipmap.default_big);
                                    }
                                } else {
                                    carPic.setImageResource(R.mipmap.default_big);
                                }
                                // status must be stored before setContent below and before any
                                // carDetails tap, because both read this field rather than the
                                // response.
                                status = itemOperationVO.getItemSummary().getItemStatus().getStatusCode();
                                carStatus.setText(itemOperationVO.getItemSummary().getItemStatus().getStatusName());
                                // A new listener replaces the old one on every successful load. It
                                // reads status and itemOperationVO when tapped, so it always uses
                                // the latest loaded values.
                                carDetails.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TCAgent.onEvent(mContext, "从垫资详情进入车辆详情", "从垫资详情进入车辆详情");
                                        Intent mIntent = new Intent();
                                        mIntent.setClass(CarInfoAty.this, CarInputAty.class);
                                        mIntent.putExtra("isModify", true);
                                        // The edit screen gets a string flag: "canModify" only for
                                        // SAVED or WAIT_MODIFY, and "canNotModify" for every other
                                        // code.
                                        if (status == ItemStatus.SAVED.getStatus() || status == ItemStatus.WAIT_MODIFY.getStatus()) {
                                            mIntent.putExtra("canModify", "canModify");
                                        } else {
                                            mIntent.putExtra("canModify", "canNotModify");
                                        }
                                        // The id passed on comes from the loaded summary, not from
                                        // the itemID field.
                                        mIntent.putExtra("itemId", itemOperationVO.getItemSummary().getItemId());
                                        startActivity(mIntent);
                                    }
                                });
                                setContent();
                            }
                        }

                        @Override
                        public void onFailure() {
                            ToastView.makeText(CarInfoAty.this, "网络不给力", ToastView.LENGTH_SHORT)
                                    .setAnimation(R.style.ToastStyle).show();
                        }
                    });
        }
    }

    /**
     * Turns the status code into one display state. It is called only from initData's success
     * path, after itemOperationVO is set. Nothing is reset first, so any view a branch does not
     * touch keeps what an earlier call set. A code that matches no branch changes nothing.
     * Timeline dates are each written only when the matching time is non-null, cut to 16
     * characters.
     */
    private void setContent() {
        // SAVED shows the bottom bar with both delete and apply buttons. No timeline dates are
        // filled here.
        if (status == ItemStatus.SAVED.getStatus()) {
            timeLine.setRuKu();
            carStatus.setTextColor(getResources().getColor(R.color.base));
            statusDes.setText(getResources().getString(R.string.dianzi_tip));
            layoutBottom.setVisibility(View.VISIBLE);
            deleteCar.setVisibility(View.VISIBLE);
            dianzi.setText(getResources().getString(R.string.apply_dianzi));
            dianzi.setVisibility(View.VISIBLE);
        } else if (status == ItemStatus.WAIT_AUDIT.getStatus()) {
            timeLine.setShenHe();
            carStatus.setTextColor(getResources().getColor(R.color.base));
            statusDes.setText(getResources().getString(R.string.shenhe_tip));
            layoutBottom.setVisibility(View.GONE);
            if (itemOperationVO.getSubmitAuditTime() != null) {
                timeLine.setText1(DateUtils.date2StringPoint(itemOperationVO.getSubmitAuditTime()).substring(0, 16));
            }
        } else if (status == 2) {
            carStatus.setTextColor(getResources().getColor(R.color.base));
            statusDes.setText(getResources().getString(R.string.pinggu_tip));
            layoutBottom.setVisibility(View.GONE);
            if (itemOperationVO.getSubmitAuditTime() != null) {
                timeLine.setText1(DateUtils.date2StringPoint(itemOperationVO.getSubmitAuditTime()).substring(0, 16));
            }
            if (itemOperationVO.getAuditPassTime() != null) {
                timeLine.setText2(DateUtils.date2String2(itemOperationVO.getAuditPassTime()).substring(0, 16));
            }
        } else if (status == ItemStatus.WAIT_ON_SHELVES.getStatus()) {
            // The audit-pass time fills both the second and third timeline slots, because this
            // stage has no separate time of its own.
            timeLine.setShangJiaWait();
            carStatus.setTextColor(getResources().getColor(R.color.base));
            statusDes.setText(getResources().getString(R.string.wait_tip));
            layoutBottom.setVisibility(View.GONE);
            if (itemOperationVO.getSubmitAuditTime() != null) {
                timeLine.setText1(DateUtils.date2StringPoint(itemOperationVO.getSubmitAuditTime()).substring(0, 16));
            }
            if (itemOperationVO.getAuditPassTime() != null) {
                timeLine.setText2(DateUtils.date2StringPoint(itemOperationVO.getAuditPassTime()).substring(0, 16));
                timeLine.setText3(DateUtils.date2StringPoint(itemOperationVO.getAuditPassTime()).substring(0, 16));
            }
        } else if (status == ItemStatus.ON_SHELVES.getStatus()) {
            // Delete is hidden, but layoutBottom's visibility is not set here, so the bar keeps
            // whatever state it already had.
            timeLine.setShangJia();
            carStatus.setTextColor(getResources().getColor(R.color.base));
            statusDes.setText(getResources().getString(R.string.shangjia_tip));
            deleteCar.setVisibility(View.GONE);
            // In this state dianzi shows off_car with a white background and black text. onClick's
            // ON_SHELVES branch opens the off dialog.
            dianzi.setText(getResources().getString(R.string.off_car));
            dianzi.setBackground(getResources().getDrawable(R.drawable.rec_white_bg));
            dianzi.setTextColor(getResources().getColor(R.color.black));
            dianzi.setVisibility(View.VISIBLE);
            if (itemOperationVO.getSubmitAuditTime() != null) {
                timeLine.setText1(DateUtils.date2StringPoint(itemOperationVO.getSubmitAuditTime()).substring(0, 16));
            }
            if (itemOperationVO.getAuditPassTime() != null) {
                timeLine.setText2(DateUtils.date2StringPoint(itemOperationVO.getAuditPassTime()).substring(0, 16));
                timeLine.setText3(DateUtils.date2StringPoint(itemOperationVO.getAuditPassTime()).substring(0, 16));
            }
            // The on-shelves time fills slot four; slots two and three again share the audit-pass
            // time.
            if (itemOperationVO.getOnShelvesTime() != null) {
                timeLine.setText4(DateUtils.date2StringPoint(itemOperationVO.getOnShelvesTime()).substring(0, 16));
            }
        } else if (status == ItemStatus.SOLD_OUT.getStatus()) {
            // Sold items hide every action and can fill all five timeline slots, each only when
            // its time is present.
            timeLine.setSale();
            carStatus.setTextColor(getResources().getColor(R.color.base));
            statusDes.setText(getResources().getString(R.string.sold_tip));
            deleteCar.setVisibility(View.GONE);
            dianzi.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
            if (itemOperationVO.getSubmitAuditTime() != null) {
                timeLine.setText1(DateUtils.date2StringPoint(itemOperationVO.getSubmitAuditTime()).substring(0, 16));
            }
            if (itemOperationVO.getAuditPassTime() != null) {
                timeLine.setText2(DateUtils.date2StringPoint(itemOperationVO.getAuditPassTime()).substring(0, 16));
                timeLine.setText3(DateUtils.date2StringPoint(itemOperationVO.getAuditPassTime()).substring(0, 16));
            }
            if (itemOperationVO.getOnShelvesTime() != null) {
                timeLine.setText4(DateUtils.date2StringPoint(itemOperationVO.getOnShelvesTime()).substring(0, 16));
            }
            if (itemOperationVO.getSoldOutTime() != null) {
                timeLine.setText5(DateUtils.date2StringPoint(itemOperationVO.getSoldOutTime()).substring(0, 16));
            }
        } else if (status == ItemStatus.WAIT_MODIFY.getStatus()) {
            // Same buttons as SAVED, matching onClick's submit path, but with yellow status text
            // and a yellow tip circle.
            timeLine.setXiuGai();
            carStatus.setTextColor(getResources().getColor(R.color.yellow_2));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_yellow));
            statusDes.setText(getResources().getString(R.string.modify_tip));
            layoutBottom.setVisibility(View.VISIBLE);
            deleteCar.setVisibility(View.VISIBLE);
            dianzi.setText(getResources().getString(R.string.apply_dianzi));
            dianzi.setVisibility(View.VISIBLE);
            if (itemOperationVO.getSubmitAuditTime() != null) {
                timeLine.setText1(DateUtils.date2StringPoint(itemOperationVO.getSubmitAuditTime()).substring(0, 16));
            }
        } else if (status == 7) {
            timeLine.setPingGuNo();
            carStatus.setTextColor(getResources().getColor(R.color.red_2));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_red));
            statusDes.setText(getResources().getString(R.string.pinggu_no_tip));
            deleteCar.setVisibility(View.VISIBLE);
            dianzi.setText(getResources().getString(R.string.apply_shensu));
            dianzi.setVisibility(View.VISIBLE);
            if (itemOperationVO.getSubmitAuditTime() != null) {
                timeLine.setText1(DateUtils.date2StringPoint(itemOperationVO.getSubmitAuditTime()).substring(0, 16));
            }
        } else if (status == ItemStatus.SUSPENDED.getStatus()) {
            // Reuses the wait-on-shelves timeline stage. The description is a fixed string rather
            // than a resource, and both action buttons are hidden.
            timeLine.setShangJiaWait();
            carStatus.setTextColor(getResources().getColor(R.color.yellow_2));
            imgTip.setBackground(getResources().getDrawable(R.drawable.circle_yellow));
            statusDes.setText("该车辆遇到一些问题，我们将尽快处理");
            deleteCar.setVisibility(View.GONE);
            dianzi.setVisibility(View.GONE);
            if (itemOperationVO.getSubmitAuditTime() != null) {
                timeLine.setText1(DateUtils.date2StringPoint(itemOperationVO.getSubmitAuditTime()).substring(0, 16));
            }
            if (itemOperationVO.getAuditPassTime() != null) {
                timeLine.setText2(DateUtils.date2StringPoint(itemOperationVO.getAuditPassTime()).substring(0, 16));
                timeLine.setText3(DateUtils.date2StringPoint(itemOperationVO.getAuditPassTime()).substring(0, 16));
            }
        }
    }

    /**
     * Runs once from onCreate; the bound fields must already be set, and all three clicks go to
     * this activity's onClick.
     */
    private void initListener() {
        deleteCar.setOnClickListener(this);
        dianzi.setOnClickListener(this);
        userBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The dianzi case also depends on the status field at
        // the moment of the tap.
        switch (v.getId()) {
            case R.id.delete_car:
                // In this dialog the left button confirms, shown red, and the right cancels; the
                // submit, off and call dialogs below put confirm on the right.
                final CustomDialog deleteDialog = new CustomDialog(mContext);
                deleteDialog.setCanceledOnTouchOutside(true);
                deleteDialog.setCancelable(true);
                deleteDialog.setTitleText(getResources().getString(R.string.delete));
                deleteDialog.setContentTitleText(getResources().getString(R.string.delete_title));
                deleteDialog.setContentText(getResources().getString(R.string.delete_content));
                deleteDialog.setLeftText(getResources().getString(R.string.commom_yes));
                deleteDialog.setLeftTextColor(getResources().getColor(R.color.red_2));
                deleteDialog.setRightText(getResources().getString(R.string.commom_cancel));
                deleteDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        customDialog.dismiss();
                    }
                });
                // The delete request is asynchronous, so the dialog is dismissed right away and
                // the result arrives later through deleteCarBySeller's callback.
                deleteDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        TCAgent.onEvent(mContext, "删除车辆", "删除车辆");
                        deleteCarBySeller();
                        customDialog.dismiss();
                    }
                });
                deleteDialog.show();
                break;
            case R.id.dianzi:
                // Only SAVED and WAIT_MODIFY open the submit dialog. Other values fall through to
                // the ON_SHELVES and 7 checks, and anything else does nothing.
                if (status == ItemStatus.SAVED.getStatus()
                        || status == ItemStatus.WAIT_MODIFY.getStatus()) {
                    // Cancel is on the left and confirm on the right. Tapping outside or pressing
                    // back also closes the dialog without sending anything.
                    final CustomDialog dianziDialog = new CustomDialog(mContext);
                    dianziDialog.setCanceledOnTouchOutside(true);
                    dianziDialog.setCancelable(true);
                    dianziDialog.setTitleText(getResources().getString(R.string.apply_dianzi));
                    dianziDialog.setContentTitleText(getResources().getString(R.string.dianzi_title));
                    dianziDialog.setContentText(getResources().getString(R.string.dianzi_content));
                    dianziDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    dianziDialog.setLeftTextColor(getResources().getColor(R.color.black));
                    dianziDialog.setRightText(getResources().getString(R.string.commom_yes));
                    dianziDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            // The analytics event is sent before the request, so it is recorded
                            // even if the request fails.
                            TCAgent.onEvent(mContext, "申请上架", "申请上架");
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("itemId", itemID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // onError and onFailure show a network toast, so a failed submit
                            // shows a message.
                            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SUBMIT_TO_AUDIT.getApiName(), "2",
                                    HTTP_REQUEST.SUBMIT_TO_AUDIT.getApiMethod(), jsonObject, new ModelCallBack<DeleteCarGsonBean>() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            ToastView.makeText(CarInfoAty.this, "网络不给力", ToastView.LENGTH_SHORT)
                                                    .setAnimation(R.style.ToastStyle).show();
                                        }

                                        @Override
                                        public void onSuccess(DeleteCarGsonBean deleteCarGsonBean) {
                                            // isData() is the success flag. On false, the server's
                                            // error message is shown and status is left unchanged.
                                            if (deleteCarGsonBean.isData()) {
                                                ToastView.makeText(CarInfoAty.this, "申请上架成功", ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
                                                // 20 is stored until initData's lookup returns; if
                                                // that lookup fails or returns no data, status stays
                                                // 20.
                                                status = 20;
                                                initData();
                                            } else {
                                                ToastView.makeText(CarInfoAty.this, deleteCarGsonBean.getErrorMessage(), ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            ToastView.makeText(CarInfoAty.this, "网络不给力", ToastView.LENGTH_SHORT)
                                                    .setAnimation(R.style.ToastStyle).show();
                                        }
                                    });
                            // Dismissed as soon as the request is queued; the outcome is reported
                            // only by toast.
                            customDialog.dismiss();
                        }
                    });
                    dianziDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
                    dianziDialog.show();

                } else if (status == ItemStatus.ON_SHELVES.getStatus()) {
                    // Reached when status is ON_SHELVES; the layout mirrors the submit dialog,
                    // with confirm on the right.
                    final CustomDialog offDialog = new CustomDialog(mContext);
                    offDialog.setCanceledOnTouchOutside(true);
                    offDialog.setCancelable(true);
                    offDialog.setTitleText(getResources().getString(R.string.off_car));
                    offDialog.setContentTitleText(getResources().getString(R.string.off_title));
                    offDialog.setContentText(getResources().getString(R.string.off_content));
                    offDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    offDialog.setLeftTextColor(getResources().getColor(R.color.black));
                    offDialog.setRightText(getResources().getString(R.string.commom_yes));
                    offDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            TCAgent.onEvent(mContext, "下架", "下架");
                            final JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("itemId", itemID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Sends only the item id; unlike the delete request, no token is
                            // added.
                            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.OFF_SHERLF.getApiName(), "2",
                                    HTTP_REQUEST.OFF_SHERLF.getApiMethod(), jsonObject, new ModelCallBack<DeleteCarGsonBean>() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            ToastView.makeText(CarInfoAty.this, "网络不给力", ToastView.LENGTH_SHORT)
                                                    .setAnimation(R.style.ToastStyle).show();
                                        }

                                        @Override
                                        public void onSuccess(DeleteCarGsonBean deleteCarGsonBean) {
                                            if (deleteCarGsonBean.isData()) {
                                                ToastView.makeText(CarInfoAty.this, "下架成功", ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
                                                // Same as the submit path: SOLD_OUT matches no
                                                // branch in onClick until initData reloads the
                                                // real status.
                                                status = ItemStatus.SOLD_OUT.getStatus();
                                                initData();
                                            } else {
                                                ToastView.makeText(CarInfoAty.this, deleteCarGsonBean.getErrorMessage(), ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
                                            }

                                        }

                                        @Override
                                        public void onFailure() {
                                            ToastView.makeText(CarInfoAty.this, "网络不给力", ToastView.LENGTH_SHORT)
                                                    .setAnimation(R.style.ToastStyle).show();
                                        }
                                    });
                            customDialog.dismiss();
                        }
                    });
                    offDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
                    offDialog.show();
                } else if (status == 7) {
                    final CustomDialog callDialog = new CustomDialog(mContext);
                    callDialog.setCanceledOnTouchOutside(true);
                    callDialog.setCancelable(true);
                    callDialog.setTitleText(getResources().getString(R.string.shensu));
                    // The dialog shows the same number that the confirm button dials.
                    callDialog.setContentText("000-0000-0000");
                    callDialog.setLeftText(getResources().getString(R.string.commom_cancel));
                    callDialog.setLeftTextColor(getResources().getColor(R.color.black));
                    callDialog.setRightText(getResources().getString(R.string.commom_yes));
                    callDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            try {
                                // ACTION_CALL needs the CALL_PHONE permission. Without it
                                // startActivity throws SecurityException, which is caught and
                                // printed, so the tap has no visible effect.
                                Intent intent = new Intent(
                                        Intent.ACTION_CALL, Uri
                                        .parse("tel:" + "000-0000-0000"));
                                startActivity(intent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                            // The dialog closes whether or not the call could start.
                            customDialog.dismiss();
                        }
                    });
                    callDialog.setLeftClickListener(new CustomDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
                    callDialog.show();
                }
                break;
            case R.id.user_back:
                onBackPress();
                break;
        }
    }

    /**
     * Deletes the car after the user confirms. With no network it only shows a toast. On
     * success it returns RESULT_OK and closes the screen; on a rejected request it shows the
     * server's error message.
     */
    private void deleteCarBySeller() {
        if (NetUtils.getNetworkState(this) == NetUtils.NETWORK_NONE) {
            ToastView.makeText(this, "网络不给力", ToastView.LENGTH_SHORT)
                    .setAnimation(R.style.ToastStyle).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("itemId", itemID);
                // Only the delete request carries the user token from CommCache; the other
                // requests send the id alone.
                jsonObject.put("token", CommCache.getUserInfo(mContext).getToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.DELETE_BY_SELLER.getApiName(), "2",
                    HTTP_REQUEST.DELETE_BY_SELLER.getApiMethod(), jsonObject, new ModelCallBack<DeleteCarGsonBean>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastView.makeText(CarInfoAty.this, "网络不给力", ToastView.LENGTH_SHORT)
                                    .setAnimation(R.style.ToastStyle).show();
                        }

                        @Override
                        public void onSuccess(DeleteCarGsonBean deleteCarGsonBean) {
                            if (deleteCarGsonBean.isData()) {
                                // setResult must come before finish so RESULT_OK reaches the
                                // activity that started this screen for a result.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastView.makeText(CarInfoAty.this, deleteCarGsonBean.getErrorMessage(), ToastView.LENGTH_SHORT)
                                        .setAnimation(R.style.ToastStyle).show();
                            }

                        }

                        @Override
                        public void onFailure() {
                            ToastView.makeText(CarInfoAty.this, "网络不给力", ToastView.LENGTH_SHORT)
                                    .setAnimation(R.style.ToastStyle).show();
                        }
                    });
        }
    }

    /**
     * Every resume reloads the item, so returning from CarInputAty shows any edits. onPageStart
     * here pairs with onPageEnd in onPause under the same label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(mContext, "进入车辆信息");
        initData();
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(mContext, "进入车辆信息");
    }
    /**
     * Runs after super.onDestroy and lets the timeline view run its own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeLine.TimeLineDestroy();
    }
}
