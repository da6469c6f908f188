/*
 * Robolectric tests that create text, image, video and GIF posts through the app's screens and
 * then confirm them on the server. Before each test, a fresh user is registered and logged in on
 * the server, and the preferences the screens read are seeded. Each test drives a screen with
 * clicks, tag picks from the hashtag popup or the tag dialog, and picker or crop results fed back
 * through shadow activities. It then waits for asynchronous replies and reads the user's posts
 * back by type. Video and GIF screens only hand the post to a foreground service; the tests build
 * that service themselves from the intent the screen sent. Two custom shadows make image decoding
 * read real file contents.
 */
package com.wellafen.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.Foreground.ForeGroundServiceGif;
import com.wellafen.status.Foreground.MyForeGroundServiceKotlin;
import com.wellafen.status.view.PostFromTag;
import com.wellafen.status.view.PostGif;
import com.wellafen.status.view.PostImage;
import com.wellafen.status.view.PostText;
import com.wellafen.status.view.PostVideo;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import me.gujun.android.taggroup.TagGroup;

/** Text, image, video and GIF posts, from the main screen's create sheet to the server. */
@Config(shadows = CreatePostJobsTest.FileImageDecoder.class)
public class CreatePostJobsTest extends ServerTest {
    /**
     * Robolectric's ImageDecoder has no file-descriptor source on API 35, which ImageView.setImageURI
     * uses for a file (PostImage shows the cropped photo so); it reads the file as a stream instead.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Wraps the descriptor in a stream and passes it to the stream-based nCreate, with an
         * 8192-byte scratch buffer.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) throws IOException {
            return nCreate(new FileInputStream(fd), new byte[8192], animated, source);
        }
    }

    /** Robolectric's MediaStore makes a picture of any uri; this one reads the uri, as the phone does. */
    @Implements(MediaStore.Images.Media.class)
    public static class ReadingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Decodes the bytes actually behind the uri, so a missing file throws and undecodable
            // data gives a null bitmap, instead of a made-up picture.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A 2x2 PNG, the picked photo. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAFklEQVR4nGP4z8DAwMDAwMDAwMDAAAANHQEDasKb6QAAAABJRU5ErkJggg==");
    /** A 1x1 GIF, the picked GIF. */
    private static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==");
    /**
     * Shared random source for the mobile numbers made in signedIn.
     */
    private static final Random RANDOM = new Random();

    /**
     * The data object of this test's login reply; auth() takes its user_id and token.
     */
    private JSONObject user;

    @Before
    public void signedIn() throws Exception {
        // What Spalsh stores from the language pack, and what Login stores for a new user.
        JSONObject pack = storeLanguagePack();
        // nextInt(999_999_999) gives 0 to 999999998, so the number runs from 7000000000 to
        // 7999999998 and always has ten digits.
        String mobile = String.valueOf(7_000_000_000L + RANDOM.nextInt(999_999_999));
        api("register", new JSONObject().put("mobile_no", mobile).put("password", "secret1").put("fullname", "Meera Rao")
                .put("username", "meera" + mobile));
        // Only the login reply's data object is kept, matching what is stored under login below.
        user = api("login", new JSONObject().put("mobile_no", mobile).put("password", "secret1")).getJSONObject("data");
        // The pack's download entry and app_id go in with the login; commit writes synchronously,
        // so the activities built next see them.
        prefs.edit().putString("download", pack.getJSONObject("download").toString()).putInt("app_id", pack.getInt("app_id"))
                .putString("login", user.toString()).commit();
    }

    // ---------------------------------------------------------------- the four kinds of post

    @Test
    public void textPostFromTheSheetWithAGradientAndAHashTag() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fromSheet opens PostText through the main screen's create sheet, the same path a user
        // takes.
        PostText text = Robolectric.buildActivity(PostText.class, fromSheet(main, R.id.text_post)).setup().get();

        text.findViewById(R.id.fab5).performClick();
        // The fab5 button selects gradient 5, which the screen keeps as a string and sends as the
        // post's color.
        assertEquals("5", text.getGradientId());
        EditText description = text.findViewById(R.id.descriptiontext);
        // Typing a # word opens the tag autocomplete popup, and picking a suggestion replaces the
        // partial word with the full tag.
        description.append("Sunday #rom");
        pickTag(popupList(), "romantic");
        assertEquals("Sunday #romantic", description.getText().toString());
        // The picked tag's id is collected in a list, here the single id 2.
        assertEquals("[2]", text.getTagIds().toString());

        text.findViewById(R.id.postimage).performClick();
        // The screen finishes only after the post is accepted, so isFinishing serves as the wait
        // condition.
        waitFor("the post to be sent", text::isFinishing);
        assertEquals("Your post is live", lastToast());
        // The fresh user has no other text post, so index 0 is this one.
        JSONObject post = ownPosts("text").getJSONObject(0);
        assertEquals("Sunday #romantic", post.getString("description"));
        assertEquals("5", post.getString("color"));
        assertEquals("2", post.getString("tag_id"));
        // share_url is fetched from the media base and must begin like a PNG file.
        assertPng(post.getString("share_url"));
        // The feed of text posts now starts with it.
        JSONObject feed = api("search_post", new JSONObject().put("type", "text").put("language_id", 1));
        // The text feed for language 1 must begin with the new post's id.
        assertEquals(post.getString("post_id"), feed.getJSONArray("data").getJSONObject(0).getString("post_id"));
    }

    @Test
    public void imagePostFromTheSheetIsCroppedAndTagged() throws Exception {
        // The picked photo is written to the cache, so the screen reads real bytes.
        File picked = file(context().getCacheDir(), "picked.png", PNG);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 102 is the request code the image row uses for its picker, and the picker's answer opens
        // PostImage.
        Intent open = pick(main, R.id.image_post, 102, Uri.fromFile(picked));
        assertEquals(PostImage.class.getName(), open.getComponent().getClassName());
        PostImage image = Robolectric.buildActivity(PostImage.class, open).setup().get();

        image.findViewById(R.id.edit_crop).performClick();
        crop(image);
        // Cropping gives a new image uri and deletes the picked file, so only the cropped file
        // remains.
        assertNotEquals(Uri.fromFile(picked), image.getImageUri());
        assertFalse(picked.exists());
        assertTrue(new File(image.getImageUri().getPath()).isFile());

        EditText description = image.findViewById(R.id.descriptiontext);
        description.append("Old friends #best");
        pickTag(popupList(), "best_friends");
        // With the tag already picked from the popup, the post button sends straight away and no
        // dialog is opened.
        image.findViewById(R.id.postimage).performClick();
        waitFor("the post to be sent", image::isFinishing);
        assertEquals("Your post is live", lastToast());
        JSONObject post = ownPosts("image").getJSONObject(0);
        assertEquals("Old friends #best_friends", post.getString("description"));
        // The picked tag is sent as tag id 3.
        assertEquals("3", post.getString("tag_id"));
        assertPng(post.getString("share_url"));
    }

    @Test
    public void videoPostIsWatermarkedUploadedAndPostedByTheService() throws Exception {
        // The watermark step needs the logo and font files in external storage before the service
        // runs.
        watermarkAssets();
        File clip = video(new File(context().getCacheDir(), "clip.mp4"));
        Uri uri = Uri.fromFile(clip);
        // A 1000 ms duration is registered for the uri so the screen's length check passes; the
        // 120000 ms case further down is refused.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = pick(main, R.id.video_post, 104, uri);
        assertEquals(PostVideo.class.getName(), open.getComponent().getClassName());
        // The picked clip's path reaches PostVideo as the filePath extra.
        assertEquals(clip.getPath(), open.getStringExtra("filePath"));
        PostVideo video = Robolectric.buildActivity(PostVideo.class, open).setup().get();

        EditText description = video.findViewById(R.id.descriptiontext);
        description.append("Rise #morn");
        pickTag(popupList(), "good_morning");
        video.findViewById(R.id.postimage).performClick();
        // Posting a video only hands it to the service, so the screen finishes at once without
        // waiting for the server.
        assertTrue(video.isFinishing());
        assertEquals("Uploading video in background", lastToast());

        ServiceController<MyForeGroundServiceKotlin> service = startService(MyForeGroundServiceKotlin.class);
        // The foreground notification must use the upload layout, whose cancel button the last
        // test uses.
        assertEquals(R.layout.notificartionload, shadowOf(service.get()).getLastForegroundNotification().contentView.getLayoutId());
        assertChannelShown();
        // The service stops itself once the upload and the post call are done, which ends the
        // wait.
        waitFor("the upload and the post", () -> shadowOf(service.get()).isStoppedBySelf());
        JSONObject post = ownPosts("video").getJSONObject(0);
        assertEquals("Rise #good_morning", post.getString("description"));
        assertEquals("5", post.getString("tag_id"));
        // post_content is a server path of the form upload/video/ followed by digits and .mp4.
        assertTrue(post.getString("post_content").matches("upload/video/\\d+\\.mp4"));
        // The watermarked copy went up, not the picked clip.
        File marked = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        assertArrayEquals(Files.readAllBytes(marked.toPath()), media(post.getString("post_content")));
        // The copy differs from the picked clip, so the watermark really changed the bytes.
        assertFalse(Arrays.equals(Files.readAllBytes(marked.toPath()), Files.readAllBytes(clip.toPath())));
    }

    @Test
    public void gifPostFromTheSheetIsUploadedAndPostedByTheService() throws Exception {
        File picked = file(context().getCacheDir(), "picked.gif", GIF);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = pick(main, R.id.gif_post, 105, Uri.fromFile(picked));
        assertEquals(PostGif.class.getName(), open.getComponent().getClassName());
        PostGif gif = Robolectric.buildActivity(PostGif.class, open).setup().get();

        EditText description = gif.findViewById(R.id.descriptiontext);
        // out counts the screen's requests still waiting, and is read below as done when it
        // reaches zero.
        AtomicInteger out = requestsOut(gif);
        description.append("Keep going #n");
        // Thread count before four more letters, each of which starts a tag search. Allowing fewer
        // than five new threads fails the test if every letter gets a request queue of its own.
        int threads = Thread.activeCount();
        for (String letter : new String[]{"e", "v", "e", "r"}) description.append(letter);
        assertTrue("no request queue of its own per letter", Thread.activeCount() < threads + 5);
        // Every search must be answered before picking, so the popup holds the final suggestions.
        waitFor("every tag search's reply", () -> out.get() == 0);
        pickTag(popupList(), "never_give_up");
        gif.findViewById(R.id.postimage).performClick();
        assertTrue(gif.isFinishing());
        assertEquals("Uploading gif in background", lastToast());

        ServiceController<ForeGroundServiceGif> service = startService(ForeGroundServiceGif.class);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertChannelShown();
        // The GIF service ends by leaving the foreground state, so the wait checks that instead of
        // a stopSelf.
        waitFor("the upload and the post", () -> shadowOf(service.get()).isForegroundStopped());
        JSONObject post = ownPosts("gif").getJSONObject(0);
        assertEquals("Keep going #never_give_up", post.getString("description"));
        assertEquals("6", post.getString("tag_id"));
        // The uploaded GIF is byte for byte the picked file, with no watermark added.
        assertArrayEquals(GIF, media(post.getString("post_content")));
    }

    @Test
    public void aCroppedGifScreenImageIsShownFromItsFile() throws Exception {
        File picked = file(context().getCacheDir(), "still.gif", GIF);
        // PostGif is opened from extras directly, skipping the sheet, because only the cropped
        // file is under test.
        PostGif gif = Robolectric.buildActivity(PostGif.class, new Intent(context(), PostGif.class)
                .putExtra("imaguri", Uri.fromFile(picked).toString()).putExtra("filePath", picked.getPath())).setup().get();
        gif.findViewById(R.id.edit_crop).performClick();
        crop(gif);
        assertTrue(new File(gif.getImageUri().getPath()).isFile());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void withoutATagTheDialogListsTheTagsAndAPickPostsAtOnce() throws Exception {
        // Text: the dialog's pick sends the snapshot.
        PostText text = Robolectric.buildActivity(PostText.class).setup().get();
        ((EditText) text.findViewById(R.id.descriptiontext)).append("Hello");
        // With no tag picked, the post button opens the tag dialog instead of posting.
        text.findViewById(R.id.postimage).performClick();
        assertTrue(text.getDialog().isShowing());
        // The dialog lists tags with spaces, unlike the underscored names in the popup, and
        // picking one posts at once.
        pickTag(dialogList(text.getDialog()), "best friends");
        assertFalse(text.getDialog().isShowing());
        waitFor("the text post", text::isFinishing);
        // Picking best friends in the dialog posts with tag id 3, the same id the popup's
        // best_friends gives.
        assertEquals("3", ownPosts("text").getJSONObject(0).getString("tag_id"));

        // Image: the same, with the photo.
        Intent intent = new Intent(context(), PostImage.class).putExtra("imaguri", Uri.fromFile(file(context().getCacheDir(), "p.png", PNG)).toString());
        PostImage image = Robolectric.buildActivity(PostImage.class, intent).setup().get();
        ((EditText) image.findViewById(R.id.descriptiontext)).append("Hello");
        image.findViewById(R.id.postimage).performClick();
        pickTag(dialogList(image.getTagDialog()), "true love");
        waitFor("the image post", image::isFinishing);
        assertEquals("1", ownPosts("image").getJSONObject(0).getString("tag_id"));

        // Video and GIF: the pick hands the post to the upload service.
        intent = new Intent(context(), PostVideo.class).putExtra("imaguri", "file:///v.mp4").putExtra("filePath", "/v.mp4");
        PostVideo video = Robolectric.buildActivity(PostVideo.class, intent).setup().get();
        ((EditText) video.findViewById(R.id.descriptiontext)).append("Hello");
        video.findViewById(R.id.postimage).performClick();
        pickTag(dialogList(video.getDialog()), "romantic");
        assertTrue(video.isFinishing());
        // The picked tag id is kept on the screen for the service, here 2 for romantic.
        assertEquals("[2]", video.getTagIdArray().toString());
        assertEquals(MyForeGroundServiceKotlin.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        intent = new Intent(context(), PostGif.class).putExtra("imaguri", "file:///g.gif").putExtra("filePath", "/g.gif");
        PostGif gif = Robolectric.buildActivity(PostGif.class, intent).setup().get();
        ((EditText) gif.findViewById(R.id.descriptiontext)).append("Hello");
        gif.findViewById(R.id.postimage).performClick();
        pickTag(dialogList(gif.getDialog()), "good morning");
        assertTrue(gif.isFinishing());
        assertEquals("[5]", gif.getTagIdArray().toString());
        // The GIF screen starts its own service class, not the video one.
        assertEquals(ForeGroundServiceGif.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    @Config(shadows = ReadingMedia.class)
    public void aTagDialogClosedWithoutATagOrAnUnreadablePhotoLeavesThePostButton() throws Exception {
        // The same extras serve both screens; the image screen reads the real PNG and the GIF
        // screen gets a path.
        Intent media = new Intent().putExtra("imaguri", Uri.fromFile(file(context().getCacheDir(), "p.png", PNG)).toString()).putExtra("filePath", "/g.gif");
        PostImage image = Robolectric.buildActivity(PostImage.class, new Intent(media).setClass(context(), PostImage.class)).setup().get();
        PostGif gif = Robolectric.buildActivity(PostGif.class, new Intent(media).setClass(context(), PostGif.class)).setup().get();
        Activity[] screens = {image, gif};
        Dialog[] dialogs = {image.getTagDialog(), gif.getDialog()};
        for (int i = 0; i < screens.length; i++) {
            ((EditText) screens[i].findViewById(R.id.descriptiontext)).append("Hello");
            screens[i].findViewById(R.id.postimage).performClick();
            // Cancelling the dialog without a pick must undo the posting state: the button is
            // shown again and the progress view hidden.
            dialogs[i].cancel();
            assertEquals(View.VISIBLE, screens[i].findViewById(R.id.postimage).getVisibility());
            assertEquals(View.GONE, screens[i].findViewById(R.id.progress).getVisibility());
        }

        // A photo gone from the phone before the tap is not sent.
        PostImage gone = Robolectric.buildActivity(PostImage.class, new Intent(context(), PostImage.class).putExtra("uses", true)
                .putExtra("tagid", "1").putExtra("name", "true_love")
                .putExtra("imaguri", Uri.fromFile(new File(context().getCacheDir(), "gone.png")).toString())).setup().get();
        ((EditText) gone.findViewById(R.id.descriptiontext)).append("Hello");
        // With a tag handed in by extras, the tap goes straight to reading the photo; the missing
        // file gives the Fail toast and nothing is sent.
        gone.findViewById(R.id.postimage).performClick();
        assertEquals("Fail", lastToast());
        assertEquals(View.VISIBLE, gone.findViewById(R.id.postimage).getVisibility());
        assertEquals(View.GONE, gone.findViewById(R.id.progress).getVisibility());
        // The server holds no image post for this user, so neither the cancelled dialog nor the
        // missing photo sent anything.
        assertEquals(0, ownPosts("image").length());
    }

    @Test
    public void aTagScreenHandsItsTagToTheTextPost() throws Exception {
        // The tag screen takes tag 4 from its extras and passes it on to the text screen it opens.
        Intent intent = new Intent(context(), PostFromTag.class).putExtra("tagid", "4").putExtra("name", "friendship_day");
        PostFromTag tag = Robolectric.buildActivity(PostFromTag.class, intent).setup().get();
        tag.findViewById(R.id.search_button).performClick();
        tag.getSheetView().findViewById(R.id.text_post).performClick();
        Intent open = nextStarted(tag);
        assertEquals(PostText.class.getName(), open.getComponent().getClassName());

        PostText text = Robolectric.buildActivity(PostText.class, open).setup().get();
        ((EditText) text.findViewById(R.id.descriptiontext)).append("Together");
        text.findViewById(R.id.postimage).performClick();
        // The dialog never shows, because the tag arrived with the intent.
        assertFalse(text.getDialog().isShowing());
        waitFor("the post", text::isFinishing);
        assertEquals("4", ownPosts("text").getJSONObject(0).getString("tag_id"));
    }

    @Test
    public void everyPostScreenAsksForADescriptionFirst() throws Exception {
        // The expected toast text comes from the language pack stored before each test, not from a
        // fixed string.
        String ask = new JSONObject(prefs.getString("arraylang", "{}")).getString("add_description_first");
        // Made-up paths are enough, since no screen gets past the description check.
        Intent media = new Intent().putExtra("imaguri", "file:///x.png").putExtra("filePath", "/x.mp4");
        Activity[] screens = {
                Robolectric.buildActivity(PostText.class).setup().get(),
                Robolectric.buildActivity(PostImage.class, new Intent(media).setClass(context(), PostImage.class)).setup().get(),
                Robolectric.buildActivity(PostVideo.class, new Intent(media).setClass(context(), PostVideo.class)).setup().get(),
                Robolectric.buildActivity(PostGif.class, new Intent(media).setClass(context(), PostGif.class)).setup().get()};
        for (Activity screen : screens) {
            screen.findViewById(R.id.postimage).performClick();
            assertEquals(ask, lastToast());
            assertFalse(screen.isFinishing());
            // No service was started either, so video and GIF were stopped before any upload.
            assertNull(shadowOf(screen).getNextStartedService());
        }
        assertEquals(0, ownPosts("text").length() + ownPosts("image").length());
    }

    @Test
    public void aStaleLoginIsTurnedDownAndTheScreenStays() throws Exception {
        // The stored login gets a token the server will not accept, and every other field is kept.
        prefs.edit().putString("login", new JSONObject(user.toString()).put("token", "expired").toString()).commit();
        PostText text = Robolectric.buildActivity(PostText.class, new Intent(context(), PostText.class)
                .putExtra("uses", true).putExtra("tagid", "1").putExtra("name", "true_love")).setup().get();
        ((EditText) text.findViewById(R.id.descriptiontext)).append("Hello");
        text.findViewById(R.id.postimage).performClick();
        waitFor("the answer", () -> "Session expired, please log in again".equals(lastToast()));
        assertFalse(text.isFinishing());

        // The image screen shows the answer's data instead of its message.
        PostImage image = Robolectric.buildActivity(PostImage.class, new Intent(context(), PostImage.class).putExtra("uses", true)
                .putExtra("tagid", "1").putExtra("name", "true_love")
                .putExtra("imaguri", Uri.fromFile(file(context().getCacheDir(), "p.png", PNG)).toString())).setup().get();
        ((EditText) image.findViewById(R.id.descriptiontext)).append("Hello");
        // Toasts are reset, so the wait can end only on this screen's toast and not on the text
        // screen's earlier one.
        ShadowToast.reset();
        image.findViewById(R.id.postimage).performClick();
        waitFor("the answer", () -> "Session expired, please log in again".equals(lastToast()));
        assertFalse(image.isFinishing());

        // Without a tag, each screen's tag list is refused: the answer shows and the dialog closes.
        Intent media = new Intent().putExtra("imaguri", "file:///x.png").putExtra("filePath", "/x.mp4");
        PostText text2 = Robolectric.buildActivity(PostText.class).setup().get();
        PostImage image2 = Robolectric.buildActivity(PostImage.class, new Intent(media).setClass(context(), PostImage.class)).setup().get();
        PostVideo video = Robolectric.buildActivity(PostVideo.class, new Intent(media).setClass(context(), PostVideo.class)).setup().get();
        PostGif gif = Robolectric.buildActivity(PostGif.class, new Intent(media).setClass(context(), PostGif.class)).setup().get();
        Activity[] screens = {text2, image2, video, gif};
        Dialog[] dialogs = {text2.getDialog(), image2.getTagDialog(), video.getDialog(), gif.getDialog()};
        for (int i = 0; i < screens.length; i++) {
            ((EditText) screens[i].findViewById(R.id.descriptiontext)).append("Hello");
            // Reset again on each pass, for the same reason as above.
            ShadowToast.reset();
            screens[i].findViewById(R.id.postimage).performClick();
            waitFor("the answer", () -> "Session expired, please log in again".equals(lastToast()));
            // The refused tag-list request closes the dialog and puts the post button back.
            assertFalse(dialogs[i].isShowing());
            assertEquals(View.VISIBLE, screens[i].findViewById(R.id.postimage).getVisibility());
        }
        assertEquals(0, ownPosts("text").length() + ownPosts("image").length());
    }

    @Test
    public void aVideoOverTheLimitIsRefused() throws Exception {
        // One byte is enough: only the duration registered below matters, 120000 ms, well over the
        // 30 seconds the toast names.
        Uri uri = Uri.fromFile(file(context().getCacheDir(), "long.mp4", new byte[]{0}));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), uri), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search_button).performClick();
        main.getSheetView().findViewById(R.id.video_post).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        // The refusal comes right away from the picker result, with no server call.
        assertEquals("Select Less or 30 sec video", lastToast());
        // The chooser is still the last screen started: no PostVideo.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void theNotificationsCancelButtonStopsTheUpload() throws Exception {
        watermarkAssets();
        // The constructor receives the clip path, the auth JSON with type video, and the 64x48
        // size. The instance is not kept; the service that runs is the one buildService creates
        // below.
        new MyForeGroundServiceKotlin(video(new File(context().getCacheDir(), "c.mp4")).getPath(), auth().put("type", "video"), 64, 48);
        // Started with the start action and start id 1, as startService does for the other tests.
        ServiceController<MyForeGroundServiceKotlin> service = Robolectric.buildService(MyForeGroundServiceKotlin.class,
                new Intent().setAction("ACTION_START_FOREGROUND_SERVICE")).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // The cancel button broadcasts Download_Cancelled; the receiver asks the service to stop.
        context().sendBroadcast(new Intent("Download_Cancelled"));
        // The broadcast is handled asynchronously, and the wait ends as soon as a service start is
        // queued.
        waitFor("the stop request", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyForeGroundServiceKotlin.class.getName(), stop.getComponent().getClassName());
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", stop.getAction());
        // The stop intent goes to the same service with start id 2, and it must both stop the
        // service and end its foreground state.
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject auth() throws Exception {
        // A new object on each call, so callers can add fields such as type without affecting
        // other requests.
        return new JSONObject().put("id", user.getString("user_id")).put("token", user.getString("token"));
    }

    private JSONArray ownPosts(String type) throws Exception {
        // Posts of one type for this user; a fresh user starts with none, so counts and index 0
        // are exact.
        return api("user_posts_type", auth().put("type", type)).getJSONArray("data");
    }

    /** Opens the create sheet with the main screen's button and taps one of its rows. */
    private static Intent fromSheet(MainActivity main, int row) {
        main.findViewById(R.id.search_button).performClick();
        // The sheet must be showing before the row is tapped and closed after it.
        assertTrue(main.getBottomSheetDialog().isShowing());
        main.getSheetView().findViewById(row).performClick();
        assertFalse(main.getBottomSheetDialog().isShowing());
        return nextStarted(main);
    }

    /** Taps a sheet row that opens a picker, answers the picker with the uri, and returns the screen it opens. */
    private static Intent pick(MainActivity main, int row, int requestCode, Uri uri) {
        // Opens the sheet, taps the row, and answers the picker through receiveResult with the uri
        // as data, as a real picker returns it.
        main.findViewById(R.id.search_button).performClick();
        main.getSheetView().findViewById(row).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, chooser.requestCode);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return nextStarted(main);
    }

    /** Runs the uCrop screen that the activity started and hands its result back. */
    private static void crop(Activity owner) {
        // The screen must have started UCropActivity with uCrop's request code. It is run for
        // real, and its result code and intent are delivered back to the owner.
        ShadowActivity.IntentForResult started = shadowOf(owner).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        shadowOf(owner).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** The list of the # autocomplete popup, once the server's answer has filled it. */
    private static RecyclerView popupList() {
        // Takes the latest popup window the application has shown, which must be the # popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no tag popup", popup);
        RecyclerView list = (RecyclerView) popup.getContentView();
        // The adapter fills only when the tag search reply arrives.
        waitFor("the tag suggestions", () -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The list of a tag dialog, once the server's answer has filled it. */
    private static RecyclerView dialogList(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.posts_recyclerview);
        waitFor("the tag list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The progress view is hidden once the list is filled.
        assertEquals(View.GONE, dialog.findViewById(R.id.progress).getVisibility());
        return list;
    }

    /** Lays the list out and taps the tag among its rows' tag groups. */
    private static void pickTag(RecyclerView list, String tag) {
        // An unlaid RecyclerView has no child rows, so it is measured at 480 by 2000 and laid out
        // to create the visible rows. A tag outside them is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TagGroup group = list.getChildAt(i).findViewById(R.id.tag_group);
            for (int j = 0; j < group.getChildCount(); j++) {
                // The match is exact text, so the caller must give the tag as that list shows it,
                // underscored in the popup and spaced in the dialog.
                if (tag.equals(((TextView) group.getChildAt(j)).getText().toString())) {
                    group.getChildAt(j).performClick();
                    return;
                }
            }
        }
        // No row held the tag, which fails the test.
        throw new AssertionError("no tag " + tag);
    }

    /** Builds and starts the service that the last screen started, as the system would. */
    private static <S extends Service> ServiceController<S> startService(Class<S> type) {
        // Takes the next queued started service, so each one is used up by a single call.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(type.getName(), started.getComponent().getClassName());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", started.getAction());
        // The service is built from the screen's own intent and start id 1, as the system would
        // start it.
        return Robolectric.buildService(type, started).create().startCommand(0, 1);
    }

    /** The logo and font that the main screen fetches into .HeyStatus for the video watermark. */
    private void watermarkAssets() throws Exception {
        // The download entry stored before each test holds the server paths of the logo and the
        // font.
        JSONObject download = new JSONObject(prefs.getString("download", "{}"));
        File dir = new File(Environment.getExternalStorageDirectory(), ".HeyStatus");
        dir.mkdirs();
        file(dir, "logo.gif", media(download.getString("giflogo")));
        file(dir, "font.ttf", media(download.getString("fontfile")));
    }

    private static byte[] media(String path) throws Exception {
        // The media base comes from the status.media.base system property, and the server's path
        // is appended as is.
        try (InputStream in = new URL(System.getProperty("status.media.base") + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read stops returning data.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** The upload notification's channel is not blocked, so the notification and its cancel button show. */
    private static void assertChannelShown() {
        // The channel id is the app's package name; a channel at IMPORTANCE_NONE would hide the
        // notification.
        NotificationChannel channel = context().getSystemService(NotificationManager.class).getNotificationChannel("com.wellafen.status");
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, channel.getImportance());
    }

    private static void assertPng(String path) throws Exception {
        byte[] png = media(path);
        // Requires bytes 1 to 3 to spell PNG, the letters of the PNG signature, and the data to be
        // longer than the 8-byte signature.
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    private static File file(File dir, String name, byte[] bytes) throws Exception {
        File f = new File(dir, name);
        // An existing file is overwritten, and the stream is closed before the file is returned.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /** A one-second 64x48 clip made with the machine's ffmpeg. */
    private static File video(File out) throws Exception {
        // Ten frames at 10 fps from ffmpeg's lavfi test pattern in yuv420p. -y overwrites a
        // leftover file, and errors are merged into standard output.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=1",
                "-pix_fmt", "yuv420p", out.getPath()).redirectErrorStream(true).start();
        // The output is never read; a non-zero exit code fails the test.
        assertEquals(0, p.waitFor());
        return out;
    }
}
