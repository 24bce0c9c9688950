// A small working replacement of the youth Banner click callback, written for this project.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /** position counts from 1 (the first image). */
    void OnBannerClick(int position);
}
