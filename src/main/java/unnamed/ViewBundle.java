package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The share row of a code screen: its layout and its Share and Copy buttons, usable only when active. */
public final class ViewBundle {
    public final byte kind;
    public final ViewGroup view;
    public final View shareButton;
    public final View copyButton;
    public boolean active;

    public ViewBundle(byte kind, ViewGroup view, View shareButton, View copyButton, boolean active) {
        this.kind = kind;
        this.view = view;
        this.shareButton = shareButton;
        this.copyButton = copyButton;
        this.active = active;
    }

    /** An inactive row is dimmed and its buttons ignore taps, for example while no code is loaded. */
    public final void setActive(boolean active) {
        this.active = active;
        this.shareButton.setEnabled(active);
        this.copyButton.setEnabled(active);
        this.view.setAlpha(active ? 1.0f : 0.5f);
    }
}
