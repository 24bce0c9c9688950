// A plain stand-in for JCVideoPlayer, written for this project: no playback here. The view takes
// the URL and shows a placeholder with the title; nothing ever plays, so there is
// nothing to release and back is never taken.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JCVideoPlayer extends FrameLayout {
    private final TextView placeholder;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        placeholder = new TextView(context);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, int screen, String title) {
        placeholder.setText(title == null || title.isEmpty() ? "视频" : title);
    }

    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
    }
}
