/*
 * Runs a search entry screen with a text box, a row of saved history keywords and a fixed row of
 * hot keywords, opening the soft keyboard shortly after creation. Pressing the keyboard's search
 * action or tapping any tag funnels into goSearch, which stores the keyword in shared preferences
 * under SearchKeyWord, opens the result screen and finishes this one. onCreate fills the hot list
 * before loadData builds both tag adapters. onResume clears the history row, restores the last
 * stored keyword into the box and calls loadData again. Leaving through the cancel button or the
 * back key deletes the stored keyword first.
 */
package com.rennoria.huracan.presenter.carsource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.CustomDialog;
import com.rennoria.huracan.view.ForkEditText;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class SearchCarAty extends BaseActivity {
    @Bind(R.id.searchPagerEdittxt)
    ForkEditText searchText;
    @Bind(R.id.btn_cancel)
    LinearLayout cancel;
    @Bind(R.id.flow_layout_car_search)
    TagFlowLayout mFlowLayoutCarSearch;
    @Bind(R.id.flow_layout_hot)
    TagFlowLayout mFlowLayoutHot;
    @Bind(R.id.ll_history_search)
    LinearLayout mLlHistorySearch;
    @Bind(R.id.ll_hot)
    LinearLayout mLlHot;

    private boolean hasPage;
    private List<String> branchNameKeywords;
    /**
     * It decides whether submitted keywords are saved to history, whether clearing removes stored
     * keywords, and whether the hot section is shown.
     */
    private boolean isSearchCar = true; //类型是车辆还是品牌车系，默认true
    private String mSearchKeyWord;
    /**
     * Flow types for addTextViewToFlowLayout; TYPE_BRANCH_NAME matches neither branch there, so
     * such a tag is built but never added.
     */
    public static final int TYPE_CAR_NAME = 0 ;
    public static final int TYPE_BRANCH_NAME = 1;
    public static final int TYPE_HOT = 2;
    //获取标签适配
    private LayoutInflater mInflater;
    /**
     * History keywords read from CommCache by loadData and replaced on every call; the history
     * adapter and its tap listener index into this list by position.
     */
    private List<String> keywordsArr;
    /**
     * Filled once by addHotData from onCreate; loadData runs again from onResume but only reads
     * this list.
     */
    private List<String> hotwordList=new ArrayList<>();
    private final int pageSize = 10;
    private int pageNum = 1;
    /**
     * Read from the launching intent and handed unchanged to the result screen.
     */
    private boolean fromMain;

    /**
     * onCreate uses the bound views right after super.onCreate, which relies on the base class
     * having set this layout and bound the views by then.
     */
    public SearchCarAty() {
        super(R.layout.activity_search_car);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        TCAgent.onPageStart(mContext.getApplicationContext(), "进入搜索页");
        searchText.requestFocus();
        // The keyboard is requested 100 ms later on the Timer's own thread, after focus has been
        // set. The task cancels its Timer, so that thread ends after one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchText, 0);
                timer.cancel();
            }
        }, 100);
        mInflater = LayoutInflater.from(mContext);
        fromMain = getIntent().getBooleanExtra("fromMain",false);

        // Order matters: the hot words must be in hotwordList before loadData hands the list to
        // its adapter.
        addHotData();
        loadData();
        initView();
        initListener();
    }
    private void initView() {
    }
    private void initListener() {
        // Removes the stored keyword so the next visit starts with an empty box, then closes
        // without searching.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.clearData(mContext,"SearchKeyWord");
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here, clearing the stored keyword before leaving. Every other key
        // returns false without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            SharedPreferencesUtil.clearData(mContext,"SearchKeyWord");
            onBackPress();
            return true;
        }
        return false;
    }


    /**
     * Appends fifteen fixed hot keywords in display order; a second call would duplicate every
     * entry.
     */
    private void addHotData() {
        hotwordList.add("奥迪");
        hotwordList.add("宝马");
        hotwordList.add("保时捷");
        hotwordList.add("奔驰");
        hotwordList.add("本田");
        hotwordList.add("别克");
        hotwordList.add("大众");
        hotwordList.add("丰田");
        hotwordList.add("福特");
        hotwordList.add("雷克萨斯");
        hotwordList.add("路虎");
        hotwordList.add("马自达");
        hotwordList.add("日产");
        hotwordList.add("现代");
        hotwordList.add("雪佛兰");
    }

    /**
     * Each edit only recomputes visibility. The hot section follows isSearchCar. The history
     * heading is shown only while the history row has child tags, so after clearing it stays
     * hidden even as the user types.
     */
    @OnTextChanged(R.id.searchPagerEdittxt) public void onTextChanged(CharSequence s, int start, int before, int count) {
        String temp = s.toString().trim();
        changeSearchTypeStyle(isSearchCar);
        changeSearchResultStyle(isSearchCar, temp);
    }

    /**
     * Only the keyboard's search action is handled. A non-empty trimmed keyword is added to
     * history when isSearchCar is set. goSearch runs even for an empty keyword, passing an empty
     * query. Other actions return false so default handling applies.
     */
    @OnEditorAction(R.id.searchPagerEdittxt) public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = searchText.getText().toString().trim();
            if (!TextUtils.equals(keyword, "") && (isSearchCar)) {
                CommCache.saveKeywords(mContext, keyword);
            }
            goSearch(keyword);
            return true;
        }
        return false;
    }

    private void changeSearchResultStyle(boolean isSearchCar, String queryText) {
        mFlowLayoutCarSearch.setVisibility(View.VISIBLE);
        // Visibility follows the live child count: zero tags after clearing gives GONE, while
        // three tags give VISIBLE.
        mLlHistorySearch.setVisibility(mFlowLayoutCarSearch.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void changeSearchTypeStyle(boolean isSearchCar) {
        mLlHot.setVisibility(isSearchCar ? View.VISIBLE : View.GONE);
        mFlowLayoutHot.setVisibility(isSearchCar ? View.VISIBLE : View.GONE);
    }


    /**
     * Rebuilds both tag rows from current data. A non-empty history list gets a new adapter and
     * tap listener, and both history views are shown; a null or empty list hides them. Hot tags
     * are rebuilt from hotwordList on every call.
     */
    private void loadData() {
        //获取搜索关键字
        keywordsArr = CommCache.getKeywords(mContext);
        if (keywordsArr != null && keywordsArr.size() > 0) {
            mFlowLayoutCarSearch.setAdapter(new TagAdapter<String>(keywordsArr) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tabName = (TextView) mInflater.inflate(R.layout.layout_label_item_no_delete,
                            mFlowLayoutCarSearch, false);
                    // Text comes from the field by position; keywordsArr is reassigned only just
                    // before a new adapter is made from it, so the two agree.
                    tabName.setText(keywordsArr.get(position));
                    return tabName;
                }
            });

            mFlowLayoutCarSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A tapped history tag is saved through CommCache again and then searched;
                    // returning true marks the tap as handled.
                    CommCache.saveKeywords(mContext, keywordsArr.get(position));
                    goSearch(keywordsArr.get(position));
                    return true;
                }
            });

            mFlowLayoutCarSearch.setVisibility(View.VISIBLE);
            mLlHistorySearch.setVisibility(View.VISIBLE);
        } else {
            mFlowLayoutCarSearch.setVisibility(View.GONE);
            mLlHistorySearch.setVisibility(View.GONE);
        }

        //热门搜索
        LogUtil.d("------hotword-----"+hotwordList.toString());
        if (hotwordList != null) {
            mFlowLayoutHot.setAdapter(new TagAdapter<String>(hotwordList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tabName = (TextView) mInflater.inflate(R.layout.layout_label_item_no_delete,
                            mFlowLayoutHot, false);
                    tabName.setText(hotwordList.get(position));
                    return tabName;
                }
            });
            mFlowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Hot tags are saved to history when tapped, without the isSearchCar check
                    // used for typed keywords.
                    CommCache.saveKeywords(mContext, hotwordList.get(position));
                    goSearch(hotwordList.get(position));
                    return true;
                }
            });
        }
    }


    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }


    @OnClick({R.id.btn_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                // A new dialog is built on each tap. Cancelling or touching outside just dismisses
                // it; only the right button clears history.
                CustomDialog clearHisDialog = new CustomDialog(this);
                clearHisDialog.setCancelable(true);
                clearHisDialog.setCanceledOnTouchOutside(true);
                clearHisDialog.setTitleText(getResources().getString(R.string.comm_prompt));
                clearHisDialog.setLeftText(getResources().getString(R.string.comm_cancel));
                clearHisDialog.setLeftTextColor(getResources().getColor(R.color.d));
                clearHisDialog.setRightText(getResources().getString(R.string.comm_clear));
                clearHisDialog.setRightTextColor(getResources().getColor(R.color.d));
                clearHisDialog.setContentText(getResources().getString(R.string.clear_searchcache_content));

                clearHisDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        // Stored keywords and tag views are removed only when isSearchCar is set,
                        // but the history heading is hidden in either case.
                        if (isSearchCar) {
                            CommCache.removeAllKeywords(mContext);
                            mFlowLayoutCarSearch.removeAllViews();
                            mFlowLayoutCarSearch.setVisibility(View.GONE);
                        }
                        mLlHistorySearch.setVisibility(View.GONE);
                        customDialog.dismiss();
                    }
                });
                clearHisDialog.show();
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On touch-down, the keyboard is hidden when the focused view is an EditText that the
        // touch falls outside, then the event takes the normal Activity path. Other actions go to
        // the window first and fall back to onTouchEvent when no view consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only for a focused EditText whose window bounds exclude the touch; edges count
     * as outside. Example: a box at (100, 200) sized 300 by 50 spans x 100–400 and y 200–250, so a
     * touch at (50, 220) gives true and one at (150, 220) gives false. A null or non-EditText view
     * gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Inflates a tag without a parent and adds it to the hot or history row according to flowType;
     * any other value leaves the tag unattached.
     */
    public void addTextViewToFlowLayout(int flowType, String tabText) {
        final LinearLayout tabLayout = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.layout_label_item_no_delete, null);
        final TextView tabName = (TextView) tabLayout.findViewById(R.id.text_label_item_title);
        tabName.setText(tabText);
        tabName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-empty text is saved to history; the search runs either way.
                if (!TextUtils.equals(tabName.getText().toString(), "")) {
                    CommCache.saveKeywords(mContext, tabName.getText().toString());
                }
                goSearch(tabName.getText().toString());

            }
        });
        if (flowType== TYPE_HOT){
            mFlowLayoutHot.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }else if (flowType == TYPE_CAR_NAME){
            mFlowLayoutCarSearch.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }


    /**
     * Stores the keyword under SearchKeyWord before launching, so the next time this screen
     * resumes the box is prefilled with it. finish follows startActivity, and the transition
     * override comes last so that it applies to this switch.
     */
    private void goSearch(String s) {

            Intent mIntent = new Intent();
            mIntent.setClass(this, SearchResultAtyNew.class);
            mIntent.putExtra("queryText", s);
            mIntent.putExtra("fromMain",fromMain);
        SharedPreferencesUtil.saveData(mContext,"SearchKeyWord",s);
            startActivity(mIntent);
            finish();
           overridePendingTransition(R.anim.in_from_bottom,R.anim.no_move);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Old tag views are removed before loadData sets a fresh adapter, so none are left from
        // the previous pass. The cursor is then moved to the end of whatever text the box holds.
        mFlowLayoutCarSearch.removeAllViews();
        String searchWord = SharedPreferencesUtil.getString(mContext, "SearchKeyWord", null);
        if (searchWord != null) {
            searchText.setText(searchWord);
        }
        Spannable spanText = searchText.getText();
        Selection.setSelection(spanText, spanText.length());
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Ends the page-tracking session started in onCreate under the same page name.
        TCAgent.onPageEnd(mContext.getApplicationContext(), "进入搜索页");
    }


}
