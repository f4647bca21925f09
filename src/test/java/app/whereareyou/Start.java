package app.whereareyou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import org.json.JSONObject;

import stubserver.PatchingHandler;
import stubserver.StubServer;
import unnamed.ApiClient;
import unnamed.ApiResult;

/**
 * The start command: starts the stub server on loopback, points the app at it and launches MainActivity as Android
 * would, then walks the steps given in -Dwalk (separated by ';'): "tap:TEXT", "type:HINT=VALUE", "back", "allow"
 * (answers Android's permission dialog with Allow), "wait:SECONDS", "code:EMAIL" (types the code the server mailed to EMAIL). After each step it prints the texts on
 * the screen; at the end it writes target/start.png. -Daccount=EMAIL:PASSWORD:NAME makes that account first, and with
 * it -Dpeople=NAME@LAT,LNG;... people who share with it and -Dplaces=NAME@LAT,LNG;... its places.
 * Its static helpers drive the app in the tests too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {
    public static StubServer server;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println("failure: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the stub server (once) and points the app's base URL at it. */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            PatchingHandler.install();
        }
        ApiClient.baseUrl = server.url;
        return server;
    }

    static final long MIN = 60_000L;
    static int next;

    static JSONObject call(String method, String path, String body, String token) throws Exception {
        ApiResult r = ApiClient.sendRequest(method, path, body == null ? null : new JSONObject(body), token);
        assertTrue(method + " " + path + ": " + r.code + " " + r.json, r.isSuccessful());
        return r.json;
    }

    /** An account made on the server, signed in over HTTP and sharing (its session, with its email). */
    static JSONObject account(String name) throws Exception {
        String email = name.toLowerCase() + (++next) + "-" + System.nanoTime() + "@example.com";
        Start.server().addAccount(email, name, "secret1");
        JSONObject who = call("POST", "/api/auth/login", "{'email':'" + email + "','password':'secret1'}", null).put("email", email);
        call("POST", "/api/me/sharing", "{'sharing':true}", token(who));
        return who;
    }

    static String token(JSONObject who) throws Exception {
        return who.getString("sessionToken");
    }

    static String id(JSONObject who) throws Exception {
        return who.getString("userId");
    }

    /** from asks to see to; to accepts unless accept is false. */
    static void invite(JSONObject from, JSONObject to, String kind, boolean accept) throws Exception {
        String id = call("POST", "/api/invites", "{'email':'" + to.getString("email") + "','kind':'" + kind + "'}", token(from)).getString("id");
        if (accept) call("POST", "/api/invites/" + id + "/accept", null, token(to));
    }

    /** from shares with to's existing account: it takes effect at once. */
    static void share(JSONObject from, JSONObject to) throws Exception {
        call("POST", "/api/invites", "{'email':'" + to.getString("email") + "','kind':'share'}", token(from));
    }

    static void upload(JSONObject who, double lat, double lng, long at, String phone) throws Exception {
        call("POST", "/api/locations", "{'points':[{'lat':" + lat + ",'lng':" + lng + ",'battery':15,'recordedAt':" + at + "}],'phone':"
                + phone + "}", who.getString("deviceToken"));
    }

    static void upload(JSONObject who, double lat, double lng) throws Exception {
        upload(who, lat, lng, System.currentTimeMillis() - MIN, null);
    }

    @Test
    public void start() throws Exception {
        StubServer s = server();
        String account = System.getProperty("account", "");
        if (!account.isEmpty()) {
            String[] a = account.split(":", 3);
            s.addAccount(a[0], a.length > 2 ? a[2] : "", a.length > 1 ? a[1] : "");
            JSONObject me = call("POST", "/api/auth/login", "{'email':'" + a[0] + "','password':'" + a[1] + "'}", null).put("email", a[0]);
            // -Dpeople=NAME@LAT,LNG;...: each shares with the account and was seen there a minute ago.
            for (String person : System.getProperty("people", "").split(";")) {
                if (person.isBlank()) continue;
                String[] at = person.split("@")[1].split(",");
                JSONObject other = account(person.split("@")[0]);
                share(other, me);
                upload(other, Double.parseDouble(at[0]), Double.parseDouble(at[1]));
            }
            // -Dplaces=NAME@LAT,LNG;...: the account's own places.
            for (String place : System.getProperty("places", "").split(";")) {
                if (place.isBlank()) continue;
                String[] at = place.split("@")[1].split(",");
                call("POST", "/api/places", "{'name':'" + place.split("@")[0] + "','lat':" + at[0] + ",'lng':" + at[1]
                        + ",'radiusM':120,'personId':'" + id(me) + "'}", token(me));
            }
        }
        MainActivity activity = launch();
        print(activity);
        for (String step : System.getProperty("walk", "").split(";")) {
            if (step.isBlank()) continue;
            System.out.println("step: " + step);
            step(activity, step.trim());
            print(activity);
        }
        screenshot(activity, "target/start.png");
        System.out.println("screenshot: target/start.png");
    }

    /** Starts MainActivity on a phone that is online, as Android would: created, started, resumed. */
    public static MainActivity launch() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(1);
        return controller.get();
    }

    public static void step(MainActivity activity, String step) {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("tap:")) {
            tap(activity, arg);
        } else if (step.startsWith("type:")) {
            type(activity, arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("code:")) {
            EditText field = fields(activity.getWindow().getDecorView()).get(0);
            field.setText(server.lastCode(arg));
        } else if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.equals("allow")) {
            // Android's permission dialog, answered Allow: what the app asked for last is granted.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        } else if (step.startsWith("wait:")) {
            settle(Double.parseDouble(arg));
            return;
        }
        settle(1);
    }

    /** Runs the main looper while background work finishes, then lets the given seconds pass. */
    public static void settle(double seconds) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, new ArrayList<>());
        return out;
    }

    static void collect(View view, List<String> texts, List<TextView> views) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) texts.add(shown.toString());
            if (shown != null && shown.length() > 0 || view instanceof EditText) views.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts, views);
        }
    }

    public static void print(MainActivity activity) {
        for (String text : texts(activity.getWindow().getDecorView())) System.out.println("text: " + text);
    }

    /** Clicks the shown view whose text (or hint) is the given text, or the nearest clickable view around it. */
    public static void tap(MainActivity activity, String text) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), views);
        for (TextView view : views) {
            if (text.contentEquals(view.getText())) {
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
                settle(1);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen: " + texts(activity.getWindow().getDecorView()));
    }

    public static List<EditText> fields(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, new ArrayList<>(), views);
        List<EditText> out = new ArrayList<>();
        for (TextView view : views) if (view instanceof EditText) out.add((EditText) view);
        return out;
    }

    /** Types into the field whose hint holds the given text, or the first field after a label with that text. */
    public static void type(MainActivity activity, String label, String value) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), views);
        boolean afterLabel = false;
        for (TextView view : views) {
            boolean hinted = view.getHint() != null && view.getHint().toString().contains(label);
            if (view instanceof EditText && (afterLabel || hinted)) {
                view.setText(value);
                return;
            }
            afterLabel |= !(view instanceof EditText) && label.contentEquals(view.getText());
        }
        throw new AssertionError("no field \"" + label + "\" on screen");
    }

    public static void screenshot(MainActivity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
