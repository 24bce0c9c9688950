package com.rennoria.huracan.presenter.input;

import android.support.v4.app.Fragment;

/**
 * The materials step of the old car entry. CarInputAty implements its listener and keeps a field
 * of this type but never creates or shows the fragment, so only the listener is defined here.
 */
public class DataInfoFrag extends Fragment {

    public interface OnDataButtonClickListener {
        void OnDataButtonClickListener(boolean saved);
    }
}
