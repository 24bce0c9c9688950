/*
 * Shows one image full-screen, taking its URL from the "pictureUrl" intent extra and its title
 * from "positionString"; Glide loads it into a zoomable PhotoView. Back closes the screen without
 * a result. The delete area, unless "canNotDelete" is set, returns RESULT_OK with the
 * "deletePosition" value under "result". A long press opens PictureDialog, whose action saves the
 * currently drawn bitmap as a JPEG once storage permissions are confirmed, either directly or
 * through the EasyPermissions callbacks. initContent creates the attacher and dialog that
 * initLogic wires, so it must run first.
 */
package com.rennoria.huracan.presenter.input;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.dialog.PictureDialog;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.DeviceInfo;
import com.rennoria.utils.WindowsConroller;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 功能： 点击大图查看
 */
public class PicShowAty extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions and handed back to onPermissionsGranted and
     * onPermissionsDenied.
     */
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 100;

    public static final String VIEW_NAME_HEADER_IMAGE = "VIEW_NAME_HEADER_IMAGE";

    @Bind(R.id.img_picture_show)
    PhotoView showImage;
    @Bind(R.id.text_toolbar_center)
    TextView centerText;
    @Bind(R.id.user_back)
    TextView backText;
    @Bind(R.id.layout_picshow_delete)
    RelativeLayout deleteLayout;
    private String pictureUri;
    private PhotoViewAttacher attacher;
    private int position;
    private boolean canNotDelete;
    private String positionString;
    private PictureDialog pictureDialog;

    /**
     * The start bundle holds the source image bounds from the "extra_info" extra; the end bundle
     * holds the bounds captureValues measures on showImage. Both use the keys img_left, img_top,
     * img_width and img_height.
     */
    private Bundle mStartValues;
    private Bundle mEndValues;
    /**
     * Derived in prepareScene from the two bundles and used as the targets of both the enter and
     * the exit animation.
     */
    private int scaleX;
    private int scaleY;
    private int deltaX;
    private int deltaY;
    private int urlWidth;
    private int urlHeight;

    public PicShowAty() {
        super(R.layout.activity_picture_show);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initContent() {
        DeviceInfo info = new DeviceInfo(mContext);
        // Example: if getDisplayParametersD returns 2, scale is 3 and urlWidth and urlHeight
        // become 600 and 450; the int casts drop any fraction.
        float scale = info.getDisplayParametersD() + 1;

        urlWidth = (int) (200 * scale);
        urlHeight = (int) (150 * scale);


        pictureUri = getIntent().getStringExtra("pictureUrl");

        canNotDelete = getIntent().getBooleanExtra("canNotDelete", false);

        mStartValues = getIntent().getBundleExtra("extra_info");

        // Caches on disk with DiskCacheStrategy.ALL and keeps memory caching on. The placeholder
        // and error images are both default_big, so a failed load looks the same as a pending one.
        Glide
                .with(mContext)
                .load(pictureUri)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(R.mipmap.default_big)
                .error(R.mipmap.default_big)
                .into(new GlideDrawableImageViewTarget(showImage) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        // Adds zoom gestures to showImage; the long-press listener in initLogic is set on this
        // attacher rather than on the view.
        attacher = new PhotoViewAttacher(showImage);
        pictureDialog = new PictureDialog(this, R.style.Theme_Dialog_From_Bottom);
        pictureDialog.setContent("保存图片");
    }

    /**
     * Measures the view's current screen bounds, so it needs a laid-out view and a non-null
     * mStartValues. The scales use integer division: an end width of 1080 over a start width of
     * 400 gives 2, and a start width of 0 throws ArithmeticException.
     */
    private void prepareScene() {
        mEndValues = captureValues(showImage);

        scaleX = mEndValues.getInt("img_width") / mStartValues.getInt("img_width");
        scaleY = mEndValues.getInt("img_height") / mStartValues.getInt("img_height");
        deltaX = mEndValues.getInt("img_left") - mStartValues.getInt("img_left");
        deltaY = mEndValues.getInt("img_top") - mStartValues.getInt("img_top");
        LogUtil.d("-----sacleX-----" + scaleX);
    }

    /**
     * getLocationOnScreen gives absolute screen coordinates; width and height stay 0 until the
     * view has been laid out.
     */
    private Bundle captureValues(@NonNull View view) {
        Bundle values = new Bundle();

        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        values.putInt("img_left", locationOnScreen[0]);
        values.putInt("img_top", locationOnScreen[1]);
        values.putInt("img_width", view.getWidth());
        values.putInt("img_height", view.getHeight());

        return values;
    }

    /**
     * Scales and moves showImage over 2000 ms toward the values computed in prepareScene.
     */
    private void runEnterAnimation() {
        showImage.setVisibility(View.VISIBLE);
        showImage.animate()
                .setDuration(2000)
                .scaleX(scaleX).scaleY(scaleY)
                .translationX(deltaX).translationY(deltaY)
                .start();
    }

    /**
     * Applies the same transform in 500 ms; the end action finishes the activity, and
     * overridePendingTransition(0, 0) suppresses the default window transition.
     */
    private void runExitAnimation() {
        showImage.animate()
                .setDuration(500)
                .scaleX(scaleX).scaleY(scaleY)
                .translationX(deltaX).translationY(deltaY)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                })
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read from the intent again on every resume; a missing "deletePosition" falls back to 0.
        position = getIntent().getIntExtra("deletePosition", 0);
        positionString = getIntent().getStringExtra("positionString");
        centerText.setText(positionString);

    }

    @Override
    protected void initLogic() {
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // INVISIBLE keeps the delete area's space in the layout, and in that case no click
        // listener is attached.
        if (canNotDelete)
            deleteLayout.setVisibility(View.INVISIBLE);
        else
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The caller gets back, under "result", the index it sent in "deletePosition".
                    intent.putExtra("result", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        attacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                pictureDialog.show();
                LogUtil.d("------长按-----");
                // Returning true consumes the long press, so no other long-click handling runs.
                return true;
            }
        });
        pictureDialog.setTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureDialog.dismiss();
                // Both read and write storage must be granted. Otherwise EasyPermissions asks for
                // them, and the answer arrives through onRequestPermissionsResult.
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    // The drawing cache must be enabled before getDrawingCache can return a bitmap
                    // of what showImage currently draws; SaveImageTask.onPostExecute turns it off
                    // again.
                    showImage.setDrawingCacheEnabled(true);
                    Bitmap imageBitmap = showImage.getDrawingCache();
                    if (imageBitmap != null) {
                        new SaveImageTask().execute(imageBitmap);
                    }
                } else {
                    EasyPermissions.requestPermissions(PicShowAty.this, getResources().getString(R.string.rationale_storage), MY_PERMISSIONS_REQUEST_STORAGE, perms);
                }
            }
        });
    }

    /**
     * Repeats the save path once the storage request is granted, capturing the image as drawn at
     * that moment.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showImage.setDrawingCacheEnabled(true);
        Bitmap imageBitmap = showImage.getDrawingCache();
        if (imageBitmap != null) {
            new SaveImageTask().execute(imageBitmap);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The system settings dialog is offered only when a permission was denied with "don't ask
        // again"; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Writes the bitmap on a background thread, then shows the outcome as a toast on the main
     * thread.
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        protected String doInBackground(Bitmap... params) {
            // Starts as the failure message and is replaced only after the file is written. An
            // unmounted card or any caught exception therefore leaves the failure text.
            String result = getResources().getString(R.string.save_picture_failed);
            try {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String storageRoot = Environment
                            .getExternalStorageDirectory().toString();
                    // The file goes into the Download folder under external storage, which is
                    // created if missing, and is named after the current time in milliseconds with
                    // a .jpg suffix.
                    File path = new File(storageRoot + "/Download");
                    // If the directory doesn't exist create the directory
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    // Create a name for the saved image
                    File sdImageMainDirectory = new File(path.getAbsolutePath(), new Date().getTime() + ".jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(sdImageMainDirectory);
                    try {
                        Bitmap finalBitmap = params[0];
                        // Quality 100 is the highest JPEG setting; the finally block closes the
                        // stream even if compress or flush throws.
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    result = getResources().getString(R.string.save_picture_success, path.getAbsolutePath());

                    // Asks the media scanner to index the new file so that gallery apps can list
                    // it.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(sdImageMainDirectory);
                    mediaScanIntent.setData(contentUri);
                    mContext.sendBroadcast(mediaScanIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            // Turns off the drawing cache that was enabled before the save.
            showImage.setDrawingCacheEnabled(false);
        }
    }
}
