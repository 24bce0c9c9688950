/*
 * Opens the headlines tab of the main screen as a signed-in user. It pages the news list from ten
 * to twelve items until the all-loaded toast, then opens the first article in ComWebActivity and
 * checks the page title and the URL its web view loaded.
 */
package com.rennoria.huracan.presenter.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.rennoria.huracan.R;
import com.rennoria.huracan.ServerTest;
import com.rennoria.huracan.presenter.web.ComWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CarNewsFragTest extends ServerTest {

    @Test
    public void readHeadlinesPageThroughAndOpenArticle() throws Exception {
        signIn("13900000061");
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        main.findViewById(R.id.manager_radiobutton).performClick();
        // The looper turn lets the tab switch run, and the headlines fragment is then found by
        // type among the manager's fragments.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarNewsFrag) news = f;
        }
        final RecyclerView list = (RecyclerView) news.getView().findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((SwipeToLoadLayout) news.getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // The second page adds two items, 12 in all. A third load-more finds nothing and shows the
        // all-loaded toast.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        ((SwipeToLoadLayout) news.getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> "已经全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));

        // Measuring and laying out in a tall box binds the rows, so position 0 has a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("全国范围内取消国五排放车辆迁入限制，异地交易更便捷。",
                ((TextView) first.itemView.findViewById(R.id.text_news_title)).getText().toString());
        first.itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Intents started before the article are skipped until the one for ComWebActivity is
        // reached.
        while (!ComWebActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(server.baseUrl() + "articles/1", open.getStringExtra("INTENT_KEY_HTML_URL"));
        ComWebActivity page = Robolectric.buildActivity(ComWebActivity.class, open).setup().get();
        assertEquals("车市头条", ((TextView) page.findViewById(R.id.webTitleMidText)).getText().toString());
        // The page's web view sits under swipe_target and has loaded the article URL.
        assertEquals(server.baseUrl() + "articles/1", shadowOf((android.webkit.WebView) page.findViewById(R.id.swipe_target)).getLastLoadedUrl());
    }
}
