/*
 * Runs the app's post screens against a live test server: each test creates users, posts and
 * comments through the api helpers of ServerTest, signs one user in, builds the activities with
 * Robolectric and clicks their views. It then reads the result back from the server through
 * single, field and followed, so a test passes only when the server itself changed. Feed rows come
 * from feed, which switches the main screen's ViewPager and waits until that page's fragment has
 * rows. An activity a click starts is caught as an intent and built from that intent, so each step
 * uses the extras the previous screen really sent.
 */
package com.wellafen.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.wellafen.status.adapter.AdPostListFragment;
import com.wellafen.status.feed.TrendingFragment;
import com.wellafen.status.feed.TypedPostsFragment;
import com.wellafen.status.view.Comment;
import com.wellafen.status.view.PostFromTag;
import com.wellafen.status.view.PostView;
import com.wellafen.status.view.ProfileView;
import com.wellafen.status.view.VideoViewPost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.gujun.android.taggroup.TagGroup;

/** Open a post, like, save, comment, follow, delete and report, from the feed rows and post screens. */
public class PostJobsTest extends ServerTest {


    /**
     * Runs before every test, ahead of any activity being built, so every screen starts with the
     * language pack stored.
     */
    @Before
    public void languagePack() throws Exception {
        storeLanguagePack();
    }

    // ---------------------------------------------------------------- a post and its actions

    @Test
    public void feedTapOpensThePostWithItsTagsAndComments() throws Exception {
        // Two users and one post with tag ids "3,5"; each user comments once, so the reader's own
        // comment and the author's can be told apart by their delete buttons.
        JSONObject author = newUser("Asha"), reader = newUser("Ravi");
        JSONObject post = addPost(author, "image", "Sunrise", "3,5");
        comment(reader, post, "Lovely");
        comment(author, post, "Thanks");
        signIn(reader);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 0 of the popular feed is the only post, and tapping its image is expected to start
        // the post screen rather than act in place.
        tap(row(trendingFeed(main), 0).findViewById(R.id.image));
        Intent open = nextStarted(main);
        assertEquals(PostView.class.getName(), open.getComponent().getClassName());

        // Built from the caught intent, so the screen gets exactly the extras the feed row put in.
        PostView view = Robolectric.buildActivity(PostView.class, open).setup().get();
        assertEquals("Asha", text(view, R.id.post_username));
        assertEquals("Sunrise", text(view, R.id.post_desc));
        TagGroup tags = view.findViewById(R.id.tag_group);
        // The two tag ids of the post are expected to show as these two labels, in this order.
        assertArrayEquals(new String[]{"best friends", "good morning"}, tags.getTags());
        RecyclerView comments = view.findViewById(R.id.recyclerView);
        waitFor("the comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        // Rows follow posting order: row 0 is the reader's comment, row 1 the author's, and only
        // the reader's own comment offers a delete.
        assertEquals(View.GONE, row(comments, 1).findViewById(R.id.delete).getVisibility());
        row(comments, 0).findViewById(R.id.delete).performClick();
        // The server's comment count for the post must drop from 2 to 1; the wait covers the time
        // the request takes to complete.
        waitFor("the comment to be deleted", () -> field(reader, post, "comments") == 1);

        // Child 1 is the second tag, which the asserts below expect to carry id "5" and its label
        // as extras.
        tags.getChildAt(1).performClick();
        Intent tag = nextStarted(view);
        assertEquals(PostFromTag.class.getName(), tag.getComponent().getClassName());
        assertEquals("5", tag.getStringExtra("tagid"));
        assertEquals("good morning", tag.getStringExtra("name"));

        // A post opened from the feed only finishes on back; the notification test checks the
        // other case, where the main screen is started.
        view.onBackPressed();
        assertTrue(view.isFinishing());
        assertNull(shadowOf(view).getNextStartedActivity());
    }

    @Test
    public void videoPostScreenLikesFollowsAndOpensCommentsAndProfile() throws Exception {
        // Same flow as the image post, but addVideo makes the feed tap start the video screen
        // instead.
        JSONObject author = newUser("Vikram"), viewer = newUser("Nisha");
        JSONObject post = addVideo(author, "Beach clip");
        signIn(viewer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(row(trendingFeed(main), 0).findViewById(R.id.image));
        Intent open = nextStarted(main);
        assertEquals(VideoViewPost.class.getName(), open.getComponent().getClassName());
        // The whole post travels as JSON under "postjason"; only its id is compared here.
        assertEquals(post.getString("post_id"), new JSONObject(open.getStringExtra("postjason")).getString("post_id"));

        VideoViewPost video = Robolectric.buildActivity(VideoViewPost.class, open).setup().get();
        assertEquals("Vikram", text(video, R.id.post_user_name));
        // The viewer is not the author, so the delete icon stays hidden.
        assertEquals(View.GONE, video.findViewById(R.id.delete_imageview).getVisibility());
        video.findViewById(R.id.like_imageview).performClick();
        // The like counter text is polled until the server's reply has turned it to "1".
        waitFor("the like count", () -> text(video, R.id.text_like).equals("1"));
        assertTrue(video.isLiked());

        View follow = video.findViewById(R.id.follow_imageview);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // A follow lost to the network says so and gives the icon back.
        offline(() -> {
            follow.performClick();
            waitFor("the network error", () -> "Exception check yout network".equals(lastToast()));
        });
        // After the failed follow the icon is still visible and the server still has no follow, so
        // the click can simply be repeated.
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(0, followed(viewer, author));
        // The same click with the network back is expected to succeed, show the "following" toast
        // and hide the icon.
        follow.performClick();
        waitFor("the follow", () -> "following".equals(lastToast()));
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(1, followed(viewer, author));

        video.findViewById(R.id.comment_imageview).performClick();
        // The comment icon hands on only the post id, under "post_id".
        assertEquals(post.getString("post_id"), nextStarted(video).getStringExtra("post_id"));
        video.findViewById(R.id.user_view).performClick();
        Intent profile = nextStarted(video);
        assertEquals(ProfileView.class.getName(), profile.getComponent().getClassName());
        // Tapping the user area opens the author's profile, keyed by the author's user_id.
        assertEquals(author.getString("user_id"), profile.getStringExtra("user_id"));
        video.findViewById(R.id.back_imageview).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void likeButtonOfAFeedRowLikesAndUnlikes() throws Exception {
        // A single text post on tag "1", so row 0 of the popular feed is that post.
        JSONObject author = newUser("Meena"), reader = newUser("Kiran");
        JSONObject post = addPost(author, "text", "Hello there", "1");
        signIn(reader);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(trendingFeed(main), 0);
        MaterialFavoriteButton like = row.findViewById(R.id.like_button);
        TextView count = row.findViewById(R.id.like_count);

        like.performClick();
        // The count shown in the row changes only after the server replies, hence the wait rather
        // than a direct assert.
        waitFor("the like count", () -> count.getText().toString().equals("1"));
        assertTrue(like.isFavorite());
        assertEquals(1, field(reader, post, "liked"));
        // The request is logged without the token.
        String token = reader.getString("token");
        // Every log line under the tag "likejson" is scanned for the raw token string.
        assertTrue(ShadowLog.getLogsForTag("likejson").stream().noneMatch(l -> l.msg.contains(token)));
        // Thread count taken before the unlike and the second like, to compare after both taps.
        int threads = Thread.activeCount();
        like.performClick();
        waitFor("the unlike count", () -> count.getText().toString().equals("0"));
        assertFalse(like.isFavorite());
        assertEquals(0, field(reader, post, "liked"));
        like.performClick();
        waitFor("the like count again", () -> count.getText().toString().equals("1"));
        // The two taps may add at most four threads in total.
        assertTrue("no request queue of its own per tap", Thread.activeCount() < threads + 5);
    }

    @Test
    public void saveButtonsOfTheFeedRowsSaveAndUnsave() throws Exception {
        JSONObject author = newUser("Lata"), reader = newUser("Arun");
        // Two image posts on the same tag; the newer is expected first on the popular feed and the
        // older second on the image tab.
        JSONObject older = addPost(author, "image", "Keep that", "2"), newer = addPost(author, "image", "Keep this", "2");
        signIn(reader);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(trendingFeed(main), 0);
        MaterialFavoriteButton save = row.findViewById(R.id.save_button);
        save.performClick();
        waitFor("the save", () -> field(reader, newer, "saved") == 1);
        assertTrue(save.isFavorite());
        // Saving must leave the like button of the same row untouched.
        assertFalse(((MaterialFavoriteButton) row.findViewById(R.id.like_button)).isFavorite());

        // Page 2 is the image tab; row 1 there is the older post, because the newer one sorts
        // first.
        View imageRow = row(feed(main, 2), 1);
        MaterialFavoriteButton imageSave = imageRow.findViewById(R.id.save_button);
        imageSave.performClick();
        waitFor("the save on the image tab", () -> field(reader, older, "saved") == 1);
        assertTrue(imageSave.isFavorite());
        assertFalse(((MaterialFavoriteButton) imageRow.findViewById(R.id.like_button)).isFavorite());
        // A second click on a saved button unsaves, and the server's saved flag returns to 0.
        imageSave.performClick();
        waitFor("the unsave", () -> field(reader, older, "saved") == 0);
        assertFalse(imageSave.isFavorite());
    }

    @Test
    public void commentScreenListsAddsAndDeletesComments() throws Exception {
        // One existing comment, by the author, so the reader's list starts with one row that is
        // not theirs.
        JSONObject author = newUser("Deepa"), reader = newUser("Sunil");
        JSONObject post = addPost(author, "text", "Talk to me", "4");
        comment(author, post, "First!");
        signIn(reader);
        // The screen is built from the post as the server returns it to the reader, not from the
        // addPost reply.
        PostView view = Robolectric.buildActivity(PostView.class, new Intent(context(), PostView.class)
                .putExtra("postjason", single(reader, post).toString())).setup().get();
        view.findViewById(R.id.comment_button).performClick();
        Intent open = nextStarted(view);
        assertEquals(Comment.class.getName(), open.getComponent().getClassName());

        Comment screen = Robolectric.buildActivity(Comment.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("the comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View send = screen.findViewById(R.id.send);
        // Sending with an empty box: after a second of main looper time nothing was added, in the
        // list or on the server.
        send.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, field(reader, post, "comments"));

        ((EditText) screen.findViewById(R.id.textcommwent)).setText("Well said");
        send.performClick();
        waitFor("the new comment", () -> list.getAdapter().getItemCount() == 2);
        // A successful send clears the input box.
        assertEquals("", text(screen, R.id.textcommwent));
        assertEquals(2, field(reader, post, "comments"));

        View mine = row(list, 1);
        assertEquals("Well said", ((TextView) mine.findViewById(R.id.comment_text)).getText().toString());
        // Row 0 is still the author's comment and shows no delete; row 1 is the reader's new one.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delete).getVisibility());
        mine.findViewById(R.id.delete).performClick();
        // Deleting the reader's comment brings both the list and the server count back to 1.
        waitFor("the deletion", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, field(reader, post, "comments"));

        // The remaining row is the author's, so its username must open the author's profile.
        row(list, 0).findViewById(R.id.comment_username).performClick();
        Intent profile = nextStarted(screen);
        assertEquals(ProfileView.class.getName(), profile.getComponent().getClassName());
        assertEquals(author.getString("user_id"), profile.getStringExtra("user_id"));
    }

    @Test
    public void followAndUnfollowFromAProfileWithConfirmAndFromTheFeed() throws Exception {
        JSONObject author = newUser("Gita"), fan = newUser("Mohan");
        signIn(fan);
        ProfileView profile = Robolectric.buildActivity(ProfileView.class, new Intent(context(), ProfileView.class)
                .putExtra("user_id", author.getString("user_id"))).setup().get();
        // A non-empty username shows that the profile request has been answered and the buttons
        // are set up.
        waitFor("the profile", () -> text(profile, R.id.username).length() > 0);
        // friend_no is the follow button and friend_yes the unfollow button; only one of them is
        // expected visible at a time.
        Button follow = profile.findViewById(R.id.friend_no), unfollow = profile.findViewById(R.id.friend_yes);

        follow.performClick();
        // The toast is matched by prefix only.
        waitFor("the follow", () -> lastToast() != null && lastToast().startsWith("Started Following"));
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        assertEquals(1, followed(fan, author));

        unfollow.performClick();
        // Unfollow first asks for confirmation; the positive button confirms it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The expected toast text begins with a space and is matched as it stands.
        waitFor("the unfollow", () -> lastToast().startsWith(" UnFollowing"));
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(0, followed(fan, author));

        // The post is added after the unfollow, so its feed row belongs to an author the fan does
        // not follow and shows a follow button.
        addPost(author, "text", "Follow me", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View rowFollow = row(trendingFeed(main), 0).findViewById(R.id.follow_button);
        assertEquals(View.VISIBLE, rowFollow.getVisibility());
        rowFollow.performClick();
        // The row's button hides as soon as it is clicked, before the server confirms; the follow
        // itself is awaited next.
        assertEquals(View.GONE, rowFollow.getVisibility());
        waitFor("the follow from the feed", () -> followed(fan, author) == 1);
    }

    @Test
    public void deleteMyPostFromItsScreenRemovesItFromTheFeed() throws Exception {
        JSONObject me = newUser("Rekha");
        // Two posts by the same user; the newer one, "Oops", is opened and deleted.
        JSONObject keep = addPost(me, "text", "Keep", "1"), gone = addPost(me, "text", "Oops", "1");
        signIn(me);
        PostView view = Robolectric.buildActivity(PostView.class, new Intent(context(), PostView.class)
                .putExtra("postjason", gone.toString())).setup().get();
        View delete = view.findViewById(R.id.delete_button);
        // The signed-in user is the author, so delete is offered on their own post.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen closes once the confirmed delete is done.
        waitFor("the screen to close", view::isFinishing);
        // The server no longer finds the post and answers with this message.
        assertEquals("Post not found", api("get_single_post", auth(me).put("post_id", gone.getString("post_id"))).getString("message"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = trendingFeed(main);
        // With the deleted post gone, the kept post is row 0, checked both by its shown text and
        // by the adapter's backing JSON.
        assertEquals("Keep", ((TextView) row(feed, 0).findViewById(R.id.text_preview)).getText().toString());
        assertEquals(keep.getString("post_id"), ((AdPostListFragment) feed.getAdapter()).getPosts().getJSONObject(0).getString("post_id"));
    }

    @Test
    public void reportAPostFromTheFeedWithAReason() throws Exception {
        JSONObject author = newUser("Kavya"), reader = newUser("Imran");
        addPost(author, "text", "Buy now!!!", "2");
        signIn(reader);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The report button of a feed row opens a dialog with a choice of reasons.
        row(trendingFeed(main), 0).findViewById(R.id.report_button).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        RadioButton spam = report.findViewById(R.id.report_spam);
        assertEquals("Spam", spam.getText().toString());
        spam.performClick();
        report.findViewById(R.id.btnDisplay).performClick();
        // The progress view shows right after submitting; the dialog closes once the report is
        // sent.
        assertEquals(View.VISIBLE, report.findViewById(R.id.progress).getVisibility());
        waitFor("the report to be sent", () -> !report.isShowing());
    }

    @Test
    public void aReportWithoutAReasonWaitsForOne() throws Exception {
        // Separate users from the other report test, created inline since their JSON is not needed
        // again.
        addPost(newUser("Kavya"), "text", "Buy now!!!", "2");
        signIn(newUser("Imran"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popular feed's dialog, then the text tab's.
        for (int page : new int[]{1, 3}) reportWaitsForAReason(row(feed(main, page), 0));
    }

    /** The row's report: submit with no reason checked sends nothing and keeps the button; with one, it is sent. */
    static void reportWaitsForAReason(View row) {
        row.findViewById(R.id.report_button).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Submit before any reason is chosen.
        report.findViewById(R.id.btnDisplay).performClick();
        // The dialog stays open and the submit button stays visible, so the user can still pick a
        // reason.
        assertTrue(report.isShowing());
        assertEquals(View.VISIBLE, report.findViewById(R.id.btnDisplay).getVisibility());
        // With spam chosen, the same submit must send the report and close the dialog.
        report.findViewById(R.id.report_spam).performClick();
        report.findViewById(R.id.btnDisplay).performClick();
        waitFor("the report to be sent", () -> !report.isShowing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void guestsAreAskedToLogInFirst() throws Exception {
        // This test never calls signIn, so every screen below runs without a user.
        JSONObject author = newUser("Tara");
        JSONObject post = addVideo(author, "Guest clip");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(trendingFeed(main), 0);
        // Without a user there is nothing to follow from, so the row's follow button is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.follow_button).getVisibility());
        for (int id : new int[]{R.id.like_button, R.id.save_button}) {
            // Toasts are cleared before each click so lastToast can only be that click's toast.
            ShadowToast.reset();
            row.findViewById(id).performClick();
            assertEquals("First Login", lastToast());
        }
        // The refused like must not mark the button as favorite.
        assertFalse(((MaterialFavoriteButton) row.findViewById(R.id.like_button)).isFavorite());

        VideoViewPost video = Robolectric.buildActivity(VideoViewPost.class, new Intent(context(), VideoViewPost.class)
                .putExtra("postjason", post.toString())).setup().get();
        assertEquals(View.GONE, video.findViewById(R.id.follow_imageview).getVisibility());
        // The video screen refuses its own actions with a different wording, "Login First".
        for (int id : new int[]{R.id.like_imageview, R.id.comment_imageview, R.id.user_view}) {
            ShadowToast.reset();
            video.findViewById(id).performClick();
            assertEquals("Login First", lastToast());
        }
        // None of the three refused clicks started another screen.
        assertNull(shadowOf(video).getNextStartedActivity());
        // Read back as the author, the post still has no likes.
        assertEquals(0, field(author, post, "likes"));
    }

    @Test
    public void doubleTapLikesButNeverUnlikesWhileThePostScreenButtonToggles() throws Exception {
        JSONObject author = newUser("Sita"), reader = newUser("Raju");
        JSONObject post = addPost(author, "image", "Tap me", "5");
        signIn(reader);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 0 of the image tab, the only image post.
        View row = row(feed(main, 2), 0);
        // Two taps 150 ms apart count as a double tap, which is expected to like the post.
        taps(row.findViewById(R.id.image), 2);
        waitFor("the like", () -> field(reader, post, "likes") == 1);
        // The row is fetched anew from the feed for each check instead of keeping the earlier
        // view.
        waitFor("the count", () -> ((TextView) row(feed(main, 2), 0).findViewById(R.id.like_count)).getText().toString().equals("1"));
        // A second double tap on the now liked post; after a second of replies it must still be
        // liked.
        taps(row(feed(main, 2), 0).findViewById(R.id.image), 2);
        settle();
        assertEquals(1, field(reader, post, "liked"));
        // A double tap only likes; a single tap opens the post.
        assertNull(shadowOf(main).getNextStartedActivity());
        // One tap alone opens the post screen.
        taps(row(feed(main, 2), 0).findViewById(R.id.image), 1);
        assertEquals(PostView.class.getName(), nextStarted(main).getComponent().getClassName());

        PostView view = Robolectric.buildActivity(PostView.class, new Intent(context(), PostView.class)
                .putExtra("postjason", single(reader, post).toString())).setup().get();
        MaterialFavoriteButton like = view.findViewById(R.id.like_button);
        assertTrue(like.isFavorite());
        // The post screen's button toggles: clicking a liked post unlikes it.
        like.performClick();
        waitFor("the unlike", () -> text(view, R.id.like_count).equals("0"));
        assertFalse(like.isFavorite());
        assertEquals(0, field(reader, post, "liked"));
    }

    @Test
    public void commentsComeInPagesOfTwenty() throws Exception {
        JSONObject author = newUser("Pooja"), reader = newUser("Ajay");
        JSONObject post = addPost(author, "image", "Chatty", "6");
        // 43 comments make two full pages of twenty and a last page of three.
        for (int i = 1; i <= 43; i++) comment(reader, post, "Comment " + i);
        signIn(reader);
        PostView view = Robolectric.buildActivity(PostView.class, new Intent(context(), PostView.class)
                .putExtra("postjason", single(reader, post).toString())).setup().get();
        RecyclerView preview = view.findViewById(R.id.recyclerView);
        // Two pages arrive without any scrolling; the wait stops at 40 or more.
        waitFor("two pages", () -> preview.getAdapter() != null && preview.getAdapter().getItemCount() >= 40);
        settle();
        // After a second of further replies the count is still exactly 40, so no third page came
        // unasked.
        assertEquals(40, preview.getAdapter().getItemCount());
        // Scrolls before the next page's reply ask for it once, so no comment comes twice.
        for (int i = 0; i < 3; i++) preview.scrollBy(0, 10);
        settle();
        // 40 + 3: the last page came once, with nothing added twice.
        assertEquals(43, preview.getAdapter().getItemCount());
        // After the three-comment page the screen's page counter reads 2 and pagination is off.
        assertEquals(2, view.getPage());
        assertFalse(view.isCanPaginate());

        // The comment screen, opened straight from a post id, must page the same way.
        Comment screen = Robolectric.buildActivity(Comment.class, new Intent(context(), Comment.class)
                .putExtra("post_id", post.getString("post_id"))).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("two pages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 40);
        settle();
        assertEquals(40, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) list.scrollBy(0, 10);
        settle();
        assertEquals(43, list.getAdapter().getItemCount());
        // Once the last short page is in, the comment screen loads no more.
        assertFalse(screen.isCanLoadMore());
    }

    @Test
    public void postScreensOpenedFromANotificationGoBackToTheMainScreen() throws Exception {
        JSONObject author = newUser("Hema");
        JSONObject text = addPost(author, "text", "Ping", "1"), clip = addVideo(author, "Pong");
        PostView view = Robolectric.buildActivity(PostView.class, new Intent(context(), PostView.class)
                .putExtra("postjason", text.toString()).putExtra("fromnotification", true)).setup().get();
        view.onBackPressed();
        // Back then starts the main screen as well as finishing.
        assertEquals(MainActivity.class.getName(), nextStarted(view).getComponent().getClassName());
        assertTrue(view.isFinishing());

        VideoViewPost video = Robolectric.buildActivity(VideoViewPost.class, new Intent(context(), VideoViewPost.class)
                .putExtra("postjason", clip.toString()).putExtra("url", true)).setup().get();
        video.findViewById(R.id.back_imageview).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(video).getComponent().getClassName());
        assertTrue(video.isFinishing());
    }

    @Test
    public void onlyTheAuthorMayDeleteAVideoPost() throws Exception {
        JSONObject author = newUser("Uma"), other = newUser("Ramesh");
        JSONObject clip = addVideo(author, "Mine");
        signIn(other);
        VideoViewPost theirs = Robolectric.buildActivity(VideoViewPost.class, new Intent(context(), VideoViewPost.class)
                .putExtra("postjason", clip.toString())).setup().get();
        // Another user's copy of the screen offers no delete.
        assertEquals(View.GONE, theirs.findViewById(R.id.delete_imageview).getVisibility());

        // Signing in as the author before building a second screen from the same post JSON.
        signIn(author);
        VideoViewPost mine = Robolectric.buildActivity(VideoViewPost.class, new Intent(context(), VideoViewPost.class)
                .putExtra("postjason", clip.toString())).setup().get();
        View delete = mine.findViewById(R.id.delete_imageview);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling the confirmation leaves the screen open and the post in place.
        assertFalse(mine.isFinishing());
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the screen to close", mine::isFinishing);
        // The server answers the lookup of the deleted post with success 0.
        assertEquals(0, api("get_single_post", auth(other).put("post_id", clip.getString("post_id"))).getInt("success"));
    }

    // ---------------------------------------------------------------- helpers

    /** The post as the server now gives it to this user. */
    private static JSONObject single(JSONObject user, JSONObject post) throws Exception {
        // get_single_post answers with a "data" array; its first element is the post.
        return api("get_single_post", auth(user).put("post_id", post.getString("post_id"))).getJSONArray("data").getJSONObject(0);
    }

    /** One number of the post (likes, liked, saved, comments) as the server now gives it to this user. */
    private static int field(JSONObject user, JSONObject post, String key) {
        // Any failure, such as a bad reply or a missing key, is turned into an AssertionError, so
        // waitFor conditions and asserts can call this without a throws clause and a failed
        // request fails the test.
        try {
            return single(user, post).getInt(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** 1 when the server has this user following the other. */
    private static int followed(JSONObject user, JSONObject other) {
        try {
            // The other user's profile as seen by this user carries a "followed" number.
            return api("get_user_profile", auth(user).put("user_id", other.getString("user_id"))).getInt("followed");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        // Casts the view to TextView, so only ids of text views may be passed.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void comment(JSONObject user, JSONObject post, String text) throws Exception {
        // Adds the comment on the server directly, not through any screen.
        api("comment_on_post", auth(user).put("post_id", post.getString("post_id")).put("comment", text));
    }

    /** The popular feed of the main screen (page 1), once its first page is shown. */
    private static RecyclerView trendingFeed(MainActivity main) {
        // Page 1 is the popular feed, held by a TrendingFragment.
        return feed(main, 1);
    }

    /** The feed on page (1 popular, 2 image, ...) of the main screen, once its first page is shown. */
    private static RecyclerView feed(MainActivity main, int page) {
        ((ViewPager) main.findViewById(R.id.frameLayout)).setCurrentItem(page);
        // A one-element array, because the lambda below cannot assign a local variable.
        View[] root = new View[1];
        // The fragments are scanned again on every poll, since the page's fragment and its view
        // may not exist yet just after the page switch.
        waitFor("the feed on page " + page, () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Page 1 is matched by a TrendingFragment; any page, 1 included, also matches a
                // TypedPostsFragment whose type equals the page number.
                if (page == 1 && f instanceof TrendingFragment) root[0] = ((TrendingFragment) f).getMView();
                if (f instanceof TypedPostsFragment && ((TypedPostsFragment) f).getType() == page) root[0] = ((TypedPostsFragment) f).getMView();
            }
            // No matching fragment view yet, so keep waiting.
            if (root[0] == null) return false;
            RecyclerView list = root[0].findViewById(R.id.posts_recyclerview);
            // Ready only when the list has an adapter with at least one row, so callers may take
            // row 0 at once.
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // Returns the list of the fragment the last poll matched.
        return root[0].findViewById(R.id.posts_recyclerview);
    }


    /** Lets a second of replies come in. */
    private static void settle() {
        // A fixed deadline one second of wall-clock time ahead.
        long end = System.nanoTime() + 1_000_000_000L;
        // The condition turns true only after the deadline, so waitFor keeps going until then, and
        // replies that arrive meanwhile are handled as they would be during any other wait.
        waitFor("a second", () -> System.nanoTime() > end);
    }


    /** n quick taps (2: a double tap). */
    private static void taps(View v, int n) {
        // Touch times start from the uptime clock, the base MotionEvent times use.
        long now = SystemClock.uptimeMillis();
        // Each tap starts 150 ms after the previous one; with n = 2 the downs are at t and t + 150
        // and the ups at t + 50 and t + 200.
        for (int i = 0; i < n; i++, now += 150) {
            // Both events of a tap fall at point (5, 5) of the view, with no meta keys.
            v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        }
    }
}
