/*
 * Tests language switching, the settings and earn-money screens, night mode, the terms and privacy
 * pages, and ad placement. Each test runs the app in Robolectric against the StubServer from
 * ServerTest. The @Before step stores the language pack and ad settings as the app would. Each
 * test then makes fresh users, seeds their posts through api, builds the activities, and drives
 * them with clicks, menu items and waitFor until the replies have been handled. Failure cases run
 * their steps inside offline. The helpers at the end find the settings dropdown, feeds, chooser
 * intents and shown text.
 */
package com.wellafen.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;
import com.wellafen.status.feed.TrendingFragment;
import com.wellafen.status.feed.TypedPostsFragment;
import com.wellafen.status.view.EarnMony;
import com.wellafen.status.view.PostView;
import com.wellafen.status.view.TermAndPolicy;
import com.wellafen.status.view.VideoViewPost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Language, settings, earn money, night mode, terms and privacy, ads. */
public class SettingsJobsTest extends ServerTest {
    /**
     * The rate-us view intent and the shared text must both equal this exact string.
     */
    private static final String STORE_LINK = "http://play.google.com/store/apps/details?id=com.wellafen.status";
    /**
     * This is compared with equals against the toast text, spelling included, so any change to the
     * app's message breaks the network-error waits.
     */
    private static final String NO_NETWORK = "Exception check yout network";


    /**
     * storeLanguagePack also sets the prefs field that every test uses. The ad settings and app id
     * come from the same pack. The pager test later removes ad_setting to cover its absence.
     */
    @Before
    public void languagePack() throws Exception {
        JSONObject pack = storeLanguagePack();
        prefs.edit().putString("ad_setting", pack.getJSONObject("ad_setting").toString()).putInt("app_id", pack.getInt("app_id")).commit();
    }

    // ---------------------------------------------------------------- language

    @Test
    public void aLanguageChosenInSettingsIsStoredWithItsPackAndTheMainScreenRestartsInIt() throws Exception {
        signIn(newUser("Asha"));
        Setting setting = openSetting();
        // The dropdown follows the server's order. Position 1 is Hindi, which the langvage
        // assertion below shows has id 2.
        assertEquals(Arrays.asList("English", "Hindi", "Marathi"), setting.getLanguageList());
        choose(setting, 1);

        // Choosing a language first fetches that language's pack, so the restart is awaited rather
        // than read at once.
        Intent next = nextStarted(setting);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertEquals(2, prefs.getInt("langvage", 0));
        JSONObject pack = new JSONObject(prefs.getString("arraylang", "{}"));
        // The check for the stored pack is an exact string match.
        assertEquals("सेटिंग्स", pack.getString("settings"));
        // What the Hindi pack doesn't translate stays English.
        assertEquals("Account details", pack.getString("account_details"));
        // The open screen relabels itself from the new pack before it finishes, as its title and
        // sign-out text show.
        assertEquals("सेटिंग्स", setting.getSupportActionBar().getTitle().toString());
        assertEquals("साइन आउट", text(setting, R.id.logout));

        // The restarted main screen reads arraylang again. Menu item 1 is settings, and its title
        // shows that the stored pack is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals("सेटिंग्स", menu.findItem(1).getTitle().toString());
    }

    @Test
    public void aLanguageWithoutItsPackOrWithoutTheNetworkLeavesTheStoredLanguage() throws Exception {
        signIn(newUser("Ravi"));
        String stored = prefs.getString("arraylang", null);
        Setting setting = openSetting();
        // Position 2 is Marathi, which has no pack, so the screen stays open.
        choose(setting, 2);
        waitFor("the refusal", () -> "This language is not available yet".equals(lastToast()));
        assertFalse(setting.isFinishing());

        // This reset only makes the check start clean. The one before the second offline step
        // matters more, because the first step's network toast would otherwise satisfy its wait at
        // once.
        ShadowToast.reset();
        offline(() -> {
            choose(setting, 1);
            waitFor("the network error", () -> NO_NETWORK.equals(lastToast()));
        });
        // null means nothing at all was started, because the offline choice made no start to wait
        // for.
        assertNull(shadowOf(setting).getNextStartedActivity());
        // Both failure paths leave the language id at 1 and keep the pack stored before the test.
        assertEquals(1, prefs.getInt("langvage", 0));
        assertEquals(stored, prefs.getString("arraylang", null));

        // Opened without the network, the screen says so and its dropdown stays empty.
        ShadowToast.reset();
        offline(() -> {
            Setting unreachable = Robolectric.buildActivity(Setting.class).setup().get();
            waitFor("the network error", () -> NO_NETWORK.equals(lastToast()));
            // languageList stays null when the list request fails. openSetting waits on the same
            // field becoming non-null.
            assertNull(unreachable.languageList);
        });
    }

    @Test
    public void theMainMenusLanguageListStoresTheTappedLanguageAndRestartsTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        // Menu item 4 opens the language dialog. The dialog's list is the first child of its
        // R.id.custom container.
        main.onOptionsItemSelected(menu.findItem(4));
        waitFor("the language list", () -> ShadowDialog.getLatestDialog() != null);
        RecyclerView list = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        assertEquals("Hindi", ((TextView) row(list, 1).findViewById(R.id.tagtext)).getText().toString());

        // The click target is the row's card_image view, not the row itself.
        row(list, 1).findViewById(R.id.card_image).performClick();
        Intent next = nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, prefs.getInt("langvage", 0));
        assertEquals("सेटिंग्स", new JSONObject(prefs.getString("arraylang", "{}")).getString("settings"));
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RoboMenu hindi = new RoboMenu(restarted);
        restarted.onCreateOptionsMenu(hindi);
        // Item 4's title is read from the restarted screen's menu, which shows that the Hindi pack
        // is applied there.
        assertEquals("भाषा चुनें", hindi.findItem(4).getTitle().toString());

        // The dialog is still reachable after the restart, so the same list is used for the
        // refusal case and the offline case.
        row(list, 2).findViewById(R.id.card_image).performClick();
        waitFor("the refusal", () -> "This language is not available yet".equals(lastToast()));
        ShadowToast.reset();
        offline(() -> {
            row(list, 0).findViewById(R.id.card_image).performClick();
            waitFor("the network error", () -> NO_NETWORK.equals(lastToast()));
        });
        // nextStarted already consumed the Hindi restart, so null here means neither later choice
        // started anything.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The language id is still 2, from the Hindi choice, after both failures.
        assertEquals(2, prefs.getInt("langvage", 0));
    }

    // ---------------------------------------------------------------- settings

    @Test
    public void settingsAndTheProfileRateAndShareTheStoreLink() throws Exception {
        signIn(newUser("Meena"));
        Setting setting = openSetting();
        assertEquals("Settings", setting.getSupportActionBar().getTitle().toString());
        assertEquals("Sign out", text(setting, R.id.logout));
        // The store intent is read without waiting, so the click must start it synchronously. The
        // share click is handled the same way.
        setting.findViewById(R.id.cardview_rateus).performClick();
        assertStorePage(shadowOf(setting).getNextStartedActivity());
        setting.findViewById(R.id.cardview_share).performClick();
        assertShareOfTheStoreLink(shadowOf(setting).getNextStartedActivity());

        // The profile page offers the same rate and share actions under different view ids.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openOwnProfile(main);
        main.findViewById(R.id.rateus).performClick();
        assertStorePage(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.sharechat).performClick();
        assertShareOfTheStoreLink(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void onlyALoggedInUserGetsSettingsAndEarnMoneyInTheMenu() throws Exception {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(guest);
        guest.onCreateOptionsMenu(menu);
        // A guest's menu has a single item, and none with id 1.
        assertEquals(1, menu.size());
        assertNull(menu.findItem(1));

        signIn(newUser("Nikhil"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu full = new RoboMenu(main);
        main.onCreateOptionsMenu(full);
        assertEquals("Settings", full.findItem(1).getTitle().toString());
        assertEquals("Earn money", full.findItem(2).getTitle().toString());
    }

    // ---------------------------------------------------------------- earn money

    @Test
    public void earnMoneyShowsTheCoinsOfTheUsersPostsTheRedeemCardAndSharesTheReferralLink() throws Exception {
        // The fan likes both posts and shares the second, so the earner has two likes and one
        // share.
        JSONObject earner = newUser("Kiran"), fan = newUser("Lata");
        JSONObject first = addPost(earner, "text", "Good morning", ""), second = addPost(earner, "text", "Good night", "");
        api("user_like_post", auth(fan).put("post_id", first.getString("post_id")));
        api("user_like_post", auth(fan).put("post_id", second.getString("post_id")));
        api("user_share_post", auth(fan).put("post_id", second.getString("post_id")));
        signIn(earner);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu item 2 is the earn-money screen.
        shadowOf(main).clickMenuItem(2);
        EarnMony earn = Robolectric.buildActivity(EarnMony.class, nextStarted(main)).setup().get();
        // progress becomes GONE only once the coin reply has been handled.
        waitFor("the coins", () -> earn.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Two likes at 1 coin and one share at 2; 100 coins make a rupee.
        assertEquals("Total Coins:-  4", text(earn, R.id.points));
        // 4 coins / 100 per rupee = 0.04.
        assertEquals("Total Amount:-  0.04", text(earn, R.id.textruppe));
        assertEquals("To Get Complete 500\u20b9", text(earn, R.id.alegableamount));
        assertEquals("1\u20b9 = 100", text(earn, R.id.totalamount));

        // The rs view is hidden until convert is clicked.
        assertEquals(View.GONE, earn.findViewById(R.id.rs).getVisibility());
        earn.findViewById(R.id.convert).performClick();
        assertEquals(View.VISIBLE, earn.findViewById(R.id.rs).getVisibility());

        // The referral link ends with share_ plus the earner's user_id, and both share buttons
        // must carry it.
        String link = "?share=share_" + earner.getString("user_id");
        earn.findViewById(R.id.button).performClick();
        Intent share = sharedIntent(shadowOf(earn).getNextStartedActivity());
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // No package means the chooser offers every app. The whtsaa button restricts the share to
        // the package asserted below.
        assertNull(share.getPackage());
        earn.findViewById(R.id.whtsaa).performClick();
        Intent whatsApp = sharedIntent(shadowOf(earn).getNextStartedActivity());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }

    @Test
    public void earnMoneyWithALoginTheServerRefusesSaysNoDataAndWithoutTheNetworkKeepsWaiting() throws Exception {
        JSONObject user = newUser("Mohan");
        signIn(user);
        // Earlier logs are cleared so that only this step's error can satisfy the wait on the
        // "response" tag.
        ShadowLog.clear();
        offline(() -> {
            EarnMony waiting = Robolectric.buildActivity(EarnMony.class).setup().get();
            waitFor("the logged error", () -> !ShadowLog.getLogsForTag("response").isEmpty());
            // The failure is only logged. The spinner stays visible because nothing hides it on a
            // network error.
            assertEquals(View.VISIBLE, waiting.findViewById(R.id.progress).getVisibility());
        });

        // After deactivation the server refuses this user, so the reply is a refusal rather than
        // coin data.
        api("account_deactivate", auth(user));
        EarnMony earn = Robolectric.buildActivity(EarnMony.class).setup().get();
        waitFor("the refusal", () -> "No Data Fount".equals(lastToast()));
        // A refusal, unlike a network error, hides the spinner.
        assertEquals(View.GONE, earn.findViewById(R.id.progress).getVisibility());
    }

    // ---------------------------------------------------------------- night mode

    @Test
    public void theNightModeSwitchStoresTheChoiceAndRestartsAtTheSplash() throws Exception {
        signIn(newUser("Arjun"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openOwnProfile(main);
        SwitchCompat night = main.findViewById(R.id.switchCompat);
        // A new user starts in day mode.
        assertFalse(night.isChecked());
        // On a device AppCompat restarts the open screens in the new mode. Robolectric's restart
        // keeps the old configuration (and would restart again and again), so the configuration
        // takes the mode first and the open screen needs no restart.
        RuntimeEnvironment.setQualifiers("+night");
        night.setChecked(true);
        // The choice is saved under night_mode and also set as AppCompat's global default.
        assertTrue(prefs.getBoolean("night_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertRestartAtTheSplash(main);

        // A screen opened after the switch reads the stored choice, so its switch starts checked.
        MainActivity dark = Robolectric.buildActivity(MainActivity.class).setup().get();
        openOwnProfile(dark);
        SwitchCompat day = dark.findViewById(R.id.switchCompat);
        assertTrue(day.isChecked());
        RuntimeEnvironment.setQualifiers("+notnight");
        day.setChecked(false);
        assertFalse(prefs.getBoolean("night_mode", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Switching back to day mode also restarts at the splash, with no animation.
        assertRestartAtTheSplash(dark);
    }

    // ---------------------------------------------------------------- terms and privacy

    @Test
    public void termsAndPrivacyFromTheProfileShowTheirText() throws Exception {
        signIn(newUser("Divya"));
        // The expected texts come from the server itself, so the test is not tied to their
        // wording.
        JSONObject texts = api("get_share_settings", new JSONObject()).getJSONObject("data");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openOwnProfile(main);

        main.findViewById(R.id.aggrement).performClick();
        // Each click's intent is consumed by nextStarted, so the privacy click below gets its own
        // intent.
        TermAndPolicy terms = Robolectric.buildActivity(TermAndPolicy.class, nextStarted(main)).setup().get();
        assertEquals(texts.getString("term"), shownText(terms));
        assertEquals("Terms and Conditions", ((Toolbar) terms.findViewById(R.id.toolbar)).getTitle().toString());

        main.findViewById(R.id.privacy).performClick();
        TermAndPolicy privacy = Robolectric.buildActivity(TermAndPolicy.class, nextStarted(main)).setup().get();
        assertEquals(texts.getString("privacy"), shownText(privacy));
        assertEquals("Privacy Policy", ((Toolbar) privacy.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void termsWithoutTheNetworkSaySoAndShowNothing() throws Exception {
        // The "term" extra set to true selects the terms text.
        Intent intent = new Intent(context(), TermAndPolicy.class).putExtra("term", true);
        offline(() -> {
            TermAndPolicy terms = Robolectric.buildActivity(TermAndPolicy.class, intent).setup().get();
            waitFor("the network error", () -> NO_NETWORK.equals(lastToast()));
            // null means loadData was never called on the web view.
            assertNull(shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadData());
        });
    }

    // ---------------------------------------------------------------- ads

    @Test
    public void everySecondPostOpenAsksForTheInterstitialAndOnlyThatVideoWaits() throws Exception {
        // One video gives the trending feed's row 0 a video, so tapping it opens VideoViewPost.
        addVideo(newUser("Farah"), "Waves");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = trendingFeed(main);
        List<Boolean> ads = new ArrayList<>();
        List<Intent> opens = new ArrayList<>();
        // Each pass taps the same row and consumes the start it causes, so the three intents come
        // back in the order they were opened.
        for (int i = 0; i < 3; i++) {
            tap(row(feed, 0).findViewById(R.id.image));
            Intent open = nextStarted(main);
            assertEquals(VideoViewPost.class.getName(), open.getComponent().getClassName());
            ads.add(open.getBooleanExtra("ads", false));
            opens.add(open);
        }
        // The count starts at 1, so the second and fourth opens are the ones.
        assertEquals(Arrays.asList(false, true, false), ads);
        // The stand-in never fills the interstitial, so nothing is shown and the opened video
        // just waits paused, as after a closed ad.
        assertFalse(((AppApplication) main.getApplication()).isInterstitialLoaded());
        VideoViewPost withAd = Robolectric.buildActivity(VideoViewPost.class, opens.get(1)).setup().get();
        // The open that asked for an ad starts paused, and the one that did not plays at once.
        assertFalse(withAd.getPlayer().getPlayWhenReady());
        VideoViewPost without = Robolectric.buildActivity(VideoViewPost.class, opens.get(2)).setup().get();
        assertTrue(without.getPlayer().getPlayWhenReady());
    }

    @Test
    public void aFailedInterstitialIsRequestedAgainAfterEachFailure() {
        AppApplication app = (AppApplication) context();
        // The wrapper counts each failure and then passes it to AppAdListener. Reaching three
        // failures therefore shows that at least two new load requests followed failures.
        AppAdListener reload = new AppAdListener(app);
        int[] failures = {0};
        app.getInterstitialAd().setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                failures[0]++;
                reload.onAdFailedToLoad(errorCode);
            }
        });
        app.getInterstitialAd().loadAd(new AdRequest.Builder().build());
        // waitFor keeps the looper running, so each reload and each failure reply is delivered.
        waitFor("three failed loads", () -> failures[0] >= 3);
        assertFalse(app.isInterstitialLoaded());
    }

    @Test
    public void bannerRowsComeEveryListVariableRowsWhileAdsAreOnAndThePostScreenOpensEitherWay() throws Exception {
        JSONObject author = newUser("Hari");
        // Ten posts fill the first ten rows that adRows reads.
        for (int i = 0; i < 10; i++) addPost(author, "text", "Post " + i, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppApplication app = (AppApplication) main.getApplication();
        RecyclerView feed = trendingFeed(main);
        // These lists put the banner on rows whose index plus one is a multiple of adInterval: 5
        // gives rows 4 and 9, and 3 gives rows 2, 5 and 8.
        assertEquals(Arrays.asList(4, 9), adRows(feed));

        // adInterval and showAds are read when rows are bound, so notifyDataSetChanged is needed
        // before the rows show the change.
        app.adInterval = 3;
        feed.getAdapter().notifyDataSetChanged();
        assertEquals(Arrays.asList(2, 5, 8), adRows(feed));
        // With showAds off, no row shows a banner, whatever the interval.
        app.showAds = false;
        feed.getAdapter().notifyDataSetChanged();
        assertEquals(Collections.emptyList(), adRows(feed));

        // The post screen loads its banner only while ads are on; it opens the same either way.
        for (boolean on : new boolean[]{true, false}) {
            app.showAds = on;
            // Row 0 holds the newest post, "Post 9", the last one added.
            tap(row(feed, 0).findViewById(R.id.image));
            Activity post = Robolectric.buildActivity(PostView.class, nextStarted(main)).setup().get();
            // 300 ms of looper time covers the 100 ms ad reply, so the banner's result has been
            // handled before the checks.
            settle(300);
            assertEquals("Post 9", text(post, R.id.text_preview));
            assertFalse(post.isFinishing());
        }
    }

    @Test
    public void theVideoPagerShowsAnEmptyAdPageWhenTheNativeAdFails() throws Exception {
        JSONObject author = newUser("Isha");
        // Five videos, together with the ad slot, make the pager list reach index 4.
        for (int i = 0; i < 5; i++) addVideo(author, "Clip " + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        // The typed feed's tab is selected first, because feedOf only finds a fragment whose view
        // exists.
        RecyclerView grid = typedFeed(main, 4);
        // Tapping row 3 opens the pager at that video.
        row(grid, 3).findViewById(R.id.imageset).performClick();
        ShadowLog.clear();
        VerticalPagerActivity pager = Robolectric.buildActivity(VerticalPagerActivity.class, nextStarted(main)).setup().get();
        // The fifth slot of the list is the ad's.
        assertFalse(pager.getArray().getJSONObject(4).has("thumbnail"));
        // The native ad's failure is only logged under "NativeAd". The test waits for that log and
        // checks its exact message.
        waitFor("the native ad's failure", () -> !ShadowLog.getLogsForTag("NativeAd").isEmpty());
        assertEquals("Failed to load native ad: 3", ShadowLog.getLogsForTag("NativeAd").get(0).msg);
        assertNull(pager.getNativeAdView());

        // The test scrolls to the ad slot and waits until the pager reports it as the current
        // page.
        pager.getRecyclerView().smoothScrollToPosition(4);
        waitFor("the ad page", () -> pager.getCurrentPosition() == 4);
        View page = row(pager.getRecyclerView(), 4);
        FrameLayout slot = page.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
        // The ad page keeps its placeholder visible but empty, and the video layout is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.videolayout).getVisibility());

        // Without stored ad settings the pager opens all the same, with the empty ad page.
        prefs.edit().remove("ad_setting").commit();
        // The same intent is reused so that the only difference from the first pager is the
        // missing ad_setting.
        VerticalPagerActivity plain = Robolectric.buildActivity(VerticalPagerActivity.class, pager.getIntent()).setup().get();
        assertFalse(plain.getArray().getJSONObject(4).has("thumbnail"));
        assertNull(plain.getNativeAdView());
    }

    // ---------------------------------------------------------------- helpers

    /** The settings screen, from the main screen's menu, once its language list is in. */
    private static Setting openSetting() {
        // Menu item 1 starts Setting. That intent is then built into the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(1);
        Setting setting = Robolectric.buildActivity(Setting.class, nextStarted(main)).setup().get();
        // languageList is filled only by the reply, so the dropdown is ready when this returns.
        waitFor("the languages", () -> setting.languageList != null);
        return setting;
    }

    /** Opens the dropdown and picks the item at position. */
    private static void choose(Setting setting, int position) {
        // The click makes the screen build its PopupMenu. The menu is taken from Robolectric's
        // latest popup and its listener is called directly, so nothing needs to be shown or
        // tapped.
        setting.findViewById(R.id.dropdownview).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        ShadowPopupMenu shadow = Shadow.extract(popup);
        // position indexes the popup's menu in the order of getLanguageList.
        shadow.getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(position));
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_LINK, intent.getDataString());
    }

    private static void assertShareOfTheStoreLink(Intent chooser) {
        Intent share = sharedIntent(chooser);
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The intent a chooser offers. */
    private static Intent sharedIntent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must wrap an ACTION_SEND intent under EXTRA_INTENT. The wrapped intent is
        // returned for its type, text and package checks.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share;
    }

    private static void assertRestartAtTheSplash(Activity activity) {
        assertTrue(activity.isFinishing());
        Intent restart = nextStarted(activity);
        assertEquals(Spalsh.class.getName(), restart.getComponent().getClassName());
        // Any set of flags passes, as long as NO_ANIMATION is among them.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }

    /** The text the screen's web view was given, once the reply is in. */
    private static String shownText(TermAndPolicy page) {
        WebView web = page.findViewById(R.id.webview);
        // The text arrives through a reply, so the web view's last loaded data stays null until
        // then.
        waitFor("the text", () -> shadowOf(web).getLastLoadData() != null);
        return shadowOf(web).getLastLoadData().data;
    }


    /** The popular feed of the main screen (page 1), once its first page is shown. */
    private static RecyclerView trendingFeed(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.frameLayout)).setCurrentItem(1);
        // Page 1 of the pager is the trending feed. A type of -1 tells feedOf to skip the type
        // check.
        return feedOf(main, TrendingFragment.class, -1);
    }

    /** The typed feed of that type (its tab already selected), once its first page is shown. */
    private static RecyclerView typedFeed(MainActivity main, int type) {
        return feedOf(main, TypedPostsFragment.class, type);
    }

    private static RecyclerView feedOf(MainActivity main, Class<? extends Fragment> kind, int type) {
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the feed", () -> {
            // All fragments are scanned on every pass, because a page's view is created only after
            // its page is selected and laid out. The last match wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null && (type < 0 || ((TypedPostsFragment) f).getType() == type)) {
                    list[0] = f.getView().findViewById(R.id.posts_recyclerview);
                }
            }
            // The wait ends only when the adapter holds at least one row, so the first page of
            // data has arrived.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /** The first ten rows of the feed that show the banner card. */
    private static List<Integer> adRows(RecyclerView feed) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // row scrolls each position into view, so rows beyond the screen are bound before
            // adsview is checked.
            if (row(feed, i).findViewById(R.id.adsview).getVisibility() == View.VISIBLE) out.add(i);
        }
        return out;
    }



    private static String text(Activity activity, int id) {
        // The view must be a TextView or subclass; anything else throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the main looper run for ms of its clock (the ad stand-in answers after 100 ms). */
    private static void settle(long ms) {
        // The wait is on the looper's clock, not real time. waitFor moves that clock on 10 ms per
        // pass until end is reached.
        long end = SystemClock.uptimeMillis() + ms;
        waitFor(ms + " ms", () -> SystemClock.uptimeMillis() >= end);
    }
}
