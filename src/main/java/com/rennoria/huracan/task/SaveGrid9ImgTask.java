/*
 * Downloads a list of image URLs in the background and saves each one as a JPEG in cacheFile. When
 * shopId is set, a QR code built from the shop id is stamped at the lower left of each image
 * first. Every saved file is announced to the media scanner. The collected file Uris go to the
 * callback on the main thread. Responses other than 200 are skipped, but any exception turns the
 * whole result into null, including images already written.
 */
package com.rennoria.huracan.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.rennoria.huracan.presenter.codescan.encoding.EncodingUtils;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.WaterMarkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 保存网络图片到本地
 */

public class SaveGrid9ImgTask extends AsyncTask<String,String,ArrayList<Uri>> {
    private List<String> img;
    private Context mContext;
    private File cacheFile;
    private Long shopId;
    private SaveGrid9ImgCallback mCallback;


    public SaveGrid9ImgTask(Long shopId, List<String> img, File cacheFile, Context context, SaveGrid9ImgCallback callback) {
        this.img = img;
        this.shopId = shopId;
        this.mContext = context;
        this.cacheFile = cacheFile;
        this.mCallback = callback;
    }

    @Override
    protected ArrayList<Uri> doInBackground(String... params) {
        ArrayList<Uri> imgList = new ArrayList<>();
        try {
            OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
            // Runs from the last URL to the first, so the returned list is in reverse order of
            // img.
            for (int i = img.size() - 1; i >= 0; i--) {
                String url = img.get(i);
                Request request = new Request.Builder().url(url).get().build();
                Call call = okHttpClient.newCall(request);
                Response res = call.execute();
                try {
                if (res.code() == 200) {
                    // If the body cannot be decoded, bit is null and the next size call throws,
                    // which the outer catch turns into a null result.
                    Bitmap bit = BitmapFactory.decodeStream(res.body().byteStream());
                    if (shopId != null) {// 有shopId就加二维码
                        // The QR side is one fifth of the shorter image side and the margin is one
                        // hundredth of each side. For a 1000×800 image that gives a 160×160 code
                        // inset by 10 px and 8 px.
                        int size = Math.min(bit.getWidth(), bit.getHeight());
                        Bitmap erweimaBit = EncodingUtils.createQRCode("http://m.carshop.example/shop/" + shopId, size / 5, size / 5, null);
                        Bitmap bitmap = WaterMarkUtil.createWaterMaskLeftBottom(mContext, bit, erweimaBit, bit.getWidth() / 100, bit.getHeight() / 100);
                        Uri saved = saveImageToGallery(mContext, bitmap, url, i);
                        if (saved != null) {
                            imgList.add(saved);
                        }
                    } else {
                        Uri saved = saveImageToGallery(mContext, bit, url, i);
                        if (saved != null) {
                            imgList.add(saved);
                        }
                    }
                }
                } finally {
                    // Closing in finally releases the response body even when decoding or saving
                    // throws.
                    res.close();
                }
            }

        } catch (Exception e) {
            imgList = null;
        }

        return imgList;
    }

    @Override
    protected void onPostExecute(ArrayList<Uri> resultPath) {
        super.onPostExecute(resultPath);
        LogUtil.d("------onPostExecute------"+resultPath);
        mCallback.onPostExecute(resultPath);
    }

    /**
     * Returns null only when opening or writing the file throws IOException. Errors while closing
     * are only logged, and the Uri is still returned.
     */
    public Uri saveImageToGallery(Context context, Bitmap bmp, String url, int i) {
        // The file name comes from the current time in milliseconds, so the names are not derived
        // from the URL.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(cacheFile, fileName);
        LogUtil.d("------下载------"+fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            // The bitmap is recycled right after compressing, so callers must not use bmp once
            // this returns.
            bmp.recycle();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath()));
        context.sendBroadcast(intent);
        return Uri.parse("file://" + file.getAbsolutePath());
    }


}
