/*
 * Robolectric tests that drive the app's search page, contacts-based friend list, notification
 * history, push-open handling and promotional post screens against the backend reached through the
 * inherited api helper. Each test creates fresh users with newUser or api, signs one in, builds
 * the activity under test, and then polls with the inherited waitFor until the asynchronous
 * results reach a RecyclerView. Shared state is the static RANDOM behind word() and mobile(), the
 * static PhoneBook.rows that contacts() sets before it registers the provider, and the application
 * shadow's queue of started activities, which opened() and nextStarted each consume one intent at
 * a time. The class-level Config borrows ShareJobsTest's download and request shadows, so a
 * download only finishes when download() hands it to ShareJobsTest.finishDownload.
 */
package com.wellafen.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.wellafen.status.feed.SearchFragment;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.wellafen.status.notification.NotiPostView;
import com.wellafen.status.notification.NotivideoPOst;
import com.wellafen.status.view.FriendList;
import com.wellafen.status.view.NotificationHistory;
import com.wellafen.status.view.PostFromTag;
import com.wellafen.status.view.PostView;
import com.wellafen.status.view.ProfileView;
import com.wellafen.status.view.VideoViewPost;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Random;

/** Search, friends from contacts, notification history, opened pushes, promotional posts. */
@Config(shadows = {ShareJobsTest.HostDownloadManager.class, ShareJobsTest.HostRequest.class})
public class DiscoverJobsTest extends ServerTest {
    // Unseeded and shared by word() and mobile(), so each run makes search words and phone numbers
    // that earlier runs on the same server don't match.
    private static final Random RANDOM = new Random();


    // Runs before every test, so the language pack is stored before any screen is built.
    @Before
    public void languagePack() throws Exception {
        storeLanguagePack();
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchButtonListsUsersPostsAndTagsAndTheirRowsOpenTheirScreens() throws Exception {
        // The unique word makes the search match only the two users and the one post made here, so
        // the waits below can expect exact counts.
        String word = word();
        JSONObject asha = newUser(word + " Asha");
        JSONObject ravi = newUser(word + " Ravi");
        addPost(asha, "image", "Morning walk " + word, "5");
        // The searcher's name lacks the word, so it never adds to the two user results.
        signIn(newUser("Seeker"));

        SearchFragment search = openSearch();
        RecyclerView users = search.root.findViewById(R.id.usersList);
        RecyclerView posts = search.root.findViewById(R.id.postList);
        RecyclerView tags = search.root.findViewById(R.id.tagsList);
        ((EditText) search.root.findViewById(R.id.searchText)).setText(word);
        // The click starts the requests, and the results arrive asynchronously; count() returns -1
        // until an adapter is set, so the wait can't pass early on an empty list.
        search.root.findViewById(R.id.search_button).performClick();
        waitFor("the results", () -> count(users) == 2);
        assertEquals(1, count(posts));
        assertEquals(0, count(tags));

        // Rows follow creation order, so Asha's row comes first; the card image and the button
        // both open a profile with that user's user_id.
        row(users, 0).findViewById(R.id.card_image).performClick();
        Intent profile = nextStarted(search.getActivity());
        assertEquals(ProfileView.class.getName(), profile.getComponent().getClassName());
        assertEquals(asha.getString("user_id"), profile.getStringExtra("user_id"));
        row(users, 1).findViewById(R.id.button).performClick();
        assertEquals(ravi.getString("user_id"), nextStarted(search.getActivity()).getStringExtra("user_id"));

        // The posts tab shows the post list and hides the user list, so the post row below is on
        // screen when it is tapped.
        search.root.findViewById(R.id.posttag).performClick();
        assertEquals(View.VISIBLE, posts.getVisibility());
        assertEquals(View.GONE, users.getVisibility());
        tap(row(posts, 0).findViewById(R.id.image));
        Intent post = nextStarted(search.getActivity());
        assertEquals(PostView.class.getName(), post.getComponent().getClassName());
        assertTrue(post.getStringExtra("postjason").contains(word));

        ((EditText) search.root.findViewById(R.id.searchText)).setText("morning");
        // A second search with a new word replaces the results; this time the only expectation is
        // one tag row, whose text ends with the tag's name.
        search.root.findViewById(R.id.search_button).performClick();
        waitFor("the tag results", () -> count(tags) == 1);
        search.root.findViewById(R.id.taguser).performClick();
        TextView tag = row(tags, 0).findViewById(R.id.tagtext);
        assertTrue(tag.getText().toString().endsWith("good morning"));
        tag.performClick();
        Intent tagged = nextStarted(search.getActivity());
        assertEquals(PostFromTag.class.getName(), tagged.getComponent().getClassName());
        assertEquals("5", tagged.getStringExtra("tagid"));
        assertEquals("good morning", tagged.getStringExtra("name"));
    }

    @Test
    public void theUsersListPagesAtItsEndWhileTheOtherTabsTurnPagingOffAndEnterSearchesAgain() throws Exception {
        // 12 matching users and 10 matching posts: the first page holds 10 of each, which leaves 2
        // users for page 2.
        String word = word();
        for (int i = 0; i < 12; i++) newUser(word + " U" + i);
        for (int i = 0; i < 10; i++) addPost(newUser("Poster"), "text", word + " post " + i, "1");
        signIn(newUser("Seeker"));
        SearchFragment search = openSearch();
        RecyclerView users = search.root.findViewById(R.id.usersList);
        RecyclerView posts = search.root.findViewById(R.id.postList);
        EditText box = search.root.findViewById(R.id.searchText);
        box.setText(word);
        search.root.findViewById(R.id.search_button).performClick();
        waitFor("the first page", () -> count(users) == 10 && count(posts) == 10);

        // A scroll to the end asks for page 2, and a page lost to the network is asked for again.
        offline(() -> {
            // Inside offline() the page-2 request fails; the test waits for the error toast and
            // for the loader to hide, which shows the failure ended the load.
            scrollToEnd(users);
            waitFor("the network error", () -> "host unresolved".equals(lastToast())
                    && search.root.findViewById(R.id.loader).getVisibility() == View.GONE);
        });
        // Back online, a one-pixel scroll fires the scroll listener again, and the lost page is
        // asked for once more.
        users.scrollBy(0, -1);
        waitFor("page 2 below page 1", () -> count(users) == 12);
        // The page counter holds the next page to ask for: 1 becomes 2 after the first page and 3
        // after page 2. Page 2 brought only 2 rows, fewer than a full page, so hasMore ends false.
        assertEquals(3, search.getPage());
        // Row 10 is the eleventh user, the first of page 2, so page 2 is appended in order below
        // page 1.
        assertEquals(word + " U10", ((TextView) row(users, 10).findViewById(R.id.post_username)).getText().toString());
        assertFalse(search.getHasMore());

        // The posts tab turns paging off: its end asks for nothing.
        search.root.findViewById(R.id.userrtag).performClick();
        // Switching tabs away and back turns paging off, so reaching the end of the posts list
        // leaves the counter at 3.
        search.root.findViewById(R.id.posttag).performClick();
        scrollToEnd(posts);
        assertEquals(3, search.getPage());

        // Enter searches again from page 1, once for a press.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Enter's key-down resets paging and asks for page 1 at once, so the counter already reads
        // 2 before the results arrive.
        assertEquals(2, search.getPage());
        waitFor("the results", () -> count(users) == 10 && search.root.findViewById(R.id.progress).getVisibility() == View.GONE);
        // The key-up of the same press must not start a second search; progress stays hidden.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.GONE, search.root.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aGuestsEmptySearchListsEveryTagAndItsUserButtonAsksForALogin() throws Exception {
        // No one signs in here; this user only makes sure the user results aren't empty.
        newUser("Someone");
        SearchFragment search = openSearch();
        RecyclerView users = search.root.findViewById(R.id.usersList);
        RecyclerView tags = search.root.findViewById(R.id.tagsList);
        search.root.findViewById(R.id.search_button).performClick();
        // An empty query lists every tag on the server; the expected 8 is a whole-server count,
        // not anything this test creates.
        waitFor("every tag", () -> count(tags) == 8);
        assertTrue(count(users) > 0);
        // A guest's search and its pages go to the endpoints without a session.
        assertEquals(ApiUrls.USER_SEARCH_ALL_LOGIN_URL, search.getUrl());
        assertEquals(ApiUrls.USER_SEARCH_TYPE_ALL_LOGIN_URL, search.getTypeUrl());

        // For a guest the row button shows a toast and starts no activity, while a signed-in user
        // gets ProfileView.
        row(users, 0).findViewById(R.id.button).performClick();
        assertEquals("Login First", lastToast());
        assertNull(shadowOf(search.getActivity()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- friends from contacts

    @Test
    public void findFriendsListsTheContactsWhoUseTheAppAndOpensThem() throws Exception {
        // Two numbers registered as users; every other number in the phone book belongs to no one
        // on the server.
        String ashaMobile = mobile(), raviMobile = mobile();
        JSONObject ashaUser = newUser("Asha", ashaMobile), raviUser = newUser("Ravi", raviMobile);
        // Columns are display name, number, normalized number. The test expects exactly two
        // friends: Asha's two entries share one normalized number and give one row, and Plumber,
        // with no normalized number, and Nobody, never registered, give none.
        contacts(new Object[][]{
                {"Asha", "+91 " + ashaMobile, "+91" + ashaMobile},
                {"Asha work", "0" + ashaMobile, "+91" + ashaMobile},
                {"Ravi", raviMobile, raviMobile},
                {"Plumber", "12345", null},
                {"Nobody", mobile(), "+91" + mobile()}});
        // The permission is granted before the screen opens, so FriendList loads at once with no
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        signIn(newUser("Me"));

        // Menu item 3 of the main screen starts FriendList; the captured intent is then used to
        // build it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(3);
        Intent open = nextStarted(main);
        assertEquals(FriendList.class.getName(), open.getComponent().getClassName());
        FriendList friends = Robolectric.buildActivity(FriendList.class, open).setup().get();
        RecyclerView list = friends.findViewById(R.id.posts_recyclerview);
        waitFor("the friends", () -> count(list) == 2);
        assertEquals(View.GONE, friends.findViewById(R.id.progress).getVisibility());

        row(list, 0).findViewById(R.id.card_image).performClick();
        assertEquals(ashaUser.getString("user_id"), nextStarted(friends).getStringExtra("user_id"));
        row(list, 1).findViewById(R.id.button).performClick();
        Intent profile = nextStarted(friends);
        assertEquals(ProfileView.class.getName(), profile.getComponent().getClassName());
        assertEquals(raviUser.getString("user_id"), profile.getStringExtra("user_id"));
    }

    @Test
    public void withoutThePermissionItAsksAndOnTheAnswerLoadsAndContactsOffTheAppGiveNoDataFount() throws Exception {
        String friend = mobile();
        newUser("Friend", friend);
        contacts(new Object[][]{{"Stranger", mobile(), mobile()}});
        signIn(newUser("Me"));

        // READ_CONTACTS isn't granted here, so on create the screen shows a toast and asks for the
        // permission instead of loading.
        FriendList friends = Robolectric.buildActivity(FriendList.class).setup().get();
        assertEquals("First allow contact permission", lastToast());
        // The test expects READ_CONTACTS as the second entry of the request and 9000 as its
        // request code, and it reuses that code below.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(friends).getLastRequestedPermission().requestedPermissions[1]);
        assertEquals(9000, shadowOf(friends).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The grant is handed to the activity directly, as the platform would deliver it after the
        // dialog; the screen then loads.
        friends.onRequestPermissionsResult(9000, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The only contact, Stranger, uses no account, so the load ends with this toast and never
        // sets an adapter.
        waitFor("the refusal", () -> "No Data Fount".equals(lastToast()));
        RecyclerView list = friends.findViewById(R.id.posts_recyclerview);
        assertNull(list.getAdapter());

        // The friend is saved in the phone book; a pull to refresh finds them.
        contacts(new Object[][]{{"Stranger", mobile(), mobile()}, {"Friend", friend, friend}});
        // contacts() swaps the rows first; the refresh listener then reads the phone book again
        // and finds the friend.
        refresh(friends.findViewById(R.id.refreshLayout));
        waitFor("the friend", () -> count(list) == 1);
    }

    // ---------------------------------------------------------------- notification history

    @Test
    public void historyShowsLikesCommentsFollowsAndPushesAndEachRowOpensItsScreen() throws Exception {
        // The owner signs in and receives everything; Fan causes the like, comment and follow
        // below.
        JSONObject me = signIn(newUser("Owner")), fan = newUser("Fan");
        JSONObject post = addPost(me, "image", "My post", "1");
        api("user_like_post", auth(fan).put("post_id", post.getString("post_id")));
        api("comment_on_post", auth(fan).put("post_id", post.getString("post_id")).put("comment", "Nice"));
        api("follow_user", auth(fan).put("user_id", me.getString("user_id")));
        push(me, promo("image").put("notification_description", "Festival offer"));
        // A push without a post_type, whose tap shows its description as a toast instead of
        // opening a screen.
        push(me, new JSONObject().put("type", "news").put("notification_header", "News").put("notification_description", "App updated")
                .put("large_image", "").put("small_image", ""));

        NotificationHistory history = Robolectric.buildActivity(NotificationHistory.class).setup().get();
        RecyclerView list = history.findViewById(R.id.posts_recyclerview);
        // Five rows, newest first: the news push (0), the promotion (1), the follow (2), the
        // comment (3) and the like (4).
        waitFor("the history", () -> count(list) == 5);
        assertEquals(View.GONE, history.findViewById(R.id.progress).getVisibility());
        assertEquals("New follower", title(row(list, 2)));
        assertEquals("Fan liked your post", ((TextView) row(list, 4).findViewById(R.id.text)).getText().toString());

        // The news row opens nothing; only a toast of its description appears.
        row(list, 0).findViewById(R.id.layout).performClick();
        assertEquals("App updated", lastToast());
        assertNull(shadowOf(history).getNextStartedActivity());
        // The promotion row passes the whole push JSON as jsonmain.
        row(list, 1).findViewById(R.id.layout).performClick();
        Intent promo = nextStarted(history);
        assertEquals(NotiPostView.class.getName(), promo.getComponent().getClassName());
        assertEquals("Festival offer", new JSONObject(promo.getStringExtra("jsonmain")).getString("notification_description"));
        row(list, 2).findViewById(R.id.layout).performClick();
        Intent profile = nextStarted(history);
        assertEquals(ProfileView.class.getName(), profile.getComponent().getClassName());
        assertEquals(fan.getString("user_id"), profile.getStringExtra("user_id"));
        // The comment row opens the commented post in PostView.
        row(list, 3).findViewById(R.id.layout).performClick();
        Intent opened = nextStarted(history);
        assertEquals(PostView.class.getName(), opened.getComponent().getClassName());
        assertEquals(post.getString("post_id"), new JSONObject(opened.getStringExtra("postjason")).getString("post_id"));

        // A new like shows up on a pull to refresh.
        api("user_like_post", auth(newUser("Second fan")).put("post_id", post.getString("post_id")));
        // The refresh puts the new like at the top, as row 0, and turns the spinner off.
        refresh(history.findViewById(R.id.refreshLayout));
        waitFor("the new like", () -> count(list) == 6);
        assertEquals("Second fan liked your post", ((TextView) row(list, 0).findViewById(R.id.text)).getText().toString());
        assertFalse(((SwipeRefreshLayout) history.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void historyWithAnExpiredSessionSaysNoDataFountAndAnEmptyOneListsNothing() throws Exception {
        // A token the server doesn't accept is put into the stored login data, so the history
        // request is refused.
        signIn(newUser("Stale").put("token", "stale"));
        NotificationHistory stale = Robolectric.buildActivity(NotificationHistory.class).setup().get();
        waitFor("the refusal", () -> "No Data Fount".equals(lastToast()));
        // A refusal leaves the list without an adapter and hides progress.
        assertNull(((RecyclerView) stale.findViewById(R.id.posts_recyclerview)).getAdapter());
        assertEquals(View.GONE, stale.findViewById(R.id.progress).getVisibility());

        signIn(newUser("Quiet"));
        NotificationHistory quiet = Robolectric.buildActivity(NotificationHistory.class).setup().get();
        RecyclerView list = quiet.findViewById(R.id.posts_recyclerview);
        // count() returns 0 only once an adapter exists, so this proves an empty history still
        // sets one, unlike the refusal above.
        waitFor("the empty history", () -> count(list) == 0);
    }

    // ---------------------------------------------------------------- an opened push

    @Test
    public void anOpenedPushOpensTheScreenItsTypeNames() throws Exception {
        JSONObject post = addPost(newUser("Author"), "image", "Pushed", "1");
        // The push's type chooses the screen, and the post travels as postjason; each opened()
        // call consumes the one intent it started.
        Intent image = opened(new JSONObject().put("type", "image").put("post", post));
        assertEquals(PostView.class.getName(), image.getComponent().getClassName());
        // The handler starts from the application context, so it adds FLAG_ACTIVITY_NEW_TASK, and
        // REORDER_TO_FRONT brings back a running copy of the screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, image.getFlags());
        assertEquals(post.getString("post_id"), new JSONObject(image.getStringExtra("postjason")).getString("post_id"));
        Intent video = opened(new JSONObject().put("type", "video").put("post", post));
        assertEquals(VideoViewPost.class.getName(), video.getComponent().getClassName());
        assertTrue(video.hasExtra("postjason"));
        Intent followed = opened(new JSONObject().put("type", "followed").put("user_id", "7"));
        assertEquals(ProfileView.class.getName(), followed.getComponent().getClassName());
        assertEquals("7", followed.getStringExtra("user_id"));
        // For post_notification, post_type chooses between the image and video promotion screens,
        // and the push data is passed unchanged as jsonmain.
        JSONObject promo = promo("image");
        Intent imagePromo = opened(promo);
        assertEquals(NotiPostView.class.getName(), imagePromo.getComponent().getClassName());
        assertEquals(promo.toString(), imagePromo.getStringExtra("jsonmain"));
        assertEquals(NotivideoPOst.class.getName(), opened(promo("video")).getComponent().getClassName());
        // An update push opens Spalsh.
        assertEquals(Spalsh.class.getName(), opened(new JSONObject().put("type", "update")).getComponent().getClassName());

        // The post screen opened from a push goes back to the main screen.
        PostView view = Robolectric.buildActivity(PostView.class, image).setup().get();
        // The intent the push produced is enough to build the post screen with the author's name.
        assertEquals("Author", ((TextView) view.findViewById(R.id.post_username)).getText().toString());
        view.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    @Test
    public void aReceivedPushOpensNothingAndAnOpenedOneWithoutATypeThrows() throws Exception {
        OSNotification received = new OSNotification();
        received.payload = new OSNotificationPayload();
        received.payload.additionalData = new JSONObject().put("type", "image");
        // A push that is only received, not opened, starts no activity, even with a type that
        // would open one.
        OneSignal.notificationReceived(received);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A missing type, or a post_notification without post_type, throws JSONException out of
        // the handler through opened(), and no activity is started.
        assertThrows(JSONException.class, () -> opened(new JSONObject().put("post_type", "image")));
        assertThrows(JSONException.class, () -> opened(new JSONObject().put("type", "post_notification")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- promotional posts

    @Test
    public void aPromotionalImagePostShowsSharesItsImageAndGoesBackToTheMainScreen() throws Exception {
        // headings and contents are extra fields: the title shows headings, while the description
        // still shows notification_description.
        JSONObject promo = promo("image").put("headings", "Diwali sale").put("contents", "Half price today");
        NotiPostView view = Robolectric.buildActivity(NotiPostView.class, opened(promo)).setup().get();
        assertEquals("Diwali sale", ((TextView) view.findViewById(R.id.post_username)).getText().toString());
        assertEquals("Big sale", ((TextView) view.findViewById(R.id.post_desc)).getText().toString());

        view.findViewById(R.id.share_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent chooser = nextStarted(view);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The share text is contents, four line breaks, then headings.
        assertEquals("Half price today\n\n\n\nDiwali sale", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
        waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());

        view.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    @Test
    public void aPromotionalVideoIsDownloadedAndSharedAndItsBackButtonOpensTheMainScreen() throws Exception {
        // A video promotion's post field is the clip's URL, and its title comes from
        // notification_header, Offer.
        JSONObject promo = promo("video");
        NotivideoPOst video = Robolectric.buildActivity(NotivideoPOst.class, opened(promo)).setup().get();
        assertEquals("Offer", ((TextView) video.findViewById(R.id.post_username)).getText().toString());

        // The share click shows the dialog and starts a download; download() finishes it on the
        // host's side and returns the saved file.
        video.findViewById(R.id.share_button).performClick();
        assertTrue(video.getDialog().isShowing());
        File clip = download(promo.getString("post"));
        // The clip lands in a .HeyStatus folder, and the shared stream URI ends with that file's
        // name.
        assertEquals(".HeyStatus", clip.getParentFile().getName());
        Intent share = nextStarted(video).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/" + clip.getName()));
        // Without contents or headings the share text falls back to the media URL, four line
        // breaks, then the header.
        assertEquals(promo.getString("post") + "\n\n\n\nOffer", share.getStringExtra(Intent.EXTRA_TEXT));
        waitFor("the dialog to close", () -> !video.getDialog().isShowing());

        // The back button opens the main screen and finishes, just as onBackPressed does on the
        // image screen.
        video.findViewById(R.id.back_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        assertTrue(video.isFinishing());
    }

    @Test
    public void withoutHeadingsAPromotionTakesItsHeaderAndSharesItsLink() throws Exception {
        JSONObject promo = promo("image").put("headings", "Only a heading");
        NotiPostView view = Robolectric.buildActivity(NotiPostView.class, opened(promo)).setup().get();
        // headings alone still sets the title, while the share text uses the post link and the
        // header.
        assertEquals("Only a heading", ((TextView) view.findViewById(R.id.post_username)).getText().toString());
        view.findViewById(R.id.share_button).performClick();
        Intent share = nextStarted(view).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(promo.getString("post") + "\n\n\n\nOffer", share.getStringExtra(Intent.EXTRA_TEXT));

        promo.remove("headings");
        NotiPostView plain = Robolectric.buildActivity(NotiPostView.class, opened(promo)).setup().get();
        // With headings gone the title falls back to notification_header.
        assertEquals("Offer", ((TextView) plain.findViewById(R.id.post_username)).getText().toString());

        // A clip the server doesn't hold: the download fails, the dialog closes, nothing is shared.
        NotivideoPOst video = Robolectric.buildActivity(NotivideoPOst.class,
                opened(promo("video").put("post", System.getProperty("status.media.base") + "upload/promo/gone.mp4"))).setup().get();
        // The server has no file at this URL, so download() finds nothing, the dialog closes, and
        // no chooser starts.
        video.findViewById(R.id.share_button).performClick();
        assertFalse(download(System.getProperty("status.media.base") + "upload/promo/gone.mp4").exists());
        waitFor("the dialog to close", () -> !video.getDialog().isShowing());
        assertNull(shadowOf(video).getNextStartedActivity());

        // An image the server doesn't hold: the share says Fail, the dialog closes, nothing is shared.
        NotiPostView gone = Robolectric.buildActivity(NotiPostView.class,
                opened(promo("image").put("post", System.getProperty("status.media.base") + "upload/promo/gone.png"))).setup().get();
        // For a missing image the failure shows up as a Fail toast instead of a chooser.
        gone.findViewById(R.id.share_button).performClick();
        waitFor("the failure toast", () -> "Fail".equals(lastToast()) && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private static String word() {
        // nextInt(Integer.MAX_VALUE) is never negative, so the base-36 suffix has no minus sign
        // and the word stays one token.
        return "Zq" + Integer.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36);
    }

    // 6_000_000_000 plus a value from 0 to 999_999_998 gives a ten-digit number from 6000000000 to
    // 6999999998.
    private static String mobile() {
        return String.valueOf(6_000_000_000L + RANDOM.nextInt(999_999_999));
    }

    /** Registers a new user on the stand-in server and logs in; returns the login data as Login stores it. */
    private static JSONObject newUser(String name, String mobile) throws Exception {
        // Every user gets the same password, so the login right after registering always matches.
        api("register", new JSONObject().put("mobile_no", mobile).put("password", "secret1").put("fullname", name));
        return api("login", new JSONObject().put("mobile_no", mobile).put("password", "secret1")).getJSONObject("data");
    }

    /** The main screen on its search page. */
    private static SearchFragment openSearch() {
        // The search page is found by its title in the main screen's page list; the jump skips
        // smooth scrolling.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.frameLayout);
        pager.setCurrentItem(main.getPageTitles().indexOf("Search"), false);
        // The pager adds the fragment later, so the fragment list is polled until a SearchFragment
        // with a view exists; the one-element array lets the lambda set the result.
        SearchFragment[] search = new SearchFragment[1];
        waitFor("the search page", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SearchFragment) search[0] = (SearchFragment) f;
            return search[0] != null && search[0].getView() != null;
        });
        return search[0];
    }

    /** The phone book, rows of display name, number and normalized number. */
    private static void contacts(Object[][] rows) {
        // The rows are set before the provider is registered under ContactsContract.AUTHORITY, and
        // each call registers it again, so later queries see the latest rows.
        PhoneBook.rows = rows;
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /** A pull on the refresh layout: its listener runs, as the layout calls it. */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout's setRefreshing does not notify the listener, so the private
        // mListener field is read by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The contacts provider: the rows the test gave, in the columns asked for. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static so that contacts() can fill it before the provider is created; by default it is
         * empty, and a query then returns an empty cursor.
         */
        static Object[][] rows = new Object[0][];

        @Override public boolean onCreate() { return true; }

        /**
         * The URI, selection, arguments and order are ignored; the cursor takes the caller's
         * projection, so each row must have exactly as many values as the projection has columns,
         * or MatrixCursor.addRow throws.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Hands the registered open handler a tapped push with this data; returns the activity it starts. */
    private static Intent opened(JSONObject data) {
        // An Opened action with the given data as additionalData is built, which is what the
        // handler reads the type and post from.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = data;
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        OneSignal.notificationOpened(result);
        // Returns null when the handler starts nothing; a thrown JSONException reaches the caller
        // before this line.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The host's part of the app's download of the url (ShareJobsTest's DownloadManager): the file, or none when the server refuses it. */
    private static File download(String url) throws Exception {
        return ShareJobsTest.finishDownload(url);
    }

    /** A promotional push as the admin panel sends it: its media is an uploaded post's image or a video. */
    private static JSONObject promo(String postType) throws Exception {
        // An image promotion points at a freshly uploaded post's content under the media base, so
        // it exists on the server; a video always points at the fixed offer.mp4.
        String media = postType.equals("image") ? System.getProperty("status.media.base") + addPost(newUser("Team"), "image", "promo", "1").getString("post_content")
                : System.getProperty("status.media.base") + "upload/promo/offer.mp4";
        return new JSONObject().put("type", "post_notification").put("post_type", postType).put("post", media)
                .put("notification_header", "Offer").put("notification_description", "Big sale").put("large_image", "").put("small_image", "");
    }

    /** Keeps a push in the user's history on the stand-in server. */
    private static void push(JSONObject user, JSONObject notification) throws Exception {
        // The notification is stored under the given user_id, so it appears in that user's history
        // as a row.
        api("send_notification", new JSONObject().put("user_id", user.getString("user_id")).put("notification", notification));
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    // -1 means no adapter yet, so a wait for 0 can't pass before the list is set up.
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    // Scrolling to the last row and then idling the main looper lets the scroll listeners run
    // before the test goes on.
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }


}
