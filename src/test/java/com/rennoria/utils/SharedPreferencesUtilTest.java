/*
 * Saves an int, a boolean, a long and a StringBuilder, reads each back with a default of the
 * matching type, then removes one key by clearData and another by saving null.
 */
package com.rennoria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Values come back with the type they were saved with; the default's type picks the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

    @Test
    public void savedValuesComeBackUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveData(context, "cityID", 330100);
        SharedPreferencesUtil.saveData(context, "isFirstRun", false);
        SharedPreferencesUtil.saveData(context, "LOGIN_DATE", 1525826400000L);
        // A StringBuilder is not one of the typed cases; the test expects its text, read back by
        // getString.
        SharedPreferencesUtil.saveData(context, "carMiles", new StringBuilder("3.5"));

        // getData returns Object; the Integer default selects the int reader, hence the casts.
        assertEquals(330100, (int) (Integer) SharedPreferencesUtil.getData(context, "cityID", 0));
        assertEquals(false, SharedPreferencesUtil.getData(context, "isFirstRun", true));
        assertEquals(1525826400000L, SharedPreferencesUtil.getLong(context, "LOGIN_DATE", 0));
        assertEquals("3.5", SharedPreferencesUtil.getString(context, "carMiles", null));

        SharedPreferencesUtil.clearData(context, "cityID");
        assertEquals(-1, (int) (Integer) SharedPreferencesUtil.getData(context, "cityID", -1));
        SharedPreferencesUtil.saveData(context, "carMiles", null);
        // Saving null must leave nothing behind, so getString answers its null default.
        assertNull(SharedPreferencesUtil.getString(context, "carMiles", null));
    }
}
