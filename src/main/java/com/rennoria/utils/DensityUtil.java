/*
 * Converts dp to pixels; for example, 1.5 dp at density 3 gives 4.5 + 0.5, which truncates to 5.
 */
package com.rennoria.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px，四舍五入。
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
