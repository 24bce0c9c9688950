/*
 * Receives the list of saved image Uris, or null, when SaveGrid9ImgTask finishes.
 */
package com.rennoria.huracan.task;

import android.net.Uri;

import java.util.ArrayList;

public interface SaveGrid9ImgCallback {
    void onPostExecute(ArrayList<Uri> s);
}
