/*
 * Tests that run the profile screens under Robolectric against the server reached through
 * ServerTest's api helper: another user's profile, the follower and following lists, the
 * own-profile page inside MainActivity, and the profile editor. Each test first builds users,
 * posts and follows on the server with the static helpers at the bottom. It then stores a login in
 * the "Login" preferences with logIn, builds the activity and polls with waitFor until the
 * asynchronous replies reach the views. In every test logIn runs before any screen is built. The
 * static serial counter is shared by all tests, so each registered user gets a fresh mobile number
 * and username.
 */
package com.wellafen.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wellafen.status.adapter.ProfilePostAdapter;
import com.wellafen.status.feed.PostsFragment;
import com.wellafen.status.feed.ProfileFragment;
import com.wellafen.status.feed.ProfileFragment2;
import com.wellafen.status.view.Folower;
import com.wellafen.status.view.NotificationHistory;
import com.wellafen.status.view.ProfileView;
import com.wellafen.status.view.TermAndPolicy;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import me.gujun.android.taggroup.TagGroup;

/** Another user's profile, followers and following, my profile and posts, edit my profile. */
public class ProfileJobsTest extends ServerTest {
    /**
     * Static because JUnit makes a new instance for each test; it keeps counting across the whole
     * run and is never reset, so a number used by an earlier test is never tried again.
     */
    private static int serial;

    // ---------------------------------------------------------------- another user's profile

    @Test
    public void profileViewShowsTheHeaderAndPagesThroughThePostsAndFollows() throws Exception {
        // The returned login is kept so the follow at the end can be checked on the server from
        // this viewer's side.
        JSONObject me = logIn(registeredUser("Viewer"));
        JSONObject owner = registeredUser("Owner Name");
        // Posts come in pages of ten, as the 25-post test below shows, so these twelve need a
        // first page of 10 and a second of 2.
        for (int i = 0; i < 12; i++) textPost(owner, i);
        // One follower and no followings, so the header counts below read "1" and "0".
        follow(registeredUser("Fan"), owner);

        ProfileView profile = openProfile(owner);
        RecyclerView list = profile.findViewById(R.id.posts_recyclerview);
        // The adapter is null until the first reply arrives, hence the null check before counting.
        waitFor("both pages of posts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        assertEquals("Owner Name", text(profile, R.id.username));
        // On this screen R.id.username holds the full name and R.id.name the username; the asserts
        // follow the layout as it renders.
        assertEquals(owner.getString("username"), text(profile, R.id.name));
        assertEquals("1", text(profile, R.id.folowe));
        assertEquals("0", text(profile, R.id.following));
        assertEquals("12", text(profile, R.id.totalpost));
        // friend_yes hidden means the viewer does not follow the owner yet, so friend_no is the
        // button offered.
        assertEquals(View.GONE, profile.findViewById(R.id.friend_yes).getVisibility());

        // Following takes effect on the tap with no dialog, unlike the unfollow below, which asks
        // first.
        profile.findViewById(R.id.friend_no).performClick();
        waitFor("the follow", () -> "Started Following Owner Name".equals(lastToast()));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.friend_yes).getVisibility());
        // The server reports the follow from the viewer's side, so the count alone doesn't prove
        // it.
        assertEquals(1, serverProfile(me, owner).getInt("followed"));
    }

    @Test
    public void profileRowsShowTheirOwnTagsAndAReportWaitsForAReason() throws Exception {
        logIn(registeredUser("Viewer"));
        JSONObject owner = registeredUser("Tagger");
        for (int i = 0; i < 8; i++) textPost(owner, i);
        // A ninth and newest post that carries one tag, so exactly one row's data has tags.
        api("add_post", auth(owner).put("type", "text").put("image", PNG).put("description", "tagged").put("tags", new JSONObject().put("tagid", "3")));
        ProfileView profile = openProfile(owner);
        RecyclerView list = profile.findViewById(R.id.posts_recyclerview);
        waitFor("the posts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 9);
        // Rows recycled from the tagged newest post show no tags.
        for (int i = 0; i < 9; i++) {
            // Each row's own data decides whether it should show a tag.
            boolean tagged = ((ProfilePostAdapter) list.getAdapter()).getPosts().getJSONObject(i).has("tag_string");
            // A tagged row has one tag, every other row none; a row whose view was reused from the
            // tagged post must therefore be cleared.
            assertEquals(tagged ? 1 : 0, ((TagGroup) row(list, i).findViewById(R.id.tag_group)).getTags().length);
        }

        // The report flow is the same as on the feed, so the check from PostJobsTest is reused on
        // the first row.
        PostJobsTest.reportWaitsForAReason(row(list, 0));
    }

    @Test
    public void aProfilePageLostToTheNetworkIsAskedForAgain() throws Exception {
        logIn(registeredUser("Viewer"));
        JSONObject owner = registeredUser("Writer");
        // Twenty-five posts make pages of 10, 10 and 5.
        for (int i = 0; i < 25; i++) textPost(owner, i);
        ProfileView profile = openProfile(owner);
        RecyclerView list = profile.findViewById(R.id.posts_recyclerview);
        waitFor("two pages of posts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20);
        // Waiting a second lets any extra reply arrive, so the count of exactly 20 proves no third
        // page was fetched without a scroll.
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
        // The scroll inside the block asks for the third page while the network is down, and that
        // request fails with the toast.
        offline(() -> {
            list.scrollBy(0, 50);
            waitFor("the network error", () -> "Exception check yout network".equals(lastToast()));
        });
        // Back online, the same scroll must ask for the lost page again; a count of 25 shows it
        // was neither skipped nor marked as loaded.
        list.scrollBy(0, 50);
        waitFor("the third page", () -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void profileViewOfAnUnknownUserOrOfMyselfOrWithoutPosts() throws Exception {
        JSONObject me = logIn(registeredUser("Self"));
        // An id that no user registered in this run is expected to have, so the server refuses the
        // profile.
        ProfileView unknown = openProfile(new JSONObject().put("user_id", "999999"));
        waitFor("the refusal", () -> "Problem on Get Text".equals(lastToast()));
        // After the refusal no adapter is ever set, so the posts list stays empty.
        assertNull(((RecyclerView) unknown.findViewById(R.id.posts_recyclerview)).getAdapter());

        // My own profile, with no posts: no follow buttons, the edit button and the empty note.
        ProfileView mine = openProfile(me);
        // The adapter is set even with no posts, which marks that the reply has been handled.
        waitFor("my profile", () -> ((RecyclerView) mine.findViewById(R.id.posts_recyclerview)).getAdapter() != null);
        assertEquals(View.GONE, mine.findViewById(R.id.friend_yes).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.friend_no).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.editnew).getVisibility());
        // R.id.layout is the empty note shown when the user has no posts.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout).getVisibility());
    }

    @Test
    public void unfollowOnAProfileAsksFirstThenUnfollows() throws Exception {
        JSONObject me = logIn(registeredUser("Viewer"));
        JSONObject owner = registeredUser("Followed One");
        follow(me, owner);
        ProfileView profile = openProfile(owner);
        // friend_yes only becomes visible once the profile reply shows that the viewer already
        // follows the owner.
        waitFor("the profile", () -> profile.findViewById(R.id.friend_yes).getVisibility() == View.VISIBLE);

        profile.findViewById(R.id.friend_yes).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Read before the dialog is confirmed, so the follow must still stand at this point.
        assertEquals(1, serverProfile(me, owner).getInt("followed"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast text begins with a space and is compared exactly.
        waitFor("the unfollow", () -> " UnFollowing Followed One".equals(lastToast()));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.friend_no).getVisibility());
        assertEquals(0, serverProfile(me, owner).getInt("followed"));
    }

    // ---------------------------------------------------------------- followers and following

    @Test
    public void followersAndFollowingOpenFromTheCountsAndPageOn() throws Exception {
        JSONObject me = logIn(registeredUser("Viewer"));
        JSONObject owner = registeredUser("Popular");
        // The viewer, Friend, Stranger and 19 fans make 22 followers of the owner, in that order.
        // The owner follows Friend and Stranger, and the viewer follows Friend but not Stranger.
        follow(me, owner);
        JSONObject friend = registeredUser("Friend");
        follow(friend, owner);
        follow(me, friend);
        JSONObject stranger = registeredUser("Stranger");
        follow(stranger, owner);
        for (int i = 0; i < 19; i++) follow(registeredUser("Fan " + i), owner);
        follow(owner, friend);
        follow(owner, stranger);
        textPost(owner, 0);

        ProfileView profile = openProfile(owner);
        // Twenty-two followers need pages of 20 and 2, as the 43-follower test below shows.
        waitFor("the profile", () -> "22".equals(text(profile, R.id.folowe)));
        profile.findViewById(R.id.followeclick).performClick();
        Intent followersIntent = nextStarted(profile);
        // follow=true selects the followers list; false selects the following list.
        assertTrue(followersIntent.getBooleanExtra("follow", false));
        Folower followers = Robolectric.buildActivity(Folower.class, followersIntent).setup().get();
        RecyclerView list = followers.findViewById(R.id.recyclerView);
        waitFor("both pages of followers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 22);
        // Row 2 must be laid out before rowView can reach it, because rowView assumes the holder
        // exists.
        waitFor("the rows", () -> list.findViewHolderForAdapterPosition(2) != null);
        // Rows come in the order the follows were made, so the viewer is first, then Friend, then
        // Stranger.
        assertEquals("Viewer", rowText(list, 0, R.id.post_username));
        assertEquals(View.GONE, rowView(list, 0, R.id.follow_button).getVisibility());   // that is me
        assertEquals(View.GONE, rowView(list, 1, R.id.follow_button).getVisibility());   // followed already
        View followStranger = rowView(list, 2, R.id.follow_button);
        assertEquals(View.VISIBLE, followStranger.getVisibility());
        // The button hides on the tap itself, before the server answers; the wait below then
        // checks that the follow reached the server.
        followStranger.performClick();
        assertEquals(View.GONE, followStranger.getVisibility());
        waitFor("the follow on the server", () -> followed(me, stranger));

        // The following list opens from the header drawn in the first post's row.
        RecyclerView posts = profile.findViewById(R.id.posts_recyclerview);
        waitFor("the first post", () -> posts.findViewHolderForAdapterPosition(0) != null);
        // The following count sits in the header drawn inside the first post's row; the owner's
        // one post makes that row exist.
        rowView(posts, 0, R.id.followinclick).performClick();
        Folower following = Robolectric.buildActivity(Folower.class, nextStarted(profile)).setup().get();
        RecyclerView followingList = following.findViewById(R.id.recyclerView);
        // The owner follows exactly Friend and Stranger.
        waitFor("the following list", () -> followingList.getAdapter() != null && followingList.getAdapter().getItemCount() == 2);
        waitFor("the rows", () -> followingList.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Friend", rowText(followingList, 0, R.id.post_username));
        assertEquals("Stranger", rowText(followingList, 1, R.id.post_username));

        // Tapping a row's picture opens ProfileView for that user, with the id passed as the
        // "user_id" extra.
        rowView(followingList, 1, R.id.card_image).performClick();
        Intent next = nextStarted(following);
        assertEquals(ProfileView.class.getName(), next.getComponent().getClassName());
        assertEquals(stranger.getString("user_id"), next.getStringExtra("user_id"));
    }

    @Test
    public void followersScrolledWhileAPageIsOnItsWayComeOnce() throws Exception {
        JSONObject me = logIn(registeredUser("Viewer"));
        JSONObject owner = registeredUser("Star");
        // Forty-three followers make pages of 20, 20 and 3.
        for (int i = 0; i < 43; i++) follow(registeredUser("Fan " + i), owner);
        Folower followers = openFollowers(auth(me).put("user_id", owner.getString("user_id")).put("page", 0));
        RecyclerView list = followers.findViewById(R.id.recyclerView);
        waitFor("two pages of followers", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 40);
        // The second settle, like the first, rules out extra pages arriving late, so both counts
        // are exact.
        settle();
        assertEquals(40, list.getAdapter().getItemCount());
        // Three scrolls in a row while the third page is still on its way; a count of 43 rather
        // than 46 or more shows that only one request is made for it.
        for (int i = 0; i < 3; i++) list.scrollBy(0, 10);
        settle();
        assertEquals(43, list.getAdapter().getItemCount());
    }

    @Test
    public void followerListOfAnExpiredSessionOrAnEmptyListShowsNoRows() throws Exception {
        JSONObject me = logIn(registeredUser("Lonely"));
        Folower empty = openFollowers(auth(me).put("user_id", me.getString("user_id")).put("page", 0));
        // isHasMore turns false once the empty reply has been handled, which is the signal that
        // loading has finished.
        waitFor("the empty list", () -> !empty.isHasMore());
        assertNull(((RecyclerView) empty.findViewById(R.id.recyclerView)).getAdapter());

        // Putting "stale" over the valid token makes the server refuse the session.
        Folower expired = openFollowers(auth(me).put("token", "stale").put("user_id", me.getString("user_id")).put("page", 0));
        waitFor("the refusal", () -> "error in follow".equals(lastToast()));
        // After the refusal the progress bar is never hidden.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.progressBar).getVisibility());
    }

    // ---------------------------------------------------------------- my profile and my posts

    @Test
    public void myProfileShowsMyDetailsAndMyPostsByType() throws Exception {
        JSONObject me = logIn(registeredUser("Myself"));
        // Twelve image posts and one text post give the total of 13 checked below.
        for (int i = 0; i < 12; i++) api("add_post", auth(me).put("type", "image").put("image", PNG).put("description", "picture " + i));
        textPost(me, 1);
        follow(registeredUser("Fan"), me);
        follow(me, registeredUser("Idol"));
        follow(me, registeredUser("Hero"));

        MainActivity main = openMyProfile();
        assertEquals("Myself", text(header(main), R.id.name));
        // On the own profile, R.id.name holds the full name and R.id.username the "@"-prefixed
        // username, the reverse of ProfileView.
        assertEquals("@" + me.getString("username"), text(header(main), R.id.username));
        assertEquals("1", text(header(main), R.id.folowe));
        assertEquals("2", text(header(main), R.id.following));
        assertEquals("Posts:- 13", text(card(main), R.id.posts));
        assertEquals("Following:- 2", text(card(main), R.id.friends));

        BottomNavigationView nav = header(main).findViewById(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.images);
        // The bottom bar swaps the page under the header for a PostsFragment of that type; the
        // first page holds 10 of the 12 images.
        waitFor("my first page of images", () -> postCount(main) == 10);
        ((RecyclerView) card(main).findViewById(R.id.posts_recyclerview)).scrollBy(0, 10000);
        // Scrolling far past the end asks for the next page, which adds the last 2.
        waitFor("the second page", () -> postCount(main) == 12);
        nav.setSelectedItemId(R.id.text);
        waitFor("my text post", () -> postCount(main) == 1);
        nav.setSelectedItemId(R.id.videos);
        waitFor("no videos", () -> postCount(main) == 0);
        nav.setSelectedItemId(R.id.action_profile);
        // Idling the main looper runs the pending fragment change, so the card is back to
        // ProfileFragment when it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(child(main) instanceof ProfileFragment);

        // The counters open my own lists.
        header(main).findViewById(R.id.followwelick).performClick();
        Intent followers = nextStarted(main);
        assertEquals(Folower.class.getName(), followers.getComponent().getClassName());
        assertTrue(followers.getBooleanExtra("follow", false));
        // The "jsonset" extra carries the request parameters, which must name the own user.
        assertEquals(me.getString("user_id"), new JSONObject(followers.getStringExtra("jsonset")).getString("user_id"));
        header(main).findViewById(R.id.followingclick).performClick();
        // The default is true, so reading false proves the extra is set to false on purpose.
        assertFalse(nextStarted(main).getBooleanExtra("follow", true));
    }

    @Test
    public void myPostsAfterMySessionEndedShowTheServersMessage() throws Exception {
        JSONObject me = logIn(registeredUser("Expiring"));
        MainActivity main = openMyProfile();
        // A new password ends every session of the user.
        api("forgot_password", new JSONObject().put("mobile_no", me.getString("mobile")));
        api("update_password_user", new JSONObject().put("user_id", me.getString("user_id")).put("password", "secret2"));
        ((BottomNavigationView) header(main).findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.images);
        waitFor("the refusal", () -> "Session expired, please log in again".equals(lastToast()));
        // -1 means the PostsFragment is shown but never got an adapter, which is different from an
        // empty list (0).
        assertEquals(-1, postCount(main));
        // A pull to refresh is refused too, and its spinner stops.
        SwipeRefreshLayout pull = card(main).findViewById(R.id.refreshLayout);
        FeedJobsTest.refresh(pull);
        // The spinner must stop even though the refresh is refused.
        waitFor("the spinner to stop", () -> !pull.isRefreshing());
    }

    @Test
    public void myProfileItemsOpenTheirScreens() throws Exception {
        logIn(registeredUser("Reader"));
        MainActivity main = openMyProfile();
        card(main).findViewById(R.id.notification).performClick();
        assertEquals(NotificationHistory.class.getName(), nextStarted(main).getComponent().getClassName());
        card(main).findViewById(R.id.privacy).performClick();
        Intent privacy = nextStarted(main);
        assertEquals(TermAndPolicy.class.getName(), privacy.getComponent().getClassName());
        // The "term" extra picks the page: false for the privacy policy, true for the agreement
        // below.
        assertFalse(privacy.getBooleanExtra("term", true));
        card(main).findViewById(R.id.aggrement).performClick();
        assertTrue(nextStarted(main).getBooleanExtra("term", false));

        // Switching night mode restarts the app through Spalsh and finishes the main screen; the
        // choice is kept in the "Login" preferences.
        card(main).findViewById(R.id.switchCompat).performClick();
        Intent restart = nextStarted(main);
        assertEquals(Spalsh.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(context().getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("night_mode", false));
    }

    @Test
    public void logoutAndDeleteClearTheLoginAndGoBackToTheMainScreen() throws Exception {
        logIn(registeredUser("Leaver"));
        MainActivity main = openMyProfile();
        card(main).findViewById(R.id.logoput).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Logging out leaves an empty JSON object as the stored login rather than removing the
        // key.
        assertEquals("{}", context().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("login", null));

        JSONObject me = logIn(registeredUser("Deleter"));
        MainActivity main2 = openMyProfile();
        card(main2).findViewById(R.id.delete).performClick();
        // Deleting asks first, and only the positive button goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(main2).getComponent().getClassName());
        assertEquals("{}", context().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("login", null));
        // A success of 0 shows the account is gone from the server as well.
        assertEquals(0, api("user_detail", auth(me)).getInt("success"));
    }

    // ---------------------------------------------------------------- edit my profile

    @Test
    public void editMyProfileWithANewPictureAndNamesShowsThemOnMyProfile() throws Exception {
        JSONObject me = logIn(registeredUser("Before"));
        UpdateProfile edit = openEditor();
        assertEquals("Before", text(edit, R.id.name));

        // The test picture is written into the editor's cache dir so it can be returned as the
        // picked file.
        File picked = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        edit.findViewById(R.id.seelectimage).performClick();
        // Answers the picker that the select button started with the file's URI; the editor then
        // starts the crop screen.
        shadowOf(edit).receiveResult(nextStarted(edit), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropIntent = nextStarted(edit);
        // The real crop activity is set up and its result is handed back to the editor, as the
        // system would do.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        shadowOf(edit).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The upload is done once the profile URL points under "upload/profile/" and is no longer
        // the default picture.
        waitFor("the uploaded picture", () -> edit.getProfileUrl().startsWith("upload/profile/") && !edit.getProfileUrl().endsWith("default.png"));

        setText(edit, R.id.name, "After Name");
        // The user_id suffix keeps the new username unique on the server.
        setText(edit, R.id.username, "after" + me.getString("user_id"));
        setText(edit, R.id.bio, "New bio");
        edit.findViewById(R.id.button).performClick();
        // The editor finishes only after the server accepts the save, so finishing marks success.
        waitFor("the save", edit::isFinishing);
        assertEquals("Profile updated", lastToast());
        // The saved login in preferences must carry the new username, since the own profile is
        // drawn from it.
        JSONObject stored = new JSONObject(context().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("login", "{}"));
        assertEquals("after" + me.getString("user_id"), stored.getString("username"));

        MainActivity main = openMyProfile();
        assertEquals("After Name", text(header(main), R.id.name));
        assertEquals("@after" + me.getString("user_id"), text(header(main), R.id.username));
        assertEquals("New bio", text(card(main), R.id.bio));
        // The server's stored picture is the same path the editor uploaded.
        assertEquals(edit.getProfileUrl(), api("user_detail", auth(me)).getJSONObject("message").getString("profile"));
    }

    @Test
    public void editMyProfileRefusesEmptyShortOrTakenValues() throws Exception {
        JSONObject me = logIn(registeredUser("Checker"));
        JSONObject other = registeredUser("Other");
        UpdateProfile edit = openEditor();

        // Checks run in order: blank fields first, then username length, then the mobile number,
        // and last the server's uniqueness check.
        setText(edit, R.id.name, "");
        edit.findViewById(R.id.button).performClick();
        assertEquals("No Blank data will acceptable", lastToast());
        setText(edit, R.id.name, "Checker");
        // Five letters are refused and ten ("longenough") are accepted.
        setText(edit, R.id.username, "short");
        edit.findViewById(R.id.button).performClick();
        assertEquals("Add long username", lastToast());
        setText(edit, R.id.username, "longenough");
        // Five digits are refused; the registered ten-digit number is accepted.
        setText(edit, R.id.phonrmnumber, "12345");
        edit.findViewById(R.id.button).performClick();
        assertEquals("Add Valid Mobile No.", lastToast());

        setText(edit, R.id.phonrmnumber, me.getString("mobile"));
        setText(edit, R.id.username, other.getString("username"));
        edit.findViewById(R.id.button).performClick();
        // Only the taken name is refused by the server, asynchronously, so this one needs waitFor
        // where the earlier checks were read at once.
        waitFor("the refusal", () -> "Username already taken".equals(lastToast()));
        assertFalse(edit.isFinishing());
        // The refused save leaves the username on the server unchanged.
        assertEquals(me.getString("username"), api("user_detail", auth(me)).getJSONObject("message").getString("username"));
    }

    // ---------------------------------------------------------------- helpers

    /** A user registered and logged in on the server; returns the login "data" (user_id, token, ...). */
    private static JSONObject registeredUser(String fullname) throws Exception {
        String mobile;
        do {
            // Serial 42, for example, gives "9110000042"; the loop moves to the next number until
            // the server accepts the registration.
            mobile = String.format("911%07d", ++serial);
        } while (api("register", new JSONObject().put("fullname", fullname).put("username", "profileuser" + serial)
                .put("email", "profileuser" + serial + "@example.com").put("mobile_no", mobile).put("password", "secret1")).getInt("success") != 1);
        // Logs the new user in and returns the login's "data" object, which the other helpers pass
        // to auth.
        return api("login", new JSONObject().put("mobile_no", mobile).put("password", "secret1")).getJSONObject("data");
    }

    /** Stores the login and the language pack in prefs "Login", as Login and Spalsh do. */
    private static JSONObject logIn(JSONObject user) throws Exception {
        // commit writes synchronously, so the values are in place before the next screen is built.
        context().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("login", user.toString())
                .putString("arraylang", api("get_language_json", new JSONObject()).getJSONObject("data").toString()).commit();
        return user;
    }

    private static void textPost(JSONObject user, int n) throws Exception {
        // Text posts still send the PNG as their image field.
        api("add_post", auth(user).put("type", "text").put("image", PNG).put("description", "post " + n));
    }

    private static void follow(JSONObject from, JSONObject to) throws Exception {
        // auth gives the follower's credentials, and "user_id" names the user being followed.
        api("follow_user", auth(from).put("user_id", to.getString("user_id")));
    }

    private static JSONObject serverProfile(JSONObject viewer, JSONObject user) throws Exception {
        // The reply is seen from the viewer's side, which is where "followed" comes from.
        return api("get_user_profile", auth(viewer).put("user_id", user.getString("user_id")));
    }

    private static boolean followed(JSONObject viewer, JSONObject user) {
        try {
            return serverProfile(viewer, user).getInt("followed") == 1;
        } catch (Exception e) {
            // Rethrown unchecked, because the waitFor lambdas that call this cannot throw checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    private static ProfileView openProfile(JSONObject user) throws Exception {
        // setup takes the activity through create, start and resume, so the profile request is
        // already sent on return.
        return Robolectric.buildActivity(ProfileView.class, new Intent(context(), ProfileView.class)
                .putExtra("user_id", user.getString("user_id"))).setup().get();
    }

    private static Folower openFollowers(JSONObject params) {
        // follow is always true here, so this helper only opens followers lists.
        return Robolectric.buildActivity(Folower.class, new Intent(context(), Folower.class)
                .putExtra("jsonset", params.toString()).putExtra("follow", true)).setup().get();
    }

    /** The main screen turned to its last page, the own profile, once its settings card shows. */
    private static MainActivity openMyProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.frameLayout);
        // The own profile is the pager's last page; false jumps there without a smooth scroll.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Returns only once the ProfileFragment card has a view, so callers can look up views in
        // it at once.
        waitFor("my profile", () -> child(main) instanceof ProfileFragment && child(main).getView() != null);
        return main;
    }

    /** The edit screen, started from my profile's edit button. */
    private static UpdateProfile openEditor() {
        MainActivity main = openMyProfile();
        header(main).findViewById(R.id.editnew).performClick();
        // The intent started by the edit button is the one used to build the editor.
        return Robolectric.buildActivity(UpdateProfile.class, nextStarted(main)).setup().get();
    }

    private static Fragment child(MainActivity main) {
        // This container holds the page under the header, which the bottom bar swaps.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_containersetternew);
    }

    /** The own profile's header (ProfileFragment2's view). */
    private static View header(MainActivity main) {
        // The header fragment has no fixed container here, so every fragment is searched; none
        // found fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ProfileFragment2) return f.getView();
        throw new AssertionError("no profile page");
    }

    /** The page under the header's bottom bar (ProfileFragment or PostsFragment). */
    private static View card(MainActivity main) {
        // Whichever fragment the container holds at that moment, so the result changes with the
        // bottom bar.
        return child(main).getView();
    }

    private static int postCount(MainActivity main) {
        Fragment f = child(main);
        // -1 for "no posts page or no adapter yet" keeps that apart from an empty list of 0.
        if (!(f instanceof PostsFragment) || f.getView() == null) return -1;
        RecyclerView list = f.getView().findViewById(R.id.posts_recyclerview);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        // Looks the view up from the decor view so the View overload does the work.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    /** Lets a second of replies come in. */
    private static void settle() {
        long end = System.nanoTime() + 1_000_000_000L;
        // The condition only turns true after the deadline, so waitFor keeps polling for a full
        // second.
        waitFor("a second", () -> System.nanoTime() > end);
    }

    private static View rowView(RecyclerView list, int position, int id) {
        // Fails with a NullPointerException if the row isn't laid out, which is why the tests wait
        // for the view holder first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Assumes the view with that id in the row is a TextView.
        return ((TextView) rowView(list, position, id)).getText().toString();
    }
}
