/*
 * Exercises the earn tab fragment and the offer detail screen by calling the dispatchers directly
 * with results, in place of the SDK. The tab tests start MainActivity on the list action and take
 * the fragment at index 1. The detail test builds the detail activity from a parsed offer, then
 * feeds it detail, progress and task-finished events in turn, checking the button text and the
 * task list after each. A last test has a local HttpServer cut a response short and checks that
 * the icon download leaves no cached file behind.
 */
package com.ixnetro.llgj.zuan;

import static com.ixnetro.llgj.Await.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetro.llgj.Await;
import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.ServerRule;
import com.ixnetro.llgj.activity.DRActivity;
import com.sun.net.httpserver.HttpServer;
import com.velvatra.ApkUtil;
import com.velvatra.DiyOfferAdDetailActivity;
import com.velvatra.ImageDownloadTask;

import hh.jj.kk.diy.AppDetailObject;
import hh.jj.kk.diy.AppSummaryObjectList;
import hh.jj.kk.diy.dispatch.AppDetailDispatcher;
import hh.jj.kk.diy.dispatch.AppSummaryDispatcher;
import hh.jj.kk.diy.dispatch.DiyAppNotifyDispatcher;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The earn tab and the offer detail; the tests play the offer-wall SDK's part, whose answers come
 * through the dispatchers.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnTabTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * One offer, ad id 7, worth 30 points, with two extra tasks: status 1 worth 5 and status 2
     * worth 9. The grid cell must show 35, which is 30 plus only the 5 of the status-1 task.
     */
    private static final String OFFERS = "[{\"ad_id\":7,\"package_name\":\"com.example.game\",\"ad_task_status\":1,"
            + "\"points\":30,\"icon_url\":\"\",\"app_name\":\"小游戏\",\"app_size\":\"12MB\",\"ad_slogan\":\"好玩\","
            + "\"extra_tasks\":[{\"status\":1,\"points\":5,\"ad_text\":\"玩到第三关\"},{\"status\":2,\"points\":9,\"ad_text\":\"已过期\"}]}]";

    private static RecommendFragment earnTab() throws Exception {
        MainActivity main = ServerRule.startLoggedIn(new Intent().putExtra("action", "list"));
        // The fragment at index 1 must be RecommendFragment; if the tab order changes, this cast
        // fails.
        return (RecommendFragment) main.getSupportFragmentManager().getFragments().get(1);
    }

    @Test
    public void opensWithItsTabsAndLoadingViewThenShowsTheOffersTheSdkLoads() throws Exception {
        RecommendFragment tab = earnTab();
        assertEquals("推荐任务", ((TextView) tab.getView().findViewById(R.id.tv_tab1)).getText().toString());
        assertEquals(View.VISIBLE, tab.loadingBar.getVisibility());
        AppSummaryObjectList offers = new AppSummaryObjectList();
        offers.fromJsonString(OFFERS);
        // The success is sent from another thread and joined, so it has been delivered before the
        // test waits for the grid to show the single offer.
        Thread sdk = new Thread(() -> AppSummaryDispatcher.getInstance().notifyLoadSuccess(offers));
        sdk.start();
        sdk.join();
        Await.until(() -> tab.gridView.getAdapter().getCount() == 1);
        assertEquals(View.GONE, tab.loadingBar.getVisibility());
        View cell = tab.gridView.getAdapter().getView(0, null, tab.gridView);
        assertEquals("35", ((TextView) cell.findViewById(165234)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheRetryView() throws Exception {
        RecommendFragment tab = earnTab();
        // Here the failure is sent on the test thread and the retry view is checked without
        // waiting; clicking the view must hide it again.
        AppSummaryDispatcher.getInstance().notifyLoadFailed();
        View retry = tab.getView().findViewById(R.id.rl_no_net);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void tabsTwoAndThreeOpenTheirWalls() throws Exception {
        RecommendFragment tab = earnTab();
        tab.getView().findViewById(R.id.tv_tab2).performClick();
        // Tab two must open an alert dialog, and tab three must start DRActivity with type extra
        // 1. getIntExtra falls back to 0, so a missing extra fails the assertion.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        tab.getView().findViewById(R.id.tv_tab3).performClick();
        assertEquals(1, started(tab.getActivity(), DRActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void offerDetailShowsTheOfferAndFollowsItsDownloadAndTasks() throws Exception {
        AppSummaryObjectList offers = new AppSummaryObjectList();
        offers.fromJsonString(OFFERS);
        DiyOfferAdDetailActivity detail = Robolectric.buildActivity(DiyOfferAdDetailActivity.class,
                new Intent().putExtra("ad", offers.get(0))).setup().get();
        Button install = (Button) detail.findViewById(R.id.btn_detailpage_open_or_install);
        assertEquals("下载", install.getText().toString());
        AppDetailObject full = new AppDetailObject();
        // Strips the array brackets to get the single offer object, and inserts task steps,
        // version and description before ad_slogan to make a full detail record.
        full.fromJsonString(OFFERS.substring(1, OFFERS.length() - 1).replace("\"ad_slogan\"",
                "\"task_steps\":\"下载并试玩3分钟\",\"version_name\":\"2.0\",\"description\":\"一款小游戏\",\"ad_slogan\""));
        AppDetailDispatcher.getInstance().notifyLoadSuccess(full);
        assertEquals("版本号：2.0", ((TextView) detail.findViewById(R.id.tv_detailpage_apppvn)).getText().toString());
        assertEquals(View.VISIBLE, install.getVisibility());
        ListView steps = (ListView) detail.findViewById(R.id.detailpage_listview);
        // The list holds three rows, and row 1 is the first extra task. Delivering the same detail
        // a second time must not add rows.
        assertEquals(3, steps.getAdapter().getCount());
        AppDetailDispatcher.getInstance().notifyLoadSuccess(full);
        assertEquals(3, steps.getAdapter().getCount());
        // Progress for ad id 7 with 42 as the fourth argument must turn the button text into 42%.
        DiyAppNotifyDispatcher.getInstance().notifyDownloadProgress(7, 0, 0, 42, 0);
        Await.until(() -> "42%".equals(install.getText().toString()));
        // Finishing task 1 of ad 7 must turn the button to its continue-play text and mark the
        // status-1 extra task as done with its 5 shown as MB.
        DiyAppNotifyDispatcher.getInstance().notifyTaskFinished(7, 1);
        Await.until(() -> "继续试玩".equals(install.getText().toString()));
        assertEquals("玩到第三关  +5MB  已完成", ((TextView) steps.getAdapter().getView(1, null, steps)).getText().toString());
        // Without an ad extra, the detail activity must finish itself during setup.
        assertTrue(Robolectric.buildActivity(DiyOfferAdDetailActivity.class, new Intent()).setup().get().isFinishing());
    }

    @Test
    public void anIconCutShortIsNotKeptAsCached() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reports back to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A response length of 0 makes HttpServer send a chunked body. The handler writes 10
            // bytes and then throws before the body ends, so the client receives an incomplete
            // download.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[10]);
            exchange.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
        // run executes on the test thread, so the download attempt is over before the server stops
        // and the file check runs.
        new ImageDownloadTask(RuntimeEnvironment.getApplication(), null, url).run();
        server.stop(0);
        // The icon would have been cached in the app's files dir, under the name that
        // ApkUtil.getCacheFileName derives from the URL.
        assertFalse(RuntimeEnvironment.getApplication().getFileStreamPath(ApkUtil.getCacheFileName(url)).exists());
    }
}
