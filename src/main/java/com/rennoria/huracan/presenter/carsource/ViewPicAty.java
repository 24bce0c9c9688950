/*
 * A full-screen picture browser that reads a list of picture URLs, a start position and a caption
 * from the launching intent, then pages through the pictures under a "current/total" counter. The
 * inner adapter builds each page, loading the picture with Glide into a zoomable PhotoView; a tap
 * toggles the title bar and counter, and a long press opens a save dialog. Saving first checks
 * storage permissions, and the grant result comes back through the activity's
 * onRequestPermissionsResult into the adapter. The adapter then captures the shown page's drawing
 * cache and writes it as a JPEG on a background task.
 */
package com.rennoria.huracan.presenter.carsource;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnPageChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.dialog.PictureDialog;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.CycleViewPager;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPicAty extends BaseActivity {
    @Bind(R.id.text_car_info)
    TextView carInfo;
    @Bind(R.id.viewLargePicViewPager)
    CycleViewPager viewPager;
    @Bind(R.id.text_position)
    TextView curPosition;
    @Bind(R.id.layout_title)
    LinearLayout layoutTitle;
    @Bind(R.id.user_back)
    TextView userBack;

    /**
     * Picture URLs from the picList extra; its size is both the page count and the wrap limit for
     * positions.
     */
    private List<String> picInfo;
    private String carTitle;
    /**
     * Start position from the intent, kept in the range 1..picInfo.size() by initContent.
     */
    private int currentPos;
    private PreviewmageAdapter previewmageAdapter;
    /**
     * True while the title bar and counter are shown; each photo tap flips it.
     */
    private boolean isVisible = true;
    /**
     * Holds only the attacher of the most recently built page, since instantiateItem replaces it
     * for every page.
     */
    private PhotoViewAttacher mAttacher;
    private PictureDialog pictureDialog;
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 100;

    public ViewPicAty() {
        super(R.layout.activity_view_pic);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);
        // 返回事件
        userBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }

    @Override
    protected void initContent() {
        // Defaults to 1 when the extra is absent. The list extra is read without a null check, so
        // callers must always pass picList.
        currentPos = getIntent().getIntExtra("currentPos", 1);
        picInfo = (List<String>) getIntent().getSerializableExtra("picList");
        carTitle = getIntent().getStringExtra("carInfo");

        if (carTitle != null) {
            carInfo.setText(carTitle);
        }
        // Wraps an out-of-range start: with five pictures, 7 becomes 1 and 0 becomes 5, the same
        // rule onPageChange applies.
        if (currentPos > picInfo.size()) {
            currentPos = 1;
        } else if (currentPos < 1) {
            currentPos = picInfo.size();
        }

        previewmageAdapter = new PreviewmageAdapter();
        viewPager.setAdapter(previewmageAdapter);
        viewPager.setCurrentItem(currentPos);
        curPosition.setText(currentPos + "/" + picInfo.size());
        // One dialog serves every page; its button listener is set in instantiateItem.
        pictureDialog = new PictureDialog(this,
                R.style.Theme_Dialog_From_Bottom);
        pictureDialog.setContent("保存图片");
    }

    @Override
    protected void initLogic() {

    }

    /**
     * The generated binder ties this to page selection. It wraps the position as initContent does
     * and shows it over the list size; with four pictures, position 0 displays "4/4" and 5
     * displays "1/4".
     */
    @OnPageChange(R.id.viewLargePicViewPager)
    public void onPageChange(int position) {
        if (position > picInfo.size()) {
            position = 1;
        } else if (position < 1) {
            position = picInfo.size();
        }
        LogUtil.d("------position----" + position);
        curPosition.setText(position + "/" + picInfo.size());
    }

    /**
     * Builds one PhotoView page per URL and, as the permission callback target, finishes the save
     * flow started from the dialog.
     */
    private class PreviewmageAdapter extends PagerAdapter implements EasyPermissions.PermissionCallbacks {
        /**
         * Reassigned on every instantiateItem call and set to the shown page in setPrimaryItem.
         * The save path reads the drawing cache of the shown page.
         */
        private PhotoView viewPic;
        /**
         * Number of getItemPosition calls that should still report POSITION_NONE after a data
         * change.
         */
        private int mChildCount = 0;

        @Override
        public int getCount() {
            return picInfo.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            viewPic = (PhotoView) ((View) object).findViewById(R.id.photo);
        }

        @Override
        public void notifyDataSetChanged() {
            // Set before the base notify, so the pager's position queries during that notify see
            // the new count.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces each existing page to be destroyed and rebuilt. With three pictures, the
            // first three calls after a notify return POSITION_NONE and later calls fall back to
            // the base result.
            if (mChildCount > 0) {
                mChildCount--;
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and attached at the end with addView, which destroyItem
            // undoes.
            final View view = ViewGroup.inflate(ViewPicAty.this, R.layout.item_photo_view,
                    null);

            viewPic = (PhotoView) view.findViewById(R.id.photo);

            // Shows the default big image while loading and on error; the disk cache keeps both
            // the source and the resized data.
            Glide.with(mContext)
                    .load(picInfo.get(position))
                    .placeholder(R.mipmap.default_big)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .error(R.mipmap.default_big)
                    .into(viewPic);

            mAttacher = new PhotoViewAttacher(viewPic);
            mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (isVisible) {
                        isVisible = false;
                        // INVISIBLE rather than GONE keeps their space, so the photo does not
                        // shift when they hide.
                        layoutTitle.setVisibility(View.INVISIBLE);
                        curPosition.setVisibility(View.INVISIBLE);
                    } else {
                        isVisible = true;
                        layoutTitle.setVisibility(View.VISIBLE);
                        curPosition.setVisibility(View.VISIBLE);
                    }
                }
            });

            mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    pictureDialog.show();
                    LogUtil.d("------长按-----");
                    return true;
                }
            });
            // Re-registered for every page built, so the last registration wins. It reads viewPic
            // at click time, which setPrimaryItem points at the shown page.
            pictureDialog.setTakePhotoListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pictureDialog.dismiss();

                    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(mContext, perms)) {
                        // The drawing cache is enabled here and disabled again in onPostExecute; a
                        // null bitmap skips the save without any message.
                        viewPic.setDrawingCacheEnabled(true);
                        Bitmap imageBitmap = viewPic.getDrawingCache();
                        if (imageBitmap != null) {
                            new SaveImageTask().execute(imageBitmap);
                        }
                    } else {
                        // Shows the storage rationale and asks for both permissions. The answer
                        // returns through the activity's onRequestPermissionsResult to
                        // onPermissionsGranted or onPermissionsDenied.
                        EasyPermissions.requestPermissions(ViewPicAty.this,
                                getResources().getString(R.string.rationale_storage),
                                MY_PERMISSIONS_REQUEST_STORAGE,
                                perms);
                    }
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            viewPic.setDrawingCacheEnabled(true);
            Bitmap imageBitmap = viewPic.getDrawingCache();
            if (imageBitmap != null) {
                new SaveImageTask().execute(imageBitmap);
            }
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            // Only a permanent denial opens the app settings dialog; an ordinary denial does
            // nothing.
            if (EasyPermissions.somePermissionPermanentlyDenied(ViewPicAty.this, perms)) {
                new AppSettingsDialog.Builder(ViewPicAty.this).build().show();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Lets EasyPermissions sort the results and call back into this adapter.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, PreviewmageAdapter.this);
        }

        private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {

            @SuppressLint("NewApi")
            @Override
            protected String doInBackground(Bitmap... params) {
                // Starts as the failure message, so an unmounted card or any exception ends in the
                // failure toast.
                String result = getResources().getString(R.string.save_picture_failed);
                try {
                    //判断手机设备是否有SD卡
                    boolean isSDExsit = Environment.getExternalStorageState()
                            .equals(Environment.MEDIA_MOUNTED);
                    if (isSDExsit) {
                        //获取SD卡根目录
                        String sdpath = Environment.getExternalStorageDirectory().toString();
                        //创建一个保存照片的目录
                        File fileDir = new File(sdpath + "/Download");
                        if (!fileDir.exists()) {
                            //创建目录
                            fileDir.mkdirs();
                        }
                        // The file goes into the Download folder at the external storage root,
                        // named by the current time in milliseconds plus .jpg.
                        File imgFile = new File(fileDir.getAbsolutePath(), new Date().getTime() + ".jpg");
                        FileOutputStream outStream = new FileOutputStream(imgFile);
                        try {
                            //通过FileOutputStream将bitmap压缩至指定目录中
                            Bitmap image = params[0];
                            // Compresses as JPEG at quality 100; the finally block closes the
                            // stream even when compression throws.
                            image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            outStream.flush();
                        } finally {
                            outStream.close();
                        }

                        // The success message is formatted with the folder path, not the file
                        // name.
                        result = getResources().getString(R.string.save_picture_success, fileDir.getAbsolutePath());
                        //发送扫描照片的广播
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(imgFile);
                        intent.setData(uri);
                        // Asks the media scanner to index the new file so it appears in galleries.
                        mContext.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                viewPic.setDrawingCacheEnabled(false);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the adapter, which holds the EasyPermissions callbacks.
        previewmageAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // Start and end pass the same page label so the analytics agent can pair them.
        TCAgent.onPageStart(getApplicationContext(), "进入图片浏览");
        super.onResume();
    }

    @Override
    protected void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "进入图片浏览");
        super.onPause();
    }

}
