/*
 * Shows one banner image on the index page. initContent reads the base URL stored under
 * API_BASE_URL in shared preferences, falling back to the api_base_url string resource. It then
 * appends a fixed picture path, and Glide loads the result center-cropped and without animation
 * into banner.
 */
package com.rennoria.huracan.presenter.main;

import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.utils.SharedPreferencesUtil;

public class IndexFrag extends BaseFragment {

    @Bind(R.id.img_index_banner)
    ImageView banner;


    public IndexFrag() {
        super(R.layout.fragment_index);
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initContent() {
        // The path is appended with no separator, so the base URL needs its own trailing slash.
        String imgUrl = SharedPreferencesUtil.getString(getContext(), "API_BASE_URL", getString(R.string.api_base_url)) + "pictures/xcar_index_pic.png";
        Glide.with(getContext()).load(imgUrl)
                .centerCrop()
                .dontAnimate()
                .into(banner);
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initListener() {

    }
}
