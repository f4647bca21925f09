/*
 * Runs one place-editor action chosen by a byte code: hiding the keyboard, saving the place,
 * closing the screen, confirming and submitting a delete, or centring the map on the user's last
 * location. Saving and deleting check their input first. They then submit a background task
 * through AppState, with a PlaceEditorCallback whose byte picks the follow-up, and an ApiResult of
 * -1 with an empty object.
 */
package unnamed;

import kotlin.Unit;

import android.widget.EditText;
import android.widget.TextView;

import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;
import org.maplibre.android.geometry.LatLng;

/**
 * One Task whose behaviour is picked by the action byte; every branch returns Unit.INSTANCE, and failures
 * leave through sneakyThrow.
 */
public final class PlaceEditorAction implements Task {
   /**
    * Codes: 0 hides the keyboard, 1 saves, 2, 3 and 6 pop the screen, 4 asks before deleting, 5
    * deletes, and any other value centres the map.
    */
   public final byte action;
   public final PlaceEditor host;

   public PlaceEditorAction(PlaceEditor host, byte action) {
      super();
      this.action = action;
      this.host = host;
   }

   @Override
   public final Object call() {
      // JSONObject.put declares a checked JSONException; it is passed on unchecked.
      try {
         PlaceEditor s = this.host;
         switch (this.action) {
            case 0: {
               s.activity.hideKeyboard();
               return Unit.INSTANCE;
            }
            case 1: {
               EditText name = s.name;
               if (name == null) {
                  RuntimeChecks.throwUninitialized("name");
                  throw null;
               }

               // The name is trimmed first, so a name of only spaces counts as empty.
               String placeName = StringSearch.trim(name.getText().toString()).toString();
               if (placeName.length() == 0) {
                  s.showMessage("Give the place a name.");
                  return Unit.INSTANCE;
               }

               LatLng center = s.mapCenter();
               if (center == null) {
                  s.showMessage("Wait for the map to load.");
                  return Unit.INSTANCE;
               }

               // A null token ends the save quietly, with no message shown.
               String placeId = s.getToken();
               if (placeId == null) {
                  return Unit.INSTANCE;
               }

               JSONObject body = new JSONObject()
                       .put("name", placeName)
                       .put("lat", center.getLatitude())
                       .put("lng", center.getLongitude())
                       .put("radiusM", s.radiusMeters);
               // Only a new place, with no existing place, gets a timezone and an owner; an edit
               // sends just the name, position and radius.
               if (s.place == null) {
                  s.activity.getClass();
                  String timeZoneId = TimeZone.getDefault().getID();
                  timeZoneId.getClass();
                  body.put("timezone", timeZoneId);
                  String selected = s.selectedAudience;
                  // A null audience is treated as empty, so it falls through to the personId
                  // branch.
                  if (selected == null) {
                     selected = "";
                  }

                  // An audience of "group:abc" sends groupId "abc"; any other value sends the
                  // creator's personId.
                  if (StringSearch.startsWith(selected, "group:", false)) {
                     body.put("groupId", StringSearch.removePrefix(selected, "group:"));
                  } else {
                     body.put("personId", s.creatorId);
                  }
               }

               // Any earlier message is cleared before the save starts.
               s.showMessage("");
               TextView saveButton = s.save;
               if (saveButton == null) {
                  RuntimeChecks.throwUninitialized("save");
                  throw null;
               }

               TrackingHelpers.setBusyText(saveButton, "Saving...");
               ExecutorService executor = AppState.executor;
               // Byte 11 picks the request inside ActionTask and byte 1 picks the callback branch.
               AppState.submitTask(new ActionTask(s, placeId, body, (byte) 11),
                       new PlaceEditorCallback(s, (byte) 1),
                       new ApiResult(-1, new JSONObject()));
               return Unit.INSTANCE;
            }
            case 2: {
               s.activity.popScreen();
               return Unit.INSTANCE;
            }
            case 3: {
               s.activity.popScreen();
               return Unit.INSTANCE;
            }
            case 4: {
               // The dialog's confirm button runs action 5 on the same editor; the title reads
               // place.name, so this needs an existing place.
               AlertDialogs.show(s.activity, LayoutUtils.concatThree("Delete ", s.place.name, "?"), "Nobody gets alerts for it any more.", "Delete", null, new PlaceEditorAction(s, (byte) 5), 16);
               return Unit.INSTANCE;
            }
            case 5: {
               String placeId = s.getToken();
               if (placeId == null) {
                  return Unit.INSTANCE;
               }

               ExecutorService executor = AppState.executor;
               // The delete runs as SwitchTask code 15, with callback code 2.
               AppState.submitTask(new SwitchTask(placeId, s, (byte) 15),
                       new PlaceEditorCallback(s, (byte) 2),
                       new ApiResult(-1, new JSONObject()));
               return Unit.INSTANCE;
            }
            case 6: {
               s.activity.popScreen();
               return Unit.INSTANCE;
            }
            default: {
               UserProfile profile = AppState.userState;
               if (profile != null) {
                  GeoPoint loc = profile.lastPoint;
                  // The user is told the location has not arrived unless both the profile and its
                  // last point exist.
                  if (loc != null) {
                     PeopleMap peopleMap = s.map;
                     if (peopleMap == null) {
                        RuntimeChecks.throwUninitialized("map");
                        throw null;
                     }

                     org.maplibre.android.maps.MapLibreMap mapInstance = peopleMap.map;
                     if (mapInstance != null) {
                        // The camera moves to zoom 16 on the last point over 500 ms; if the map
                        // object is not ready, nothing moves but the branch still returns.
                        mapInstance.animateCamera(CameraTracker.createCenteredRegion(new LatLng(loc.lat, loc.lng), 16.0), 500);
                     }

                     return Unit.INSTANCE;
                  }
               }

               s.showMessage("Your location has not arrived yet.");
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
