/*
 * Runs the form for a car record's basic data: brand and series, city, color, emission standard,
 * mileage, transfer count, three dates and four prices. The "modify" argument picks the mode. In
 * create mode the user fills the form and saves it. In modify mode the record is fetched by ItemId
 * and shown read-only; a first click on the save row switches to editing and a second click sends
 * the changes. Chooser activities and date dialogs hand their values back through
 * SharedPreferences, and each field that gets a value adds its view tag to totalStr. Saving
 * becomes possible once 13 distinct tags are present. Save converts the labels back to raw numbers
 * and epoch dates and posts JSON through OkHttpUtils.
 */
package com.rennoria.huracan.presenter.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.BaseGsonBean;
import com.rennoria.huracan.data.bean.ModifyBasicGson;
import com.rennoria.huracan.data.bean.SaveBasicGson;
import com.rennoria.huracan.data.entity.ItemBasicVO;
import com.rennoria.huracan.data.enums.Color;
import com.rennoria.huracan.data.enums.EmissionStandard;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.choose.ChangeInfoAty;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.choose.ChooseOtherAty;
import com.rennoria.huracan.presenter.dialog.DateDialog;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.DensityUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.huracan.view.ToastView;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息
 */

public class BasicInfoFrag extends BaseFragment implements View.OnClickListener {

    /**
     * Implemented by the host activity; saveBasicInfo calls it with true after the server accepts
     * a new record.
     */
    public interface OnBasicButtonClickListener {
        void OnButtonClickListener(boolean status);
    }

    /**
     * Set in onAttach by casting the host activity; it stays null when the activity does not
     * implement the interface.
     */
    private OnBasicButtonClickListener mListener;
    /**
     * Each row layout opens a chooser or a dialog when clicked, and the text view next to it holds
     * the value. The text views' tags are the entries collected in totalStr.
     */
    @Bind(R.id.layout_car)
    RelativeLayout layoutCar;
    @Bind(R.id.layout_city)
    RelativeLayout layoutCity;
    @Bind(R.id.text_city)
    TextView textCity;
    @Bind(R.id.text_car)
    TextView carBrand;
    @Bind(R.id.layout_color)
    RelativeLayout layoutColor;
    @Bind(R.id.text_color)
    TextView textColor;
    @Bind(R.id.layout_paifang)
    RelativeLayout layoutPaifang;
    @Bind(R.id.text_paifang)
    TextView textPaifang;
    @Bind(R.id.layout_miles)
    RelativeLayout layoutMiles;
    @Bind(R.id.text_miles)
    TextView textMiles;
    @Bind(R.id.layout_guohu)
    RelativeLayout layoutGuohu;
    @Bind(R.id.text_guohu)
    TextView textGuohu;
    @Bind(R.id.layout_price)
    RelativeLayout layoutPrice;
    @Bind(R.id.text_price)
    TextView textPrice;
    @Bind(R.id.layout_tax)
    RelativeLayout layoutTax;
    @Bind(R.id.text_tax)
    TextView textTax;
    @Bind(R.id.layout_purchaseprice)
    RelativeLayout layoutPurchase;
    @Bind(R.id.text_purchaseprice)
    TextView textPurchase;
    @Bind(R.id.layout_carprice)
    RelativeLayout layoutCarPrice;
    @Bind(R.id.text_carprice)
    TextView textCarPrice;
    @Bind(R.id.layout_apply)
    RelativeLayout layoutApply;
    @Bind(R.id.text_apply)
    TextView textApply;
    /**
     * Unit labels set to 万公里 or 万元 once a value is shown: unit1 for mileage, unit3 to unit6 for
     * the four prices.
     */
    @Bind(R.id.text_basic_unit1)
    TextView unit1;
    @Bind(R.id.text_basic_unit3)
    TextView unit3;
    @Bind(R.id.text_basic_unit4)
    TextView unit4;
    @Bind(R.id.text_basic_unit5)
    TextView unit5;
    @Bind(R.id.text_basic_unit6)
    TextView unit6;
    @Bind(R.id.text_basic_unit7)
    TextView unit7;

    /**
     * Request codes that onActivityResult matches on. GO_TO_CHOOSE_COLOR serves both the color
     * chooser and the emission chooser, with isColor telling them apart. GO_TO_CHANGE_INFO serves
     * all six numeric fields, with the "type" preference telling them apart.
     */
    private static final int GO_TO_CHOOSE_CITY = 1;
    private static final int GO_TO_CHOOSE_BRAND = 2;
    private static final int GO_TO_CHOOSE_COLOR = 3;
    private static final int GO_TO_CHANGE_INFO = 4;
    private static final int ON_SIGN_TAG = 5;
    private static final int INSPECTION_YEAR_TAG = 6;
    private static final int COMMIT_INSPECTION = 7;
    /**
     * Rows that open the three date dialogs: first registration, annual inspection and compulsory
     * insurance expiry.
     */
    @Bind(R.id.layout_basic_info_onsigh_first)
    RelativeLayout onSighLayout;
    @Bind(R.id.layout_basic_info_inspection_year)
    RelativeLayout inspectionYearLayout;
    @Bind(R.id.layout_basic_info_commit_inspection)
    RelativeLayout commitInspectionLayout;
    @Bind(R.id.text_basic_info_onsign)
    TextView onSginText;
    @Bind(R.id.text_basic_info_year)
    TextView yearText;
    @Bind(R.id.text_basic_info_commit)
    TextView commitText;
    /**
     * A single row acts as create-save, start-editing and save-changes, depending on isModify and
     * clickmodify.
     */
    @Bind(R.id.layout_basic_info_save)
    RelativeLayout layoutSave;
    @Bind(R.id.text_save_content)
    TextView saveText;
    /**
     * Images shown only when the rows are editable, paired with paramsEnter on the text views.
     */
    @Bind(R.id.img_basic_car_type)
    ImageView imgCarType;
    @Bind(R.id.img_basic_car_addresss)
    ImageView imgCarCity;
    @Bind(R.id.img_basic_color)
    ImageView imgCarColor;
    @Bind(R.id.img_basic_environment)
    ImageView imgCarPaifang;
    /**
     * Tags of the fields that have received a value, in the order they were filled. Callers append
     * freely and removeDuplicateWithOrder collapses repeats, so the size after deduplication
     * counts distinct filled fields. Thirteen text views add their tags; if those tags are
     * distinct, a size of 13 means every one of them has a value.
     */
    private List<String> totalStr = new ArrayList<>();
    /**
     * Size of totalStr at the last check; it is recomputed before each enable decision, not
     * updated incrementally.
     */
    private int totalSize = 0;
    //选择时间
    private DateDialog dateDialog1;
    /**
     * One dialog per date row, so each callback knows which label and which preference key to
     * write without checking a flag.
     */
    private DateDialog dateDialog2;
    private DateDialog dateDialog3;
    /**
     * The last date picked in each dialog, with 0 meaning nothing picked yet. onClick preselects a
     * dialog only when all three parts are non-zero. setBasicInfo does not fill these, so a date
     * loaded from the server is not preselected.
     */
    private int year1 = 0, month1 = 0, day1 = 0;
    private int year2 = 0, month2 = 0, day2 = 0;
    private int year3 = 0, month3 = 0, day3 = 0;
    private int tag;
    /**
     * Record id from the "ItemId" argument, used for the initial fetch and for saves in modify
     * mode.
     */
    private long ItemId;
    /**
     * Argument string; onResume hides the save row when it equals "canNotModify".
     */
    private String CanModify;
    /**
     * True when the fragment opens on an existing record. It is read once from the arguments and
     * selects the branch taken by onResume, initContent, initListener and the save click.
     */
    private boolean isModify = false;
    /**
     * In modify mode, true while the form is being edited: from the first save-row click until a
     * successful modify response.
     */
    private boolean clickmodify =false;
    //当前选择的车辆信息
    private String brandInfo;
    private String modelInfo;
    private String year;
    private String seriesInfo;
    /**
     * Set in onClick before ChooseOtherAty starts, so that onActivityResult can tell whether the
     * shared request code brought back a color or an emission standard.
     */
    private boolean isColor;
    //基本信息
    private ItemBasicVO basicInfo;
    /**
     * Both param sets are 183dp wide, aligned to the parent's right edge and centered vertically.
     * paramsNoEnter leaves a 10dp right margin for read-only rows with the images hidden.
     * paramsEnter leaves 32dp and is applied once the images are shown.
     */
    private RelativeLayout.LayoutParams paramsNoEnter;
    private RelativeLayout.LayoutParams paramsEnter;

    /**
     * Hands the layout id to the BaseFragment constructor.
     */
    public BasicInfoFrag() {
        super(R.layout.fragment_basic_info);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment needs an arguments Bundle; it is read without a null check. Missing keys
        // give false for "modify", 0 for "ItemId" and null for "CanModify".
        Bundle bundle = getArguments();
        isModify = bundle.getBoolean("modify");
        ItemId = bundle.getLong("ItemId");
        CanModify = bundle.getString("CanModify");
        // dip2px turns dp into pixels for the screen. Both param sets are built once here so that
        // initContent and the edit toggle can apply them to several views.
        paramsNoEnter = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 183)
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsNoEnter.setMargins(0, 0, DensityUtil.dip2px(getActivity(), 10), 0);
        paramsNoEnter.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsNoEnter.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsEnter = new RelativeLayout.LayoutParams(DensityUtil.dip2px(getActivity(), 183)
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsEnter.setMargins(0, 0, DensityUtil.dip2px(getActivity(), 32), 0);
        paramsEnter.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsEnter.addRule(RelativeLayout.CENTER_VERTICAL);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 点击传递车辆信息
     */
    @Override
    public void onResume() {
        super.onResume();
        // The brand chooser's result is read here from preferences, not in onActivityResult. The
        // text is set only when all four parts are present. Every resume that finds them adds
        // carBrand's tag again, and the deduplication that follows collapses it.
        brandInfo = SharedPreferencesUtil.getString(getContext(), "brandInfo", null);
        modelInfo = SharedPreferencesUtil.getString(getContext(), "modelInfo", null);
        year = SharedPreferencesUtil.getString(getContext(), "yearName", null);
        seriesInfo = SharedPreferencesUtil.getString(getContext(), "seriesInfo", null);
        if (brandInfo != null && modelInfo != null && year != null && seriesInfo != null) {
            carBrand.setText(brandInfo + " " + modelInfo + " " + year + " " + seriesInfo);
            carBrand.setTextColor(getResources().getColor(R.color.base));
            totalStr.add((String) carBrand.getTag());
        }
        // Collapses repeated tags so the size counts distinct fields; for example [city, color,
        // city] becomes [city, color].
        removeDuplicateWithOrder(totalStr);
        // In modify mode before editing, the row shows the edit caption on modify_bg and stays
        // enabled whatever the count, because here it starts editing. It is hidden entirely when
        // CanModify is "canNotModify".
        if (isModify) {
            if (!clickmodify){
                layoutSave.setBackground(getResources().getDrawable(R.drawable.modify_bg));
                layoutSave.setEnabled(true);
                saveText.setText("编辑基本信息");
                if (CanModify.equals("canNotModify")){
                    layoutSave.setVisibility(View.GONE);
                }
            } else {
                // While editing, the same 13-tag rule applies as in create mode.
                refreshSaveEnabled();
            }

        } else {
            // Create mode: with 12 distinct tags the row stays disabled, and the 13th enables it.
            totalSize = totalStr.size();
            if (totalSize < 13) {
                layoutSave.setEnabled(false);
            } else {
                layoutSave.setEnabled(true);
            }
        }
    }

    /**
     * Re-applies the 13-field rule to the save button in create mode or while editing.
     */
    private void refreshSaveEnabled() {
        // In the read-only modify state the row is the edit trigger and must stay enabled, so the
        // count rule is skipped.
        if (isModify && !clickmodify) {
            return;
        }
        // Callers append a tag just before calling, so repeats are collapsed before counting.
        removeDuplicateWithOrder(totalStr);
        totalSize = totalStr.size();
        layoutSave.setEnabled(totalSize >= 13);
    }

    @Override
    protected void initHead() {

    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException when the host does not implement the listener. The
        // exception is only printed, and mListener stays null.
        super.onAttach(activity);
        try {
            mListener = (OnBasicButtonClickListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initContent() {
        //日期选择1
        dateDialog1 = new DateDialog(getActivity(), new Callback() {

            @Override
            public void callback(Object... params) {
                // The dialog passes year, month and day as ints in that order. They are kept for
                // preselection and turned into a Date and label text by DateUtils.
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];
                year1 = yearBirth;
                month1 = monthBirth;
                day1 = dayBirth;
                Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
                String str = DateUtils.date2StringBy(date);
                dateDialog1.dismiss();
                onSginText.setText(str);
                // The tag is added before refreshSaveEnabled so the new field is counted in the
                // same check; in the other order the count would lag by one field.
                totalStr.add((String) onSginText.getTag());
                refreshSaveEnabled();
                // The label text is also stored under "firstDate". The save requests parse the
                // label itself, not this preference.
                SharedPreferencesUtil.saveData(getContext(), "firstDate", str);
                onSginText.setTextColor(getResources().getColor(R.color.base));
            }
        });
        //日期选择2
        dateDialog2 = new DateDialog(getActivity(), new Callback() {

            @Override
            public void callback(Object... params) {
                // Same flow for the annual inspection date, stored under "nianjianDate".
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];
                year2 = yearBirth;
                month2 = monthBirth;
                day2 = dayBirth;
                Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
                String str = DateUtils.date2StringBy(date);
                dateDialog2.dismiss();
                yearText.setText(str);
                totalStr.add((String) yearText.getTag());
                refreshSaveEnabled();
                SharedPreferencesUtil.saveData(getContext(), "nianjianDate", str);
                yearText.setTextColor(getResources().getColor(R.color.base));
            }
        });
        //日期选择3
        dateDialog3 = new DateDialog(getActivity(), new Callback() {

            @Override
            public void callback(Object... params) {
                // Same flow for the compulsory insurance expiry date, stored under
                // "jiaoqiangDate".
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];
                year3 = yearBirth;
                month3 = monthBirth;
                day3 = dayBirth;
                Date date = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
                String str = DateUtils.date2StringBy(date);
                dateDialog3.dismiss();
                commitText.setText(str);
                totalStr.add((String) commitText.getTag());
                refreshSaveEnabled();
                SharedPreferencesUtil.saveData(getContext(), "jiaoqiangDate", str);
                commitText.setTextColor(getResources().getColor(R.color.base));
            }
        });
        //如果点击了修改车的档案，用ItemId请求基本信息
        if (isModify) {
            // The fetch is asynchronous; setBasicInfo fills the views when the response arrives.
            // Meanwhile the four chooser rows hide their images and take paramsNoEnter, so their
            // values sit near the right edge while the form is read-only.
            getBasicInfo(ItemId);
            imgCarType.setVisibility(View.GONE);
            carBrand.setLayoutParams(paramsNoEnter);
            imgCarCity.setVisibility(View.GONE);
            textCity.setLayoutParams(paramsNoEnter);
            textCity.setGravity(Gravity.RIGHT);
            imgCarColor.setVisibility(View.GONE);
            textColor.setLayoutParams(paramsNoEnter);
            textColor.setGravity(Gravity.RIGHT);
            imgCarPaifang.setVisibility(View.GONE);
            textPaifang.setGravity(Gravity.RIGHT);
            textPaifang.setLayoutParams(paramsNoEnter);
        }
    }

    /**
     * Posts {"itemId": id} to GET_CAR_BASIC_INFO. The catch only handles JSONObject's checked
     * exception.
     */
    private void getBasicInfo(long itemId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiName(), "2", HTTP_REQUEST.GET_CAR_BASIC_INFO.getApiMethod(), jsonObject, new ModelCallBack<BaseGsonBean<ItemBasicVO>>() {
            @Override
            public void onSuccess(BaseGsonBean<ItemBasicVO> o) {
                // basicInfo is kept even when success is not 1, but the views are filled only on
                // success. The failure and error callbacks do nothing, so a failed fetch leaves
                // the form empty.
                int success = o.getSuccess();
                basicInfo = o.getData();
                if (success == 1) {
                    setBasicInfo(basicInfo);
                    LogUtil.d("---------------基本信息-----------" + basicInfo.toString());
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
     * Fills each view that has a value in the record and adds that view's tag, so a complete
     * record yields all 13 tags. The save requests take ids from preferences rather than from
     * labels, so the brand, city, color and emission ids are written to preferences here.
     */
    private void setBasicInfo(ItemBasicVO basicInfo) {
        if (null != basicInfo) {
            // The brand line is set only when all four category levels have both a name and an id;
            // otherwise the row stays empty and its tag is not added.
            if (basicInfo.getBrand() != null && basicInfo.getBrand().getBrandCategoryName() != null && basicInfo.getBrand().getBrandCategoryId() != null && basicInfo.getSeries() != null && basicInfo.getSeries().getBrandCategoryName() != null && basicInfo.getSeries().getBrandCategoryId() != null && basicInfo.getYear() != null && basicInfo.getYear().getBrandCategoryName() != null && basicInfo.getYear().getBrandCategoryId() != null && basicInfo.getModel() != null && basicInfo.getModel().getBrandCategoryName() != null && basicInfo.getModel().getBrandCategoryId() != null) {
                carBrand.setText(basicInfo.getBrand().getBrandCategoryName() + " " + basicInfo.getSeries().getBrandCategoryName() + " " + basicInfo.getYear().getBrandCategoryName() + " " + basicInfo.getModel().getBrandCategoryName());
                totalStr.add(carBrand.getTag().toString());
                //保存信息，post使用
                SharedPreferencesUtil.saveData(getContext(), "brandId", basicInfo.getBrand().getBrandCategoryId());
                // The series id is stored under "modelID" and the model id under "seriesID". The
                // save payloads send "modelID" as series and "seriesID" as model, so these keys
                // must stay in step with both request builders.
                SharedPreferencesUtil.saveData(getContext(), "modelID", basicInfo.getSeries().getBrandCategoryId());
                SharedPreferencesUtil.saveData(getContext(), "yearId", basicInfo.getYear().getBrandCategoryId());
                SharedPreferencesUtil.saveData(getContext(), "seriesID", basicInfo.getModel().getBrandCategoryId());
            }
            if (basicInfo.getRegion2().getRegionName() != null) {
                textCity.setText(basicInfo.getRegion2().getRegionName());
                totalStr.add(textCity.getTag().toString());
                // The city id goes to "cityID" for the payload; the label shows only the region
                // name.
                SharedPreferencesUtil.saveData(getContext(), "cityID", basicInfo.getRegion2().getRegionId());
            }
            if (basicInfo.getExternalColor() != null) {
                // Color.valueof maps the numeric code to a display item. The raw code, not the
                // label, is stored under "textColor" for the payload.
                textColor.setText(Color.valueof(basicInfo.getExternalColor()).getType());
                totalStr.add(textColor.getTag().toString());
                SharedPreferencesUtil.saveData(getContext(), "textColor", basicInfo.getExternalColor());
            }
            if (basicInfo.getEmissionStandard() != null) {
                // Same pattern as color: the label comes from EmissionStandard.valueof, and the
                // raw code is stored under "textPaifang".
                textPaifang.setText(EmissionStandard.valueof(basicInfo.getEmissionStandard()).toString());
                totalStr.add(textPaifang.getTag().toString());
                SharedPreferencesUtil.saveData(getContext(), "textPaifang", basicInfo.getEmissionStandard());
            }
            if (basicInfo.getFirstRegisterDate() != null) {
                onSginText.setText(DateUtils.date2StringBy(basicInfo.getFirstRegisterDate()));
                // Dates loaded from the server are shown gray, while dates the user picks are set
                // to the base color in the dialog callbacks.
                onSginText.setTextColor(getResources().getColor(R.color.font_color_gray));
                totalStr.add(onSginText.getTag().toString());
            }
            if (basicInfo.getCurrentMileage() != null) {
                // Mileage arrives as a plain count and is shown in ten-thousands with two
                // decimals: 123456 becomes 12.3456 and then "12.35", labelled 万公里. The save path
                // multiplies the label back, so the shown value is what gets sent: "12.35" becomes
                // 123500.
                double miles = (Double.parseDouble(basicInfo.getCurrentMileage().toString()) / 10000);
                String finalStr = String.format("%.2f", miles);
                textMiles.setText(finalStr);
                unit1.setText("万公里");
                totalStr.add(textMiles.getTag().toString());
                SharedPreferencesUtil.saveData(getContext(), "milesContent", basicInfo.getCurrentMileage() + "");
            }
            if (basicInfo.getOwnerChangeTimes() != null) {
                // The transfer count is shown unscaled and is not stored in preferences here;
                // modifyBasicInfo reads it from this label.
                textGuohu.setText(basicInfo.getOwnerChangeTimes().toString());
                totalStr.add(textGuohu.getTag().toString());
            }
            if (basicInfo.getAnnualInspectionExpiredDate() != null) {
                yearText.setText(DateUtils.date2StringBy(basicInfo.getAnnualInspectionExpiredDate()));
                yearText.setTextColor(getResources().getColor(R.color.font_color_gray));
                totalStr.add(yearText.getTag().toString());
            }
            if (basicInfo.getTrafficInsuranceExpiredDate() != null) {
                commitText.setText(DateUtils.date2StringBy(basicInfo.getTrafficInsuranceExpiredDate()));
                commitText.setTextColor(getResources().getColor(R.color.font_color_gray));
                totalStr.add(commitText.getTag().toString());
            }
            if (basicInfo.getPriceInfo().getBrandNewPrice() != null) {

                // Prices follow the mileage scaling: for example 158000 is shown as "15.80" with
                // 万元.
                double newPrice = (Double.parseDouble(basicInfo.getPriceInfo().getBrandNewPrice().toString()) / 10000);
                String finalStr = String.format("%.2f", newPrice);
                textPrice.setText(finalStr);
                unit3.setText("万元");
                totalStr.add(textPrice.getTag().toString());
                SharedPreferencesUtil.saveData(getContext(), "priceContent", basicInfo.getPriceInfo().getBrandNewPrice() + "");
            }
            if (basicInfo.getPriceInfo().getPurchaseTax() != null) {
                double tax = (Double.parseDouble(basicInfo.getPriceInfo().getPurchaseTax().toString()) / 10000);
                String finalStr = String.format("%.2f", tax);
                textTax.setText(finalStr);
                unit4.setText("万元");
                totalStr.add(textTax.getTag().toString());
                SharedPreferencesUtil.saveData(getContext(), "taxContent", basicInfo.getPriceInfo().getPurchaseTax() + "");
            }
            if (basicInfo.getPriceInfo().getCarStorePurchasePrice() != null) {
                double purchase = (Double.parseDouble(basicInfo.getPriceInfo().getCarStorePurchasePrice().toString()) / 10000);
                String finalStr = String.format("%.2f", purchase);
                textPurchase.setText(finalStr);
                unit5.setText("万元");
                SharedPreferencesUtil.saveData(getContext(), "purchaseContent", basicInfo.getPriceInfo().getCarStorePurchasePrice() + "");
                totalStr.add(textPurchase.getTag().toString());
            }
            if (basicInfo.getPriceInfo().getCarStorePrice() != null) {
                double carPrice = (Double.parseDouble(basicInfo.getPriceInfo().getCarStorePrice().toString()) / 10000);
                String finalStr = String.format("%.2f", carPrice);
                textCarPrice.setText(finalStr);
                unit6.setText("万元");
                totalStr.add(textCarPrice.getTag().toString());
                SharedPreferencesUtil.saveData(getContext(), "carpriceContent", basicInfo.getPriceInfo().getCarStorePrice() + "");
            }
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initListener() {
        // Every row shares this fragment as its listener, and onClick dispatches on the view id.
        onSighLayout.setOnClickListener(this);
        inspectionYearLayout.setOnClickListener(this);
        commitInspectionLayout.setOnClickListener(this);
        layoutCar.setOnClickListener(this);
        layoutCity.setOnClickListener(this);
        layoutColor.setOnClickListener(this);
        layoutPaifang.setOnClickListener(this);
        layoutMiles.setOnClickListener(this);
        layoutGuohu.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);
        layoutTax.setOnClickListener(this);
        layoutPurchase.setOnClickListener(this);
        layoutCarPrice.setOnClickListener(this);
        layoutSave.setOnClickListener(this);
        //如果是查看状态时，各个信息不可点击
        if (isModify) {
            // These calls must come after setOnClickListener, because setting a click listener
            // makes a view clickable again. The save row is left clickable since it starts
            // editing.
            onSighLayout.setClickable(false);
            inspectionYearLayout.setClickable(false);
            commitInspectionLayout.setClickable(false);
            layoutCar.setClickable(false);
            layoutCity.setClickable(false);
            layoutColor.setClickable(false);
            layoutPaifang.setClickable(false);
            layoutMiles.setClickable(false);
            layoutGuohu.setClickable(false);
            layoutPrice.setClickable(false);
            layoutTax.setClickable(false);
            layoutPurchase.setClickable(false);
            layoutCarPrice.setClickable(false);

        }
    }

    @Override
    public void onClick(View v) {
        // One Intent serves whichever chooser the case launches; the date cases leave it unused.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.layout_car://品牌车系
                mIntent.setClass(getContext(), ChooseBrandAty.class);
                // The static DefaultConfig.carChooseSeries is set before the brand chooser starts.
                // Its result is picked up in onResume, because onActivityResult has no branch for
                // GO_TO_CHOOSE_BRAND.
                DefaultConfig.carChooseSeries = 5;
                startActivityForResult(mIntent, GO_TO_CHOOSE_BRAND);
                // Called right after starting the chooser so that the new screen uses the slide-in
                // animation.
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            case R.id.layout_city://城市选择
                mIntent.setClass(getContext(), ChooseCityAty.class);
                startActivityForResult(mIntent, GO_TO_CHOOSE_CITY);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            case R.id.layout_color://颜色选择
                mIntent.setClass(getContext(), ChooseOtherAty.class);
                isColor = true;
                mIntent.putExtra("isColor", true);
                // The current label is passed as chooseType, and the result comes back through the
                // "color" preference.
                mIntent.putExtra("chooseType", textColor.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHOOSE_COLOR);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            case R.id.layout_paifang://排放标准
                mIntent.setClass(getContext(), ChooseOtherAty.class);
                isColor = false;
                mIntent.putExtra("isColor", false);
                mIntent.putExtra("chooseType", textPaifang.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHOOSE_COLOR);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            case R.id.layout_basic_info_onsigh_first://首次上牌时间
                dateDialog1.show();
                dateDialog1.setDateDialogTitle("首次上牌时间");
                // Preselects the last pick only when all three parts are set; otherwise the dialog
                // opens on its own default.
                if (year1 != 0 && month1 != 0 && day1 != 0)
                    dateDialog1.setChooseYear(year1, month1, day1);
                tag = 1;
                break;
            case R.id.layout_miles://行驶里程数
                mIntent.setClass(getContext(), ChangeInfoAty.class);
                // ChangeInfoAty receives the field type and the current label. On return,
                // onActivityResult reads "type" and "content" from preferences.
                mIntent.putExtra("changeType", "miles");
                mIntent.putExtra("contentInfo", textMiles.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHANGE_INFO);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            //过户次数
            case R.id.layout_guohu:
                mIntent.setClass(getContext(), ChangeInfoAty.class);
                mIntent.putExtra("changeType", "guohu");
                mIntent.putExtra("contentInfo", textGuohu.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHANGE_INFO);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            //年检
            case R.id.layout_basic_info_inspection_year:
                dateDialog2.show();
                dateDialog2.setDateDialogTitle("年检到期时间");
                if (year2 != 0 && month2 != 0 && day2 != 0)
                    dateDialog2.setChooseYear(year2, month2, day2);
                tag = 2;
                break;
            //交强险
            case R.id.layout_basic_info_commit_inspection:
                dateDialog3.show();
                dateDialog3.setDateDialogTitle("交强险到期时间");
                if (year3 != 0 && month3 != 0 && day3 != 0)
                    dateDialog3.setChooseYear(year3, month3, day3);
                tag = 3;
                break;
            //新车含税指导价
            case R.id.layout_price:
                mIntent.setClass(getContext(), ChangeInfoAty.class);
                mIntent.putExtra("changeType", "price");
                mIntent.putExtra("contentInfo", textPrice.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHANGE_INFO);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            //购置税
            case R.id.layout_tax:
                mIntent.setClass(getContext(), ChangeInfoAty.class);
                mIntent.putExtra("changeType", "tax");
                mIntent.putExtra("contentInfo", textTax.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHANGE_INFO);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            //车商收购价
            case R.id.layout_purchaseprice:
                mIntent.setClass(getContext(), ChangeInfoAty.class);
                mIntent.putExtra("changeType", "purchaseprice");
                mIntent.putExtra("contentInfo", textPurchase.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHANGE_INFO);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            //车商零售价
            case R.id.layout_carprice:
                mIntent.setClass(getContext(), ChangeInfoAty.class);
                mIntent.putExtra("changeType", "carprice");
                mIntent.putExtra("contentInfo", textCarPrice.getText().toString());
                startActivityForResult(mIntent, GO_TO_CHANGE_INFO);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                break;
            //保存
            //用item请求基本信息的时候，点击编辑基本信息后保存修改后的基本信息
            case R.id.layout_basic_info_save:
                // Create mode: after the count check, the stored "itemID" decides the request. A
                // value of 0 means no record yet and calls saveBasicInfo; any other value calls
                // modifyBasicInfo with it. A second save after a successful create therefore
                // updates the same record.
                if (!isModify) {
                    removeDuplicateWithOrder(totalStr);
                    // This local shadows the field, so the field keeps its value from the last
                    // onResume.
                    int totalSize = totalStr.size();
                    for (int i = 0; i < totalSize; i++) {
                        LogUtil.d("---------" + totalStr.get(i));
                    }
                    if (totalSize < 13) {
                        ToastView.makeText(getContext(), "请填写所有信息", ToastView.LENGTH_SHORT).setAnimation(R.style.ToastView).show();
                    } else {
                        TCAgent.onEvent(getContext(), "保存基本信息", "保存基本信息");
                        // The row is made unclickable before the request, and every callback of
                        // both save methods makes it clickable again. This blocks a second
                        // submission while one is in flight.
                        layoutSave.setClickable(false);
                        long itemID = SharedPreferencesUtil.getLong(getContext(), "itemID", 0l);
                        if (itemID == 0) {
                            //保存基本信息
                            saveBasicInfo();
                        } else {
                            //修改基本信息
                            modifyBasicInfo(itemID);
                            LogUtil.d("----------编辑信息-------");
                        }

                    }
                } else {
                    // First click in modify mode: no request is sent. The row switches to the save
                    // caption, its enabled state follows the count, all rows become clickable, the
                    // images appear and the text views take paramsEnter.
                    if (!clickmodify){
                        TCAgent.onEvent(getContext(), "点击编辑基本信息按钮", "点击编辑基本信息按钮");
                        layoutSave.setBackground(getResources().getDrawable(R.drawable.drawable_de_to_base));
                        saveText.setText("保存基本信息");
                        totalSize = totalStr.size();
                        if (totalSize < 13) {
                            layoutSave.setEnabled(false);
                        } else {
                            layoutSave.setEnabled(true);
                        }
                        clickmodify =true;
                        onSighLayout.setClickable(true);
                        inspectionYearLayout.setClickable(true);
                        commitInspectionLayout.setClickable(true);
                        layoutCar.setClickable(true);
                        layoutCity.setClickable(true);
                        layoutColor.setClickable(true);
                        layoutPaifang.setClickable(true);
                        layoutMiles.setClickable(true);
                        layoutGuohu.setClickable(true);
                        layoutPrice.setClickable(true);
                        layoutTax.setClickable(true);
                        layoutPurchase.setClickable(true);
                        layoutCarPrice.setClickable(true);
                        imgCarType.setVisibility(View.VISIBLE);
                        imgCarCity.setVisibility(View.VISIBLE);
                        imgCarColor.setVisibility(View.VISIBLE);
                        imgCarPaifang.setVisibility(View.VISIBLE);
                        carBrand.setLayoutParams(paramsEnter);
                        textCity.setLayoutParams(paramsEnter);
                        textColor.setLayoutParams(paramsEnter);
                        textColor.setGravity(Gravity.RIGHT);
                        textPaifang.setGravity(Gravity.RIGHT);
                        textPaifang.setLayoutParams(paramsEnter);
                    } else {
                        TCAgent.onEvent(getContext(), "点击保存基本信息按钮", "点击保存基本信息按钮");
                        // Second click while editing sends the changes under the argument ItemId.
                        // Whether the row could be clicked was decided by refreshSaveEnabled.
                        modifyBasicInfo(ItemId);
                    }


                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds the same payload as saveBasicInfo plus "itemId" and posts it to
     * MODIFY_CAR_BASIC_INFO. Ids come from preferences, defaulting to 0. The numbers, dates and
     * transfer count come from the labels.
     */
    private void modifyBasicInfo(long itemId) {
        //基本信息
        int brandId = (int) (SharedPreferencesUtil.getData(getContext(), "brandId", 0));
        int modelID = (int) (SharedPreferencesUtil.getData(getContext(), "modelID", 0));
        int yearId = (int) (SharedPreferencesUtil.getData(getContext(), "yearId", 0));
        int seriesID = (int) (SharedPreferencesUtil.getData(getContext(), "seriesID", 0));
        int cityID = (int) (SharedPreferencesUtil.getData(getContext(), "cityID", 0));
        int externalColor = (int) SharedPreferencesUtil.getData(getContext(), "textColor", 0);
        int emissionStandard = (int) SharedPreferencesUtil.getData(getContext(), "textPaifang", 0);
        //行驶里程数
        DecimalFormat df = new DecimalFormat("###0.00");
        // Labels hold ten-thousands, and multiplying by 10000 restores the raw value.
        // DecimalFormat rounds to two places first, so a product just under a whole number, such
        // as 2899.9999999, becomes "2900.00" and then "2900" rather than 2899.
        double miles = (Double.parseDouble(textMiles.getText().toString()) * 10000);
        String milesStr = df.format(miles);
        // The pattern always prints two decimals, so the separator is always present. Taking it
        // from df's own symbols keeps indexOf in line with what format produced.
        int dot = milesStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        // Cutting at the decimal separator drops the fraction without rounding. The ×10000
        // result of a two-decimal value has a zero fraction anyway.
        String finalMiles = milesStr.substring(0, dot);
        //过户次数
        String guohu = textGuohu.getText().toString();
        // Same scaling and cut for the new-car price: "15.80" becomes 158000.00 and then "158000".
        double price = (Double.parseDouble(textPrice.getText().toString()) * 10000);
        String priceStr = df.format(price);
        int priceDot = priceStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        String finalPrice = priceStr.substring(0, priceDot);
        //购置税
        double tax = (Double.parseDouble(textTax.getText().toString()) * 10000);
        String taxStr = df.format(tax);
        int taxDot = taxStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        String finalTax = taxStr.substring(0, taxDot);
        //车商收购价
        double purchase = (Double.parseDouble(textPurchase.getText().toString()) * 10000);
        String purchaseStr = df.format(purchase);
        int purchaseDot = purchaseStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        String finalPurchase = purchaseStr.substring(0, purchaseDot);
        //车商零售价
        double carPrice = (Double.parseDouble(textCarPrice.getText().toString()) * 10000);
        String carPriceStr = df.format(carPrice);
        int carPriceDot = carPriceStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        String finalCarPrice = carPriceStr.substring(0, carPriceDot);
        //上牌、年检、交强险时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long firstDate = 0l, yearDate = 0l, commitDate = 0l;
        try {
            Date first = simpleDateFormat.parse(onSginText.getText().toString());
            firstDate = first.getTime();
            Date year = simpleDateFormat.parse(yearText.getText().toString());
            yearDate = year.getTime();
            Date commit = simpleDateFormat.parse(commitText.getText().toString());
            commitDate = commit.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Mileage and prices go out as strings, while ids and dates go out as numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId);
            jsonObject.put("brandId", brandId);
            jsonObject.put("series", modelID);
            jsonObject.put("year", yearId);
            jsonObject.put("model", seriesID);
            jsonObject.put("cityId", cityID);
            jsonObject.put("externalColor", externalColor);
            jsonObject.put("emissionStandard", emissionStandard);
            jsonObject.put("currentMileage", finalMiles);
            jsonObject.put("ownerChangeTimes", guohu);
            jsonObject.put("firstRegisterDate", firstDate);
            jsonObject.put("annualInspectionExpiredDate", yearDate);
            jsonObject.put("trafficInsuranceExpiredDate", commitDate);
            jsonObject.put("brandNewPrice", finalPrice);
            jsonObject.put("purchaseTax", finalTax);
            jsonObject.put("carStorePurchasePrice", finalPurchase);
            jsonObject.put("carStorePrice", finalCarPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_CAR_BASIC_INFO.getApiName(), "2", HTTP_REQUEST.MODIFY_CAR_BASIC_INFO.getApiMethod(), jsonObject, new ModelCallBack<ModifyBasicGson>() {
            @Override
            public void onSuccess(ModifyBasicGson o) {
                // Clickability is restored first, so the row works again whatever the server
                // answers.
                layoutSave.setClickable(true);
                int success = o.getSuccess();
                // On success the form returns to read-only: edit caption and background,
                // clickmodify cleared, rows unclickable and every value gray.
                if (success == 1) {
                    showToastView(getContext(), "保存成功", ToastView.LENGTH_SHORT);
                    layoutSave.setBackground(getResources().getDrawable(R.drawable.modify_bg));
                    layoutSave.setEnabled(true);
                    saveText.setText("编辑基本信息");
                    clickmodify =false;
                    onSighLayout.setClickable(false);
                    inspectionYearLayout.setClickable(false);
                    commitInspectionLayout.setClickable(false);
                    layoutCar.setClickable(false);
                    layoutCity.setClickable(false);
                    layoutColor.setClickable(false);
                    layoutPaifang.setClickable(false);
                    layoutMiles.setClickable(false);
                    layoutGuohu.setClickable(false);
                    layoutPrice.setClickable(false);
                    layoutTax.setClickable(false);
                    layoutPurchase.setClickable(false);
                    layoutCarPrice.setClickable(false);
                    layoutApply.setClickable(false);
                    carBrand.setTextColor(getResources().getColor(R.color.font_color_gray));
                    textCity.setTextColor(getResources().getColor(R.color.font_color_gray));
                    textColor.setTextColor(getResources().getColor(R.color.font_color_gray));
                    textPaifang.setTextColor(getResources().getColor(R.color.font_color_gray));
                    onSginText.setTextColor(getResources().getColor(R.color.font_color_gray));
                    textMiles.setTextColor(getResources().getColor(R.color.font_color_gray));
                    textGuohu.setTextColor(getResources().getColor(R.color.font_color_gray));
                    yearText.setTextColor(getResources().getColor(R.color.font_color_gray));
                    commitText.setTextColor(getResources().getColor(R.color.font_color_gray));
                    textPrice.setTextColor(getResources().getColor(R.color.font_color_gray));
                    textTax.setTextColor(getResources().getColor(R.color.font_color_gray));
                    textPurchase.setTextColor(getResources().getColor(R.color.font_color_gray));
                    textCarPrice.setTextColor(getResources().getColor(R.color.font_color_gray));
                } else {
                    // The server's error message is shown, and the form stays in editing state so
                    // the user can try again.
                    String errorMsg = o.getErrorMessage();
                    ToastView.makeText(getContext(), errorMsg, ToastView.LENGTH_SHORT).setAnimation(R.style.ToastView).show();
                }
            }

            @Override
            public void onFailure() {
                layoutSave.setClickable(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                layoutSave.setClickable(true);
            }
        });
    }

    /**
     * Keeps the first occurrence of each element in its original order, relying on HashSet.add
     * returning false for a repeat. The list is rewritten in place, so totalStr keeps its
     * identity: [a, b, a, c] becomes [a, b, c], and an empty list stays empty.
     */
    public static void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        LogUtil.d(" remove duplicate " + list);
    }

    /**
     * Creates a new record through SAVE_CAR_BASIC_INFO, with no itemId in the payload. Unlike
     * modifyBasicInfo, the transfer count comes from the "textGuohu" preference written by
     * onActivityResult, defaulting to an empty string.
     */
    private void saveBasicInfo() {
        //基本信息
        int brandId = (int) (SharedPreferencesUtil.getData(getContext(), "brandId", 0));
        int modelID = (int) (SharedPreferencesUtil.getData(getContext(), "modelID", 0));
        int yearId = (int) (SharedPreferencesUtil.getData(getContext(), "yearId", 0));
        int seriesID = (int) (SharedPreferencesUtil.getData(getContext(), "seriesID", 0));
        int cityID = (int) (SharedPreferencesUtil.getData(getContext(), "cityID", 0));
        int externalColor = (int) SharedPreferencesUtil.getData(getContext(), "textColor", 0);

        int emissionStandard = (int) SharedPreferencesUtil.getData(getContext(), "textPaifang", 0);
        //行驶里程数
        DecimalFormat df = new DecimalFormat("###0.00");
        double miles = (Double.parseDouble(textMiles.getText().toString()) * 10000);
        String milesStr = df.format(miles);
        int dot = milesStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        String finalMiles = milesStr.substring(0, dot);
        //过户次数
        String guohu = SharedPreferencesUtil.getString(getContext(), "textGuohu", "");
        double price = (Double.parseDouble(textPrice.getText().toString()) * 10000);
        String priceStr = df.format(price);
        int priceDot = priceStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        String finalPrice = priceStr.substring(0, priceDot);
        //购置税
        double tax = (Double.parseDouble(textTax.getText().toString()) * 10000);
        String taxStr = df.format(tax);
        int taxDot = taxStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        String finalTax = taxStr.substring(0, taxDot);
        //车商收购价
        double purchase = (Double.parseDouble(textPurchase.getText().toString()) * 10000);
        String purchaseStr = df.format(purchase);
        int purchaseDot = purchaseStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        String finalPurchase = purchaseStr.substring(0, purchaseDot);
        //车商零售价
        double carPrice = (Double.parseDouble(textCarPrice.getText().toString()) * 10000);
        String carPriceStr = df.format(carPrice);
        int carPriceDot = carPriceStr.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
        String finalCarPrice = carPriceStr.substring(0, carPriceDot);
        //上牌、年检、交强险时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long firstDate = 0l, yearDate = 0l, commitDate = 0l;
        try {
            Date first = simpleDateFormat.parse(onSginText.getText().toString());
            firstDate = first.getTime();
            Date year = simpleDateFormat.parse(yearText.getText().toString());
            yearDate = year.getTime();
            Date commit = simpleDateFormat.parse(commitText.getText().toString());
            commitDate = commit.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brandId", brandId);
            jsonObject.put("series", modelID);
            jsonObject.put("year", yearId);
            jsonObject.put("model", seriesID);
            jsonObject.put("cityId", cityID);
            jsonObject.put("externalColor", externalColor);
            jsonObject.put("emissionStandard", emissionStandard);
            jsonObject.put("currentMileage", finalMiles);
            jsonObject.put("ownerChangeTimes", guohu);
            jsonObject.put("firstRegisterDate", firstDate);
            jsonObject.put("annualInspectionExpiredDate", yearDate);
            jsonObject.put("trafficInsuranceExpiredDate", commitDate);
            jsonObject.put("brandNewPrice", finalPrice);
            jsonObject.put("purchaseTax", finalTax);
            jsonObject.put("carStorePurchasePrice", finalPurchase);
            jsonObject.put("carStorePrice", finalCarPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SAVE_CAR_BASIC_INFO.getApiName(), "2", HTTP_REQUEST.SAVE_CAR_BASIC_INFO.getApiMethod(), jsonObject, new ModelCallBack<SaveBasicGson>() {
            @Override
            public void onSuccess(SaveBasicGson o) {
                layoutSave.setClickable(true);
                int success = o.getSuccess();
                if (success == 1) {
                    // The returned id is stored as "itemID", so the next save click in create mode
                    // goes to modifyBasicInfo instead of creating a second record.
                    long itemID = o.getData(); //返回车档案ID
                    LogUtil.d("----------保存时间------" + itemID);
                    showToastView(getContext(), "保存成功", ToastView.LENGTH_SHORT);
                    mListener.OnButtonClickListener(true);
                    SharedPreferencesUtil.saveData(getContext(), "itemID", itemID);
                } else {
                    String errorMsg = o.getErrorMessage();
                    ToastView.makeText(getContext(), errorMsg, ToastView.LENGTH_SHORT).setAnimation(R.style.ToastStyle).show();
                }
            }

            @Override
            public void onFailure() {
                layoutSave.setClickable(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                layoutSave.setClickable(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Chooser results arrive through preferences, not through the data Intent, and only
        // RESULT_OK is acted on.
        if (requestCode == GO_TO_CHOOSE_CITY && resultCode == Activity.RESULT_OK) {
            String cityName = SharedPreferencesUtil.getString(getContext(), "cityName", "");
            if (cityName != null) {
                textCity.setText(cityName);
                textCity.setTextColor(getResources().getColor(R.color.base));
                totalStr.add((String) textCity.getTag());
            }
        }
        if (requestCode == GO_TO_CHOOSE_COLOR && resultCode == Activity.RESULT_OK) {
            // One preference key, "color", carries either a color code or an emission code.
            // isColor, set when the chooser was launched, decides which label and which payload
            // key it updates.
            int colorName = (int) (SharedPreferencesUtil.getData(getContext(), "color", 0));

            if (String.valueOf(colorName) != null) {
                if (isColor) {
                    textColor.setText(Color.valueof(colorName).getType());
                    totalStr.add((String) textColor.getTag());
                    textColor.setTextColor(getResources().getColor(R.color.base));
                    LogUtil.d("------颜色------ " + colorName);
                    SharedPreferencesUtil.saveData(getContext(), "textColor", colorName);
                } else {
                    textPaifang.setText(EmissionStandard.valueof(colorName).toString());
                    textPaifang.setTextColor(getResources().getColor(R.color.base));
                    totalStr.add((String) textPaifang.getTag());
                    SharedPreferencesUtil.saveData(getContext(), "textPaifang", colorName);
                }
            }

        }
        if (requestCode == GO_TO_CHANGE_INFO && resultCode == Activity.RESULT_OK) {
            //里程数，过户次数，价格
            String contentStr = SharedPreferencesUtil.getString(getContext(), "content", "");
            String type = SharedPreferencesUtil.getString(getContext(), "type", "");
            if (contentStr != null) {
                double price = (Double.parseDouble(contentStr) / 10000);
                String finalStr = String.format("%.2f", price);
                if (type.equals("miles")) {
                    textMiles.setText(finalStr);
                    textMiles.setTextColor(getResources().getColor(R.color.base));
                    totalStr.add((String) textMiles.getTag());
                    unit1.setText("万公里");
                    // Each label value is also stored in preferences. Of these stored values, only
                    // "textGuohu" is read back, by saveBasicInfo; the other fields are read from
                    // the labels at save time.
                    SharedPreferencesUtil.saveData(getContext(), "textMiles", finalStr);
                }
                if (type.equals("guohu")) {
                    textGuohu.setText(contentStr);
                    textGuohu.setTextColor(getResources().getColor(R.color.base));
                    totalStr.add((String) textGuohu.getTag());
                    SharedPreferencesUtil.saveData(getContext(), "textGuohu", contentStr);
                }
                if (type.equals("price")) {
                    textPrice.setText(finalStr);
                    textPrice.setTextColor(getResources().getColor(R.color.base));
                    totalStr.add((String) textPrice.getTag());
                    unit3.setText("万元");
                    SharedPreferencesUtil.saveData(getContext(), "textPrice", finalStr);
                }
                if (type.equals("tax")) {
                    textTax.setText(finalStr);
                    textTax.setTextColor(getResources().getColor(R.color.base));
                    totalStr.add((String) textTax.getTag());
                    unit4.setText("万元");
                    SharedPreferencesUtil.saveData(getContext(), "textTax", finalStr);
                }
                if (type.equals("purchaseprice")) {
                    textPurchase.setText(finalStr);
                    textPurchase.setTextColor(getResources().getColor(R.color.base));
                    totalStr.add((String) textPurchase.getTag());
                    unit5.setText("万元");
                    SharedPreferencesUtil.saveData(getContext(), "textPurchase", finalStr);
                }
                if (type.equals("carprice")) {
                    textCarPrice.setText(finalStr);
                    textCarPrice.setTextColor(getResources().getColor(R.color.base));
                    totalStr.add((String) textCarPrice.getTag());
                    unit6.setText("万元");
                    SharedPreferencesUtil.saveData(getContext(), "textCarPrice", finalStr);
                }
            }
        }
    }
}
