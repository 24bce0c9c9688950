/*
 * Checks CommCache's file cache on the Robolectric application context. A saved user reads back
 * until it is cleared, and the search keyword history keeps at most ten entries, moving a repeated
 * keyword to the end.
 */
package com.rennoria.huracan.config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.rennoria.huracan.data.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The cached user and lists survive in the file cache until cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class CommCacheTest {

    @Test
    public void keepsAndClearsUser() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh application has no cached user, so the read gives null rather than an empty
        // user.
        assertNull(CommCache.getUserInfo(context));

        CommCache.saveUserInfo(context, new UserInfo());
        assertNotNull(CommCache.getUserInfo(context));

        CommCache.clearUserInfo(context);
        assertNull(CommCache.getUserInfo(context));
    }

    @Test
    public void keepsLastTenSearchKeywords() {
        Context context = RuntimeEnvironment.getApplication();
        // Eleven distinct saves overflow the ten-entry cap and drop the oldest, 宝马1. Saving 宝马5
        // again then moves it from the middle to the end instead of adding a copy, so the size
        // stays 10.
        for (int i = 1; i <= 11; i++) {
            CommCache.saveKeywords(context, "宝马" + i);
        }
        CommCache.saveKeywords(context, "宝马5");

        ArrayList<String> keywords = CommCache.getKeywords(context);
        assertEquals(10, keywords.size());
        assertEquals(Arrays.asList("宝马2", "宝马3", "宝马4", "宝马6", "宝马7", "宝马8", "宝马9", "宝马10", "宝马11", "宝马5"), keywords);

        CommCache.removeAllKeywords(context);
        // After removal, getKeywords returns null, not an empty list.
        assertNull(CommCache.getKeywords(context));
    }
}
