/*
 * Exercises settings, sharing, groups, invites, requests, alerts, account deletion and sign-out
 * through the app's screens, checking results against the stub server over HTTP. The account
 * helper creates accounts on the server, and the first one becomes "me": its email, user id and
 * session token fill the fields that settings() uses to sign in through the app and that checks
 * use to query the server. Each test therefore calls account first, builds any other state through
 * call with other tokens, and only then calls settings(), which sets the activity. Views are
 * reached by shown text through Start or by content description through find and click.
 */
package app.whereareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import unnamed.ApiClient;

/** Settings, sharing, groups, invites, requests, alerts, account deletion and sign-out, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SharingTest {
    /**
     * The fine location permission, used to grant, deny and check permission requests.
     */
    static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * The stub server, set by each account call.
     */
    StubServer s;
    /**
     * The activity under test, set by settings().
     */
    MainActivity a;
    /**
     * me, id and token describe the first account; last holds the email of the most recent account
     * and must be read right after the account call that made it.
     */
    String me, id, token, last;

    /** "METHOD /path" on the stub server as the holder of token t. */
    static JsonObject call(String t, String request, String body) throws Exception {
        // Splits on spaces into method and path, so a path must contain no space; the path is
        // appended to the server's url.
        String[] r = request.split(" ");
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(Start.server().url + r[1]))
                .method(r[0], body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        // With no token, no Authorization header is sent, as the login call needs.
        if (t != null) b.header("Authorization", "Bearer " + t);
        // Every reply must be a JSON object or getAsJsonObject throws; tests detect refusals by an
        // "error" key in it.
        return JsonParser.parseString(HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    static String get(String t, String request, String key) throws Exception {
        // A missing key makes get return null and getAsString throw.
        return call(t, request, null).get(key).getAsString();
    }

    /** A new account; returns its session token. The first one is "me". */
    String account(String name) throws Exception {
        s = Start.server();
        // The nanoTime suffix keeps each email unique, so names used in every test, like Bob,
        // never clash on the server.
        last = name.toLowerCase() + System.nanoTime() + "@shr.test";
        String userId = s.addAccount(last, name, "pw");
        String t = call(null, "POST /api/auth/login", "{\"email\":\"" + last + "\",\"password\":\"pw\"}").get("sessionToken").getAsString();
        // Only the first account of a test fills me, id and token; later ones just return their
        // token and leave their email in last.
        if (me == null) {
            me = last;
            id = userId;
            token = t;
        }
        return t;
    }

    /** Signs "me" in through the app by emailed code, skips the setup steps and opens Settings. */
    void settings() {
        a = Start.launch();
        // One ';'-separated script run in order: choose email sign-in, type my address, continue,
        // then enter the code emailed to me.
        for (String step : ("tap:Continue with email;type:Email=" + me + ";tap:Continue;code:" + me).split(";")) Start.step(a, step);
        // Dismisses up to three "Not now" prompts after sign-in; the bound stops a prompt that
        // never goes away from looping forever.
        for (int i = 0; i < 3 && shows("Not now"); i++) tap("Not now");
        click("Your account and settings");
    }

    void tap(String text) {
        Start.tap(a, text);
    }

    void type(String value) {
        // The email field is found by its hint text.
        Start.type(a, "name@example.com", value);
    }

    void back() {
        Start.step(a, "back");
    }

    boolean shows(String text) {
        return Start.texts(a.getWindow().getDecorView()).contains(text);
    }

    void see(String... texts) {
        for (String text : texts) assertTrue(text + " not in " + Start.texts(a.getWindow().getDecorView()), shows(text));
    }

    /**
     * Depth-first search that skips any view not shown, so a hidden control is never returned; a
     * null content description compares as "".
     */
    static View find(View v, String desc) {
        if (!v.isShown()) return null;
        if (desc.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), desc);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the shown view with this content description. */
    void click(String desc) {
        View v = find(a.getWindow().getDecorView(), desc);
        if (v == null) throw new AssertionError("no " + desc + " in " + Start.texts(a.getWindow().getDecorView()));
        v.performClick();
        Start.settle(1);
    }

    /**
     * Fails if the latest dialog asks a different question, then accepts it.
     */
    void confirm(String title) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(d).getTitle().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Start.settle(1);
    }

    String started() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity started.
        return shadowOf(a).getNextStartedActivity().getAction();
    }

    /** I run a group "Home" that Bob joined with its code; returns Bob's token. */
    String bobInHome() throws Exception {
        // Ann creates Home, then Bob redeems the group's code read from /code, which makes him a
        // member who sees her.
        String bob = account("Bob");
        String g = call(token, "POST /api/groups", "{\"name\":\"Home\"}").getAsJsonObject("group").get("id").getAsString();
        call(bob, "POST /api/codes/" + get(token, "GET /api/groups/" + g + "/code", "code") + "/redeem", "{}");
        return bob;
    }

    /**
     * The rows array alternates a row to tap with a text its screen must show; the loop steps by
     * two and goes back after each pair. The battery and help rows open a system settings screen
     * and a dialog, so they are checked after the loop.
     */
    @Test
    public void settingsRowsOpenWhatTheySay() throws Exception {
        account("Ann");
        settings();
        see("Ann", me, get(token, "GET /api/me/code", "code"));
        String[] rows = {"Share with someone", "Add someone", "Sharing settings", "Keep it reliable", "Requests", "Nothing waiting",
                "Groups", "No groups yet", "Your code", "Make a new code", "Enter a code", "A code for a group or for one person. Paste the whole message if you like; we find the code in it.",
                "My places", "No places yet", "Alerts", "How they arrive", "Delete account", "Email me a code", "Edit", "Your name and photo"};
        for (int i = 0; i < rows.length; i += 2) {
            tap(rows[i]);
            see(rows[i + 1]);
            back();
        }
        tap("Unrestricted battery use");
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", started());
        tap("Help and privacy");
        assertEquals("Help and privacy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void sharingAsksForLocationThenTellsServer() throws Exception {
        account("Ann");
        settings();
        click("Sharing");
        see("Sharing is off");
        // Turning sharing on without permission only asks for it and stays off; the answer is then
        // fed back by hand.
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(FINE, r.requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        // new int[n] is all zeros, which is PERMISSION_GRANTED for each permission.
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        Start.settle(1);
        see("Sharing is on");
        assertTrue(call(token, "GET /api/sharing", null).get("sharing").getAsBoolean());
        click("Sharing");
        see("Sharing is off");
        assertFalse(call(token, "GET /api/sharing", null).get("sharing").getAsBoolean());
    }

    /**
     * Bob, a Home member, counts as a viewer before any location exists. The per-viewer switches
     * pause Bob and allow ringer control, both stored on his viewer entry; Pause all, once
     * confirmed, turns sharing off on the server.
     */
    @Test
    public void sharingSettingsPauseViewerRingerAndAll() throws Exception {
        account("Ann");
        bobInHome();
        settings();
        shadowOf(a.getApplication()).grantPermissions(FINE);
        tap("Sharing settings");
        tap("Turn sharing on");
        see("1 person sees you · waiting for the first location");
        click("Bob sees you");
        see("Paused for Bob.");
        click("Bob can turn your ringer up");
        JsonObject bob = call(token, "GET /api/sharing", null).getAsJsonArray("viewers").get(0).getAsJsonObject();
        assertTrue(bob.get("paused").getAsBoolean() && bob.get("volumeAllowed").getAsBoolean());
        tap("Pause all");
        confirm("Pause sharing for everyone?");
        see("Sharing is off");
        assertFalse(call(token, "GET /api/sharing", null).get("sharing").getAsBoolean());
    }

    @Test
    public void liveBannerAndLocationWarning() throws Exception {
        account("Ann");
        String bob = bobInHome();
        settings();
        shadowOf(a.getApplication()).grantPermissions(FINE);
        click("Sharing");
        String live = "Someone is viewing your location live. Updates go every few seconds while they watch.";
        // The until value comes from Bob asking the server to watch me live; this first push
        // carries another user id and must not bring up the banner.
        Intent push = new Intent(a, PushService.class).putExtra("type", "live").putExtra("userId", "someone-else")
                .putExtra("until", get(bob, "POST /api/people/" + id + "/live", "liveUntil"));
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
        tap("Sharing settings");
        assertFalse(shows(live));
        // The same intent now carries my id, so the banner must show once Sharing settings is
        // opened again.
        Robolectric.buildService(PushService.class, push.putExtra("userId", id)).create().startCommand(0, 1);
        back();
        tap("Sharing settings");
        see(live);
        // With location denied, the screen offers a fix row that requests FINE again.
        shadowOf(a.getApplication()).denyPermissions(FINE);
        back();
        tap("Sharing settings");
        click("Fix: Location permission is missing");
        assertEquals(FINE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * Pausing Bob marks his viewer entry paused; pausing the group, removing Bob (his own group
     * list empties) and leaving Home (mine shows none) follow, the last two through confirmation
     * dialogs. A new group opens straight into its invite sheet.
     */
    @Test
    public void groupPauseRemoveLeaveAndNew() throws Exception {
        account("Ann");
        String bob = bobInHome();
        settings();
        tap("Groups");
        click("Pause sharing with Bob");
        see("Paused by you");
        assertTrue(call(token, "GET /api/sharing", null).getAsJsonArray("viewers").get(0).getAsJsonObject().get("paused").getAsBoolean());
        click("Pause Home");
        see("Paused for everyone in Home.");
        click("Remove Bob from Home");
        confirm("Remove Bob?");
        see("Bob was removed from Home.");
        assertEquals(0, call(bob, "GET /api/people", null).getAsJsonArray("groups").size());
        click("Leave Home");
        confirm("Leave Home?");
        see("You left Home.", "No groups yet");
        tap("+ New group");
        Start.type(a, "Group name", "Work");
        tap("Create group");
        see("Invite to Work");
    }

    @Test
    public void inviteSheetCodeApprovalCopyAndEmail() throws Exception {
        account("Ann");
        bobInHome();
        settings();
        tap("Groups");
        click("Invite someone to Home");
        // The code is re-read from the server each time, so the shown code must match it both
        // before and after approval is required.
        String g = "GET /api/groups/" + call(token, "GET /api/people", null).getAsJsonArray("groups").get(0).getAsJsonObject().get("id").getAsString() + "/code";
        see(get(token, g, "code"));
        click("Approve each person first");
        assertTrue(call(token, g, null).get("requireApproval").getAsBoolean());
        see(get(token, g, "code"));
        tap("Copy");
        assertEquals(get(token, g, "code"), a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        tap("Share code");
        assertEquals(Intent.ACTION_CHOOSER, started());
        type("dan");
        tap("Send");
        see("Enter their email address.");
        type(" Dan@Shr.test ");
        tap("Send");
        see("Invite sent. They decide in the app.");
        assertEquals("dan@shr.test", call(token, "GET /api/invites", null).getAsJsonArray("outgoing").get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void requestsDeclineApproveJoinHideCancel() throws Exception {
        account("Ann");
        // last is Bob's email here, since Bob's account was made last.
        String cat = account("Cat"), bob = account("Bob"), bobEmail = last;
        call(bob, "POST /api/invites", "{\"email\":\"" + me + "\",\"kind\":\"see\"}");
        call(cat, "POST /api/codes/" + get(token, "GET /api/me/code", "code") + "/redeem", "{}");
        String g = call(bob, "POST /api/groups", "{\"name\":\"Club\"}").getAsJsonObject("group").get("id").getAsString();
        call(bob, "POST /api/groups/" + g + "/invite", "{\"email\":\"" + me + "\"}");
        call(token, "POST /api/codes/" + get(cat, "GET /api/me/code", "code") + "/redeem", "{}");
        String see = call(token, "POST /api/invites", "{\"email\":\"" + bobEmail + "\",\"kind\":\"see\"}").get("id").getAsString();
        call(bob, "POST /api/invites/" + see + "/accept", "{}");
        settings();
        tap("Requests");
        tap("Decline");
        confirm("Decline Bob's request?");
        see("Declined Bob's request.");
        tap("Share");
        see("Approved.");
        tap("Join");
        see("You joined Club.");
        tap("Hide");
        see("Bob is hidden from your map.");
        tap("Cancel");
        see("Request cancelled.", "Nothing waiting");
        assertEquals("{\"waiting\":[],\"newOnMap\":[],\"sent\":[],\"count\":0}", call(token, "GET /api/requests", null).toString());
    }

    /**
     * Send with no address shows an error. My own address passes the confirmation but is then
     * refused, while dan's goes through. The second invite picks the see kind and mutual; it is
     * outgoing index 1, after dan's at 0, and mutual prints as true through JsonElement's string
     * form.
     */
    @Test
    public void addSomeoneChecksAddressConfirmsShareAndSendsSee() throws Exception {
        account("Ann");
        settings();
        tap("Share with someone");
        tap("Send");
        see("Enter their email address.");
        type(me);
        tap("Send");
        confirm("Share your location with " + me + "?");
        see("That's your own email.", "Add someone");
        type("dan@shr.test");
        tap("Send");
        confirm("Share your location with dan@shr.test?");
        see("Invite sent. They decide in the app.");
        tap("Share with someone");
        tap("See their location");
        type("eve@shr.test");
        tap("See each other");
        tap("Send");
        JsonObject sent = call(token, "GET /api/invites", null).getAsJsonArray("outgoing").get(1).getAsJsonObject();
        assertEquals("eve@shr.test see true", sent.get("email").getAsString() + " " + sent.get("kind").getAsString() + " " + sent.get("mutual"));
    }

    @Test
    public void alertsSaveEachSwitchAndOpenBlockedSettings() throws Exception {
        account("Ann");
        settings();
        // With the app's notifications disabled, Alerts shows an Open settings button that starts
        // APP_NOTIFICATION_SETTINGS.
        shadowOf(a.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        tap("Alerts");
        click("Email too");
        click("Someone's phone stops sending");
        // Each switch is saved as it is clicked, so the server already has emailOn true and
        // offline false.
        JsonObject alerts = call(token, "GET /api/alerts", null);
        assertTrue(alerts.get("emailOn").getAsBoolean() && !alerts.get("offline").getAsBoolean());
        tap("Open settings");
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started());
    }

    @Test
    public void deleteAccountNeedsTheRightCode() throws Exception {
        account("Ann");
        settings();
        tap("Delete account");
        tap("Email me a code");
        tap("Delete my account");
        see("Enter all 6 digits.");
        // The wrong code is chosen to differ from the real one: 111111 only when the real code is
        // 000000.
        Start.fields(a.getWindow().getDecorView()).get(0).setText(s.lastCode(me).equals("000000") ? "111111" : "000000");
        tap("Delete my account");
        see("That code is wrong.");
        // The right code deletes the account, the app returns to sign-in and the old token gets an
        // error reply.
        Start.step(a, "code:" + me);
        tap("Delete my account");
        see("Continue with email");
        assertTrue(call(token, "GET /api/people", null).has("error"));
    }

    @Test
    public void signOutTellsServerAndForgetsKeys() throws Exception {
        account("Ann");
        settings();
        // Read before signing out so the server can be asked with it afterwards; the token must be
        // cleared locally and refused by the server.
        String session = a.getPrefs().getSessionToken();
        tap("Sign out");
        see("Continue with email");
        assertEquals(null, a.getPrefs().getSessionToken());
        assertTrue(call(session, "GET /api/people", null).has("error"));
    }

    @Test
    public void alertsWithoutConnectionOfferRetryAndRevertTheSwitch() throws Exception {
        account("Ann");
        settings();
        // The alerts screen first fails to load, recovers after s.url is restored and Try again,
        // then a switch clicked while offline must flip back unchecked and show the no-connection
        // message.
        try {
            ApiClient.baseUrl = "http://127.0.0.1:1";
            tap("Alerts");
            see("Couldn't load this. Check your connection and try again.");
            ApiClient.baseUrl = s.url;
            tap("Try again");
            ApiClient.baseUrl = "http://127.0.0.1:1";
            click("Email too");
            assertFalse(((Checkable) find(a.getWindow().getDecorView(), "Email too")).isChecked());
            see("No connection. Check your internet and try again.");
        } finally {
            // ApiClient.baseUrl is static, so it is restored here even when an assertion fails.
            ApiClient.baseUrl = s.url;
        }
    }
}
