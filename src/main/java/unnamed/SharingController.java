/*
 * Collects the location-sharing helpers: it creates notification channels, posts the notice under
 * id 2, starts and stops TrackingService from the whereareyou preferences and location
 * permissions, and parses server JSON into profile and viewer models. Between them, startTracking,
 * stopSharing and restartTrackingIfNeeded read the sharing, device_token, resting and motion
 * preferences, and they report a stop or pause through showNotice. Instances also serve as
 * callbacks for tasks, profile-installer results, a clock, a transport scheduler config and the
 * queue database. The kind byte chooses how the logging and clock callbacks behave.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import app.whereareyou.MainActivity;
import app.whereareyou.R;
import app.whereareyou.TrackingService;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public final class SharingController implements QueueDatabaseSource, TimeSource, BundleContinuation, DiagnosticsReceiver, TrackingRestarter, SignalTarget, Continuation2, ConfigSupplier
{
	/**
	 * Shared instances with kinds 28 and 29, created in the static block; both take the default
	 * branch of every kind switch.
	 */
	public static final SharingController VARIANT_TWENTY_EIGHT;
	public static final SharingController VARIANT_TWENTY_NINE;
	public static SharingController instance;
	/**
	 * Chooses behaviour in the switch-based methods: 9 silences both profile-installer logging
	 * callbacks, 23 makes getClockTime return elapsed realtime, and any other value logs and uses
	 * wall-clock time.
	 */
	public final byte kind;
	
	
	/**
	 * Uses kind 25, which falls to the default branch of each kind switch.
	 */
	public SharingController() {
		kind = (byte)25;
		List<Object> list = Collections.EMPTY_LIST;
	}
	
	/**
	 * Only the byte is kept; the view group is not stored.
	 */
	public SharingController(ViewGroup group, byte b) {
		kind = b;
	}
	
	public SharingController(byte b) {
		kind = b;
	}
	
	/**
	 * Keeps each element except HTTP_1_0 in input order, then maps the survivors to their text, so
	 * a list of HTTP_1_0 and two other protocols yields two names. Every element must be a
	 * Protocol or the cast throws.
	 */
	public static ArrayList protocolNames(List protocols)
	{
		ArrayList filtered = new ArrayList();
		for (Iterator it = protocols.iterator(); it.hasNext(); ) {
			Object protocol = it.next();
			if ((Protocol) protocol != Protocol.HTTP_1_0) {
				filtered.add(protocol);
			}
		}
		ArrayList<Object> names = new ArrayList<>(CollectionUtils.sizeHint(filtered));
		for (Object protocol : filtered) {
			names.add(((Protocol) protocol).text);
		}
		return names;
	}
	
	public static void cancelSharingNotification(Context context)
	{
		// Uses id 2, the same id showNotice posts under, so it removes whichever notice is
		// currently shown.
		context.getSystemService(NotificationManager.class).cancel(2);
	}
	
	private final void reset()
	{
		
	}
	
	/**
	 * Names come through protocolNames, so HTTP_1_0 is left out; a two-character ASCII name takes
	 * three bytes, and the buffer is drained whole into the returned array.
	 */
	public static byte[] encodeStrings(List values) throws EOFException {
		StringEscaper localStringEscaper = new StringEscaper();
		// Each name is written as its length byte followed by its text.
		for (Object name : protocolNames(values)) {
			String value = (String) name;
			localStringEscaper.writeByte(value.length());
			localStringEscaper.writeUtf8(value);
		}
		return localStringEscaper.readByteArray(localStringEscaper.size);
	}
	
	private final void onResult(int code, Object data)
	{
		
	}
	
	/**
	 * Deletes the sharing channel, then creates three channels: sharing_quiet at importance 1 with
	 * lock-screen visibility -1 and no badge, sharing_live at importance 2 with no badge, and
	 * notices at importance 3, which is the channel showNotice posts to. Android accepts creating
	 * an existing channel again, which lets showNotice call this before every post.
	 */
	public static void createNotificationChannels(Context context)
	{
		NotificationManager localNotificationManager = context.getSystemService(NotificationManager.class);
		localNotificationManager.deleteNotificationChannel("sharing");
		NotificationChannel localNotificationChannel1 = new NotificationChannel("sharing_quiet", "Location sharing", 1);
		localNotificationChannel1.setDescription("The notice Android needs while sharing runs. You can turn it off; sharing keeps working.");
		localNotificationChannel1.setLockscreenVisibility(-1);
		localNotificationChannel1.setShowBadge(false);
		localNotificationManager.createNotificationChannel(localNotificationChannel1);
		NotificationChannel localNotificationChannel2 = new NotificationChannel("sharing_live", "Someone viewing live", 2);
		localNotificationChannel2.setShowBadge(false);
		localNotificationManager.createNotificationChannel(localNotificationChannel2);
		localNotificationManager.createNotificationChannel(new NotificationChannel("notices", "Sharing paused", 3));
	}
	
	/**
	 * Builds a UserProfile from the me, people and groups sections; a missing me object is
	 * replaced by an empty one, so id and name take optString defaults and the last point is null.
	 */
	public static UserProfile parseAccountState(JSONObject state)
	{
		try
		{
			JSONObject me = state.optJSONObject("me");
			if (me == null)
				me = new JSONObject();
			
			JSONObject lastPoint = me.optJSONObject("lastPoint");
			String id = me.optString("id");
			String name = me.optString("name");
			String photoUrl = JsonUtils.optStringOrNull(me, "photoUrl");
			GeoPoint localGeoPoint1;
			if (lastPoint != null)
			{
				double d5 = lastPoint.getDouble("lat");
				double d6 = lastPoint.getDouble("lng");
				Long recordedAt = JsonUtils.parseTime(JsonUtils.optStringOrNull(lastPoint, "recordedAt"));
				// A recordedAt that parseTime turns into null gives the point time 0 rather than
				// failing the parse.
				long time = recordedAt != null ? recordedAt.longValue() : 0L;
				localGeoPoint1 = new GeoPoint(d5, d6, time);
			}
			else
			{
				localGeoPoint1 = null;
			}
			Iterable people = JsonUtils.objectsOf(state.optJSONArray("people"));
			ArrayList<Person> localArrayList = new ArrayList<>(CollectionUtils.sizeHint(people));
			for (JSONObject localJSONObject1 : (Iterable<JSONObject>) people)
			{
				// Each person needs an id and a status object: getString and getJSONObject throw
				// when either is missing, and that aborts the whole parse, not just this person.
				String personId = localJSONObject1.getString("id");
				String s1 = localJSONObject1.optString("name");
				String s2 = localJSONObject1.optString("email");
				String s3 = JsonUtils.optStringOrNull(localJSONObject1, "photoUrl");
				boolean b1 = localJSONObject1.optBoolean("theyShare");
				boolean b2 = localJSONObject1.optBoolean("sharesWithMe");
				boolean b3 = localJSONObject1.optBoolean("iShare");
				boolean b4 = localJSONObject1.optBoolean("iShareLinked");
				boolean b5 = localJSONObject1.optBoolean("direct");
				boolean b6 = localJSONObject1.optBoolean("directFromMe");
				List list1 = JsonUtils.stringsOf(localJSONObject1.optJSONArray("groupIds"));
				boolean b7 = localJSONObject1.optBoolean("viewingPaused");
				boolean b8 = localJSONObject1.optBoolean("pausedForThem");
				boolean b9 = localJSONObject1.optBoolean("volumeAllowedForThem");
				Long localLong1 = JsonUtils.parseTime(JsonUtils.optStringOrNull(localJSONObject1, "liveUntil"));
				Long localLong2 = JsonUtils.parseTime(JsonUtils.optStringOrNull(localJSONObject1, "sharingSince"));
				JSONObject localJSONObject3 = localJSONObject1.getJSONObject("status");
				JSONObject statusPoint = localJSONObject3.optJSONObject("lastPoint");
				GeoPoint localGeoPoint2;
				if (statusPoint != null)
				{
					double d1 = statusPoint.getDouble("lat");
					double d2 = statusPoint.getDouble("lng");
					Long localLong3 = JsonUtils.parseTime(JsonUtils.optStringOrNull(statusPoint, "recordedAt"));
					long l = localLong3 != null ? localLong3.longValue() : 0L;
					localGeoPoint2 = new GeoPoint(d1, d2, l);
				}
				else
				{
					localGeoPoint2 = null;
				}
				JSONObject localJSONObject4 = localJSONObject3.optJSONObject("place");
				String str1 = localJSONObject3.optString("kind");
				String str2 = localJSONObject3.optString("text");
				Integer localInteger1;
				Integer localInteger2;
				
				// Battery and speed are set only when present and not JSON null, so a reading of 0
				// stays distinct from no reading.
				if ((!localJSONObject3.isNull("battery")) && (localJSONObject3.has("battery")))
				{
					localInteger1 = Integer.valueOf(localJSONObject3.optInt("battery"));
				}
				else
				{
					localInteger1 = null;
				}
				if ((!localJSONObject3.isNull("speedKmh")) && (localJSONObject3.has("speedKmh")))
				{
					localInteger2 = Integer.valueOf(localJSONObject3.optInt("speedKmh"));
				}
				else
				{
					localInteger2 = null;
				}
				String str3;
				// Place id and name become null when the status has no place object.
				if (localJSONObject4 != null) {
					str3 = JsonUtils.optStringOrNull(localJSONObject4, "id");
				} else {
					str3 = null;
				}
				String str4;
				if (localJSONObject4 != null) {
					str4 = JsonUtils.optStringOrNull(localJSONObject4, "name");
				} else {
					str4 = null;
				}
				Long localLong4 = JsonUtils.parseTime(localJSONObject4 != null ? JsonUtils.optStringOrNull(localJSONObject4, "since") : null);
				LocationInfo localLocationInfo = new LocationInfo(str1, str2, localGeoPoint2, localInteger1, localInteger2, str3, str4, localLong4);
				JSONObject localJSONObject5 = localJSONObject1.optJSONObject("phone");
				PhoneState phoneState;
				if (localJSONObject5 != null)
				{
					// Without a phone object the person gets a null PhoneState; with one, a
					// missing locationOn counts as true and a missing ringer as normal.
					boolean b10 = localJSONObject5.optBoolean("locationOn", true);
					String str5 = localJSONObject5.optString("ringer", "normal");
					int i = localJSONObject5.optInt("ringerVolume");
					boolean b12 = localJSONObject5.optBoolean("dnd");
					boolean b13 = localJSONObject5.optBoolean("charging");
					boolean b14 = localJSONObject5.optBoolean("powerSave");
					Long localLong5 = JsonUtils.parseTime(JsonUtils.optStringOrNull(localJSONObject5, "at"));
					long l1 = localLong5 != null ? localLong5.longValue() : 0L;
					phoneState = new PhoneState(b10, str5, i, b12, b13, b14, l1, localJSONObject5.optBoolean("volumeControl"));
				} else {
					phoneState = null;
				}
				localArrayList.add(new Person(personId, s1, s2, s3, b1, b2, b3, b4, b5, b6, list1, b7, b8, b9, localLong1, localLong2, localLocationInfo, phoneState));
			}
			Iterable groups = JsonUtils.objectsOf(state.optJSONArray("groups"));
			ArrayList<GroupInfo> groupList = new ArrayList<>(CollectionUtils.sizeHint(groups));
			for (JSONObject localJSONObject : (Iterable<JSONObject>) groups)
			{
				String groupId = localJSONObject.getString("id");
				String str1 = localJSONObject.optString("name");
				// The role grants admin only when it equals admin exactly; any other or missing
				// role means not admin.
				boolean isAdmin = RuntimeChecks.areEqual(localJSONObject.optString("role"), "admin");
				boolean paused = localJSONObject.optBoolean("paused");
				Iterable members = JsonUtils.objectsOf(localJSONObject.optJSONArray("members"));
				ArrayList<GroupMember> arrayList = new ArrayList<>(CollectionUtils.sizeHint(members));
				for (JSONObject localJSONObject3 : (Iterable<JSONObject>) members)
				{
					String str2 = localJSONObject3.getString("id");
					String str3 = localJSONObject3.optString("name");
					boolean b7 = RuntimeChecks.areEqual(localJSONObject3.optString("role"), "admin");
					boolean b8 = localJSONObject3.optBoolean("pausedGroup");
					arrayList.add(new GroupMember(str2, str3, b7, b8));
				}
				groupList.add(new GroupInfo(groupId, str1, isAdmin, paused, arrayList));
			}
			return new UserProfile(id, name, photoUrl, localGeoPoint1, localArrayList, groupList);
		}
		catch (Throwable thrown)
		{
			// Any JSONException from the required fields leaves here unchanged but undeclared,
			// through sneakyThrow.
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * Builds a GroupState from the viewers list: sharing defaults to true and requests to 0 when
	 * absent, and a viewer without an id makes the whole parse throw through sneakyThrow.
	 */
	public static GroupState parseViewers(JSONObject state)
	{
		try
		{
			boolean b4;
			boolean b5;
			
			JSONObject localJSONObject2 = state;
			boolean b1 = localJSONObject2.optBoolean("sharing", true);
			Long localLong = JsonUtils.parseTime(JsonUtils.optStringOrNull(localJSONObject2, "lastLocationAt"));
			Iterable viewers = JsonUtils.objectsOf(localJSONObject2.optJSONArray("viewers"));
			ArrayList<Permission> localArrayList = new ArrayList<>(CollectionUtils.sizeHint(viewers));

			for (JSONObject localJSONObject1 : (Iterable<JSONObject>) viewers)
			{
				String str1 = localJSONObject1.getString("id");
				String str2 = localJSONObject1.optString("name");
				String str3 = localJSONObject1.optString("email");
				b4 = localJSONObject1.optBoolean("direct");
				List list = JsonUtils.stringsOf(localJSONObject1.optJSONArray("groupIds"));
				boolean b2 = localJSONObject1.optBoolean("paused");
				boolean b3 = localJSONObject1.optBoolean("groupPaused");
				b5 = localJSONObject1.optBoolean("sharing");
				boolean b6 = localJSONObject1.optBoolean("volumeAllowed");
				boolean b7 = localJSONObject1.optBoolean("seesYouToo");
				localArrayList.add(new Permission(str1, str2, str3, b4, list, b2, b3, b5, b6, b7));
			}
			int i = localJSONObject2.optInt("requests");

			GroupState localGroupState = new GroupState(b1, localLong, localArrayList, i);
			return localGroupState;
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}

	}
	
	
	
	/**
	 * Background location became a separate permission only at API 29, so older versions report it
	 * as held; from 29 on, 0 from checkSelfPermission means granted.
	 */
	public static boolean hasBackgroundLocation(Context context)
	{
		int i;
		int i1 = Build.VERSION.SDK_INT;
		if (i1 >= 29)
		{
			i = context.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION");
			if (i == 0) {
				return true;
			} else {
				return false;
			}
		}
		else
		{
			return true;
		}
	}
	
	public static boolean hasFineLocation(Context context)
	{
		int i;
		i = context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
		if (i == 0) {
			return true;
		}
		return false;
	}
	
	public static boolean isDalvik()
	{
		return "Dalvik".equals(System.getProperty("java.vm.name"));
	}
	
	/**
	 * Sharing counts as on only when all three hold: the sharing flag, a stored device_token and
	 * the fine location grant. Losing any one makes startTracking do nothing.
	 */
	public static boolean isSharing(Context context)
	{
		SharedPreferences localSharedPreferences = context.getApplicationContext().getSharedPreferences("whereareyou", 0);
		boolean b = localSharedPreferences.getBoolean("sharing", false);
		return b && (localSharedPreferences.getString("device_token", null) != null) && (hasFineLocation(context));
	}
	
	public static void stopSharing(Context context)
	{
		SharedPreferences localSharedPreferences = context.getApplicationContext().getSharedPreferences("whereareyou", 0);
		// The token is read before anything is cleared, so the notice can tell a sign-out (no
		// token) from lost location access (token still present).
		String token = localSharedPreferences.getString("device_token", null);

		(localSharedPreferences.edit().putBoolean("sharing", false)).apply();
		(localSharedPreferences.edit().putLong("live_until", 0L)).apply();
		stopTracking(context);
		TrackingHelpers.onSharingStopped(context);
		CloudFeatures.stopFeatures(context);
		
		String sentence;
		if (token == null) {
			sentence = "This phone was signed out of sharing. Open the app and sign in again to share.";
		} else {
			sentence = "Location access was turned off. Open the app and turn sharing back on.";
		}
		showNotice(context, "Location sharing stopped", sentence);
	}
	
	public static void showNotice(Context context, String title, String text)
	{
		// Channels are created first because a notice posted to a channel that does not exist is
		// not shown.
		createNotificationChannels(context);
		Notification.Builder localBuilder1 = new Notification.Builder(context, "notices");
		Notification.Builder localBuilder2 = localBuilder1.setSmallIcon(R.drawable.ic_stat_location).setContentTitle(title).setContentText(text).setAutoCancel(true).setOnlyAlertOnce(true);
		Context localContext = context;
		Intent localIntent = new Intent(context, MainActivity.class).addFlags(536870912);
		PendingIntent localPendingIntent2 = PendingIntent.getActivity(localContext, 0, localIntent, 67108864);
		
		Notification.Builder localBuilder3 = localBuilder2.setContentIntent(localPendingIntent2);
		Notification localNotification1 = localBuilder3.build();
		try {
			// Id 2 replaces any earlier notice and is the id cancelSharingNotification removes;
			// auto-cancel and only-alert-once keep repeats quiet.
			context.getSystemService(NotificationManager.class).notify(2, localNotification1);
		} catch (SecurityException e) {
			// The notice is not posted when the system refuses it.
		}
	}
	
	/**
	 * Bit 2 of flags skips the background-permission check and bit 4 turns refreshPlaces off, so
	 * flags 0 checks and refreshes while flags 4 checks without refreshing. Nothing happens unless
	 * isSharing is true.
	 */
	public static void startTracking(SharingController controller, Context context, int flags)
	{
		boolean skipBackgroundCheck;
		boolean refreshPlaces;
		if ((flags & 2) != 0) {
			skipBackgroundCheck = true;
		} else {
			skipBackgroundCheck = false;
		}
		if ((flags & 4) == 0) {
			refreshPlaces = true;
		} else {
			refreshPlaces = false;
		}
		if (isSharing(context))
		{
			// The resting preference only suppresses the paused notice; it never stops the start
			// attempt.
			boolean resting = context.getApplicationContext().getSharedPreferences("whereareyou", 0).getBoolean("resting", false);
			if (skipBackgroundCheck || hasBackgroundLocation(context))
			{
				try {
					context.startForegroundService(new Intent(context, TrackingService.class).putExtra("refreshPlaces", refreshPlaces));
					return;
				} catch (RuntimeException e) {
					// A RuntimeException from starting the service is treated as a pause, and the
					// user is told unless resting.
					if (resting == false) {
						showNotice(context, "Location sharing is paused", "Tap to open the app and resume sharing.");
					}
					return;
				}
			}
			// Reached when background location is missing and the check was not skipped.
			if (resting == false)
			{
				showNotice(context, "Location sharing is paused", "Tap to open the app and resume sharing.");
				return;
			}
		}
	}
	
	public static void stopTracking(Context context)
	{
		// The stop request is sent only while TrackingService.running is set, but
		// onTrackingStopped runs either way.
		if (TrackingService.running)
		{
			context.stopService(new Intent(context, TrackingService.class));
		}
		TrackingHelpers.onTrackingStopped(context);
	}
	
	@Override
	public void onDiagnosticReceived()
	{
		// Logs the compressed-profile diagnostic for every kind except 9.
		switch (kind) {
			case 9:
				break;
			default:
				Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
				break;
		}
	}
	
	@Override
	public TaskResult thenTask(Object value)
	{
		Bundle localBundle = (Bundle) value;
		int flags = MessagingRpc.counter;
		// A bundle carrying google.messenger resolves to a null result; any other bundle, or null,
		// is passed to taskOf unchanged.
		if ((localBundle != null) && (localBundle.containsKey("google.messenger"))) {
			return RuntimeChecks.taskOf(null);
		}
		return RuntimeChecks.taskOf(localBundle);
	}
	
	@Override
	public void onResultReceived(int code, Object data)
	{
		String str = "";
		// For kind 9 nothing is logged; otherwise the code is mapped to its name, and an unknown
		// code logs an empty message. Codes 6, 7 and 8 log at error level with data as the
		// Throwable, e.g. code 7 logs RESULT_IO_EXCEPTION with that exception; the rest log at
		// debug.
		switch (kind) {
			case 9:
				break;
			default:
				switch (code) {
					case 10:
						str += "RESULT_INSTALL_SKIP_FILE_SUCCESS";
						break;
					case 11:
						str += "RESULT_DELETE_SKIP_FILE_SUCCESS";
						break;
					case 6:
						str += "RESULT_BASELINE_PROFILE_NOT_FOUND";
						break;
					case 5:
						str += "RESULT_DESIRED_FORMAT_UNSUPPORTED";
						break;
					case 4:
						str += "RESULT_NOT_WRITABLE";
						break;
					case 3:
						str += "RESULT_UNSUPPORTED_ART_VERSION";
						break;
					case 2:
						str += "RESULT_ALREADY_INSTALLED";
						break;
					case 1:
						str += "RESULT_INSTALL_SUCCESS";
						break;
					case 7:
						str += "RESULT_IO_EXCEPTION";
						break;
					case 8:
						str += "RESULT_PARSE_EXCEPTION";
						break;
				}
				if ((code != 6) && (code != 7) && (code != 8)) {
					android.util.Log.d("ProfileInstaller", str);
				} else {
					android.util.Log.e("ProfileInstaller", str, (Throwable)data);
				}
				break;
			}
	}
	
	@Override
	public Object then(TaskResult task)
	{
		// The task result must be a Bundle; its notification_data parcelable is wrapped, and a
		// missing one yields null.
		Intent intent = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
		if (intent != null) {
			return new NotificationData(intent);
		}
		return null;
	}
	
	@Override
	public Object get()
	{
		// Kind 24 takes the default branch of getClockTime, so the scheduler's clock is wall-clock
		// time.
		SharingController clock = new SharingController((byte) 24);
		HashMap configs = new HashMap();
		Set noFlags = Collections.EMPTY_SET;
		if (noFlags == null) {
			NullChecks.nullError("Null flags");
			return null;
		}
		// DEFAULT, HIGHEST and VERY_LOW get the value pairs (30000, 86400000), (1000, 86400000)
		// and (86400000, 86400000); only VERY_LOW carries a flag, DEVICE_IDLE.
		PriorityConfig localPriorityConfig1 = new PriorityConfig(30000L, 86400000L, noFlags);
		configs.put(EventPriority.DEFAULT, localPriorityConfig1);
		if (noFlags == null) {
			NullChecks.nullError("Null flags");
			return null;
		}
		PriorityConfig localPriorityConfig2 = new PriorityConfig(1000L, 86400000L, noFlags);
		configs.put(EventPriority.HIGHEST, localPriorityConfig2);
		if (noFlags == null) {
			NullChecks.nullError("Null flags");
			return null;
		}
		SchedulerFlag[] arr = {SchedulerFlag.DEVICE_IDLE};
		Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(arr)));
		if (idleFlags == null) {
			NullChecks.nullError("Null flags");
			return null;
		}
		PriorityConfig localPriorityConfig3 = new PriorityConfig(86400000L, 86400000L, idleFlags);
		configs.put(EventPriority.VERY_LOW, localPriorityConfig3);
		// Every EventPriority value must have a config, so if the enum has more values than the
		// three put above, throwIllegalState is reached.
		if (configs.keySet().size() < EventPriority.values().length) {
			Exceptions.throwIllegalState("Not all priorities have been configured");
			return null;
		}
		new HashMap();
		return new TransportScheduler(clock, configs);
	}
	
	public AppDatabases getQueueDatabase(Context context)
	{
		// Double-checked creation of the shared AppDatabases.instance, locking on this controller;
		// the database is opened with the application context even when an activity context is
		// passed in.
		AppDatabases localAppDatabases1 = AppDatabases.instance;
		if (localAppDatabases1 == null) {
			synchronized (this) {
				localAppDatabases1 = AppDatabases.instance;
				if (localAppDatabases1 == null) {
					Context localContext = context.getApplicationContext();
					AppDatabases appDatabases = new AppDatabases(Objects.requireNonNull(localContext), "queue.db", null, 1);
					AppDatabases.instance = appDatabases;
					return appDatabases;
				}
			}
		}
		return localAppDatabases1;
	}
	
	public long getClockTime()
	{
		// Kind 23 gives elapsedRealtime, which counts from boot and ignores wall-clock changes;
		// any other kind gives System.currentTimeMillis.
		switch (kind) {
			case 23:
				return SystemClock.elapsedRealtime();
			default:
				return System.currentTimeMillis();
		}
	}
	
	public void restartTrackingIfNeeded(Context context)
	{
		SharedPreferences localSharedPreferences = context.getApplicationContext().getSharedPreferences("whereareyou", 0);
		// Restarts only when the service is not running and the phone is not both resting and
		// still, so resting with any motion other than still does restart. Flags 4 keeps the
		// background check and turns refreshPlaces off.
		if (!TrackingService.running && (!localSharedPreferences.getBoolean("resting", false) || !RuntimeChecks.areEqual(localSharedPreferences.getString("motion", null), "still")))
		{
			startTracking(this, context, 4);
		}
	}
	
	/**
	 * Marks the state done and wakes every thread waiting on this controller's monitor, so waiters
	 * must wait on the same instance and recheck done.
	 */
	public synchronized void signal(SyncState state)
	{
		state.done = true;
		notifyAll();
	}
	
	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable propagates as is; callers write throw
		// sneakyThrow(...) so the compiler sees the path end.
		throw (T) thrown;
	}
	
	static
	{
		VARIANT_TWENTY_EIGHT = new SharingController((byte)28);

		VARIANT_TWENTY_NINE = new SharingController((byte)29);
	}
}
