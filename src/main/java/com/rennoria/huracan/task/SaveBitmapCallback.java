/*
 * Receives a single String result when a save task finishes.
 */
package com.rennoria.huracan.task;

public interface SaveBitmapCallback {
    void onPostExecute(String s);
}
