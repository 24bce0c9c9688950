// A small working replacement of the yongchun image selector, written for this project: a grid of
// the image files found under the device's Pictures and DCIM folders, newest first. In single mode
// (2) a tap picks the image; in multiple mode (1) taps mark up to maxSelectNum images and 完成
// returns them. With enableCrop the picked image is cut to the cropX:cropY ratio (1:1 unless
// fixedRatio) into a new file in the cache folder. The paths go back to the caller's
// onActivityResult under request code 66 as the ArrayList<String> extra "outputList".
// No camera or preview is offered.
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    private static final int REQUEST_IMAGE = 66;
    private static final String REQUEST_OUTPUT = "outputList";
    private static final String EXTRA_MAX = "maxSelectNum", EXTRA_MODE = "selectMode", EXTRA_CROP = "enableCrop", EXTRA_RATIO = "cropRatio";
    private final List<File> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxSelectNum;
    private TextView done;
    private BaseAdapter adapter;

    public static void start(Activity activity, int maxSelectNum, int mode, boolean enableCamera, boolean enablePreview,
                             boolean enableCrop, boolean fixedRatio, int cropX, int cropY) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX, maxSelectNum).putExtra(EXTRA_MODE, mode).putExtra(EXTRA_CROP, enableCrop);
        intent.putExtra(EXTRA_RATIO, fixedRatio && cropX > 0 && cropY > 0 ? (float) cropX / cropY : 1f);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectNum = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 9));
        final boolean single = getIntent().getIntExtra(EXTRA_MODE, 1) == 2;
        // This stub lists only image files found on disk under the public Pictures and DCIM
        // folders. The yongchun selector lists images from the MediaStore, so images stored
        // elsewhere show up there but not here.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF333333);
        TextView cancel = text("取消"), title = text("选择图片");
        done = text("完成");
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) finishWith(selected);
            }
        });

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView == null ? new ImageView(ImageSelectorActivity.this) : (ImageView) convertView;
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean on = selected.contains(images.get(position).getPath());
                view.setPadding(on ? dp(4) : 0, on ? dp(4) : 0, on ? dp(4) : 0, on ? dp(4) : 0);
                view.setBackgroundColor(on ? 0xFF3F8EF7 : Color.TRANSPARENT);
                Glide.with(ImageSelectorActivity.this).load(images.get(position)).centerCrop().into(view);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position).getPath();
                if (single) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                } else if (selected.contains(path) || selected.size() < maxSelectNum) {
                    if (!selected.remove(path)) selected.add(path);
                    done.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxSelectNum + ")");
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ImageSelectorActivity.this, "最多选择" + maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView empty = text("没有找到图片");
        empty.setTextColor(0xFF999999);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        grid.setEmptyView(empty);
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) images.add(f);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        // This stub crops every picked image automatically around its centre. The yongchun
        // selector instead opens a crop screen where the user places the frame.
        if (getIntent().getBooleanExtra(EXTRA_CROP, false)) {
            for (int i = 0; i < paths.size(); i++) paths.set(i, crop(paths.get(i), getIntent().getFloatExtra(EXTRA_RATIO, 1f)));
        }
        setResult(RESULT_OK, new Intent().putExtra(REQUEST_OUTPUT, paths));
        finish();
    }

    /** Cuts the centre of the image to width/height = ratio into a cache file; the source stays. */
    private String crop(String path, float ratio) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 2048);
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) return path;
        int w = source.getWidth(), h = source.getHeight();
        int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
        Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        try {
            File out = File.createTempFile("crop_", ".jpg", getCacheDir());
            FileOutputStream stream = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
            return out.getPath();
        } catch (Exception e) {
            return path;
        }
    }

    private TextView text(String s) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(15), 0, dp(15), 0);
        return t;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
