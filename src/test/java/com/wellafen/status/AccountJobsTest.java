/*
 * Robolectric tests that drive the account screens (register, log in, password reset, logout,
 * delete) and check the results both in the app's stored preferences and by calling the server
 * directly through the inherited api helper. Each test clicks buttons and then reads toasts and
 * the intents an activity started. Because Robolectric does not launch those intents, the next
 * screen is built from them by hand. Server replies arrive asynchronously, so every check that
 * depends on them follows a waitFor on some visible change. Helpers make a fresh mobile number per
 * account, and can register or log in a user on the server without the UI, so each test starts
 * from its own account.
 */
package com.wellafen.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;


import com.goodiebag.pinview.Pinview;
import com.wellafen.status.view.ForgetPassword;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Register with an OTP, log in, reset a password, log out, delete the account. */
public class AccountJobsTest extends ServerTest {
    /**
     * Counter added to the microsecond clock in newMobile, so two numbers made within the same
     * microsecond still differ. It is static, so it keeps counting across all tests in one run.
     */
    private static int serial;

    // ---------------------------------------------------------------- register

    @Test
    public void registerWithTheOtpOpensLoginAndTheUserCanLogIn() throws Exception {
        // The registration link on Login only starts an intent, so the test builds Register from
        // that intent itself.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.registration).performClick();
        Register register = Robolectric.buildActivity(Register.class, nextStarted(login)).setup().get();
        String mobile = newMobile();
        fillRegister(register, "Asha Rao", "asha@example.com", mobile, "secret1");
        register.findViewById(R.id.button).performClick();
        // The OTP reply comes back asynchronously and getKey stays empty until then, so typing
        // must wait for it.
        waitFor("the OTP", () -> !register.getKey().isEmpty());

        // Typing the full code into the PIN view is enough to submit it; this path needs no Verify
        // click.
        typePin(register.getDialog().findViewById(R.id.pinview), register.getKey());
        Intent next = nextStarted(register);
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals("Registration successful, please log in", lastToast());
        assertTrue(register.isFinishing());
        // A login made directly on the server proves that the account exists with the chosen
        // password, independent of anything the app stored.
        assertEquals(1, loginOnServer(mobile, "secret1").getInt("success"));
    }

    @Test
    public void registerChecksTheFieldsInOrderBeforeAskingForAnOtp() {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // A blank name alone is refused with the blank-data toast, even though the other fields
        // are valid.
        fillRegister(register, "", "asha@example.com", "9876543210", "secret1");
        register.findViewById(R.id.button).performClick();
        assertEquals("No Blank data will acceptable", lastToast());

        // The mobile number is checked before the password.
        fillRegister(register, "Asha Rao", "asha@example.com", "98765", "abc12");
        register.findViewById(R.id.button).performClick();
        assertEquals("Enter Valid number", lastToast());

        // The number is now valid and the password is five characters, so only the length rule is
        // left to fail.
        fillRegister(register, "Asha Rao", "asha@example.com", "9876543210", "abc12");
        register.findViewById(R.id.button).performClick();
        assertEquals("Password length should 6 or more", lastToast());
        // None of the three refusals asked the server for an OTP, so the key is still empty.
        assertTrue(register.getKey().isEmpty());
    }

    @Test
    public void registerRefusesAWrongOtpAndATakenNumber() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        String mobile = newMobile();
        fillRegister(register, "Asha Rao", "asha@example.com", mobile, "secret1");
        register.findViewById(R.id.button).performClick();
        waitFor("the OTP", () -> !register.getKey().isEmpty());
        // Adds one to the real OTP and wraps at 10000, keeping four zero-padded digits, so the PIN
        // always differs from the key: 0042 becomes 0043 and 9999 becomes 0000.
        String wrong = String.format("%04d", (Integer.parseInt(register.getKey()) + 1) % 10000);
        typePin(register.getDialog().findViewById(R.id.pinview), wrong);
        assertEquals("Enter OTP wrong", lastToast());
        // After a wrong PIN the dialog stays open for another try.
        assertTrue(register.getDialog().isShowing());
        // The Verify button refuses it too, and is back for another PIN.
        register.getDialog().findViewById(R.id.btnDisplay).performClick();
        // After the refused Verify click the button is visible again and the progress view is
        // gone, ready for a new PIN.
        assertEquals(View.VISIBLE, register.getDialog().findViewById(R.id.btnDisplay).getVisibility());
        assertEquals(View.GONE, register.getDialog().findViewById(R.id.progress).getVisibility());
        // No screen was started, and the server login below still fails, so the wrong PIN created
        // no account.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals(0, loginOnServer(mobile, "secret1").getInt("success"));

        // A number that already has an account: the server refuses the OTP and the dialog closes.
        String taken = registeredMobile("secret1");
        Register again = Robolectric.buildActivity(Register.class).setup().get();
        fillRegister(again, "Ravi Kumar", "ravi@example.com", taken, "secret2");
        again.findViewById(R.id.button).performClick();
        // The dialog closing is the sign that the refusal was handled; only then is the toast
        // checked.
        waitFor("the refusal", () -> !again.getDialog().isShowing());
        assertEquals("This mobile number is already registered", lastToast());
    }

    // ---------------------------------------------------------------- log in

    @Test
    public void loginStoresTheUserAndOpensTheMainScreenEvenWithoutPermissions() throws Exception {
        // The account is made directly on the server, so this test covers only the login screen.
        String mobile = registeredMobile("secret1");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        setText(login, R.id.email, mobile);
        setText(login, R.id.password, "secret1");
        login.findViewById(R.id.button).performClick();
        // The button asks for storage and contacts first; a refusal still logs in.
        assertEquals(9000, shadowOf(login).getLastRequestedPermission().requestCode);
        shadowOf(login).getNextStartedActivity(); // the system's permission screen
        // Both permissions are denied, the worst case, and Login must still go on and log in.
        login.onRequestPermissionsResult(9000,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login is stored as JSON text under the login key. The empty-object default makes a
        // missing entry fail at the mobile lookup instead of passing.
        JSONObject stored = new JSONObject(prefs().getString("login", "{}"));
        assertEquals(mobile, stored.getString("mobile"));
        // A non-empty token shows that the server's login data was stored, not just the typed
        // fields.
        assertFalse(stored.getString("token").isEmpty());
        // The application object's loggedIn flag must change too, not only the preferences.
        assertTrue(((AppApplication) login.getApplication()).loggedIn);
    }

    @Test
    public void loginShowsTheServerMessageForAWrongPasswordAndRefusesBlanks() throws Exception {
        String mobile = registeredMobile("secret1");
        // Storage is granted up front here, unlike the test above, which answered a permission
        // request by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        setText(login, R.id.email, mobile);
        // Only the password is left blank, and that alone gets the blank-data toast without
        // contacting the server.
        login.findViewById(R.id.button).performClick();
        assertEquals("No Blank data will acceptable", lastToast());

        setText(login, R.id.password, "secret2");
        login.findViewById(R.id.button).performClick();
        // The toast text comes from the server's reply, so the test waits until the toast matches
        // it.
        waitFor("the server's message", () -> "Wrong mobile number or password".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login writes nothing under the login key.
        assertFalse(prefs().contains("login"));
    }

    @Test
    public void googleSignInReportsNoAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button2).performClick();
        // The sign-in button starts an activity for a result, using MainActivity's own request
        // code.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(main.getRC_SIGN_IN(), request.requestCode);
        // An OK result with an empty intent carries no account, and the app reports it as a failed
        // sign-in without storing a login.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Google sign in failed", lastToast());
        assertFalse(prefs().contains("login"));
    }

    // ---------------------------------------------------------------- reset a password

    @Test
    public void resetPasswordWithTheOtpThenOnlyTheNewPasswordLogsIn() throws Exception {
        // The account is registered on the server with the old password, so the end of the test
        // can check which password still works.
        String mobile = registeredMobile("oldpass1");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        ForgetPassword reset = Robolectric.buildActivity(ForgetPassword.class, nextStarted(login)).setup().get();
        Button button = reset.findViewById(R.id.button);
        setText(reset, R.id.email, mobile);
        button.performClick();
        // ForgetPassword relabels its single button as the flow moves on; the label changing to
        // Verify OTP shows that the OTP reply has arrived.
        waitFor("the OTP", () -> "Verify OTP".contentEquals(button.getText()));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.optview).getVisibility());

        // The OTP read back from the activity is the correct one, so the flow goes straight to the
        // new-password step with a new label and view.
        typePin(reset.findViewById(R.id.pinview), reset.getOtp());
        assertEquals("Register New Password", button.getText().toString());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.newpassview).getVisibility());
        // A blank password is refused, and a good one may follow.
        button.performClick();
        // The button being visible again marks the end of the blank-password refusal, before a
        // real password is tried.
        waitFor("the refusal", () -> button.getVisibility() == View.VISIBLE);
        setText(reset, R.id.password, "newpass1");
        button.performClick();
        // A successful reset finishes by opening Login.
        Intent next = nextStarted(reset);
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals(1, loginOnServer(mobile, "newpass1").getInt("success"));
        // Only the new password logs in after the reset; the old one now fails on the server.
        assertEquals(0, loginOnServer(mobile, "oldpass1").getInt("success"));
    }

    @Test
    public void resetPasswordRefusesAShortNumberAnUnknownNumberAndAWrongOtp() throws Exception {
        ForgetPassword reset = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        Button button = reset.findViewById(R.id.button);
        // Five digits are refused locally, with no server call, and the button stays visible.
        setText(reset, R.id.email, "98765");
        button.performClick();
        assertEquals("Valid number add", lastToast());
        assertEquals(View.VISIBLE, button.getVisibility());

        // A fresh number has no account, so the server refuses to send it an OTP.
        setText(reset, R.id.email, newMobile());
        button.performClick();
        waitFor("the refusal", () -> "This mobile number is not registered".equals(lastToast()));
        assertEquals(View.VISIBLE, button.getVisibility());

        setText(reset, R.id.email, registeredMobile("oldpass1"));
        button.performClick();
        waitFor("the OTP", () -> "Verify OTP".contentEquals(button.getText()));
        // Same wrap-around as in the register test, so the typed PIN is always wrong.
        String wrong = String.format("%04d", (Integer.parseInt(reset.getOtp()) + 1) % 10000);
        typePin(reset.findViewById(R.id.pinview), wrong);
        button.performClick();
        assertEquals("Enter Valid OTP", lastToast());
        // A wrong OTP keeps the flow at the verify step: the label is unchanged and the
        // new-password view stays hidden.
        assertEquals("Verify OTP", button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, reset.findViewById(R.id.newpassview).getVisibility());
    }

    // ---------------------------------------------------------------- log out

    @Test
    public void settingsLogoutClearsTheLoginAndOpensLogin() throws Exception {
        // logIn writes the preferences directly, so MainActivity starts already logged in without
        // using the login screen.
        logIn(registeredMobile("secret1"), "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu item with id 1 leads to Setting, which is built from the intent MainActivity
        // started.
        shadowOf(main).clickMenuItem(1);
        Setting setting = Robolectric.buildActivity(Setting.class, nextStarted(main)).setup().get();
        setting.findViewById(R.id.cardview_logout).performClick();
        // Logout leaves the login key holding an empty JSON object rather than removing it.
        assertEquals("{}", prefs().getString("login", null));
        assertEquals(Login.class.getName(), nextStarted(setting).getComponent().getClassName());
        // Setting finishes itself after opening Login, so back navigation does not return to it.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void profileLogoutClearsTheLoginAndReopensTheMainScreenAsAGuest() throws Exception {
        logIn(registeredMobile("secret1"), "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openOwnProfile(main);
        main.findViewById(R.id.logoput).performClick();
        // This logout also leaves an empty JSON object under the login key.
        assertEquals("{}", prefs().getString("login", null));

        // Unlike the settings logout, this one restarts MainActivity instead of opening Login.
        Intent next = nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The restarted MainActivity is built from the intent to check the guest state: the
        // loggedIn flag is off, the login prompt is visible and there is no Profile page.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(((AppApplication) guest.getApplication()).loggedIn);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.loginstate).getVisibility());
        assertFalse(guest.getPageTitles().contains("Profile"));
    }

    // ---------------------------------------------------------------- delete the account

    @Test
    public void deleteAccountOnYesLogsOutAndTheUserCannotLogInAgain() throws Exception {
        String mobile = registeredMobile("secret1");
        // The account must be logged in so the delete request carries this user's id and token.
        logIn(mobile, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openOwnProfile(main);
        main.findViewById(R.id.delete).performClick();
        // The positive button confirms the deletion; answer also idles the main looper so the
        // click's work runs before the checks.
        answer(AlertDialog.BUTTON_POSITIVE);

        Intent next = nextStarted(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{}", prefs().getString("login", null));
        JSONObject again = loginOnServer(mobile, "secret1");
        assertEquals(0, again.getInt("success"));
        // After deletion the server answers this number exactly as it answers a wrong password.
        assertEquals("Wrong mobile number or password", again.getString("message"));
    }

    @Test
    public void deleteAccountOnNoOrARefusedRequestKeepsTheLogin() throws Exception {
        String mobile = registeredMobile("secret1");
        JSONObject user = logIn(mobile, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openOwnProfile(main);
        main.findViewById(R.id.delete).performClick();
        // The negative button only closes the dialog; the account still logs in on the server.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, loginOnServer(mobile, "secret1").getInt("success"));

        // The account is gone on the server already: the refusal changes nothing here.
        api("account_deactivate", new JSONObject().put("id", user.getString("user_id")).put("token", user.getString("token")));
        // The log is cleared so that only the coming reply's entry under the response tag can end
        // the wait.
        ShadowLog.clear();
        main.findViewById(R.id.delete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // A new log entry under the response tag is the only visible sign that the refused request
        // finished.
        waitFor("the refusal", () -> !ShadowLog.getLogsForTag("response").isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The stored login is still exactly the JSON written by logIn, so a refused delete neither
        // clears it nor restarts the screen.
        assertEquals(user.toString(), prefs().getString("login", null));
    }

    // ---------------------------------------------------------------- helpers

    private static SharedPreferences prefs() {
        // This is the preferences file whose login key the app reads and writes, so tests can both
        // seed it and check it.
        return context().getSharedPreferences("Login", Context.MODE_PRIVATE);
    }

    /** A 10-digit mobile number no other test uses. */
    private static String newMobile() {
        // Builds a 7 followed by nine digits: microseconds plus the serial, modulo 10^9,
        // zero-padded. For example, 1234567890123 µs plus serial 1 gives 567890124, so the number
        // is 7567890124.
        return String.format("7%09d", (System.nanoTime() / 1000 + ++serial) % 1_000_000_000L);
    }

    /** A registered user (set up on the server directly); returns the mobile number. */
    private static String registeredMobile(String password) throws Exception {
        String mobile = newMobile();
        // Registers through the server's register call, bypassing the OTP screens; the email is
        // made from the number so it is unique too.
        api("register", new JSONObject().put("fullname", "User " + mobile).put("email", mobile + "@example.com")
                .put("mobile_no", mobile).put("password", password));
        return mobile;
    }

    private static JSONObject loginOnServer(String mobile, String password) throws Exception {
        // Returns the server's whole reply, so callers can check its success flag or its message.
        return api("login", new JSONObject().put("mobile_no", mobile).put("password", password));
    }

    /** Stores the login (as Login does) and the language pack (as the start does); returns the login. */
    private static JSONObject logIn(String mobile, String password) throws Exception {
        // Only the reply's data object is stored, because it holds the token and user_id that the
        // delete tests reuse.
        JSONObject data = loginOnServer(mobile, password).getJSONObject("data");
        // The language pack for language 1 is fetched, and its data object is stored under
        // arraylang.
        JSONObject pack = api("get_language_json", new JSONObject().put("language_id", 1));
        // commit writes synchronously, so both values are on disk before the activity under test
        // reads them.
        prefs().edit().putString("login", data.toString()).putString("arraylang", pack.getJSONObject("data").toString()).commit();
        return data;
    }

    /**
     * All four fields are set on every call, so each call fully replaces the earlier values.
     */
    private static void fillRegister(Register register, String name, String email, String mobile, String password) {
        setText(register, R.id.name, name);
        setText(register, R.id.email, email);
        setText(register, R.id.phonme, mobile);
        setText(register, R.id.password, password);
    }


    /** Types the digits into the PIN view (the stand-in holds one EditText). */
    private static void typePin(Pinview pinview, String digits) {
        ((EditText) pinview.getChildAt(0)).setText(digits);
    }


    /**
     * Clicks a button of the most recently shown alert dialog, then idles the main looper so that
     * listeners and posted work started by the click finish before the caller asserts.
     */
    private static void answer(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
