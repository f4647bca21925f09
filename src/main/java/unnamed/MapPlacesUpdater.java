package unnamed;

import kotlin.Unit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import app.whereareyou.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Point;
import org.maplibre.geojson.Polygon;

/**
 * Callback applied to a list: mode 0 treats it as MapPin items and refreshes the people markers,
 * any other mode treats it as MapPlace items and redraws the place circles and their labels.
 */
public final class MapPlacesUpdater implements Callback {
    public final byte mode;
    public final PeopleMap owner;
    public final List features;

    public MapPlacesUpdater(PeopleMap owner, List features, byte b) {
        this.mode = b;
        this.owner = owner;
        this.features = features;
    }

    /**
     * Always returns Unit.INSTANCE; when the owner has no style yet, neither mode touches any
     * state.
     */
    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        List list = this.features;
        switch (b) {
            case 0: {
                PeopleMap peopleMap = this.owner;
                org.maplibre.android.maps.l style = peopleMap.style;
                LinkedHashSet linkedHashSet = peopleMap.uniqueItems;
                if (style != null) {
                    // Keys for every current pin are gathered first so that, after the render
                    // pass, icons no longer in use can be removed.
                    ArrayList arrayList = new ArrayList(CollectionUtils.sizeHint(list));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add(peopleMap.iconKey((MapPin) it.next()));
                    }
                    Set set = CollectionUtils.toSet(arrayList);
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        MapPin pin = (MapPin) it2.next();
                        String buildIconKey = peopleMap.iconKey(pin);
                        List members = pin.members;
                        Bitmap bitmap = null;
                        // Icons are cached by key, so a pin whose key is already registered is not
                        // drawn again.
                        if (!linkedHashSet.contains(buildIconKey)) {
                            float f;
                            int i2;
                            float f2;
                            int i3;
                            // More than one member gets the grouped card; a single pin gets the
                            // avatar tile with an optional side label.
                            if (members.size() > 1) {
                                i2 = 1;
                            } else {
                                i2 = 0;
                            }
                            String str2 = pin.placeName;
                            Context context = peopleMap.context;
                            if (i2 != 0) {
                                float dimension2 = context.getResources().getDisplayMetrics().density;
                                float f3 = ((float) 58) * dimension2;
                                f2 = ((float) 3) * dimension2;
                                if (str2 != null) {
                                    i3 = 1;
                                } else {
                                    i3 = 0;
                                }
                                f = 34.0f * dimension2;
                                float f4 = 10.0f * dimension2;
                                List shownMembers;
                                // Beyond three members only the first two are drawn, and the third
                                // slot becomes the "+N" tile.
                                if (members.size() > 3) {
                                    shownMembers = CollectionUtils.take(members, 2);
                                } else {
                                    shownMembers = members;
                                }
                                // the "+N" tile takes one more slot when members are cut off
                                int slots = shownMembers.size() + (members.size() > 3 ? 1 : 0);
                                // Card width is the tiles, the gaps between them and a 3 dp gap at
                                // each end. At density 1 with three slots: 3*58 + 2*3 + 2*3 = 186,
                                // so the bitmap is 198 wide.
                                float f5 = (((float) (slots - 1)) * f2) + ((((float) slots) * f3) + (2.0f * f2));
                                float f6 = 64.0f * dimension2;
                                float f7 = 12.0f * dimension2;
                                float f8 = f5 + f7;
                                float f9 = 4.0f * dimension2;
                                // leave room above the card for the place badge
                                float cardTop = f9;
                                if (i3 != 0) {
                                    // With a place name the card moves down to 4 + 34 - 12 = 26
                                    // dp, so the 34 dp badge overlaps its top edge by 12 dp.
                                    cardTop = f9 + f - f7;
                                }
                                float f10 = cardTop + f6;
                                float f11 = f10 + f4;
                                // Height is the card bottom, the 10 dp tail and 6 dp more below
                                // the tip; at density 1 without a name that is 4 + 64 + 10 + 6 =
                                // 84 px.
                                bitmap = Bitmap.createBitmap((int) f8, (int) ((6.0f * dimension2) + f11), Bitmap.Config.ARGB_8888);
                                bitmap.getClass();
                                Canvas canvas = new Canvas(bitmap);
                                // Centres the card in the bitmap, leaving 6 dp on each side.
                                float f12 = (f8 - f5) / 2.0f;
                                Paint paint = new Paint(1);
                                Paint paint2 = new Paint(1);
                                paint2.setColor(Color.argb(46, 15, 23, 42));
                                float f13 = dimension2 * 2.0f;
                                // The shadow is the same rounded rect shifted 2 dp down, painted
                                // before the white card so only its lower edge shows.
                                RectF rectF = new RectF(f12, cardTop + f13, f12 + f5, f10 + f13);
                                float f14 = 22.0f * dimension2;
                                canvas.drawRoundRect(rectF, f14, f14, paint2);
                                paint.setColor(-1);
                                RectF rectF2 = new RectF(f12, cardTop, f12 + f5, f10);
                                canvas.drawRoundRect(rectF2, f14, f14, paint);
                                Path path = new Path();
                                float f15 = f8 / 2.0f;
                                float f16 = 8.0f * dimension2;
                                // The tail starts 1 px inside the card so no gap shows between
                                // card and triangle.
                                float f17 = f10 - 1.0f;
                                path.moveTo(f15 - f16, f17);
                                path.lineTo(f15 + f16, f17);
                                path.lineTo(f15, f11);
                                path.close();
                                canvas.drawPath(path, paint);
                                for (int i4 = 0; i4 < shownMembers.size(); i4++) {
                                    float f18 = f12 + f2;
                                    // Tile i starts one gap in from the card edge and moves one
                                    // tile plus one gap further per index.
                                    float f19 = f18 + (((float) i4) * (f3 + f2));
                                    float f20 = cardTop + f2;
                                    float f21 = f19 + f3;
                                    float f22 = f20 + f3;
                                    MapPin mapPin = (MapPin) shownMembers.get(i4);
                                    peopleMap.drawAvatar(canvas, new RectF(f19, f20, f21, f22), dimension2, mapPin);
                                    if (mapPin.battery != null || mapPin.charging) {
                                        PeopleMap.drawBattery(canvas, f19 + f13, f22 - f7, dimension2, mapPin);
                                    }
                                    if (mapPin.online && !mapPin.faded) {
                                        // The online dot sits on the left corner of the first tile
                                        // and on the right corner of every later tile.
                                        if (i4 == 0) {
                                            f19 += f13;
                                        } else {
                                            f19 = f21 - f13;
                                        }
                                        PeopleMap.drawDot(canvas, f19, f20 + f13, dimension2);
                                    }
                                }
                                if (members.size() > 3) {
                                    // The overflow tile takes slot index 2, right after the two
                                    // shown members.
                                    float overflowLeft = ((f3 + f2) * 2.0f) + (f12 + f2);
                                    float f23 = cardTop + f2;
                                    RectF rectF3 = new RectF(overflowLeft, f23, overflowLeft + f3, f23 + f3);
                                    paint.setColor(Palette.countBg);
                                    float f24 = 19.0f * dimension2;
                                    canvas.drawRoundRect(rectF3, f24, f24, paint);
                                    Paint paint3 = new Paint(1);
                                    paint3.setColor(Palette.textColor);
                                    paint3.setTextSize(dimension2 * 18.0f);
                                    paint3.setTypeface(FontLoader.getFont(context, R.font.jakarta_extrabold));
                                    paint3.setTextAlign(Paint.Align.CENTER);
                                    // Two members are drawn, so the count is the rest: five
                                    // members show "+3".
                                    String concatIntSuffix = LayoutUtils.concatIntSuffix(members.size() - 2, "+");
                                    float length = rectF3.centerX();
                                    float f25 = rectF3.centerY();
                                    float descent = paint3.descent();
                                    // Offsetting the baseline by half of ascent plus descent
                                    // centres the text vertically in the tile.
                                    canvas.drawText(concatIntSuffix, length, f25 - ((paint3.ascent() + descent) / 2.0f), paint3);
                                }
                                if (i3 != 0) {
                                    // At density 1 the badge centre sits at 4 + 17 = 21 px, with
                                    // its shadow circle 2 px lower.
                                    float f26 = (f / 2.0f) + f9;
                                    canvas.drawCircle(f15, f26 + f13, f / 2.0f, paint2);
                                    paint.setColor(-1);
                                    canvas.drawCircle(f15, f26, f / 2.0f, paint);
                                    int i7 = R.drawable.ic_pin;
                                    // A name containing "home" in any case picks the home icon; a
                                    // null name is matched as empty and keeps the pin icon.
                                    if (StringSearch.contains(str2 == null ? "" : str2, "home", true)) {
                                        i7 = R.drawable.ic_home;
                                    }
                                    Drawable drawable = context.getDrawable(i7);
                                    // mutate() keeps the tint from changing other users of the
                                    // same drawable resource.
                                    Drawable mutate = drawable != null ? drawable.mutate() : null;
                                    if (mutate != null) {
                                        float f27 = 9.0f * dimension2;
                                        mutate.setTint(Palette.homeTint);
                                        mutate.setBounds((int) (f15 - f27), (int) (f26 - f27), (int) (f15 + f27), (int) (f26 + f27));
                                        mutate.draw(canvas);
                                    }
                                }
                            } else {
                                float dimension3 = context.getResources().getDisplayMetrics().density;
                                float f28 = 64.0f * dimension3;
                                float f29 = 10.0f * dimension3;
                                Paint paint4 = new Paint(1);
                                paint4.setColor(Palette.textColor);
                                paint4.setTypeface(FontLoader.getFont(context, R.font.inter_bold));
                                Paint paint5 = new Paint(1);
                                paint5.setColor(Color.argb(36, 15, 23, 42));
                                Paint paint6 = new Paint(1);
                                paint6.setColor(-1);
                                Integer num = pin.speedKmh;
                                BubbleLabel bubbleLabel = null;
                                if (num != null) {
                                    String str4 = num + " km/h";
                                    paint4.setTextSize(14.0f * dimension3);
                                    float f30 = dimension3 * 12.0f;
                                    // Width is two 12 dp paddings, 18 dp and 8 dp of fixed space,
                                    // and the measured text.
                                    float measureText = ((f30 * 2.0f) + (18.0f * dimension3) + (dimension3 * 8.0f)) + paint4.measureText(str4);
                                    bubbleLabel = new BubbleLabel(measureText, new SpeedLabelDrawer(measureText, dimension3, str4, paint4, paint5, paint6, peopleMap));
                                } else {
                                    String str5 = pin.note;
                                    if (str5 != null) {
                                        paint4.setTextSize(dimension3 * 12.0f);
                                        String str6 = pin.noteDetail;
                                        // Without detail text the note is one line in the
                                        // secondary colour; with detail, the wider of the two
                                        // lines sets the width.
                                        if (str6 == null) {
                                            paint4.setColor(Palette.secondaryText);
                                            float measureText2 = (20.0f * dimension3) + paint4.measureText(str5);
                                            bubbleLabel = new BubbleLabel(measureText2, new TextLabelDrawer(measureText2, dimension3, str5, paint4, paint5, paint6));
                                        } else {
                                            Paint paint7 = new Paint(1);
                                            paint7.setColor(Palette.secondaryText);
                                            paint7.setTextSize(12.0f * dimension3);
                                            paint7.setTypeface(FontLoader.getFont(context, R.font.inter_regular));
                                            float measureText3 = Math.max(paint4.measureText(str5), paint7.measureText(str6)) + (dimension3 * 8.0f) + (16.0f * dimension3) + f29;
                                            bubbleLabel = new BubbleLabel(measureText3, new TwoLineLabelDrawer(measureText3, dimension3, str5, paint4, str6, paint7, paint5, paint6, peopleMap));
                                        }
                                    }
                                }
                                // keep the pin centred by reserving the label width on both sides
                                float f31 = (bubbleLabel != null ? (6.0f * dimension3) + (bubbleLabel.width + f29) : 6.0f * dimension3) * 2.0f + f28;
                                float f32 = 4.0f * dimension3;
                                float f33 = f32 + f28;
                                float f34 = f33 + f29;
                                // With a 100 dp label at density 1: (6 + 100 + 10) * 2 + 64 = 296
                                // px wide and 4 + 64 + 10 + 6 = 84 px high.
                                Bitmap createBitmap = Bitmap.createBitmap((int) f31, (int) ((6.0f * dimension3) + f34), Bitmap.Config.ARGB_8888);
                                createBitmap.getClass();
                                Canvas canvas2 = new Canvas(createBitmap);
                                float f35 = (f31 - f28) / 2.0f;
                                Paint paint8 = new Paint(1);
                                Paint paint9 = new Paint(1);
                                paint9.setColor(Color.argb(46, 15, 23, 42));
                                float f36 = dimension3 * 2.0f;
                                float f37 = f35 + f28;
                                RectF rectF4 = new RectF(f35, f32 + f36, f37, f33 + f36);
                                float f38 = 22.0f * dimension3;
                                canvas2.drawRoundRect(rectF4, f38, f38, paint9);
                                paint8.setColor(-1);
                                canvas2.drawRoundRect(new RectF(f35, f32, f37, f33), f38, f38, paint8);
                                Path path2 = new Path();
                                float f39 = f31 / 2.0f;
                                float f40 = 8.0f * dimension3;
                                float f41 = f33 - 1.0f;
                                path2.moveTo(f39 - f40, f41);
                                path2.lineTo(f39 + f40, f41);
                                path2.lineTo(f39, f34);
                                path2.close();
                                canvas2.drawPath(path2, paint8);
                                float f42 = dimension3 * 3.0f;
                                // The avatar is inset 3 dp inside the white tile.
                                peopleMap.drawAvatar(canvas2, new RectF(f35 + f42, f32 + f42, f37 - f42, f33 - f42), dimension3, pin);
                                if (pin.online && !pin.faded) {
                                    // The online dot goes 4 dp in from the tile's right edge and 8
                                    // dp down from the bitmap top.
                                    PeopleMap.drawDot(canvas2, f37 - f32, f32 + f32, dimension3);
                                }
                                if (pin.battery != null || pin.charging) {
                                    PeopleMap.drawBattery(canvas2, f35 + (5.0f * dimension3), f33 - (15.0f * dimension3), dimension3, pin);
                                }
                                if (bubbleLabel != null) {
                                    // The label starts 10 dp right of the tile, vertically at the
                                    // tile centre.
                                    bubbleLabel.drawer.draw(canvas2, f37 + f29, f32 + (f28 / 2.0f));
                                }
                                bitmap = createBitmap;
                            }
                            // The key is recorded only after its image is added, so the set holds
                            // only keys the style has an image for.
                            style.a(buildIconKey, bitmap);
                            linkedHashSet.add(buildIconKey);
                        }
                    }
                    Iterable iterable = (Iterable) list;
                    ArrayList arrayList2 = new ArrayList();
                    // Keys left from earlier calls that no current pin uses; their images are
                    // removed from the style and the set is trimmed to match.
                    for (Object obj2 : linkedHashSet) {
                        if (!set.contains((String) obj2)) {
                            arrayList2.add(obj2);
                        }
                    }
                    Iterator it3 = arrayList2.iterator();
                    while (it3.hasNext()) {
                        String str7 = (String) it3.next();
                        style.f(str7);
                    }
                    linkedHashSet.retainAll(set);
                    Map map = peopleMap.iconMap;
                    int capacityFor = ActivityCounter.mapCapacity(CollectionUtils.sizeHint(iterable));
                    if (capacityFor < 16) {
                        capacityFor = 16;
                    }
                    // Keyed by id in list order; a repeated id keeps its first position but the
                    // later pin's data.
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacityFor);
                    Iterator it4 = iterable.iterator();
                    while (it4.hasNext()) {
                        MapPin pin2 = (MapPin) it4.next();
                        linkedHashMap.put(pin2.id, pin2);
                    }
                    // Any running move animation is cancelled so only one animator is active at a
                    // time.
                    ValueAnimator valueAnimator = peopleMap.animator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    Collection values = linkedHashMap.values();
                    // An empty list skips the movement check and refreshes the source with an
                    // empty list.
                    if (values == null || values.isEmpty()) {
                        peopleMap.setPeople(CollectionUtils.toList(linkedHashMap.values()));
                    } else {
                        Iterator it5 = values.iterator();
                        while (true) {
                            if (it5.hasNext()) {
                                MapPin mapPin3 = (MapPin) it5.next();
                                MapPin mapPin4 = (MapPin) map.get(mapPin3.id);
                                // One animation covers every pin as soon as any pin present last
                                // time has a different latitude or longitude; new pins alone never
                                // start it, and with no movement the source is refreshed directly.
                                if (mapPin4 != null && (mapPin4.lat != mapPin3.lat || mapPin4.lng != mapPin3.lng)) {
                                    ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                                    ofFloat.setDuration(900);
                                    ofFloat.setInterpolator(new DecelerateInterpolator());
                                    // The listener receives both the new and the previous map.
                                    ofFloat.addUpdateListener(new MarkerAnimationListener(peopleMap, linkedHashMap, map));
                                    ofFloat.start();
                                    peopleMap.animator = ofFloat;
                                    break;
                                }
                            } else {
                                peopleMap.setPeople(CollectionUtils.toList(linkedHashMap.values()));
                                break;
                            }
                        }
                    }
                    // Replaced only after the animator has been given the previous map.
                    peopleMap.iconMap = linkedHashMap;
                }
                return unit;
            }
            default: {
                org.maplibre.android.maps.l style2 = this.owner.style;
                if (style2 != null) {
                    // Each source is looked up by id and skipped if the style has none of that
                    // name.
                    GeoJsonSource placesSource = style2.e("places");
                    if (placesSource != null) {
                        ArrayList<Feature> placeFeatures = new ArrayList<>(CollectionUtils.sizeHint(list));
                        for (Place place : (List<Place>) list) {
                            // Steps 0 through 64 give 65 points; the last repeats the angle of the
                            // first, closing the ring as GeoJSON polygons require.
                            IntSequence steps = new IntProgression(0, 64, 1);
                            ArrayList ring = new ArrayList(CollectionUtils.sizeHint(steps));
                            Iterator iterator = steps.iterator();
                            while (true) {
                                IntSequenceIterator stepIterator = (IntSequenceIterator) iterator;
                                if (!stepIterator.hasNext) {
                                    break;
                                }
                                // The angle step is 2π/64, about 5.6 degrees.
                                double angle = stepIterator.nextInt() / 64.0 * 2.0 * 3.141592653589793;
                                double latitude = place.lat;
                                double radius = place.radiusM;
                                // 111320 m per degree of latitude
                                double pointLat = Math.sin(angle) * (radius / 111320.0) + latitude;
                                double longitude = place.lng;
                                // A degree of longitude shrinks with the cosine of latitude. At
                                // 60° a 100 m radius spans about 0.0009° north-south but 0.0018°
                                // east-west. Near the poles this divisor approaches zero.
                                double lngRadius = radius / (Math.cos(Math.toRadians(place.lat)) * 111320.0);
                                ring.add(Point.fromLngLat(Math.cos(angle) * lngRadius + longitude, pointLat));
                            }
                            Feature feature = Feature.fromGeometry(Polygon.fromLngLats(RuntimeChecks.singletonList(ring)));
                            placeFeatures.add(feature);
                        }
                        // The whole collection replaces the source content, so an empty list
                        // leaves no circles.
                        placesSource.setGeoJson(FeatureCollection.fromFeatures(placeFeatures));
                    }
                    GeoJsonSource labelSource = style2.e("place-labels");
                    if (labelSource != null) {
                        ArrayList<Feature> labelFeatures = new ArrayList<>(CollectionUtils.sizeHint(list));
                        for (Place place : (List<Place>) list) {
                            double latitude = place.lat;
                            // put the label on the northern edge of the circle
                            double labelLat = place.radiusM / 111320.0 + latitude;
                            double longitude = place.lng;
                            LatLng latLng = new LatLng(labelLat, longitude);
                            // Point.fromLngLat takes longitude first.
                            Feature feature = Feature.fromGeometry(Point.fromLngLat(latLng.c(), latLng.b()));
                            feature.addStringProperty("name", place.name);
                            labelFeatures.add(feature);
                        }
                        labelSource.setGeoJson(FeatureCollection.fromFeatures(labelFeatures));
                    }
                }
                return unit;
            }
        }
    }
}
