package unnamed;

import android.view.View;

import app.whereareyou.MainActivity;

public final class NavClickListener implements View.OnClickListener {
    public final byte kind;
    public final BaseScreen holder;

    public NavClickListener(BaseScreen activityHolder, byte b) {
        this.kind = b;
        this.holder = activityHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 opens the name and photo screen; every other kind opens the photo page. Both read
        // the activity from the holder at click time.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.holder.activity;
                mainActivity.pushScreen(new PlaceSetupPage(mainActivity, false), true);
                return;
            default:
                MainActivity mainActivity2 = this.holder.activity;
                mainActivity2.pushScreen(new PhotoPage(mainActivity2), true);
                return;
        }
    }
}
