/*
 * Gathers the app's HTTP calls to its JSON backend, small text formatters, preference
 * serialization and several single-method callbacks that are selected by a byte tag. Every
 * endpoint helper builds a path and an optional JSON body, then funnels into sendRequest.
 * sendRequest attaches a bearer token when one is given and reads the body from the error stream
 * on codes of 400 or more. It turns network failures into a result with code 0 and an empty
 * object. writePreferences and readPreferences convert between a typed preference map and a
 * message form, stopping on unsupported or unset value kinds. The shared baseUrl is read on every
 * request, so changing it redirects all later calls.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient implements MenuConfigurable, ValueConverter, MenuItemSupport, TlsSocketSupport {
    /**
     * Mutable shared instance with tag 0; the constants below differ only in the tag that convert
     * switches on.
     */
    public static ApiClient instance = new ApiClient((byte) 0);
    public static final ApiClient TYPE_1 = new ApiClient((byte) 1);
    public static final ApiClient TYPE_2 = new ApiClient((byte) 2);
    public static final ApiClient TYPE_3 = new ApiClient((byte) 3);
    public static final ApiClient TYPE_4 = new ApiClient((byte) 4);
    public static final ApiClient TYPE_5 = new ApiClient((byte) 5);
    public static final ApiClient TYPE_6 = new ApiClient((byte) 6);
    public static final ApiClient TYPE_7 = new ApiClient((byte) 7);
    public static final ApiClient TYPE_8 = new ApiClient((byte) 8);
    public static final ApiClient TYPE_9 = new ApiClient((byte) 9);
    public static final ApiClient TYPE_10 = new ApiClient((byte) 10);
    public static final ApiClient TYPE_11 = new ApiClient((byte) 11);
    public static final ApiClient TYPE_13 = new ApiClient((byte) 13);
    public static final ApiClient TYPE_15 = new ApiClient((byte) 15);
    /**
     * Two OperationState values kept alongside the tagged instances, built from tags 1 and 0.
     */
    public static final OperationState FLAG_ON = new OperationState((byte) 1);
    public static final OperationState FLAG_OFF = new OperationState((byte) 0);
    public static final ApiClient TYPE_18 = new ApiClient((byte) 18);
    public static final ApiClient TYPE_19 = new ApiClient((byte) 19);
    public static final ApiClient TYPE_20 = new ApiClient((byte) 20);
    public static final ApiClient TYPE_21 = new ApiClient((byte) 21);
    public static final ApiClient TYPE_22 = new ApiClient((byte) 22);
    public static final ApiClient TYPE_23 = new ApiClient((byte) 23);
    /** The backend's base URL; tests and the start command point it at the stub server. */
    public static String baseUrl = "https://backend.example";
    /**
     * Set once at construction; convert reads it to pick which executor qualifier to resolve.
     */
    public final byte type;

    public ApiClient(byte type) {
        this.type = type;
    }

    /**
     * Instances built from a menu view always carry tag 25, so convert takes its default branch
     * for them.
     */
    public ApiClient(ActionMenuView view) {
        this.type = (byte) 25;
    }

    /**
     * Copies each entry of the preference data into a map message, wrapping every value in a value
     * message whose field matches the value's runtime type, then serializes the map to output. An
     * unsupported value type stops through Exceptions.fail and returns before anything is written,
     * because serialization only happens after the loop. Entries are stored by key name, so two
     * keys with the same name keep the later value.
     */
    public static void writePreferences(Object preferences, FileOutputStreamWrapper output) throws IOException {
        Map entries = ((MutablePreferenceData) preferences).asMap();
        MessageBuilder mapBuilder = PreferenceMapMessage.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            PreferenceKey key = (PreferenceKey) entry.getKey();
            Object value = entry.getValue();
            String name = key.name;
            PreferenceValueMessage valueMessage;
            if (value instanceof Boolean) {
                MessageBuilder valueBuilder = PreferenceValueMessage.newBuilder();
                boolean booleanValue = ((Boolean) value).booleanValue();
                // Each write to the builder's instance is preceded by ensureMutable, the builder's
                // step before its message is changed in place.
                valueBuilder.ensureMutable();
                ((PreferenceValueMessage) valueBuilder.instance).setBoolean(booleanValue);
                valueMessage = (PreferenceValueMessage) valueBuilder.build();
            } else if (value instanceof Float) {
                MessageBuilder valueBuilder = PreferenceValueMessage.newBuilder();
                float floatValue = ((Number) value).floatValue();
                valueBuilder.ensureMutable();
                ((PreferenceValueMessage) valueBuilder.instance).setFloat(floatValue);
                valueMessage = (PreferenceValueMessage) valueBuilder.build();
            } else if (value instanceof Double) {
                MessageBuilder valueBuilder = PreferenceValueMessage.newBuilder();
                double doubleValue = ((Number) value).doubleValue();
                valueBuilder.ensureMutable();
                ((PreferenceValueMessage) valueBuilder.instance).setDouble(doubleValue);
                valueMessage = (PreferenceValueMessage) valueBuilder.build();
            } else if (value instanceof Integer) {
                MessageBuilder valueBuilder = PreferenceValueMessage.newBuilder();
                int intValue = ((Number) value).intValue();
                valueBuilder.ensureMutable();
                ((PreferenceValueMessage) valueBuilder.instance).setInteger(intValue);
                valueMessage = (PreferenceValueMessage) valueBuilder.build();
            } else if (value instanceof Long) {
                MessageBuilder valueBuilder = PreferenceValueMessage.newBuilder();
                long longValue = ((Number) value).longValue();
                valueBuilder.ensureMutable();
                ((PreferenceValueMessage) valueBuilder.instance).setLong(longValue);
                valueMessage = (PreferenceValueMessage) valueBuilder.build();
            } else if (value instanceof String) {
                MessageBuilder valueBuilder = PreferenceValueMessage.newBuilder();
                String stringValue = (String) value;
                valueBuilder.ensureMutable();
                ((PreferenceValueMessage) valueBuilder.instance).setString(stringValue);
                valueMessage = (PreferenceValueMessage) valueBuilder.build();
            } else if (value instanceof Set) {
                MessageBuilder valueBuilder = PreferenceValueMessage.newBuilder();
                MessageBuilder setBuilder = StringSetMessage.newBuilder();
                Set<String> set = (Set) value;
                setBuilder.ensureMutable();
                ((StringSetMessage) setBuilder.instance).addAllStrings(set);
                valueBuilder.ensureMutable();
                ((PreferenceValueMessage) valueBuilder.instance).setStringSet((StringSetMessage) setBuilder.build());
                valueMessage = (PreferenceValueMessage) valueBuilder.build();
            } else if (value instanceof byte[]) {
                MessageBuilder valueBuilder = PreferenceValueMessage.newBuilder();
                byte[] bytes = (byte[]) value;
                // The whole array, from offset 0 for its full length, becomes the byte-sequence
                // value.
                ByteSequence byteSequence = ByteSequence.copyFrom(bytes, 0, bytes.length);
                valueBuilder.ensureMutable();
                ((PreferenceValueMessage) valueBuilder.instance).setBytes(byteSequence);
                valueMessage = (PreferenceValueMessage) valueBuilder.build();
            } else {
                Exceptions.fail("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                return;
            }
            mapBuilder.getClass();
            name.getClass();
            mapBuilder.ensureMutable();
            ((PreferenceMapMessage) mapBuilder.instance).mutableValues().put(name, valueMessage);
        }
        ProtoMessage mapMessage = (PreferenceMapMessage) mapBuilder.build();
        // The serialized size sets the writer's buffer: a 100-byte map gets a 100-byte buffer,
        // while a 10,000-byte map is capped at 4096.
        int size = mapMessage.getSerializedSize(null);
        Logger logger = ProtoWriter.logger;
        // the write buffer never grows beyond 4096 bytes
        ProtoWriter writer = new ProtoWriter(output, size > 4096 ? 4096 : size);
        mapMessage.writeTo(writer);
        // Bytes still buffered after writeTo are pushed out here; a position of 0 means nothing is
        // left to flush.
        if (writer.position > 0) {
            writer.flush();
        }
    }

    /**
     * Works in whole minutes, truncated. A gap under 1 minute gives just now, under 60 gives
     * minutes, under 2880 gives hours, and anything longer gives days. For example, a 150-minute
     * gap gives 2 h ago and 3000 minutes gives 2 d ago. A negative gap also reads just now.
     */
    public static String formatTimeAgo(long from, long to) {
        long minutes = (to - from) / 60000;
        if (minutes < 1) {
            return "just now";
        }
        if (minutes < 60) {
            return minutes + " min ago";
        }
        return minutes < 2880 ? (minutes / 60) + " h ago" : (minutes / 1440) + " d ago";
    }

    /**
     * Measures against the current wall-clock time in milliseconds, so time must be in epoch
     * milliseconds too.
     */
    public static final String formatTimeSince(long time) {
        return formatTimeAgo(time, System.currentTimeMillis());
    }

    /**
     * Performs one blocking HTTP exchange against baseUrl plus path and returns a result instead
     * of throwing for I/O problems. A body, when present, is sent as the UTF-8 bytes of its
     * toString, so a JSONObject goes out as JSON text. The connect timeout is 10 s and the read
     * timeout 20 s. The connection is disconnected in finally on every path.
     */
    public static ApiResult sendRequest(String method, String path, Object body, String token) {
        HttpURLConnection connection = null;
        try {
            URLConnection urlConnection = new URL(baseUrl + path).openConnection();
            urlConnection.getClass();
            connection = (HttpURLConnection) urlConnection;
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Accept", "application/json");
            if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer ".concat(token));
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream outputStream = connection.getOutputStream();
                try {
                    byte[] bytes = body.toString().getBytes(Charsets.UTF_8);
                    bytes.getClass();
                    outputStream.write(bytes);
                } catch (Throwable th) {
                    // closeFinally closes the stream while keeping the original exception as the
                    // primary one, which is then rethrown.
                    CloseableKt.closeFinally(outputStream, th);
                    throw th;
                }
                outputStream.close();
            }
            int responseCode = connection.getResponseCode();
            // Codes of 400 and up are read from the error stream so the server's JSON error body
            // still reaches the caller. That stream may be null, which leaves the text empty.
            InputStream inputStream = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = null;
            if (inputStream != null) {
                InputStreamReader reader = new InputStreamReader(inputStream, Charsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(reader, 8192);
                try {
                    text = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(bufferedReader, th);
                    throw th;
                }
                bufferedReader.close();
            }
            if (text == null) {
                text = "";
            }
            // The status code is kept even when the body is not a JSON object; parseJsonObject
            // then yields an empty object.
            return new ApiResult(responseCode, parseJsonObject(text));
        } catch (IOException e) {
            // Code 0 marks a transport failure such as a timeout or a refused connection, as
            // distinct from any HTTP status.
            return new ApiResult(0, new JSONObject());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // bit 4 of the mask drops the body, bit 8 drops the token
    public static ApiResult request$default(ApiClient client, String method, String path, JSONObject body, String token, int mask) {
        if ((mask & 4) != 0) {
            body = null;
        }
        if ((mask & 8) != 0) {
            token = null;
        }
        client.getClass();
        return sendRequest(method, path, body, token);
    }

    /**
     * Posts an empty JSON object, so the request still carries a body and a JSON content type; the
     * request id goes into the path as given, without encoding.
     */
    public static ApiResult cancelCodeRequest(String token, String requestId) {
        requestId.getClass();
        return sendRequest("POST", "/api/code-requests/" + requestId + "/cancel", new JSONObject(), token);
    }

    /**
     * Compact duration: 45 gives 45m, 120 gives 2h and 135 gives 2h 15m. A negative input stays
     * below 60 and prints as is, for example -5m.
     */
    public static String formatMinutes(int minutes) {
        if (minutes < 60) {
            return minutes + "m";
        }
        int remainder = minutes % 60;
        if (remainder == 0) {
            return (minutes / 60) + "h";
        }
        return (minutes / 60) + "h " + remainder + "m";
    }

    /**
     * Builds status chips for a person in priority order: location off, silent or vibrate ringer,
     * do not disturb, then charging or battery level, then location age. take keeps only the first
     * three, so an age chip appears only when fewer than three earlier chips apply. A person who
     * does not share with me gets an empty list.
     */
    public static final List buildStatusItems(Person person) {
        long now = System.currentTimeMillis();
        LocationInfo location = person.status;
        // An active person's location is dereferenced without a null check, so it must be present
        // whenever sharesWithMe is true.
        if (!person.sharesWithMe) {
            return EmptyList.INSTANCE;
        }
        ArrayList items = new ArrayList();
        PhoneState device = person.phone;
        Severity bad = Severity.BAD;
        if (device != null && !device.locationOn) {
            items.add(new StatusChip("Location off", bad));
        }
        Severity warn = Severity.WARN;
        // ringer is compared by calling equals on it, so it must be non-null whenever a phone
        // state is present.
        if (device != null && device.ringer.equals("silent")) {
            items.add(new StatusChip("Silent", warn));
        }
        if (device != null && device.ringer.equals("vibrate")) {
            items.add(new StatusChip("Vibrate", warn));
        }
        if (device != null && device.dnd) {
            items.add(new StatusChip("Do not disturb", warn));
        }
        Severity plain = Severity.PLAIN;
        // Charging replaces the battery percentage. Otherwise the level comes from the location:
        // 15 gives a bad 15% chip, 80 gives a plain 80% chip, and an absent battery adds no chip.
        if (device == null || !device.charging) {
            Number battery = location.battery;
            if (battery != null) {
                int level = battery.intValue();
                items.add(new StatusChip(level + "%", level < 20 ? bad : plain));
            }
        } else {
            items.add(new StatusChip("Charging", Severity.GOOD));
        }
        GeoPoint geoPoint = location.point;
        if (geoPoint != null) {
            long timestamp = geoPoint.time;
            // Age is shown only when the fix is more than one minute old and the location kind is
            // not stale; a point 5 minutes old gives 5 min ago.
            if (now - timestamp > 60000 && !location.kind.equals("stale")) {
                items.add(new StatusChip(formatTimeAgo(timestamp, now), plain));
            }
        }
        return CollectionUtils.take(items, 3);
    }

    /**
     * Posts the email as the invite body; groupId goes into the path without encoding.
     */
    public static ApiResult inviteToGroup(String token, String groupId, String email) throws JSONException {
        groupId.getClass();
        return sendRequest("POST", "/api/groups/" + groupId + "/invite", new JSONObject().put("email", email), token);
    }

    /**
     * Creating a channel whose id already exists does not duplicate it, so repeated calls keep one
     * channel. The notification opens MainActivity when tapped and dismisses itself. It always
     * uses id 3, so each new volume notice replaces the previous one. A SecurityException from
     * notify is swallowed.
     */
    public static void showVolumeNotification(Context context, String title) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(new NotificationChannel("volume", "Volume changes", 3));
        Intent intent = new Intent(context, MainActivity.class).addFlags(536870912);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 67108864);
        Notification notification = new Notification.Builder(context, "volume").setSmallIcon(R.drawable.ic_volume).setContentTitle(title).setContentText("You allowed this in Sharing settings. You can turn it off there.").setAutoCancel(true).setContentIntent(activity).build();
        notification.getClass();
        try {
            notificationManager.notify(3, notification);
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Returns the parsed object only when the text, after leading whitespace, starts with an
     * opening brace. Anything else, including empty text, an array or malformed JSON, yields an
     * empty object: an input of [1] gives {}.
     */
    public static JSONObject parseJsonObject(String text) {
        try {
            // skip leading whitespace before looking for an object
            int length = text.length();
            int start = 0;
            CharSequence trimmed;
            while (true) {
                if (start >= length) {
                    trimmed = "";
                    break;
                }
                if (!CharsKt.isWhitespace(text.charAt(start))) {
                    trimmed = text.subSequence(start, text.length());
                    break;
                }
                start++;
            }
            return StringSearch.startsWith(trimmed.toString(), "{", false) ? new JSONObject(text) : new JSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Posts the paused flag to the sharing endpoint for targetId; a JSONException from put is
     * rethrown unchecked through rethrowUnchecked.
     */
    public static ApiResult setSharingPaused(String token, String targetId, boolean paused) {
        try {
            return sendRequest("POST", LayoutUtils.concatThree("/api/sharing/", targetId, "/pause"), new JSONObject().put("paused", paused), token);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same pattern as setSharingPaused, but against the viewing endpoint for personId.
     */
    public static ApiResult setViewingPaused(String token, String personId, boolean paused) {
        try {
            return sendRequest("POST", LayoutUtils.concatThree("/api/people/", personId, "/viewing"), new JSONObject().put("paused", paused), token);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Parses a map message from input and rebuilds typed preference data, one key per entry,
     * turning each value's case into a Boolean, Float, Double, Integer, Long, String, a set of
     * strings or a byte array. A parse failure, or a value with no case set, is reported as
     * CorruptPreferencesException. The result is a new data object over a LinkedHashMap copy of
     * the collected entries.
     */
    public static final MutablePreferenceData readPreferences(FileInputStream input) {
        try {
            PreferenceMapMessage preferences;
            try {
                preferences = PreferenceMapMessage.parseFrom(input);
            } catch (DecodeException e) {
                throw new CorruptPreferencesException("Unable to parse preferences proto.", e);
            }
            PreferencePair[] pairs = new PreferencePair[0];
            MutablePreferenceData data = new MutablePreferenceData(false);
            PreferencePair[] pairsCopy = Arrays.copyOf(pairs, 0);
            data.ensureWritable();
            if (pairsCopy.length > 0) {
                pairsCopy[0].getClass();
                throw null;
            }
            Map<String, PreferenceValueMessage> values = preferences.getValues();
            values.getClass();
            for (Map.Entry<String, PreferenceValueMessage> entry : values.entrySet()) {
                String key = entry.getKey();
                PreferenceValueMessage value = entry.getValue();
                key.getClass();
                value.getClass();
                int valueCase = value.getValueCase();
                // A case of 0 maps to -1, meaning no value; other cases go through the ordinal
                // table to the switch labels below.
                int index = valueCase == 0 ? -1 : ValueCaseMap.ordinals[LayoutUtils.previousOrdinal(valueCase)];
                switch (index) {
                    case -1:
                        throw new CorruptPreferencesException("Value case is null.", null);
                    case 1:
                        Boolean booleanValue = Boolean.valueOf(value.getBoolean());
                        PreferenceKey booleanKey = new PreferenceKey(key);
                        data.set(booleanKey, booleanValue);
                        break;
                    case 2:
                        Float floatValue = Float.valueOf(value.getFloat());
                        PreferenceKey floatKey = new PreferenceKey(key);
                        data.set(floatKey, floatValue);
                        break;
                    case 3:
                        Double doubleValue = Double.valueOf(value.getDouble());
                        PreferenceKey doubleKey = new PreferenceKey(key);
                        data.set(doubleKey, doubleValue);
                        break;
                    case 4:
                        Integer intValue = Integer.valueOf(value.getInteger());
                        PreferenceKey intKey = new PreferenceKey(key);
                        data.set(intKey, intValue);
                        break;
                    case 5:
                        Long longValue = Long.valueOf(value.getLong());
                        PreferenceKey longKey = new PreferenceKey(key);
                        data.set(longKey, longValue);
                        break;
                    case 6:
                        PreferenceKey stringKey = new PreferenceKey(key);
                        String stringValue = value.getString();
                        stringValue.getClass();
                        data.set(stringKey, stringValue);
                        break;
                    case 7:
                        PreferenceKey setKey = new PreferenceKey(key);
                        StringList strings = value.getStringSet().getStrings();
                        strings.getClass();
                        data.set(setKey, CollectionUtils.toSet(strings));
                        break;
                    case 8:
                        PreferenceKey bytesKey = new PreferenceKey(key);
                        ByteSequence byteSequence = value.getBytes();
                        int size = byteSequence.size();
                        // An empty sequence reuses the shared empty array; otherwise its bytes go
                        // into a fresh array of exactly its size.
                        byte[] bytes = size == 0 ? ProtoBytes.EMPTY : null;
                        if (bytes == null) {
                            bytes = new byte[size];
                            byteSequence.copyTo(size, bytes);
                        }
                        bytes.getClass();
                        data.set(bytesKey, bytes);
                        break;
                    case 9:
                        throw new CorruptPreferencesException("Value not set.", null);
                    default:
                        throw new UnknownStateException(0);
                }
            }
            Map map = data.asMap();
            return new MutablePreferenceData(new LinkedHashMap(map), true);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * URL-encodes the code and swaps + for %20, so a space becomes %20 in the path instead of a
     * plus; for example, AB CD becomes AB%20CD.
     */
    public static ApiResult redeemCode(String token, String code, boolean shareBack) {
        try {
            code.getClass();
            String encoded = URLEncoder.encode(code, "UTF-8");
            encoded.getClass();
            return sendRequest("POST", LayoutUtils.concatThree("/api/codes/", StringSearch.replace(encoded, "+", "%20"), "/redeem"), new JSONObject().put("shareBack", shareBack), token);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Sends the device id and push token together in one JSON body, authenticated with the session
     * token.
     */
    public static ApiResult registerPushToken(String token, String deviceId, String pushToken) {
        try {
            pushToken.getClass();
            return sendRequest("POST", "/api/push-token", new JSONObject().put("deviceId", deviceId).put("token", pushToken), token);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The invite body carries email, kind and mutual; kind must be non-null.
     */
    public static ApiResult sendInvite(String token, String email, String kind, boolean mutual) {
        try {
            kind.getClass();
            return sendRequest("POST", "/api/invites", new JSONObject().put("email", email).put("kind", kind).put("mutual", mutual), token);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Does nothing with the menu; isSupported below always answers false.
     */
    @Override
    public void configure(MenuModel menu, boolean closing) {
    }

    @Override
    public boolean supports(SSLSocket socket) {
        // Matches by class-name prefix only, so any socket class within that package qualifies.
        return StringSearch.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public Object convert(DependencyResolver resolver) {
        // Picks the executor qualifier from the tag: 8 for background, 9 for lightweight, 10 for
        // blocking, and every other tag, including 25, for the UI thread. The resolved executor is
        // then wrapped as a dispatcher.
        switch (this.type) {
            case 8:
                return CloudFeatures.toDispatcher((Executor) resolver.get(new QualifiedType(BackgroundQualifier.class, Executor.class)));
            case 9:
                return CloudFeatures.toDispatcher((Executor) resolver.get(new QualifiedType(LightweightQualifier.class, Executor.class)));
            case 10:
                return CloudFeatures.toDispatcher((Executor) resolver.get(new QualifiedType(BlockingQualifier.class, Executor.class)));
            default:
                return CloudFeatures.toDispatcher((Executor) resolver.get(new QualifiedType(UiThreadQualifier.class, Executor.class)));
        }
    }

    @Override
    public SslSocketAdapter negotiate(SSLSocket socket) throws NoSuchMethodException {
        Class<?> socketClass = socket.getClass();
        Class<?> current = socketClass;
        while (!current.getSimpleName().equals("OpenSSLSocketImpl")) {
            current = current.getSuperclass();
            if (current == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new ReflectiveSocketAdapter(current);
    }

    @Override
    public boolean isSupported(MenuModel menu) {
        return false;
    }

    /**
     * Applies a remote volume request only when volume control is on in preferences, the percent
     * is 1 to 100, and sentAt is newer than the last applied command. last_volume_at is stored
     * before the volume changes, so a repeated or older command is ignored. An unparsable sentAt
     * drops the command silently. synchronized stops two commands on this instance from both
     * passing the timestamp check.
     */
    public synchronized void handleVolumeCommand(Context context, int percent, String senderName, String sentAt) {
        context.getClass();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("whereareyou", 0);
        long sentAtMillis;
        try {
            sentAtMillis = Instant.parse(sentAt).toEpochMilli();
        } catch (RuntimeException ignored) {
            return;
        }
        if (sharedPreferences.getBoolean("volume_control", false) && sentAtMillis > sharedPreferences.getLong("last_volume_at", 0L) && 1 <= percent && percent < 101) {
            sharedPreferences.edit().putLong("last_volume_at", sentAtMillis).apply();
            AudioManager audioManager = context.getSystemService(AudioManager.class);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // The interruption filter and ringer mode change only with notification policy access;
            // without it, only the stream volumes below are set.
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                notificationManager.setInterruptionFilter(1);
                audioManager.setRingerMode(2);
            }
            // For each of the two streams, the level is the percent of the maximum rounded up,
            // clamped to 1..max. With a maximum of 7 and 50%, (350 + 99) / 100 gives 4. A
            // SecurityException on one stream does not stop the other.
            for (int stream : new int[]{2, 5}) {
                int streamMaxVolume = audioManager.getStreamMaxVolume(stream);
                try {
                    // percentage of the maximum, rounded up to a whole volume step
                    audioManager.setStreamVolume(stream, ActivityCounter.clamp(((streamMaxVolume * percent) + 99) / 100, 1, streamMaxVolume), 0);
                } catch (SecurityException ignored) {
                }
            }
            showVolumeNotification(context, senderName + " set your ringer to " + percent + "%");
            Equality.onVolumeChanged(context);
        }
    }

    /**
     * Loads the named class, checks that it is a Worker subclass and calls its (Context,
     * WorkerParameters) constructor. Loading or construction failures are logged with the class
     * name and rethrown. A worker whose mUsed flag is already set is rejected through
     * ComponentFactory.failWith, because each call must yield a new instance.
     */
    public Worker createWorker(Context context, String className, WorkerParameters workerParameters) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        className.getClass();
        Class<? extends Worker> workerClass;
        try {
            workerClass = Class.forName(className).asSubclass(Worker.class);
            workerClass.getClass();
        } catch (Throwable th) {
            Logger2.get().error(WorkerLogTag.TAG, "Invalid class: ".concat(className), th);
            throw th;
        }
        Worker worker;
        try {
            worker = workerClass.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, workerParameters);
            worker.getClass();
        } catch (Throwable th) {
            Logger2.get().error(WorkerLogTag.TAG, "Could not instantiate ".concat(className), th);
            throw th;
        }
        if (!worker.mUsed) {
            return worker;
        }
        ComponentFactory.failWith("WorkerFactory (", getClass().getName(), ") returned an instance of a ListenableWorker (", className, ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
        return null;
    }

    /**
     * Mask 8 drops the token argument, so this call sends only the email body, with no
     * Authorization header.
     */
    public ApiResult requestEmailCode(String email) {
        try {
            email.getClass();
            return request$default(this, "POST", "/api/auth/email-code", new JSONObject().put("email", email), null, 8);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Mask 4 drops the body, making this a bodyless GET; only the date is URL-encoded, not
     * personId.
     */
    public ApiResult getHistory(String token, String personId, String date) {
        try {
            personId.getClass();
            return request$default(this, "GET", "/api/people/" + personId + "/history?date=" + URLEncoder.encode(date, "UTF-8"), null, token, 4);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same bodyless, authenticated GET pattern as getHistory.
     */
    public ApiResult getPlaces(String token, String personId) {
        personId.getClass();
        return request$default(this, "GET", "/api/people/" + personId + "/places", null, token, 4);
    }

    /**
     * Encodes the code the same way as redeemCode, with spaces as %20, and fetches it without a
     * body.
     */
    public ApiResult getCode(String code, String token) throws UnsupportedEncodingException {
        String encoded = URLEncoder.encode(code, "UTF-8");
        encoded.getClass();
        return request$default(this, "GET", "/api/codes/".concat(StringSearch.replace(encoded, "+", "%20")), null, token, 4);
    }

    // lets checked exceptions pass through without being declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
