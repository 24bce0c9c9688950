/*
 * Signs a user in, opens the feedback screen and checks that sent text reaches the test server
 * along with the user's phone, shows a thank-you toast and closes the screen, while empty text or
 * text of 151 characters sends nothing. A counter beside the field shows how many characters were
 * typed.
 */
package com.rennoria.huracan.presenter.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedBackAtyTest extends ServerTest {

    private FeedBackAty open() {
        signIn("13900000067");
        return Robolectric.buildActivity(FeedBackAty.class).setup().get();
    }

    @Test
    public void sendFeedback() throws Exception {
        FeedBackAty screen = open();
        EditText idea = (EditText) screen.findViewById(R.id.edit_feedback_idea);
        shadowOf(screen).setCurrentFocus(idea);
        idea.setText("希望增加按品牌筛选");
        // The counter shows characters, not bytes: 9 for the nine-character text.
        assertEquals("9", ((TextView) screen.findViewById(R.id.text_feedback_num)).getText().toString());
        screen.findViewById(R.id.layout_feedback_commit).performClick();
        waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("希望增加按品牌筛选", server.news.feedback.get(0).getString("content"));
        assertEquals("13900000067", server.news.feedback.get(0).getString("phone"));
    }

    @Test
    public void emptyOrOver150FeedbackIsNotSent() throws Exception {
        FeedBackAty screen = open();
        screen.findViewById(R.id.layout_feedback_commit).performClick();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 151; i++) {
            text.append('字');
        }
        ((EditText) screen.findViewById(R.id.edit_feedback_idea)).setText(text);
        // The counter still shows 151, so the field itself accepts text past the limit and only
        // sending is refused.
        assertEquals("151", ((TextView) screen.findViewById(R.id.text_feedback_num)).getText().toString());
        screen.findViewById(R.id.layout_feedback_commit).performClick();
        // Lets pending work run, so a send that had started would have reached the server before
        // the checks.
        settle();
        // No toast at all: neither thanks nor an error message is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(server.news.feedback.isEmpty());
    }
}
