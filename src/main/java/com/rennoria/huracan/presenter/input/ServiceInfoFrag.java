/*
 * Collects four service settings for a car listing and posts them to the server: a warranty period
 * with mileage, a return window, a detection level and a full-service yes or no. Each row opens a
 * choice dialog. Its handlers write the choice to SharedPreferences, set the row's text and add
 * the row's view tag to totalStr. isCanSave deduplicates that list and enables the save row once
 * it holds four entries. The save click reads the warranty from the row text and the other values
 * from preferences, then calls the save API, or the modify API in modify mode. In modify mode,
 * initContent first loads saved values from the server, the rows stay locked, and clickmodify
 * switches the save row between an edit button and a save button.
 */
package com.rennoria.huracan.presenter.input;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.data.bean.GetServiceInfoBean;
import com.rennoria.huracan.data.bean.SaveServiceGson;
import com.rennoria.huracan.data.entity.ItemServiceInfoVO;
import com.rennoria.huracan.data.enums.ItemDetection;
import com.rennoria.huracan.data.enums.Zhibao;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.dialog.BackDialog;
import com.rennoria.huracan.presenter.dialog.CommonDialog;
import com.rennoria.huracan.presenter.dialog.QualityDialog;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.huracan.view.ToastView;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务信息填写
 */
public class ServiceInfoFrag extends BaseFragment implements View.OnClickListener{
    /**
     * Filled by ServiceInfoFrag$$ViewBinder from the same ids. Each row pairs a clickable
     * RelativeLayout with the TextView that shows its choice, and totalStr counts the tags of
     * those TextViews.
     */
    @Bind(R.id.layout_zhibao) RelativeLayout layoutZhibao;
    @Bind(R.id.text_zhibao) TextView textZhibao;
    @Bind(R.id.layout_ketui) RelativeLayout layoutKetui;
    @Bind(R.id.text_ketui) TextView textKetui;
    @Bind(R.id.layout_jiance) RelativeLayout layoutJiance;
    @Bind(R.id.text_jiance) TextView textJiance;
    @Bind(R.id.layout_daiban) RelativeLayout layoutDaiban;
    @Bind(R.id.text_daiban) TextView textDaiban;
    @Bind(R.id.layout_service_info_save) RelativeLayout layoutSave;
    @Bind(R.id.text_save_content)
    TextView saveText;
    /**
     * Holds the view tags of rows the user has filled. It can hold repeats until isCanSave removes
     * them, and its distinct size decides whether saving is enabled.
     */
    private List<String> totalStr  = new ArrayList<>();
    /**
     * Distinct tag count taken in the last isCanSave call.
     */
    private int totalSize = 0;
    /**
     * Lit state of the warranty period and mileage options in the dialog. Handlers light at most
     * one period flag and one mileage flag. Twelve months has no flag and is passed to the dialog
     * separately.
     */
    private boolean click3M,click6M,click9M,click1W,click15W,click20W,click25W,click30W;
    /**
     * Lit state of the return window options, in the order of the dialog's 15, 30 and 60 day
     * slots.
     */
    private boolean Click15,Click30,Click60;
    /**
     * Lit state of the detection options, which use the same three BackDialog slots as the return
     * window.
     */
    private boolean ClickNo,Click100,Click200;
    private boolean notSelect,daibanYesClick,daibanNoClick;
    private boolean isDaiBan;
    //质保时长
    private String zhibaoDate;
    //质保里程
    private String zhibaoMiles;
    /**
     * Set in onAttach from the host activity. It is told of a successful save in create mode.
     */
    private OnServiceButtonClickListener mListener;
    //是否进入车源修改模式
    private boolean isModify = false;
    //车源号
    private long  itemId;
    /**
     * False while viewing in modify mode. It becomes true after the edit click and stays true
     * until a modify save succeeds, and it decides whether the save row edits or saves.
     */
    private boolean clickmodify = false;
    /**
     * Value of the "CanModify" argument. onResume hides the edit button when it equals
     * "canNotModify".
     */
    private String CanModify;
    /**
     * Last data from the service info request, stored even when success is not 1.
     */
    private ItemServiceInfoVO serviceInfo;

    public ServiceInfoFrag() {
        super(R.layout.fragment_service);
    }
    /**
     * 获取传递过来的值
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取并判断车源是否进入修改模式
        Bundle args = getArguments();
        // Arguments must be set before the fragment is shown, because a null Bundle throws here.
        // Missing keys fall back to false, 0 and null.
        isModify = args.getBoolean("modify");
        itemId = args.getLong("ItemId");
        CanModify = args.getString("CanModify");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    /**
     * 界面刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // In modify mode, and only while not editing, this resets the save row to the edit-button
        // look. In create mode it re-counts the filled rows on each resume.
        if (isModify){
            //修改模式
            if (!clickmodify){
                //未点击可修改
                layoutSave.setBackground(getResources().getDrawable(R.drawable.modify_bg));
                layoutSave.setEnabled(true);
                saveText.setText("编辑服务信息");
                // CanModify must be non-null at this point in modify mode, or equals throws. Only
                // the exact value "canNotModify" hides the button.
                if (CanModify.equals("canNotModify")){
                    layoutSave.setVisibility(View.GONE);
                }
            }
        }else {
            isCanSave();
        }
    }
    /**
     * 是否可保存 不少于 4 项可进行保存
     */
    public void isCanSave() {
        // Deduplicates totalStr in place first, because the handlers add a row's tag each time a
        // choice is made. For example, choosing the return window twice leaves two copies, which
        // must count once.
        removeDuplicateWithOrder(totalStr); //去重
        totalSize = totalStr.size();
        LogUtil.d("---------服务信息tag---"+totalSize);
        // Fewer than four distinct tags disables the save row, and four or more enables it.
        if (totalSize < 4){
            layoutSave.setEnabled(false);
        }else {
            //下一步、保存可点击
            layoutSave.setEnabled(true);
        }

    }

    /**
     * 暂未使用
     */
    @Override
    protected void initHead() {

    }

    /**
     *  若是修改模式，获取服务信息
     */
    @Override
    protected void initContent() {
        // Only modify mode loads existing data. A new listing starts with whatever the layout
        // shows.
        if (isModify){
            getServiceInfo(itemId);
        }
    }

    /**
     * 获取服务信息
     * @param itemId
     */
    private void getServiceInfo(long itemId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId",itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts asynchronously, so setServiceInfo runs later in the callback. Failures and errors
        // are ignored, and the rows stay as they are.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_SERVICE_INFO.getApiName(), "2", HTTP_REQUEST.GET_CAR_SERVICE_INFO.getApiMethod(), jsonObject, new ModelCallBack<GetServiceInfoBean>() {
            @Override
            public void onSuccess(GetServiceInfoBean o) {
                int success = o.getSuccess();//是否成功
                // Stored before the success check, so a reply without success still replaces the
                // field.
                serviceInfo = o.getData();
                // Only a success value of 1 fills the rows.
                if (success == 1){
                    //设置数据
                    setServiceInfo(serviceInfo);
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });

    }
    /**
     * 已经有过填写，直接设置
     * @param serviceInfo
     */
    private void setServiceInfo(ItemServiceInfoVO serviceInfo) {
        // Null data is skipped. The isAdded check is needed because the reply can arrive after the
        // fragment has left its activity, and getResources and getContext need it attached.
        if (serviceInfo!=null){
            //修改过，有数据
            if (isAdded()){
                // The warranty needs both period and mileage. The text is the period, then "个月",
                // then the Zhibao label, which is the form the warranty dialog and the save click
                // parse later.
                if (serviceInfo.getQualityAssurancePeriod()!=null&&serviceInfo.getQualityAssuranceMileage()!=null){
                    String finalStr = Zhibao.valueof(serviceInfo.getQualityAssuranceMileage()).toString();
                    textZhibao.setText(serviceInfo.getQualityAssurancePeriod() + "个月" + finalStr);
                    textZhibao.setTextColor(getResources().getColor(R.color.font_color_gray));
                    // Adds the row's tag so that isCanSave counts it once edit mode starts.
                    // Nothing in this method calls isCanSave itself.
                    totalStr.add(String.valueOf(textZhibao.getTag()));
                    // Mirrors the loaded values into the keys the warranty dialog's confirm reads,
                    // zhibaoDate and zhibaoMilesContent. Picking only a new period, for example 6
                    // months, therefore keeps the loaded mileage label.
                    SharedPreferencesUtil.saveData(getContext(),"zhibaoDate",serviceInfo.getQualityAssurancePeriod()+"");
                    SharedPreferencesUtil.saveData(getContext(),"zhibaoMiles",serviceInfo.getQualityAssuranceMileage()+"");
                    SharedPreferencesUtil.saveData(getContext(),"zhibaoMilesContent",finalStr);
                }
                if (serviceInfo.getReturnPeriod()!=null){
                    textKetui.setText(serviceInfo.getReturnPeriod() + "天");
                    textKetui.setTextColor(getResources().getColor(R.color.font_color_gray));
                    totalStr.add(String.valueOf(textKetui.getTag()));
                    // The save click reads "ketuiDate" from preferences, so this keeps the loaded
                    // return window if the row is left alone.
                    SharedPreferencesUtil.saveData(getContext(),"ketuiDate",serviceInfo.getReturnPeriod()+"");
                }
                if (serviceInfo.getItemDetectionCode()!=null){
                    // The detection code sets both the row label, through ItemDetection.valueof,
                    // and the "jiance" preference that the save sends.
                    textJiance.setText(ItemDetection.valueof(serviceInfo.getItemDetectionCode().intValue()).toString());
                    textJiance.setTextColor(getResources().getColor(R.color.font_color_gray));
                    totalStr.add(String.valueOf(textJiance.getTag()));
                    SharedPreferencesUtil.saveData(getContext(),"jiance",serviceInfo.getItemDetectionCode()+"");
                }
                // The full-service row is filled whenever data exists, with no null check, and its
                // tag is always added.
                String  s = serviceInfo.isIfDoForCustomer()?"是":"否";
                // The save click reads this "isDaiBan" preference, which defaults to false.
                SharedPreferencesUtil.saveData(getContext(),"isDaiBan", serviceInfo.isIfDoForCustomer());
                textDaiban.setText(s);
                textDaiban.setTextColor(getResources().getColor(R.color.font_color_gray));
                totalStr.add(String.valueOf(textDaiban.getTag()));
            }
        }
    }

    /**
     * 同上
     */
    @Override
    protected void initLogic() {

    }

    /**
     * 与activity通信
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement OnServiceButtonClickListener, the cast throws,
            // the exception is only printed, and mListener keeps its previous value.
            mListener = (OnServiceButtonClickListener) activity;
        }catch (ClassCastException e){
            e.printStackTrace();
        }
    }
    /**
     * 保存按钮接口
     */
    public interface OnServiceButtonClickListener{
        /**
         * Called with true after a create-mode save succeeds.
         */
        void OnServiceButtonClickListener(boolean saved);
    }

    /**
     * 点击事件各个弹框设置
     */
    @Override
    protected void initListener() {
        // Listeners are set first because setOnClickListener makes a view clickable. The
        // setClickable(false) calls in modify mode must come after them to lock the rows until the
        // edit click.
        layoutZhibao.setOnClickListener(this);
        layoutKetui.setOnClickListener(this);
        layoutJiance.setOnClickListener(this);
        layoutDaiban.setOnClickListener(this);
        layoutSave.setOnClickListener(this);
        if (isModify){
            //修改模式
            layoutZhibao.setClickable(false);
            layoutKetui.setClickable(false);
            layoutJiance.setClickable(false);
            layoutDaiban.setClickable(false);
        }
    }

    /**
     * 点击事件分发
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each row click builds a new dialog, lights the option that matches the row's current
        // text and wires handlers that write preferences. Only the save row talks to the server.
        switch (v.getId()) {
            // For the warranty, flags are lit from the current text. Choices inside the dialog
            // only update flags and preferences, and the row text changes on confirm.
            case R.id.layout_zhibao:
                //质保内容
                QualityDialog zhibaoDialog = new QualityDialog(getContext());
                String zhibaoContent = textZhibao.getText().toString();
                if (!zhibaoContent.equals("请选择")){
                    LogUtil.d("-------------zhibaocontent-----"+ zhibaoContent);
                    // The text up to "个月" is the month part, e.g. "12个月" from "12个月2万公里".
                    // Everything after it is the mileage label. Both setServiceInfo and the
                    // confirm handler build the text in this "N个月" plus label form.
                    String dateContent = zhibaoContent.substring(0,zhibaoContent.indexOf("个月") + 2);
                    //设置时间点亮状态
                    if (dateContent.equals("3个月")){
                        // For "12个月" all three flags are off. A month text outside these four
                        // leaves the flags unchanged.
                        click3M = true;
                        click6M = false;
                        click9M = false;
                    }else if (dateContent.equals("6个月")){
                        click3M = false;
                        click6M = true;
                        click9M = false;
                    }else if (dateContent.equals("9个月")){
                        click3M = false;
                        click6M = false;
                        click9M = true;
                    }else if (dateContent.equals("12个月")){
                        click3M = false;
                        click6M = false;
                        click9M = false;
                    }
                    // A mileage label that matches none of the five branches below leaves the
                    // mileage flags at their last values.
                    String milesContent = zhibaoContent.substring(dateContent.length(),zhibaoContent.length());
                    //设置里程点亮状态
                    if (milesContent.equals("1万公里")){
                        click1W = true;
                        click15W = false;
                        click20W = false;
                        click25W = false;
                        click30W = false;
                    }else if (milesContent.equals("1.5万公里")){
                        click1W = false;
                        click15W = true;
                        click20W = false;
                        click25W = false;
                        click30W = false;
                    }else if (milesContent.equals("2万公里")){
                        click1W = false;
                        click15W = false;
                        click20W = true;
                        click25W = false;
                        click30W = false;
                    }else if (milesContent.equals("2.5万公里")){
                        click1W = false;
                        click15W = false;
                        click20W = false;
                        click25W = true;
                        click30W = false;
                    }else if (milesContent.equals("3万公里")){
                        click1W = false;
                        click15W = false;
                        click20W = false;
                        click25W = false;
                        click30W = true;
                    }
                }else{
                    // The placeholder text clears all eight flags, so no option shows as lit.
                    click3M = false;
                    click6M = false;
                    click9M = false;
                    click1W = false;
                    click15W = false;
                    click20W = false;
                    click25W = false;
                    click30W = false;
                }
                // There is no twelve-month flag, so the dialog gets that state from the text
                // prefix. It is lit only when the row already reads twelve months.
                zhibaoDialog.setDateImg(click3M,click6M,click9M,zhibaoContent.startsWith("12个月"));
                zhibaoDialog.setMilesImg(click1W,click15W,click20W,click25W,click30W);
                //设置三月时点击响应事件
                zhibaoDialog.set3MClickListener(new QualityDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        // Period choices only stage values. zhibaoDate holds the month count that
                        // the confirm handler reads, and zhibaoDateContent holds the label. The
                        // row text is unchanged until confirm.
                        click3M = true;
                        click6M = false;
                        click9M = false;
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoDate","3");
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoDateContent","3个月");
                    }

                });
                //设置六月时点击响应事件
                zhibaoDialog.set6MClickListener(new QualityDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        click3M = false;
                        click6M = true;
                        click9M = false;
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoDate","6");
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoDateContent","6个月");
                    }
                });
                //设置九月时点击响应事件
                zhibaoDialog.set9MClickListener(new QualityDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        click3M = false;
                        click6M = false;
                        click9M = true;
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoDate","9");
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoDateContent","9个月");
                    }
                });
                //设置十二月时点击响应事件
                zhibaoDialog.set12MClickListener(new QualityDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        // Twelve months clears all three flags. The dialog lights it from the row
                        // text on the next open.
                        click3M = false;
                        click6M = false;
                        click9M = false;
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoDate","12");
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoDateContent","12个月");
                    }
                });
                //设置一万公里，点击响应事件
                zhibaoDialog.set1wClickListener(new QualityDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        // Mileage choices stage the number under zhibaoMiles, for example 10000
                        // for "1万公里", and the label under zhibaoMilesContent, which the confirm
                        // handler appends.
                        click1W = true;
                        click15W = false;
                        click20W = false;
                        click25W = false;
                        click30W = false;
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMiles","10000");
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMilesContent","1万公里");
                    }
                });
                //设置1.5万公里，点击响应事件
                zhibaoDialog.set15wClickListener(new QualityDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        click1W = false;
                        click15W = true;
                        click20W = false;
                        click25W = false;
                        click30W = false;
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMiles","15000");
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMilesContent","1.5万公里");
                    }
                });
                //设置2万公里，点击响应事件
                zhibaoDialog.set20WClickListener(new QualityDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        click1W = false;
                        click15W = false;
                        click20W = true;
                        click25W = false;
                        click30W = false;
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMiles","20000");
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMilesContent","2万公里");
                    }
                });
                //设置2.5万公里，点击响应事件
                zhibaoDialog.set25WClickListener(new QualityDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        click1W = false;
                        click15W = false;
                        click20W = false;
                        click25W = true;
                        click30W = false;
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMiles","25000");
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMilesContent","2.5万公里");
                    }
                });
                //设置3万公里，点击响应事件
                zhibaoDialog.set30WClickListener(new QualityDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        click1W = false;
                        click15W = false;
                        click20W = false;
                        click25W = false;
                        click30W = true;
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMiles","30000");
                        SharedPreferencesUtil.saveData(getContext(),"zhibaoMilesContent","3万公里");
                    }
                });
                //设置取消点击事件
                zhibaoDialog.setNoClickListener(new QualityDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        // Cancel removes the staged mileage label and month count, so a later
                        // confirm without new choices prompts again. zhibaoMiles and
                        // zhibaoDateContent are left in place.
                        SharedPreferencesUtil.clearData(getContext(),"zhibaoMilesContent");
                        SharedPreferencesUtil.clearData(getContext(),"zhibaoDate");

                    }
                });
                //设置确认点击事件
                zhibaoDialog.setYesClickListener(new QualityDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(QualityDialog commonDialog) {
                        // Confirm builds the row text from the staged month count and mileage
                        // label. For example, "6" and "2万公里" give "6个月2万公里". If a part is missing,
                        // a toast is shown and the dialog stays open.
                        zhibaoDate = SharedPreferencesUtil.getString(getContext(),"zhibaoDate",null);
                        zhibaoMiles = SharedPreferencesUtil.getString(getContext(),"zhibaoMilesContent",null);
                        if (zhibaoDate!=null&&zhibaoMiles!=null){
                            textZhibao.setText(zhibaoDate + "个月" + zhibaoMiles);
                            textZhibao.setTextColor(getResources().getColor(R.color.base));
                            // The tag is added and isCanSave runs so that the save row can become
                            // enabled.
                            totalStr.add((String) textZhibao.getTag());
                            isCanSave();
                            commonDialog.dismiss();
                        }else if (zhibaoDate ==null){
                            showToastView(getContext(),"请选择时长",ToastView.LENGTH_SHORT);
                        }else if (zhibaoMiles ==null){
                            showToastView(getContext(),"请选择里程",ToastView.LENGTH_SHORT);
                        }else if (zhibaoDate ==null && zhibaoMiles ==null){
                            showToastView(getContext(),"请选择时长和里程",ToastView.LENGTH_SHORT);
                        }
                    }
                });
                // Shown only after all handlers are set.
                zhibaoDialog.show();
                break;
            case R.id.layout_ketui:
                //可退内容
                BackDialog ketuiDialog = new BackDialog(getContext());
                // For the return window, BackDialog's three generic slots carry 15, 30 and 60
                // days. Picking one sets the row text at once and closes the dialog, with no
                // confirm step.
                ketuiDialog.setDialogTitle("可退");
                ketuiDialog.set15Text("15天");
                ketuiDialog.set30Text("30天");
                ketuiDialog.set60Text("60天");
                String ketuiStr = textKetui.getText().toString();
                // The current text picks the lit slot. Text that matches none of the options keeps
                // the last flags.
                if (ketuiStr.equals("请选择")){
                    Click15 = false;
                    Click30 = false;
                    Click60 = false;
                }else if (ketuiStr.equals("15天")){
                    Click15 = true;
                    Click30 = false;
                    Click60 = false;
                }else if (ketuiStr.equals("30天")){
                    Click15 = false;
                    Click30 = true;
                    Click60 = false;
                }else if (ketuiStr.equals("60天")){
                    Click15 = false;
                    Click30 = false;
                    Click60 = true;
                }
                // Pushes the flags to the three slots before any handler is wired.
                ketuiDialog.set15Img(Click15);
                ketuiDialog.set30Img(Click30);
                ketuiDialog.set60Img(Click60);
                //设置15Click的事件
                ketuiDialog.set15ClickListener(new BackDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(BackDialog commonDialog) {
                        Click15 = true;
                        Click30 = false;
                        Click60 = false;
                        // "ketuiDate" holds the bare day count, such as "15", which the save sends
                        // as returnPeriod.
                        SharedPreferencesUtil.saveData(getContext(),"ketuiDate","15");
                        textKetui.setText("15天");
                        textKetui.setTextColor(getResources().getColor(R.color.base));
                        // Adds the tag even if it is already present, and isCanSave removes the
                        // copy.
                        totalStr.add((String) textKetui.getTag());
                        isCanSave();
                        commonDialog.dismiss();
                    }

                });
                //设置30Click的事件
                ketuiDialog.set30ClickListener(new BackDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(BackDialog commonDialog) {
                        Click15 = false;
                        Click30 = true;
                        Click60 = false;
                        SharedPreferencesUtil.saveData(getContext(),"ketuiDate","30");
                        textKetui.setText("30天");
                        textKetui.setTextColor(getResources().getColor(R.color.base));
                        totalStr.add((String) textKetui.getTag());
                        isCanSave();
                        commonDialog.dismiss();
                    }
                });
                //设置60Click的事件
                ketuiDialog.set60ClickListener(new BackDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(BackDialog commonDialog) {
                        Click15 = false;
                        Click30 = false;
                        Click60 = true;
                        SharedPreferencesUtil.saveData(getContext(),"ketuiDate","60");
                        textKetui.setText("60天");
                        textKetui.setTextColor(getResources().getColor(R.color.base));
                        totalStr.add((String) textKetui.getTag());
                        isCanSave();
                        commonDialog.dismiss();
                    }
                });
                ketuiDialog.show();
                break;
            case R.id.layout_jiance:
                // 检测内容
                BackDialog jianceDialog = new BackDialog(getContext());
                // Detection reuses BackDialog with its slots relabelled. The three choices map to
                // codes "1", "2" and "3" in the "jiance" preference, which is sent as
                // itemDetectionCode.
                jianceDialog.setDialogTitle("检测");
                jianceDialog.set15Text("无重大事故");
                jianceDialog.set30Text("100余项专业检测");
                jianceDialog.set60Text("200余项专业检测");
                String jianceStr = textJiance.getText().toString();
                if (jianceStr.equals("请选择")){
                    ClickNo = false;
                    Click100 = false;
                    Click200 = false;
                }else if (jianceStr.equals("无重大事故")){
                    ClickNo = true;
                    Click100 = false;
                    Click200 = false;
                }else if (jianceStr.equals("100余项专业检测")){
                    ClickNo = false;
                    Click100 = true;
                    Click200 = false;
                }else if (jianceStr.equals("200余项专业检测")){
                    ClickNo = false;
                    Click100 = false;
                    Click200 = true;
                }
                jianceDialog.set15Img(ClickNo);
                jianceDialog.set30Img(Click100);
                jianceDialog.set60Img(Click200);
                //设置无重大事故的事件
                jianceDialog.set15ClickListener(new BackDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(BackDialog commonDialog) {
                        ClickNo = true;
                        Click100 = false;
                        Click200 = false;
                        SharedPreferencesUtil.saveData(getContext(),"jiance","1");
                        // "jianceStr" keeps the label, but the save reads only "jiance".
                        SharedPreferencesUtil.saveData(getContext(),"jianceStr","无重大事故");
                        textJiance.setText("无重大事故");
                        textJiance.setTextColor(getResources().getColor(R.color.base));
                        totalStr.add((String) textJiance.getTag());
                        isCanSave();
                        commonDialog.dismiss();
                    }

                });
                //设置100的事件
                jianceDialog.set30ClickListener(new BackDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(BackDialog commonDialog) {
                        ClickNo = false;
                        Click100 = true;
                        Click200 = false;
                        SharedPreferencesUtil.saveData(getContext(),"jiance","2");
                        SharedPreferencesUtil.saveData(getContext(),"jianceStr","100余项专业检测");
                        textJiance.setText("100余项专业检测");
                        textJiance.setTextColor(getResources().getColor(R.color.base));
                        totalStr.add((String) textJiance.getTag());
                        isCanSave();
                        commonDialog.dismiss();
                    }
                });
                //设置200的事件
                jianceDialog.set60ClickListener(new BackDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(BackDialog commonDialog) {
                        ClickNo = false;
                        Click100 = false;
                        Click200 = true;
                        SharedPreferencesUtil.saveData(getContext(),"jiance","3");
                        SharedPreferencesUtil.saveData(getContext(),"jianceStr","200余项专业检测");
                        textJiance.setText("200余项专业检测");
                        textJiance.setTextColor(getResources().getColor(R.color.base));
                        totalStr.add((String) textJiance.getTag());
                        isCanSave();
                        commonDialog.dismiss();
                    }
                });
                jianceDialog.show();
                break;
            case R.id.layout_daiban:
                //全程代办
                CommonDialog daibanDialog = new CommonDialog(getContext());
                // Yes and no come from string resources, but the lit state compares the row text
                // with "是" and "否". The lit state therefore matches only when those resources hold
                // that text, which is also what setServiceInfo writes.
                daibanDialog.setDialogTitle("全程代办");
                daibanDialog.setYesText(getResources().getString(R.string.comm_yes));
                daibanDialog.setNoText(getResources().getString(R.string.comm_no));
                String daibanStr = textDaiban.getText().toString();
                if (daibanStr.equals("请选择")){
                    daibanNoClick = false;
                    daibanYesClick = false;
                }else if (daibanStr.equals("是")){
                    daibanNoClick = false;
                    daibanYesClick = true;
                }else if (daibanStr.equals("否")){
                    daibanNoClick = true;
                    daibanYesClick = false;
                }
                // If the text matches neither option, both flags keep their last values.
                daibanDialog.setYexImg(daibanYesClick);
                daibanDialog.setNoImg(daibanNoClick);
                //设置是点击事件
                daibanDialog.setYesClickListener(new CommonDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog) {
                        isDaiBan = true;
                        daibanNoClick = false;
                        daibanYesClick = true;
                        // Stores the label under "daiban" and the boolean under "isDaiBan", and
                        // the save reads the boolean.
                        SharedPreferencesUtil.saveData(getContext(),"daiban",getResources().getString(R.string.comm_yes));
                        SharedPreferencesUtil.saveData(getContext(),"isDaiBan",true);
                        textDaiban.setText(getResources().getString(R.string.comm_yes));
                        textDaiban.setTextColor(getResources().getColor(R.color.base));
                        totalStr.add((String) textDaiban.getTag());
                        isCanSave();
                        commonDialog.dismiss();
                    }
                });
                //设置否点击事件
                daibanDialog.setNoClickListener(new CommonDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog) {
                        isDaiBan = false;
                        daibanNoClick = true;
                        daibanYesClick = false;
                        SharedPreferencesUtil.saveData(getContext(),"daiban",getResources().getString(R.string.comm_no));
                        SharedPreferencesUtil.saveData(getContext(),"isDaiBan",false);
                        textDaiban.setText(getResources().getString(R.string.comm_no));
                        textDaiban.setTextColor(getResources().getColor(R.color.base));
                        totalStr.add((String) textDaiban.getTag());
                        isCanSave();
                        commonDialog.dismiss();
                    }
                });
                daibanDialog.show();
                break;
            // In create mode the save row uploads. In modify mode the first click switches to edit
            // and the next click saves.
            case R.id.layout_service_info_save:
                //保存服务信息
                if (!isModify){
                    //非修改模式--继续上传
                    //统计事件
                    TCAgent.onEvent(getContext(), "保存服务信息", "保存服务信息");
                    // The listing id for create mode comes from the "itemID" preference, not the
                    // itemId argument. The default 0 means no id and blocks the upload.
                    long itemID = SharedPreferencesUtil.getLong(getContext(), "itemID", 0L);
                    // The text must already hold a chosen warranty. With text lacking "个月",
                    // indexOf returns -1 and substring throws.
                    String periodMiles = textZhibao.getText().toString();
                    // The text up to "个月" is the month count, e.g. "12" from "12个月2.5万公里".
                    String qualityAssurancePeriod =periodMiles.substring(0,periodMiles.indexOf("个月"));

                    // Converts the mileage part of the label to a whole number. For "9个月2.5万公里",
                    // the text between "个月" and "万" is "2.5", times 10000 gives 25000.0, the format
                    // gives "25000.00", and cutting at the decimal separator leaves "25000". The text
                    // must hold "个月" and "万".
                    double mileage = Double.parseDouble(periodMiles.substring(periodMiles.indexOf("个月") + 2, periodMiles.indexOf("万"))) * 10000;
                    // "###0.00" has no grouping, so the only separator is the decimal one, taken
                    // from the format's own symbols for the current locale.
                    DecimalFormat   df = new DecimalFormat("###0.00");
                    String mileageStr = df.format(mileage);
                    // Cuts at that separator, so "25000.00" gives "25000".
                    String qualityAssuranceMileage = mileageStr.substring(0, mileageStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator()));

                    // Return window and detection code come from preferences written by the
                    // dialogs or by setServiceInfo, and are null when never set.
                    String returnPeriod = SharedPreferencesUtil.getString(getContext(), "ketuiDate", null);
                    String itemDetectionCode = SharedPreferencesUtil.getString(getContext(), "jiance", null);
                    // Defaults to false when full service was never answered.
                    boolean ifDoForCustomer = (boolean)SharedPreferencesUtil.getData(getContext(), "isDaiBan", false);
                    //质保期、可退时长、检测标识、车源号都有值才可上传
                    if (qualityAssurancePeriod != null && qualityAssuranceMileage != null && returnPeriod != null && itemDetectionCode != null && itemID !=0){
                        //可以上传
                        JSONObject jsonObject = new JSONObject();
                        // Reached only when both preferences exist and itemID is nonzero.
                        // Otherwise the click sends nothing.
                        try {
                            jsonObject.put("itemId",itemID);
                            jsonObject.put("qualityAssurancePeriod",qualityAssurancePeriod);
                            jsonObject.put("qualityAssuranceMileage",qualityAssuranceMileage);
                            jsonObject.put("returnPeriod",returnPeriod);
                            jsonObject.put("itemDetectionCode",itemDetectionCode);
                            jsonObject.put("ifDoForCustomer",ifDoForCustomer);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // On success 1 it shows a toast and tells the activity with true. Other
                        // replies, failures and errors show nothing.
                        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SAVE_CAR_SERVICE_INFO.getApiName(), "2",HTTP_REQUEST.SAVE_CAR_SERVICE_INFO.getApiMethod(), jsonObject, new ModelCallBack<SaveServiceGson>() {
                            @Override
                            public void onSuccess(SaveServiceGson o) {
                                int  success = o.getSuccess();
                                if (success == 1){
                                    showToastView(getContext(),"保存成功",ToastView.LENGTH_SHORT);
                                    mListener.OnServiceButtonClickListener(true);
                                    LogUtil.d("-------保存服务信息成功--------");
                                }
                            }

                            @Override
                            public void onFailure() {

                            }

                            @Override
                            public void onError(Call call, Exception e) {

                            }
                        });
                    }
                }else {
                    //修改模式--点击编辑之后
                    if (!clickmodify){
                        //点击事件统计
                        TCAgent.onEvent(getContext(), "点击编辑服务信息按钮", "点击编辑服务信息按钮");
                        // The first click in modify mode switches the row to the save look,
                        // re-counts rows, sets clickmodify and unlocks the four rows. Nothing is
                        // sent.
                        layoutSave.setBackground(getResources().getDrawable(R.drawable.drawable_de_to_base));
                        layoutSave.setEnabled(true);
                        saveText.setText("保存服务信息");
                        // Runs after setEnabled(true) so it can disable saving again when fewer
                        // than four distinct tags were loaded.
                        isCanSave();
                        clickmodify = true;
                        layoutZhibao.setClickable(true);
                        layoutKetui.setClickable(true);
                        layoutJiance.setClickable(true);
                        layoutDaiban.setClickable(true);
                    }else {
                        //修改-保存相关信息
                        TCAgent.onEvent(getContext(), "点击保存服务信息按钮", "点击保存服务信息按钮");
                        // The modify save sends empty strings instead of skipping. A placeholder
                        // warranty gives "" for both fields, and missing preferences default to
                        // "".
                        String periodMiles = textZhibao.getText().toString();
                        String qualityAssurancePeriod,qualityAssuranceMileage;
                        if (periodMiles.equals("请选择")){
                            //都为空
                            qualityAssurancePeriod = "";
                            qualityAssuranceMileage = "";
                        }else {
                            qualityAssurancePeriod = periodMiles.substring(0,periodMiles.indexOf("个月"));
                            // Uses the same mileage conversion as create mode: "1.5万公里" gives 1.5
                            // times 10000, formatted as "15000.00" and cut to "15000".
                            double mileage = Double.parseDouble(periodMiles.substring(periodMiles.indexOf("个月") + 2, periodMiles.indexOf("万"))) * 10000;
                            DecimalFormat   df = new DecimalFormat("###0.00");
                            String mileageStr = df.format(mileage);
                            qualityAssuranceMileage = mileageStr.substring(0, mileageStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
                        }
                        String returnPeriod =  SharedPreferencesUtil.getString(getContext(), "ketuiDate", "");
                        String itemDetectionCode = SharedPreferencesUtil.getString(getContext(), "jiance", "");
                        boolean ifDoForCustomer = (boolean)SharedPreferencesUtil.getData(getContext(), "isDaiBan", false);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Uses the itemId argument, unlike the "itemID" preference in create
                            // mode.
                            jsonObject.put("itemId",itemId);
                            jsonObject.put("qualityAssurancePeriod",qualityAssurancePeriod);
                            jsonObject.put("qualityAssuranceMileage",qualityAssuranceMileage);
                            jsonObject.put("returnPeriod",returnPeriod);
                            jsonObject.put("itemDetectionCode",itemDetectionCode);
                            jsonObject.put("ifDoForCustomer",ifDoForCustomer);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // On success 1 the screen returns to view state: edit look, clickmodify
                        // false, rows locked and texts gray as after a load. Otherwise it stays in
                        // edit state.
                        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_CAR_SERVICE_INFO.getApiName(), "2",HTTP_REQUEST.MODIFY_CAR_SERVICE_INFO.getApiMethod(), jsonObject, new ModelCallBack<SaveServiceGson>() {
                            @Override
                            public void onSuccess(SaveServiceGson o) {
                                int  success = o.getSuccess();
                                if (success == 1){
                                    //保存成功
                                    ToastView.makeText(getContext(),"保存成功",ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
                                    //改回不可修改模式，保存车源
                                    layoutSave.setBackground(getResources().getDrawable(R.drawable.modify_bg));
                                    // setEnabled(true) keeps the edit button usable even if
                                    // isCanSave disabled the row while editing.
                                    layoutSave.setEnabled(true);
                                    saveText.setText("编辑服务信息");
                                    clickmodify = false;
                                    layoutZhibao.setClickable(false);
                                    layoutKetui.setClickable(false);
                                    layoutJiance.setClickable(false);
                                    layoutDaiban.setClickable(false);
                                    // Gray is the color setServiceInfo uses for loaded values,
                                    // while the dialog handlers use base.
                                    textZhibao.setTextColor(getResources().getColor(R.color.font_color_gray));
                                    textKetui.setTextColor(getResources().getColor(R.color.font_color_gray));
                                    textJiance.setTextColor(getResources().getColor(R.color.font_color_gray));
                                    textDaiban.setTextColor(getResources().getColor(R.color.font_color_gray));
                                    LogUtil.d("-------保存服务信息成功--------");
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                            @Override
                            public void onError(Call call, Exception e) {

                            }
                        });

                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * 去除list中重复的字符串
     * @param list
     */
    public static void removeDuplicateWithOrder(List list) {
        // Keeps the first copy of each element in its original order. The HashSet rejects repeats,
        // and newList collects first sightings, so [a, b, a, c] becomes [a, b, c].
        Set set  = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        // Rewrites the list in place so callers holding totalStr see the result. The list must
        // therefore be modifiable.
        list.clear();
        list.addAll(newList);
        LogUtil.d( " remove duplicate "+ list);
    }
}
