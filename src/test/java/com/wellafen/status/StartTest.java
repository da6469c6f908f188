/*
 * Runs the app's start in Robolectric against a test server. Each test builds Spalsh, takes the
 * Intent it starts next with nextStarted, and checks where it leads, using helpers inherited from
 * ServerTest. The tests depend on what Spalsh leaves in the "Login" shared preferences and in
 * AppApplication's loggedIn flag, so some tests seed that state before the launch and others read
 * it afterwards.
 */
package com.wellafen.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The start, from the launcher Spalsh, through the language pack, to the main screen; a shared link. */
public class StartTest extends ServerTest {
    @Test
    public void splashStoresTheLanguagePackAndOpensTheMainScreen() throws Exception {
        Spalsh splash = Robolectric.buildActivity(Spalsh.class).setup().get();
        Intent next = nextStarted(splash);
        System.out.println("Spalsh reached " + next.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The "{}" and "" defaults make a missing key fail the assertion instead of throwing: an
        // empty JSONObject has no "settings" key, and an empty string does not start with "[".
        SharedPreferences prefs = context().getSharedPreferences("Login", Context.MODE_PRIVATE);
        assertTrue(new JSONObject(prefs.getString("arraylang", "{}")).has("settings"));
        assertTrue(prefs.getString("categories", "").startsWith("["));

        // Building MainActivity from the Intent that Spalsh started keeps every extra Spalsh put
        // on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertTrue(tabs.getTabCount() > 1);
    }

    @Test
    public void aLinkOpensItsPostForALoggedInUser() throws Exception {
        JSONObject user = newUser("Link");
        JSONObject image = addPost(user, "image", "Shared", ""), video = addVideo(user, "Clip");
        // The language pack and the sign-in are set up once, before the loop, so both launches
        // share them.
        storeLanguagePack();
        signIn(user);
        for (JSONObject post : new JSONObject[]{image, video}) {
            // The id query is "sharechat" followed by the post id, so post 17 gives
            // ?id=sharechat17. One image post and one video post check that the post's type
            // decides which view opens.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.status-share.example?id=sharechat" + post.getString("post_id")));
            Spalsh splash = Robolectric.buildActivity(Spalsh.class, link).setup().get();
            Intent next = nextStarted(splash);
            assertEquals((post == image ? "com.wellafen.status.view.PostView" : "com.wellafen.status.view.VideoViewPost"), next.getComponent().getClassName());
            assertEquals(post.getString("post_id"), new JSONObject(next.getStringExtra("postjason")).getString("post_id"));
            // The false default makes the test fail if the "url" extra is missing, not only if it
            // is false.
            assertTrue(next.getBooleanExtra("url", false));
            assertTrue(((AppApplication) splash.getApplication()).loggedIn);
        }
    }

    @Test
    public void aRefusedLanguagePackShowsTheServersMessageAndTurnsAdsOff() throws Exception {
        ((AppApplication) context()).loggedIn = true;
        // Marathi is listed, but the server has no pack for it yet.
        context().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putInt("langvage", 3).commit();
        // setup() only starts Spalsh. The server's refusal arrives later, so waitFor keeps
        // checking until the last toast shows its message.
        Robolectric.buildActivity(Spalsh.class).setup();
        waitFor("the refusal", () -> "This language is not available yet".equals(lastToast()));
        // loggedIn was set to true before the launch, so a false value here means handling the
        // refusal cleared it.
        assertFalse(((AppApplication) context()).loggedIn);
    }
}
