package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import app.whereareyou.MainActivity;

/** Stores the system bar and keyboard insets in MainActivity and lays the screens out again. */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public InsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        MainActivity activity = this.activity;
        if (Build.VERSION.SDK_INT >= 30) {
            android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            activity.topInset = bars.top;
            activity.bottomInset = bars.bottom;
            activity.extraInset = insets.getInsets(WindowInsets.Type.ime()).bottom;
        } else {
            activity.topInset = insets.getSystemWindowInsetTop();
            activity.bottomInset = insets.getStableInsetBottom();
            // Before API 30 the keyboard shows up only as a larger system window bottom inset.
            activity.extraInset = insets.getSystemWindowInsetBottom();
        }
        activity.applyInsets();
        return insets;
    }
}
