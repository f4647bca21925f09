/*
 * Formats durations and builds the card that lists a day's trips as a vertical timeline.
 * buildTripTimeline keeps the last maxItems trips and can reverse them to newest first. For each
 * trip it adds a row with a colored ring on a connecting rail, plus a title and a time-range line
 * that uses formatDuration. The latest trip, if it ended under 15 minutes ago, is shown as lasting
 * until now. The card is hidden when no trips remain.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;

public abstract class TimelineViews {

    /**
     * Example: 45 gives "45 min", 120 gives "2 h" and 135 gives "2 h 15 min". Any value under 60,
     * including zero or negatives, stays in minutes.
     */
    public static String formatDuration(int minutes) {
        if (minutes < 60) {
            return minutes + " min";
        }
        int hours = minutes / 60;
        int remainingMinutes = minutes % 60;
        if (remainingMinutes == 0) {
            return hours + " h";
        }
        return hours + " h " + remainingMinutes + " min";
    }

    /**
     * isLastTripRecent both reverses the display order and allows the newest trip to be shown as
     * ongoing.
     */
    public static LinearLayout buildTripTimeline(int maxItems, List trips, UiFactory ui, boolean isLastTripRecent) {
        List displayedTrips = trips;
        LinearLayout card = UiFactory.createCard(ui, 20, 0, 1);
        card.setPadding(ui.dp(16), ui.dp(14), ui.dp(16), ui.dp(14));

        // Keep only the last maxItems trips
        if (trips.size() > maxItems) {
            // This branch runs only when trips.size() > maxItems, so every negative maxItems ends
            // up here.
            if (maxItems < 0) {
                RuntimeChecks.fail(LayoutUtils.concatIntMiddle(maxItems, "Requested element count ", " is less than zero."));
                return null;
            }
            if (maxItems == 0) {
                displayedTrips = EmptyList.INSTANCE;
            } else {
                int size = trips.size();
                if (maxItems >= size) {
                    displayedTrips = CollectionUtils.toList(trips);
                } else if (maxItems == 1) {
                    displayedTrips = RuntimeChecks.singletonList(CollectionUtils.last(trips));
                } else {
                    // Example: five trips with maxItems 3 copy positions 2, 3 and 4. Lists with
                    // RandomAccess are read by index, and other lists through a list iterator.
                    ArrayList lastTrips = new ArrayList<>(maxItems);
                    if (trips instanceof RandomAccess) {
                        for (int position = size - maxItems; position < size; position++) {
                            lastTrips.add(trips.get(position));
                        }
                    } else {
                        Iterator tripIterator = trips.listIterator(size - maxItems);
                        while (tripIterator.hasNext()) {
                            lastTrips.add(tripIterator.next());
                        }
                    }
                    displayedTrips = lastTrips;
                }
            }
        }
        // One timestamp serves every row, so all ongoing checks and "now" end times agree.
        long now = System.currentTimeMillis();

        // Newest first when the last trip may still be ongoing
        List iterationList = isLastTripRecent ? CollectionUtils.reversed(displayedTrips) : displayedTrips;

        int index = 0;
        for (Object item : iterationList) {
            // Decides whether the rail connector and the bottom padding are added.
            boolean isLastItem = index == iterationList.size() - 1;
            Trip trip = (Trip) item;
            // Comparing identity with the last displayed trip finds the newest trip in either
            // order. 900,000 ms is 15 minutes, so a trip that ended 10 minutes ago counts as
            // ongoing.
            boolean isLastTrip = isLastTripRecent && item == displayedTrips.get(displayedTrips.size() - 1) && (now - trip.to < 900000L);

            long end = isLastTrip ? now : trip.to;
            long start = trip.from;
            long to = trip.to;
            boolean stay = trip.stay;
            String place = trip.place;
            // Integer division drops partial minutes: 90 seconds gives 1 and 59 seconds gives 0.
            int mins = (int) ((end - start) / 60000L);

            ChoiceItem label;
            if (stay) {
                // A stay without a place reads "Stopped".
                String title = place != null ? "At " + place : "Stopped";
                String startTime = new SimpleDateFormat("H:mm", Locale.getDefault()).format(new Date(start));
                String endTime = isLastTrip ? "now" : new SimpleDateFormat("H:mm", Locale.getDefault()).format(new Date(to));
                String durationText = formatDuration(mins);
                String subtitle = startTime + " to " + endTime + " \u00B7 " + durationText;
                label = new ChoiceItem(title, subtitle);
            } else {
                double distanceKm = trip.distanceKm;
                // The distance is joined as a raw double, so all the decimals it holds are
                // printed.
                String title = "Moved " + distanceKm + " km";
                String startTime = new SimpleDateFormat("H:mm", Locale.getDefault()).format(new Date(start));
                String endTime = isLastTrip ? "now" : new SimpleDateFormat("H:mm", Locale.getDefault()).format(new Date(to));
                // A move under a minute still shows "1 min", while a stay can show "0 min".
                String durationText = formatDuration(Math.max(mins, 1));
                String subtitle = startTime + " to " + endTime + " \u00B7 " + durationText;
                label = new ChoiceItem(title, subtitle);
            }

            String line1 = (String) label.first;
            String line2 = (String) label.second;

            // Named stays, unnamed stops and moves each get their own ring and dot colors.
            int stayRingColor = stay ? (place != null ? Palette.placeRing : Palette.surfaceVariant) : Palette.moveRing;
            int stayFillColor = stay ? (place != null ? Palette.placeDot : Palette.stopDot) : Palette.moveDot;

            LinearLayout row = ui.createHorizontalLayout(12);
            // The rail and text align to the top of the row.
            row.setGravity(Gravity.TOP);

            LinearLayout railLayout = ui.createVerticalLayout();
            railLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            FrameLayout ring = new FrameLayout(row.getContext());
            android.graphics.drawable.Drawable ringBg = ui.createShape(stayRingColor, null, 2);
            ring.setBackground(ringBg);

            View dot = new View(ring.getContext());
            android.graphics.drawable.Drawable dotBg = ui.createShape(stayFillColor, null, 2);
            dot.setBackground(dotBg);

            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(ui.dp(8), ui.dp(8), 17);
            // An 8 dp dot centered inside a 22 dp ring forms the marker.
            ring.addView(dot, dotParams);

            LinearLayout.LayoutParams ringParams = new LinearLayout.LayoutParams(ui.dp(22), ui.dp(22));
            railLayout.addView(ring, ringParams);

            // The connector has weight 1 and zero base height, so it stretches below the ring to
            // fill the row, at least 16 dp tall. The final row has none, so the rail ends at its
            // marker.
            if (!isLastItem) {
                View line = new View(row.getContext());
                line.setBackgroundColor(DIVIDER_COLOR);
                line.setMinimumHeight(ui.dp(16));
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ui.dp(2), 0, 1.0f);
                railLayout.addView(line, lineParams);
            }

            // The rail is 22 dp wide and matches the row's height, which lets the connector fill
            // it.
            LinearLayout.LayoutParams railParams = new LinearLayout.LayoutParams(ui.dp(22), -1);
            row.addView(railLayout, railParams);

            LinearLayout textLayout = ui.createVerticalLayout();
            // Bottom padding spaces the rows apart and so lengthens the rail line; the last row
            // gets none.
            textLayout.setPadding(0, 0, 0, isLastItem ? 0 : ui.dp(12));

            TextView titleView = UiFactory.createText(ui, line1, 15.0f, Palette.textPrimary, true, false, 48);
            textLayout.addView(titleView);

            TextView subtitleView = ui.createBodyText(line2, 13.0f);
            textLayout.addView(subtitleView);

            LinearLayout.LayoutParams textParams = UiFactory.createWeightedParams(ui);
            row.addView(textLayout, textParams);

            LinearLayout.LayoutParams rowParams = UiFactory.createParams(ui, 0, 0, 7);
            card.addView(row, rowParams);

            index++;
        }

        // The card is visible only when at least one trip remains after trimming.
        card.setVisibility(displayedTrips.isEmpty() ? View.GONE : View.VISIBLE);
        return card;
    }

    /**
     * Color of the connector lines, parsed once when the class loads.
     */
    public static final int DIVIDER_COLOR = Color.parseColor("#E3E8F0");
}
