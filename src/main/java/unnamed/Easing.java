package unnamed;

import android.view.View;

/**
 * Shared base and static helper holder. As a base it is the container that a fragment's views
 * are looked up in.
 */
public abstract class Easing {
    public Easing() {
    }

    /** Finds a view in this container by id; null when there is none. */
    public View findView(int id) {
        return null;
    }

    /** Whether the container shows its content now. */
    public boolean isShowing() {
        return false;
    }

    /**
     * How visible caption page {@code page} (0..2) of the welcome story is at story position frac
     * (0..1, looping): fully inside its third, crossfading with its neighbour across each border.
     */
    public static float pageAlpha(int page, float frac) {
        float fade = 0.12f;
        float alpha = 0.0f;
        for (int shift = -3; shift <= 3; shift += 3) {
            float pos = frac * 3.0f - page + shift;
            float a = Math.min(pos + fade / 2, 1.0f + fade / 2 - pos) / fade;
            alpha = Math.max(alpha, Math.max(0.0f, Math.min(1.0f, a)));
        }
        return alpha;
    }

    /** The number of rows the last statement on connection changed (bundled Room code). */
    public static int changedRowCount(SqlConnection connection) {
        SqlStatement statement = connection.prepare("SELECT changes()");
        try {
            statement.step();
            return (int) statement.getLong(0);
        } finally {
            statement.close();
        }
    }
}
