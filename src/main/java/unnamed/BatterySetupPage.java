package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;

import kotlin.Unit;

/**
 * Setup step that asks to exempt the app from battery optimization, so sharing keeps running in the
 * background. Shown until battery_asked is set; either answer sets it and setup goes on.
 */
public final class BatterySetupPage extends BaseScreen implements OnboardingStepListener {
    public LinearLayout root;

    public BatterySetupPage(MainActivity activity) {
        super(activity);
    }

    @Override
    public final View createView() {
        MainActivity activity = this.activity;
        UiFactory ui = activity.getUi();
        LinearLayout root = ui.createVerticalLayout();
        root.setBackgroundColor(Palette.background);
        root.setPadding(ui.dp(22), 0, ui.dp(22), 0);
        root.addView(ui.createTitle("Keep sharing running", 28.0f));
        TextView text = ui.createCaption("Android may stop apps that run in the background to save battery. Allow "
                + AppInfo.getAppName(activity) + " to run unrestricted so the people you share with keep seeing where you are.", 15.0f);
        text.setLineSpacing(0.0f, 1.55f);
        root.addView(text, UiFactory.createParams(ui, 0, 16, 3));
        // The spacer pushes the buttons to the bottom.
        root.addView(new View(activity), new LinearLayout.LayoutParams(-1, 0, 1.0f));
        root.addView(UiFactory.createPrimaryButton(ui, "Allow", 0, 0, null, null, null, new BatteryStepAction(this, (byte) 0), 62));
        TextView notNow = ui.createSecondaryButton(Palette.textMuted, new BatteryStepAction(this, (byte) 1), "Not now");
        notNow.setMinHeight(ui.dp(48));
        root.addView(notNow, UiFactory.createParams(ui, 0, 6, 3));
        this.root = root;
        return root;
    }

    @Override
    public final void applyInsets(int top, int bottom) {
        LinearLayout root = this.root;
        if (root == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        root.setPadding(root.getPaddingLeft(), LayoutUtils.lookupAndAdd(this.activity, 56, top), root.getPaddingRight(),
                LayoutUtils.lookupAndAdd(this.activity, 22, bottom));
    }

    /** The system dialog was answered; setup goes on whatever the answer. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 33) {
            finish();
        }
    }

    @Override
    public final void onPermissionResult(int requestCode) {
    }

    /** Asks the system for the exemption, or goes on at once when it is already granted. */
    public final void allow() {
        MainActivity activity = this.activity;
        if (activity.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(activity.getPackageName())) {
            finish();
            return;
        }
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + activity.getPackageName())), 33);
        } catch (RuntimeException e) {
            // No screen for the request on this phone: the list of apps is the fallback.
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
            finish();
        }
    }

    /** Marks the step as asked and moves to the next setup step. */
    public final void finish() {
        MainActivity activity = this.activity;
        activity.getPrefs().sharedPreferences.edit().putBoolean("battery_asked", true).apply();
        activity.requireSetupSteps(true, true);
    }

    /** The page's buttons: 0 "Allow", 1 "Not now". */
    public static final class BatteryStepAction implements Task {
        public final BatterySetupPage page;
        public final byte kind;

        public BatteryStepAction(BatterySetupPage page, byte kind) {
            this.page = page;
            this.kind = kind;
        }

        @Override
        public final Object call() {
            if (this.kind == 0) {
                this.page.allow();
            } else {
                this.page.finish();
            }
            return Unit.INSTANCE;
        }
    }
}
