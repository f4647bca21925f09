package unnamed;

import android.content.Intent;

/** A setup screen that waits for an activity or permission result, which MainActivity hands to the top screen. */
public interface OnboardingStepListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPermissionResult(int requestCode);
}
