/*
 * Gives a name's initial in uppercase, or "#", and sorts strings by that initial. ASCII characters
 * are handled directly, the characters in LEVEL2 are looked up there, and other characters are
 * placed by their GB2312 area-position code within BOUNDS.
 */
package com.rennoria.utils;

import java.io.UnsupportedEncodingException;
import java.util.Comparator;

/**
 * 汉字拼音首字母，用于品牌、城市、省份按字母分组。GB2312 一级汉字按拼音排序，
 * 所以用区位码落在哪个字母的区间就能得出首字母；二级汉字按部首排序，常见的几个放在 LEVEL2 里。
 */
public class MyPinyinControler {
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();
    /** 各字母第一个汉字的区位码，最后一个是一级汉字的结束位置。 */
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /** 城市、品牌名里常见的二级汉字，每个后面跟它的首字母。 */
    private static final String LEVEL2 = "亳B儋D衢Q漯L濮P泸L讴O昊H骐Q";

    /**
     * 首字母（大写）。英文字母开头的取该字母，其余（数字、符号、查不到的字）为 "#"。
     */
    public static String getFirstChar(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        char c = name.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        int i = LEVEL2.indexOf(c);
        // The table alternates character and letter, so a match is valid only at an even position,
        // and its letter follows at i + 1.
        if (i >= 0 && i % 2 == 0) {
            return String.valueOf(LEVEL2.charAt(i + 1));
        }
        try {
            // A character that GB2312 cannot encode becomes a one-byte replacement, so the length
            // check sends it to "#".
            byte[] b = String.valueOf(c).getBytes("GB2312");
            if (b.length == 2) {
                // Each byte minus 160 gives the area and the position; for example, bytes 0xB0
                // 0xA1 give (176-160)*100 + (161-160) = 1601, the first bound, so the letter is A.
                int code = ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160;
                for (int k = 0; k < LETTERS.length; k++) {
                    // BOUNDS has one entry more than LETTERS, so k + 1 stays in range. A code
                    // below 1601, or 5590 and above, matches no interval and gives "#".
                    if (code >= BOUNDS[k] && code < BOUNDS[k + 1]) {
                        return String.valueOf(LETTERS[k]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }

    /**
     * 按首字母排序，首字母相同再按原字符串。
     */
    public static class LanguageComparator_CN implements Comparator<String> {
        @Override
        public int compare(String s1, String s2) {
            // "#" sorts before every letter because '#' comes before 'A' in char order.
            int r = getFirstChar(s1).compareTo(getFirstChar(s2));
            return r != 0 ? r : s1.compareTo(s2);
        }
    }
}
