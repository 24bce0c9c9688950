/*
 * Shows a read-only summary of the borrower data held in the shared DefaultConfig.carData: the
 * applied amount, borrower name, phone, certificate number and mature date. The constructor passes
 * the layout to BaseFragment, and the views declared here are bound into the fields by
 * ExamBaseInfoFrag$$ViewBinder. initContent then locks the edit texts and copies each value into
 * its view. When a value is null, initContent shows a gray placeholder hint instead.
 */
package com.rennoria.huracan.presenter.pledge.exam;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.utils.DateUtils;

public class ExamBaseInfoFrag extends BaseFragment {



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


    /**
     * Supplies the layout id that BaseFragment inflates, and that layout must contain every id
     * bound below.
     */
    public ExamBaseInfoFrag() {
        super(R.layout.fragment_pledge_base_info);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {
        // Hides the arrow, unfocuses all four edit texts and disables them, so nothing on this
        // screen can be edited.
        enterImage.setVisibility(View.GONE);
        edittextPledgePhone.clearFocus();
        edittextPledgeMoney.clearFocus();
        edittextPledgeMan.clearFocus();
        edittextPledgeCard.clearFocus();
        edittextPledgeMoney.setEnabled(false);
        edittextPledgeMan.setEnabled(false);
        edittextPledgeCard.setEnabled(false);
        edittextPledgePhone.setEnabled(false);

        // DefaultConfig.carData must already be set when this runs; each block reads it directly
        // without a null check on carData itself.
        if (DefaultConfig.carData.getApplyMoney()!=null){
            // The amount is treated as hundredths of a unit. For example, 123456 divided by 100.00
            // gives 1234.56, and "%.2f" shows it as "1234.56".
            double num= DefaultConfig.carData.getApplyMoney()/100.00;
            edittextPledgeMoney.setText(String.format("%.2f",num));
        }else {
            edittextPledgeMoney.setHint("未填写");
            edittextPledgeMoney.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }

        if (DefaultConfig.carData.getBorrowerName()!=null){
            edittextPledgeMan.setText(DefaultConfig.carData.getBorrowerName());
        }else {
            edittextPledgeMan.setHint("未填写");
            edittextPledgeMan.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }

        if (DefaultConfig.carData.getBorrowerPhone()!=null){
            edittextPledgePhone.setText(DefaultConfig.carData.getBorrowerPhone());
        }else {
            edittextPledgePhone.setHint("未填写");
            edittextPledgePhone.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }

        if (DefaultConfig.carData.getBorrowerCertificateNum()!=null){
            edittextPledgeCard.setText(DefaultConfig.carData.getBorrowerCertificateNum());
        }else {
            edittextPledgeCard.setHint("未填写");
            edittextPledgeCard.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }


        // The date is formatted by DateUtils.getDateToString, and only a set date gets the
        // R.color.d text color. An unset date gets a gray hint instead.
        if (DefaultConfig.carData.getMatureTime()!=null){
            textPledgeDate.setText(DateUtils.getDateToString(DefaultConfig.carData.getMatureTime()));
            textPledgeDate.setTextColor(getActivity().getResources(). getColor(R.color.d));
        }else {
            textPledgeDate.setHint("未选择");
            textPledgeDate.setHintTextColor(getResources().getColor(R.color.font_color_gray));
        }
    }

    /**
     * initHead, initLogic and initListener are left empty because this read-only screen needs no
     * header setup, extra logic or listeners.
     */
    @Override
    protected void initLogic() {

    }

    @Override
    protected void initListener() {

    }


}
