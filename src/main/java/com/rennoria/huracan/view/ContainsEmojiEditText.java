/*
 * EditText whose constructor appends an input filter that strips emoji-like characters from each
 * insertion and shows a toast when anything was removed.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * EditText that refuses emoji: typed or pasted emoji are dropped with a short notice; the filters
 * set from the layout (e.g. maxLength) stay in force.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] old = getFilters();
        // The old filters are copied in first, so layout filters such as maxLength keep running
        // alongside this one.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Surrogate halves make up characters beyond the Basic Multilingual Plane, as
                    // most emoji are; OTHER_SYMBOL covers single-char symbols. Typing "a😀b" keeps
                    // "ab".
                    if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                        kept.append(c);
                    }
                }
                // Returning null tells Android to accept the insertion unchanged.
                if (kept.length() == end - start) {
                    return null;
                }
                Toast.makeText(getContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                return kept;
            }
        };
        setFilters(filters);
    }
}
