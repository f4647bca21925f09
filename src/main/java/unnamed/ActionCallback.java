/*
 * Runs one of many unrelated actions, picked by the kind byte fixed at construction. The two
 * constructor objects and the invoke argument are cast to whatever types that kind expects, so a
 * kind paired with the wrong objects fails with a ClassCastException. Many kinds take an ApiResult
 * and either update a screen or show its error message. Several insert an entity through a DAO's
 * insert adapter on the given SqlConnection, two run workspec UPDATE statements, and the rest post
 * UI work or build views. Every throwable leaves through rethrow unchanged.
 */
package unnamed;

import kotlin.Unit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Point;

/** Callback that runs one of several actions, chosen by its kind. */
public final class ActionCallback implements Callback {
  /**
   * Selects the branch in invoke; kinds 0 to 25 have their own case, and any other value falls to
   * the default ProgressDao insert.
   */
  public final byte kind;
  public final Object first;
  public final Object second;

  /**
   * The kind comes last here, after the two objects it decides how to interpret.
   */
  public ActionCallback(Object first, Object second, byte b) {
    this.kind = b;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object obj) {
    // The whole switch is wrapped so that checked exceptions from the called code pass out through
    // rethrow without being declared.
    try {
      byte b = kind;
      // Only kind 4 sets this, to tell its callback whether a client id is stored.
      boolean z = false;
      Unit unit = Unit.INSTANCE;
      Object second = this.second;
      Object first = this.first;
      switch (b) {
        // On success the settings JSON is kept and the switch is re-enabled; on failure the error
        // is shown and the screen re-rendered from its current state.
        case 0:
          AlertsScreen alertsScreen = (AlertsScreen) first;
          ToggleSwitch settingSwitch = (ToggleSwitch) second;
          ApiResult apiResult = (ApiResult) obj;
          if (apiResult.isSuccessful()) {
            alertsScreen.settings = apiResult.json;
            settingSwitch.setEnabled(true);
          } else {
            alertsScreen.activity.showSnack(apiResult.errorMessage(), false);
            alertsScreen.render();
          }
          return unit;
        case 1:
          EmailHolder emailHolder = (EmailHolder) first;
          DeleteAccountPage deleteAccountPage = (DeleteAccountPage) second;
          ApiResult apiResult2 = (ApiResult) obj;
          // The holder's value is the send button; the busy text is cleared before the result is
          // checked, so the button resets on success and failure alike.
          Object sendButton = emailHolder.value;
          // A null value means the view was never assigned; throwUninitialized reports which one,
          // and throw null ends the branch.
          if (sendButton == null) {
            RuntimeChecks.throwUninitialized("send");
            throw null;
          }
          TrackingHelpers.setBusyText((TextView) sendButton, null);
          if (apiResult2.isSuccessful()) {
            MainActivity mainActivity = deleteAccountPage.activity;
            // Success replaces the flow with a new DeleteAccountPage in mode 1.
            mainActivity.pushScreen(new DeleteAccountPage(Objects.requireNonNull(mainActivity), (byte) 1), true);
          } else {
            Page page = deleteAccountPage.page;
            if (page == null) {
              RuntimeChecks.throwUninitialized("page");
              throw null;
            }
            page.showMessage(apiResult2.errorMessage(), true);
          }
          return unit;
        case 2:
          EmailHolder emailHolder2 = (EmailHolder) first;
          DeleteAccountPage deleteAccountPage2 = (DeleteAccountPage) second;
          ApiResult apiResult3 = (ApiResult) obj;
          // Same holder pattern as kind 1, here holding the delete button.
          Object deleteButton = emailHolder2.value;
          if (deleteButton == null) {
            RuntimeChecks.throwUninitialized("delete");
            throw null;
          }
          TrackingHelpers.setBusyText((TextView) deleteButton, null);
          if (apiResult3.isSuccessful()) {
            // After deletion, local state is torn down first: signed-in flag, tracking, motion
            // updates and local data. Then a background database task runs with ResultCallback kind
            // 4, which signs out.
            MainActivity mainActivity2 = deleteAccountPage2.activity;
            mainActivity2.getPrefs().setSharing(false);
            SharingController.stopTracking(mainActivity2);
            SharingController.cancelSharingNotification(mainActivity2);
            TrackingHelpers.stopMotionUpdates(mainActivity2);
            CloudFeatures.stopFeatures(mainActivity2);
            Context applicationContext = mainActivity2.getApplicationContext();
            PointsDatabaseTask databaseTask = new PointsDatabaseTask(applicationContext, (byte) 1);
            ResultCallback resultHandler = new ResultCallback(mainActivity2, (byte) 4);
            AppState.submitTask(databaseTask, resultHandler, null);
          } else {
            Page page2 = deleteAccountPage2.page;
            if (page2 == null) {
              RuntimeChecks.throwUninitialized("page");
              throw null;
            }
            page2.showMessage(apiResult3.errorMessage(), true);
          }
          return unit;
        // Kinds 3, 17, 20, 22, 25 and the default all insert the second object using the first
        // object's insertAdapter on the connection passed to invoke.
        case 3:
          LinkDao linkDao = (LinkDao) first;
          LinkEntry linkEntry = (LinkEntry) second;
          SqlConnection connection = (SqlConnection) obj;
          linkDao.insertAdapter.insert(connection, linkEntry);
          return unit;
        // On success the "google" object's clientId is written; when that object is absent, null
        // is written, which removes the key from SharedPreferences.
        case 4:
          MainActivity mainActivity3 = (MainActivity) first;
          Callback callback = (Callback) second;
          ApiResult apiResult4 = (ApiResult) obj;
          if (apiResult4.isSuccessful()) {
            PrefsStore prefs = mainActivity3.getPrefs();
            JSONObject optJSONObject = apiResult4.json.optJSONObject("google");
            String clientId = optJSONObject != null ? IndexChecks.readString(optJSONObject, "clientId") : null;
            prefs.sharedPreferences.edit().putString("google_client_id", clientId).apply();
          }
          // The check reads the stored value rather than this response, so a client id saved by an
          // earlier fetch still yields true when this request fails.
          if (mainActivity3.getPrefs().sharedPreferences.getString("google_client_id", null) != null) {
            z = true;
          }
          callback.invoke(Boolean.valueOf(z));
          return unit;
        // The text view gets its busy text cleared first; success empties the email field and
        // reloads the invite and request sources.
        case 5:
          TextView textView = (TextView) first;
          InviteSheet inviteSheet = (InviteSheet) second;
          ApiResult apiResult5 = (ApiResult) obj;
          TrackingHelpers.setBusyText(textView, null);
          if (apiResult5.isSuccessful()) {
            TextView textView2 = inviteSheet.emailInput;
            if (textView2 == null) {
              RuntimeChecks.throwUninitialized("email");
              throw null;
            }
            textView2.setText("");
            inviteSheet.showMessage("Invite sent. They decide in the app.", false);
            AppState.loadSources(inviteSheet.activity, DataSource.INVITES, DataSource.REQUESTS);
          } else {
            inviteSheet.showMessage(apiResult5.errorMessage(), true);
          }
          return unit;
        // Builds the member path from both ids, for example group 7 and member 12 give
        // "/api/groups/7/members/12", passes the string argument as the last parameter and returns
        // whatever sendRequest returns.
        case 6:
          GroupInfo groupInfo = (GroupInfo) first;
          GroupMember groupMember = (GroupMember) second;
          String str2 = (String) obj;
          return ApiClient.sendRequest("DELETE", "/api/groups/" + groupInfo.id + "/members/" + groupMember.id, null, str2);
        // The success text comes from the second object; all sources are reloaded whether or not
        // the request succeeded.
        case 7:
          SharingPage sharingPage = (SharingPage) first;
          String str3 = (String) second;
          ApiResult apiResult6 = (ApiResult) obj;
          MainActivity mainActivity4 = sharingPage.activity;
          mainActivity4.showSnack(apiResult6.isSuccessful() ? str3 : apiResult6.errorMessage(), false);
          AppState.loadAllSources(mainActivity4);
          return unit;
        // Removes the pending runnable from the handler so it no longer runs if it has not
        // started.
        case 8:
          HandlerWrapper handlerWrapper = (HandlerWrapper) first;
          TaskRunner taskRunner = (TaskRunner) second;
          handlerWrapper.handler.removeCallbacks(taskRunner);
          return unit;
        case 9:
          String str4 = (String) first;
          String str5 = (String) second;
          String str6 = (String) obj;
          // The third argument is an ApiResult with code -1 and an empty JSON body, which
          // isSuccessful reports as a failure.
          AppState.submitTask(new ActionTask(str4, str5, str6, (byte) 7), new SimpleCallback((byte) 7), new ApiResult(-1, new JSONObject()));
          return unit;
        case 10:
          MainActivity mainActivity5 = (MainActivity) first;
          String str7 = (String) second;
          Boolean bool = (Boolean) obj;
          // The stored device id is cleared only when the flag is true, no session token exists
          // and the stored id still equals the expected one, so a different id stored meanwhile is
          // kept.
          if (bool.booleanValue() && mainActivity5.getPrefs().getSessionToken() == null && RuntimeChecks.areEqual(mainActivity5.getPrefs().getDeviceId(), str7)) {
            mainActivity5.getPrefs().sharedPreferences.edit().putString("device_id", null).apply();
          }
          return unit;
        case 11:
          // The holder remembers the last value; a UI update is posted only on change, so
          // reporting 3 and then 3 again posts once.
          ResultHolder counter = (ResultHolder) first;
          MainActivity mainActivity6 = (MainActivity) second;
          int intValue = (Integer) obj;
          if (intValue != counter.value) {
            counter.value = intValue;
            mainActivity6.runOnUiThread(new ActivityUpdateRunnable(intValue, mainActivity6));
          }
          return unit;
        case 12:
          GeoPoint geoPoint = (GeoPoint) first;
          PeopleMap peopleMap = (PeopleMap) second;
          // A null point gives an empty list, which clears the "me" source rather than leaving a
          // stale marker.
          List features = geoPoint == null ? EmptyList.INSTANCE : RuntimeChecks.singletonList(Feature.fromGeometry(Point.fromLngLat(geoPoint.lng, geoPoint.lat)));
          org.maplibre.android.maps.Style style = peopleMap.style;
          // With no style loaded yet, or no "me" source in it, the update is dropped.
          if (style != null) {
            GeoJsonSource geoJsonSource = style.getSourceAs("me");
            if (geoJsonSource != null) {
              geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(features));
            }
          }
          return unit;
        case 13:
          SettingsPage settingsPage = (SettingsPage) first;
          View linearLayout = (LinearLayout) second;
          Boolean bool2 = (Boolean) obj;
          settingsPage.activity.setSharing(bool2.booleanValue());
          // Sharing is changed at once, and the refresh of the settings page is posted to the
          // layout's queue to run later on its thread.
          linearLayout.post(new DispatchRunnable(settingsPage, (byte) 11));
          return unit;
        case 14:
          ScopedJob scopedJob = (ScopedJob) first;
          JobStateHandler jobStateHandler = (JobStateHandler) second;
          Holder holder = (Holder) obj;
          // The job is cancelled before the holder is processed.
          scopedJob.cancel(null);
          jobStateHandler.process(holder);
          return unit;
        // Builds one clickable row per person inside a vertical layout and returns it; an empty
        // list gives an empty layout. Each row's click listener receives the dialog, the tab and
        // that person.
        case 15:
          PeopleTab peopleTab = (PeopleTab) first;
          List<Person> list5 = (List<Person>) second;
          Dialog dialog = (Dialog) obj;
          ViewGroup viewGroup = peopleTab.activity.getUi().createVerticalLayout();
          for (Person person : list5) {
            LinearLayout linearLayout3 = peopleTab.activity.getUi().createHorizontalLayout(12);
            linearLayout3.setPadding(0, peopleTab.activity.getUi().dp(8), 0, peopleTab.activity.getUi().dp(8));
            linearLayout3.setBackground(peopleTab.activity.getUi().createRippleDrawable(null, 14, false));
            linearLayout3.setContentDescription(person.name);
            linearLayout3.setClickable(true);
            linearLayout3.setFocusable(true);
            linearLayout3.setOnClickListener(new PersonClickListener(dialog, peopleTab, person, (byte) 0));
            // The tile is 40 units in size and uses the current session token, which may be null.
            linearLayout3.addView(peopleTab.activity.getUi().createImageTile(person.name, person.id, person.photoUrl, peopleTab.activity.getPrefs().getSessionToken(), 40, 14));
            // This result is discarded; the next line calls getUi again.
            peopleTab.activity.getUi();
            TextView createText = UiFactory.createText(peopleTab.activity.getUi(), person.name, 15.0f, Palette.primaryText, false, true, 24);
            UiFactory.setSingleLine(createText);
            linearLayout3.addView(createText, UiFactory.createWeightedParams(peopleTab.activity.getUi()));
            linearLayout3.addView(peopleTab.activity.getUi().createIcon(R.drawable.ic_chevron, Palette.iconTint, 18));
            viewGroup.addView(linearLayout3);
          }
          return viewGroup;
        case 16:
          // uploading is cleared first on both paths so another upload can start.
          PhotoPage photoPage = (PhotoPage) first;
          Bitmap bitmap = (Bitmap) second;
          ApiResult apiResult7 = (ApiResult) obj;
          photoPage.uploading = false;
          if (!apiResult7.isSuccessful()) {
            // On failure the face is reset with null and the message is prefixed to say the photo
            // was not changed.
            photoPage.showFace(null);
            Page page4 = photoPage.page;
            if (page4 == null) {
              RuntimeChecks.throwUninitialized("page");
              throw null;
            }
            page4.showMessage("Your photo was not changed. ".concat(apiResult7.errorMessage()), true);
          } else {
            // An empty photoUrl is turned into null so nothing is cached under an empty key.
            String optString = apiResult7.json.optString("photoUrl");
            if (optString.length() <= 0) {
              optString = null;
            }
            if (optString != null) {
              // The uploaded bitmap is stored in BitmapCache under the URL the server returned.
              BitmapCache.cache.put(optString, bitmap);
            }
            AppState.loadSources(photoPage.activity, DataSource.PEOPLE);
            Page page5 = photoPage.page;
            if (page5 == null) {
              RuntimeChecks.throwUninitialized("page");
              throw null;
            }
            page5.showMessage("Photo updated.", false);
          }
          return unit;
        case 17:
          KeyValueDao keyValueDao = (KeyValueDao) first;
          KeyValueEntry keyValueEntry = (KeyValueEntry) second;
          SqlConnection connection2 = (SqlConnection) obj;
          keyValueDao.insertAdapter.insert(connection2, keyValueEntry);
          return unit;
        case 18:
          // The success text begins with newSharer.name run through AppUtils.firstToken; sources
          // are reloaded only on success.
          SharingPage sharingPage2 = (SharingPage) first;
          MainActivity mainActivity8 = sharingPage2.activity;
          NewSharer newSharer = (NewSharer) second;
          ApiResult apiResult8 = (ApiResult) obj;
          if (apiResult8.isSuccessful()) {
            String hiddenMessage = AppUtils.firstToken(newSharer.name).concat(" is hidden from your map.");
            mainActivity8.showSnack(hiddenMessage, false);
            AppState.loadAllSources(mainActivity8);
          } else {
            Page page6 = sharingPage2.page;
            if (page6 == null) {
              RuntimeChecks.throwUninitialized("page");
              throw null;
            }
            page6.showMessage(apiResult8.errorMessage(), true);
          }
          return unit;
        case 19:
          SignInScreen signInScreen = (SignInScreen) first;
          String str9 = (String) second;
          ApiResult apiResult9 = (ApiResult) obj;
          // Success moves on to the code-entry page for the email address in the second object.
          if (apiResult9.isSuccessful()) {
            signInScreen.activity.pushScreen(new EmailCodePage(signInScreen.activity, str9), true);
          } else {
            Page page3 = signInScreen.page;
            if (page3 != null) {
              page3.showMessage(apiResult9.errorMessage(), true);
            } else {
              RuntimeChecks.throwUninitialized("page");
              throw null;
            }
          }
          return unit;
        case 20:
          IdInfoDao idInfoDao = (IdInfoDao) first;
          IdInfoEntry idInfoEntry = (IdInfoEntry) second;
          SqlConnection connection5 = (SqlConnection) obj;
          idInfoDao.insertAdapter.insert(connection5, idInfoEntry);
          return unit;
        case 21:
          ImageView imageView = (ImageView) first;
          // Only a non-null bitmap swaps the placeholder text for the image.
          View textView3 = (TextView) second;
          Bitmap bitmap2 = (Bitmap) obj;
          if (bitmap2 != null) {
            imageView.setImageBitmap(bitmap2);
            // A null bitmap leaves both views unchanged.
            imageView.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.GONE);
          }
          return unit;
        case 22:
          StateHolder stateHolder = (StateHolder) first;
          StringPair stringPair = (StringPair) second;
          SqlConnection connection6 = (SqlConnection) obj;
          stateHolder.insertAdapter.insert(connection6, stringPair);
          return unit;
        case 23:
          WorkState workState = (WorkState) first;
          String str12 = (String) second;
          SqlConnection connection3 = (SqlConnection) obj;
          // Sets the stored state of the workspec whose id is the second object.
          SqlStatement statement = connection3.prepare("UPDATE workspec SET state=? WHERE id=?");
          int changedRows;
          try {
            // The state is stored as an integer from stateToInt at placeholder 1, and the id at
            // placeholder 2.
            statement.bindNumber(StreamingSearchResponse.stateToInt(workState), 1);
            statement.bindText(2, str12);
            statement.step();
            // The count is 0 when no workspec has that id.
            changedRows = Easing.changedRowCount(connection3);
          } finally {
            // finally closes the statement even when binding or stepping throws.
            statement.close();
          }
          return changedRows;
        case 24:
          WorkData workData = (WorkData) first;
          String str13 = (String) second;
          SqlConnection connection4 = (SqlConnection) obj;
          SqlStatement statement2 = connection4.prepare("UPDATE workspec SET output=? WHERE id=?");
          try {
            // The output data is serialised to bytes and stored as a blob.
            statement2.bindBlob(1, CachedMapHolder.toByteArray(workData));
            statement2.bindText(2, str13);
            statement2.step();
          } finally {
            statement2.close();
          }
          return unit;
        case 25:
          DatabaseAccess databaseAccess = (DatabaseAccess) first;
          WorkSpec workSpec = (WorkSpec) second;
          SqlConnection connection7 = (SqlConnection) obj;
          databaseAccess.insertAdapter.insert(connection7, workSpec);
          return unit;
        // Reached by every kind other than 0 to 25.
        default:
          ProgressDao progressDao = (ProgressDao) first;
          ProgressEntry progressEntry = (ProgressEntry) second;
          SqlConnection connection8 = (SqlConnection) obj;
          progressDao.insertAdapter.insert(connection8, progressEntry);
          return unit;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /** Rethrows any throwable, checked or not, without declaring it. */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the type parameter is erased, so the original throwable is thrown unchanged; the
    // declared RuntimeException return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
