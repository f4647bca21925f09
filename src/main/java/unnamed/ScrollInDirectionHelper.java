package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The scroll-in-direction accessibility action, added in SDK 34.
 */
public final class ScrollInDirectionHelper {
    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirection() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
