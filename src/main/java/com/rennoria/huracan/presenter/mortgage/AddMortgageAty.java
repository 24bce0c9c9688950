/*
 * Runs a four-page ViewPager screen for entering, viewing or editing a mortgage application. The
 * intent extras pick one of three modes, and the mode is written to DefaultConfig.mortgageAddState
 * as 0, 1 or 2. In add mode the pages are built at once. In view and edit mode they are built only
 * after the server returns the stored application. The pages and this activity share the
 * application through static fields of DefaultConfig. createMortgage and modifyMortgage serialise
 * those fields into a request, and onDestroy replaces them with fresh empty objects. Picture pages
 * report through listener callbacks whether their uploads are done, and the Save button is enabled
 * only while all six reports are true.
 */
package com.rennoria.huracan.presenter.mortgage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.event.EventCarPictureListBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.mortgage.add.CarPicFrag;
import com.rennoria.huracan.presenter.mortgage.add.CardPicFrag;
import com.rennoria.huracan.presenter.mortgage.add.ContactInfoFrag;
import com.rennoria.huracan.presenter.mortgage.add.MortgageInfoFrag;
import com.rennoria.huracan.presenter.mortgage.bean.CreateMorgageGsonBean;
import com.rennoria.huracan.presenter.mortgage.bean.GetMortgageGsonBean;
import com.rennoria.huracan.presenter.mortgage.bean.GetMortgageVO;
import com.rennoria.huracan.presenter.mortgage.ro.MortgageCarRO;
import com.rennoria.huracan.presenter.mortgage.ro.MortgageContractRO;
import com.rennoria.huracan.presenter.mortgage.ro.MortgageMaterialRO;
import com.rennoria.huracan.presenter.mortgage.ro.MortgageRO;
import com.rennoria.huracan.presenter.mortgage.vo.ApartmentInfo;
import com.rennoria.huracan.presenter.mortgage.vo.RelativeInfo;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the car-picture and card-picture listener interfaces so those pages can report their
 * upload state back here. Those reports decide whether the Save button responds to clicks.
 */
public class AddMortgageAty extends BaseActivity implements CarPicFrag.OnCarPicListener, CardPicFrag.OnCardPicListener {

    @Bind(R.id.text_add_mortgage_information)
    TextView informationText;
    @Bind(R.id.text_add_mortgage_information_person)
    TextView personText;
    @Bind(R.id.text_add_mortgage_information_car)
    TextView carPicText;
    @Bind(R.id.text_add_mortgage_information_card)
    TextView cardPicText;

    @Bind(R.id.view_add_mortgage_1)
    View view1;
    @Bind(R.id.view_add_mortgage_2)
    View view2;
    @Bind(R.id.view_add_mortgage_3)
    View view3;
    @Bind(R.id.view_add_mortgage_4)
    View view4;

    @Bind(R.id.layout_add_mortgage_information)
    RelativeLayout informationLayout;
    @Bind(R.id.layout_add_mortgage_contact)
    RelativeLayout contactLayout;
    @Bind(R.id.layout_add_mortgage_car)
    RelativeLayout carPicLayout;
    @Bind(R.id.layout_add_mortgage_credential)
    RelativeLayout cardPicLayout;

    @Bind(R.id.viewpager_add_mortgage)
    ViewPager viewPager;

    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.save_content)
    TextView saveView;

    /**
     * The four page fragments. They are created in initHead in add mode, or in the getMortgageInfo
     * success callback in view and edit mode.
     */
    private MortgageInfoFrag mortgageInfoFrag;
    private ContactInfoFrag contactInfoFrag;
    private CarPicFrag carPicFrag;
    private CardPicFrag cardPicFrag;
    /**
     * The order of this list is the page index. Index 0 is information, 1 is contact, 2 is car
     * pictures and 3 is card pictures. The page-change listener, the tab click handlers in
     * initLogic and the underline views view1 to view4 all rely on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * One flag per picture callback. Each starts true, so Save works until some page reports
     * false. isCanSave ANDs all six flags together.
     */
    private boolean carPicFinish = true;
    private boolean cardPicFinish = true;
    /**
     * Read by both Save click listeners. When it is false, clicks are ignored without any message.
     */
    private boolean isSaveCanClick = true;

    private boolean cardPicFinish2 = true;
    private boolean cardPicFinish3 = true;
    private boolean cardPicFinish4 = true;
    private boolean cardPicFinish5 = true;

    /**
     * The id of the application to load. It is 0 when the intent carries no "mortgageId" extra.
     * getMortgageInfo sends it as the request's "mortgageId" field.
     */
    private long mortgageId;

    /**
     * Hands the layout resource to BaseActivity, which is expected to inflate it before initHead
     * runs.
     */
    public AddMortgageAty() {
        super(R.layout.activity_add_mortgage);
    }

    /**
     * Sets up the toolbar and picks a mode from two boolean extras, both defaulting to true. isAdd
     * true means add mode (state 0). isAdd false with isModify false means view only (state 1,
     * Save hidden). isAdd false with isModify true means edit (state 2, Save shown). For example,
     * an intent with only isAdd=false is treated as edit, because isModify defaults to true.
     */
    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                finish();
            }
        });
        centerView.setText("添加申请");
        saveView.setText("完成");
        saveView.setVisibility(View.VISIBLE);
        // The text colour comes from getResources().getColor, so R.color.d must exist in the
        // resources.
        saveView.setTextColor(getResources().getColor(R.color.d));
        boolean isAdd = getIntent().getBooleanExtra("isAdd", true);
        boolean isModify = getIntent().getBooleanExtra("isModify", true);
        mortgageId = getIntent().getLongExtra("mortgageId", 0);
        LogUtil.d("--------mortgageId1--------" + mortgageId);
        if (!isAdd) {
            // Starts the asynchronous load. The pager adapter for view and edit mode is set up
            // later, in the success callback.
            getMortgageInfo();
            DefaultConfig.mortgageAddState = 1;
            saveView.setVisibility(View.GONE);
            centerView.setText("查看详情");
            if (isModify) {
                centerView.setText("编辑申请");
                DefaultConfig.mortgageAddState = 2;
                saveView.setVisibility(View.VISIBLE);
                LogUtil.d("--------isSaveCanClick--------" + isSaveCanClick);
                // The double-click guard stops repeated taps within one second from sending
                // duplicate modify requests. isSaveCanClick additionally blocks saving while
                // picture uploads are unfinished.
                saveView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (isSaveCanClick) {

                            modifyMortgage();
                        }
                    }
                });
            }
        } else {
            centerView.setText("添加申请");
            saveView.setVisibility(View.VISIBLE);
            // Add mode gets the same guard around createMortgage.
            saveView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (isSaveCanClick)
                        createMortgage();
                }
            });
            DefaultConfig.mortgageAddState = 0;
            // The list is cleared before the four new fragments are added, so the adapter always
            // sees exactly four pages.
            fragmentList.clear();
            mortgageInfoFrag = new MortgageInfoFrag();
            contactInfoFrag = new ContactInfoFrag();
            carPicFrag = new CarPicFrag();
            cardPicFrag = new CardPicFrag();
            fragmentList.add(mortgageInfoFrag);
            fragmentList.add(contactInfoFrag);
            fragmentList.add(carPicFrag);
            fragmentList.add(cardPicFrag);
            // The adapter reads fragmentList on each call, so getCount is 4 and getItem(position)
            // returns the fragment at that index.
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragmentList.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragmentList.get(position);
                }
            });
            // When the selected page changes, resetTitles first greys all four tabs and hides all
            // four underlines. Then only the tab and underline for the new position are
            // highlighted. Positions outside 0 to 3 leave every tab grey.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    resetTitles();
                    if (position == 0) {
                        view1.setVisibility(View.VISIBLE);
                        informationText.setTextColor(getResources().getColor(R.color.a));
                    } else if (position == 1) {
                        view2.setVisibility(View.VISIBLE);
                        personText.setTextColor(getResources().getColor(R.color.a));
                    } else if (position == 2) {
                        view3.setVisibility(View.VISIBLE);
                        carPicText.setTextColor(getResources().getColor(R.color.a));
                    } else if (position == 3) {
                        view4.setVisibility(View.VISIBLE);
                        cardPicText.setTextColor(getResources().getColor(R.color.a));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // setCurrentItem(0) on a pager already at page 0 may not call onPageSelected. The
            // first tab is therefore highlighted by hand on the next two lines.
            viewPager.setCurrentItem(0);
            view1.setVisibility(View.VISIBLE);
            informationText.setTextColor(getResources().getColor(R.color.a));
            // A limit of 4 covers the three pages next to any selected page, so all four fragments
            // stay created while the user switches tabs.
            viewPager.setOffscreenPageLimit(4);

        }
    }

    /**
     * The Back key clears the cached vehicle choices and closes the screen. The method returns
     * false for every key code, including Back after it has been handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearData();
            finish();
        }
        return false;
    }

    /**
     * Removes eight vehicle-selection keys from SharedPreferences (brand, model, year and series,
     * each as name and id). A later visit to this screen therefore does not start with the
     * previous selection.
     */
    private void clearData() {
        SharedPreferencesUtil.clearData(mContext, "brandInfo");
        SharedPreferencesUtil.clearData(mContext, "modelInfo");
        SharedPreferencesUtil.clearData(mContext, "yearName");
        SharedPreferencesUtil.clearData(mContext, "seriesInfo");
        SharedPreferencesUtil.clearData(mContext, "brandId");
        SharedPreferencesUtil.clearData(mContext, "modelID");
        SharedPreferencesUtil.clearData(mContext, "yearId");
        SharedPreferencesUtil.clearData(mContext, "seriesID");
    }

    /**
     * Records whether the car-picture page says its pictures are finished, then recomputes whether
     * Save may be clicked.
     */
    @Override
    public void OnCarPicListener(boolean message) {
        carPicFinish = message;
        isCanSave();
    }

    /**
     * Save is enabled only when all six flags are true. Example: if OnCardPicListener3(false)
     * arrives, cardPicFinish3 becomes false, the button fades to 50% opacity and isSaveCanClick
     * turns false. A later OnCardPicListener3(true) restores full opacity, as long as the other
     * five flags are still true.
     */
    private void isCanSave() {
        if (carPicFinish && cardPicFinish && cardPicFinish2 && cardPicFinish3 && cardPicFinish4 && cardPicFinish5) {
            saveView.setAlpha(1f);
            LogUtil.d("----------可以点------");
            isSaveCanClick = true;
        } else {
            LogUtil.d("----------不可以点------");
            saveView.setAlpha(0.5f);
            isSaveCanClick = false;
        }
    }

    /**
     * Sets the first card-picture flag, then recomputes whether Save may be clicked.
     */
    @Override
    public void OnCardPicListener(boolean message) {
        cardPicFinish = message;
        isCanSave();
    }

    /**
     * OnCardPicListener2 to 5 each set their own flag and then recompute the Save state, so each
     * card-picture slot is tracked separately.
     */
    @Override
    public void OnCardPicListener2(boolean message) {
        cardPicFinish2 = message;
        isCanSave();
    }

    @Override
    public void OnCardPicListener3(boolean message) {
        cardPicFinish3 = message;
        isCanSave();
    }

    @Override
    public void OnCardPicListener4(boolean message) {
        cardPicFinish4 = message;
        isCanSave();
    }

    @Override
    public void OnCardPicListener5(boolean message) {
        cardPicFinish5 = message;
        isCanSave();
    }


    @Override
    protected void initContent() {
    }

    /**
     * Makes each of the four tab headers jump the pager to its page. The indices match the
     * fragment order in fragmentList.
     */
    @Override
    protected void initLogic() {
        informationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        carPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
        cardPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3);
            }
        });
    }

    /**
     * Puts every tab back in its unselected look, with text in R.color.e and the underline
     * INVISIBLE. INVISIBLE keeps the underline's space in the layout, so the tabs do not shift.
     */
    private void resetTitles() {
        informationText.setTextColor(getResources().getColor(R.color.e));
        personText.setTextColor(getResources().getColor(R.color.e));
        carPicText.setTextColor(getResources().getColor(R.color.e));
        cardPicText.setTextColor(getResources().getColor(R.color.e));
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
        view4.setVisibility(View.INVISIBLE);
    }

    /**
     * Forwards picked images to the page that asked for them. Which page asked is stored in
     * DefaultConfig.mortgagePicTag before the picker starts. Values 1 to 6 select the car-picture
     * event and the five card-related event ids. Any other value posts nothing.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // picked images
            case 66:
                if (data != null) {
                    // The picked paths come back as the serialisable "outputList" extra.
                    ArrayList<String> imgs = (ArrayList<String>) data.getSerializableExtra("outputList");

                    LogUtil.d(imgs.size() + "    " + imgs.toString());
                    // An empty result is posted as null rather than as an empty list, so a
                    // subscriber sees null when nothing was picked.
                    if (DefaultConfig.mortgagePicTag == 1) {
                        EventBus.getDefault().
                                post(new EventCarPictureListBean(DefaultConfig.EVENT_MORTGAGE_CARS_PICS, imgs.size() > 0 ? imgs : null, true));
                    } else if (DefaultConfig.mortgagePicTag == 2) {
                        EventBus.getDefault().
                                post(new EventCarPictureListBean(DefaultConfig.EVENT_MORTGAGE_IDCARD_1, imgs.size() > 0 ? imgs : null, true));
                    } else if (DefaultConfig.mortgagePicTag == 3) {
                        EventBus.getDefault().
                                post(new EventCarPictureListBean(DefaultConfig.EVENT_MORTGAGE_IDCARD_2, imgs.size() > 0 ? imgs : null, true));
                    } else if (DefaultConfig.mortgagePicTag == 4) {
                        EventBus.getDefault().
                                post(new EventCarPictureListBean(DefaultConfig.EVENT_MORTGAGE_LOGIN_CARD, imgs.size() > 0 ? imgs : null, true));
                    } else if (DefaultConfig.mortgagePicTag == 5) {
                        EventBus.getDefault().
                                post(new EventCarPictureListBean(DefaultConfig.EVENT_MORTGAGE_ISSUE_CARD, imgs.size() > 0 ? imgs : null, true));
                    } else if (DefaultConfig.mortgagePicTag == 6) {
                        EventBus.getDefault().
                                post(new EventCarPictureListBean(DefaultConfig.EVENT_MORTGAGE_DRIVE_CARD, imgs.size() > 0 ? imgs : null, true));
                    }
                }
                break;
        }
    }

    /**
     * 上送申请
     */
    private void createMortgage() {
        // Builds the creation request from the shared DefaultConfig state. The relative and
        // address slots are filtered into lists first, and then every part is serialised into one
        // JSON object.
        final JSONObject jsonObject = new JSONObject();
        List<RelativeInfo> relativeInfoList = new ArrayList<>();
        // A relative slot is sent only if its name or its phone is non-null. With slot 1 filled
        // and slots 2 and 3 untouched, the list holds one entry.
        if (DefaultConfig.relativeInfo1.getName() != null || DefaultConfig.relativeInfo1.getPhone() != null) {
            relativeInfoList.add(DefaultConfig.relativeInfo1);
        }
        if (DefaultConfig.relativeInfo2.getName() != null || DefaultConfig.relativeInfo2.getPhone() != null) {
            relativeInfoList.add(DefaultConfig.relativeInfo2);
        }
        if (DefaultConfig.relativeInfo3.getName() != null || DefaultConfig.relativeInfo3.getPhone() != null) {
            relativeInfoList.add(DefaultConfig.relativeInfo3);
        }

        DefaultConfig.mortgageContractRO.setRelativeInfoList(relativeInfoList);
        List<ApartmentInfo> apartmentInfoList = new ArrayList<>();
        // An address slot is kept if its city id or its details are non-null. The filtered list is
        // stored on mortgageContractRO before that object is serialised below.
        if (DefaultConfig.apartmentInfo1.getCityId() != null || DefaultConfig.apartmentInfo1.getDetails() != null) {
            apartmentInfoList.add(DefaultConfig.apartmentInfo1);
        }
        if (DefaultConfig.apartmentInfo2.getCityId() != null || DefaultConfig.apartmentInfo2.getDetails() != null) {
            apartmentInfoList.add(DefaultConfig.apartmentInfo2);
        }
        if (DefaultConfig.apartmentInfo3.getCityId() != null || DefaultConfig.apartmentInfo3.getDetails() != null) {
            apartmentInfoList.add(DefaultConfig.apartmentInfo3);
        }
        DefaultConfig.mortgageContractRO.setApartmentInfoList(apartmentInfoList);

        try {
            // The branch id is the cached user's shop id. Each request object is turned into a
            // JSON string with fastjson and stored as a string value, so the server receives
            // nested JSON text rather than nested objects.
            jsonObject.put("branchId",  CommCache.getUserInfo(this).getShopId());
            jsonObject.put("mortgageJson",  JSON.toJSONString(DefaultConfig.mortgageRO));
            jsonObject.put("mortgageCarJson",  JSON.toJSONString(DefaultConfig.mortgageCarRO));
            jsonObject.put("mortgageContractJson",  JSON.toJSONString(DefaultConfig.mortgageContractRO));
            jsonObject.put("mortgageCarPic",  DefaultConfig.mortgageCarPicString);
            jsonObject.put("mortgageMaterialJson",  JSON.toJSONString(DefaultConfig.materialRO));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CREATE_MORTGAGE.getApiName(),
                "2",
                HTTP_REQUEST.CREATE_MORTGAGE.getApiMethod(),
                jsonObject,
                new ModelCallBack<CreateMorgageGsonBean>() {
                    @Override
                    public void onSuccess(CreateMorgageGsonBean o) {
                        // A success code of 1 means the application was created. The list screen
                        // is then opened with isRefresh=true, the vehicle cache is cleared and
                        // this screen closes. Any other code is passed to ErrorUtil along with the
                        // server's error code and message.
                        if (o.getSuccess() == 1) {
                            Log.i("jjq", o.getData() + "");
                            Toast.makeText(AddMortgageAty.this, "添加成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(AddMortgageAty.this, MortListAty.class);
                            intent.putExtra("isRefresh", true);
                            clearData();
                            startActivity(intent);
                            finish();
                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Both the failure callback and the error callback show the same network
                        // toast and leave the screen open, so the user can tap Save again.
                        Toast.makeText(AddMortgageAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(AddMortgageAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 编辑抵押的申请
     */
    private void modifyMortgage() {
        // Builds the same payload as createMortgage, filtered the same way, but without branchId.
        // It is sent with the MODIFY_MORTGAGE endpoint instead.
        final JSONObject jsonObject = new JSONObject();
        List<RelativeInfo> relativeInfoList = new ArrayList<>();
        if (DefaultConfig.relativeInfo1.getName() != null || DefaultConfig.relativeInfo1.getPhone() != null) {
            relativeInfoList.add(DefaultConfig.relativeInfo1);
        }
        if (DefaultConfig.relativeInfo2.getName() != null || DefaultConfig.relativeInfo2.getPhone() != null) {
            relativeInfoList.add(DefaultConfig.relativeInfo2);
        }
        if (DefaultConfig.relativeInfo3.getName() != null || DefaultConfig.relativeInfo3.getPhone() != null) {
            relativeInfoList.add(DefaultConfig.relativeInfo3);
        }

        DefaultConfig.mortgageContractRO.setRelativeInfoList(relativeInfoList);
        List<ApartmentInfo> apartmentInfoList = new ArrayList<>();
        if (DefaultConfig.apartmentInfo1.getCityId() != null || DefaultConfig.apartmentInfo1.getDetails() != null) {
            apartmentInfoList.add(DefaultConfig.apartmentInfo1);
        }
        if (DefaultConfig.apartmentInfo2.getCityId() != null || DefaultConfig.apartmentInfo2.getDetails() != null) {
            apartmentInfoList.add(DefaultConfig.apartmentInfo2);
        }
        if (DefaultConfig.apartmentInfo3.getCityId() != null || DefaultConfig.apartmentInfo3.getDetails() != null) {
            apartmentInfoList.add(DefaultConfig.apartmentInfo3);
        }
        DefaultConfig.mortgageContractRO.setApartmentInfoList(apartmentInfoList);

        try {
            // The edited application's id is not added here. Whatever identifies it must come from
            // the serialised mortgageRO.
            jsonObject.put("mortgageJson",  JSON.toJSONString(DefaultConfig.mortgageRO));
            jsonObject.put("mortgageCarJson",  JSON.toJSONString(DefaultConfig.mortgageCarRO));
            jsonObject.put("mortgageContractJson",  JSON.toJSONString(DefaultConfig.mortgageContractRO));
            jsonObject.put("mortgageCarPic",  DefaultConfig.mortgageCarPicString);
            jsonObject.put("mortgageMaterialJson",  JSON.toJSONString(DefaultConfig.materialRO));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_MORTGAGE.getApiName(),
                "2",
                HTTP_REQUEST.MODIFY_MORTGAGE.getApiMethod(),
                jsonObject,
                new ModelCallBack<CreateMorgageGsonBean>() {
                    @Override
                    public void onSuccess(CreateMorgageGsonBean o) {
                        if (o.getSuccess() == 1) {
                            Log.i("jjq", o.getData() + "");
                            Toast.makeText(AddMortgageAty.this, "编辑成功", Toast.LENGTH_SHORT).show();
                            // Reports RESULT_OK so the screen that started this one for a result
                            // can refresh. Unlike createMortgage, this path does not open the list
                            // screen.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(AddMortgageAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(AddMortgageAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取抵押申请详情
     */
    private void getMortgageInfo() {
        // Loads one stored application by mortgageId. On success it builds the same four-page
        // pager that add mode builds, but only once the data has arrived.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mortgageId", mortgageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_ALL_MORTGAGE.getApiName(),
                "2",
                HTTP_REQUEST.GET_ALL_MORTGAGE.getApiMethod(),
                jsonObject,
                new ModelCallBack<GetMortgageGsonBean>() {
                    @Override
                    public void onSuccess(GetMortgageGsonBean o) {
                        if (o.getSuccess() == 1) {
                            // The loaded application is stored in DefaultConfig.getMortgageVO
                            // before the fragments are created, so the data is in place when the
                            // pages are built.
                            DefaultConfig.getMortgageVO = o.getData();
                            LogUtil.d("-------mortgageVo-----" + o.getData());
                            fragmentList.clear();
                            mortgageInfoFrag = new MortgageInfoFrag();
                            contactInfoFrag = new ContactInfoFrag();
                            carPicFrag = new CarPicFrag();
                            cardPicFrag = new CardPicFrag();
                            fragmentList.add(mortgageInfoFrag);
                            fragmentList.add(contactInfoFrag);
                            fragmentList.add(carPicFrag);
                            fragmentList.add(cardPicFrag);
                            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                                @Override
                                public int getCount() {
                                    return fragmentList.size();
                                }

                                @Override
                                public Fragment getItem(int position) {
                                    return fragmentList.get(position);
                                }
                            });
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    resetTitles();
                                    if (position == 0) {
                                        view1.setVisibility(View.VISIBLE);
                                        informationText.setTextColor(getResources().getColor(R.color.a));
                                    } else if (position == 1) {
                                        view2.setVisibility(View.VISIBLE);
                                        personText.setTextColor(getResources().getColor(R.color.a));
                                    } else if (position == 2) {
                                        view3.setVisibility(View.VISIBLE);
                                        carPicText.setTextColor(getResources().getColor(R.color.a));
                                    } else if (position == 3) {
                                        view4.setVisibility(View.VISIBLE);
                                        cardPicText.setTextColor(getResources().getColor(R.color.a));
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            viewPager.setCurrentItem(0);
                            view1.setVisibility(View.VISIBLE);
                            informationText.setTextColor(getResources().getColor(R.color.a));
                            viewPager.setOffscreenPageLimit(4);
                        } else {
                            // On a non-success code no pager adapter is set, so the screen stays
                            // without pages.
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                        }

                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(AddMortgageAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(AddMortgageAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The application data lives in static fields that outlive this activity. They are reset here
     * so the next add, view or edit session does not see this one's values.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each field is first set to null and then given a new empty object below. The car-picture
        // string goes back to "" instead. As a result, createMortgage's getName() and getCityId()
        // calls find objects, not null, in the next session.
        DefaultConfig.mortgageRO = null;
        DefaultConfig.mortgageCarRO = null;
        DefaultConfig.mortgageContractRO = null;
        DefaultConfig.relativeInfo1 = null;
        DefaultConfig.relativeInfo2 = null;
        DefaultConfig.relativeInfo3 = null;
        DefaultConfig.apartmentInfo1 = null;
        DefaultConfig.apartmentInfo2 = null;
        DefaultConfig.apartmentInfo3 = null;
        DefaultConfig.materialRO = null;
        DefaultConfig.mortgageCarPicString = "";
        DefaultConfig.getMortgageVO = null;

        DefaultConfig.mortgageRO = new MortgageRO();
        DefaultConfig.mortgageCarRO = new MortgageCarRO();
        DefaultConfig.mortgageContractRO = new MortgageContractRO();
        DefaultConfig.relativeInfo1 = new RelativeInfo();
        DefaultConfig.relativeInfo2 = new RelativeInfo();
        DefaultConfig.relativeInfo3 = new RelativeInfo();
        DefaultConfig.apartmentInfo1 = new ApartmentInfo();
        DefaultConfig.apartmentInfo2 = new ApartmentInfo();
        DefaultConfig.apartmentInfo3 = new ApartmentInfo();
        DefaultConfig.materialRO = new MortgageMaterialRO();
        DefaultConfig.getMortgageVO = new GetMortgageVO();
    }

    /**
     * Only passes the result on to the superclass. No permission handling happens here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Tapping outside the focused text field hides the soft keyboard. The check runs only on
     * ACTION_DOWN, and that event is still passed on through the superclass, so the tap itself is
     * not lost.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events that no window view consumes fall through to the activity's own onTouchEvent.
        return onTouchEvent(ev);
    }

    /**
     * 点击edittext之外的空白区域   隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: a field at left 100 and top 200, with size 300 by 50, covers x from 100 to
            // 400 and y from 200 to 250. A touch at (150, 260) is below the bottom edge, so the
            // method returns true and the keyboard is hidden.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * A click listener that drops any click arriving within MIN_CLICK_DELAY_TIME milliseconds of
     * the last accepted click. Subclasses put their action in onNoDoubleClick.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click is accepted whenever the clock reads more than 1000 ms.
         * The value is updated only when a click is accepted.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Example: clicks at 5000, 5600 and 6100 ms. The first is accepted. The second is
            // dropped, because 600 is not more than 1000. The third is accepted, because 1100 ms
            // have passed since 5000. Exactly 1000 ms counts as a double click.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        protected abstract void onNoDoubleClick(View v);
    }
}
