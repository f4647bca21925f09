package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

/** Reads the Bitmap that the camera returns in the "data" extra, with the typed call of API 33+. */
public final class ParcelableReader {
    private ParcelableReader() {
    }

    public static Bitmap readData(Bundle extras) {
        return extras.getParcelable("data", Bitmap.class);
    }
}
