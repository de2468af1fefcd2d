/*
 * Drives the app through Robolectric against a local video API server that reads its videos from a
 * TSV file, checking screens, lists, likes, ad slots and video launches from MainActivity. The
 * first test starts the server, and each test copies its base URL into Confige.BaseUrl because
 * some tests redirect it. API replies are posted to the main looper, so the helpers sleep and idle
 * that looper until an awaited change shows. Rows are read after a forced measure and layout so
 * the RecyclerView has bound them.
 */
package com.elrinix.Romanticvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.elrinix.Romanticvideostatus.api.Confige;
import com.elrinix.Romanticvideostatus.database_helper.database;
import com.elrinix.Romanticvideostatus.fragment.Fragment_Favirate;
import com.elrinix.Romanticvideostatus.fragment.Fragment_Home;
import com.elrinix.Romanticvideostatus.fragment.Fragment_Trending;
import com.elrinix.Romanticvideostatus.fragment_adapter.DowloadedVideoAdapter;
import com.elrinix.Romanticvideostatus.fragment_adapter.TrendingVideoAdapter;
import com.elrinix.Romanticvideostatus.model.DownloadedVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import videoapi.VideoApiServer;

/**
 * The app's jobs, from MainActivity against the video API stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Null until the first test starts the server on a system-chosen port (port 0); later tests
     * reuse it.
     */
    private static String standInUrl;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void pointAtStandIn() throws IOException {
        if (standInUrl == null) {
            int port = VideoApiServer.start(0, Paths.get("stubs/videoapi/videos.tsv")).getAddress().getPort();
            standInUrl = "http://localhost:" + port + "/";
        }
        // Reset before each test because several tests point it elsewhere, and ApiClient reads it
        // afresh on every call.
        Confige.BaseUrl = standInUrl;
    }

    private void start() {
        // setup() takes the activity through create and resume, so Home is already attached when
        // this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper until the API's replies, posted to it, have done what is awaited. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds; each round runs whatever the
        // replies have posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a timeout fails the test rather than returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Used for asserting that nothing changed: a fixed 300 ms wait, then one idle of the main
     * looper.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // A list gets its adapter only when its data has arrived, so a non-null adapter marks the
        // first load.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Compares adapters by identity: a reload counts only when the screen installs a new adapter
     * object, so an action that updates the old one in place would time out.
     */
    private RecyclerView newAdapterIn(RecyclerView list, Runnable action) throws InterruptedException {
        RecyclerView.Adapter<?> before = list.getAdapter();
        action.run();
        await(() -> list.getAdapter() != before);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 480 by 2400 pixel measure and layout makes the RecyclerView bind rows; a
        // position outside that area has no view holder, so this throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String views(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txt_view_video)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private Intent startedVideo() {
        // Pops the oldest recorded launch, so each call consumes one, and fails unless that launch
        // targets VideoDisplayActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDisplayActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * MainActivity commits each swap synchronously, so the shown fragment can be checked right
     * after a click; one child in the container means the old screen was replaced, not stacked.
     */
    @Test
    public void startShowsHomeThenEachScreenOneAtATime() {
        start();
        ViewGroup container = activity.findViewById(R.id.main_container);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof Fragment_Home);
        click(R.id.btn_trending);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof Fragment_Trending);
        assertEquals(1, container.getChildCount());
        click(R.id.btn_favourite);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof Fragment_Favirate);
        assertEquals(1, container.getChildCount());
    }

    /**
     * The list mixes videos with an ad slot: rows 0 to 3 and 5 onward are video rows read by their
     * view counts, and row 4 shows the test ad's title.
     */
    @Test
    public void homeListsNewestVideosWithAdRowAndCategories() throws InterruptedException {
        start();
        RecyclerView videos = list(R.id.recylerview_video);
        RecyclerView categories = list(R.id.recyclervciew_main_category);
        assertEquals(View.GONE, activity.findViewById(R.id.proressbar_videoview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar_category).getVisibility());
        assertEquals("4120", views(videos, 0));
        assertEquals("310", views(videos, 1));
        assertEquals("2780", views(videos, 5));
        assertEquals("640", views(videos, 9));
        assertEquals("Test ad", ((TextView) row(videos, 4).findViewById(R.id.native_ad_title)).getText().toString());
        // Categories scroll sideways and hold three entries, with Sad at position 1.
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) categories.getLayoutManager()).getOrientation());
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("Sad", ((TextView) row(categories, 1)).getText().toString());
    }

    @Test
    public void tappingCategoryShowsItsVideos() throws InterruptedException {
        start();
        RecyclerView videos = list(R.id.recylerview_video);
        RecyclerView categories = list(R.id.recyclervciew_main_category);
        // Tapping category row 1 must install a new adapter holding four rows, starting with view
        // counts 310 and 2780.
        newAdapterIn(videos, () -> row(categories, 1).performClick());
        assertEquals(4, videos.getAdapter().getItemCount());
        assertEquals("310", views(videos, 0));
        assertEquals("2780", views(videos, 1));
    }

    @Test
    public void searchByTagShowsMatchesAndEmptyTagSearchesNothing() throws InterruptedException {
        start();
        RecyclerView videos = list(R.id.recylerview_video);
        EditText search = activity.findViewById(R.id.edt_search);
        // Upper-case text is sent as typed; the server's data gives three matches, the first at
        // 1745 views.
        search.setText("ROMANTIC");
        newAdapterIn(videos, () -> click(R.id.btn_search));
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals("1745", views(videos, 0));

        RecyclerView.Adapter<?> matches = videos.getAdapter();
        // An empty box only reshows Home, so after a settle the same adapter object must still be
        // in place.
        search.setText("");
        click(R.id.btn_search);
        settle();
        assertSame(matches, videos.getAdapter());

        // A Home built with a tag loads that tag's videos itself: four rows, the first at 310
        // views.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new Fragment_Home("sad")).commitNow();
        RecyclerView tagged = list(R.id.recylerview_video);
        settle();
        assertEquals(4, tagged.getAdapter().getItemCount());
        assertEquals("310", views(tagged, 0));
    }

    /**
     * Reset reloads whichever screen is shown: Home drops the search and returns to its ten-row
     * start list, Trending installs a fresh adapter, and Favourites rereads the database.
     */
    @Test
    public void resetReloadsEachScreen() throws InterruptedException {
        start();
        RecyclerView videos = list(R.id.recylerview_video);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("sad");
        newAdapterIn(videos, () -> click(R.id.btn_search));
        newAdapterIn(videos, () -> click(R.id.btn_reset));
        assertEquals(10, videos.getAdapter().getItemCount());
        assertEquals("4120", views(videos, 0));

        click(R.id.btn_trending);
        newAdapterIn(list(R.id.recylerview_trending_video), () -> click(R.id.btn_reset));

        click(R.id.btn_favourite);
        // Inserted directly while Favourites is already shown, so only the reset can make the new
        // row appear.
        new database(activity).InserLikedVideo("3", "http://localhost/videos/3.mp4", "http://localhost/thumb.png");
        click(R.id.btn_reset);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_video_found).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recylerview__favirate_video)).getAdapter().getItemCount());
    }

    /**
     * A like stored before start must show on its row: row 1 holds video 11, drawn with
     * video_like.
     */
    @Test
    public void likeStoresVideoOnceAndRowsShowStoredLikes() throws InterruptedException {
        new database(RuntimeEnvironment.getApplication()).InserLikedVideo("11", "http://localhost/videos/11.mp4", "http://localhost/thumb.png");
        start();
        RecyclerView videos = list(R.id.recylerview_video);
        ImageView stored = row(videos, 1).findViewById(R.id.img_like_video);
        assertEquals(R.drawable.video_like, shadowOf(stored.getDrawable()).getCreatedFromResId());
        ImageView like = row(videos, 0).findViewById(R.id.img_like_video);
        // Two taps on row 0 must store video 12 once and leave the icon liked, so the table reads
        // 11 then 12 in insert order.
        like.performClick();
        like.performClick();
        assertEquals(R.drawable.video_like, shadowOf(like.getDrawable()).getCreatedFromResId());
        List<String> liked = new ArrayList<>();
        new database(activity).onGetLikeVideoData().forEach(v -> liked.add(v.getVideoID()));
        assertEquals(Arrays.asList("11", "12"), liked);
    }

    /**
     * An even row first shows a progress dialog, launches the video between 1400 and 1600 ms
     * later, and then shows the interstitial.
     */
    @Test
    public void tapOpensVideoAfterHudOnEvenRowsAndAtOnceOnOdd() throws InterruptedException {
        start();
        RecyclerView videos = list(R.id.recylerview_video);
        row(videos, 0).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent intent = startedVideo();
        // The launch carries the address and id of video 12, its tag text and its thumbnail, with
        // addresses beginning at the server's base URL.
        assertEquals(standInUrl + "videos/12.mp4", intent.getStringExtra("VideoUrl"));
        assertEquals(12, intent.getIntExtra("VideoID", 0));
        assertEquals("couple wedding", intent.getStringExtra("SearchTag"));
        assertEquals(standInUrl + "thumb.png", intent.getStringExtra("ImageUrl"));
        assertFalse(hud.isShowing());
        assertTrue("the interstitial is shown", ShadowDialog.getLatestDialog() != hud && ShadowDialog.getLatestDialog().isShowing());

        // Rows 1 and 6 launch at once, with ids 11 and 7.
        row(videos, 1).performClick();
        assertEquals(11, startedVideo().getIntExtra("VideoID", 0));
        row(videos, 6).performClick();
        assertEquals(7, startedVideo().getIntExtra("VideoID", 0));

        // A delayed launch still pending when the activity is recreated must never fire, even well
        // past 1600 ms.
        row(videos, 0).performClick();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The activity is built straight from an Intent; its VideoView is the only child of the
     * content root, is given the URI and is put in START state.
     */
    @Test
    public void videoDisplayPlaysVideoUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDisplayActivity.class)
                .putExtra("VideoUrl", "http://localhost/videos/7.mp4");
        VideoDisplayActivity display = Robolectric.buildActivity(VideoDisplayActivity.class, intent).setup().get();
        VideoView video = (VideoView) ((ViewGroup) display.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/videos/7.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /**
     * Trending uses TrendingVideoAdapter, lists the most viewed first (4120, then 3050), shows the
     * test ad in banner_container02, and opens video 6 from row 1.
     */
    @Test
    public void trendingListsMostViewedWithBanner() throws InterruptedException {
        start();
        click(R.id.btn_trending);
        RecyclerView trending = list(R.id.recylerview_trending_video);
        assertTrue(trending.getAdapter() instanceof TrendingVideoAdapter);
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar_trending).getVisibility());
        assertEquals("4120", views(trending, 0));
        assertEquals("3050", views(trending, 1));
        ViewGroup banner = activity.findViewById(R.id.banner_container02);
        assertEquals("Test ad", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        row(trending, 1).performClick();
        assertEquals(6, startedVideo().getIntExtra("VideoID", 0));
    }

    @Test
    public void favouritesShowsNoVideoFoundWhenNothingIsLiked() {
        start();
        click(R.id.btn_favourite);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_video_found).getVisibility());
    }

    /**
     * Liking home row 1 stores video 11; the favourites launch carries VideoID as a String, while
     * home rows send an int.
     */
    @Test
    public void favouritesListsLikedVideosAndOpensOne() throws InterruptedException {
        start();
        row(list(R.id.recylerview_video), 1).findViewById(R.id.img_like_video).performClick();
        click(R.id.btn_favourite);
        RecyclerView favourites = activity.findViewById(R.id.recylerview__favirate_video);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_video_found).getVisibility());
        assertEquals(1, favourites.getAdapter().getItemCount());
        row(favourites, 0).performClick();
        Intent intent = startedVideo();
        assertEquals("11", intent.getStringExtra("VideoID"));
        assertEquals(standInUrl + "videos/11.mp4", intent.getStringExtra("VideoUrl"));
    }

    @Test
    public void downloadTapShowsProgressOverlay() throws InterruptedException {
        start();
        View row = row(list(R.id.recylerview_video), 0);
        // The progress overlay stays hidden until the download icon is tapped.
        assertEquals(View.GONE, row.findViewById(R.id.rlout_download_progress).getVisibility());
        row.findViewById(R.id.img_download_video).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlout_download_progress).getVisibility());
    }

    /**
     * Tests the downloaded-video adapter alone on a bare RecyclerView: each row is an ImageView,
     * and a click reports position and evenness, so taps on 1 then 0 record 1:false then 0:true.
     */
    @Test
    public void downloadedVideosShowThumbnailsAndReportPositionAndParity() {
        List<String> clicks = new ArrayList<>();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new DowloadedVideoAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new DownloadedVideo("/a.png"), new DownloadedVideo("/b.png"))),
                (position, isEven) -> clicks.add(position + ":" + isEven)));
        row(list, 1).performClick();
        row(list, 0).performClick();
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof ImageView);
        assertEquals(Arrays.asList("1:false", "0:true"), clicks);
    }

    @Test
    public void errorStatusKeepsScreensAsTheyWere() throws InterruptedException {
        start();
        RecyclerView videos = list(R.id.recylerview_video);
        RecyclerView categories = list(R.id.recyclervciew_main_category);
        RecyclerView.Adapter<?> shown = videos.getAdapter();
        // ApiClient reads the base on each call, so every later request goes under this path,
        // where the server answers with an error status.
        Confige.BaseUrl = standInUrl + "missing/";
        // The category tap, search and Home reset all fail, and none may replace the shown
        // adapter.
        row(categories, 1).performClick();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("sad");
        click(R.id.btn_search);
        click(R.id.btn_reset);
        settle();
        assertSame(shown, videos.getAdapter());
        // Leaving and returning rebuilds Home, whose reload now fails, so its spinner stays
        // visible and no adapter is set.
        click(R.id.btn_trending);
        click(R.id.btn_reset);
        click(R.id.btn_home);
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.proressbar_videoview).getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.recylerview_video)).getAdapter());
    }

    @Test
    public void networkFailureEndsSpinnersAndSaysSo() throws Exception {
        // Binding and then closing a socket yields a port with nothing listening, so every call
        // fails at connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            Confige.BaseUrl = "http://localhost:" + closed.getLocalPort() + "/";
        }
        start();
        await(() -> activity.findViewById(R.id.proressbar_videoview).getVisibility() == View.GONE);
        await(() -> activity.findViewById(R.id.progressbar_category).getVisibility() == View.GONE);
        click(R.id.btn_trending);
        await(() -> activity.findViewById(R.id.progressbar_trending).getVisibility() == View.GONE);
        // Each spinner must still hide, and the failure is reported by the load_failed toast.
        assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * With a wrong key, the test expects the video list still to get an adapter while both
     * spinners stay and categories get none.
     */
    @Test
    public void wrongKeyLeavesCategorySpinner() throws InterruptedException {
        String key = Confige.ApiKey;
        Confige.ApiKey = "wrong";
        try {
            start();
            list(R.id.recylerview_video);
            settle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar_category).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.proressbar_videoview).getVisibility());
            assertNull(((RecyclerView) activity.findViewById(R.id.recyclervciew_main_category)).getAdapter());
        } finally {
            // ApiKey is static and shared, so it is restored even when an assertion fails.
            Confige.ApiKey = key;
        }
    }
}
