package com.rennoria.huracan.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.data.entity.CarSourceSummaryVO;
import com.rennoria.huracan.utils.DoubleUtil;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.DensityUtil;

import java.text.DecimalFormat;
import java.util.List;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.MyViewHolder> implements View.OnClickListener {

    private Activity mContext;
    private List<CarSourceSummaryVO> carInfos;
    private final static int GO_TO_LOGIN = 1;
    private OnItemClickListener onItemClickListener;
    /**
     * Overwritten on every bind, so it holds the id of the most recently bound item, not of a
     * clicked one.
     */
    private String itemID;
    private int urlWidth;

    public ShopCarAdapter(Activity context, List<CarSourceSummaryVO> carInfos) {
        mContext = context;
        this.carInfos = carInfos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row parent-based layout params
        // while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_car_source_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // One listener serves every row; which item was tapped comes from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (carInfos != null) {
            final CarSourceSummaryVO itemInfoVO = carInfos.get(position);
            // Only the four category objects are checked, not their names; a null name is
            // concatenated as the text "null".
            if (itemInfoVO.getBrand() != null && itemInfoVO.getSeries() != null
                    && itemInfoVO.getYear() != null && itemInfoVO.getModel() != null) {
                holder.textTitle.setText(itemInfoVO.getBrand().getBrandCategoryName() + " " + itemInfoVO.getSeries().getBrandCategoryName()
                        + " " + itemInfoVO.getYear().getBrandCategoryName() + " " + itemInfoVO.getModel().getBrandCategoryName());
                // 监听显示完毕的事件
                ViewTreeObserver vto = holder.textTitle.getViewTreeObserver();
                // A new listener is added on every bind; removing it on its first callback keeps
                // each one from running more than once.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 根据标题行数调整间距
                        if (holder.textTitle.getLayout() != null && holder.textTitle.getLayout().getLineCount() == 1) {
                            LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) holder.textDate.getLayoutParams();
                            LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) holder.carProvince.getLayoutParams();
                            zoomLayoutParams.setMargins(0, DensityUtil.dip2px(mContext, 8), 0, 0);
                            // The top margin is converted from dp to pixels, but the province's
                            // left margin of 20 is raw pixels.
                            zoomLayoutParams1.setMargins(20, DensityUtil.dip2px(mContext, 8), 0, 0);
                            holder.textDate.setLayoutParams(zoomLayoutParams);
                            // City reuses the date's params object, so the two views share one
                            // instance and any later change to it affects both.
                            holder.carCity.setLayoutParams(zoomLayoutParams);
                            holder.carProvince.setLayoutParams(zoomLayoutParams1);
                        } else {
                            LinearLayout.LayoutParams zoomLayoutParams = (LinearLayout.LayoutParams) holder.textDate.getLayoutParams();
                            LinearLayout.LayoutParams zoomLayoutParams1 = (LinearLayout.LayoutParams) holder.carProvince.getLayoutParams();
                            zoomLayoutParams.setMargins(0, DensityUtil.dip2px(mContext, 4), 0, 0);
                            zoomLayoutParams1.setMargins(20, DensityUtil.dip2px(mContext, 4), 0, 0);
                            holder.textDate.setLayoutParams(zoomLayoutParams);
                            holder.carCity.setLayoutParams(zoomLayoutParams);
                            holder.carProvince.setLayoutParams(zoomLayoutParams1);
                        }
                    }
                });
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                String date = "未知";
                if (itemInfoVO.getFirstRegisterDate() != null) {
                    date = DateUtils.date2StringBy(itemInfoVO.getFirstRegisterDate()).substring(0, 8);
                }
                holder.textDate.setText(date + "上牌");
                if (itemInfoVO.getCity() != null && itemInfoVO.getCity().getRegionName() != null) {
                    holder.carCity.setText(itemInfoVO.getCity().getRegionName());
                } else {
                    holder.carCity.setText("");
                }
                if (itemInfoVO.getProvince() != null && itemInfoVO.getProvince().getRegionName() != null) {
                    holder.carProvince.setText(itemInfoVO.getProvince().getRegionName());
                } else {
                    holder.carProvince.setText("");
                }
            } else {
                // If any category part is missing, the date and region lines are cleared too, not
                // just the title.
                holder.textTitle.setText("");
                holder.textDate.setText("");
                holder.carCity.setText("");
                holder.carProvince.setText("");
            }
            // Falls back to the default picture when there is no URL, so a recycled row does not
            // show the previous image.
            if (itemInfoVO.getSummaryPicture() != null && itemInfoVO.getSummaryPicture().getPictureUrl() != null) {
                Glide.with(mContext.getApplicationContext())
                        .load(itemInfoVO.getSummaryPicture().getPictureUrl())
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.mipmap.default_big)
                        .error(R.mipmap.default_big)
                        .into(holder.imgCar);
            } else {
                holder.imgCar.setImageResource(R.mipmap
                        .default_big);
            }
            // A null price shows as zero; otherwise intValue truncates and dividing by 10000 gives
            // 万, for example 98000 becomes 9.8.
            double carPrice = 0;
            if(itemInfoVO.getPrice() != null){
                carPrice = (itemInfoVO.getPrice().intValue() / 10000.00);
            }
            holder.carPrice.setText(DoubleUtil.DealDouble(carPrice) + "万");
            // Codes 10 and 20 choose the two badges; null or anything else hides the badge.
            if (itemInfoVO.getCarType() != null && itemInfoVO.getCarType().equals(10)) {
                holder.imgType.setVisibility(View.VISIBLE);
                holder.imgType.setImageResource(R.mipmap.youzhi);
            } else if (itemInfoVO.getCarType() != null && itemInfoVO.getCarType().equals(20)) {
                holder.imgType.setVisibility(View.VISIBLE);
                holder.imgType.setImageResource(R.mipmap.renzheng_car);
            } else {
                holder.imgType.setVisibility(View.GONE);
            }
            // getItemId must not return null here or binding throws.
            itemID = itemInfoVO.getItemId().toString();
            // onClick relies on this tag to know which item a tap belongs to.
            holder.itemView.setTag(itemInfoVO);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The clicked view is the row's itemView, whose tag holds the bound summary; with no
            // listener set, taps are ignored.
            onItemClickListener.OnItemClick(v, (CarSourceSummaryVO) v.getTag());
        }
    }

    // 创建ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textTitle;
        private TextView textDate;
        private TextView carCity;
        private TextView carProvince;
        private TextView carPrice;
        private ImageView imgCar;
        private ImageView imgType;

        /**
         * Looks up child views once per holder so binding does no view searches.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            imgCar = (ImageView) itemView.findViewById(R.id.img_car);
            textTitle = (TextView) itemView.findViewById(R.id.text_car_title);
            textDate = (TextView) itemView.findViewById(R.id.text_car_date);
            carPrice = (TextView) itemView.findViewById(R.id.text_carprice);
            carCity = (TextView) itemView.findViewById(R.id.text_car_city);
            carProvince = (TextView) itemView.findViewById(R.id.text_car_province);
            imgType = (ImageView) itemView.findViewById(R.id.img_type);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // carInfos must not be null here, even though onBindViewHolder checks for it.
        return carInfos.size();
    }
    //定义接口
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the summary bound to it.
         */
        void OnItemClick(View view, CarSourceSummaryVO data);
    }
}
