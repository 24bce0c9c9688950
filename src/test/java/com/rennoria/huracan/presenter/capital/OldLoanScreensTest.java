/*
 * Builds DataInfoAty, ApplyMoneyAty and ExtendCapitalAty directly with Robolectric and checks each
 * one's behaviour. The photo test runs a camera round trip: it writes a real PNG where the capture
 * intent asks, hands back RESULT_OK and then finds the upload in the test server's bucket. The
 * other two tests need no server state and touch only the toolbar, the back button and a date
 * dialog.
 */
package com.rennoria.huracan.presenter.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.presenter.input.PicShowAty;
import com.rennoria.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** The older loan screens that nothing opens: DataInfoAty, ApplyMoneyAty, ExtendCapitalAty. */
public class OldLoanScreensTest extends LoanServerTest {

    @Test
    public void captionedDocumentPhotos() throws Exception {
        // Only this test signs in, as only it reaches the server.
        partner();
        final DataInfoAty aty = Robolectric.buildActivity(DataInfoAty.class).setup().get();
        final RecyclerView list = (RecyclerView) aty.findViewById(R.id.recycler_data_info);
        list.measure(0, 0);
        // The list is laid out 8000 pixels tall so all five rows exist as children.
        list.layout(0, 0, 1000, 8000);
        assertEquals(5, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("资料－铭牌", ((TextView) row.findViewById(R.id.text_picture_info_item_position)).getText().toString());

        row.findViewById(R.id.layout_picture_info_item_add).performClick();
        // Choosing the camera in the add dialog starts an image-capture intent whose EXTRA_OUTPUT
        // names the file to fill.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_take_photo).performClick();
        Intent camera = shadowOf(aty).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        FileOutputStream out = new FileOutputStream(shot);
        // An 8x8 PNG is written to that path so a real image is there when RESULT_OK arrives.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(aty).receiveResult(camera, Activity.RESULT_OK, new Intent());

        final View uploaded = row;
        // The add area is tapped on every poll; the wait ends at the first tap that starts a
        // screen, PicShowAty for the uploaded photo.
        waitFor(() -> {
            uploaded.findViewById(R.id.layout_picture_info_item_add).performClick();
            return shadowOf(aty).peekNextStartedActivity() != null;
        });
        Intent show = shadowOf(aty).getNextStartedActivity();
        assertEquals(PicShowAty.class.getName(), show.getComponent().getClassName());
        assertEquals("资料－铭牌", show.getStringExtra("positionString"));
        String url = show.getStringExtra("pictureUrl");
        String store = server.baseUrl() + "oss/example-bucket/";
        assertTrue(url.startsWith(store));
        // The URL's tail after the bucket prefix names an object the server holds.
        assertNotNull(server.object("example-bucket", url.substring(store.length())));

        // The first row, not a photo row, opens ApplyMoneyAty.
        list.getChildAt(0).performClick();
        assertEquals(ApplyMoneyAty.class.getName(), shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyMoneyScreen() {
        ApplyMoneyAty aty = Robolectric.buildActivity(ApplyMoneyAty.class).setup().get();
        assertEquals("申请金额", ((TextView) aty.findViewById(R.id.text_toolbar_center)).getText().toString());
        aty.findViewById(R.id.user_back).performClick();
        assertEquals(true, aty.isFinishing());
    }

    @Test
    public void pickExtensionDate() {
        ExtendCapitalAty aty = Robolectric.buildActivity(ExtendCapitalAty.class).setup().get();
        aty.findViewById(R.id.layout_extend).performClick();
        // Confirming the dialog untouched keeps today's date; Calendar months count from 0, hence
        // the +1 before DateUtils.getDate.
        tapInDialog("确定");
        Calendar today = Calendar.getInstance();
        assertEquals(DateUtils.date2StringBy(DateUtils.getDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH))),
                ((TextView) aty.findViewById(R.id.text_extend_date)).getText().toString());
    }
}
