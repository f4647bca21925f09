/*
 * Static wrappers around Android platform calls. Other classes use them to set notification
 * delegation, popup and search-field options, build WindowInsets, enable TLS session tickets and
 * start a foreground service. The methods keep no state and need no call order, and each forwards
 * its arguments to one platform call.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.ServiceInfo;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SearchView;

import app.whereareyou.TrackingService;

import javax.net.ssl.SSLSocket;

public abstract class ApiCompat {
    public static void setGmsNotificationDelegate(NotificationManager manager) {
        // Passing a package name lets that package post notifications for this app;
        // clearNotificationDelegate undoes this by passing null.
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }

    public static void setClippedToScreen(AppPopupWindow slide) {
        slide.setIsClippedToScreen(true);
    }

    public static void setInputModeAdjust(SearchView.SearchAutoComplete searchAutoComplete) {
        searchAutoComplete.setInputMethodMode(android.widget.PopupWindow.INPUT_METHOD_NEEDED);
    }

    public static WindowInsets.Builder createInsetsBuilder () {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder copyInsetsBuilder (WindowInsets insets) {
        return new WindowInsets.Builder (insets);
    }

    public static void applySystemInsets (WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applyStableInsets (WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void disableTouchModal(PopupWindow window) {
        window.setTouchModal(false);
    }

    public static void enableSessionTickets (SSLSocket socket) {
        // SSLSockets accepts only sockets from the platform's own TLS provider and throws
        // IllegalArgumentException for others.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void startForegroundNotification(TrackingService service, Notification notification) {
        // Uses notification id 1 because startForeground rejects id 0. The location type marks the
        // service as a foreground location service.
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }
}
