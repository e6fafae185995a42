/*
 * Drives the news screens under Robolectric from a launched RunActivity: the Hot tab, its web
 * pages, the category tabs, opening and collecting an article, and removing a collected one with a
 * swipe. Each test first goes through openHot, showHot or openCategory, which sign in, launch the
 * activity and wait for rows before anything is read. TestServer.until waits on a condition, and
 * most taps are followed by idling the main looper so that posted work and fragment changes run
 * before the assertions. The activity field is shared with tearDown, which pauses, stops and
 * destroys it after each test.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.newhome.MainHomeFragment;
import com.sytadex.wtrtw.module.msg.ColFragment;
import com.sytadex.wtrtw.module.msg.consult.ConsultWebViewFragment;
import com.sytadex.wtrtw.module.user.LoginFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Hot tab, news by category, reading and collecting an article, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Set by openHot or by the guest test; it stays null if a test fails before launching.
     */
    private RunActivity activity;

    /** Ends the activity, so that its screens leave the event bus before the next test. */
    @After
    public void tearDown() {
        // Null means no launch happened, so there is nothing to end.
        if (activity != null) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            // The calls follow the lifecycle order an activity gets when it finishes: pause, then
            // stop, then destroy.
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
    }

    @Test
    public void hotTabShowsHotArticlesAndOpensItsPages() throws Exception {
        final LinearLayout news = openHot();
        // The Hot list should hold four rows; only the first row's title and tvSee count are
        // checked.
        assertEquals(4, news.getChildCount());
        assertEquals("春季马拉松报名开启", ((TextView) news.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("58", ((TextView) news.getChildAt(0).findViewById(R.id.tvSee)).getText().toString());

        // The top image and the banner depend on HotFragment's web list, which may fill later than
        // the rows, so the test waits for it separately.
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((MainHomeFragment) TestServer.top(activity)).findChildFragment(HotFragment.class).web.isEmpty();
            }
        });
        click(R.id.imgHotAct);
        assertTrue(shownUrl().endsWith("Interface/news/page.html?id=2"));
        // Back pops the WebFragment, so the next click finds the Hot tab's views again.
        activity.onBackPressed();
        click(R.id.img_top);
        assertTrue(shownUrl().endsWith("Integral/about_integral/integral_about.html"));
        activity.onBackPressed();
        ((LinearLayout) activity.findViewById(R.id.linAddTab)).getChildAt(3).findViewById(R.id.txtTitle).performClick();
        // Tapping the fourth category, index 3, should open NewsHomeFragment with its pager
        // already on page 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((NewsHomeFragment) TestServer.top(activity)).viewPager.getCurrentItem());
    }

    @Test
    public void newsHomeListsEachCategoryOnItsTab() throws Exception {
        NewsHomeFragment newsHome = openCategory(0);
        NewsFragment first = tab(newsHome, 0);
        // The banner's first child is its ViewPager; the adapter is set only once banner data has
        // come, so getCount is read after the wait.
        final ViewPager banners = (ViewPager) first.lpBannerView.getChildAt(0);
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banners.getAdapter() != null;
            }
        });
        assertEquals(3, banners.getAdapter().getCount());
        // The rows keep the order in which they come back, ids 1, 4, 2, not sorted by id.
        assertEquals(Arrays.asList("1", "4", "2"), ids(first));
        // Position 1 is the second row, the one with id 4.
        View row = first.lpRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("城市夜跑本周六开跑", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("2024-05-18", ((TextView) row.findViewById(R.id.txtTime)).getText().toString());

        // After tab 2 is selected, tab() waits until both tab 1 and tab 2 have rows before their
        // ids are compared.
        newsHome.tabNews.getTabAt(2).select();
        assertEquals(Arrays.asList("3", "5"), ids(tab(newsHome, 1)));
        assertEquals(Arrays.asList("6", "7"), ids(tab(newsHome, 2)));
    }

    @Test
    public void rowOpensTheArticleAndCollectsItOnce() throws Exception {
        // Category 1 opened on its second tab; row 1 there is article 5, as the loaded URL shows.
        NewsFragment equipment = tab(openCategory(1), 1);
        equipment.lpRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConsultWebViewFragment article = (ConsultWebViewFragment) TestServer.top(activity);
        assertTrue(shadowOf((WebView) article.getView().findViewById(R.id.moWebView)).getLastLoadedUrl().endsWith("Interface/news/page.html?id=5"));

        // On the article screen lpIvNext collects. The first tap should give 收藏成功 and the second
        // 已经收藏过了, so the same article is not collected twice.
        click(R.id.lpIvNext);
        TestServer.until(toast("收藏成功"));
        click(R.id.lpIvNext);
        TestServer.until(toast("已经收藏过了"));
    }

    @Test
    public void guestIsAskedToLogInToCollect() throws Exception {
        // With this flag set to true, the launch leads to a screen whose lpTvUse button is tapped
        // before the Hot tab. No signIn comes first, so there is no logged-in user.
        LPPrefsUtil.getInstance().putBoolean("first_open", true);
        activity = TestServer.launch();
        click(R.id.lpTvUse);
        LinearLayout news = showHot();
        news.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.lpIvNext);
        // Collecting as a guest shows a 请先登录 dialog, and its positive button should put
        // LoginFragment on top.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("请先登录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestServer.top(activity) instanceof LoginFragment);
    }

    @Test
    public void collectionsListEachCategoryAndSwipeToDelete() throws Exception {
        NewsHomeFragment newsHome = openCategory(1);
        tab(newsHome, 1).lpRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.lpIvNext);
        TestServer.until(toast("收藏成功"));
        // Back returns from the article to the news screen, where imgRight opens the collection
        // screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.imgRight);
        // The collection screen holds one ColFragment page per category. Page 1 should get the one
        // collected row and page 0 none.
        ViewPager pager = (ViewPager) TestServer.top(activity).getView().findViewById(R.id.lpViewPager);
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
        final RecyclerView list = ((ColFragment) pages.getPage(1)).lpRecyclerView;
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).size() == 1;
            }
        });
        assertEquals(0, rows(((ColFragment) pages.getPage(0)).lpRecyclerView).size());
        View row = list.getChildAt(0);
        assertEquals("跑步装备节：一份入门清单", ((TextView) row.findViewById(R.id.loTvTitle)).getText().toString());
        // The swipe runs at half the row's height, from 5 px left of the right edge down to 5 px,
        // in 30 px moves. For a 300 px row the moves pass x = 270, 240, … 30.
        float y = row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, row.getWidth() - 5, y);
        for (int x = row.getWidth() - 30; x > 0; x -= 30) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, 5, y);
        // One second of looper time lets the swipe settle. A positive scrollX means the row slid
        // open to show its delete view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.delete).performClick();
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list).isEmpty();
            }
        });
    }

    /**
     * Counts the BaseQuickAdapter's data items rather than the child views on screen.
     */
    private static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private void touch(View view, int action, float x, float y) {
        // Down time 0 and meta state 0. The event comes from MotionEvent's pool, so it is recycled
        // once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private LinearLayout openHot() throws Exception {
        // Signing in before launch makes the activity start with a logged-in user.
        TestServer.signIn("13800000001", "secret1");
        activity = TestServer.launch();
        return showHot();
    }

    private LinearLayout showHot() throws Exception {
        // The Hot tab adds one child to linAddNews per article; the method returns once at least
        // one child is there.
        activity.findViewById(R.id.tv_tab_hot).performClick();
        final LinearLayout news = (LinearLayout) activity.findViewById(R.id.linAddNews);
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return news.getChildCount() > 0;
            }
        });
        return news;
    }

    /**
     * category is the index of the child of linAddTab to tap.
     */
    private NewsHomeFragment openCategory(int category) throws Exception {
        openHot();
        ((LinearLayout) activity.findViewById(R.id.linAddTab)).getChildAt(category).findViewById(R.id.txtTitle).performClick();
        // Idling lets the fragment change run before the top fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (NewsHomeFragment) TestServer.top(activity);
    }

    /** The news tab once its rows have come. */
    private NewsFragment tab(NewsHomeFragment newsHome, int index) throws Exception {
        // The page comes straight from the pager adapter, so it can be read even while another tab
        // is selected.
        final NewsFragment tab = (NewsFragment) newsHome.adapter.getItem(index);
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rows(tab.lpRecyclerView).isEmpty();
            }
        });
        return tab;
    }

    /**
     * Each row is a HashMap, and its new_id is read as a string. For category 0, tab 0 this gives
     * [1, 4, 2].
     */
    private List<String> ids(NewsFragment tab) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows(tab.lpRecyclerView)) {
            ids.add(((HashMap<?, ?>) row).get("new_id").toString());
        }
        return ids;
    }

    /**
     * Compares only against the most recent toast, and is true as soon as that text shows.
     */
    private Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL the WebFragment on top loads. */
    private String shownUrl() {
        // The WebFragment's lpNeS holds the WebView as its first child.
        WebView web = (WebView) ((WebFragment) TestServer.top(activity)).lpNeS.getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }
}
