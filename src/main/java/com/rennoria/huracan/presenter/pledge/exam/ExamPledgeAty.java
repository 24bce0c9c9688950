/*
 * Hosts the three read-only pages of a collateral application in a ViewPager under a three-tab
 * header. initHead reads the launch extras (whether the screen came from a series, and the
 * collateral id), and initContent requests the full collateral record. Only on a successful reply
 * is the record stored in DefaultConfig.carData and the base-info, car-info and photo fragments
 * created and attached, since those pages read carData when they build. setTitle highlights one
 * tab and is called from both the pager's page listener and the tab click handlers, so the header
 * follows swipes and taps alike.
 */
package com.rennoria.huracan.presenter.pledge.exam;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.bean.CollateralInfoGsonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamPledgeAty extends BaseActivity {
    /**
     * Sent as collateralId in the request; initHead reads it from the intent, and it is 1 when the
     * extra is absent.
     */
    private long collectionId;
    @Bind(R.id.viewpager_add_pledge)
    ViewPager viewPager;
    @Bind(R.id.text_add_pledge_title1)
    TextView title1;
    @Bind(R.id.text_add_pledge_title2)
    TextView title2;
    @Bind(R.id.text_add_pledge_title3)
    TextView title3;
    @Bind(R.id.view_add_pledge_1)
    View view1;
    @Bind(R.id.view_add_pledge_2)
    View view2;
    @Bind(R.id.view_add_pledge_3)
    View view3;
    @Bind(R.id.layout_add_pledge_title1)
    RelativeLayout layout1;
    @Bind(R.id.layout_add_pledge_title2)
    RelativeLayout layout2;
    @Bind(R.id.layout_add_pledge_title3)
    RelativeLayout layout3;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.save_content)
    TextView saveView;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ExamBaseInfoFrag baseInfoFrag;
    private ExamCarInfoFrag carInfoFrag;
    private ExamPhantomFrag phantomFrag;
    /**
     * Chooses the starting page: the car-info page (index 1) when true, the base-info page (index
     * 0) otherwise.
     */
    private boolean isFromSeries;

    public ExamPledgeAty() {
        super(R.layout.activity_add_pledge);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        isFromSeries = getIntent().getBooleanExtra("fromSeries", false);
        if (isFromSeries) { //是系列过来的
            setTitle(2);
            // The tab is highlighted at once; the page is selected again in initViewPager, because
            // no adapter is attached yet.
            viewPager.setCurrentItem(1);

        } else { //首页过来的
            setTitle(1);
            viewPager.setCurrentItem(0);
        }
        centerView.setText("查看申请");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveView.setVisibility(View.INVISIBLE);
        collectionId = getIntent().getLongExtra("collateralId", 1);
    }

    @Override
    protected void initContent() {
        getPledgeInfo();

    }


    /**
     * Posts {collateralId} to the GET_COLLATERAL_ALL_INFO endpoint and handles the reply in the
     * callback. collectionId must already be set by initHead. A JSON error while building the body
     * is only printed, and the request is still sent.
     */
    private void getPledgeInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collateralId", collectionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_COLLATERAL_ALL_INFO.getApiName(), "2", HTTP_REQUEST.GET_COLLATERAL_ALL_INFO.getApiMethod(), jsonObject, new ModelCallBack<CollateralInfoGsonBean>() {
            @Override
            public void onSuccess(CollateralInfoGsonBean result) {
                // viewPager is null once the binder's unbind has cleared it, so a reply arriving
                // after the views are gone is dropped.
                if (viewPager == null) {
                    return;
                }
                // A success flag of 1 means the data is usable; any other value goes to ErrorUtil
                // with the server's code and message and leaves the pager empty.
                if (result.getSuccess() == 1) {
                    // carData must be set before the fragments are built, since each page fills
                    // its views from it.
                    DefaultConfig.carData = result.getData();
                    // Cleared and rebuilt so that a repeated success yields exactly three pages,
                    // not six.
                    fragmentList.clear();
                    baseInfoFrag = new ExamBaseInfoFrag();
                    carInfoFrag = new ExamCarInfoFrag();
                    phantomFrag = new ExamPhantomFrag();
                    fragmentList.add(baseInfoFrag);
                    fragmentList.add(carInfoFrag);
                    fragmentList.add(phantomFrag);
                    initViewPager();
                } else {
                    ErrorUtil.dealError(mContext, result.getErrorCode(), result.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(ExamPledgeAty.this, "failure", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(ExamPledgeAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void hideKeyboard() {

    }

    private void initViewPager() {
        viewPager.setPageMargin(100);
        // A limit of 10 exceeds the three pages, so every page stays created while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                hideKeyboard();
                // Positions 0 to 2 map to tab flags 1 to 3.
                setTitle(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A new adapter is attached each time the record loads; it reads fragmentList live.
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(isFromSeries ? 1 : 0);
    }


    @Override
    protected void initLogic() {
        layout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTitle(1);
                viewPager.setCurrentItem(0);
                hideKeyboard();
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle(2);
                viewPager.setCurrentItem(1);
                hideKeyboard();

            }
        });
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitle(3);
                hideKeyboard();
                viewPager.setCurrentItem(2);
            }
        });
    }

    /**
     * Overrides Activity.setTitle(int), so on this activity the argument is a tab number, not a
     * string resource. A value of 1 to 3 gives that tab's title the base colour, shows its
     * underline and resets the other two; any other value changes nothing.
     */
    @Override
    public void setTitle(int flag) {
        switch (flag) {
            case 1:
                title1.setTextColor(getResources().getColor(R.color.base));
                title2.setTextColor(getResources().getColor(R.color.font_color_black));
                title3.setTextColor(getResources().getColor(R.color.font_color_black));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                title1.setTextColor(getResources().getColor(R.color.font_color_black));
                title2.setTextColor(getResources().getColor(R.color.base));
                title3.setTextColor(getResources().getColor(R.color.font_color_black));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                title1.setTextColor(getResources().getColor(R.color.font_color_black));
                title2.setTextColor(getResources().getColor(R.color.font_color_black));
                title3.setTextColor(getResources().getColor(R.color.base));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
        }
    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows fragmentList, so the pager shows no pages until a successful reply
            // fills it.
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }


}
