/*
 * Shows and checks the base part of a pledge form: amount, maturity date, borrower name,
 * certificate number and phone. Each edit, and each date picked in the dialog, runs checkIsOk.
 * That method tells the registered BaseCheckListener whether all five fields are filled and, if
 * they are, copies them into a shared object in DefaultConfig: carData in modify mode,
 * collateralAllInfoVO otherwise. initHead reads the mode flags that initContent then uses to
 * prefill from carData or to lock the form, and initLogic builds the date dialog and attaches the
 * watchers. The amount field is guarded twice, by EditInputFilter before a change and by
 * MoneyTextWatcher after it.
 */
package com.rennoria.huracan.presenter.pledge.add;

import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.Callback;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.data.entity.CollateralAllInfoVO;
import com.rennoria.huracan.data.entity.CollateralInfoVO;
import com.rennoria.huracan.presenter.dialog.DateDialogMonth;
import com.rennoria.utils.DateUtils;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseInfoFrag extends BaseFragment {

    /**日期选择器**/
    private DateDialogMonth dateDialog;

    @Bind(R.id.edittext_pledge_money)
    EditText edittextPledgeMoney;
    @Bind(R.id.layout_pledge_base_money)
    RelativeLayout layoutPledgeBaseMoney;
    @Bind(R.id.text_pledge_date)
    TextView textPledgeDate;
    @Bind(R.id.layout_pledge_base_date)
    RelativeLayout layoutPledgeBaseDate;
    @Bind(R.id.edittext_pledge_man)
    EditText edittextPledgeMan;
    @Bind(R.id.layout_pledge_base_man)
    RelativeLayout layoutPledgeBaseMan;
    @Bind(R.id.edittext_pledge_card)
    EditText edittextPledgeCard;
    @Bind(R.id.layout_pledge_base_card)
    RelativeLayout layoutPledgeBaseCard;
    @Bind(R.id.edittext_pledge_phone)
    EditText edittextPledgePhone;
    @Bind(R.id.layout_pledge_base_phone)
    RelativeLayout layoutPledgeBasePhone;
    @Bind(R.id.image_pledge_base_enter)
    ImageView enterImage;

    /**选择日期**/
    private int year1 = 0;
    /**
     * Together with year1 above, month1 and day1 hold the last date picked or prefilled. All three
     * stay 0 until then, and they are both what the dialog opens on and what checkIsOk builds the
     * maturity time from.
     */
    private int month1 = 0;
    private int day1 = 0;

    /**
     * Starts true but is replaced from DefaultConfig.isCarModify in initHead. It decides whether
     * initContent prefills from carData and which shared object checkIsOk writes to.
     */
    private boolean isModify = true;
    private BaseCheckListener listener;
    /**
     * When true, initContent disables every input, makes the date row unclickable and hides the
     * enter arrow.
     */
    private boolean modifyMovie;
    /**
     * Kept so onDestroyView can remove the listener from the activity's decor view; it stays null
     * below KITKAT, where none is added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public BaseInfoFrag() {
        super(R.layout.fragment_pledge_base_info);
    }

    /**
     * Has to be called before any field changes, because checkIsOk calls the listener without a
     * null check.
     */
    public void setOnBaseCheckListener(BaseCheckListener listener){
        this.listener=listener;
    }

    @Override
    protected void initHead() {

        // Both flags are copied here, so initHead has to run before initContent for the prefill
        // and the locked state to follow DefaultConfig.
        isModify = DefaultConfig.isCarModify;

        modifyMovie = DefaultConfig.modifyMovie;
        //监听软件盘
        final View rootView = getActivity().getWindow().getDecorView();
        final View contentView = getActivity().getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        // Resize mode is kept below KITKAT. On KITKAT and later it is replaced by pan mode, and
        // the layout listener below pads the content instead.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
                    // The strip of screen below the visible frame is taken as the keyboard height.
                    // For example, a 1920 px screen whose visible frame ends at 1120 gives a
                    // bottom padding of 800, which lifts the content above the keyboard.
                    int heightDifference = screenHeight - r.bottom;
                    if (heightDifference != 0) {
                        // Padding is only set when it differs, and setPadding also sets the left,
                        // top and right padding of the content view to zero.
                        if (contentView.getPaddingBottom() != heightDifference) {
                            contentView.setPadding(0, 0, 0, heightDifference);
                        }
                    } else {
                        if (contentView.getPaddingBottom() != 0) {
                            contentView.setPadding(0, 0, 0, 0);
                        }
                    }
                }
            };
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener sits on the activity's decor view, which outlives this fragment's view.
        // Removing it here stops it from padding the content after the form is gone.
        if (layoutListener != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initContent() {
        layoutPledgeBaseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built in initLogic. It opens on year1, month1 and day1, which are
                // 0, 0, 0 when no date was picked or prefilled.
                dateDialog.show();
                dateDialog.setDateDialogTitle("到期日期");// 设置标题
                dateDialog.setChooseYear(year1, month1, day1);// 以上次选择的时间作为dialog显示的起始值
            }
        });
        InputFilter[] filters={new EditInputFilter()};
        edittextPledgeMoney.setFilters(filters);

        if(modifyMovie){
            edittextPledgeMoney.setEnabled(false);
            edittextPledgeMan.setEnabled(false);
            edittextPledgeCard.setEnabled(false);
            edittextPledgePhone.setEnabled(false);
            layoutPledgeBaseDate.setClickable(false);
            enterImage.setVisibility(View.GONE);
        }

        if(isModify){
            if(DefaultConfig.carData.getApplyMoney()!=null) {
                Log.i("jjq",(DefaultConfig.carData.getApplyMoney())+"");
                // The stored amount is in hundredths, so 123456 shows as 1234.56.
                double price = (DefaultConfig.carData.getApplyMoney()) / 100.0;
                edittextPledgeMoney.setText(String.format("%.2f", price));
            }
            if(DefaultConfig.carData.getBorrowerName()!=null){
                edittextPledgeMan.setText(DefaultConfig.carData.getBorrowerName());
            }
            if(DefaultConfig.carData.getBorrowerPhone()!=null){
                edittextPledgePhone.setText(DefaultConfig.carData.getBorrowerPhone());
            }
            if(DefaultConfig.carData.getBorrowerCertificateNum()!=null){
                edittextPledgeCard.setText(DefaultConfig.carData.getBorrowerCertificateNum());
            }
            if(DefaultConfig.carData.getMatureTime()!=null){
                String dateString = DateUtils.getDateToString(DefaultConfig.carData.getMatureTime());
                textPledgeDate.setText(dateString);
                // The parts are read from fixed positions, so the string from
                // DateUtils.getDateToString must hold a four-digit year, then a two-digit month at
                // offset 5 and a two-digit day at offset 8.
                year1 = Integer.parseInt(dateString.substring(0,4));
                month1 = Integer.parseInt(dateString.substring(5,7));
                day1 = Integer.parseInt(dateString.substring(8,10));
                textPledgeDate.setTextColor(getActivity().getResources().getColor(R.color.d));
            }
        }
    }

    @Override
    protected void initLogic() {
        dateDialog=new DateDialogMonth(getActivity(), new Callback() {
            @Override
            public void callback(Object... params) {
                // The dialog returns year, month and day as the first three params, boxed as
                // Integer. They are kept so the dialog reopens on them and so checkIsOk can build
                // the maturity time.
                int yearBirth = (int) params[0];
                int monthBirth = (int) params[1];
                int dayBirth = (int) params[2];
                year1=yearBirth;
                month1=monthBirth;
                day1=dayBirth;
                Date date = DateUtils.getDate(yearBirth,monthBirth,dayBirth);
                String birthday = DateUtils.date2StringBy(date);
                dateDialog.dismiss();
                textPledgeDate.setText(birthday);
                // Picking a date has to rerun the check, because no watcher is attached to the
                // date text.
                checkIsOk();
                textPledgeDate.setTextColor(getResources().getColor(R.color.d));

            }
        }, isModify, 119);

        // Only the amount field gets MoneyTextWatcher. All four watchers end in checkIsOk after
        // each change.
        edittextPledgeMoney.addTextChangedListener(new MoneyTextWatcher());
        edittextPledgeMan.addTextChangedListener(new CheckTextWatcher());
        edittextPledgeCard.addTextChangedListener(new CheckTextWatcher());
        edittextPledgePhone.addTextChangedListener(new CheckTextWatcher());
    }

    private void checkIsOk() {

        // Any empty field, the date text included, reports false and leaves the shared objects
        // untouched.
        if (edittextPledgeMoney.getText().toString().isEmpty() || edittextPledgeMan.getText().toString().isEmpty()
                || edittextPledgeCard.getText().toString().isEmpty() || edittextPledgePhone.getText().toString().isEmpty()
                || textPledgeDate.getText().toString().isEmpty()) {
            listener.check(false);
        } else {
            listener.check(true);
            if (isModify) {
                if (DefaultConfig.carData == null) {
                    DefaultConfig.carData = new CollateralInfoVO();
                }
                // The amount is stored in hundredths, rounded, so 12.34 becomes 1234. The maturity
                // time is the end of the chosen day, 23:59:59.
                DefaultConfig.carData.setApplyMoney(Math.round(Double.parseDouble(edittextPledgeMoney.getText().toString()) * 100));
                Date date = DateUtils.getDate(year1,month1,day1,23,59,59);
                DefaultConfig.carData.setMatureTime(date.getTime());
                DefaultConfig.carData.setBorrowerName(edittextPledgeMan.getText().toString());
                DefaultConfig.carData.setBorrowerCertificateNum(edittextPledgeCard.getText().toString());
                DefaultConfig.carData.setBorrowerPhone(edittextPledgePhone.getText().toString());

            } else {
                Log.i("jjq",(edittextPledgeMoney.getText().toString()));
                if (DefaultConfig.collateralAllInfoVO == null) {
                    DefaultConfig.collateralAllInfoVO = new CollateralAllInfoVO();
                }
                // Here the amount is narrowed to int. The filter caps input at 8000000, which is
                // 800000000 hundredths and fits in an int.
                DefaultConfig.collateralAllInfoVO.setApplyMoney((int) Math.round(Double.parseDouble(edittextPledgeMoney.getText().toString()) * 100));
                Date date = DateUtils.getDate(year1,month1,day1,23,59,59);
                DefaultConfig.collateralAllInfoVO.setMatureTime(date);
                DefaultConfig.collateralAllInfoVO.setBorrowerName(edittextPledgeMan.getText().toString());
                DefaultConfig.collateralAllInfoVO.setBorrowerCertificateNum(edittextPledgeCard.getText().toString());
                DefaultConfig.collateralAllInfoVO.setBorrowerPhone(edittextPledgePhone.getText().toString());

            }
        }
    }

    @Override
    protected void initListener() {

    }

    public class MoneyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // More than two decimals are cut off: in 1.234 the dot is at index 1 and three digits
            // follow it, so the text becomes 1.23. setText runs the watchers again, and the checks
            // below work on the shortened s.
            if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                edittextPledgeMoney.setText(s);
                edittextPledgeMoney.setSelection(s.length());
            }
            // A leading dot gets a zero in front, so .5 becomes 0.5 with the cursor after the dot.
            if (s.toString().trim().startsWith(".")) {
                s = "0" + s;
                edittextPledgeMoney.setText(s);
                edittextPledgeMoney.setSelection(2);
            }

            // A leading zero not followed by a dot is dropped, so "05" becomes "5".
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    edittextPledgeMoney.setText(s.subSequence(1, s.length()));
                    edittextPledgeMoney.setSelection(1);

                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkIsOk();

        }
    }

    /**
     * Runs before the amount field takes an edit. Returning null keeps the typed source, and
     * returning the replaced slice of dest leaves the field as it was.
     */
    public class EditInputFilter implements InputFilter {

        public final static int MAX_VALUE = 8000000;//最大值
        public final static int PONTINT_LENGTH = 2;//小数点后的位数
        /**
         * Matches only strings of digits, the empty string included.
         */
        Pattern p = Pattern.compile("[0-9]*");

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // 原始数据
            String oldtext = dest.toString();
            System.out.println(oldtext);
            // 验证非数字或者小数点的情况
            CharSequence sequence;
            // An empty source is a deletion, and this branch always lets it through.
            if ("".equals(source.toString())) {
                sequence = null;
            } else {
                Matcher m = p.matcher(source);
                // The text as it would read after this edit.
                String newtext = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
                boolean valid = newtext.matches("[0-9]*\\.?[0-9]*");
                if (oldtext.contains(".")) {
                    // 已经存在小数点的情况下，只能输入数字
                    if (!m.matches()) {
                        return dest.subSequence(dstart, dend);
                    }
                } else if (!m.matches() && !source.equals(".")) {
                    // A source that is neither digits nor a dot, such as a paste, is judged on the
                    // whole new text. Pasting 1.5 into an empty field passes, while a letter is
                    // rejected.
                    return valid ? null : dest.subSequence(dstart, dend);
                }

                if ((!source.toString().equals("")) && (!source.toString().startsWith("."))) {//第一个不能为.
                    // The bound check uses the text as it would read after this edit.
                    double newValue = Double.parseDouble(newtext);
                    // For example, 8000000 followed by one more digit parses to 80000000 and is
                    // rejected, while 8000000 itself is kept.
                    if (newValue > MAX_VALUE) {
                        return dest.subSequence(dstart, dend);
                    } else if (newValue == MAX_VALUE && source.toString().equals(".")) {
                        return dest.subSequence(dstart, dend);
                    }
                }

                // 验证小数位精度是否正确
                if (oldtext.contains(".")) {
                    int index = oldtext.indexOf(".");

                    // In 12.34 the dot is at index 2, so typing at the end gives dend 5, a
                    // difference of 3, and is rejected. An insert at offset 4 gives 2 and passes;
                    // that leaves three decimals, which MoneyTextWatcher then cuts back to two.
                    if (dend - index > PONTINT_LENGTH) {
                        return dest.subSequence(dstart, dend);

                    }
                }
                sequence = source.subSequence(start, end);
            }

            return sequence;
        }
    }

    /**
     * Serves the name, card and phone fields, which have no format rules. It only reruns checkIsOk
     * after each change.
     */
    public class CheckTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkIsOk();

        }
    }

    /**
     * Receives true only when all five fields have text, and false otherwise.
     */
    public interface BaseCheckListener {
        void check(boolean isChecked);
    }
}
