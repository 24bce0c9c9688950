/*
 * Collects four inputs for a car valuation and sends them to EvaluationDetailsAty. The car model
 * is read from CommCache on every resume. The city comes back from a picker through
 * SharedPreferences, and the first-registration date comes from a DateFinalDialog limited to the
 * model's year range. Mileage is typed into an EditText that is shaped first by EditInputFilter
 * and then by a TextWatcher. Every change calls checkButtonisUseful, which keeps the start layout
 * and isstartButtonCanClick in step, and a touch outside the focused EditText hides the keyboard
 * and moves focus to courseLayout.
 */
package com.rennoria.huracan.presenter.evaluation;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.entity.CarModelVO;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.dialog.DateFinalDialog;
import com.rennoria.utils.DateUtils;
import com.rennoria.utils.NetUtils;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Describ:快速评估
 */
public class FastEvaluationAty extends BaseActivity {
    /**
     * Request code for the city picker, checked again in onActivityResult.
     */
    private final static int GO_TO_CHOOSE_CITY = 1;//跳去选择城市《快速估价》
    /**
     * Sent as fromActivityTag to the brand picker. onResume also compares the shared static
     * DefaultConfig.tag with this value 2.
     */
    private final static int TO_CHOOSE_BRAND_TAG = 2;//快速估价标签
    /**
     * Sent as fromActivityTag to the city picker and has the same value, 2, as the brand tag.
     */
    private final static int TO_CHOOSE_CITY_TAG = 2;//快速估价标签

    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.user_back)
    TextView backView;

    @Bind(R.id.layout_evaluation_quickly_model)
    RelativeLayout modelLayout;
    @Bind(R.id.layout_evaluation_quickly_city)
    RelativeLayout cityLayout;
    @Bind(R.id.layout_evaluation_quickly_onsigh)
    RelativeLayout onsighLayout;
    @Bind(R.id.layout_evaluation_quickly_course)
    RelativeLayout courseLayout;
    @Bind(R.id.layout_evaluation_quickly_start)
    RelativeLayout startJudgeLayout;

    @Bind(R.id.edittext_evaluation_quickly)
    EditText courseEditText;

    @Bind(R.id.text_evaluation_quickly_model)
    TextView modelFinalText;//车型
    @Bind(R.id.text_evaluation_quickly_city)
    TextView cityFinalText;//城市
    @Bind(R.id.text_evaluation_quickly_onsigh)
    TextView onsighFinalText;//上牌时间

    private boolean finishChoose;
    /**
     * Holds the first seven characters of DateUtils.date2StringByDay for the chosen date and is
     * sent as regDate.
     */
    private String time; //初次上牌时间
    private String cityName;
    /**
     * Filled from the "cityIDEva" preference with -1 as default, and sent as "" + cityId.
     */
    private Integer cityId;
    private DateFinalDialog dateDialog;

    private CarModelVO modelInfo;

    private boolean isstartButtonCanClick = false;//按钮是否可以点击
    private int modelId;//车系Id



    public FastEvaluationAty() {
        super(R.layout.activity_evaluation_quickly);
    }

    @Override
    protected void initHead() {
        // With adjustPan the content view is not resized when the keyboard opens. Its bottom stays
        // put while the visible frame shrinks, which is what the layout listener below measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Clears the cached model, so onResume shows no model until one is stored in CommCache
        // again.
        CommCache.clearModelInfo(mContext);
        //设置标题
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
            }
        });
        centerView.setText("快速估价");

        //透明状态栏
        WindowsConroller.setTranslucentWindows(this);
        // Starts disabled; only checkButtonisUseful enables it.
        startJudgeLayout.setEnabled(false);

        //软键盘是否弹出
        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);//r变量就是当前界面的可视区域
                DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
                int heightDiff = rootView.getBottom() - r.bottom;//若超过100个像素，高显然是弹出了键盘
                // The threshold scales with density: at density 3 it is 300 px. With the keyboard
                // closed the difference is about 0, so focus moves to courseLayout and the
                // EditText loses focus. A larger gap is taken as an open keyboard and nothing
                // changes.
                if (!(heightDiff > 100 * dm.density)) {
                    //让EditText失去焦点
                    courseLayout.setFocusable(true);
                    courseLayout.setFocusableInTouchMode(true);
                    courseLayout.requestFocus();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a model stored by the brand picker appears on return.
        modelInfo = CommCache.getModelInfo(mContext);
        if (modelInfo != null) {
            //初始化数据
            //车型
            modelFinalText.setText(modelInfo.getModelName());
            modelId = modelInfo.getModelId();
            //上牌时间
            dateDialog = new DateFinalDialog(FastEvaluationAty.this, new Callback() {
                @Override
                public void callback(Object... params) {
                    // The callback expects year, month and day as boxed ints in that order; a
                    // value of another type fails the cast.
                    int yearBirth = (int) params[0];
                    int monthBirth = (int) params[1];
                    int dayBirth = (int) params[2];
                    Date date1 = DateUtils.getDate(yearBirth, monthBirth, dayBirth);
                    String dateString = DateUtils.date2StringByDayNew(date1);
                    dateDialog.dismiss();
                    onsighFinalText.setText(dateString);
                    // Two formats are used: date2StringByDayNew for the text shown, and
                    // date2StringByDay cut to seven characters for the value sent on.
                    time = DateUtils.date2StringByDay(date1);
                    time = time.substring(0, 7);
                    checkButtonisUseful();
                }
            }, Integer.parseInt(modelInfo.getMinRegYear()), Integer.parseInt(modelInfo.getMaxRegYear()));
        }

        // A tag of 2 clears the shown date, because it came from the previous model's year range.
        // Resetting the tag to 1 stops later resumes from clearing it again.
        if(DefaultConfig.tag == TO_CHOOSE_BRAND_TAG){
            DefaultConfig.tag = 1;
            onsighFinalText.setText("");//清空上牌时间
            checkButtonisUseful();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logged on every pause, including when another picker screen covers this one.
        TCAgent.onEvent(mContext, "退出快速估价", "退出快速估价");
    }

    @Override
    protected void initContent() {
        // setFilters replaces the whole filter array, so this filter is the only one on the field.
        EditInputFilter filter = new EditInputFilter();
        //里程限定输入的范围
        courseEditText.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void initLogic() {
        modelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FastEvaluationAty.this, ChooseBrandAty.class);
                intent.putExtra("fromActivityTag", TO_CHOOSE_BRAND_TAG);
                // Started without a result; the chosen model reaches this screen through CommCache
                // in onResume.
                startActivity(intent);
            }
        });

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FastEvaluationAty.this, ChooseCityAty.class);
                intent.putExtra("fromActivityTag", TO_CHOOSE_CITY_TAG);
                // The result is handled in onActivityResult under GO_TO_CHOOSE_CITY.
                startActivityForResult(intent, GO_TO_CHOOSE_CITY);
            }
        });

        onsighLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date dialog needs the model's year range, so the model text must be filled
                // first.
                if (modelFinalText.getText().toString().equals("")) {
                    //待完善:先选车型
                    showToast("请先选择车型", Toast.LENGTH_SHORT);
                } else {
                    dateDialog.show();
                    dateDialog.setDateDialogTitle("首次上牌时间");
                }
            }
        });
        startJudgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag repeats the layout's enabled state, so a click while inputs are
                // incomplete does nothing.
                if (isstartButtonCanClick) {
                    //可判断网络状态再让进行下一步
                    if (NetUtils.getNetworkState(FastEvaluationAty.this) != NetUtils.NETWORK_NONE) {
                        //跳转到评估详情
                        Intent intent = new Intent(FastEvaluationAty.this, EvaluationDetailsAty.class);
                        //车型id
                        intent.putExtra("modelId", "" + modelId);
                        //上牌时间
                        intent.putExtra("regDate", time);
                        //cityid
                        intent.putExtra("cityId", "" + cityId);
                        //city名字
                        intent.putExtra("cityName", cityName);
                        //行驶里程
                        intent.putExtra("mile", courseEditText.getText().toString());
                        startActivity(intent);
                    } else {
                        Toast.makeText(FastEvaluationAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });


        courseEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除"."后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot, e.g. "12.345": 6 - 1 - 2 = 3, more than 2,
                    // so the text is cut to index 5, giving "12.34". setText re-enters this
                    // watcher with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        courseEditText.setText(s);
                        courseEditText.setSelection(s.length());
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().startsWith(".")) {
                    s = "0" + s;
                    courseEditText.setText(s);
                    courseEditText.setSelection(2);
                }

                //如果起始位置为0并且第二位跟的不是".",则无法后续输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    courseEditText.setText(s.subSequence(0, 1));
                    courseEditText.setSelection(1);
                } else if (s.toString().indexOf(".") > 2) {
                    //小数点前超过两位时去掉第三位字符
                    String perfix = s.subSequence(0, 2).toString();
                    String suffix = s.subSequence(3, s.toString().length()).toString();
                    courseEditText.setText(perfix + suffix);
                    courseEditText.setSelection(s.toString().length() - 1);
                } else {
                    // Only text that needed no rewrite is checked here; each rewritten text
                    // re-enters this watcher and is checked on that pass.
                    checkButtonisUseful();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whole numbers are parsed and written back so that leading zeros disappear, e.g.
                // "05" becomes "5".
                if (s.toString() != null && !s.toString().equals("")) {
                    if (!s.toString().contains(".") && !s.toString().startsWith(".")) {//只处理不含小数点的整数
                        //去除第一个数值为0时后续任然可以继续输入
                        courseEditText.removeTextChangedListener(this);//避免setText再次触发本监听
                        int num = Integer.parseInt(s.toString());
                        courseEditText.setText(num + "");
                        Editable etable = courseEditText.getText();
                        Selection.setSelection(etable, etable.length());
                        courseEditText.addTextChangedListener(this);
                    }

                }

            }
        });
    }

    /**
     * 当页面跳转带数据返回时触发
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker is used; a cancelled pick keeps the
        // previous city.
        if (requestCode == GO_TO_CHOOSE_CITY && resultCode == RESULT_OK) {
            // The stored value is cast to Integer, and the default -1 is used when no id was
            // saved.
            cityId = (Integer) SharedPreferencesUtil.getData(mContext, "cityIDEva", -1);
            cityName = SharedPreferencesUtil.getString(mContext, "cityNameEva", "");
            // An empty name leaves cityFinalText empty, so the check below keeps the button
            // disabled.
            if (cityName != null) {
                cityFinalText.setText(cityName);
                cityFinalText.setTextColor(getResources().getColor(R.color.d));
            }
            checkButtonisUseful();
        }
    }

    /**
     * 判断button是否可用
     */
    private void checkButtonisUseful() {
        String code = onsighFinalText.getText().toString();
        boolean pointEnd = courseEditText.getText().toString().endsWith(".");
        // All of model, city and date must have text, and mileage must be non-empty and not end in
        // a dot: "12." disables the button, "12.5" enables it.
        if (!modelFinalText.getText().toString().equals("") && !cityFinalText.getText().toString().equals("")
                && onsighFinalText.getText().toString().length() != 0
                && courseEditText.getText().toString().length() != 0 && !pointEnd) {
            startJudgeLayout.setEnabled(true);
            isstartButtonCanClick = true;
        } else {
            startJudgeLayout.setEnabled(false);
            isstartButtonCanClick = false;
        }
    }


    //隐藏软键盘的方法
    /**
     * 监听用户的Touch事件，当用户的手指在EditText控件外侧按下的时候，则隐藏软键盘。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // On a press, the keyboard is hidden if needed before normal dispatch, so the touched view
        // still receives the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {//传入一个view和MotionEvent
                BaseConfig.hideSoftInput(v);
                //让EditText失去焦点
                courseLayout.setFocusable(true);
                courseLayout.setFocusableInTouchMode(true);
                courseLayout.requestFocus();
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            // Other actions follow the same steps Activity uses: window views first, then
            // onTouchEvent.
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;
    }

    /**
     * 根据EditText所在坐标和点击坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏。
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other focused view, or none, returns
        // false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For an
            // EditText at left 40 with width 200, x = 40 hides the keyboard and x = 41 does not.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 输入过滤器
     */
    public class EditInputFilter implements InputFilter {
        public static final int PONTINT_LENGTH = 2;//输入框里小数点后面最多有两位
        public static final int MAX_VALUE = 100;// 输入框里面可以输入的最大的值
        /**
         * Matches any run of digits, including the empty string.
         */
        Pattern numberPattern = Pattern.compile("[0-9]*");// 用正则 判断 是否为数字

        @Override
        public CharSequence filter(CharSequence src, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // oldtext is the whole current text, not only the part being replaced.
            String oldtext = dest.toString();
            System.out.println(oldtext);
            // 验证删除等按键
            if ("".equals(src.toString())) {

                return null;

            }
            // 因为输入的时候是一份一份输入，提取已经输入的数字
            Matcher m = numberPattern.matcher(src);
            // 已经输入小数点的情况下只能输入数字
            if (oldtext.contains(".")) {
                // Once the text has a dot, any input that is not all digits is refused by
                // returning the replaced text unchanged, e.g. a second ".".
                if (!m.matches()) {
                    return dest.subSequence(dstart, dend);
                }
            } else {
                // 没有输入小数点的情况下只能输入小数点和数字
                if (!m.matches() && !src.equals(".")) {
                    // The edit is kept only if the text it gives is digits with at most one dot.
                    return (dest.subSequence(0, dstart) + src.toString() + dest.subSequence(dend, dest.length())).matches("[0-9]*\\.?[0-9]*")
                            ? null : dest.subSequence(dstart, dend);
                }
            }
            // 超过最大值则不允许输入
            if (!src.toString().equals("") && !src.toString().startsWith(".")) {
                // The new text is treated as appended to the end whatever the cursor position.
                // "99" then "9" gives 999 > 100 and is refused, while "10" then "0" gives exactly
                // 100 and is kept.
                double dold = Double.parseDouble(oldtext + src.toString());
                if (dold > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                }
                if (dold == MAX_VALUE && src.toString().equals(".")) {
                    return dest.subSequence(dstart, dend);
                }
            }


            // 小数点后已经输入的小数位的长度
            if (oldtext.contains(".")) {
                int index = oldtext.indexOf(".");
                // 得到小数长度dend 是输入字符的位置
                // 如果 当前光标的位置大于了小数点的位置
                // 并且，小数长度大于指定长度就不让输入
                int length = dend - index;
                if (length > PONTINT_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
            // For a plain insert (dstart == dend) this is just src; for a replacement src takes
            // the place of the replaced text.
            return src.subSequence(start, end);
        }
    }
}
