/*
 * Shows the photos and video of the collateral record held in DefaultConfig.carData as a read-only
 * page. initContent splits the record's comma-separated material URLs into pictureList. The inner
 * GridViewAdapter renders that list with Glide and opens a tapped picture in PicShowAty.
 * initContent also chooses between a video preview, decoded off the main thread by
 * createVideoThumbnail and posted back to the image view, and a placeholder icon. hasMovie, set in
 * initContent, decides whether the click listener from initListener starts PlayVideoAty, so
 * carData must be filled before initContent runs.
 */
package com.rennoria.huracan.presenter.pledge.exam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseFragment;
import com.rennoria.huracan.config.DefaultConfig;
import com.rennoria.huracan.presenter.input.PicShowAty;
import com.rennoria.huracan.presenter.pledge.PlayVideoAty;
import com.rennoria.huracan.view.MyGridView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;

public class ExamPhantomFrag extends BaseFragment {

    @Bind(R.id.layout_pledge_phantom_add)
    RelativeLayout addLayout;
    @Bind(R.id.layout_pledge_phantom_add_photo)
    RelativeLayout addPhotoLayout;
    @Bind(R.id.gridview_phantom_info_new)
    MyGridView gridView;
    @Bind(R.id.layout_phantom_info_new_gridview_content)
    RelativeLayout contentGridViewLayout;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.layout_data_info_new_addmovie)
    RelativeLayout addMovieLayout;
    @Bind(R.id.jc_video)
    JCVideoPlayerStandard mJcVideoPlayerStandard;
    @Bind(R.id.img_picture_info_item)
    ImageView movieImg;
    @Bind(R.id.text_movie_result)
    TextView movieDesc;
    @Bind(R.id.img_pledge_phantom_ok)
    ImageView okImage;
    @Bind(R.id.img_pledge_select)
    ImageView selectImage;


    /**
     * Backs the grid adapter directly; it is emptied and refilled on every initContent call, so
     * the adapter never keeps its own copy.
     */
    private ArrayList<String> pictureList = new ArrayList<String>();
    private GridViewAdapter adapter;

    /**
     * True only when carData had a non-empty video URL at the last initContent; read by the movie
     * area's click listener.
     */
    private boolean hasMovie;
    /**
     * Request code passed with the PicShowAty launch from a grid tap.
     */
    private static final int FROM_PICSHOW_ATY = 4;


    public ExamPhantomFrag() {
        super(R.layout.fragment_pledge_phantom_info);
    }

    @Override
    protected void initHead() {


    }

    @Override
    protected void initContent() {

        // Clearing first keeps a repeat call from appending the same URLs twice.
        pictureList.clear();


        if (DefaultConfig.carData.getMaterialUrls() != null && DefaultConfig.carData.getMaterialUrls().length() > 0) {
            // String.split drops trailing empty pieces: "a.jpg,b.jpg," gives two entries, while
            // "a.jpg,,b.jpg" gives three, the middle one empty.
            String[] strings = DefaultConfig.carData.getMaterialUrls().split(",");
            for (int i = 0; i < strings.length; i++) {
                pictureList.add(strings[i]);
            }

            // With at least one picture, the add-photo prompt and the divider are hidden and the
            // grid is shown.
            addPhotoLayout.setVisibility(View.GONE);
            contentGridViewLayout.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            // The adapter is created once, reads pictureList directly and is attached to each newly
            // bound grid. Otherwise later rebuilds only need to notify it.
            if (adapter == null) {
                adapter = new GridViewAdapter();
            }
            if (gridView.getAdapter() != adapter) {
                gridView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }


        } else {

            // With no material URLs the grid area is hidden; the add-photo prompt keeps whatever
            // visibility the layout gives it.
            contentGridViewLayout.setVisibility(View.GONE);

        }

        // The video branch needs a URL that is non-null and non-empty; otherwise the movie icon is
        // shown and the ok and select marks are hidden.
        if (DefaultConfig.carData.getVideoUrl() != "" && DefaultConfig.carData.getVideoUrl() != null && !DefaultConfig.carData.getVideoUrl().isEmpty()) {
            okImage.setVisibility(View.VISIBLE);
            // The frame is read on its own thread, as reading the source can block, and shown once
            // it is there. A null result leaves the preview image empty.
            final String videoUrl = DefaultConfig.carData.getVideoUrl();
            final ImageView thumbView = movieImg;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = createVideoThumbnail(videoUrl, 480, 320);
                    thumbView.post(new Runnable() {
                        @Override
                        public void run() {
                            thumbView.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();
            hasMovie = true;
            movieDesc.setVisibility(View.GONE);
            selectImage.setVisibility(View.VISIBLE);

        } else {
            movieImg.setVisibility(View.VISIBLE);
            movieImg.setImageResource(R.mipmap.icon_movie);
            hasMovie = false;
            okImage.setVisibility(View.GONE);
            selectImage.setVisibility(View.GONE);

        }
    }


    @Override
    protected void initLogic() {

    }

    /**
     * 添加事件
     */
    @Override
    protected void initListener() {


        addMovieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a video the tap does nothing.
                if (hasMovie) {
                    Intent intent = new Intent(getActivity(), PlayVideoAty.class);
                    intent.putExtra("movieUrl", DefaultConfig.carData.getVideoUrl());
                    startActivity(intent);
                }


            }
        });
    }

    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Size is read live from pictureList, so notifyDataSetChanged after a refill is enough
            // to show new content.
            return pictureList.size();
        }

        @Override
        public Object getItem(int position) {
            return pictureList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            // A new row is inflated only when no recycled view is offered; its child views are
            // looked up once and kept in a ViewHolder tag, so reuse skips findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_data_info_new_gridview, null);
                viewHolder = new ViewHolder();
                viewHolder.contentView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_content);
                viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar_data_info_new_gridview);
                viewHolder.sendAgainView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_defeat);
                viewHolder.cameraView = (ImageView) convertView.findViewById(R.id.img_data_info_new_gridview_camera);
                viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_data_info_new_gridview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Each bind restarts the load into the reused image view; default_big stands in while
            // loading and after a failed load.
            Glide.with(getActivity()).load(pictureList.get(position)).centerCrop().dontAnimate().placeholder(R.mipmap.default_big).error(R.mipmap.default_big).
                    into(viewHolder.contentView);


            // The listener is replaced on every bind, so a recycled row opens the picture now at
            // position, not the one it first showed; canNotDelete is passed as true.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), PicShowAty.class);
                    intent.putExtra("pictureUrl", pictureList.get(position));
                    intent.putExtra("canNotDelete", true);
                    startActivityForResult(intent, FROM_PICSHOW_ATY);

                }
            });


            return convertView;
        }

        class ViewHolder {

            private ImageView contentView;

            private RelativeLayout contentLayout;
            private ProgressBar progressBar;
            private ImageView sendAgainView;
            private ImageView cameraView;


        }


    }

    /**
     * Decodes one frame of the video at url, returning null when the source can't be read or
     * yields no frame. It blocks while the source is read, which is why initContent calls it on a
     * worker thread. The retriever is released in finally on every path.
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        try {
            // From API 14 the header-map overload is used, with an empty map so no extra request
            // headers are sent; earlier releases use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // With no time given, the retriever chooses a representative frame itself.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

}
