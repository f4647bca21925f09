package unnamed;

import android.content.Intent;

/** Typed Parcelable extras (API 33+). */
public final class ParcelableExtras {
    private ParcelableExtras() {
    }

    /** The Intent stored under Intent.EXTRA_INTENT, or null. */
    public static Object getIntentExtra(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
