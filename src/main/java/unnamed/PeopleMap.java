package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.whereareyou.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.renderer.MapRenderer;
import org.maplibre.android.storage.FileSource;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.Point;

/**
 * Renders a list of MapPin values as point features in the style's "people" GeoJSON source. Map
 * work requested before both the map and its style exist is queued in pendingActions.
 */
public final class PeopleMap {

    public org.maplibre.android.maps.f map;
    public org.maplibre.android.maps.l style;
    public ValueAnimator animator;
    public Object attribution;
    public boolean started;
    public boolean destroyed;
    public final Context context;
    public final UiFactory uiFactory;
    public final org.maplibre.android.maps.j mapView;
    /**
     * Actions held by runWhenReady until both map and style are non-null, kept in insertion order.
     */
    public final ArrayList pendingActions;
    public final LinkedHashSet uniqueItems;
    public Map iconMap;
    public List people;
    /** Called with the id of a tapped pin: a person id or a cluster key. */
    public Callback listener;

    public PeopleMap(Context context, UiFactory uiFactory) {
        this.context = context;
        this.uiFactory = uiFactory;
        // The TypedArray is recycled in the finally block below, even if a read throws.
        TypedArray a = context.obtainStyledAttributes(null, MapStyleable.MAP_VIEW, 0, 0);

        // These defaults match the fallbacks passed to the attribute reads below, so the result is
        // the same when an attribute is absent.
        MapOptions options = new MapOptions();
        options.compassEnabled = true;
        options.compassFadeFacingNorth = true;
        options.compassGravity = 8388661;
        options.logoEnabled = true;
        options.logoGravity = 8388691;
        options.attributionTintColor = -1;
        options.attributionEnabled = true;
        options.attributionGravity = 8388691;
        options.minZoom = 0.0;
        options.maxZoom = 25.5;
        options.minPitch = 0.0;
        options.maxPitch = 60.0;
        options.rotateGesturesEnabled = true;
        options.scrollGesturesEnabled = true;
        options.horizontalScrollGesturesEnabled = true;
        options.tiltGesturesEnabled = true;
        options.zoomGesturesEnabled = true;
        options.doubleTapGesturesEnabled = true;
        options.quickZoomGesturesEnabled = true;
        options.prefetchesTiles = true;
        options.prefetchZoomDelta = 4;
        options.zMediaOverlay = false;
        options.localIdeographFontFamilyEnabled = true;
        options.crossSourceCollisions = true;
        options.loggingEnabled = false;
        options.logPath = "";
        options.logFileSize = 1048576L;
        options.logFileCount = 5L;
        options.logFlushSeconds = 60;
        options.requiresNetwork = false;
        options.webGLEnabled = false;
        options.aexEnabled = false;
        float density = context.getResources().getDisplayMetrics().density;
        options.logPath = context.getFilesDir().getAbsolutePath();
        try {
            CameraAttributes attr = new CameraAttributes(a);
            options.cameraPosition = new CameraPosition(attr.target, attr.zoom, attr.tilt, attr.bearing, null);
            options.apiBaseUrl = a.getString(5);
            // A non-empty value at index 4 takes precedence over the one read from index 5.
            String customStyle = a.getString(4);
            if (!TextUtils.isEmpty(customStyle)) {
                options.apiBaseUrl = customStyle;
            }

            options.zoomGesturesEnabled = a.getBoolean(59, true);
            options.scrollGesturesEnabled = a.getBoolean(57, true);
            options.horizontalScrollGesturesEnabled = a.getBoolean(48, true);
            options.rotateGesturesEnabled = a.getBoolean(56, true);
            options.tiltGesturesEnabled = a.getBoolean(58, true);
            options.doubleTapGesturesEnabled = a.getBoolean(47, true);
            options.quickZoomGesturesEnabled = a.getBoolean(55, true);
            options.maxZoom = a.getFloat(17, 25.5F);
            options.minZoom = a.getFloat(18, 0.0F);
            options.maxPitch = a.getFloat(10, 60.0F);
            options.minPitch = a.getFloat(11, 0.0F);
            options.compassEnabled = a.getBoolean(39, true);
            options.compassGravity = a.getInt(42, 8388661);
            int[] compassMargins = new int[4];
            // The 4dp default margin is in pixels, so a density of 2.0 gives 8px.
            float defaultMargin = 4.0F * density;
            compassMargins[0] = (int) a.getDimension(44, defaultMargin);
            compassMargins[1] = (int) a.getDimension(46, defaultMargin);
            compassMargins[2] = (int) a.getDimension(45, defaultMargin);
            compassMargins[3] = (int) a.getDimension(43, defaultMargin);
            options.compassMargins = compassMargins;
            options.compassFadeFacingNorth = a.getBoolean(41, true);
            Drawable compassImage = a.getDrawable(40);
            if (compassImage == null) {
                Resources resources = context.getResources();
                compassImage = resources.getDrawable(R.drawable.maplibre_compass_icon, null);
            }
            options.compassImage = compassImage;

            options.logoEnabled = a.getBoolean(49, true);
            options.logoGravity = a.getInt(50, 8388691);
            options.logoMargins = new int[]{(int) a.getDimension(52, defaultMargin), (int) a.getDimension(54, defaultMargin),
                    (int) a.getDimension(53, defaultMargin), (int) a.getDimension(51, defaultMargin)};
            options.attributionTintColor = a.getColor(38, -1);
            options.attributionEnabled = a.getBoolean(32, true);
            options.attributionGravity = a.getInt(33, 8388691);
            // The first attribution margin falls back to 92dp and the other three to 4dp.
            options.attributionMargins = new int[]{(int) a.getDimension(35, density * 92.0F), (int) a.getDimension(37, defaultMargin),
                    (int) a.getDimension(36, defaultMargin), (int) a.getDimension(34, defaultMargin)};
            options.textureMode = a.getBoolean(30, false);
            options.translucentSurface = a.getBoolean(31, false);
            options.prefetchesTiles = a.getBoolean(20, true);
            options.prefetchZoomDelta = a.getInt(29, 4);
            options.zMediaOverlay = a.getBoolean(21, false);
            options.localIdeographFontFamilyEnabled = a.getBoolean(25, true);
            // A resource id of 0 means no string array was given. The single string is used
            // instead, with "sans-serif" when that is absent too.
            int fontStackId = a.getResourceId(26, 0);
            if (fontStackId != 0) {
                options.localIdeographFontFamily = FontFamilies.of(context.getResources().getStringArray(fontStackId));
            } else {
                String fontStackStr = a.getString(27);
                options.localIdeographFontFamily = FontFamilies.of(fontStackStr == null ? "sans-serif" : fontStackStr);
            }

            options.pixelRatio = a.getFloat(28, 0.0F);
            options.foregroundLoadColor = a.getInt(24, -988703);
            options.crossSourceCollisions = a.getBoolean(19, true);
            options.loggingEnabled = a.getBoolean(0, false);
            options.logFileSize = a.getInteger(2, 1048576);
            options.logFileCount = a.getInteger(1, 5);
            options.logFlushSeconds = a.getInteger(3, 60);
            options.requiresNetwork = a.getBoolean(6, false);
            options.webGLEnabled = a.getBoolean(22, false);
            options.aexEnabled = a.getBoolean(23, false);
        } finally {
            a.recycle();
        }

        // These assignments come after the attribute reads, so they win over any XML values.
        // Texture mode is forced on, rotation, tilt, compass and logo are forced off, and the
        // starting camera is fixed.
        options.textureMode = true;
        options.rotateGesturesEnabled = false;
        options.tiltGesturesEnabled = false;
        options.compassEnabled = false;
        options.logoEnabled = false;
        options.attributionTintColor = Palette.transparent;
        options.cameraPosition = new CameraPosition(new LatLng(20.59, 78.96), 3.5, -1.0, -1.0, null);
        this.mapView = new org.maplibre.android.maps.j(context, options);
        this.pendingActions = new ArrayList<>();
        this.uniqueItems = new LinkedHashSet<>();
        this.iconMap = EmptyMap.INSTANCE;
        MapLoadListener listener = new MapLoadListener(this);
        org.maplibre.android.maps.f loadedMap = this.mapView.h;
        // Run right away if the map is already loaded, otherwise queue until it is
        if (loadedMap == null) {
            this.mapView.e.a.add(listener);
        } else {
            listener.a(loadedMap);
        }
        this.people = EmptyList.INSTANCE;
    }

    /**
     * Does nothing if already started or after destroy, so repeated calls are harmless.
     */
    public final void start() {
        if (!this.started && !this.destroyed) {
            this.started = true;
            org.maplibre.android.maps.j mapView = this.mapView;
            // The flag t makes sure the connectivity receiver and file source are acquired only
            // once per start/stop pair.
            if (!mapView.t) {
                org.maplibre.android.net.a receiver = org.maplibre.android.net.a.a(mapView.getContext());
                // The receiver keeps a shared count and is registered only when the count goes
                // from 0 to 1.
                if (receiver.c == 0) {
                    receiver.b.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                }
                receiver.c++;
                FileSource.b(mapView.getContext()).activate();
                mapView.t = true;
            }
            MapRenderer renderer = mapView.l;
            if (renderer != null) {
                renderer.onStart();
            }
            MapRenderer resumedRenderer = mapView.l;
            if (resumedRenderer != null) {
                resumedRenderer.onResume();
            }
        }
    }

    /**
     * This releases things in roughly the reverse order of start: pause, then stop the renderer,
     * then give up the network and file-source holds.
     */
    public final void stop() {
        if (this.started) {
            this.started = false;
            org.maplibre.android.maps.j mapView = this.mapView;
            MapRenderer renderer = mapView.l;
            if (renderer != null) {
                renderer.onPause();
            }
            AttributionController controller = mapView.j;
            if (controller != null) {
                org.maplibre.android.maps.a manager = (org.maplibre.android.maps.a) controller.dialogManager;
                Dialog dialog = manager.g;
                if (dialog != null && dialog.isShowing()) {
                    manager.g.dismiss();
                }
            }
            if (mapView.h != null) {
                mapView.r.a();
            }
            MapRenderer stoppedRenderer = mapView.l;
            if (stoppedRenderer != null) {
                stoppedRenderer.onStop();
            }
            if (mapView.t) {
                org.maplibre.android.net.a receiver = org.maplibre.android.net.a.a(mapView.getContext());
                // The receiver is unregistered only when the last holder releases it.
                if (--receiver.c == 0) {
                    receiver.b.unregisterReceiver(org.maplibre.android.net.a.e);
                }
                FileSource.b(mapView.getContext()).deactivate();
                mapView.t = false;
            }
        }
    }

    /**
     * The animator is cancelled before stopping. destroyed is set after stop() and blocks any
     * later start().
     */
    public final void destroy() {
        if (!this.destroyed) {
            ValueAnimator animator = this.animator;
            if (animator != null) {
                animator.cancel();
            }

            this.stop();
            this.destroyed = true;
            this.mapView.a();
        }
    }

    public final void setPlaces(List list) {
        Callback action = new MapPlacesUpdater(this, list, (byte) 1);

        this.runWhenReady(action);
    }

    /**
     * Runs at once only when both map and style are set; otherwise the action waits in the queue.
     */
    public final void runWhenReady(Callback action) {
        org.maplibre.android.maps.f map = this.map;
        if (map != null && this.style != null) {
            action.invoke(map);
            return;
        }
        this.pendingActions.add(action);
    }

    /**
     * people always keeps the list exactly as given. Only the copy sent to the source is spread
     * apart. Spreading needs a map and at least two pins.
     */
    public final void setPeople(List list) {
        Iterable renderPeople = list;
        this.people = list;
        org.maplibre.android.maps.f map = this.map;
        if (map != null && list.size() >= 2) {
            org.maplibre.android.maps.k proj = map.c;
            // Screen-pixel positions, in the same order as the list.
            ArrayList cenPx = new ArrayList<>(CollectionUtils.sizeHint(list));
            for (MapPin p : (List<MapPin>) list) {
                cenPx.add(proj.d(new LatLng(p.lat, p.lng)));
            }

            UiFactory uiFactory = this.uiFactory;
            float dp52 = uiFactory.dpFloat(52.0F);
            // Marks pins already placed in a group, so each pin is moved at most once. Grouping is
            // greedy, so list order decides which group a pin joins.
            boolean[] used = new boolean[list.size()];
            ArrayList out = new ArrayList<>(list);
            int size = list.size();

            for (int i = 0; i < size; ++i) {
                if (!used[i]) {
                    // The scan includes i itself, at distance 0, so an unused i is always in its
                    // own group.
                    IntSequence range = new IntProgression(0, list.size() - 1, 1);
                    ArrayList close = new ArrayList<>();
                    Iterator iterator = range.iterator();

                    // Collect every unused pin that lies within 52dp of this one on screen
                    while (true) {
                        IntSequenceIterator indices = (IntSequenceIterator) iterator;
                        if (!indices.hasNext) {
                            break;
                        }
                        Object element = indices.next();
                        int idx = ((Number) element).intValue();
                        if (!used[idx] && Math.hypot(((PointF) cenPx.get(idx)).x - ((PointF) cenPx.get(i)).x,
                                ((PointF) cenPx.get(idx)).y - ((PointF) cenPx.get(i)).y) < dp52) {
                            close.add(element);
                        }
                    }

                    int closeSize = close.size();
                    int k = 0;
                    while (k < closeSize) {
                        Object element = close.get(k);
                        k++;
                        used[((Number) element).intValue()] = true;
                    }

                    // A group of one keeps its real location.
                    if (close.size() >= 2) {
                        ArrayList xs = new ArrayList<>(CollectionUtils.sizeHint(close));
                        int xCount = close.size();
                        int xi = 0;
                        while (xi < xCount) {
                            Object element = close.get(xi);
                            xi++;
                            xs.add(Float.valueOf(((PointF) cenPx.get(((Number) element).intValue())).x));
                        }
                        float cx = (float) CollectionUtils.average(xs);

                        ArrayList ys = new ArrayList<>(CollectionUtils.sizeHint(close));
                        int yCount = close.size();
                        int yi = 0;
                        while (yi < yCount) {
                            Object element = close.get(yi);
                            yi++;
                            ys.add(Float.valueOf(((PointF) cenPx.get(((Number) element).intValue())).y));
                        }
                        float cy = (float) CollectionUtils.average(ys);

                        float r = uiFactory.dpFloat(30.0F);
                        float count = close.size();
                        // The ring radius is at least 30dp and grows by 10dp per pin. For example,
                        // 5 pins give max(30, 50) = 50dp.
                        float r2 = Math.max(r, uiFactory.dpFloat(10.0F) * count);

                        // Spread the grouped pins evenly on a circle around their centre
                        int spreadCount = close.size();
                        int si = 0;
                        int j = 0;
                        while (si < spreadCount) {
                            Object element = close.get(si);
                            si++;
                            int next = j + 1;
                            if (j < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            int idx = ((Number) element).intValue();
                            // The first pin sits at -π/2, straight up on screen, and the rest
                            // follow at equal steps. For example, 4 pins sit at -90°, 0°, 90° and
                            // 180°.
                            double ang = j * 6.283185307179586 / close.size() - 1.5707963267948966;
                            double radius = r2;
                            // The screen point is converted back to a LatLng. Only the location
                            // changes; withLocation keeps the pin's other fields.
                            LatLng ll = proj.a(new PointF(cx + (float) (Math.cos(ang) * radius),
                                    (float) (Math.sin(ang) * radius) + cy));
                            out.set(idx, MapPin.withLocation((MapPin) list.get(idx), ll.b(), ll.c()));
                            j = next;
                        }
                    }
                }
            }
            renderPeople = out;
        }

        ArrayList<Feature> features = new ArrayList<>(CollectionUtils.sizeHint(renderPeople));
        for (MapPin it : (Iterable<MapPin>) renderPeople) {
            // GeoJSON points take longitude first.
            Feature f = Feature.fromGeometry(Point.fromLngLat(it.lng, it.lat));
            f.addStringProperty("id", it.id);
            f.addStringProperty("icon", this.iconKey(it));
            // "together" is set only for pins with more than one member; when it is absent the pin
            // is a single person.
            if (it.members.size() > 1) {
                f.addBooleanProperty("together", Boolean.TRUE);
            }

            features.add(f);
        }

        org.maplibre.android.maps.l style = this.style;
        if (style != null) {
            // If the style has no "people" source, the features are dropped without error.
            GeoJsonSource source = style.e("people");
            if (source != null) {
                source.a(FeatureCollection.fromFeatures(features));
            }
        }
    }

    /**
     * Stale pins are drawn at alpha 190 instead of 255 and with no colour. A photo is clipped to a
     * rounded rect with radius 19*scale; without a photo, a coloured tile with initials is drawn.
     */
    public final void drawAvatar(Canvas canvas, RectF rect, float scale, MapPin pin) {
        boolean stale = pin.faded;
        int alpha = stale ? 190 : 255;
        Bitmap cached = pin.photo;
        if (cached != null) {
            Path path = new Path();
            path.addRoundRect(rect, 19 * scale, 19 * scale, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            // Flags 3 = ANTI_ALIAS_FLAG (1) | FILTER_BITMAP_FLAG (2), for a smooth scaled photo.
            Paint bp = new Paint(3);
            bp.setAlpha(alpha);
            if (stale) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0.0F);
                bp.setColorFilter(new ColorMatrixColorFilter(matrix));
            }

            canvas.drawBitmap(cached, null, rect, bp);
            canvas.restore();
            return;
        }

        Paint bgPaint = new Paint(1);
        int bg = pin.color;
        if (stale) {
            // Luma weights 0.299/0.587/0.114. For example, pure red (255, 0, 0) becomes grey 76.
            int gray = (int) (Color.blue(bg) * 0.114 + (Color.green(bg) * 0.587 + Color.red(bg) * 0.299));
            bg = Color.rgb(gray, gray, gray);
        }

        bgPaint.setColor(bg);
        bgPaint.setAlpha(alpha);
        canvas.drawRoundRect(rect, 19 * scale, 19 * scale, bgPaint);
        Paint tp = new Paint(1);
        tp.setColor(-1);
        tp.setTextSize(20 * scale);
        tp.setTypeface(FontLoader.load(this.context, R.font.jakarta_extrabold));
        tp.setTextAlign(Paint.Align.CENTER);
        String initial = UiFactory.initials(pin.name);
        float cx = rect.centerX();
        float cy = rect.centerY();
        float descent = tp.descent();
        // Moving the baseline by -(ascent+descent)/2 centres the glyphs vertically. For example,
        // ascent -15 and descent 5 put the baseline at cy+5.
        canvas.drawText(initial, cx, cy - (tp.ascent() + descent) / 2.0F, tp);
    }

    /**
     * Builds a string from every pin field this method reads, so pins that match in all of them
     * get the same key.
     */
    public final String iconKey(MapPin pin) {
        int memberCount = pin.members.size();
        Integer batteryLevel = pin.battery;
        if (memberCount > 1) {
            String group = pin.placeName;
            // A group key is made of the groupKey hash (0 when null), the hash of the members
            // joined by "|", and the member count.
            return "together-" + (group != null ? group.hashCode() : 0) + "-"
                    + CollectionUtils.joinToString(pin.members, "|", null, null, new DispatchCallback(this, (byte) 5), 30).hashCode()
                    + "-" + pin.members.size();
        }

        String id = pin.id;
        int nameHash = pin.name.hashCode();
        int ring = pin.color;
        boolean stale = pin.faded;
        String photoState = pin.photo != null ? pin.photoKey : "none";
        // The red/amber/green thresholds (under 20, under 50) match the ones in drawBattery. Keep
        // the two in step.
        String battery = batteryLevel != null
                ? (batteryLevel.intValue() < 20 ? "red" : (batteryLevel.intValue() < 50 ? "amber" : "green"))
                : "none";
        boolean charging = pin.charging;
        boolean online = pin.online;
        Integer badge = pin.speedKmh;
        String note = pin.note;
        String trust = pin.noteDetail;
        StringBuilder builder = new StringBuilder("pin-");
        builder.append(id).append("-").append(nameHash).append("-").append(ring).append("-").append(stale).append("-");
        StringHelper.appendAll(builder, photoState, "-", battery, "-");
        return builder.append(charging).append("-").append(online).append("-").append(badge).append("-").append(note)
                .append("-").append(trust).toString();
    }

    /**
     * The shadow is drawn first, shifted down by 2*scale, so the fill covers it except at the
     * bottom edge.
     */
    public static final void drawBar(float scale, Paint shadowPaint, Paint fillPaint, Canvas c, float left, float centerY,
            float width, float height, float radius) {
        float half = height / 2.0F;
        float top = centerY - half;
        float offset = 2.0F * scale;
        float right = width + left;
        float bottom = centerY + half;
        c.drawRoundRect(new RectF(left, top + offset, right, offset + bottom), radius, radius, shadowPaint);
        c.drawRoundRect(new RectF(left, top, right, bottom), radius, radius, fillPaint);
    }

    /**
     * x is the left edge and y the vertical centre of an s-by-s box. mutate() keeps the tint from
     * reaching other users of the same drawable.
     */
    public static final void drawTintedIcon(PeopleMap map, Canvas c, int resId, float x, float y, float s, int tint) {
        Drawable drawable = map.context.getDrawable(resId);
        if (drawable != null) {
            Drawable icon = drawable.mutate();
            if (icon != null) {
                icon.setTint(tint);
                float half = s / 2.0F;
                icon.setBounds((int) x, (int) (y - half), (int) (x + s), (int) (y + half));
                icon.draw(c);
            }
        }
    }

    /**
     * A white disc of radius 8*s under a primary disc of radius 5*s leaves a 3*s white ring.
     */
    public static void drawDot(Canvas c, float cx, float cy, float s) {
        Paint paint = new Paint(1);
        paint.setColor(-1);
        c.drawCircle(cx, cy, 8.0F * s, paint);
        paint.setColor(Palette.primary);
        c.drawCircle(cx, cy, 5.0F * s, paint);
    }

    /**
     * The body is 17s by 10s, with a shadow one s lower. A charging pin is filled with primary and
     * shows a bolt. Otherwise the fill shows the level, and a null battery counts as 0 (red).
     */
    public static void drawBattery(Canvas c, float x, float y, float s, MapPin pin) {
        float h = 10.0F * s;
        RectF rect = new RectF(x, y, 17.0F * s + x, y + h);
        Paint shellPaint = new Paint(1);
        shellPaint.setStyle(Paint.Style.STROKE);
        shellPaint.setStrokeWidth(1.5F * s);
        Paint fillPaint = new Paint(1);
        Paint shadowPaint = new Paint(1);
        shadowPaint.setColor(Color.argb(70, 15, 23, 42));
        RectF shadowRect = new RectF(rect.left, rect.top + s, rect.right, rect.bottom + s);
        c.drawRoundRect(shadowRect, 2.5F * s, 2.5F * s, shadowPaint);
        boolean charging = pin.charging;
        if (charging) {
            fillPaint.setColor(Palette.primary);
            shellPaint.setColor(Palette.primaryDark);
            c.drawRoundRect(rect, 2.5F * s, 2.5F * s, fillPaint);
            c.drawRoundRect(rect, 2.5F * s, 2.5F * s, shellPaint);
            fillPaint.setColor(-1);
            Path bolt = new Path();
            // h (10s) is used here as a horizontal offset.
            bolt.moveTo(x + h, y + s * 1.2F);
            bolt.lineTo(x + s * 6.2F, y + s * 5.5F);
            bolt.lineTo(x + s * 9.0F, y + s * 5.5F);
            bolt.lineTo(x + s * 7.6F, y + s * 8.9F);
            bolt.lineTo(x + s * 12.0F, y + s * 4.5F);
            bolt.lineTo(x + s * 9.1F, y + s * 4.5F);
            bolt.close();
            c.drawPath(bolt, fillPaint);
        } else {
            int batt = pin.battery != null ? pin.battery : 0;
            Integer lineColor;
            Integer endColor;
            ChoiceItem cfg;
            if (batt < 20) {
                lineColor = Palette.danger;
                endColor = Color.parseColor("#EF4444");
                cfg = new ChoiceItem(lineColor, endColor);
            } else if (batt < 50) {
                lineColor = Color.parseColor("#B45309");
                endColor = Color.parseColor("#F59E0B");
                cfg = new ChoiceItem(lineColor, endColor);
            } else {
                lineColor = Palette.primaryDark;
                endColor = Palette.primary;
                cfg = new ChoiceItem(lineColor, endColor);
            }

            int shellColor = ((Number) cfg.first).intValue();
            int fillColor = ((Number) cfg.second).intValue();
            fillPaint.setColor(-1);
            c.drawRoundRect(rect, 2.5F * s, 2.5F * s, fillPaint);
            shellPaint.setColor(shellColor);
            c.drawRoundRect(rect, 2.5F * s, 2.5F * s, shellPaint);
            fillPaint.setColor(fillColor);
            // The level is clamped to 8–100% of a 13s track, so even an empty battery shows a
            // sliver. For example, 3 → 1.04s and 60 → 7.8s.
            float fillW = ActivityCounter.coerceIn(batt, 8, 100) / 100.0F * (13.0F * s);
            float left = x + s * 2.0F;
            RectF level = new RectF(left, s * 2.0F + y, fillW + left, 8.0F * s + y);
            c.drawRoundRect(level, 1.2F * s, 1.2F * s, fillPaint);
            shellPaint.setColor(shellColor);
        }

        // The terminal tip takes the shell's colour, or primaryDark while charging.
        fillPaint.setColor(charging ? Palette.primaryDark : shellPaint.getColor());
        float right = rect.right;
        RectF tip = new RectF(right + s * 0.8F, s * 3.0F + y, s * 2.4F + right, s * 7.0F + y);
        c.drawRoundRect(tip, 0.8F * s, 0.8F * s, fillPaint);
    }
}
