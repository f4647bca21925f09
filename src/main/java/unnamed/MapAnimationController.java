/*
 * Connects the map's gesture detectors to their listeners and drives animated zoom steps on the
 * map's transform. The constructor builds a TouchRegistry, tunes its thresholds from dimension
 * resources and assigns one listener per gesture. Zoom animators either start at once or are
 * queued in pendingAnimators. A queued animator causes checkRequestNeeded to be posted on a
 * main-thread handler after a 150 ms quiet period. When animations are cancelled or finish, the
 * camera position is invalidated and the viewport updater flushed, but only if no enabled gesture
 * is still in progress.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.DecelerateInterpolator;

import app.whereareyou.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapAnimationController {
    public boolean animating;
    public final CallbackInvoker callbackInvoker;
    public final ViewportUpdater customTouchAreaManager;
    public final org.maplibre.android.maps.Projection mapLibreMap;
    public final MapCamera mapCamera;
    public final org.maplibre.android.maps.Transform registry;
    public ValueAnimator scaleController;
    public ValueAnimator secondaryAnimator;
    public TouchRegistry scaleGestureDetector;
    /**
     * Copy-on-write lists: iteration works on a snapshot, so listeners can be added or removed
     * while others are being notified.
     */
    public final CopyOnWriteArrayList gestureListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList moveListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList scaleListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList rotateListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList shoveListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList flingListeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList sloppyListeners = new CopyOnWriteArrayList();
    public PointF focalPoint = new PointF();
    /**
     * Holds animators handed to scheduleAnimator until checkRequestNeeded runs; cancelAnimations
     * empties it.
     */
    public final ArrayList pendingAnimators = new ArrayList();
    /**
     * Bound to the main looper, so the delayed check runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchTask checkRequestNeeded = new DispatchTask(this, (byte) 8);
    /** The map's transform (registry) and camera-change dispatcher, as the animator listeners name them. */
    public final org.maplibre.android.maps.Transform ticker;
    public final ViewportUpdater dispatcher;

    public MapAnimationController(Context context, org.maplibre.android.maps.Transform registry, org.maplibre.android.maps.Projection mapLibreMap, MapCamera mapCamera, CallbackInvoker callbackInvoker, ViewportUpdater customTouchAreaManager) {
        this.callbackInvoker = callbackInvoker;
        this.registry = registry;
        this.mapLibreMap = mapLibreMap;
        this.mapCamera = mapCamera;
        this.customTouchAreaManager = customTouchAreaManager;
        this.ticker = registry;
        this.dispatcher = customTouchAreaManager;
        // With a null context no TouchRegistry is built and scaleGestureDetector stays unset.
        if (context != null) {
            TouchRegistry touchRegistry = new TouchRegistry(context);
            Integer one = 1;
            Integer three = 3;
            HashSet set = new HashSet();
            set.add(three);
            set.add(one);
            HashSet set2 = new HashSet();
            set2.add(three);
            set2.add(2);
            HashSet set3 = new HashSet();
            set3.add(one);
            set3.add(6);
            // Replaces whatever sets the registry held with these three: {1, 3}, {2, 3} and {1,
            // 6}.
            List asList = Arrays.asList(new Set[]{set, set2, set3});
            ArrayList arrayList4 = touchRegistry.sets;
            arrayList4.clear();
            arrayList4.addAll(asList);
            touchRegistry.rotateGesture.gestureAngleChangeThreshold = 3.0f;
            GestureSettings gestureSettings = touchRegistry.settings;
            // getDimension returns pixels, so the threshold follows the current display density.
            gestureSettings.moveThreshold = gestureSettings.context.getResources().getDimension(R.dimen.maplibre_minimum_move_threshold);
            this.scaleGestureDetector = touchRegistry;
            org.maplibre.android.maps.MoveGestureListener moveListener = new org.maplibre.android.maps.MoveGestureListener(this, context.getResources().getDimension(R.dimen.mapbox_defaultScaleSpanSinceStartThreshold));
            ShoveListener shoveListener = new ShoveListener(this);
            ViewportState viewportState = new ViewportState(this, context.getResources().getDimension(R.dimen.maplibre_density_constant), context.getResources().getDimension(R.dimen.maplibre_minimum_scale_speed), context.getResources().getDimension(R.dimen.maplibre_minimum_angled_scale_speed), context.getResources().getDimension(R.dimen.maplibre_minimum_scale_velocity));
            org.maplibre.android.maps.RotateGestureListener rotateListener = new org.maplibre.android.maps.RotateGestureListener(this, context.getResources().getDimension(R.dimen.maplibre_minimum_scale_span_when_rotating), context.getResources().getDimension(R.dimen.maplibre_density_constant), context.getResources().getDimension(R.dimen.maplibre_angular_velocity_multiplier), context.getResources().getDimension(R.dimen.maplibre_minimum_angular_velocity), context.getResources().getDimension(R.dimen.mapbox_defaultScaleSpanSinceStartThreshold));
            org.maplibre.android.maps.ShoveGestureListener shoveGestureListener = new org.maplibre.android.maps.ShoveGestureListener(this);
            Session session = new Session(this);
            // Each detector gets one listener; the fling gesture reports to a Session through its
            // target field.
            TouchRegistry detector = this.scaleGestureDetector;
            detector.moveGesture.listener = moveListener;
            detector.settings.listener = shoveListener;
            detector.scaleGesture.listener = viewportState;
            detector.rotateGesture.listener = rotateListener;
            detector.shoveGesture.listener = shoveGestureListener;
            detector.flingGesture.target = session;
        }
    }

    public final void cancelAnimations() {
        // Removes every queued callback on this handler, including a pending checkRequestNeeded,
        // before the list it would read is cleared.
        this.handler.removeCallbacksAndMessages(null);
        this.pendingAnimators.clear();
        ValueAnimator valueAnimator = this.scaleController;
        if (valueAnimator != null && valueAnimator.isStarted()) {
            this.scaleController.cancel();
        }
        ValueAnimator secondary = this.secondaryAnimator;
        if (secondary != null && secondary.isStarted()) {
            secondary.cancel();
        }
        // Runs after both animators are cancelled, so idle is reported unless an enabled gesture
        // still holds the camera.
        dispatchIdleIfNoGesture();
    }

    public final ValueAnimator createZoomAnimator(double start, double delta, PointF pointF, long duration) {
        // The animator runs in float, so start and end lose double precision. For example, start
        // 10.0 with delta 1.0 animates 10.0 to 11.0 over the given duration, slowing toward the
        // end.
        double end = start + delta;
        ValueAnimator ofFloat = ValueAnimator.ofFloat((float) start, (float) end);
        ofFloat.setDuration(duration);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        // Each frame's value goes to ZoomUpdateListener along with pointF; AnimationStateListener
        // kind 1 receives the animator's lifecycle callbacks.
        ofFloat.addUpdateListener(new ZoomUpdateListener(this, pointF));
        ofFloat.addListener(new AnimationStateListener(this, (byte) 1));
        return ofFloat;
    }

    /** An animation ended: the camera is idle unless a gesture still runs. */
    public final void finish() {
        dispatchIdleIfNoGesture();
    }

    public final void dispatchIdleIfNoGesture() {
        if (noGestureInProgress()) {
            this.registry.invalidateCameraPosition();
            this.customTouchAreaManager.flush();
        }
    }

    public final boolean noGestureInProgress() {
        // A gesture blocks idle only when its type is enabled in mapCamera and its detector
        // reports inProgress. For example, a scale in progress with scaleEnabled false still
        // counts as no gesture.
        return (!this.mapCamera.settingsEnabled || !this.scaleGestureDetector.settings.inProgress) && (!this.mapCamera.scaleEnabled || !this.scaleGestureDetector.scaleGesture.inProgress) && ((!this.mapCamera.rotateEnabled || !this.scaleGestureDetector.rotateGesture.inProgress) && (!this.mapCamera.shoveEnabled || !this.scaleGestureDetector.shoveGesture.inProgress));
    }

    public final void scheduleAnimator(ValueAnimator valueAnimator) {
        this.pendingAnimators.add(valueAnimator);
        Handler handler = this.handler;
        // Debounces: each call drops the earlier delayed check. Animators scheduled within 150 ms
        // of each other are therefore checked together, once the last one has waited 150 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this.checkRequestNeeded, 150L);
    }

    public final void animateZoom(boolean zoomIn, PointF pointF, boolean startNow) {
        ValueAnimator valueAnimator = this.scaleController;
        if (valueAnimator != null && valueAnimator.isStarted()) {
            // Only one zoom animator is kept; a new step cancels one already started.
            this.scaleController.cancel();
        }
        // Zooming in adds one level and zooming out subtracts one, over 300 ms from the
        // transform's current zoom. For example, zoom 12.4 zooming out animates to 11.4.
        this.scaleController = createZoomAnimator(this.registry.getZoom(), true != zoomIn ? -1.0d : 1.0d, pointF, 300L);
        if (startNow) {
            this.scaleController.start();
        } else {
            // Deferred animators wait in pendingAnimators for the debounced check instead of
            // starting here.
            scheduleAnimator(this.scaleController);
        }
    }
}
