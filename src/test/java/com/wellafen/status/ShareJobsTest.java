/*
 * Runs the app's share, WhatsApp-share and download flows end to end under Robolectric, against
 * the server the base class talks to. Each test opens a screen and clicks a button. It then plays
 * the host's part: it waits for the app to enqueue a DownloadManager request, fetches that URL
 * over HTTP into the request's destination, and marks the request successful or failed. The two
 * shadows registered in @Config share one list of enqueued requests and answer the app's queries
 * with status, sizes and local URI, always under a lock on the ShadowDownloadManager class.
 * Assertions then read the chooser intent the activity started, the last toast, the progress
 * dialog and the server's share counters.
 */
package com.wellafen.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wellafen.status.adapter.AdPostListFragment;
import com.wellafen.status.adapter.VideoAdapter;
import com.wellafen.status.feed.TrendingFragment;
import com.wellafen.status.view.PostView;
import com.wellafen.status.view.VideoViewPost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Share a post through the chooser, share it to WhatsApp, download it to the HeyStatus folder. */
@Config(shadows = {ShareJobsTest.HostDownloadManager.class, ShareJobsTest.HostRequest.class})
public class ShareJobsTest extends ServerTest {
    // Base URL that every expected download URL is built from, by appending a post's
    // "post_content" or "share_url" path. If the system property is unset, string concatenation
    // makes those URLs start with "null".
    private static final String MEDIA = System.getProperty("status.media.base");
    // Prefix the tests expect on the FileProvider URI of a shared video, followed by
    // "heystatus_work/" and the downloaded file's name.
    private static final String PROVIDER = "content://com.wellafen.status.my.package.name.provider/";


    // Runs before every test. It stores the language pack and copies its "ad_setting" object into
    // prefs as a JSON string. commit() writes synchronously, so any screen built afterwards
    // already reads the setting.
    @Before
    public void languagePack() throws Exception {
        JSONObject pack = storeLanguagePack();
        prefs.edit().putString("ad_setting", pack.getJSONObject("ad_setting").toString()).commit();
    }

    // ---------------------------------------------------------------- share through the chooser

    @Test
    public void feedShareButtonSharesAnImageAndAVideoThroughTheChooser() throws Exception {
        // Both posts belong to one author and no one signs in. The feed therefore shows them as a
        // guest sees them.
        JSONObject author = newUser("Asha");
        JSONObject image = addPost(author, "image", "Sunrise", "");
        JSONObject video = addVideo(author, "Waves");
        // setup() drives the activity through create, start and resume, so its view pager and
        // fragments exist before the feed is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = trendingFeed(main);

        // An image post: its share image is fetched into the gallery and sent with the text.
        row(feed, image).findViewById(R.id.share_button).performClick();
        Intent send = chooser(main);
        assertEquals("image/*", send.getType());
        // An image share goes through a media-store content URI, not through the app's
        // FileProvider.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
        assertEquals(text(image, "https://www.status-share.example"), send.getStringExtra(Intent.EXTRA_TEXT));
        // A null package means the plain chooser is offered, not one limited to a single app.
        assertNull(send.getPackage());

        // A video post: the host downloads it into .HeyStatus, and the file goes out through the FileProvider.
        row(feed, video).findViewById(R.id.share_button).performClick();
        // The video is only shared once the host's download finishes. finishDownload blocks until
        // the app has enqueued this exact URL.
        File file = finishDownload(MEDIA + video.getString("post_content"));
        assertEquals(".HeyStatus", file.getParentFile().getName());
        send = chooser(main);
        assertEquals("video/*", send.getType());
        assertEquals(PROVIDER + "heystatus_work/" + file.getName(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(text(video, "https://www.statusfeed.example"), send.getStringExtra(Intent.EXTRA_TEXT));
        // The feed's adapter owns the progress dialog. finish sets bytes-so-far equal to the total
        // size, so the last reading the app shows is 100%.
        AdPostListFragment adapter = (AdPostListFragment) feed.getAdapter();
        waitFor("the dialog to close", () -> !adapter.getDialog().isShowing());
        assertEquals("100%", adapter.getPercentText().getText().toString());
    }

    @Test
    public void videoPagerShareButtonSharesTheVideoAndCountsTheShare() throws Exception {
        // The pager takes the posts as a JSON array string and the index to open. Here that is a
        // one-element array at position 0.
        JSONObject video = addVideo(newUser("Kiran"), "Night sky");
        Intent open = new Intent(context(), VerticalPagerActivity.class).putExtra("JsonArray", new JSONArray().put(video).toString())
                .putExtra("position", 0).putExtra("bitmapjson", "{}");
        VerticalPagerActivity pager = Robolectric.buildActivity(VerticalPagerActivity.class, open).setup().get();
        RecyclerView list = pager.findViewById(R.id.viewpager);
        waitFor("the video row", () -> list.findViewHolderForAdapterPosition(0) != null);
        // An older download the host has finished sits in the download manager: the share waits for its own.
        String older = MEDIA + video.getString("share_url");
        ((DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(new DownloadManager.Request(Uri.parse(older)).setDestinationInExternalPublicDir("HeyStatus", "older.png"));
        // A successful row for a different URL is now in the download manager. If the share took
        // any successful row as its own, it would start the chooser too early.
        finishDownload(older);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share_imageview).performClick();
        // enqueued only matches a PENDING request for the video URL, so the older successful
        // request is never returned here.
        DownloadManager.Request request = enqueued(MEDIA + video.getString("post_content"));
        // Reports 1 of 4 bytes. The app should show 1 / 4 = 25% and must not start the chooser
        // yet, as the next two checks assert.
        running(request, 1, 4);
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        waitFor("this download's progress", () -> "25%".equals(adapter.getTextView().getText().toString()));
        assertNull(shadowOf(pager).peekNextStartedActivity());

        File file = finish(request);
        Intent send = chooser(pager);
        assertEquals(PROVIDER + "heystatus_work/" + file.getName(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(text(video, "https://www.statusshare.example"), send.getStringExtra(Intent.EXTRA_TEXT));
        // The share counter is read back from the server, so this waits until the app's count
        // request has been handled.
        waitFor("the share count", () -> count(video, "shares") == 1);
    }

    // ---------------------------------------------------------------- share to WhatsApp

    @Test
    public void whatsAppButtonSharesToWhatsAppAndCountsTheShare() throws Exception {
        installWhatsApp();
        JSONObject author = newUser("Ravi");
        JSONObject image = addPost(author, "image", "Morning tea", "");
        JSONObject video = addVideo(author, "Train ride");
        // A different user signs in before sharing, so the share counters are updated as that
        // user.
        signIn(newUser("Lata"));

        PostView first = openPost(image);
        first.findViewById(R.id.whatsapp_button).performClick();
        Intent send = chooser(first);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        assertEquals(text(image, "https://www.statusshare.example"), send.getStringExtra(Intent.EXTRA_TEXT));
        // The WhatsApp button increments "whatsapp_share". The last line of this test checks that
        // it leaves the general "shares" counter at 0.
        waitFor("the WhatsApp count", () -> count(image, "whatsapp_share") == 1);

        PostView second = openPost(video);
        second.findViewById(R.id.whatsapp_button).performClick();
        // A video to WhatsApp still needs the host download first. Only then does the chooser
        // carry the FileProvider URI.
        File file = finishDownload(MEDIA + video.getString("post_content"));
        send = chooser(second);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(PROVIDER + "heystatus_work/" + file.getName(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        waitFor("the WhatsApp count", () -> count(video, "whatsapp_share") == 1);
        assertEquals(0, count(image, "shares"));
    }

    // No WhatsApp package is installed and nobody signs in.
    @Test
    public void withoutWhatsAppTheButtonsFallBackToThePlainChooserAndAGuestIsNotCounted() throws Exception {
        JSONObject image = addPost(newUser("Sunil"), "image", "Kites", "");
        PostView view = openPost(image);
        view.findViewById(R.id.whatsapp_button).performClick();
        Intent send = chooser(view);
        assertNull(send.getPackage());
        assertEquals(text(image, "https://www.share.example"), send.getStringExtra(Intent.EXTRA_TEXT));
        // Checked once, right after the chooser: a guest's WhatsApp-button share leaves the
        // counter at 0.
        assertEquals(0, count(image, "whatsapp_share"));

        // The feed row's WhatsApp button: the chooser without WhatsApp, only WhatsApp once it is installed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = trendingFeed(main);
        row(feed, image).findViewById(R.id.whatsapp_button).performClick();
        assertNull(chooser(main).getPackage());
        // The same feed row is clicked again after installing, so the feed decides at click time
        // whether WhatsApp is present.
        installWhatsApp();
        row(feed, image).findViewById(R.id.whatsapp_button).performClick();
        assertEquals("com.whatsapp", chooser(main).getPackage());
    }

    // ---------------------------------------------------------------- download to the phone

    @Test
    public void downloadButtonSavesTheImageAndTheVideoIntoHeyStatus() throws Exception {
        JSONObject author = newUser("Meena");
        JSONObject image = addPost(author, "image", "Garden", "");
        JSONObject video = addVideo(author, "Rain");

        PostView first = openPost(image);
        first.findViewById(R.id.download_button).performClick();
        // An image download fetches the post's "share_url", not its "post_content".
        File png = finishDownload(MEDIA + image.getString("share_url"));
        waitFor("the success toast", () -> "Download successful".equals(lastToast()));
        assertEquals("HeyStatus", png.getParentFile().getName());
        // The saved name must end in "share.png" and the file must hold the fetched bytes.
        assertTrue(png.getName().endsWith("share.png") && png.length() > 0);
        assertFalse(first.getDialog().isShowing());

        // A second download in the same run waits for its own row, not for the first one's.
        PostView second = openPost(video);
        second.findViewById(R.id.download_button).performClick();
        DownloadManager.Request request = enqueued(MEDIA + video.getString("post_content"));
        running(request, 1, 4);
        waitFor("this download's progress", () -> "25%".equals(second.getPercentView().getText().toString()));
        // While the host reports 1 of 4 bytes, the dialog stays up and shows 25%.
        assertTrue(second.getDialog().isShowing());
        File mp4 = finish(request);
        waitFor("the dialog to close", () -> !second.getDialog().isShowing());
        // After finish, the final reading is 100%, because bytes-so-far was set to the file
        // length.
        assertEquals("100%", second.getPercentView().getText().toString());
        assertTrue(mp4.getName().endsWith("share.mp4") && mp4.length() > 0);
    }

    @Test
    public void aDownloadTheHostFailsSaysFailAndLeavesTheDialogUp() throws Exception {
        JSONObject author = newUser("Gopal");
        // Media the server no longer has: the host fails these downloads.
        JSONObject image = addPost(author, "image", "Lost", "").put("share_url", "upload/post/missing.png");
        JSONObject video = addVideo(author, "Gone").put("post_content", "upload/video/missing.mp4");

        PostView view = openPost(image);
        view.findViewById(R.id.download_button).performClick();
        // The server does not answer 200 for this path, so finish writes no file and marks the
        // request FAILED.
        finishDownload(MEDIA + "upload/post/missing.png");
        waitFor("the failure toast", () -> "Fail".equals(lastToast()));
        assertTrue(view.getDialog().isShowing());

        // Sharing a video from the feed fails the same way, and nothing is offered to share.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = trendingFeed(main);
        AdPostListFragment adapter = (AdPostListFragment) feed.getAdapter();
        // Called directly on the adapter with the edited video. The feed row would carry the
        // server's path instead.
        adapter.showDownloadProgress("video", video);
        finishDownload(MEDIA + "upload/video/missing.mp4");
        // The failure must show the toast and must start no activity, so no chooser appears.
        waitFor("the failure toast", () -> "Fail".equals(lastToast()) && shadowOf(main).peekNextStartedActivity() == null);
        assertTrue(adapter.getDialog().isShowing());
    }

    @Test
    public void aShareWhoseImageTheServerLacksSaysFailAndClosesTheDialog() throws Exception {
        // The same missing-image setup is used for every share entry point that follows.
        JSONObject image = addPost(newUser("Nisha"), "image", "Faded", "").put("share_url", "upload/post/missing.png");
        PostView view = openPost(image);
        view.findViewById(R.id.share_button).performClick();
        // shareFailed resets the toasts each time, so every later wait sees only that attempt's
        // "Fail".
        shareFailed(view);
        view.findViewById(R.id.whatsapp_button).performClick();
        shareFailed(view);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdPostListFragment adapter = (AdPostListFragment) trendingFeed(main).getAdapter();
        // The adapter's two entry points are called directly with the edited post. The second runs
        // only after WhatsApp is installed.
        adapter.showDownloadProgress("image", image);
        shareFailed(main);
        installWhatsApp();
        adapter.showSaveProgress("image", image);
        shareFailed(main);
        // The post screen's WhatsApp button is tried again, now with WhatsApp installed.
        view.findViewById(R.id.whatsapp_button).performClick();
        shareFailed(view);
    }

    @Test
    public void videoScreenSharesSendsToWhatsAppAndDownloads() throws Exception {
        installWhatsApp();
        JSONObject video = addVideo(newUser("Farah"), "Fireworks");
        signIn(newUser("Imran"));
        // The video screen reads the post from the "postjason" extra, as a JSON string.
        Intent open = new Intent(context(), VideoViewPost.class).putExtra("postjason", video.toString());
        VideoViewPost screen = Robolectric.buildActivity(VideoViewPost.class, open).setup().get();
        // All three buttons download the same "post_content" URL, so each click is followed by
        // finishing one new PENDING request for it.
        String url = MEDIA + video.getString("post_content");

        screen.findViewById(R.id.share_imageview).performClick();
        finishDownload(url);
        Intent send = chooser(screen);
        assertNull(send.getPackage());
        assertEquals(text(video, "https://www.videoshare.example"), send.getStringExtra(Intent.EXTRA_TEXT));

        // With WhatsApp installed and a user signed in, this button limits the chooser to WhatsApp
        // and counts the share.
        screen.findViewById(R.id.wa_imageview).performClick();
        finishDownload(url);
        assertEquals("com.whatsapp", chooser(screen).getPackage());
        waitFor("the WhatsApp count", () -> count(video, "whatsapp_share") == 1);

        // A download to the phone lands in the plain visible folder, not the hidden one used for
        // shares, and shows the language pack's success text.
        screen.findViewById(R.id.download_imageview).performClick();
        File saved = finishDownload(url);
        waitFor("the success toast", () -> "Video downloaded".equals(lastToast()));
        assertEquals("HeyStatus", saved.getParentFile().getName());
        assertFalse(screen.getDialog().isShowing());

        // A language without the success text says it plainly.
        JSONObject pack = new JSONObject(prefs.getString("arraylang", "{}"));
        // The pack stored in prefs under "arraylang" loses its video success key. A newly built
        // screen then has to fall back to the plain English text.
        pack.remove("video_download_successful");
        prefs.edit().putString("arraylang", pack.toString()).commit();
        VideoViewPost partial = Robolectric.buildActivity(VideoViewPost.class, open).setup().get();
        partial.findViewById(R.id.download_imageview).performClick();
        finishDownload(url);
        waitFor("the success toast", () -> "Download successful".equals(lastToast()));
        assertFalse(partial.getDialog().isShowing());
    }

    // ---------------------------------------------------------------- helpers

    private static void installWhatsApp() {
        // Registers a package named "com.whatsapp" with Robolectric's package manager, so the
        // app's lookups find it installed from then on.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(context().getPackageManager()).installPackage(whatsApp);
    }

    /** Waits for a share that had no image to say "Fail" and close its dialog, having offered nothing. */
    private static void shareFailed(Activity activity) {
        // ShadowDialog.getLatestDialog is the most recently shown dialog, which here is the
        // share's progress dialog.
        waitFor("the failure toast", () -> "Fail".equals(lastToast()) && !ShadowDialog.getLatestDialog().isShowing());
        // Nothing may have been started: a failed share offers no chooser.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Clears the recorded toasts so the next call does not match this "Fail" again.
        ShadowToast.reset();
    }

    /** One of the post's share counters, as the server has it now. */
    private static int count(JSONObject post, String counter) {
        // Reads the counter from "get_single_post" on the server, not from the local JSON. Checked
        // exceptions become AssertionError, so this can be called inside waitFor conditions.
        try {
            return api("get_single_post", new JSONObject().put("post_id", post.getString("post_id"))).getJSONArray("data")
                    .getJSONObject(0).getInt(counter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The text every share carries: "name (username)", the post's link, the description. */
    private static String text(JSONObject post, String site) throws Exception {
        // For example, fullname "A", username "b", post_id 7 and description "d" give "A (b)", a
        // blank line, the site with "?id=sharechat7", a blank line, then "d".
        return post.getString("fullname") + " (" + post.getString("username") + ")\n\n" + site + "?id=sharechat"
                + post.getString("post_id") + "\n\n" + post.getString("description");
    }

    private PostView openPost(JSONObject post) {
        // The post goes in as JSON under "postjason", so local edits such as a missing media path
        // reach the screen.
        Intent open = new Intent(context(), PostView.class).putExtra("postjason", post.toString());
        return Robolectric.buildActivity(PostView.class, open).setup().get();
    }

    /** The popular feed of the main screen (page 1), once its first page is shown. */
    private static RecyclerView trendingFeed(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.frameLayout)).setCurrentItem(1);
        // A one-element array, because the lambda cannot assign a local variable.
        TrendingFragment[] feed = new TrendingFragment[1];
        waitFor("the popular feed", () -> {
            // Scans every fragment on each poll. If more than one TrendingFragment is present, the
            // last one wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof TrendingFragment) feed[0] = (TrendingFragment) f;
            // Keeps waiting until the fragment exists and its view has been created.
            if (feed[0] == null || feed[0].getMView() == null) return false;
            RecyclerView list = feed[0].getMView().findViewById(R.id.posts_recyclerview);
            // The feed counts as shown once its adapter holds at least one item, meaning the first
            // page has loaded.
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return feed[0].getMView().findViewById(R.id.posts_recyclerview);
    }

    /** The feed row of the post, scrolled into view. */
    private static View row(RecyclerView list, JSONObject post) throws Exception {
        // Finds the post's index by comparing "post_id" across the adapter's posts. The last match
        // wins, and -1 is passed on when there is none.
        AdPostListFragment adapter = (AdPostListFragment) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getPosts().length(); i++) {
            if (adapter.getPosts().getJSONObject(i).getString("post_id").equals(post.getString("post_id"))) position = i;
        }
        return row(list, position);
    }

    /** Waits for the chooser the activity starts, and returns the intent it offers. */
    private static Intent chooser(Activity activity) {
        // Blocks until the activity starts something, then insists it is ACTION_CHOOSER wrapping
        // an ACTION_SEND intent.
        Intent started = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    // ---------------------------------------------------------------- the host's DownloadManager

    /** Waits for the app to enqueue the url, then finishes that download as the host would. */
    static File finishDownload(String url) throws Exception {
        // Returns the destination file even when the host failed the download. In that case the
        // file may not exist.
        return finish(enqueued(url));
    }

    /** Waits for the app to enqueue a download of the url, and returns its request. */
    private static DownloadManager.Request enqueued(String url) {
        // A holder array, so the lambda can hand the request back.
        DownloadManager.Request[] found = new DownloadManager.Request[1];
        waitFor("the download of " + url, () -> {
            // Holds the same lock that enqueue takes while adding, so the list is not read while
            // the app is adding to it.
            synchronized (ShadowDownloadManager.class) {
                for (DownloadManager.Request q : HostDownloadManager.ENQUEUED) {
                    HostRequest r = Shadow.extract(q);
                    // Only PENDING requests match. A request for the same URL that is already
                    // running, finished or failed is passed over, and the last pending match wins.
                    if (r.getUri().toString().equals(url) && r.getStatus() == DownloadManager.STATUS_PENDING) found[0] = q;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The host has fetched part of the download. */
    private static void running(DownloadManager.Request pending, long bytes, long total) {
        // Shadow.extract gives the HostRequest shadow behind the real request, which holds the
        // fields query reports.
        HostRequest request = Shadow.extract(pending);
        synchronized (ShadowDownloadManager.class) {
            // All three fields change under the lock, so a query sees the new status together with
            // its sizes.
            request.setStatus(DownloadManager.STATUS_RUNNING);
            request.setTotalSize(total);
            request.setBytesSoFar(bytes);
        }
    }

    /**
     * The host's part: the file is fetched into the request's destination and the download marked
     * successful, or failed when the server refuses it.
     */
    private static File finish(DownloadManager.Request pending) throws Exception {
        // The destination was set when the app chose it. For external public directories,
        // HostRequest makes that a file under external storage.
        HostRequest request = Shadow.extract(pending);
        File file = new File(request.getDestination().getPath());
        HttpURLConnection c = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        // Any status other than 200 counts as refused. The body is not read, and the file is
        // neither created nor changed.
        boolean ok = c.getResponseCode() == 200;
        if (ok) {
            try (InputStream in = c.getInputStream()) {
                // REPLACE_EXISTING lets a later download of the same URL overwrite a file left by
                // an earlier one.
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        synchronized (ShadowDownloadManager.class) {
            if (ok) {
                // Sizes are set only on success. A failed request keeps whatever it had: -1 from
                // enqueue, or the values from running.
                request.setTotalSize(file.length());
                request.setBytesSoFar(file.length());
            }
            request.setStatus(ok ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_FAILED);
        }
        return file;
    }

    /**
     * The host's DownloadManager as an app sees it: a new download is pending with its size not yet
     * known (-1), the cursor answers every column the app reads (the stock shadow's gives 0 for all
     * but the status), and a query takes a moment.
     */
    @Implements(DownloadManager.class)
    public static class HostDownloadManager extends ShadowDownloadManager {
        /**
         * Every request enqueued since the last reset, in order. It is shared by this shadow and
         * the test's helpers and only touched under the ShadowDownloadManager class lock.
         */
        static final List<DownloadManager.Request> ENQUEUED = new ArrayList<>();

        /**
         * Robolectric calls this between tests, so neither the stock shadow's requests nor this
         * list carry over.
         */
        @Resetter
        public static void reset() {
            synchronized (ShadowDownloadManager.class) {
                ShadowDownloadManager.reset();
                ENQUEUED.clear();
            }
        }

        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            synchronized (ShadowDownloadManager.class) {
                // The stock shadow assigns the id. The status and the -1 size are set after it, so
                // they replace whatever the stock shadow set.
                long id = super.enqueue(request);
                HostRequest r = Shadow.extract(request);
                r.setStatus(DownloadManager.STATUS_PENDING);
                r.setTotalSize(-1);
                ENQUEUED.add(request);
                return id;
            }
        }

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // The sleep happens before the lock is taken, so a polling app never holds the lock
            // while waiting.
            try {
                Thread.sleep(1); // a query crosses to the host's download provider; the apps poll in a tight loop
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            synchronized (ShadowDownloadManager.class) {
                // A fresh cursor with exactly the five columns the app reads. Each row is filled
                // from the request's shadow rather than from the stock cursor.
                MatrixCursor rows = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_LOCAL_URI});
                // The stock cursor is used only to learn which ids match the query's filter.
                Cursor c = super.query(query);
                while (c.moveToNext()) {
                    // Looks up the request for each matching id and reads its live fields.
                    HostRequest r = Shadow.extract(getRequest(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))));
                    boolean done = r.getStatus() == DownloadManager.STATUS_SUCCESSFUL;
                    // The local URI is given only for a successful request. A pending, running or
                    // failed row has null there.
                    rows.addRow(new Object[]{r.getId(), r.getStatus(), r.getTotalSize(), r.getBytesSoFar(), done ? r.getDestination().toString() : null});
                }
                // Only the stock cursor is closed. The new cursor belongs to the caller.
                c.close();
                return rows;
            }
        }
    }

    /** An app that targets API 28 keeps legacy storage: the host lets it download into any folder of the external storage. */
    @Implements(DownloadManager.Request.class)
    public static class HostRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The real request that this shadow stands behind. It is returned so the builder calls can
         * be chained.
         */
        @RealObject private DownloadManager.Request real;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // The folder is placed directly under external storage. For example, dirType
            // "HeyStatus" gives a folder of that name at its root. mkdirs creates it so that
            // finish can write into it.
            File dir = new File(Environment.getExternalStorageDirectory(), dirType);
            dir.mkdirs();
            // Points the request's destination at subPath inside that folder, which is the path
            // finish later reads back.
            setDestinationFromBase(dir, subPath);
            return real;
        }
    }
}
