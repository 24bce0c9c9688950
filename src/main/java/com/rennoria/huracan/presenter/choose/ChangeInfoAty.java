/*
 * Screen that edits one value for a car listing or a shop, chosen by the "changeType" intent
 * extra. initHead sets the title, length limit and input type for that type. initContent pre-fills
 * the field, mostly from SharedPreferences, and attaches a TextWatcher that rolls back emoji and,
 * for numeric types, normalises the digits. On save, onClick writes the trimmed text under a
 * per-type preference key plus the shared "content" and "type" keys, sets RESULT_OK and finishes;
 * shop and staff types also post the change to the server through modifyShopInfo or modifyName.
 * dispatchTouchEvent hides the keyboard when a touch lands outside the focused EditText.
 */
package com.rennoria.huracan.presenter.choose;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.BaseConfig;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.data.bean.SaveLabelGson;
import com.rennoria.huracan.data.entity.ShopVO;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.ForkEditText;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  修改发布车源页面的相关信息
 */
public class ChangeInfoAty extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.edit_text)
    ForkEditText editText;
    @Bind(R.id.text_toolbar_center)
    TextView     title;
    @Bind(R.id.save_content)
    TextView     saveContent;
    @Bind(R.id.user_back)
    TextView     userBack;
    /**
     * Set in initHead from the "changeType" extra and drives every branch in initContent, the
     * watcher and onClick; those later branches call changeType.equals, which relies on it being
     * non-null.
     */
    private String           changeType;
    private String           name;
    /**
     * Only affects the "apply" type, whose limit becomes 7 characters instead of 8.
     */
    private boolean fromLoan;
    /**
     * textBeforeChange holds the text as it was before the current change. It is restored when an
     * emoji is detected.
     */
    private String textBeforeChange;
    private int cursorPos;
    /**
     * Set just before the watcher restores textBeforeChange, so the nested beforeTextChanged skips
     * its snapshot and the nested onTextChanged only clears the flag instead of checking again.
     */
    private boolean resetText;
    //如果是店铺名称,那么要传的参数,也就直接是我收到的shopVO不用自己拼了
    private ShopVO shopVO;//收到修改的editText之内容,整合为一个json传给服务器
    /**
     * Defaults to true when the extra is absent; when false, shop types only store the text in
     * preferences and skip the server call.
     */
    private boolean isUserHasShop;//判断是用户直接进店铺信息修改还是发布车时候进修改

    private Long clerkId;//如果是名字修改方式的话,需要传这么一个参数

    /**
     * Hands BaseActivity the layout resource for this screen.
     */
    public ChangeInfoAty() {
        super(R.layout.activity_change_info);
    }

    /**
     * Each branch replaces the whole filter array with a single LengthFilter counted in chars,
     * e.g. "miles" allows at most 7. A null or unknown type leaves the title, filters and input
     * type as the layout defines them.
     */
    @Override
    protected void initHead() {
        saveContent.setTextColor(getResources().getColor(R.color.d));
        changeType = getIntent().getStringExtra("changeType");
        fromLoan = getIntent().getBooleanExtra("fromLoan", false);
        // The save button is shown for every type, including unknown ones.
        saveContent.setVisibility(View.VISIBLE);
        if (changeType != null) {
            if (changeType.equals("miles")) {
                title.setText("里程");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            } else if (changeType.equals("guohu")) {
                title.setText("过户次数");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            } else if (changeType.equals("price")) {
                title.setText("新车价");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            } else if (changeType.equals("tax")) {
                title.setText("税");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            } else if (changeType.equals("purchaseprice")) {
                title.setText("收购价");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            } else if (changeType.equals("carprice")) {
                title.setText("销售价");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            } else if (changeType.equals("apply")) {
                title.setText("申请金额");
                if (fromLoan) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                } else {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            } else if (changeType.equals("shopName")) {
                title.setText("店铺名称");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                // Free-text input for shop fields; the numeric types keep whatever input type the
                // layout sets.
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // The shop object comes with the intent; onClick edits it in place and
                // modifyShopInfo sends all of it back.
                shopVO = (ShopVO) getIntent().getSerializableExtra("shopVO");
                isUserHasShop=getIntent().getBooleanExtra("isUserHasShop",true);
            } else if (changeType.equals("shopAddress")) {
                title.setText("店铺地址");
                shopVO = (ShopVO) getIntent().getSerializableExtra("shopVO");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                isUserHasShop=getIntent().getBooleanExtra("isUserHasShop",true);
            } else if (changeType.equals("staffName")) {
                title.setText("成员名字");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // Defaults to 0 when the extra is absent; modifyName sends the value as it is.
                clerkId=getIntent().getLongExtra("clerkId",0L);
            } else if (changeType.equals("shopPhone")) {
                title.setText("联系方式");
                shopVO = (ShopVO) getIntent().getSerializableExtra("shopVO");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                // Phone keypad, with up to 15 characters.
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                isUserHasShop=getIntent().getBooleanExtra("isUserHasShop",true);
            }
        }
    }

    /**
     * Pre-fills only when the "contentInfo" extra is non-empty. Even then, most types show the
     * value last saved under their own preference key rather than the extra, and leave the field
     * as it is if nothing was saved.
     */
    @Override
    protected void initContent() {

        String contentStr = getIntent().getStringExtra("contentInfo");

        if (contentStr != null && !contentStr.equals("")) {
            // Transfer count is the one type filled straight from the extra.
            if (changeType.equals("guohu")) {
                editText.setText(contentStr);
            } else if (changeType.equals("miles")) {
                String milesContent = SharedPreferencesUtil.getString(mContext, "milesContent", null);
                if (milesContent != null) {
                    editText.setText(milesContent);
                }
            } else if (changeType.equals("price")) {
                String priceContent = SharedPreferencesUtil.getString(mContext, "priceContent", null);
                if (priceContent != null) {
                    editText.setText(priceContent);
                }
            } else if (changeType.equals("tax")) {
                String taxContent = SharedPreferencesUtil.getString(mContext, "taxContent", null);
                if (taxContent != null) {
                    editText.setText(taxContent);
                }
            } else if (changeType.equals("purchaseprice")) {
                String purchaseContent = SharedPreferencesUtil.getString(mContext, "purchaseContent", null);
                if (purchaseContent != null) {
                    editText.setText(purchaseContent);
                }
            } else if (changeType.equals("carprice")) {
                String carpriceContent = SharedPreferencesUtil.getString(mContext, "carpriceContent", null);
                if (carpriceContent != null) {
                    editText.setText(carpriceContent);
                }
            } else if (changeType.equals("apply")) {
                String applyContent = SharedPreferencesUtil.getString(mContext, "applyContent", null);
                if (applyContent != null) {
                    editText.setText(applyContent);
                } else {
                    // 传入的金额除以100后只保留整数部分
                    String applyStr = String.valueOf(Double.parseDouble(contentStr) / 100);
                    // Example: "123456" parses to 123456.0, divided by 100 gives "1234.56", and
                    // the part before the dot is "1234".
                    String finalApply = applyStr.substring(0, applyStr.indexOf("."));
                    editText.setText(finalApply);
                }
            } else if (changeType.equals("shopName")) {
                String shopName = SharedPreferencesUtil.getString(mContext, "shopName", null);
                if (shopName != null) {
                    editText.setText(shopName);
                }
            } else if (changeType.equals("shopAddress")) {
                String shopAddress = SharedPreferencesUtil.getString(mContext, "shopAddress", null);
                if (shopAddress != null) {
                    editText.setText(shopAddress);
                }
            } else if (changeType.equals("staffName")) {
                String staffName = SharedPreferencesUtil.getString(mContext, "staffName", null);
                if (staffName != null) {
                    editText.setText(staffName);
                }else {
                    // Like guohu, staff name falls back to the extra when no value is stored.
                    editText.setText(getIntent().getStringExtra("contentInfo"));
                }
            }else if (changeType.equals("shopPhone")) {
                String shopPhone = SharedPreferencesUtil.getString(mContext, "shopPhone", null);
                if (shopPhone != null) {
                    editText.setText(shopPhone);
                }
            }
            // Puts the cursor at the end of the prefill. This runs before the watcher is attached,
            // so the prefill is neither checked for emoji nor normalised.
            Editable contentEditable = editText.getText();
            Selection.setSelection((Spannable) contentEditable, contentEditable.length());
        }
        // beforeTextChanged snapshots the text, onTextChanged undoes an insert that contains an
        // emoji, and afterTextChanged rewrites numeric input.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    cursorPos = editText.getSelectionEnd();
                    // 这里用s把输入之前的文本保存下来 后面会判断是不是有表情存在
                    textBeforeChange = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    // Only inserts that grow the text by two or more chars are checked. An emoji
                    // above U+FFFF is a surrogate pair, so typing one gives count 2 and before 0,
                    // while a single typed char is never checked.
                    if (count - before >= 2) { // 表情符号的字符长度最小为2
                        try {
                            // 这里的s表示全部内容
                            CharSequence input = s.subSequence(start, start + count);
                            // 判断是否存在表情
                            if (containsEmoji(input.toString())) {
                                //判断到当前字符有表情的话就要清空掉
                                resetText = true;
                                //是表情符号就将文本还原为输入表情符号之前的内容
                                editText.setText(textBeforeChange);
                                // setText re-enters this watcher synchronously. With resetText
                                // true, the nested before-call skips and the nested onTextChanged
                                // clears the flag, so it is false again by this point; the cursor
                                // then goes to the end.
                                CharSequence text = editText.getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        } catch (Exception e) {
                            // A failure in the check or the restore is only logged, and the typed
                            // text then stays.
                            e.printStackTrace();
                        }
                    }
                } else {
                    // This pass comes from the restoring setText; clearing the flag re-arms the
                    // checks for the next real edit.
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Free-text types are left as typed. Every other type, including unknown ones, is
                // treated as an integer below.
                if(changeType.equals("shopName")||changeType.equals("shopAddress")||changeType.equals("staffName")||changeType.equals("shopPhone")){

                }else {
                    if (s.toString() != null && !s.toString().equals("")) {
                        // Removed first because the setText below would call afterTextChanged
                        // again and recurse without end; it is added back once the cursor is
                        // placed.
                        editText.removeTextChangedListener(this);
                        // The round-trip through int drops leading zeros, so "0075" becomes "75".
                        // An 8-character limit keeps numeric entries at or below 99999999, inside
                        // int range.
                        editText.setText(Integer.parseInt(s.toString()) + "");
                        Editable contentEditable = editText.getText();
                        Selection.setSelection(contentEditable, contentEditable.length());
                        editText.addTextChangedListener(this);
                    }
                }
            }
        });

    }

    /**
     * 禁止输入表情的方法
     *
     * @param source 输入的文字
     * @return boolean 是否包含表情
     */
    public static boolean containsEmoji(String source) {
        // Scans one char at a time and returns on the first char outside the accepted ranges; an
        // empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // A char is one UTF-16 unit, so an emoji above U+FFFF arrives as two surrogate units
            // in 0xD800 to 0xDFFF. That gap lies outside every accepted range, so the first
            // surrogate already returns true. Control chars such as 0x1B also count as emoji here.
            if (!isNonEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for chars inside the accepted ranges.
     */
    private static boolean isNonEmojiCharacter(char codePoint) {
        //如果不能匹配,则该字符是Emoji表情
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Left empty; this screen needs no extra logic step.
     */
    @Override
    protected void initLogic() {

    }

    /**
     * Makes the window translucent and hooks up the two toolbar buttons after the base setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        initListener();
    }

    /**
     * Both clicks go to onClick, which switches on the view id.
     */
    private void initListener() {
        saveContent.setOnClickListener(this);
        userBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back:
                // Leaves without saving: nothing is written to preferences and no result is set
                // here.
                onBackPress();
                break;
            case R.id.save_content:
                // Whitespace-only input counts as empty, so the toast shows and the screen stays
                // open.
                if (editText.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    //这里就可以保存对应的修改东西的类型了
                    if (changeType.equals("miles")) {
                        // Each key matches the one initContent reads for the same type, e.g.
                        // "miles" is stored under "milesContent", so reopening shows the saved
                        // value. guohu has no branch here and is stored only under the shared keys
                        // below.
                        SharedPreferencesUtil.saveData(mContext, "milesContent", editText.getText().toString().trim());
                    } else if (changeType.equals("price")) {
                        SharedPreferencesUtil.saveData(mContext, "priceContent", editText.getText().toString().trim());
                    } else if (changeType.equals("tax")) {
                        SharedPreferencesUtil.saveData(mContext, "taxContent", editText.getText().toString().trim());
                    } else if (changeType.equals("purchaseprice")) {
                        SharedPreferencesUtil.saveData(mContext, "purchaseContent", editText.getText().toString().trim());
                    } else if (changeType.equals("carprice")) {
                        SharedPreferencesUtil.saveData(mContext, "carpriceContent", editText.getText().toString().trim());
                    } else if (changeType.equals("apply")) {
                        SharedPreferencesUtil.saveData(mContext, "applyContent", editText.getText().toString().trim());
                        LogUtil.d("-----申请金额------" + editText.getText().toString().trim());
                    }else if(changeType.equals("shopName")){
                        SharedPreferencesUtil.saveData(mContext,"shopName",editText.getText().toString().trim());
                        // shopVO is null when the caller's shop fetch failed; then only the saved text changes.
                        if (shopVO != null) {
                            shopVO.setShopName(editText.getText().toString().trim());
                        }
                        // The server update needs both the caller's permission and a shop object;
                        // otherwise only the preference and, if present, shopVO change.
                        if(isUserHasShop && shopVO != null){
                            TCAgent.onEvent(mContext,"编辑店铺名称","编辑店铺名称");
                            modifyShopInfo();//用户填写的shopVO直接就是要送回去的
                        }
                    } else if (changeType.equals("shopAddress")) {
                        SharedPreferencesUtil.saveData(mContext, "shopAddress", editText.getText().toString().trim());
                         // When isUserHasShop is false, only the preference is updated and shopVO
                         // keeps its old address.
                         if(isUserHasShop){
                             TCAgent.onEvent(mContext,"编辑店铺地址", "编辑店铺地址");
                             shopVO.setShopAddress(editText.getText().toString().trim());
                             modifyShopInfo();
                         }
                    } else if (changeType.equals("staffName")) {
                        SharedPreferencesUtil.saveData(mContext, "staffName", editText.getText().toString().trim());
                        // Staff names are always posted, whatever isUserHasShop says.
                        modifyName();
                    }else if(changeType.equals("shopPhone")){
                        SharedPreferencesUtil.saveData(mContext, "shopPhone", editText.getText().toString().trim());
                        if (shopVO != null) {
                            shopVO.setPhone(editText.getText().toString().trim());
                        }
                        if(isUserHasShop && shopVO != null){
                            modifyShopInfo();
                        }
                    }
                    // Every saved type, known or unknown, also goes under the shared "content" and
                    // "type" keys. The network calls above are asynchronous, so finish runs before
                    // their replies arrive.
                    SharedPreferencesUtil.saveData(mContext, "content", editText.getText().toString().trim());
                    SharedPreferencesUtil.saveData(mContext, "type", changeType);
                    setResult(RESULT_OK);
                    finish();
                }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) can hide the keyboard; moves and releases skip the check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            // Focus is read before dispatch, so this is the view that had focus when the finger
            // went down.
            if (isShouldHideInput(v, ev)) {
                BaseConfig.hideSoftInput(v);
            }
            // After hiding, the press still goes through normal dispatch, so the tapped view
            // receives it.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * activity包含的EditText以及手机屏幕所有位置的点击事件
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; null focus or any other view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on the edge counts as outside.
            // Example: a field at left 0, top 200, 1080 by 120 px spans y 200 to 320; a tap at y
            // 250 keeps the keyboard open and one at y 400 hides it.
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
     * 修改店铺信息
     */
    public void modifyShopInfo() {
        // Sends the whole shop object, so fields not edited on this screen go back as they were
        // received.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("logoUrl", shopVO.getLogoUrl());
            jsonObject.put("shopName", shopVO.getShopName());
            jsonObject.put("shopAddress", shopVO.getShopAddress());
            jsonObject.put("shopId", shopVO.getShopId());
            jsonObject.put("branchSign", shopVO.getBranchSign());
            jsonObject.put("notice", shopVO.getNotice());
            // Nullable string fields become "", so these keys are always present; with org.json, a
            // null put for the fields above removes the key instead.
            String phone = shopVO.getPhone() == null ? "" : shopVO.getPhone();
            jsonObject.put("phone",phone);
            String addressDetail = shopVO.getAddressDetail() == null ? "" : shopVO.getAddressDetail();
            jsonObject.put("addressDetail",addressDetail);
            String longitude = shopVO.getLongitude() == null ? "" : shopVO.getLongitude();
            jsonObject.put("longitude",longitude);
            String latitude = shopVO.getLatitude() == null ? "" : shopVO.getLatitude();
            jsonObject.put("latitude",latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success flag 1 means the server accepted the change and nothing more is done. Any other
        // value goes to ErrorUtil with the server's code and message.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_SHOP.getApiName(), "2", HTTP_REQUEST.MODIFY_SHOP.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
            @Override
            public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                if (getCodeGsonBean.getSuccess() != 1) {
                    ErrorUtil.dealError(mContext, getCodeGsonBean.getErrorCode(), getCodeGsonBean.getErrorMessage());
                } else {
                    //如果成功了也是不需要做任何的处理了
                }
            }

            // A network failure and an exception show the same toast.
            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * 修改成员名字之接口调用
     */
    private void modifyName() {
        // The body holds the clerk id (0 if none was passed) and the trimmed field text, read when
        // the save button is pressed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("clerkId",clerkId);
            jsonObject.put("clerkName",editText.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike modifyShopInfo, success shows a confirmation toast and failures are silent, since
        // onFailure and onError are empty.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MODIFY_CLERK.getApiName(), "2", HTTP_REQUEST.MODIFY_CLERK.getApiMethod(), jsonObject, new ModelCallBack<SaveLabelGson>() {
            @Override
            public void onSuccess(SaveLabelGson saveLabelGson) {
                if (saveLabelGson.getSuccess() == 1) {
                    Toast.makeText(ChangeInfoAty.this,"修改成功",Toast.LENGTH_SHORT).show();
                } else {
                    ErrorUtil.dealError(mContext, saveLabelGson.getErrorCode(), saveLabelGson.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });

    }
}
