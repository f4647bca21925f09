/*
 * Base for touch handlers that share a TouchRegistry. Subclasses implement handleTouch, and
 * allowsTouch decides whether a pointer is free. It checks each pointer group containing the
 * pointer against the registry's PointerSession interceptors, and any exclusive session holding a
 * pointer from such a group blocks it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public abstract class TouchInterceptor {
    public TouchInterceptor(Context context, TouchRegistry registry) {
        this.context = context;
        // A WindowManager is fetched only for an Activity context; any other context leaves it
        // null.
        if (context instanceof Activity) {
            Object service = context.getSystemService("window");
            this.windowManager = (WindowManager) service;
        } else {
            this.windowManager = null;
        }
        this.registry = registry;
        this.enabled = true;
    }

    /**
     * Returns false with no target or when disabled. Otherwise, with a group {1, 2} and an
     * exclusive PointerSession holding 2, allowsTouch(1) is false because 1 shares a group with 2;
     * with no exclusive match it is true, including when pointerId is in no group.
     */
    public boolean allowsTouch(int pointerId) {
        Object currentTarget = this.target;
        if (currentTarget != null) {
            boolean isEnabled = this.enabled;
            if (isEnabled) {
                TouchRegistry registry = this.registry;
                ArrayList<Set<Integer>> pointerSets = registry.pointerGroups;
                Iterator<Set<Integer>> setIterator = pointerSets.iterator();
                while (setIterator.hasNext()) {
                    Object setObj = setIterator.next();
                    Set<Integer> pointerSet = (Set<Integer>) setObj;
                    boolean isPointerTracked = pointerSet.contains(pointerId);
                    if (isPointerTracked) {
                        Iterator<Integer> idIterator = pointerSet.iterator();
                        while (idIterator.hasNext()) {
                            Integer idObj = idIterator.next();

                            ArrayList<TouchInterceptor> interceptors = registry.interceptors;
                            Iterator<TouchInterceptor> interceptorIterator = interceptors.iterator();
                            while (true) {
                                boolean hasNext = interceptorIterator.hasNext();
                                if (!hasNext) {
                                    break;
                                }
                                TouchInterceptor interceptor = interceptorIterator.next();
                                // Only PointerSession interceptors are checked, this one included
                                // if it is registered as one; sessions that are not exclusive
                                // never block.
                                if (interceptor instanceof PointerSession) {
                                    PointerSession session = (PointerSession) interceptor;
                                    Set<Integer> sessionPointers = session.pointerIds;

                                    boolean containsId = sessionPointers.contains(idObj);
                                    if (containsId) {
                                        boolean isExclusive = session.exclusive;
                                        if (isExclusive) {
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    public abstract boolean handleTouch(MotionEvent event);

    /**
     * allowsTouch only tests target against null; enabled starts true.
     */
    public Object target;
    public boolean enabled;
    public final Context context;
    public final WindowManager windowManager;
    public final TouchRegistry registry;
    /**
     * Neither event snapshot nor the down time is set in this class; they start as null and 0.
     */
    public MotionEvent previousEvent;
    public MotionEvent downEvent;
    public long downTime;
}
