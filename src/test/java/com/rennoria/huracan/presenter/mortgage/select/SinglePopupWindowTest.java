/*
 * Builds SinglePopupWindow on the application context, fills it for one tag with setPopupListView,
 * then reads its list and title from the content view. Tag 2 must give three options, with 已婚
 * second and 婚姻 as the title.
 */
package com.rennoria.huracan.presenter.mortgage.select;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.rennoria.huracan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The popup lists the options and title that the caller's tag picks. */
@RunWith(RobolectricTestRunner.class)
public class SinglePopupWindowTest {

    @Test
    public void maritalStatusTagListsItsOwnOptions() {
        SinglePopupWindow popup = new SinglePopupWindow(RuntimeEnvironment.getApplication());
        popup.setPopupListView(2);
        // Both views are looked up inside getContentView(), so setPopupListView must already have
        // filled them.
        ListView list = (ListView) popup.getContentView().findViewById(R.id.listview_mortgage_popup);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("已婚", list.getAdapter().getItem(1));
        assertEquals("婚姻", ((TextView) popup.getContentView().findViewById(R.id.text_mortgage_popup_title)).getText().toString());
    }
}
