/*
 * Robolectric tests of the template browsing screens: the main list, the category list, the
 * category templates and the search. Each test runs against a local ApiServer. setUp points the
 * static URLs of NEWS_StartActivity at that server and resets the static colour index, since the
 * screens read these statics. Expected lists come from asking the server directly, and served
 * inserts a null before every fourth template to stand for the screens' slots. waitFor pumps the
 * main looper until the background loads have delivered.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.maker.model.CategoryItem;
import app.video.maker.model.VideoItem2;

import com.briledor.breakingnewsphotoframe.R;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.host.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        // as the start screen leaves them after its config loads
        NEWS_StartActivity.adsStatus = "1";
        // Both URLs must be set before any screen is built, because the screens read them as they
        // load.
        NEWS_StartActivity.videoListUrl = server.base + "/api/v3/get-templates";
        NEWS_StartActivity.catVideoUrl = server.base + "/api/v3/get-cat-templates";
        // The category colour rotation lives in a static that survives between activities, so it
        // is reset here to make the expected colours fixed.
        NEWS_CategoryListActivity.colorIndex = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs callbacks posted to the main looper and sleeps 10 ms between polls so that network
     * threads can finish. It fails after 15 s. The last idle flushes callbacks posted in the same
     * pass that made the condition true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Setting null removes the active network, so a connectivity check reports offline; the
        // other branch installs a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The server's answer, read by plain HTTP. */
    static JSONObject ask(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        // The delimiter \A matches only at the start of the input, so a single next() call returns
        // the whole response body.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next()).getJSONObject("data");
        }
    }

    static List<String> served(Object catId, String sort) throws Exception {
        // The same request a category screen makes, so its answer is the reference the screen's
        // list is compared with.
        JSONArray t = ask(NEWS_StartActivity.catVideoUrl + "?cat_id=" + catId + "&sort_by=" + sort).getJSONArray("templates");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < t.length(); i++) {
            // Nulls go before indices 4, 8 and so on: six templates t0 to t5 give [t0, t1, t2, t3,
            // null, t4, t5].
            if (i % 4 == 0 && i != 0) out.add(null);
            out.add(t.getJSONObject(i).getString("title"));
        }
        return out;
    }

    static List<String> titles(List<VideoItem2> items) {
        List<String> t = new ArrayList<>();
        // Null slots stay null, so a list with slots compares equal to the output of served.
        for (VideoItem2 v : items) t.add(v == null ? null : v.getTitle());
        return t;
    }

    NEWS_MainActivity loadedMain() throws Exception {
        final NEWS_MainActivity a = Robolectric.buildActivity(NEWS_MainActivity.class).setup().get();
        // The adapter is only set once the first template load has arrived, so waiting for it
        // means the lists are filled.
        waitFor(() -> a.adapter != null);
        return a;
    }

    static void clickRow(RecyclerView rv, int position) {
        // Robolectric does not lay out the list by itself, so no view holders exist until it is
        // measured and laid out. The height of 5000 px makes room for the rows the tests tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static VideoItem2 openedTemplate(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(NEWS_PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        // The template travels to the play screen as Gson JSON in the video_object extra and is
        // decoded the same way here.
        return new Gson().fromJson(next.getStringExtra("video_object"), VideoItem2.class);
    }

    @Test
    public void templateListShowsTemplatesWithAdSlotsAndATapOpensTheTemplate() throws Exception {
        NEWS_MainActivity a = loadedMain();
        List<String> expected = served(2, "popular");
        // This only holds if the server returns at least five templates, which is what makes a
        // null slot appear.
        assertTrue(expected.contains(null));
        assertEquals(expected, titles(a.videos));
        assertEquals(expected.size(), a.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.text_no_data).getVisibility());

        // Position 1 is always a template, since the first slot can only appear at index 4.
        clickRow(a.recyclerView, 1);
        VideoItem2 opened = openedTemplate(a);
        assertEquals(a.videos.get(1).getId(), opened.getId());
        assertEquals(a.videos.get(1).zipUrl, opened.zipUrl);
    }

    @Test
    public void sortChoiceRequeriesWithThatSortAndRefreshDoesNotDouble() throws Exception {
        final NEWS_MainActivity a = loadedMain();
        int categories = a.categories.size();
        String[] sorts = {"newest", "oldest"};
        int[] choices = {R.id.layout_latest, R.id.layout_oldest};
        for (int i = 0; i < 2; i++) {
            // Each sort choice builds a new adapter, so a change of reference marks the end of the
            // new load.
            final RecyclerView.Adapter before = a.adapter;
            a.findViewById(R.id.img_filter).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(choices[i]).performClick();
            assertFalse(popup.isShowing());
            waitFor(() -> a.adapter != before);
            assertEquals(served(2, sorts[i]), titles(a.videos));
        }

        final RecyclerView.Adapter before = a.adapter;
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_video_list);
        // SwipeRefreshLayout has no public call that fires its listener, so the private mListener
        // field is read by reflection and called directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        waitFor(() -> a.adapter != before && !swipe.isRefreshing());
        // A refresh keeps the last sort chosen, oldest here, and does not add the categories a
        // second time.
        assertEquals(served(2, "oldest"), titles(a.videos));
        assertEquals(categories, a.categories.size());
    }

    @Test
    public void offlineShowsTryAgainWhichLoadsOnceOnline() throws Exception {
        // Offline before the screens are built, so their first load already finds no network.
        setOnline(false);
        CategoryItem cat = new CategoryItem();
        cat.id = 2;
        cat.name = "Two";
        Intent catIntent = new Intent().putExtra("categoryObject", cat);
        final NEWS_MainActivity main = Robolectric.buildActivity(NEWS_MainActivity.class).setup().get();
        final NEWS_CategoryDataActivity data = Robolectric.buildActivity(NEWS_CategoryDataActivity.class, catIntent).setup().get();
        // While offline, both screens show the retry layout, and pressing retry keeps it showing.
        for (Activity a : new Activity[]{main, data}) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_try_again).getVisibility());
            a.findViewById(R.id.btn_try_again).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_try_again).getVisibility());
        }
        setOnline(true);
        main.findViewById(R.id.btn_try_again).performClick();
        data.findViewById(R.id.btn_try_again).performClick();
        // Once back online, the retry button must start a real load on both screens.
        waitFor(() -> main.adapter != null && data.adapter != null);
        assertEquals(View.GONE, main.findViewById(R.id.layout_try_again).getVisibility());
        assertEquals(View.GONE, data.findViewById(R.id.layout_try_again).getVisibility());
        assertEquals(served(2, "popular"), titles(data.videos));
    }

    @Test
    public void categoryListRotatesTheSixBackgroundsAndATapOpensThatCategory() throws Exception {
        NEWS_MainActivity main = loadedMain();
        main.findViewById(R.id.category_btn).performClick();
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(NEWS_CategoryListActivity.class.getName(), toList.getComponent().getClassName());
        // The category list the main screen passes on, taken as served by the server.
        ArrayList<CategoryItem> served = (ArrayList<CategoryItem>) toList.getSerializableExtra("categoryList");
        // eight categories: the rotation wraps after the sixth background
        ArrayList<CategoryItem> eight = new ArrayList<>();
        // Cycling the served categories makes eight entries, enough to pass the six backgrounds.
        for (int i = 0; i < 8; i++) {
            CategoryItem c = new CategoryItem();
            c.id = served.get(i % served.size()).id;
            c.name = served.get(i % served.size()).name;
            eight.add(c);
        }
        NEWS_CategoryListActivity list = Robolectric.buildActivity(NEWS_CategoryListActivity.class,
                toList.putExtra("categoryList", eight)).setup().get();
        // Indices wrap modulo six: entries 6 and 7 get backgrounds 0 and 1.
        int[] expected = {0, 1, 2, 3, 4, 5, 0, 1};
        for (int i = 0; i < 8; i++) assertEquals(expected[i], list.categories.get(i).getColorIndex());
        // the rotation carries on at the next opening
        NEWS_CategoryListActivity again = Robolectric.buildActivity(NEWS_CategoryListActivity.class,
                new Intent().putExtra("categoryList", new ArrayList<>(served.subList(0, 1)))).setup().get();
        // The first opening used indices 0 to 7, so the static counter stands at 8 and 8 mod 6
        // gives 2 for the next opening.
        assertEquals(2, again.categories.get(0).getColorIndex());

        // Row 1 is used so that the test checks the tapped row's own category is passed on, not
        // simply the first one.
        clickRow(list.recyclerView, 1);
        Intent toData = shadowOf(list).getNextStartedActivity();
        assertEquals(NEWS_CategoryDataActivity.class.getName(), toData.getComponent().getClassName());
        CategoryItem opened = (CategoryItem) toData.getSerializableExtra("categoryObject");
        assertEquals(list.categories.get(1).getId(), opened.getId());
        assertEquals(list.categories.get(1).getName(), opened.getName());
    }

    @Test
    public void categoryTemplatesAreAskedWithItsCatIdAndSort() throws Exception {
        // one category with templates besides 2, and one without any
        CategoryItem cat = new CategoryItem(), empty = new CategoryItem();
        // Scans every category the server lists. The last one with no templates becomes empty, and
        // the first one other than 2 that has templates becomes cat.
        JSONArray cats = ask(NEWS_StartActivity.videoListUrl).getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            int id = cats.getJSONObject(i).getInt("id");
            if (served(id, "popular").isEmpty()) empty.id = id;
            else if (id != 2 && cat.id == 0) cat.id = id;
        }
        assertTrue(cat.id != 0 && empty.id != 0);
        cat.name = "Other";
        final NEWS_CategoryDataActivity a = Robolectric.buildActivity(NEWS_CategoryDataActivity.class,
                new Intent().putExtra("categoryObject", cat)).setup().get();
        final NEWS_CategoryDataActivity none = Robolectric.buildActivity(NEWS_CategoryDataActivity.class,
                new Intent().putExtra("categoryObject", empty)).setup().get();
        // The empty category never gets an adapter, so its end is detected by the progress bar
        // hiding.
        waitFor(() -> a.adapter != null && none.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.noDataText.getVisibility());
        assertEquals(View.GONE, a.noDataText.getVisibility());
        assertEquals("Other", a.titleText.getText().toString());
        assertEquals(served(cat.id, "popular"), titles(a.videos));

        final RecyclerView.Adapter before = a.adapter;
        a.filterButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_oldest).performClick();
        waitFor(() -> a.adapter != before);
        assertEquals(served(cat.id, "oldest"), titles(a.videos));

        clickRow(a.recyclerView, 0);
        assertEquals(a.videos.get(0).getId(), openedTemplate(a).getId());

        // the server now answers this category with no templates: the old cards go
        a.category.id = empty.id;
        a.filterButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_latest).performClick();
        waitFor(() -> a.noDataText.getVisibility() == View.VISIBLE);
        // No child views means the previous rows were cleared and not just left under the no-data
        // text.
        assertEquals(0, a.recyclerView.getChildCount());
    }

    @Test
    public void searchNarrowsByTitleIgnoringCaseAndNullSlots() throws Exception {
        NEWS_MainActivity main = loadedMain();
        main.findViewById(R.id.img_search).performClick();
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        assertEquals(NEWS_SearchActivity.class.getName(), toSearch.getComponent().getClassName());
        final NEWS_SearchActivity s = Robolectric.buildActivity(NEWS_SearchActivity.class, toSearch).setup().get();
        // The search screen gets the main list together with its null slots.
        assertTrue(s.videoList.contains(null));

        VideoItem2 last = s.videoList.get(s.videoList.size() - 1);
        // The title without its first character, in upper case, checks that matching is a
        // case-insensitive substring search and not a prefix match.
        String query = last.getTitle().substring(1).toUpperCase();
        ((EditText) s.findViewById(R.id.et_search)).setText(query);
        // The filter installs a new list, so a change of reference means the filtering has run.
        waitFor(() -> s.adapter.filteredItems != s.videoList);
        List<VideoItem2> shown = s.adapter.filteredItems;
        assertFalse(shown.isEmpty());
        assertTrue(shown.size() < s.videoList.size());
        // Calling getTitle here also proves that no null slot was kept in the results.
        for (VideoItem2 v : shown) assertTrue(v.getTitle().toLowerCase().contains(query.toLowerCase()));
        assertTrue(shown.contains(last));
        assertEquals(View.GONE, s.tvTrending.getVisibility());

        clickRow(s.recyclerVideos, shown.indexOf(last));
        VideoItem2 opened = openedTemplate(s);
        // Comparing the Gson JSON checks every field of the opened template, not just the id.
        assertEquals(new Gson().toJson(last), new Gson().toJson(opened));

        // a row tapped while the list is being refreshed is ignored
        ((EditText) s.findViewById(R.id.et_search)).setText("");
        // Clearing the text starts a new filtering pass, and a tap on a row in the middle of it
        // must not open anything.
        s.recyclerVideos.getChildAt(0).performClick();
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void aReplyWithoutItsFieldsEndsTheLoadWithTryAgain() throws Exception {
        CategoryItem cat = new CategoryItem();
        cat.id = 2;
        cat.name = "Two";
        // the categories, then the templates, come back without their fields
        List<Activity> screens = new ArrayList<>();
        String templates = NEWS_StartActivity.videoListUrl;
        // The config URL gives a reply without the categories field, so the first screen's
        // categories load gets a reply it cannot read.
        NEWS_StartActivity.videoListUrl = server.adsUrl();
        screens.add(Robolectric.buildActivity(NEWS_MainActivity.class).setup().get());
        NEWS_StartActivity.videoListUrl = templates;
        // Here the categories load normally but the templates reply lacks its fields; the category
        // screen uses the same broken URL.
        NEWS_StartActivity.catVideoUrl = server.adsUrl();
        screens.add(Robolectric.buildActivity(NEWS_MainActivity.class).setup().get());
        screens.add(Robolectric.buildActivity(NEWS_CategoryDataActivity.class, new Intent().putExtra("categoryObject", cat)).setup().get());
        for (Activity a : screens) {
            waitFor(() -> a.findViewById(R.id.layout_try_again).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, a.findViewById(R.id.progress_video_list).getVisibility());
            // Each broken reply must leave the window touchable again, with the progress bar
            // hidden and the retry layout shown.
            assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
