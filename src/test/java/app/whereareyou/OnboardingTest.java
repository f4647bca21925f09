/*
 * Drives MainActivity under Robolectric through onboarding with text-based steps, then checks what
 * the screen shows and what the stub server and shared preferences hold afterwards. The static
 * helpers are shared by all tests: walk feeds semicolon-separated steps to Start.step, shows
 * searches all text under the decor view, and api and login talk to the server directly to set up
 * or verify state outside the UI. Tests that cut the connection point ApiClient.baseUrl at a
 * closed local port and call Start.server() again before asserting.
 */
package app.whereareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ApiClient;

/** Welcome, sign-in and setup screens: each job from the app's start against the stub server, then error paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class OnboardingTest {
    /**
     * Steps run strictly in order and each is handed to Start.step unchanged; an empty string
     * still gives one empty step, since split returns one element.
     */
    static void walk(MainActivity a, String steps) {
        for (String s : steps.split(";")) Start.step(a, s);
    }

    static boolean shows(MainActivity a, String text) {
        // A substring check over all gathered texts, so a name like "Gina" matches inside a longer
        // line.
        return Start.texts(a.getWindow().getDecorView()).toString().contains(text);
    }

    static JSONObject api(String method, String path, JSONObject body, String token) {
        // The body and token are passed through as given, and null is allowed for both; only the
        // parsed json of the response comes back.
        return ApiClient.sendRequest(method, path, body, token).json;
    }

    static String login(String email) throws Exception {
        // Every account made this way is named Olga with password pw, which is why invite screens
        // in these tests read "Ask to see Olga" and "Request sent to Olga".
        Start.server().addAccount(email, "Olga", "pw");
        return api("POST", "/api/auth/login", new JSONObject().put("email", email).put("password", "pw"), null).getString("sessionToken");
    }

    static void enterCode(MainActivity a, String code) {
        // Fills the first text field in the window; settle then lets the page check the code.
        Start.fields(a.getWindow().getDecorView()).get(0).setText(code);
        Start.settle(1);
    }

    /** Signs a new user in by emailed code from the welcome screen; ends on the name step. */
    static MainActivity newUser(String email) throws Exception {
        Start.server();
        MainActivity a = Start.launch();
        walk(a, "tap:Continue with email;type:Email=" + email + ";tap:Continue;code:" + email);
        return a;
    }

    /** Grants (or denies) the permissions and answers the request as the platform does. */
    static void grant(MainActivity a, int code, String... permissions) {
        answer(a, code, 0, permissions);
    }

    static void answer(MainActivity a, int code, int result, String... permissions) {
        // A result of 0 (PackageManager.PERMISSION_GRANTED) also grants the permissions to the
        // shadow application, so later permission checks agree with the answer; any other result,
        // such as -1, leaves them ungranted.
        if (result == 0) shadowOf(a.getApplication()).grantPermissions(permissions);
        // The results array holds a single entry, so answer describes one permission per call.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
        // Delivered as an activity result under the "@android:requestPermissions:" who with
        // RESULT_OK (-1), which Activity routes to its permission callback for the given request
        // code.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", code, -1, answer);
        Start.settle(1);
    }

    static void clickDescribed(View view, String description) {
        // String.valueOf turns a missing description into "null". Every matching view is clicked,
        // not just the first, and a view that matched is not searched further.
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) view.performClick();
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickDescribed(((ViewGroup) view).getChildAt(i), description);
    }

    /** Skips the setup steps, then opens Settings from the people map. */
    static void toSettings(MainActivity a) {
        // Three "Not now" taps pass the three optional setup steps and leave the people map
        // showing.
        walk(a, "tap:Not now;tap:Not now;tap:Not now");
        clickDescribed(a.getWindow().getDecorView(), "Your account and settings");
        Start.settle(1);
    }

    @Test
    public void splashThenWelcome() throws Exception {
        Start.server();
        // Animations advance the clock while the looper idles; paused frames keep the splash up.
        ShadowChoreographer.setPaused(true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shows(a, "The people you trust, on one map"));
        // 3.5 of settle time, more than the 1 used elsewhere, carries the app past the splash to
        // the welcome screen.
        Start.settle(3.5);
        assertTrue(shows(a, "Continue with email"));
    }

    @Test
    public void emailCodeSignIn() throws Exception {
        Start.server();
        MainActivity a = Start.launch();
        // Continue with the email field empty must give the validation message.
        walk(a, "tap:Continue with email;tap:Continue");
        assertTrue(shows(a, "Enter a valid email."));
        // Mixed case and a trailing space: the server is queried, and prefs are checked, under the
        // lowercase trimmed address, so the app must normalise the email.
        walk(a, "type:Email=Ann2@Example.com ;tap:Continue");
        String code = Start.server.lastCode("ann2@example.com");
        // Whichever of 000000 and 111111 differs from the sent code is entered, so the guess is
        // always wrong.
        enterCode(a, code.equals("000000") ? "111111" : "000000");
        assertTrue(shows(a, "That code is wrong."));
        ((unnamed.EmailCodePage) a.screenStack.peekLast()).startTime -= 30000;
        // startTime was moved 30 seconds back just above, so after a one-second wait the resend
        // link can be tapped; the new code must differ and the link must hide again.
        walk(a, "wait:1;tap:Send a new code");
        assertNotEquals(code, Start.server.lastCode("ann2@example.com"));
        assertFalse(shows(a, "Send a new code"));
        walk(a, "code:ann2@example.com");
        assertTrue(shows(a, "How should people see you?"));
        // The email is stored once sign-in finishes and the name step shows.
        assertEquals("ann2@example.com", a.getPrefs().sharedPreferences.getString("email", null));
    }

    @Test
    public void passwordSignInThenNewGroup() throws Exception {
        Start.server().addAccount("pia3@example.com", "Pia", "secret1");
        MainActivity a = Start.launch();
        // Use my password switches to password sign-in; Sign in with no password must be refused
        // first.
        walk(a, "tap:Continue with email;type:Email=pia3@example.com;tap:Continue;tap:Use my password");
        walk(a, "tap:Sign in");
        assertTrue(shows(a, "Enter your email and password."));
        walk(a, "type:Password=wrong;tap:Sign in");
        assertTrue(shows(a, "Wrong email or password."));
        walk(a, "type:Password=secret1;tap:Sign in");
        assertTrue(shows(a, "Let the people you choose see"));
        toSettings(a);
        // Create group with no name is refused before any request is made.
        walk(a, "tap:Groups;tap:+ New group;tap:Create group");
        assertTrue(shows(a, "Give the group a name."));
        walk(a, "type:Group name=Hikers;tap:Create group");
        assertTrue(shows(a, "Invite to Hikers"));
        // The group is read back through the API with the app's own session token, proving it was
        // stored and not just shown.
        JSONObject people = api("GET", "/api/people", null, a.getPrefs().getSessionToken());
        assertEquals("Hikers", people.getJSONArray("groups").getJSONObject(0).getString("name"));
    }

    @Test
    public void googleSignIn() throws Exception {
        Start.server().googleAccount("google-id-4", "gina4@example.com", "Gina");
        // The sign-in activity is given the id token registered on the stub server for Gina; it is
        // reset to null once the flow has settled.
        SignInHubActivity.setIdToken("google-id-4");
        MainActivity a = Start.launch();
        walk(a, "tap:Continue with Google");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Settles after confirming the dialog so the Google token exchange and the next screen can
        // finish.
        Start.settle(1);
        SignInHubActivity.setIdToken(null);
        assertTrue(shows(a, "Gina"));
        assertEquals("gina4@example.com", a.getPrefs().sharedPreferences.getString("email", null));
    }

    @Test
    public void inviteCodeRedeemedAfterSignIn() throws Exception {
        // Olga's personal code is fetched through the API before the app starts.
        String code = api("GET", "/api/me/code", null, login("olga5@example.com")).getString("code");
        MainActivity a = Start.launch();
        walk(a, "tap:I have an invite code");
        enterCode(a, code);
        walk(a, "tap:Ask to see Olga");
        // Asking before signing in only stores the code under pending_code.
        assertEquals(code, a.getPrefs().sharedPreferences.getString("pending_code", null));
        walk(a, "type:Email=ivy5@example.com;tap:Continue;code:ivy5@example.com;type:Your name=Ivy;tap:Continue");
        assertTrue(shows(a, "Request sent to Olga"));
        // After the name step the request is sent, pending_code is removed, and Olga gets a push
        // titled with the new user's name.
        assertFalse(a.getPrefs().sharedPreferences.contains("pending_code"));
        assertEquals("Ivy asked to see you", Start.server.pushes("olga5@example.com").get(0).get("title"));
        walk(a, "tap:Set up this phone meanwhile");
        assertTrue(shows(a, "Let the people you choose see"));
    }

    @Test
    public void nameAndPhoto() throws Exception {
        MainActivity a = newUser("phil6@example.com");
        walk(a, "type:Your name=Phil;tap:Add a photo;tap:Choose from gallery");
        File file = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 500 by 400 PNG in the cache dir is what the gallery pick returns, as a file URI.
            Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick intent the app started is answered with RESULT_OK (-1) and that file URI.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, new Intent().setData(Uri.fromFile(file)));
        Start.settle(1);
        assertTrue(shows(a, "Photo updated."));
        String token = a.getPrefs().getSessionToken();
        // My record has a photoUrl after the upload and none after Use initials instead.
        assertTrue(api("GET", "/api/people", null, token).getJSONObject("me").has("photoUrl"));
        walk(a, "tap:Use initials instead");
        assertTrue(shows(a, "Photo removed."));
        assertFalse(api("GET", "/api/people", null, token).getJSONObject("me").has("photoUrl"));
        // Back leaves the photo sheet; Continue then saves the typed name, which the server
        // reports.
        walk(a, "back;tap:Continue");
        assertEquals("Phil", api("GET", "/api/people", null, token).getJSONObject("me").getString("name"));
        assertTrue(shows(a, "Let the people you choose see"));
    }

    @Test
    public void setupStepsInOrder() throws Exception {
        MainActivity a = newUser("sev7@example.com");
        walk(a, "type:Your name=Sev;tap:Continue;tap:Continue");
        // Request codes 30, 31 and 32 must match the ones the app uses for fine location,
        // background location and notifications, in that order.
        grant(a, 30, "android.permission.ACCESS_FINE_LOCATION");
        assertTrue(shows(a, "Step 2 of 2"));
        grant(a, 31, "android.permission.ACCESS_BACKGROUND_LOCATION");
        walk(a, "tap:Allow notifications");
        grant(a, 32, "android.permission.POST_NOTIFICATIONS");
        walk(a, "tap:Allow");
        // The battery prompt is answered with RESULT_CANCELED (0), yet battery_asked must still be
        // set and sharing turned on.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 0, null);
        Start.settle(1);
        assertTrue(a.getPrefs().sharedPreferences.getBoolean("battery_asked", false));
        assertTrue(a.getPrefs().isSharing());
        walk(a, "tap:Invite someone");
        assertTrue(shows(a, "Add someone"));
        walk(a, "back");
        assertTrue(shows(a, "Sharing with you"));
        // getBoolean's default is true, so this passes only if setup_pending was written as false.
        assertFalse(a.getPrefs().sharedPreferences.getBoolean("setup_pending", true));
    }

    @Test
    public void deniedLocationGrantedInSettings() throws Exception {
        MainActivity a = newUser("dan13@example.com");
        walk(a, "type:Your name=Dan;tap:Continue;tap:Continue");
        // -1 is PERMISSION_DENIED, which must lead to the blocked message and an Open settings
        // button.
        answer(a, 30, -1, "android.permission.ACCESS_FINE_LOCATION");
        assertTrue(shows(a, "Location is blocked for this app."));
        walk(a, "tap:Open settings");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(a.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        new Instrumentation().callActivityOnPause(a);
        // Pause then resume makes the activity recheck the now granted permission and move on to
        // request background location.
        new Instrumentation().callActivityOnResume(a);
        Start.settle(1);
        assertEquals("android.permission.ACCESS_BACKGROUND_LOCATION", shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void shareCodeScreen() throws Exception {
        MainActivity a = newUser("cody8@example.com");
        walk(a, "type:Your name=Cody;tap:Continue");
        toSettings(a);
        walk(a, "tap:Your code");
        String token = a.getPrefs().getSessionToken();
        String code = api("GET", "/api/me/code", null, token).getString("code");
        assertTrue(shows(a, code));
        walk(a, "tap:Copy");
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        // Copy must put text containing the code on the clipboard.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(code));
        walk(a, "tap:Share code");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Share code starts a chooser whose wrapped EXTRA_INTENT carries the code in EXTRA_TEXT.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(code));
        walk(a, "tap:Make a new code");
        String fresh = api("GET", "/api/me/code", null, token).getString("code");
        assertNotEquals(code, fresh);
        assertTrue(shows(a, fresh));
        // Tapping the switch described "Code is on" turns the code off on the server.
        clickDescribed(a.getWindow().getDecorView(), "Code is on");
        Start.settle(1);
        assertFalse(api("GET", "/api/me/code", null, token).getBoolean("on"));
        walk(a, "tap:Share code");
        // With the code off, Share code must start no activity.
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
        // Settings' "Your code" row shows the new code.
        walk(a, "back");
        assertTrue(shows(a, fresh));
    }

    @Test
    public void badCodeAndLostConnection() throws Exception {
        Start.server();
        MainActivity a = Start.launch();
        walk(a, "tap:I have an invite code");
        enterCode(a, "ABCDEF");
        // A code the server does not know gives the "doesn't work" message.
        assertTrue(shows(a, "That code doesn't work."));
        // Port 1 on the local host refuses connections, so the next code check fails and must show
        // "No connection."
        ApiClient.baseUrl = "http://127.0.0.1:1";
        enterCode(a, "ABCDEG");
        Start.server();
        assertTrue(shows(a, "No connection."));
    }

    @Test
    public void groupCodeJoinsAtOnce() throws Exception {
        String owner = login("olga10@example.com");
        // Creating a group through the API returns its invite code nested under code.code.
        String code = api("POST", "/api/groups", new JSONObject().put("name", "Climbers"), owner).getJSONObject("code").getString("code");
        MainActivity a = Start.launch();
        walk(a, "tap:I have an invite code");
        enterCode(a, code);
        // A group code joins right after sign-up, with no request for anyone to approve.
        walk(a, "tap:Join Climbers;type:Email=ivy10@example.com;tap:Continue;code:ivy10@example.com;type:Your name=Ivy;tap:Continue");
        assertTrue(shows(a, "You're in Climbers"));
    }

    @Test
    public void signedInEnterACodeJoinsAtOnce() throws Exception {
        String owner = login("olga12@example.com");
        String code = api("POST", "/api/groups", new JSONObject().put("name", "Hikers"), owner).getJSONObject("code").getString("code");
        MainActivity a = newUser("hal12@example.com");
        // From the people map after setup, Enter a code opens the code page for a signed-in user.
        walk(a, "type:Your name=Hal;tap:Continue;tap:Not now;tap:Not now;tap:Not now;tap:Enter a code");
        enterCode(a, code);
        walk(a, "tap:Join Hikers");
        assertTrue(shows(a, "You're in Hikers"));
    }

    @Test
    public void profileRulesAndRestartMidSetup() throws Exception {
        MainActivity a = newUser("rita11@example.com");
        walk(a, "tap:Continue");
        // Continue with no name must be refused.
        assertTrue(shows(a, "Enter your name."));
        // Someone who shares before setup ends is on the map the setup ends on.
        JSONObject bob = Start.account("Bob");
        // Bob invites rita11 by email to share before she has finished setup.
        Start.call("POST", "/api/invites", "{'email':'rita11@example.com','kind':'share'}", Start.token(bob));
        // A second activity built while setup is unfinished must reopen at the name step.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Start.settle(1);
        assertTrue(shows(again, "How should people see you?"));
        walk(again, "type:Your name=Rita;tap:Continue;tap:Not now;tap:Not now;tap:Not now");
        assertTrue(shows(again, "Sharing with you"));
        // Bob must show on the people map that setup ends on.
        assertTrue(shows(again, "Bob"));
    }

    @Test
    public void failedPhotoUploadKeepsOldFace() throws Exception {
        MainActivity a = newUser("pat12@example.com");
        walk(a, "tap:Add a photo;tap:Take a photo");
        ApiClient.baseUrl = "http://127.0.0.1:1";
        // The camera answer carries a 300 by 300 bitmap in the data extra; with the base URL at a
        // closed port, its upload fails.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, photo);
        Start.settle(1);
        Start.server();
        assertTrue(shows(a, "Your photo was not changed. No connection."));
        // No photo was ever set, so "Use initials instead" must stay hidden.
        assertFalse(shows(a, "Use initials instead"));
    }
}
