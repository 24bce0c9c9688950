/*
 * Shows a full-width dialog docked at the bottom that pages through a list of image URLs in a
 * Banner, with a close button and two share callbacks. The list-and-flag constructor supplies the
 * URLs and chooses the title. onCreate inflates the layout and sizes the window. It then calls
 * initView, which fills the counters and title, configures and starts the banner, and wires the
 * clicks. A page-change listener keeps the current-page counter in step with the banner. The total
 * counter is set once, from the list size, when the view is built.
 */
package com.rennoria.huracan.presenter.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.view.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class SharePicCarDialog extends Dialog {
    private Context context;
    private LinearLayout shareFri;
    private LinearLayout shareCir;
    /**
     * Chooses between the two title texts; it is false when the theme-only constructor is used.
     */
    private boolean isCar;
    private ImageView imgClose;
    private Banner banner;
    private TextView currentPos;
    private TextView totalPos;
    private TextView title;
    /**
     * Replaced by the caller's list in the list constructor. With the theme-only constructor it
     * stays empty, so the total reads 0 and the banner gets no images.
     */
    private List<String> urlList = new ArrayList<>();
    private OnShareFriClickListener onShareFriClickListener;

    public void setOnShareFriClickListener(OnShareFriClickListener onShareFriClickListener) {
        this.onShareFriClickListener = onShareFriClickListener;
    }

    private OnShareCirClickListener onShareCirClickListener;

    public void setOnShareCirClickListener(OnShareCirClickListener onShareCirClickListener) {
        this.onShareCirClickListener = onShareCirClickListener;
    }

    public interface OnShareFriClickListener {
        void onClick();
    }

    public interface OnShareCirClickListener {
        void onClick();
    }

    public SharePicCarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    /**
     * The list is read again on every page change to get its size, so changes to it after
     * construction affect the counter.
     */
    public SharePicCarDialog(Context context, List<String> urlList, boolean isCar) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.urlList = urlList;
        this.isCar = isCar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_pics_dialog);
        initValues();
        initView();
    }

    private void initView() {
        imgClose = (ImageView) findViewById(R.id.image_close);
        banner = (Banner) findViewById(R.id.banner);
        currentPos = (TextView) findViewById(R.id.text_current_pos);
        totalPos = (TextView) findViewById(R.id.text_total_pos);
        shareFri = (LinearLayout)findViewById(R.id.layout_share_fri);
        shareCir = (LinearLayout)findViewById(R.id.layout_share_cir);
        title = (TextView)findViewById(R.id.text_mortgage_popup_title);
        // The counter starts at "1" before any page event arrives; with 4 URLs the dialog first
        // reads "1" and "4".
        currentPos.setText("1");
        totalPos.setText(urlList.size()+"");
        // True gives the title "单次分享"; false gives "多次分享".
        if(isCar){
            title.setText("单次分享");
        }else {
            title.setText("多次分享");
        }
        setBanner(urlList);
        initListener();
    }

    /**
     * Every Banner setting is made before start(), which is the last call here.
     */
    private void setBanner(List<String> image) {
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(false);
        banner.setDelayTime(5000);
        banner.setBannerStyle(0);
        banner.setImages(image);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the displayed page number within 1 to the list size. With 3 URLs, position
                // 0 shows 1, position 4 (size + 1) shows 3, and positions 1 to 3 show themselves.
                if(position==0){
                    currentPos.setText("1");
                }else if(position==urlList.size()+1){
                    currentPos.setText(urlList.size()+"");
                }else {
                    currentPos.setText(position+"");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            // Tapping a picture has no effect; sharing happens only through the two share buttons.
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.start();

    }

    private void initListener() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareFri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share handlers call the stored callback directly, so the setters must be
                // called before the user taps them; the dialog is not dismissed here.
                onShareFriClickListener.onClick();
            }
        });
        shareCir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareCirClickListener.onClick();
            }
        });
    }

    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Same sizing as the other share dialogs: full screen width, docked at the bottom.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
