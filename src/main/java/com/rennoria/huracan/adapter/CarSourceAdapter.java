/*
 * Binds a list of car-source summaries to rows of a BaseAdapter-backed list. getView inflates the
 * row layout only when no recycled view is given, caches its child views in a ViewHolder kept as
 * the view's tag, then fills title, registration date, city, province, picture, price and a type
 * badge from the item at that position. Each of these is set on every branch of its check, so a
 * recycled row never keeps the previous item's values. The list is kept by reference, not copied.
 */
package com.rennoria.huracan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.data.entity.CarSourceSummaryVO;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CarSourceAdapter extends BaseAdapter {

    private List<CarSourceSummaryVO> mlist;
    private Context mcontext;
    private LayoutInflater mInflater;

    /**
     * Shared across calls and reassigned in every getView, so it only refers to the row currently
     * being bound.
     */
    private ViewHolder viewHolder;

    public CarSourceAdapter(Context context, List<CarSourceSummaryVO> carInfos) {
        mcontext = context;
        mlist = carInfos;
        mInflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an item's id shifts when earlier items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_car_source_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.carName = (TextView) convertView.findViewById(R.id.text_car_title);
            viewHolder.carDate = (TextView) convertView.findViewById(R.id.text_car_date);
            viewHolder.carPro = (TextView) convertView.findViewById(R.id.text_car_province);
            viewHolder.carCity = (TextView) convertView.findViewById(R.id.text_car_city);
            viewHolder.carPrice = (TextView) convertView.findViewById(R.id.text_carprice);
            viewHolder.imgCar = (ImageView) convertView.findViewById(R.id.img_car);
            viewHolder.carType = (ImageView) convertView.findViewById(R.id.img_type);
            // Storing the holder as the tag lets recycled views skip the findViewById lookups
            // above.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (mlist != null) {
            // The title needs all four category objects and their names; if any is missing the row
            // shows an empty title rather than a partial one.
            if (mlist.get(position).getBrand() != null && mlist.get(position).getBrand().getBrandCategoryName() != null
                    && mlist.get(position).getSeries() != null && mlist.get(position).getSeries().getBrandCategoryName() != null
                    && mlist.get(position).getYear() != null && mlist.get(position).getYear().getBrandCategoryName() != null
                    && mlist.get(position).getModel() != null && mlist.get(position).getModel().getBrandCategoryName() != null) {
                // Joins brand, series, year and model names with single spaces, for example "A B
                // 2016 C".
                viewHolder.carName.setText(mlist.get(position).getBrand().getBrandCategoryName() + " " +
                                mlist.get(position).getSeries().getBrandCategoryName() + " " +
                                mlist.get(position).getYear().getBrandCategoryName() + " " +
                                mlist.get(position).getModel().getBrandCategoryName()
                );
            } else {
                viewHolder.carName.setText("");
            }

            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            String date = "未知";
            if (mlist.get(position).getFirstRegisterDate() != null) {
                // Keeps only the first eight characters of the string DateUtils produces; that
                // string must be at least eight long or substring throws.
                date = DateUtils.date2StringBy(mlist.get(position).getFirstRegisterDate()).substring(0, 8);
            }
            // With no registration date the row reads 未知上牌.
            viewHolder.carDate.setText(date + "上牌");
            if (mlist.get(position).getCity() != null && mlist.get(position).getCity().getRegionName() != null) {
                viewHolder.carCity.setText(mlist.get(position).getCity().getRegionName());
            } else {
                viewHolder.carCity.setText("");
            }
            if (mlist.get(position).getProvince() != null && mlist.get(position).getProvince().getRegionName() != null) {
                viewHolder.carPro.setText(mlist.get(position).getProvince().getRegionName());
            } else {
                viewHolder.carPro.setText("");
            }
            if (mlist.get(position).getSummaryPicture() != null && mlist.get(position).getSummaryPicture().getPictureUrl() != null) {
                // Loads through the application context; the placeholder and the error image are
                // both the default picture, center-cropped to fill the view.
                Glide.with(mcontext.getApplicationContext())
                        .load(mlist.get(position).getSummaryPicture().getPictureUrl())
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.default_big)
                        .error(R.mipmap.default_big)
                        .into(viewHolder.imgCar);
            } else {
                // Resets the image so a recycled row does not keep an earlier car's picture.
                viewHolder.imgCar.setImageResource(R.mipmap
                        .default_big);
            }
            if (mlist.get(position).getPrice() != null) {
                // intValue drops any fraction, then dividing by 10000 gives the price in units of
                // 万: 125000 becomes 12.5, which DoubleUtil formats before the suffix is added.
                double carPrice = (mlist.get(position).getPrice().intValue() / 10000.00);
                viewHolder.carPrice.setText(DoubleUtil.DealDouble(carPrice) + "万");
            } else {
                viewHolder.carPrice.setText("0万");
            }
            // Type code 10 shows the youzhi badge and 20 the renzheng badge; null or any other
            // code hides the badge and frees its space.
            if (mlist.get(position).getCarType() != null && mlist.get(position).getCarType().equals(10)) {
                viewHolder.carType.setVisibility(View.VISIBLE);
                viewHolder.carType.setImageResource(R.mipmap.youzhi);
            } else if (mlist.get(position).getCarType() != null && mlist.get(position).getCarType().equals(20)) {
                viewHolder.carType.setVisibility(View.VISIBLE);
                viewHolder.carType.setImageResource(R.mipmap.renzheng_car);
            } else {
                viewHolder.carType.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Row view cache, filled once per inflated row and reused when the row is recycled.
     */
    public static class ViewHolder {
        public TextView carName;
        public TextView carDate;
        public TextView carPro;
        public TextView carCity;
        public TextView carPrice;
        public ImageView imgCar;
        public ImageView carType;
    }
}
