package unnamed;

import kotlin.Unit;

import app.whereareyou.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

/**
 * kind 0: first is a GeoPoint list, second the PeopleMap, o the map. Any other kind: first is a
 * PersonScreen, second a Person, o an ApiResult, and color carries a ringer percentage.
 */
public final class TrackTask implements Callback {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final int color;

    public TrackTask(Object first, Object second, int color, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.color = color;
    }

    @Override
    public Object invoke(Object o) {
      byte kind = this.kind;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      int colorVal = color;
      Object secondObj = second;
      Object firstObj = first;

      switch (kind) {
          case 0: {
              List pointList = (List) firstObj;
              PeopleMap sourceInfo = (PeopleMap) secondObj;
              ((org.maplibre.android.maps.f) o).getClass();

              List featureList;
              // Fewer than two points cannot form a line, so an empty collection is pushed, which
              // clears the track.
              if (pointList.size() < 2) {
                  featureList = EmptyList.INSTANCE;
              } else {
                  ArrayList points = new ArrayList(CollectionUtils.sizeHint(pointList));
                  Iterator iterator = pointList.iterator();

                  while (iterator.hasNext()) {
                      GeoPoint geoPoint = (GeoPoint) iterator.next();
                      // GeoJSON takes longitude before latitude.
                      Point geoJsonPoint = Point.fromLngLat(geoPoint.lng, geoPoint.lat);
                      points.add(geoJsonPoint);
                  }

                  LineString lineString = LineString.fromLngLats(points);
                  Feature feature = Feature.fromGeometry(lineString);

                  // The mask drops alpha, and %06X zero-pads in uppercase. Example: 0xFF3366CC
                  // becomes "#3366CC".
                  String colorHex = String.format("#%06X", Arrays.copyOf(new Object[]{colorVal & 0xFFFFFF}, 1));
                  feature.addStringProperty("color", colorHex);

                  featureList = RuntimeChecks.singletonList(feature);
              }

              org.maplibre.android.maps.l style = sourceInfo.style;
              // Does nothing when the style or the "track" source is absent.
              if (style != null) {
                  GeoJsonSource source = style.e("track");
                  if (source != null) {
                      FeatureCollection collection = FeatureCollection.fromFeatures(featureList);
                      source.a(collection);
                  }
              }
              return unit;
          }
          default: {
              PersonScreen screen = (PersonScreen) firstObj;
              Person person = (Person) secondObj;
              ApiResult result = (ApiResult) o;
              result.getClass();

              MainActivity activity = screen.activity;
              String message;
              if (result.isSuccessful()) {
                  String name = person.name;

                  String trimmedName = kotlin.text.StringsKt.trim((CharSequence) name).toString();
                  // Splits the trimmed name on whitespace runs; the first part serves as the first
                  // name. Example: "  Ann Lee " gives "Ann".
                  Matcher matcher = LayoutUtils.compileMatcher("\\s+", trimmedName, trimmedName);

                  List<String> nameParts;
                  if (!matcher.find()) {
                      nameParts = RuntimeChecks.singletonList(trimmedName.toString());
                  } else {
                      ArrayList<String> parts = new ArrayList<>(10);
                      int start = 0;
                      do {
                          start = LayoutUtils.addSplitSegment(matcher, trimmedName, start, parts);
                      } while (matcher.find());
                      LayoutUtils.addSubstringFrom(start, trimmedName, parts);
                      nameParts = parts;
                  }

                  String firstName = (String) CollectionUtils.firstOrNull(nameParts);
                  if (firstName == null) {
                      firstName = "";
                  }
                  // Falls back to the untrimmed full name when the first part is empty.
                  String displayName = firstName.length() != 0 ? firstName : name;
                  // Here color holds the ringer percentage, not a color.
                  message = "Sent. " + displayName + "'s ringer goes to " + colorVal + "% as soon as their phone gets it.";
              } else {
                  message = result.errorMessage();
              }

              int idle = MainActivity.INITIAL_STATE;
              activity.showSnack(message, false);
              return unit;
          }
      }
    }
}
