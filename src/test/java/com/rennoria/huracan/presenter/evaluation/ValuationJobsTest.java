/*
 * Runs the valuation flow through Robolectric activities using helpers inherited from CarsTest: a
 * model is picked through brand, series and year screens, then a city and a registration month,
 * and the report screen is opened with those values as intent extras. It also reads the report
 * under its three condition tabs and compares the prices, checks the mileage field's input
 * filtering, and checks the plate-prefix lookup's three-level list and letter index. Robolectric
 * does not run started activities itself, so each next screen is built by hand from the captured
 * intent and results are fed back with receiveResult.
 */
package com.rennoria.huracan.presenter.evaluation;

import static com.rennoria.huracan.presenter.choose.ChooseTest.next;
import static com.rennoria.huracan.presenter.choose.ChooseTest.row;
import static com.rennoria.huracan.presenter.choose.ChooseTest.rows;
import static com.rennoria.huracan.presenter.choose.ChooseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.adapter.ThreeLevelExpandableAdapter;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.CarModelVO;
import com.rennoria.huracan.presenter.carsource.CarsTest;
import com.rennoria.huracan.presenter.choose.ChooseBrandAty;
import com.rennoria.huracan.presenter.choose.ChooseCityAty;
import com.rennoria.huracan.presenter.choose.ChooseModelAty;
import com.rennoria.huracan.presenter.dialog.DateRangeDialog;
import com.rennoria.huracan.presenter.query.PlateQueryAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ValuationJobsTest extends CarsTest {

    /** The report's seven price lines and the large figure, as shown. */
    private static String prices(Activity aty) {
        // The large figure comes first and each line follows after one space, so index 0 is that
        // figure and 1 to 7 are the lines when the string is split later; a shown value that
        // contains a space would shift every later index.
        StringBuilder s = new StringBuilder(text(aty, R.id.text_evaluation_details_circle_money));
        int[] lines = {R.id.text_evaluation_line1, R.id.text_evaluation_line2, R.id.text_evaluation_line3,
                R.id.text_evaluation_line4, R.id.text_evaluation_line5, R.id.text_evaluation_line6, R.id.text_evaluation_line7};
        for (int id : lines) {
            s.append(' ').append(text(aty, id));
        }
        return s.toString();
    }

    @Test
    public void quickValuation() throws Exception {
        signIn("13900000911");
        ActivityController<FastEvaluationAty> controller = Robolectric.buildActivity(FastEvaluationAty.class).setup();
        FastEvaluationAty aty = controller.get();
        aty.findViewById(R.id.layout_evaluation_quickly_onsigh).performClick();
        // Without a model, the registration-date row only toasts and opens no dialog.
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());

        aty.findViewById(R.id.layout_evaluation_quickly_model).performClick();
        ChooseBrandAty brands = next(aty, ChooseBrandAty.class);
        RecyclerView brandList = (RecyclerView) brands.findViewById(R.id.provinceRecyclerView);
        waitFor(rows(brandList, 5));
        tap(brandList, 0);
        ChooseModelAty series = next(brands, ChooseModelAty.class);
        RecyclerView seriesList = (RecyclerView) series.findViewById(R.id.childbrand_recycler);
        waitFor(rows(seriesList, 2));
        row(seriesList, 0).performClick();
        // Picking a series starts the year screen asynchronously, so the test waits for the
        // started intent before next() takes it.
        waitFor(() -> shadowOf(series).peekNextStartedActivity() != null);
        CarAty years = next(series, CarAty.class);
        RecyclerView models = null;
        // Keeps the list of the CarFragment whose "year" argument is 2018款 and leaves models
        // unchanged for every other fragment; if none matches, models stays null and the next line
        // throws.
        for (Fragment f : years.getSupportFragmentManager().getFragments()) {
            models = f instanceof CarFragment && "2018款".equals(f.getArguments().getString("year"))
                    ? (RecyclerView) f.getView().findViewById(R.id.series_recycler) : models;
        }
        assertEquals(2, models.getAdapter().getItemCount());
        row(models, 0).performClick();
        // Picking a model starts FastEvaluationAty again instead of returning a result.
        assertEquals(FastEvaluationAty.class.getName(), shadowOf(years).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume(); // singleTask: the open screen comes back with the model
        assertEquals("2018款 30 TFSI 进取型", text(aty, R.id.text_evaluation_quickly_model));

        aty.findViewById(R.id.layout_evaluation_quickly_city).performClick();
        Intent pickCity = shadowOf(aty).getNextStartedActivity();
        ChooseCityAty cities = Robolectric.buildActivity(ChooseCityAty.class, pickCity).setup().get();
        RecyclerView cityList = (RecyclerView) cities.findViewById(R.id.provinceRecyclerView);
        waitFor(rows(cityList, 6));
        tap(cityList, 0);
        // The result carries null data, so the test relies on the tap in the city screen, not on
        // result extras, to set the city shown.
        shadowOf(aty).receiveResult(pickCity, Activity.RESULT_OK, null);
        assertEquals("北京", text(aty, R.id.text_evaluation_quickly_city));

        aty.findViewById(R.id.layout_evaluation_quickly_onsigh).performClick();
        DateRangeDialog date = (DateRangeDialog) ShadowDialog.getLatestDialog();
        // March 2019 here is what reaches the report as regDate "2019-03".
        date.setChooseYear(2019, 3, 1);
        click(date.getWindow().getDecorView(), "确定");
        View start = aty.findViewById(R.id.layout_evaluation_quickly_start);
        start.performClick();
        // With the mileage empty, the button disables itself and nothing starts; typing 3.5
        // enables it again.
        assertFalse(start.isEnabled());
        assertNull(shadowOf(aty).getNextStartedActivity());
        ((EditText) aty.findViewById(R.id.edittext_evaluation_quickly)).setText("3.5");
        assertTrue(start.isEnabled());
        start.performClick();
        Intent report = shadowOf(aty).getNextStartedActivity();
        assertEquals(EvaluationDetailsAty.class.getName(), report.getComponent().getClassName());
        // These extras are what the report screen reads, matching the values the next test builds
        // by hand.
        assertEquals("10111", report.getStringExtra("modelId"));
        assertEquals("2019-03", report.getStringExtra("regDate"));
        assertEquals("110100", report.getStringExtra("cityId"));
        assertEquals("3.5", report.getStringExtra("mile"));
    }

    @Test
    public void mileageTakesOnlyOneDecimalPoint() {
        FastEvaluationAty aty = Robolectric.buildActivity(FastEvaluationAty.class).setup().get();
        EditText mile = (EditText) aty.findViewById(R.id.edittext_evaluation_quickly);
        mile.setText("3");
        // append passes through the field's input filters, so the letters are dropped and "3"
        // stays.
        mile.getText().append("km");
        assertEquals("3", mile.getText().toString());
        mile.setText("1.5");
        mile.getText().append(".");
        // A second "." is rejected but a further digit is kept, so only the count of decimal
        // points is limited, not the digits after one.
        mile.getText().append("2");
        assertEquals("1.52", mile.getText().toString());
    }

    @Test
    public void readValuationReportByCondition() throws Exception {
        CarModelVO model = new CarModelVO();
        model.setModelName("2018款 30 TFSI 进取型");
        // The model name is put in CommCache first, since no extra carries it.
        CommCache.saveModelInfo(app, model);
        EvaluationDetailsAty aty = Robolectric.buildActivity(EvaluationDetailsAty.class, new Intent()
                .putExtra("modelId", "10111").putExtra("regDate", "2019-03").putExtra("cityId", "110100")
                .putExtra("cityName", "北京").putExtra("mile", "3.5")).setup().get();
        // The report loads asynchronously; waiting for the headline price ensures the figures are
        // in place before they are read.
        waitFor(() -> "30.58万".equals(text(aty, R.id.text_evaluation_details_money)));
        assertEquals("国五", text(aty, R.id.text_evaluation_details_standard));
        assertEquals("2019.03", text(aty, R.id.text_evaluation_details_onsigh));
        // The middle tab's marker is shown on opening, so the first prices read are the default
        // "good" condition.
        assertTrue(aty.findViewById(R.id.view2_evaluation_details_tab).isShown());
        String good = prices(aty);
        aty.findViewById(R.id.layout_evaluation_details_outstanding).performClick();
        String excellent = prices(aty);
        aty.findViewById(R.id.layout_evaluation_details_normal).performClick();
        String normal = prices(aty);
        assertTrue(aty.findViewById(R.id.view3_evaluation_details_tab).isShown());
        String[] e = excellent.split(" "), g = good.split(" "), n = normal.split(" ");
        // For the excellent condition, the large figure equals the first line.
        assertEquals(e[0], e[1]);
        // All 8 figures, index 0 through 7, must be strictly ordered excellent > good > normal.
        for (int i = 0; i < 8; i++) {
            assertTrue(Double.parseDouble(e[i]) > Double.parseDouble(g[i]) && Double.parseDouble(g[i]) > Double.parseDouble(n[i]));
        }
        // dealer buy < private sale < dealer sale
        assertTrue(Double.parseDouble(g[1]) < Double.parseDouble(g[2]) && Double.parseDouble(g[2]) < Double.parseDouble(g[3]));

        // An unknown model id gives an error toast and leaves the large figure at "0"; the
        // cityName extra is left out here.
        EvaluationDetailsAty unknown = Robolectric.buildActivity(EvaluationDetailsAty.class, new Intent()
                .putExtra("modelId", "101").putExtra("regDate", "2019-03").putExtra("cityId", "110100")
                .putExtra("mile", "3")).setup().get();
        waitFor(() -> "车型或城市不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(unknown, R.id.text_evaluation_details_circle_money));
    }

    @Test
    public void lookUpPlatePrefixesByLetterAndProvince() {
        PlateQueryAty aty = Robolectric.buildActivity(PlateQueryAty.class).setup().get();
        ExpandableListView list = (ExpandableListView) aty.findViewById(R.id.expandable_list);
        ThreeLevelExpandableAdapter plates = (ThreeLevelExpandableAdapter) list.getExpandableListAdapter();
        // The adapter's view methods are called directly with a null convertView, so no layout is
        // needed; group 4 is G with 4 provinces, and its second province has 24 prefixes.
        assertEquals(15, plates.getGroupCount());
        assertEquals("G", ((TextView) plates.getGroupView(4, true, null, list)).getText().toString());
        assertEquals(4, plates.getChildrenCount(4));
        assertEquals("广东", ((TextView) plates.getSecondLevleView(4, 1, false, null, list)).getText().toString());
        assertEquals(24, plates.getThreeLevelCount(4, 1));
        assertEquals("粤B   深圳", ((TextView) plates.getThreeLevleView(4, 1, 1, null, list)).getText().toString());
        assertEquals("浙A   杭州", ((TextView) plates.getThreeLevleView(14, 0, 0, null, list)).getText().toString());

        View letters = aty.findViewById(R.id.plateLetterView);
        // There is no real layout pass, so the letter bar is sized by hand; the y of the touch
        // then falls on the letter noted.
        letters.layout(0, 0, 20, 260);
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 185, 0)); // "S"
        // The list is made 10 pixels tall so only its first visible row is laid out; flat position
        // 31 is the S header, as the text check confirms.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10);
        assertEquals(31, list.getFirstVisiblePosition());
        assertEquals("S", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
