/*
 * Drives the app under Robolectric against Start's stub server and checks the people tab, a
 * person's screen, past days, place editing, push handling and the offline overlay the way a user
 * sees them. Each test first builds server state through Start's account, share, invite and upload
 * calls and this class's group and place helpers. It then launches MainActivity already signed in
 * through launchAs, taps or types by visible text, and checks shown texts, the map's GeoJSON
 * sources and server replies. Tests that break the connection point ApiClient.baseUrl at an
 * address that fails, and rely on Start.server() making the API reachable again before they retry.
 */
package app.whereareyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.whereareyou.Start.account;
import static app.whereareyou.Start.MIN;
import static app.whereareyou.Start.call;
import static app.whereareyou.Start.id;
import static app.whereareyou.Start.invite;
import static app.whereareyou.Start.share;
import static app.whereareyou.Start.token;
import static app.whereareyou.Start.upload;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.DayPage;
import unnamed.PeopleMap;
import unnamed.PeopleTab;
import unnamed.PersonScreen;

/** The people tab, a person's screen, past days, places and the offline overlay, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PeopleTest {
    /**
     * The message a screen shows when its first load fails; the people-tab and past-days retry
     * tests both expect it.
     */
    static final String NO_LOAD = "Couldn't load this. Check your connection and try again.";

    /**
     * Creates the group as owner, then has member redeem the code taken from the create reply, so
     * both belong to it; the returned id comes from that same reply.
     */
    static String group(String name, JSONObject owner, JSONObject member) throws Exception {
        JSONObject g = call("POST", "/api/groups", "{'name':'" + name + "'}", token(owner));
        call("POST", "/api/codes/" + g.getJSONObject("code").getString("code") + "/redeem", "{}", token(member));
        return g.getJSONObject("group").getString("id");
    }

    /**
     * Every place sits at the same point with a 120 m radius; owner is a raw JSON member such as
     * 'groupId':'...' or 'personId':'...' spliced in after the radius, and it alone decides whom
     * the place is for.
     */
    static void place(JSONObject by, String name, String owner) throws Exception {
        call("POST", "/api/places", "{'name':'" + name + "','lat':12.9716,'lng':77.5946,'radiusM':120," + owner + "}", token(by));
    }

    /**
     * Reads one field of the newest push the stub server recorded for who's email; with no pushes,
     * get(-1) throws IndexOutOfBoundsException, so callers must have caused a push first.
     */
    static String lastPush(JSONObject who, String key) throws Exception {
        List<Map<String, String>> pushes = Start.server.pushes(who.getString("email"));
        return pushes.get(pushes.size() - 1).get(key);
    }

    /** Starts the app signed in as this account, past setup, sharing on with location allowed. */
    static MainActivity launchAs(JSONObject me) throws Exception {
        // The preferences are written before Start.launch() so the app starts with this session,
        // device and profile stored and sharing switched on; apply() updates the in-memory
        // preferences at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("whereareyou", Context.MODE_PRIVATE).edit()
                .putString("session_token", token(me)).putString("device_token", me.getString("deviceToken"))
                .putString("device_id", me.getString("deviceId")).putString("user_id", id(me))
                .putString("email", me.getString("email")).putString("name", me.getString("name")).putBoolean("sharing", true).apply();
        // Granted before launch so permission checks pass from the first screen on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.POST_NOTIFICATIONS");
        return Start.launch();
    }

    /**
     * Matches whole texts exactly, so a label that is only part of a longer string fails; the
     * failure message lists every text found.
     */
    static void shows(MainActivity a, String... wanted) {
        List<String> texts = Start.texts(a.getWindow().getDecorView());
        for (String w : wanted) assertTrue("\"" + w + "\" not in " + texts, texts.contains(w));
    }

    /**
     * Reads back the named map source so tests can count its features or search its JSON.
     */
    static FeatureCollection source(PeopleMap map, String id) {
        return map.style.getSourceAs(id).getGeoJson();
    }

    /**
     * optJSONObject(0) gives null for an empty places list, which is how the deletion test sees
     * that nothing is left.
     */
    static JSONObject places(JSONObject me, JSONObject of) throws Exception {
        return call("GET", "/api/people/" + id(of) + "/places", null, token(me)).getJSONArray("places").optJSONObject(0);
    }

    /** Bob shares with me and was seen a minute ago; the app opens on Bob's screen. */
    static MainActivity onBob(JSONObject me, JSONObject bob) throws Exception {
        // Sharing plus one upload at 12.9716, 77.5946 is where the place tests start; a new
        // place's pin lands on that point, as the saved lat of 12.9716 checks.
        share(bob, me);
        upload(bob, 12.9716, 77.5946);
        MainActivity a = launchAs(me);
        Start.tap(a, "Bob");
        return a;
    }

    /**
     * Accepts the latest AlertDialog through its positive button, then calls Start.settle(1)
     * before the caller checks the result.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Start.settle(1);
    }

    /**
     * Bob and Cara upload about 25 m apart (0.0002° of latitude is about 22 m) while Dan is near
     * 13.05, 77.70, so the people source holds two features: Dan alone and one cluster whose id is
     * "near:" plus Bob's and Cara's ids joined by a dot. Eve's see-invite shows as a request row,
     * and Ann's own position has its own "me" source.
     */
    @Test
    public void peopleTabListsPeopleClustersPinsAndFitsCamera() throws Exception {
        JSONObject me = account("Ann"), bob = account("Bob"), cara = account("Cara"), dan = account("Dan"), eve = account("Eve");
        share(bob, me);
        share(cara, me);
        share(dan, me);
        invite(eve, me, "see", false);
        upload(bob, 12.9716, 77.5946);
        upload(cara, 12.9718, 77.5947);
        upload(dan, 13.05, 77.70);
        upload(me, 12.98, 77.60);
        MainActivity a = launchAs(me);
        shows(a, "Bob", "Cara", "Dan", "15%", "Eve wants to see where you are", "Review");
        // At launch the people tab is the last screen on the stack.
        PeopleMap map = ((PeopleTab) a.screenStack.peekLast()).map;
        FeatureCollection people = source(map, "people");
        assertEquals(2, people.features().size());
        Feature together = people.features().get(1);
        assertEquals("near:" + id(bob) + "." + id(cara), together.getStringProperty("id"));
        assertTrue(together.getBooleanProperty("together"));
        // Each pin's icon name must resolve to an image registered in the style.
        for (int i = 0; i < 2; i++) assertTrue(map.style.getImage(people.features().get(i).getStringProperty("icon")) != null);
        assertEquals(1, source(map, "me").features().size());
        // The camera fits all uploads, so its target lies between the lowest point, 12.9716,
        // 77.5946, and Dan's 13.05, 77.70.
        CameraPosition camera = map.map.getCameraPosition();
        assertTrue(camera.target.getLatitude() > 12.97 && camera.target.getLatitude() < 13.05);
        assertTrue(camera.target.getLongitude() > 77.59 && camera.target.getLongitude() < 77.70);
        // The midpoint of Bob and Cara hits the cluster; a DOWN then an UP at the same screen
        // point make a tap, which opens a dialog headed "2 people here".
        PointF at = map.map.projection.toScreenLocation(new LatLng(12.9717, 77.59465));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0));
        Start.settle(1);
        List<TextView> rows = new ArrayList<>();
        Start.collect(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), new ArrayList<>(), rows);
        assertEquals("2 people here", rows.get(0).getText().toString());
        // The name text itself need not be clickable, so the loop climbs parents to the row that
        // takes the click; picking Cara opens her person screen.
        View row = rows.stream().filter(v -> v.getText().toString().equals("Cara")).findFirst().get();
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Start.settle(1);
        shows(a, "Cara", "Past days");
    }

    /**
     * Bob owns Family and Ann joined it, Park belongs to Family, Gym is Ann's own place and Dan
     * shares with Ann outside any group. Under Everyone both places show; choosing Family leaves
     * Bob as the only person and Park as the only place, label included.
     */
    @Test
    public void groupPickerFiltersListAndPins() throws Exception {
        JSONObject me = account("Ann"), bob = account("Bob"), dan = account("Dan");
        place(bob, "Park", "'groupId':'" + group("Family", bob, me) + "'");
        place(me, "Gym", "'personId':'" + id(me) + "'");
        share(dan, me);
        upload(bob, 12.9716, 77.5946);
        upload(dan, 13.05, 77.70);
        MainActivity a = launchAs(me);
        shows(a, "Bob", "Dan");
        PeopleMap map = ((PeopleTab) a.screenStack.peekLast()).map;
        assertEquals(2, source(map, "places").features().size());
        // The picker opens from its current label, Everyone, and the group is then picked by name.
        Start.tap(a, "Everyone");
        Start.tap(a, "Family");
        shows(a, "Bob", "Invite someone to Family");
        assertFalse(Start.texts(a.getWindow().getDecorView()).contains("Dan"));
        assertEquals(1, source(map, "people").features().size());
        assertEquals(1, source(map, "places").features().size());
        assertTrue(source(map, "place-labels").toJson().contains("Park"));
    }

    /**
     * Bob lets Ann ring his phone and uploads a state with the ringer silent and charging, which
     * the screen shows together with the ring buttons.
     */
    @Test
    public void personScreenShowsPhoneHidesRingsAndStopsSeeing() throws Exception {
        JSONObject me = account("Ann"), bob = account("Bob");
        share(bob, me);
        call("POST", "/api/sharing/" + id(me) + "/volume", "{'allowed':true}", token(bob));
        upload(bob, 12.97, 77.59, System.currentTimeMillis(), "{'ringer':'silent','charging':true}");
        MainActivity a = launchAs(me);
        Start.tap(a, "Bob");
        shows(a, "Bob", "15%", "Charging", "On silent", "Ring phone", "Bob sees you", "Show Bob on my map");
        // Bob's move is still going on: it runs to now, as its duration does.
        assertTrue(Start.texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith(" to now \u00B7 1 min")));
        PeopleMap map = ((PersonScreen) a.screenStack.peekLast()).mapController;
        assertEquals(1, source(map, "people").features().size());
        // A new upload while the screen is open must move the pin with no tap; after the waits the
        // people source holds [77.8,13.1], since GeoJSON writes longitude before latitude.
        upload(bob, 13.1, 77.8, System.currentTimeMillis(), null);
        Start.settle(6);
        Start.settle(1);
        assertTrue(source(map, "people").toJson(), source(map, "people").toJson().contains("[77.8,13.1]"));
        Start.tap(a, "50%");
        // The ring request reaches Bob as a push whose level field is the tapped percentage.
        assertEquals("50", lastPush(bob, "level"));
        shows(a, "Sent. Bob's ringer goes to 50% as soon as their phone gets it.");
        // Once Bob withdraws permission, the 25% tap is refused with a message and sends no push,
        // so Bob's newest push still carries level 50.
        call("POST", "/api/sharing/" + id(me) + "/volume", "{'allowed':false}", token(bob));
        Start.tap(a, "25%");
        shows(a, "Bob hasn't allowed this.");
        assertEquals("50", lastPush(bob, "level"));
        // Hiding Bob's pin is stored as viewingPaused on his entry, while Stop with confirmation
        // removes him from Ann's people altogether.
        Start.tap(a, "Show Bob on my map");
        assertTrue(call("GET", "/api/people", null, token(me)).getJSONArray("people").getJSONObject(0).getBoolean("viewingPaused"));
        Start.tap(a, "Stop");
        confirm();
        assertEquals(0, call("GET", "/api/people", null, token(me)).getJSONArray("people").length());
    }

    /**
     * Ann shares with Carl, who doesn't share back, so his screen offers a request in place of a
     * location; Bob shares with Ann but not the other way, so his "Bob sees you" switch starts
     * sharing. Each action is checked through the title of the push the other person receives.
     */
    @Test
    public void personScreenAsksToSeeAndOffersToShare() throws Exception {
        JSONObject me = account("Ann"), bob = account("Bob"), carl = account("Carl");
        share(bob, me);
        share(me, carl);
        MainActivity a = launchAs(me);
        Start.tap(a, "You're sharing with");
        Start.tap(a, "Carl");
        shows(a, "Carl's location is private");
        Start.tap(a, "Ask to see Carl");
        assertEquals("Ann asks to see your location", lastPush(carl, "title"));
        // Back returns to the people tab so the "Sharing with you" list can be opened.
        a.onBackPressed();
        Start.settle(1);
        Start.tap(a, "Sharing with you");
        Start.tap(a, "Bob");
        Start.tap(a, "Bob sees you");
        assertEquals("Ann shares their location with you", lastPush(bob, "title"));
    }

    /** Sharing turned on from a person who doesn't share back (no map on the screen) updates their row once location is allowed. */
    @Test
    public void personScreenRowFollowsSharingTurnedOn() throws Exception {
        JSONObject me = account("Ann"), carl = account("Carl");
        share(me, carl);
        MainActivity a = launchAs(me);
        // With location denied and sharing off, turning sharing on from Carl's screen must pass
        // the permission request; the "allow" step answers it, after which Carl's row reads that
        // he sees Ann.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        a.getPrefs().setSharing(false);
        Start.tap(a, "You're sharing with");
        Start.tap(a, "Carl");
        Start.tap(a, "Your sharing is off. Tap to turn it on");
        Start.step(a, "allow");
        Start.settle(1);
        shows(a, "Carl sees where you are");
    }

    @Test
    public void alertNotificationTapOpensThatPersonAndOthersPushesAreDropped() throws Exception {
        JSONObject me = account("Ann"), bob = account("Bob");
        share(bob, me);
        place(me, "Home", "'personId':'" + id(bob) + "'");
        // An upload far away 10 minutes ago followed by one at Home makes the server push Ann an
        // arrival alert for her place on Bob.
        upload(bob, 13.2, 77.9, System.currentTimeMillis() - 10 * MIN, null);
        upload(bob, 12.9716, 77.5946);
        MainActivity a = launchAs(me);
        Bundle data = new Bundle();
        List<Map<String, String>> pushes = Start.server.pushes(me.getString("email"));
        // The newest push's fields are copied into a Bundle so PushService gets the same data a
        // delivery carries.
        for (Map.Entry<String, String> e : pushes.get(pushes.size() - 1).entrySet()) data.putString(e.getKey(), e.getValue());
        PushService service = Robolectric.buildService(PushService.class).create().get();
        // With userId set to Bob's id the push is addressed to another account and must post
        // nothing; the unchanged data, addressed to Ann, posts the alert.
        Bundle other = new Bundle(data);
        other.putString("userId", id(bob));
        service.onMessageReceived(new RemoteMessage(other));
        NotificationManager nm = a.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        service.onMessageReceived(new RemoteMessage(data));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Bob arrived at Home", n.extras.getString(Notification.EXTRA_TITLE));
        // Passing the notification's saved content intent to onNewIntent is what tapping it does
        // while the app runs, and it must open Bob's screen.
        a.onNewIntent(shadowOf(n.contentIntent).getSavedIntent());
        Start.settle(1);
        assertTrue(a.screenStack.peekLast() instanceof PersonScreen);
        shows(a, "Bob", "Past days");
    }

    /**
     * Yesterday's three uploads from noon, 20 minutes apart, form one track whose two legs measure
     * about 2.64 km and 3.11 km, summing to the shown 5.75 km; today's upload at 13.05, 77.70 is
     * not part of yesterday.
     */
    @Test
    public void pastDaysLoadTheChosenDayTrackAndRetryAfterFailure() throws Exception {
        JSONObject me = account("Ann"), bob = account("Bob");
        group("Family", bob, me);
        long noon = LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        upload(bob, 12.9716, 77.5946, noon, null);
        upload(bob, 12.99, 77.61, noon + 20 * MIN, null);
        upload(bob, 13.01, 77.63, noon + 40 * MIN, null);
        upload(bob, 13.05, 77.70);
        MainActivity a = launchAs(me);
        Start.tap(a, "Bob");
        // Broken only after Bob's screen has loaded, so just the past-days load fails.
        ApiClient.baseUrl = "http://127.0.0.1:9";
        Start.tap(a, "Past days");
        // The Today and Yesterday labels show even though the load failed.
        shows(a, "Today", "Yesterday", NO_LOAD);
        Start.server();
        Start.tap(a, "Try again");
        Start.tap(a, "Yesterday");
        shows(a, "5.75 km", "Moved 5.75 km");
        // The track source must be a LineString that reaches the 40-minute point, written
        // longitude first.
        String track = source(((DayPage) a.screenStack.peekLast()).mapController, "track").toJson();
        assertTrue(track, track.contains("LineString") && track.contains("[77.63,13.01]"));
    }

    /**
     * Adds School with a 200 m radius, renames it, checks that Bob's map draws the renamed place
     * and its label, then deletes it.
     */
    @Test
    public void placesAreAddedEditedDrawnAndDeleted() throws Exception {
        JSONObject me = account("Ann"), bob = account("Bob");
        MainActivity a = onBob(me, bob);
        Start.tap(a, "Places");
        Start.tap(a, "Add a place");
        Start.type(a, "Name", "School");
        Start.tap(a, "200 m");
        Start.tap(a, "This is School");
        shows(a, "School", "Only Bob, 200 m");
        JSONObject place = places(me, bob);
        assertEquals(200, place.getInt("radiusM"));
        assertEquals(12.9716, place.getDouble("lat"), 1e-4);
        Start.tap(a, "School");
        Start.type(a, "Name", "Big school");
        Start.tap(a, "Save changes");
        assertEquals("Big school", places(me, bob).getString("name"));
        // Back leaves the places list for Bob's screen, whose map must already show the new name.
        a.onBackPressed();
        Start.settle(1);
        PeopleMap map = ((PersonScreen) a.screenStack.peekLast()).mapController;
        assertTrue(source(map, "place-labels").toJson().contains("Big school"));
        assertEquals(1, source(map, "places").features().size());
        Start.tap(a, "Places");
        Start.tap(a, "Big school");
        Start.tap(a, "Delete place");
        confirm();
        shows(a, "No places yet");
        assertEquals(null, places(me, bob));
    }

    /**
     * The editor refuses a missing name, a location it doesn't have yet and three malformed
     * coordinate strings: a latitude past 90, three numbers, and words. "12.5°; 77.1°", with
     * degree signs and a semicolon, is accepted. A save that fails without a connection keeps the
     * editor open, so the same button can be tapped again once the server is back.
     */
    @Test
    public void placeEditorChecksNameCoordinatesAndOwnLocation() throws Exception {
        JSONObject me = account("Ann"), bob = account("Bob");
        MainActivity a = onBob(me, bob);
        Start.tap(a, "Places");
        Start.tap(a, "Add a place");
        Start.tap(a, "Save place");
        shows(a, "Give the place a name.");
        ArrayList<View> found = new ArrayList<>();
        // This control is found by content description, not by text; Ann has uploaded no location
        // here, hence the "not arrived" message.
        a.getWindow().getDecorView().findViewsWithText(found, "Use my location", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Start.settle(1);
        shows(a, "Your location has not arrived yet.");
        Start.tap(a, "Paste coordinates instead");
        for (String bad : new String[] {"95, 10", "12.5, 77.1, 3", "north, east"}) {
            Start.type(a, "Coordinates", bad);
            Start.tap(a, "Move the pin there");
            shows(a, "Enter latitude and longitude, like 12.9716, 77.5946.");
        }
        Start.type(a, "Coordinates", "12.5°; 77.1°");
        Start.tap(a, "Move the pin there");
        Start.type(a, "Name", "Farm");
        ApiClient.baseUrl = "http://127.0.0.1:9";
        Start.tap(a, "This is Farm");
        shows(a, "No connection. Check your internet and try again.", "This is Farm");
        Start.server();
        Start.tap(a, "This is Farm");
        JSONObject place = places(me, bob);
        assertEquals(12.5, place.getDouble("lat"), 1e-4);
        assertEquals(77.1, place.getDouble("lng"), 1e-4);
    }

    /**
     * The very first people load fails; after Start.server(), Try again must list Bob.
     */
    @Test
    public void peopleLoadFailureShowsRetry() throws Exception {
        JSONObject me = account("Ann"), bob = account("Bob");
        share(bob, me);
        ApiClient.baseUrl = "http://127.0.0.1:9";
        MainActivity a = launchAs(me);
        shows(a, NO_LOAD);
        Start.server();
        Start.tap(a, "Try again");
        shows(a, "Bob");
    }

    /**
     * With nobody to show, the tab shows its empty state. Empty NetworkCapabilities on the active
     * network plus onLost on every registered callback make the device look offline, so the
     * overlay appears. Try again leaves it up because nothing changed, the settings button starts
     * WIRELESS_SETTINGS, and Continue anyway hides it.
     */
    @Test
    public void emptyTabAndOfflineOverlayButtons() throws Exception {
        MainActivity a = launchAs(account("Ann"));
        shows(a, "Nobody here yet", "Invite someone", "Start a group", "Enter a code");
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        Network network = cm.getActiveNetwork();
        shadowOf(cm).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onLost(network);
        Start.settle(4);
        shows(a, "No connection");
        Start.tap(a, "Try again");
        shows(a, "No connection");
        Start.tap(a, "Wi-Fi and mobile data settings");
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        Start.tap(a, "Continue anyway");
        assertFalse(Start.texts(a.getWindow().getDecorView()).contains("No connection"));
    }
}
