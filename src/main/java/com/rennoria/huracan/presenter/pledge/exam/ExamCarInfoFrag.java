/*
 * Shows a car's assessment details read-only, filling the bound views from the shared
 * DefaultConfig.carData object. initContent unfocuses and disables the text inputs and hides the
 * four arrow images. It then writes each stored value, or a gray placeholder hint when the value
 * is missing or not positive. Picture URLs arrive as one comma-separated string that is split into
 * pictureList, which the inner GridViewAdapter reads directly; tapping a picture opens PicShowAty
 * for that URL. initContent dereferences every bound field, so it only works once the views have
 * been bound.
 */
package com.rennoria.huracan.presenter.pledge.exam;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.enums.Color;
import com.rennoria.huracan.presenter.input.PicShowAty;
import com.rennoria.huracan.view.MyGridView;
import com.rennoria.utils.DateUtils;

import java.util.ArrayList;

/**
 *车辆评估，车辆信息
 */
public class ExamCarInfoFrag extends BaseFragment {
    /**
     * Fields are package-visible and not private so the binder in this package can assign them;
     * each id must be present in fragment_pledge_car_info.
     */
    @Bind(R.id.layout_pledge_city)                   RelativeLayout layoutPledgeCity;
    @Bind(R.id.text_pledge_city)                     TextView       cityTextView;
    @Bind(R.id.layout_pledge_color)                  RelativeLayout layoutPledgeColor;
    @Bind(R.id.text_pledge_color)                    TextView       colorTextView;
    @Bind(R.id.layout_pledge_onsigh_first)           RelativeLayout layoutPledgeOnsighFirst;
    @Bind(R.id.text_pledge_onsign)                   TextView       onSignTextView;
    @Bind(R.id.layout_pledge_car_add)                RelativeLayout addLayout;
    @Bind(R.id.layout_pledge_car_add_photo)          RelativeLayout addPhotoLayout;
    @Bind(R.id.text_tip)                             TextView       textTip;
    @Bind(R.id.view1_car_info)                       View           view1;
    @Bind(R.id.gridview_pledge_info_new)             MyGridView     gridView;
    @Bind(R.id.layout_pledge_info_new_gridview_content)    RelativeLayout contentGridViewLayout;
    @Bind(R.id.edittext_pledge_vin)    EditText edittextPledgeVin;
    /**
     * Bound as an EditText despite its name, so it is disabled along with the other inputs in
     * initContent.
     */
    @Bind(R.id.text_miles)    EditText textMiles;
    @Bind(R.id.layout_miles)       RelativeLayout layoutMiles;
    @Bind(R.id.layout_pledge_car)                    RelativeLayout layoutPledgeCar;
    @Bind(R.id.text_pledge_cartype)                  TextView       carTypeText;
    @Bind(R.id.edittext_pledge_engin)    EditText editEngin;
    @Bind(R.id.edittext_pledge_plate)    EditText editPlate;
    @Bind(R.id.edittext_pledge_garage)  EditText editGarage;
    @Bind(R.id.img_basic_car_type)                    ImageView enterView1;
    @Bind(R.id.img_basic_car_addresss)                    ImageView enterView2;
    @Bind(R.id.img_basic_color)                    ImageView enterView3;
    @Bind(R.id.image_pledge_car_enter)                    ImageView enterView;
    /**
     * Request code passed to startActivityForResult when a grid picture opens PicShowAty.
     */
    private static final int FROM_PICSHOW_ATY=4;
    /**
     * Shared with GridViewAdapter, which reads it on every call; initContent clears and refills it
     * each time it runs.
     */
    private ArrayList<String> pictureList=new ArrayList<>();
    /**
     * Created lazily on the first run that has pictures and kept across later calls.
     */
    private GridViewAdapter adapter;

    /**
     * Hands the layout id to BaseFragment, which the views below are bound against.
     */
    public ExamCarInfoFrag() {
        super(R.layout.fragment_pledge_car_info);
    }

    /**
     * The header, logic and listener hooks are left empty; this screen only displays data.
     */
    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        // Clearing focus and disabling each input turns the edit fields into display-only text.
        edittextPledgeVin.clearFocus();
        textMiles.clearFocus();
        edittextPledgeVin.setEnabled(false);
        textMiles.setEnabled(false);
        editEngin.clearFocus();
        editEngin.setEnabled(false);
        editGarage.clearFocus();
        editGarage.setEnabled(false);
        editPlate.clearFocus();
        editPlate.setEnabled(false);
        // The arrow images are hidden because none of the rows can be tapped to choose a value
        // here.
        enterView1.setVisibility(View.GONE);
        enterView2.setVisibility(View.GONE);
        enterView3.setVisibility(View.GONE);
        enterView.setVisibility(View.GONE);
        //设置车型
        if (DefaultConfig.carData.getBrand()!=null&&DefaultConfig.carData.getModel()!=null&&
                DefaultConfig.carData.getYear()!=null&&DefaultConfig.carData.getSeries()!=null) {
            // The car type is shown only when brand, model, year and series are all non-null,
            // joined by single spaces: names A, B, C, D give "A B C D".
            carTypeText.setText(DefaultConfig.carData.getBrand().getBrandCategoryName() + " " +
                    DefaultConfig.carData.getModel().getBrandCategoryName() + " " +
                    DefaultConfig.carData.getYear().getBrandCategoryName() + " " +
                    DefaultConfig.carData.getSeries().getBrandCategoryName());
            carTypeText.setTextColor(getResources().getColor(R.color.d));
        }else{
            // If any of the four parts is null, the field stays empty and shows the gray "not
            // selected" hint instead.
            carTypeText.setHint("未选择");
            carTypeText.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }
        //设置车辆vin码
        if (DefaultConfig.carData.getVin()!=null){
            // Only a null VIN falls back to the hint; any non-null value, including an empty one,
            // is set as text.
            edittextPledgeVin.setText(DefaultConfig.carData.getVin());
        }else {
            edittextPledgeVin.setHint("未填写");
            edittextPledgeVin.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }
        //设置车牌号
        if (DefaultConfig.carData.getCarNo()!=null){
            editPlate.setText(DefaultConfig.carData.getCarNo());
        }else {
            editPlate.setHint("未填写");
            editPlate.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }
        //设置车辆发动机号
        if (DefaultConfig.carData.getEngineNo()!=null){
            editEngin.setText(DefaultConfig.carData.getEngineNo());
        }else {
            editEngin.setHint("未填写");
            editEngin.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }
        ///设置车辆停放地点
        if (DefaultConfig.carData.getGarage()!=null){
            editGarage.setText(DefaultConfig.carData.getGarage());
        }else {
            editGarage.setHint("未填写");
            editGarage.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }
        //设置车辆城市
        if (DefaultConfig.carData.getRegion() != null) {
            // The region name is shown in the same text color as the car type; a null region shows
            // the hint.
            cityTextView.setText(DefaultConfig.carData.getRegion().getRegionName());
            cityTextView.setTextColor(getActivity().getResources().getColor(R.color.d));
        } else {
            cityTextView.setHint("未选择");
            cityTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }
        //设置车辆颜色
        if (DefaultConfig.carData.getExternalColor() != null) {
            // A color number must be greater than zero to count as chosen; zero, a negative value
            // or null all show the hint. Color.valueof maps the number to an entry whose getType
            // text is displayed.
            if (DefaultConfig.carData.getExternalColor()>0) {
                colorTextView.setText(Color.valueof(DefaultConfig.carData.getExternalColor()).getType());
                colorTextView.setTextColor(getActivity().getResources().getColor(R.color.d));
            }else{
                colorTextView.setHint("未选择");
                colorTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
            }
        } else {
            colorTextView.setHint("未选择");
            colorTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }
        //设置车辆上牌时间
        if (DefaultConfig.carData.getFirstRegisterDate() != null) {
            // A first-registration value counts as set only when above 0L;
            // DateUtils.getDateToString formats that long for display.
            if (DefaultConfig.carData.getFirstRegisterDate()>0L) {
                onSignTextView.setText(DateUtils.getDateToString(DefaultConfig.carData.getFirstRegisterDate()));
                onSignTextView.setTextColor(getActivity().getResources().getColor(R.color.d));
            }else{
                onSignTextView.setHint("未选择");
                onSignTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
            }
        } else {
            onSignTextView.setHint("未选择");
            onSignTextView.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }

        //设置车辆公里数
        if (DefaultConfig.carData.getCurrentMileage()!=null){
            // Mileage above zero is shown as its decimal text, e.g. 12000 becomes "12000"; zero or
            // null shows the hint.
            if (DefaultConfig.carData.getCurrentMileage()>0) {
                textMiles.setText(DefaultConfig.carData.getCurrentMileage() + "");
            }else{
                textMiles.setHint("未填写");
                textMiles.setHintTextColor(getResources().getColor(R.color.font_color_gray));
            }
        } else {
            textMiles.setHint("未填写");
            textMiles.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }

        // Emptied first so that a repeated initContent does not append the same URLs twice.
        pictureList.clear();
        //设置图片信息
        if (DefaultConfig.carData.getCarPicUrls()!=null){
            // String.split drops trailing empty entries, so "a,b," yields two URLs, while "a,,b"
            // yields three with an empty middle entry.
            String []strings=DefaultConfig.carData.getCarPicUrls().split(",");
            for (int i=0;i<strings.length;i++){
                pictureList.add(strings[i]);
            }
            // Both branches hide view1, the add-photo row and the tip; only the grid container's
            // visibility depends on whether pictures exist.
            view1.setVisibility(View.GONE);
            addPhotoLayout.setVisibility(View.GONE);
            textTip.setVisibility(View.GONE);
            contentGridViewLayout.setVisibility(View.VISIBLE);
            // The adapter is created once and attached to each newly bound grid. Otherwise it is
            // only refreshed, since it reads pictureList directly.
            if (adapter==null) {
                adapter = new GridViewAdapter();
            }
            if (gridView.getAdapter()!=adapter) {
                gridView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
        }else{
            // With no picture string the grid container is hidden too, leaving no picture area at
            // all.
            view1.setVisibility(View.GONE);
            addPhotoLayout.setVisibility(View.GONE);
            textTip.setVisibility(View.GONE);
            contentGridViewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initListener() {

    }
    /**
     * gridview适配器
     */
    private class GridViewAdapter extends BaseAdapter {
        /**
         * The count is read from pictureList on each call, so the grid follows the list after
         * notifyDataSetChanged or a new setAdapter.
         */
        @Override
        public int getCount() {
            return pictureList.size() ;
        }
        @Override
        public Object getItem(int position) {
            return pictureList.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The id is just the position, as rows have no other stable key.
            return position;
        }
        /**
         * Reuses a recycled row when one is offered, taking its ViewHolder from the tag; otherwise
         * it inflates a new row without a parent and stores a fresh holder on it.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if(convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_data_info_new_gridview, null);
                viewHolder = new ViewHolder();
                // The holder keeps these lookups so that recycled rows skip findViewById.
                viewHolder.contentView = (ImageView)convertView.findViewById(R.id.img_data_info_new_gridview_content);
                viewHolder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressbar_data_info_new_gridview);
                viewHolder.sendAgainView = (ImageView)convertView.findViewById(R.id.img_data_info_new_gridview_defeat);
                viewHolder.cameraView = (ImageView)convertView.findViewById(R.id.img_data_info_new_gridview_camera);
                viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_data_info_new_gridview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Loads the URL at this position into the image, center-cropped and without animation,
            // showing default_big while loading and if the load fails.
            Glide.with(getActivity())
                    .load(pictureList.get(position))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.mipmap.default_big)
                    .error(R.mipmap.default_big)
                    .into(viewHolder.contentView);
            // The listener is set again on every call so a recycled row opens the URL for its
            // current position rather than the one it was first built for.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),PicShowAty.class);
                    // Passes the tapped picture's URL, with canNotDelete set to true, to
                    // PicShowAty.
                    intent.putExtra("pictureUrl",pictureList.get(position));
                    intent.putExtra("canNotDelete",true);
                    startActivityForResult(intent, FROM_PICSHOW_ATY);
                }
            });
            return convertView;
        }
        /**
         * Holds the row's child views; one instance lives in each row's tag for as long as that
         * row is reused.
         */
        class ViewHolder {
            private ProgressBar progressBar;
            private ImageView contentView,sendAgainView,cameraView;
            private RelativeLayout contentLayout;
        }

    }
}
