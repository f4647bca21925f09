package unnamed;

import android.view.View;

/** Kind 3: a row of "Who sees you" on the sharing settings page opens that viewer's person screen. */
public final class ViewerClickListener implements View.OnClickListener {
    public final SharingSettingsPage page;
    public final Permission viewer;
    public final byte kind;

    public ViewerClickListener(SharingSettingsPage page, Permission viewer, byte kind) {
        this.page = page;
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        page.activity.pushScreen(new PersonScreen(page.activity, viewer.userId), true);
    }
}
