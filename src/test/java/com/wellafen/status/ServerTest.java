/*
 * Sets up the Robolectric tests that run the app against a local StubServer. A static block starts
 * the server once per JVM and publishes its base URLs as system properties, and the app and the
 * HTTP helpers here both read them. Helpers seed server state over plain HttpURLConnection calls
 * (register, login, posts, uploads), write the same prefs the app's own screens write, and drive
 * the UI. `waitFor` pumps the main looper so that Volley replies and delayed posts arrive.
 * `offline` makes every HTTP call fail for the length of a step.
 */
package com.wellafen.status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Base of the tests: the stand-in server runs once per JVM, and the app is pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    static {
        // The check means that a base URL already set, either from outside or by an earlier load
        // of this class, is reused, so at most one server is started. Port 0 lets the OS choose a
        // free port.
        if (System.getProperty("status.api.base") == null) {
            StubServer server = StubServer.start(0);
            System.setProperty("status.api.base", server.apiBase());
            System.setProperty("status.media.base", server.mediaBase());
        }
    }

    /** FileProvider keeps the roots it read in a static map; each test has a new external storage folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static of FileProvider. Reflection reaches it, and clearing it makes
        // the next lookup read the roots again for this test's storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * AppCompat keeps its started screens in a static list; a finished test's screens are gone, and the
     * next test's night mode must not restart them.
     */
    @After
    public void forgetStartedScreens() throws Exception {
        // This runs after every test. Night mode tests depend on it so that a delegate left from
        // an earlier test is not restarted when the default night mode changes.
        Field active = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
        active.setAccessible(true);
        ((Collection<?>) active.get(null)).clear();
    }

    /** A 1x1 PNG, as the app sends a post's image. */
    protected static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";
    /**
     * Shared by newUser and addVideo. It only needs to vary its values between calls, not be
     * unpredictable.
     */
    private static final Random RANDOM = new Random();

    /** The app's prefs "Login". */
    protected SharedPreferences prefs;

    /** Stores what Spalsh stores from the language pack before the main screen opens; returns the pack. */
    protected JSONObject storeLanguagePack() throws Exception {
        // Language id 1 is requested. Its pack supplies the text map, the category list and the
        // default language id that is stored below.
        JSONObject pack = api("get_language_json", new JSONObject().put("language_id", 1));
        // The prefs field is first set here. signIn and the subclasses' prefs checks need this
        // method to have run first, or prefs is null.
        prefs = context().getSharedPreferences("Login", Context.MODE_PRIVATE);
        // commit is used rather than apply, so the values are on disk before the activity under
        // test reads them.
        prefs.edit().putString("arraylang", pack.getJSONObject("data").toString())
                .putString("categories", pack.getJSONArray("categories").toString())
                .putInt("langvage", pack.getInt("defolt_lang")).commit();
        return pack;
    }

    /** Registers a new user on the stand-in server and logs in; returns the login data as Login stores it. */
    protected static JSONObject newUser(String name) throws Exception {
        // nextInt(999_999_999) returns 0 to 999_999_998, so the number runs from 6000000000 to
        // 6999999998. It always has ten digits, and each test gets a user that is very likely new.
        String mobile = String.valueOf(6_000_000_000L + RANDOM.nextInt(999_999_999));
        api("register", new JSONObject().put("mobile_no", mobile).put("password", "secret1").put("fullname", name));
        // Login uses the same mobile number and password just registered. Only the "data" object
        // is returned, because the app stores that object and auth reads user_id and token from
        // it.
        return api("login", new JSONObject().put("mobile_no", mobile).put("password", "secret1")).getJSONObject("data");
    }

    /** Stores the login as Login does. */
    protected JSONObject signIn(JSONObject login) {
        // This only stores the login. An activity built afterwards sees a logged-in user, but one
        // that is already open does not.
        prefs.edit().putString("login", login.toString()).commit();
        return login;
    }

    /**
     * The result is a fresh object each time, so callers chain their own fields onto it;
     * JSONObject.put returns the same object.
     */
    protected static JSONObject auth(JSONObject user) throws Exception {
        return new JSONObject().put("id", user.getString("user_id")).put("token", user.getString("token"));
    }

    /** A text or image post of the user's, with the given tag ids ("3,5"); returns it as the feeds list it. */
    protected static JSONObject addPost(JSONObject user, String type, String text, String tags) throws Exception {
        // The PNG and colour "2" are sent for every post type. Tags go inside a nested object
        // under "tagid", and an empty string means no tags.
        JSONObject body = auth(user).put("type", type).put("description", text).put("image", PNG).put("color", "2")
                .put("language_id", 1).put("tags", new JSONObject().put("tagid", tags));
        return api("add_post", body).getJSONObject("post");
    }

    /** Uploads a clip as the upload service does (multipart, field uploaded_file) and posts it. */
    protected static JSONObject addVideo(JSONObject user, String text) throws Exception {
        // The random suffix keeps the boundary from being predictable, though it is not checked
        // against the payload.
        String boundary = "----clip" + RANDOM.nextInt(1_000_000);
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("status.api.base") + "upload_video").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            // One part is written by hand: a boundary line, the headers, a blank line, the bytes,
            // then the closing boundary, which ends with "--".
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploaded_file\"; filename=\"clip.mp4\"\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        String file;
        // The "\A" delimiter makes next() return the whole reply. Unlike api, there is no hasNext
        // check, so an empty reply throws NoSuchElementException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            file = new JSONObject(in.next()).getString("filename");
        }
        // The "video" field carries the file name that the upload reply returned, which ties the
        // post to the uploaded clip.
        JSONObject body = auth(user).put("type", "video").put("description", text).put("video", file).put("language_id", 1);
        return api("add_post", body).getJSONObject("post");
    }

    /** The row at position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        // The scroll only asks for a layout. The view holder exists once the layout has run on the
        // looper, which is why the code waits for it.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Counts the requests of the app's queue that are out: added and not yet finished with their reply delivered. */
    protected static AtomicInteger requestsOut(Context context) {
        AtomicInteger out = new AtomicInteger();
        // The listener is added on every call and is never removed. A second call therefore adds a
        // second counter, and each counter counts only requests queued after its own call.
        AppApplication.getRequestQueue(context).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) out.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) out.decrementAndGet();
        });
        return out;
    }

    /** A single tap, as a finger gives it. */
    protected static void tap(View v) {
        // Both events share the same down time, so together they form one gesture. The up comes 50
        // ms later, well under the long-press timeout, so views see a click. Coordinates (5, 5)
        // are in the view's own frame.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    protected static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Goes to the last tab, the own profile, and waits for its settings part (ProfileFragment). */
    protected static void openOwnProfile(MainActivity main) {
        // getCount() - 1 is the last page. With five pages, for example, that is index 4.
        ViewPager pager = main.findViewById(R.id.frameLayout);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // logoput exists only once ProfileFragment's view is inflated, so its presence shows that
        // the page has loaded.
        waitFor("the own profile", () -> main.findViewById(R.id.logoput) != null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, moving its clock on in small steps, until the condition holds (Volley
     * answers there, and delayed posts come due), or fails after 10 s of real time.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is measured in real time, not looper time. A condition that never holds
        // fails after about 10 s, however far the looper clock has moved.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each pass moves the looper clock on by 10 ms and runs what became due. The real
            // sleep lets Volley's network threads finish and post their replies. A settle of 300
            // ms, for example, takes about 30 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String lastToast() {
        // This is null when no toast has been shown since the last ShadowToast.reset.
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        // peek leaves the intent in place; get then removes it, so a second call waits for the
        // start after this one.
        waitFor("an activity to start", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step with the network down: HTTP goes through a proxy that hangs up at once, so
     * Volley hears a connection error.
     */
    protected static void offline(Step step) throws Exception {
        // Port 0 is an ephemeral port with a backlog of 50, bound to loopback. try-with-resources
        // closes it after the step, and that close makes the blocked accept throw, which ends the
        // thread.
        try (ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread hangUp = new Thread(() -> {
                try {
                    while (true) proxy.accept().close();
                } catch (IOException closed) {
                    // the step is over
                }
            });
            // As a daemon thread, it cannot keep the JVM alive if the close is never reached.
            hangUp.setDaemon(true);
            hangUp.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            // The JDK's default non-proxy list covers loopback hosts. Emptying it sends even
            // requests to the local StubServer through the proxy, which hangs up.
            System.setProperty("http.nonProxyHosts", "");
            try {
                step.run();
            } finally {
                // The properties are cleared in finally, so a failing step does not leave later
                // tests offline.
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
                System.clearProperty("http.nonProxyHosts");
            }
        }
    }

    /** Calls the stand-in server directly (to set up state a test needs). */
    protected static JSONObject api(String path, JSONObject body) throws Exception {
        // The path is appended straight to the base, so the base must end with a separator.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("status.api.base") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // A reply status of 400 or above makes getInputStream throw IOException, which fails the
        // calling test. An empty body becomes an empty object.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.hasNext() ? in.next() : "{}");
        }
    }
}
