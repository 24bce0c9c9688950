/*
 * Checks getFirstChar: Chinese names give the upper-case first letter of their pinyin, Latin names
 * their own first letter upper-cased, and a name starting with a digit, or an empty one, gives #.
 */
package com.rennoria.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Brand, city and province names are grouped under the first letter of their pinyin.
 */
public class MyPinyinControlerTest {

    @Test
    public void firstLettersOfChineseNames() {
        String[][] cases = {{"北京", "B"}, {"上海", "S"}, {"奥迪", "A"}, {"雪佛兰", "X"}, {"长城", "C"},
                {"兰博基尼", "L"}, {"众泰", "Z"}, {"亳州", "B"}, {"衢州", "Q"}, {"讴歌", "O"}};
        for (String[] c : cases) {
            // The name doubles as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], MyPinyinControler.getFirstChar(c[0]));
        }
    }

    @Test
    public void latinNamesKeepTheirLetterOthersGoUnderHash() {
        assertEquals("S", MyPinyinControler.getFirstChar("smart"));
        assertEquals("M", MyPinyinControler.getFirstChar("MINI"));
        assertEquals("#", MyPinyinControler.getFirstChar("9系"));
        assertEquals("#", MyPinyinControler.getFirstChar(""));
    }
}
