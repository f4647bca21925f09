package unnamed;

import android.view.View;

/** Fades the person screen's top strip in as the sheet is scrolled up over the map card. */
public final class ScrollListener implements View.OnScrollChangeListener {
    public final PersonScreen screen;

    public ScrollListener(PersonScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fully shown once the strip covers what is left of the map card.
        float range = screen.mapCard.getHeight() - screen.topStrip.getHeight();
        screen.topStrip.setAlpha(range <= 0.0F ? 1.0F : Math.max(0.0F, Math.min(1.0F, scrollY / range)));
    }
}
