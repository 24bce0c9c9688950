/*
 * A side popup listing the model categories under one brand. The constructor sizes and styles the
 * window, sets up a vertical RecyclerView, and posts the brand id to the choose-model API. The
 * adapter is built from the returned list and attached only when that request succeeds. A tap on a
 * row reports the row's name and id, along with the brand name given at construction, to the
 * registered BrandChangedListener. Errors and failures leave the list empty.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.data.bean.ModelGsonBean;
import com.rennoria.huracan.data.entity.BrandCategory;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.view.DividerItemDecoration;
import com.rennoria.utils.DensityUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandDetaislPop extends PopupWindow {
    private View contentView;

    private LayoutInflater inflater;

    private ViewHolder viewHolder;

    private Context context;

    // 车系名称
    private String brandCategoryName;

    /**
     * Replaced with the server's list on success and indexed by adapter position in the click
     * handler.
     */
    private ArrayList<BrandCategory> brandCategoryList;

    private BrandDetailsAdapter adapter;

    private LinearLayoutManager layoutManager;

    private int itemId;

    protected int screenWidth;

    /**
     * Must be set before the user taps a row, because the click handler calls it without a null
     * check.
     */
    private BrandChangedListener listener;

    public void setOnBrandChangedListener(
            BrandChangedListener listener) {
        this.listener = listener;
    }

    public interface BrandChangedListener {

        /**
         * modelCategoryName and modelCategoryId come from the tapped row; parentName is the name
         * passed to the constructor.
         */
        void onChanged(String modelCategoryName, int modelCategoryId, String parentName);
    }

    public BrandDetaislPop(final Context context, int id, final String name) {
        super(context);
        this.context = context;
        this.brandCategoryName = name;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_carsource_more_details, null);
        viewHolder = new ViewHolder(contentView);
        this.setFocusable(true);
        setContentView(contentView);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);

        // The width is the screen width less the pixels DensityUtil.dip2px returns for 85, which
        // leaves a strip of the screen uncovered beside the full-height popup.
        setWidth(screenWidth
                - DensityUtil.dip2px(context, 85.0F));
        setAnimationStyle(R.style.PopupWindowAnimHorizontal);
        Drawable drawable = ContextCompat.getDrawable(context, R.color.black_80);
        setBackgroundDrawable(drawable);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by the gray divider drawable, with twice the eight_dip dimension
        // passed as the last argument.
        viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL_LIST, R.drawable.devide_line_gray, 2 * context.getResources().getDimension(R.dimen.eight_dip)));
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is {"parentId": id}. put with a literal key and an int value does
            // not throw, so the catch is not reached.
            jsonObject.put("parentId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is asynchronous, and its callbacks arrive after the constructor returns, so
        // the list stays empty until onSuccess runs.
        OkHttpUtils.postAsync(HTTP_REQUEST.CHOOSE_MODEL.getApiName(), "2", HTTP_REQUEST.CHOOSE_MODEL.getApiMethod(), jsonObject, new ModelCallBack<ModelGsonBean>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onSuccess(ModelGsonBean brandCategoryGsonBean) {
                // 车系类别列表
                brandCategoryList = brandCategoryGsonBean.data;
                // A new adapter and click listener are made from the returned data each time this
                // runs.
                adapter = new BrandDetailsAdapter(context, brandCategoryList);
                adapter.setOnItemClickLitener(new BrandDetailsAdapter.OnItemClickLitener() {

                    @Override
                    public void onItemClick(View view, int position) {

                        listener.onChanged(brandCategoryList.get(position).getBrandCategoryName(), brandCategoryList.get(position).getBrandCategoryId(), brandCategoryName);

                    }
                });
                viewHolder.recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure() {

            }
        });


    }

    static class ViewHolder {
        @Bind(R.id.recycler_more_details)
        RecyclerView recyclerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
