/*
 * Shows the fee breakdown for a pledge, either the normal fees or the fees of an extension, using
 * data passed in the launching Intent. initHead reads the "pledgeInfo", "isExtend" and
 * "extendTime" extras into fields and wires the back button. initContent relies on those fields to
 * choose which of two fee layouts is visible and to fill it, so initHead has to run first. Every
 * amount is read as a whole number of hundredths, divided by 100 and printed with two decimals
 * followed by 元.
 */
package com.rennoria.huracan.presenter.pledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.entity.PledgeSummary;
import com.rennoria.utils.WindowsConroller;

/**
 * 费用公式
 */
public class FeeFormulaAty extends BaseActivity {

    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView textToolbarCenter;
    @Bind(R.id.text_apply_price)
    TextView textApplyPrice;
    @Bind(R.id.text_loan_price)
    TextView textLoanPrice;
    @Bind(R.id.text_lawfee)
    TextView textLawfee;
    @Bind(R.id.text_interest)
    TextView textInterest;
    @Bind(R.id.text_gura_price)
    TextView textGuraPrice;
    @Bind(R.id.text_total_price)
    TextView textTotalPrice;

    /**
     * layoutFee holds the normal breakdown and layoutExtendFee the extension one; after
     * initContent exactly one of them is visible.
     */
    @Bind(R.id.layout_fee)
    LinearLayout layoutFee;
    @Bind(R.id.layout_extend_fee)
    LinearLayout layoutExtendFee;
    @Bind(R.id.text_extend_lawfee)
    TextView extendLawFee;
    @Bind(R.id.text_extend_interest)
    TextView extendInterest;
    @Bind(R.id.text_extend_gura_price)
    TextView extendGura;
    @Bind(R.id.text_extend_total_price)
    TextView extendTotal;
    @Bind(R.id.extend_lawfee_time)
    TextView lawfeeTime;
    @Bind(R.id.extend_interest_time)
    TextView interestTime;
    @Bind(R.id.extend_gura_time)
    TextView guraTime;
    @Bind(R.id.gura_formula)
    TextView guraFormula;
    /**
     * pledgeInfo stays null when the extra is missing. isExtend defaults to false and extendTime
     * to 1; both are read in initHead.
     */
    private PledgeSummary pledgeInfo;
    private boolean isExtend;
    private int extendTime;


    /**
     * Hands the layout id to BaseActivity; that layout must contain every id bound above, or
     * binding fails.
     */
    public FeeFormulaAty() {
        super(R.layout.activity_formula);
    }


    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        textToolbarCenter.setText("费用公式");
        // If the extra is absent, pledgeInfo is null and initContent only sets visibility and
        // counts, filling no amounts.
        pledgeInfo = (PledgeSummary) getIntent().getSerializableExtra("pledgeInfo");

        isExtend = getIntent().getBooleanExtra("isExtend", false);
        // Defaults to 1 when absent, so an extension screen opened without a count shows the first
        // extension's figures.
        extendTime = getIntent().getIntExtra("extendTime", 1);

        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

    }

    @Override
    protected void initContent() {
        // Extension mode hides the guarantee formula text and the normal block, and repeats the
        // count (for example "2") beside the legal fee, interest and guarantee rows.
        if (isExtend) {
            guraFormula.setVisibility(View.GONE);
            lawfeeTime.setText(extendTime + "");
            interestTime.setText(extendTime + "");
            guraTime.setText(extendTime + "");
            layoutExtendFee.setVisibility(View.VISIBLE);
            layoutFee.setVisibility(View.GONE);
        } else {
            layoutExtendFee.setVisibility(View.GONE);
            layoutFee.setVisibility(View.VISIBLE);
        }

        // The apply and loan amounts are filled in both modes. For example, an apply amount of
        // 150000 becomes 1500.0 and shows "1500.00元", while a null amount shows "0.00元".
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        if (pledgeInfo != null) {
            double applyMoney = 0;
            if (pledgeInfo.getApplyMoney() != null) {
                applyMoney = pledgeInfo.getApplyMoney().intValue() / 100.0;
            }
            textApplyPrice.setText(String.format("%.2f", applyMoney) + "元");

            double lendMoney = 0;
            if (pledgeInfo.getLendMoney() != null) {
                lendMoney = pledgeInfo.getLendMoney().intValue() / 100.0;
            }
            textLoanPrice.setText(String.format("%.2f", lendMoney) + "元");

            // The extension legal fee uses the same getLegalFee value as normal mode. Interest,
            // guarantee fee and total come from the getter set whose number matches extendTime.
            if (isExtend) {
                double lawFee = 0;
                if (pledgeInfo.getLegalFee() != null) {
                    lawFee = pledgeInfo.getLegalFee().intValue() / 100.0;
                }
                extendLawFee.setText(String.format("%.2f", lawFee) + "元");


                // Only the counts 1, 2 and 3 are matched. For any other value, extendInterest,
                // extendGura and extendTotal keep their layout text while the count rows still
                // show the number.
                if (extendTime == 1) {
                    double renewInterest1 = 0;
                    if (pledgeInfo.getRenewInterest1() != null) {
                        renewInterest1 = pledgeInfo.getRenewInterest1().intValue() / 100.0;
                    }
                    extendInterest.setText(String.format("%.2f", renewInterest1) + "元");

                    double renewFee1 = 0;
                    if (pledgeInfo.getRenewFee1() != null) {
                        renewFee1 = pledgeInfo.getRenewFee1().intValue() / 100.0;
                    }
                    extendGura.setText(String.format("%.2f", renewFee1) + "元");

                    double renewExpectMoney1 = 0;
                    if (pledgeInfo.getRenewExpectMoney1() != null) {
                        renewExpectMoney1 = pledgeInfo.getRenewExpectMoney1().intValue() / 100.0;
                    }
                    extendTotal.setText(String.format("%.2f", renewExpectMoney1) + "元");
                } else if (extendTime == 2) {
                    double renewInterest2 = 0;
                    if (pledgeInfo.getRenewInterest2() != null) {
                        renewInterest2 = pledgeInfo.getRenewInterest2().intValue() / 100.0;
                    }
                    extendInterest.setText(String.format("%.2f", renewInterest2) + "元");

                    double renewFee2 = 0;
                    if (pledgeInfo.getRenewFee2() != null) {
                        renewFee2 = pledgeInfo.getRenewFee2().intValue() / 100.0;
                    }
                    extendGura.setText(String.format("%.2f", renewFee2) + "元");

                    double renewExpectMoney2 = 0;
                    if (pledgeInfo.getRenewExpectMoney2() != null) {
                        renewExpectMoney2 = pledgeInfo.getRenewExpectMoney2().intValue() / 100.0;
                    }
                    extendTotal.setText(String.format("%.2f", renewExpectMoney2) + "元");
                } else if (extendTime == 3) {
                    double renewInterest3 = 0;
                    if (pledgeInfo.getRenewInterest3() != null) {
                        renewInterest3 = pledgeInfo.getRenewInterest3().intValue() / 100.0;
                    }
                    extendInterest.setText(String.format("%.2f", renewInterest3) + "元");

                    double renewFee3 = 0;
                    if (pledgeInfo.getRenewFee3() != null) {
                        renewFee3 = pledgeInfo.getRenewFee3().intValue() / 100.0;
                    }
                    extendGura.setText(String.format("%.2f", renewFee3) + "元");

                    double renewExpectMoney3 = 0;
                    if (pledgeInfo.getRenewExpectMoney3() != null) {
                        renewExpectMoney3 = pledgeInfo.getRenewExpectMoney3().intValue() / 100.0;
                    }
                    extendTotal.setText(String.format("%.2f", renewExpectMoney3) + "元");
                }

            } else {

                // Normal mode fills the four amounts in layoutFee from the base getters, each with
                // the same null-to-zero rule.
                double legalFee = 0;
                if (pledgeInfo.getLegalFee() != null) {
                    legalFee = pledgeInfo.getLegalFee().intValue() / 100.0;
                }
                textLawfee.setText(String.format("%.2f", legalFee) + "元");

                double interest = 0;
                if (pledgeInfo.getInterest() != null) {
                    interest = pledgeInfo.getInterest().intValue() / 100.0;
                }
                textInterest.setText(String.format("%.2f", interest) + "元");

                double guaranteeMoney = 0;
                if (pledgeInfo.getGuaranteeMoney() != null) {
                    guaranteeMoney = pledgeInfo.getGuaranteeMoney().intValue() / 100.0;
                }
                textGuraPrice.setText(String.format("%.2f", guaranteeMoney) + "元");

                double expectMoney = 0;
                if (pledgeInfo.getExpectMoney() != null) {
                    expectMoney = pledgeInfo.getExpectMoney().intValue() / 100.0;
                }
                textTotalPrice.setText(String.format("%.2f", expectMoney) + "元");
            }

        }
    }

    /**
     * Nothing is set up here; all of the screen's behaviour comes from initHead and initContent.
     */
    @Override
    protected void initLogic() {

    }


}
