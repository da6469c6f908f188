/*
 * Drives the main screen and the feed screens under Robolectric against the test server that the
 * ServerTest base reaches. Each test seeds users, posts and clips through the server's own
 * requests, builds an activity, waits for the asynchronous replies to reach a RecyclerView, and
 * then checks row counts, visibility, toasts and the intents that were started. Expected counts
 * are mostly read from the server with the same body the app sends, built by feedBody, so only the
 * first-page size of ten is fixed in the tests. The helpers at the end find a pager fragment once
 * its view exists, pull to refresh through the layout's private listener, open the video pager
 * from the grid, and fake a picked video through a small content provider.
 */
package com.wellafen.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wellafen.status.adapter.AdPostListFragment;
import com.wellafen.status.adapter.PostListAdapter;
import com.wellafen.status.adapter.ShareAdapter;
import com.wellafen.status.feed.CategoryPostsFragment;
import com.wellafen.status.feed.HomeFragment;
import com.wellafen.status.feed.TrendingFragment;
import com.wellafen.status.feed.TypedPostsFragment;
import com.wellafen.status.view.CategoryTag;
import com.wellafen.status.view.Comment;
import com.wellafen.status.view.PostFromTag;
import com.wellafen.status.view.PostImage;
import com.wellafen.status.view.PostText;
import com.wellafen.status.view.PostVideo;
import com.wellafen.status.view.ProfileView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import me.gujun.android.taggroup.TagGroup;

/** The main screen, its feeds (popular, typed, categories), the video pager and the posts of a tag. */
public class FeedJobsTest extends ServerTest {


    /**
     * Runs before every test. It copies the ad settings, app id and banner fields from the stored
     * language pack into prefs, where the screens read them.
     */
    @Before
    public void languagePack() throws Exception {
        JSONObject pack = storeLanguagePack();
        // commit() writes synchronously, so the values are stored before the test body builds any
        // activity.
        prefs.edit().putString("ad_setting", pack.getJSONObject("ad_setting").toString()).putInt("app_id", pack.getInt("app_id"))
                .putString("as_link", pack.getString("as_link")).putString("as_image", pack.getString("as_image")).commit();
    }

    // ---------------------------------------------------------------- the main screen

    @Test
    public void mainScreenTabsAndPagerMoveTogetherAndTheGuestStripShowsOnPageZeroOnly() {
        // setup() takes the activity through create, start and resume, so the tabs and pager exist
        // and the first replies may already be out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.frameLayout);
        View strip = main.findViewById(R.id.loginstate);
        // A guest gets twelve tabs. The tests rely on tab index equalling pager page: tabs 0 to 6
        // are typed feeds whose type is the index, with page 1 the popular feed, and tab 10 is the
        // category grid.
        assertEquals(6 + 4 + 2, tabs.getTabCount());
        assertEquals(View.VISIBLE, strip.getVisibility());

        // Selecting a tab moves the pager, and the guest strip hides on any page but 0. The
        // reverse direction is checked just after this.
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, strip.getVisibility());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, strip.getVisibility());

        // The categories reply comes after its page left the screen.
        tabs.getTabAt(10).select();
        // The category page's view must exist before its tab is left, so the later reply has a
        // view to fill.
        HomeFragment categories = fragment(main, HomeFragment.class, f -> true);
        tabs.getTabAt(0).select();
        // The grid comes through getMView because the fragment's real view is gone once the pager
        // moves back to page 0.
        RecyclerView grid = categories.getMView().findViewById(R.id.posts_recyclerview);
        waitFor("the categories", () -> grid.getAdapter() != null);
        // A null getView while the grid still gets its adapter shows that the reply lands in the
        // kept view and does not depend on the page being on screen.
        assertNull(categories.getView());

        TypedPostsFragment following = fragment(main, TypedPostsFragment.class, f -> f.getType() == 0);
        // A guest's following feed stays empty, and unlike a signed-in user's it does not show the
        // hint text.
        assertEquals(0, typedFeed(main, 0).getAdapter().getItemCount());
        assertEquals(View.GONE, following.getMView().findViewById(R.id.followingtext).getVisibility());

        // For a guest the create button only shows a toast; the bottom sheet stays closed.
        main.findViewById(R.id.search_button).performClick();
        assertEquals("Login First", lastToast());
        assertFalse(main.getBottomSheetDialog().isShowing());
        main.findViewById(R.id.button).performClick();
        assertEquals(Login.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void forALoggedInUserTheStripStaysHiddenAndTheCreateButtonOpensTheSheet() throws Exception {
        // The sign-in must come before the main screen is built, because the tab set and the strip
        // are decided from the stored login.
        signIn(newUser("Lata"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // A signed-in user gets one tab more than a guest, a Profile tab at the end, index 12.
        assertEquals(6 + 4 + 3, tabs.getTabCount());
        assertEquals("Profile", tabs.getTabAt(12).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.loginstate).getVisibility());
        // Leaving page 0 and coming back must not bring the guest strip back for a signed-in user.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        assertEquals(View.GONE, main.findViewById(R.id.loginstate).getVisibility());

        main.findViewById(R.id.search_button).performClick();
        assertTrue(main.getBottomSheetDialog().isShowing());
    }

    // ---------------------------------------------------------------- the popular feed

    @Test
    public void popularFeedShowsPostsTrendingChipsBannerAndSuggestedUsers() throws Exception {
        JSONObject author = newUser("Asha"), reader = newUser("Ravi");
        addPost(author, "text", "Morning light", "5");
        addPost(author, "text", "Old friends", "3");
        signIn(reader);
        // The expected feed is asked for with the same body the popular feed sends, so the row
        // count and the trending list can be compared item for item.
        JSONObject expected = api("user_posts", feedBody(reader).put("type", "popular"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Suggested users arrive in their own reply and are stored on the application. Waiting
        // here makes sure row 1 has something to list.
        waitFor("the suggested users", () -> ((AppApplication) main.getApplication()).userJson.length() > 0);
        RecyclerView list = trendingFeed(main);
        assertTrue(list.getAdapter() instanceof AdPostListFragment);
        assertEquals(expected.getJSONArray("data").length(), list.getAdapter().getItemCount());

        // Row 0 of the popular feed carries the trending chips and the ad banner, in addition to
        // its post.
        View first = row(list, 0);
        TagGroup chips = first.findViewById(R.id.tag_groupnew);
        JSONObject top = expected.getJSONArray("trending").getJSONObject(0);
        assertEquals(expected.getJSONArray("trending").length(), chips.getTags().length);
        // A chip reads the icon, a space, then the sub-category with underscores as spaces. For
        // example, a sub-category "good_morning" with icon X reads "X good morning".
        assertEquals(top.getString("image_icon") + " " + top.getString("sub_category").replace("_", " "), chips.getTags()[0]);
        chips.getChildAt(0).performClick();
        Intent tag = nextStarted(main);
        assertEquals(PostFromTag.class.getName(), tag.getComponent().getClassName());
        // The tag screen gets the numeric id as a string extra, along with the spaced name.
        assertEquals(String.valueOf(top.getInt("id")), tag.getStringExtra("tagid"));
        assertEquals(top.getString("sub_category").replace("_", " "), tag.getStringExtra("name"));

        // The banner starts a plain ACTION_VIEW intent with a web address, not an in-app screen.
        first.findViewById(R.id.adViewnew).performClick();
        Intent banner = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals("https://example.com/", banner.getDataString());

        // Row 1 holds a nested list of suggested users, and its heading is shown.
        RecyclerView users = row(list, 1).findViewById(R.id.posts_recyclerview);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.frend).getVisibility());
        JSONArray suggested = ((AppApplication) main.getApplication()).userJson;
        assertEquals(suggested.length(), users.getAdapter().getItemCount());
        // The button in a suggested-user row opens that user's profile by id.
        row(users, 0).findViewById(R.id.button).performClick();
        Intent profile = nextStarted(main);
        assertEquals(ProfileView.class.getName(), profile.getComponent().getClassName());
        assertEquals(suggested.getJSONObject(0).getString("id"), profile.getStringExtra("user_id"));
    }

    /**
     * The fixed screen size decides how many rows fit, so scrolling to row 9 reaches the end of
     * the first page and triggers the next one.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void popularFeedPagesOnScrollRefreshesAndScrollsToTop() throws Exception {
        JSONObject author = newUser("Nila");
        // Eleven posts make a second page. Every other post has tag 6, so rows with and without
        // tags alternate, and assertRowTags can catch tags left behind by a recycled row.
        for (int i = 0; i < 11; i++) addPost(author, "text", "Post " + i, i % 2 == 0 ? "6" : "");
        JSONObject page0 = api("guest_posts", feedBody(null).put("type", "popular"));
        // The two pages are fetched directly as a guest; their sizes add up to the row count
        // expected after paging.
        JSONObject page1 = api("guest_posts", feedBody(null).put("type", "popular").put("page", 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = trendingFeed(main);
        assertEquals(10, list.getAdapter().getItemCount());

        int total = page0.getJSONArray("data").length() + page1.getJSONArray("data").length();
        // A page lost to the network is asked for again at the next scroll.
        offline(() -> {
            list.scrollToPosition(9);
            waitFor("the network error", () -> "Exception check yout network".equals(lastToast()));
        });
        // A one-pixel scroll fires the scroll listener again. That only leads to a request if the
        // failure turned paging back on.
        list.scrollBy(0, -1);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == total);
        assertRowTags(list, ((AdPostListFragment) list.getAdapter()).getPosts());

        TrendingFragment feed = fragment(main, TrendingFragment.class, f -> true);
        View up = feed.getMView().findViewById(R.id.upicon);
        // After scrolling down the up icon is shown, and a tap on it must bring row 0 back into
        // view.
        assertEquals(View.VISIBLE, up.getVisibility());
        up.performClick();
        waitFor("the top", () -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        // A refresh drops the second page: ten rows again, the spinner stopped, and 1 as the next
        // page to ask for, since the first page is 0.
        refresh(feed.getMView().findViewById(R.id.refreshLayout));
        waitFor("the refreshed first page", () -> list.getAdapter().getItemCount() == 10);
        assertFalse(((SwipeRefreshLayout) feed.getMView().findViewById(R.id.refreshLayout)).isRefreshing());
        assertEquals(1, feed.getPage());
    }

    @Test
    public void aRefusedFeedReplyClearsTheLoginAndRestartsTheMainScreen() throws Exception {
        JSONObject stale = newUser("Old").put("token", "expired");
        signIn(stale);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On that refusal the app stores an empty login, shows the session toast, starts a fresh
        // main screen and finishes the current one.
        Intent restart = nextStarted(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("Session expired, please log in again", lastToast());
        assertEquals("{}", prefs.getString("login", null));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRefusedNextPageStepsThePageBackInThePopularAndTypedFeeds() throws Exception {
        JSONObject author = newUser("Ila"), reader = newUser("Anu");
        for (int i = 0; i < 11; i++) addPost(author, "image", "Shot " + i, "2");
        signIn(reader);
        // The counter of requests still out is taken before the screen is built, so it also sees
        // the first requests of the neighbouring tabs.
        AtomicInteger out = requestsOut(context());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView popular = trendingFeed(main);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView images = typedFeed(main, 2);
        // The neighbouring tabs' first pages come in first, so each refusal waited for below is
        // the feed's own.
        waitFor("the neighbouring tabs' pages", () -> out.get() == 0);
        // Deactivating the account makes the server refuse everything after this point, including
        // the next pages below.
        api("account_deactivate", auth(reader));

        // Reaching row 9 asks for page 1, and the server refuses it.
        popular.scrollToPosition(9);
        TrendingFragment trending = fragment(main, TrendingFragment.class, f -> true);
        waitFor("the refusal", () -> "Session expired, please log in again".equals(lastToast()));
        // After the refusal the next page is still 1, the loader is hidden and the ten rows stay,
        // so a later scroll would ask for the same page.
        assertEquals(1, trending.getPage());
        assertEquals(View.GONE, trending.getMView().findViewById(R.id.loader).getVisibility());
        assertEquals(10, popular.getAdapter().getItemCount());

        // Clearing the toasts means the second wait cannot be satisfied by the toast of the first
        // refusal.
        ShadowToast.reset();
        images.scrollToPosition(9);
        TypedPostsFragment typed = fragment(main, TypedPostsFragment.class, f -> f.getType() == 2);
        waitFor("the refusal", () -> "Session expired, please log in again".equals(lastToast()));
        assertEquals(1, typed.getPage());
        assertEquals(10, images.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- typed feeds

    /**
     * Waits, offline, for the feed's lost page: hiding the loader lays the list out again, which
     * may ask for the page once more, so the wait ends when no request is out and paging is on.
     */
    private static void waitForTheLostPage(TypedPostsFragment feed, AtomicInteger out) {
        waitFor("the network error", () -> "Exception check yout network".equals(lastToast()));
        // Idling the main looper for 100 ms lets the layout pass posted by hiding the loader run
        // before the requests are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getHasMore being true again shows the failure re-enabled paging, and a zero count shows
        // no repeat request is still out.
        waitFor("the feed's requests", () -> out.get() == 0 && feed.getHasMore());
    }

    /** Each of the first ten rows shows its own post's tags, and none where the post has none, though rows are recycled. */
    private static void assertRowTags(RecyclerView list, JSONArray posts) throws Exception {
        // Only the first page's rows are checked, because row() lays each one out in turn and the
        // views get recycled.
        for (int i = 0; i < 10; i++) {
            JSONObject post = posts.getJSONObject(i);
            // The expected count is the number of comma-separated parts. For example, "6" gives
            // one tag and "6,7" gives two; a post without the key gives none.
            int tags = post.has("tag_string") ? post.getString("tag_string").split(",").length : 0;
            assertEquals("row " + i, tags, ((TagGroup) row(list, i).findViewById(R.id.tag_group)).getTags().length);
        }
    }

    @Test
    public void typedTabsShowTheirPostsAsAListOrTheVideoGrid() throws Exception {
        JSONObject author = newUser("Isha"), reader = newUser("Om");
        addPost(author, "image", "Sea", "1");
        addPost(author, "image", "Sky", "2");
        addVideo(author, "Dance");
        addVideo(author, "Song");
        signIn(reader);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);

        tabs.getTabAt(2).select();
        RecyclerView images = typedFeed(main, 2);
        assertTrue(images.getAdapter() instanceof PostListAdapter);
        // The image tab's rows must match the server's own image search for this user.
        assertEquals(count(api("search_post", feedBody(reader).put("type", "image"))), images.getAdapter().getItemCount());

        tabs.getTabAt(4).select();
        RecyclerView videos = typedFeed(main, 4);
        // The video tab uses a different adapter and a staggered grid, and its row count includes
        // ad slots.
        assertTrue(videos.getAdapter() instanceof ShareAdapter);
        assertTrue(videos.getLayoutManager() instanceof StaggeredGridLayoutManager);
        int n = count(api("search_post", feedBody(reader).put("type", "video")));
        // An ad slot goes before every fifth row: 4 posts make 4 rows, 5 make 6, 9 make 11.
        assertEquals(n + (n - 1) / 4, videos.getAdapter().getItemCount());

        tabs.getTabAt(6).select();
        RecyclerView love = typedFeed(main, 6);
        // Tab 6 lists the posts of category 1.
        assertEquals(count(api("search_post", feedBody(reader).put("type", "category").put("category_id", 1))), love.getAdapter().getItemCount());
    }

    @Test
    public void followingTabIsEmptyUntilTheUserFollowsSomeoneThenRefreshShowsTheirPosts() throws Exception {
        JSONObject author = newUser("Tara"), reader = newUser("Dev");
        addPost(author, "text", "Hello followers", "4");
        addPost(author, "text", "Second hello", "4");
        signIn(reader);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A signed-in user who follows nobody gets an empty following feed with its hint shown.
        RecyclerView following = typedFeed(main, 0);
        TypedPostsFragment feed = fragment(main, TypedPostsFragment.class, f -> f.getType() == 0);
        assertEquals(0, following.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, feed.getMView().findViewById(R.id.followingtext).getVisibility());

        // A refresh lost to the network stops its spinner.
        SwipeRefreshLayout pull = feed.getMView().findViewById(R.id.refreshLayout);
        // A failed refresh must still stop the spinner. Otherwise the next pull would find the
        // layout already refreshing.
        offline(() -> {
            refresh(pull);
            waitFor("the spinner to stop", () -> !pull.isRefreshing());
        });

        // The follow goes straight to the server rather than through the UI, so only the refresh
        // can bring the author's two posts in.
        api("follow_user", auth(reader).put("user_id", author.getString("user_id")));
        refresh(feed.getMView().findViewById(R.id.refreshLayout));
        waitFor("the followed posts", () -> following.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, feed.getMView().findViewById(R.id.followingtext).getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void typedFeedAndVideoGridPageOnScroll() throws Exception {
        JSONObject author = newUser("Gita");
        for (int i = 0; i < 11; i++) addPost(author, "text", "Line " + i, i % 2 == 0 ? "7" : "");
        for (int i = 0; i < 11; i++) addVideo(author, "Clip " + i);
        // Without a sign-in the text tab uses the guest search, so its two pages are fetched the
        // same way to get the total.
        int total = count(api("search_post_withoutlogin", feedBody(null).put("type", "text")))
                + count(api("search_post_withoutlogin", feedBody(null).put("type", "text").put("page", 1)));
        AtomicInteger out = requestsOut(context());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(3).select();
        RecyclerView texts = typedFeed(main, 3);
        assertEquals(10, texts.getAdapter().getItemCount());
        // Waiting until no request is out means the later zero-count check in waitForTheLostPage
        // concerns only this feed's own page.
        waitFor("the neighbouring tabs' pages", () -> out.get() == 0);
        // A page lost to the network is asked for again at the next scroll.
        offline(() -> {
            texts.scrollToPosition(9);
            waitForTheLostPage(fragment(main, TypedPostsFragment.class, f -> f.getType() == 3), out);
        });
        texts.scrollBy(0, -1);
        waitFor("the second page", () -> texts.getAdapter().getItemCount() == total);
        assertRowTags(texts, ((PostListAdapter) texts.getAdapter()).getPosts());

        // Each page of the grid gets its own ad slots: 10 clips make 12 rows. The grid, too, asks
        // again for a page lost to the network, and only once while a page is out.
        int clips = count(api("search_post_withoutlogin", feedBody(null).put("type", "video").put("page", 1)));
        tabs.getTabAt(4).select();
        RecyclerView videos = typedFeed(main, 4);
        TypedPostsFragment grid = fragment(main, TypedPostsFragment.class, f -> f.getType() == 4);
        assertEquals(12, videos.getAdapter().getItemCount());
        waitFor("the neighbouring tabs' pages", () -> out.get() == 0);
        ShadowToast.reset();
        offline(() -> {
            // Row 11 is the grid's last row: ten clips plus two ad slots.
            videos.scrollToPosition(11);
            waitForTheLostPage(grid, out);
        });
        // Two scrolls in a row while the page is out must ask once: the next page moves to 2 and
        // stays there.
        videos.scrollBy(0, -1);
        videos.scrollBy(0, 1);
        assertEquals(2, grid.getPage());
        // The second page adds its own slots. For example, one clip adds one row and no slot,
        // giving 13.
        waitFor("the second page of clips", () -> videos.getAdapter().getItemCount() == 12 + clips + (clips - 1) / 4);
    }

    // ---------------------------------------------------------------- categories

    @Test
    public void categoryGridOpensTheCategoryTabsAndATagOpensItsPosts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(10).select();
        HomeFragment home = fragment(main, HomeFragment.class, f -> true);
        RecyclerView grid = home.getMView().findViewById(R.id.posts_recyclerview);
        waitFor("the categories", () -> grid.getAdapter() != null);
        // Four categories come back, one per grid cell.
        assertEquals(4, grid.getAdapter().getItemCount());
        AtomicInteger out = requestsOut(main);
        // The thread count before the refreshes is the baseline for the check that follows.
        int threads = Thread.activeCount();
        SwipeRefreshLayout pull = home.getMView().findViewById(R.id.refreshLayout);
        // Three refreshes back to back; the wait below ends only when all their replies are in and
        // the spinner has stopped.
        for (int i = 0; i < 3; i++) refresh(pull);
        waitFor("the refreshed categories", () -> !pull.isRefreshing() && out.get() == 0);
        // Under five new threads shows the refreshes share one request queue rather than starting
        // one each.
        assertTrue("no request queue of its own per refresh", Thread.activeCount() < threads + 5);
        assertEquals("Motivation", ((TextView) row(grid, 2).findViewById(R.id.categoryname)).getText().toString());
        // Tapping a category's image opens the category screen with the cell's position in the
        // extra "posstion".
        row(grid, 2).findViewById(R.id.card_image).performClick();
        Intent open = nextStarted(main);
        assertEquals(CategoryTag.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("posstion", -1));

        // The category screen built from that intent shows the category's name as its title and
        // opens its pager on the same position.
        CategoryTag category = Robolectric.buildActivity(CategoryTag.class, open).setup().get();
        assertEquals("Motivation", ((Toolbar) category.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(2, ((ViewPager) category.findViewById(R.id.frameLayout)).getCurrentItem());
        CategoryPostsFragment page = null;
        // Each category page carries its position in the argument someInt, and that is how the
        // Motivation page is picked out.
        for (Fragment f : category.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryPostsFragment && f.getArguments().getInt("someInt") == 2) page = (CategoryPostsFragment) f;
        }
        RecyclerView tags = page.getMView().findViewById(R.id.posts_recyclerview);
        waitFor("the tags", () -> tags.getAdapter() != null);
        assertEquals(2, tags.getAdapter().getItemCount());
        // A refresh lost to the network stops its spinner.
        SwipeRefreshLayout pullTags = page.getMView().findViewById(R.id.refreshLayout);
        offline(() -> {
            refresh(pullTags);
            waitFor("the spinner to stop", () -> !pullTags.isRefreshing());
        });
        // The second tag row is marked "New" in its label view; the first tag row hides that view.
        View neverGiveUp = row(tags, 1);
        assertEquals("New", ((TextView) neverGiveUp.findViewById(R.id.postimage)).getText().toString());
        assertEquals(View.GONE, row(tags, 0).findViewById(R.id.postimage).getVisibility());
        // Tapping the tag text opens its posts with the tag's id and name as extras.
        neverGiveUp.findViewById(R.id.tagtext).performClick();
        Intent tag = nextStarted(category);
        assertEquals(PostFromTag.class.getName(), tag.getComponent().getClassName());
        assertEquals("6", tag.getStringExtra("tagid"));
        assertEquals("never give up", tag.getStringExtra("name"));

        ((TabLayout) category.findViewById(R.id.tabs)).getTabAt(0).select();
        assertEquals(0, ((ViewPager) category.findViewById(R.id.frameLayout)).getCurrentItem());
        assertEquals("Love", ((Toolbar) category.findViewById(R.id.toolbar)).getTitle().toString());
    }

    // ---------------------------------------------------------------- the vertical video pager

    @Test
    public void videoPagerLikesFollowsCommentsSharesAndCloses() throws Exception {
        JSONObject author = newUser("Veer"), viewer = newUser("Zoya");
        // Two clips by other users put more rows in the pager, whose follow buttons are used
        // further down.
        JSONObject[] others = {addVideo(newUser("Ben"), "Rain"), addVideo(newUser("Kai"), "Snow")};
        JSONObject clip = addVideo(author, "Waves");
        signIn(viewer);
        VerticalPagerActivity pager = openVideoPager(clip);
        View page = pageOf(pager, clip);
        TextView likes = page.findViewById(R.id.text_like);
        // A new clip starts at zero likes.
        assertEquals("0", likes.getText().toString());

        // A like updates the count on the page and on the server.
        page.findViewById(R.id.like_imageview).performClick();
        waitFor("the like count", () -> likes.getText().toString().equals("1"));
        assertEquals(1, post(clip).getInt("likes"));

        // After a follow the button hides. The delete button stays hidden for a viewer who does
        // not own the clip.
        View follow = page.findViewById(R.id.follow_imageview);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor("the follow", () -> "following".equals(lastToast()));
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.delete_imageview).getVisibility());

        page.findViewById(R.id.comment_imageview).performClick();
        Intent comment = nextStarted(pager);
        assertEquals(Comment.class.getName(), comment.getComponent().getClassName());
        assertEquals(clip.getString("post_id"), comment.getStringExtra("post_id"));

        page.findViewById(R.id.user_view).performClick();
        Intent profile = nextStarted(pager);
        assertEquals(ProfileView.class.getName(), profile.getComponent().getClassName());
        assertEquals(author.getString("user_id"), profile.getStringExtra("user_id"));

        // A share raises the server's share count. The wait reads it again until it reaches 1.
        page.findViewById(R.id.share_imageview).performClick();
        waitFor("the share count", () -> shares(clip) == 1);

        // Following the authors of the next clips too starts no threads.
        AtomicInteger out = requestsOut(pager);
        int threads = Thread.activeCount();
        // Each other clip's row is found by post id, since the clips' order in the pager is set by
        // the server.
        for (JSONObject other : others) row(pager.getRecyclerView(), indexOf(pager.getArray(), other)).findViewById(R.id.follow_imageview).performClick();
        // Fewer than five new threads shows the follows share one request queue.
        assertTrue("no request queue of its own per follow", Thread.activeCount() < threads + 5);
        waitFor("the follows' replies", () -> out.get() == 0);

        // The back button closes the pager itself.
        page.findViewById(R.id.back_imageview).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void theOwnerDeletesAVideoFromThePager() throws Exception {
        JSONObject author = newUser("Mira");
        JSONObject clip = addVideo(author, "Mine");
        signIn(author);
        VerticalPagerActivity pager = openVideoPager(clip);
        View page = pageOf(pager, clip);
        // The owner gets no follow button. The delete button needs a confirm in an alert dialog
        // before the request goes out.
        assertEquals(View.GONE, page.findViewById(R.id.follow_imageview).getVisibility());
        page.findViewById(R.id.delete_imageview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pager closes only after the delete reply. After that the server no longer finds the
        // post.
        waitFor("the pager to close", pager::isFinishing);
        assertEquals("Post not found", api("get_single_post", new JSONObject().put("post_id", clip.getString("post_id"))).getString("message"));
    }

    @Test
    public void aGuestIsAskedToLogInToLikeCommentOrOpenTheProfile() throws Exception {
        JSONObject clip = addVideo(newUser("Ana"), "Guest view");
        VerticalPagerActivity pager = openVideoPager(clip);
        View page = pageOf(pager, clip);
        // A guest gets no follow button. Like, comment and profile each show a login toast and
        // start nothing.
        assertEquals(View.GONE, page.findViewById(R.id.follow_imageview).getVisibility());
        page.findViewById(R.id.like_imageview).performClick();
        // The like and comment toasts are spelled differently from the profile toast, and each
        // spelling is checked as it is shown.
        assertEquals("lOGIN FIRST", lastToast());
        page.findViewById(R.id.comment_imageview).performClick();
        assertEquals("lOGIN FIRST", lastToast());
        page.findViewById(R.id.user_view).performClick();
        assertEquals("Login First", lastToast());
        assertNull(shadowOf(pager).getNextStartedActivity());
        assertEquals(0, post(clip).getInt("likes"));
    }

    // ---------------------------------------------------------------- posts of a tag

    @Test
    public void postsOfATagPageOnScrollAndRefreshRestartsTheScreen() throws Exception {
        JSONObject author = newUser("Kavi");
        for (int i = 0; i < 11; i++) addPost(author, "text", "Diwali " + i, "7");
        JSONObject body = feedBody(null).put("tag_id", "7");
        // The same body object is reused. Java evaluates the left count first, and put then
        // changes page to 1 for the second call.
        int total = count(api("search_post_in_tag_login", body)) + count(api("search_post_in_tag_login", body.put("page", 1)));
        Intent intent = new Intent(context(), PostFromTag.class).putExtra("tagid", "7").putExtra("name", "happy diwali");
        PostFromTag tag = Robolectric.buildActivity(PostFromTag.class, intent).setup().get();
        assertEquals("happy diwali", ((Toolbar) tag.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = tag.findViewById(R.id.posts_recyclerview);
        waitFor("the first page", () -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolls that go on at the list's end while the next page is on its way ask for it once.
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        while (layout.findLastVisibleItemPosition() < 9) list.scrollBy(0, 10);
        // Two more scrolls while that page is on its way must leave the page at 1, showing only
        // one request went out.
        list.scrollBy(0, 1);
        list.scrollBy(0, 1);
        assertEquals(1, tag.getPage());
        waitFor("the next page", () -> list.getAdapter().getItemCount() == total);

        // A refresh on the tag screen finishes the screen and starts it again with the same tag
        // id, instead of reloading the list in place.
        refresh(tag.findViewById(R.id.refreshLayout));
        assertTrue(tag.isFinishing());
        Intent again = nextStarted(tag);
        assertEquals("7", again.getStringExtra("tagid"));
    }

    @Test
    public void aTagPageTheServerRefusesLeavesTheListAsItWas() throws Exception {
        // signIn returns the user, whose token is needed below to deactivate the account.
        JSONObject author = newUser("Kavi"), reader = signIn(newUser("Mira"));
        for (int i = 0; i < 11; i++) addPost(author, "text", "New year " + i, "8");
        PostFromTag tag = Robolectric.buildActivity(PostFromTag.class, new Intent(context(), PostFromTag.class)
                .putExtra("tagid", "8").putExtra("name", "new year")).setup().get();
        RecyclerView list = tag.findViewById(R.id.posts_recyclerview);
        waitFor("the first page", () -> list.getAdapter() != null);
        // The session ends before the next page, which the server then refuses.
        api("account_deactivate", auth(reader));
        list.scrollToPosition(9);
        // A refused page shows nothing to wait for, so the test simply lets one second of real
        // time pass for the reply.
        long end = System.nanoTime() + 1_000_000_000L;
        waitFor("the refusal", () -> System.nanoTime() > end);
        // The refusal leaves the ten rows and turns loading off, so further scrolls ask for
        // nothing.
        assertEquals(10, list.getAdapter().getItemCount());
        assertFalse(tag.getLoadEnabled());
    }

    @Test
    public void theCreateSheetOfATagPostsTextImageOrAShortVideoIntoIt() throws Exception {
        signIn(newUser("Ravi"));
        Intent intent = new Intent(context(), PostFromTag.class).putExtra("tagid", "5").putExtra("name", "good morning");
        PostFromTag tag = Robolectric.buildActivity(PostFromTag.class, intent).setup().get();
        tag.findViewById(R.id.search_button).performClick();
        assertTrue(tag.getBottomSheetDialog().isShowing());
        // The sheet of a tag screen has its own label for the text entry.
        assertEquals("New text post", ((TextView) tag.getSheetView().findViewById(R.id.textpost)).getText().toString());

        // A text post starts PostText with the tag id and the uses flag set to true.
        tag.getSheetView().findViewById(R.id.text_post).performClick();
        Intent text = nextStarted(tag);
        assertEquals(PostText.class.getName(), text.getComponent().getClassName());
        assertEquals("5", text.getStringExtra("tagid"));
        assertTrue(text.getBooleanExtra("uses", false));

        // The image entry opens a picker with request 102. Its result, a content URI, leads on to
        // PostImage with the tag's name.
        tag.getSheetView().findViewById(R.id.image_post).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(tag).getNextStartedActivityForResult();
        assertEquals(102, pick.requestCode);
        shadowOf(tag).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/image/1")));
        Intent image = nextStarted(tag);
        assertEquals(PostImage.class.getName(), image.getComponent().getClassName());
        assertEquals("good morning", image.getStringExtra("name"));

        // A 20-second clip is under the limit, so the pick goes through.
        Uri shortClip = videoUri("short.mp4", 20_000);
        tag.getSheetView().findViewById(R.id.video_post).performClick();
        pick = shadowOf(tag).getNextStartedActivityForResult();
        // The video entry opens a picker with request 104. The returned URI is turned into a file
        // path through the content provider.
        assertEquals(104, pick.requestCode);
        shadowOf(tag).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(shortClip));
        Intent video = nextStarted(tag);
        assertEquals(PostVideo.class.getName(), video.getComponent().getClassName());
        // The path is whatever VideoProvider answers, "/sdcard/" plus the last segment of the URI.
        assertEquals("/sdcard/short.mp4", video.getStringExtra("filePath"));
        assertEquals("5", video.getStringExtra("tagid"));
    }

    @Test
    public void aTagVideoOverTheLimitIsRefused() throws Exception {
        Intent intent = new Intent(context(), PostFromTag.class).putExtra("tagid", "5").putExtra("name", "good morning");
        // No sign-in is needed to reach the sheet of a tag screen here.
        PostFromTag tag = Robolectric.buildActivity(PostFromTag.class, intent).setup().get();
        // At 120 seconds the clip is over the 30-second limit named in the toast.
        Uri longClip = videoUri("long.mp4", 120_000);
        tag.getSheetView().findViewById(R.id.video_post).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(tag).getNextStartedActivityForResult();
        shadowOf(tag).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(longClip));
        assertEquals("Select Less or 30 sec video", lastToast());
        // Nothing starts after the chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(tag).getNextStartedActivity().getAction());
    }

    // ---------------------------------------------------------------- helpers

    /** The first-page body the feeds send (with the user's id and token, or none for a guest). */
    private static JSONObject feedBody(JSONObject user) throws Exception {
        // Language 1, page 0 and order 0 make the first-page body. A guest's body carries no id or
        // token.
        return (user == null ? new JSONObject() : auth(user)).put("language_id", 1).put("page", 0).put("order_by", 0);
    }

    /**
     * Counts the items of a reply's data array. A reply without that array throws.
     */
    private static int count(JSONObject reply) throws Exception {
        return reply.getJSONArray("data").length();
    }

    /**
     * Fetches the current server copy of a post by id, taking the first item of the reply's data.
     */
    private static JSONObject post(JSONObject post) throws Exception {
        return api("get_single_post", new JSONObject().put("post_id", post.getString("post_id"))).getJSONArray("data").getJSONObject(0);
    }

    /**
     * Turns any failure of the lookup into an AssertionError, an unchecked error, so it can be
     * called inside a waiting condition.
     */
    private static int shares(JSONObject clip) {
        try {
            return post(clip).getInt("shares");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of the activity's pager that matches, once its view exists. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which) {
        // A one-element array lets the lambda store its result, since Java lambdas cannot assign a
        // local variable.
        Object[] found = new Object[1];
        waitFor("a " + type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Among several matches the last one listed wins. A fragment whose view is not yet
                // created is skipped until it has one.
                if (type.isInstance(f) && which.test(type.cast(f)) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The popular feed of the main screen (page 1), once its first page is shown. */
    private static RecyclerView trendingFeed(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.frameLayout)).setCurrentItem(1);
        RecyclerView list = fragment(main, TrendingFragment.class, f -> true).getMView().findViewById(R.id.posts_recyclerview);
        waitFor("the popular feed", () -> list.getAdapter() != null);
        return list;
    }

    /** The typed feed of that type (the tab already selected), once its first page is shown. */
    private static RecyclerView typedFeed(MainActivity main, int type) {
        // It relies on the tab of that type having been selected already, so its fragment and view
        // exist.
        RecyclerView list = fragment(main, TypedPostsFragment.class, f -> f.getType() == type).getMView().findViewById(R.id.posts_recyclerview);
        waitFor("the feed of type " + type, () -> list.getAdapter() != null);
        return list;
    }


    /** A pull to refresh: the layout's listener, as the gesture calls it. */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout does not call its listener when refreshing is set from code, so the
        // private listener is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, as the gesture would, so a test can see whether the listener's
        // reply stops it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The video tab of the main screen, then a tap on the clip's thumbnail. */
    private static VerticalPagerActivity openVideoPager(JSONObject clip) throws Exception {
        // A fresh main screen is built, and the clip is opened from its video tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        RecyclerView grid = typedFeed(main, 4);
        ShareAdapter adapter = (ShareAdapter) grid.getAdapter();
        int position = -1;
        // The clip's position is found by post id among the grid's posts. If no post matches,
        // position stays -1 and row() fails.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (clip.getString("post_id").equals(adapter.getPostList().getJSONObject(i).optString("post_id"))) position = i;
        }
        row(grid, position).findViewById(R.id.imageset).performClick();
        Intent open = nextStarted(main);
        assertEquals(VerticalPagerActivity.class.getName(), open.getComponent().getClassName());
        // The pager is told which row to open with the extra "position", the same index as in the
        // grid.
        assertEquals(position, open.getIntExtra("position", -1));
        return Robolectric.buildActivity(VerticalPagerActivity.class, open).setup().get();
    }

    private static View pageOf(VerticalPagerActivity pager, JSONObject clip) throws Exception {
        // The page is the row at the position from the pager's intent, and the clip there must be
        // the one opened.
        int position = pager.getIntent().getIntExtra("position", 0);
        assertEquals(clip.getString("post_id"), pager.getArray().getJSONObject(position).getString("post_id"));
        return row(pager.getRecyclerView(), position);
    }

    /** The position of the clip among the pager's rows. */
    private static int indexOf(JSONArray rows, JSONObject clip) throws Exception {
        // Returns the first row whose post id matches, and fails the test if none does.
        for (int i = 0; i < rows.length(); i++) if (clip.getString("post_id").equals(rows.getJSONObject(i).optString("post_id"))) return i;
        throw new AssertionError("no row for " + clip.getString("post_id"));
    }

    /** A picked video as the media provider lists it (its file path in the DATA column), lasting ms. */
    private static Uri videoUri(String name, int ms) {
        // The URI uses this provider's authority, so a query on it reaches VideoProvider.
        Uri uri = Uri.parse("content://media.feedjobs/video/" + name);
        Robolectric.setupContentProvider(VideoProvider.class, "media.feedjobs");
        // Registering the duration means a ShadowMediaPlayer prepared from this URI reports ms as
        // its length, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), uri), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return uri;
    }

    /** Answers a query for a picked video with its path under /sdcard. */
    public static class VideoProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets one row with a single value, so it fits a one-column projection such as
         * the file path column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"/sdcard/" + uri.getLastPathSegment()});
            return c;
        }
        /**
         * Every URI reports the video/mp4 type.
         */
        @Override public String getType(Uri uri) { return "video/mp4"; }
        /**
         * Inserts, deletes and updates change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
