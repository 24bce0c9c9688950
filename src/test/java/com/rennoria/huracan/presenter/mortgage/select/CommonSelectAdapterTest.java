/*
 * Checks CommonSelectAdapter under Robolectric through an anonymous subclass over four fixed
 * strings, whose convert writes each item into the row's text1. One test follows the selected
 * positions through taps in single and multiple mode. The other builds rows through getView, both
 * fresh and recycled.
 */
package com.rennoria.huracan.presenter.mortgage.select;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Choice lists: preselected positions come in as decimal strings; in mode 1 a tap replaces the
 * choice, in mode 2 a tap adds or removes its row.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonSelectAdapterTest {

    /**
     * Preselected positions are passed as decimal strings, for example "1", and read back from
     * getSelectList as integers.
     */
    private CommonSelectAdapter<String> adapter(List<String> selected) {
        return new CommonSelectAdapter<String>(RuntimeEnvironment.getApplication(),
                Arrays.asList("交强险", "第三者责任险", "车损险", "盗抢险"), android.R.layout.simple_list_item_1, selected) {
            @Override
            public void convert(ViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
    }

    @Test
    public void singleChoiceReplacesMultipleChoiceToggles() {
        CommonSelectAdapter<String> single = adapter(Collections.singletonList("1"));
        single.setMode(1);
        // Once setMode(1) is set, the string "1" reads back as the integer 1.
        assertEquals(Collections.singletonList(1), single.getSelectList());
        single.initNewData(3);
        assertEquals(Collections.singletonList(3), single.getSelectList());

        // Trace: starts as [0, 2]; tapping 3 adds it, giving [0, 2, 3]; tapping 0 removes it,
        // leaving [2, 3] in the same order.
        CommonSelectAdapter<String> multi = adapter(Arrays.asList("0", "2"));
        multi.setMode(2);
        multi.initNewData(3);
        multi.initNewData(0);
        assertEquals(Arrays.asList(2, 3), multi.getSelectList());
    }

    @Test
    public void rowsAreFilledByConvert() {
        CommonSelectAdapter<String> list = adapter(Collections.<String>emptyList());
        // A null convertView makes the adapter inflate simple_list_item_1, so the returned view is
        // a TextView.
        TextView row = (TextView) list.getView(2, null, null);
        assertEquals("车损险", row.getText().toString());
        // Passing the earlier row back as convertView shows that a recycled view is filled again
        // with the new position's item.
        assertEquals("盗抢险", ((TextView) list.getView(3, row, null)).getText().toString());
    }
}
