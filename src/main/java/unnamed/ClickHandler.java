package unnamed;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click listeners, by kind: 0 a row toggles its CheckBox (ShareRequestPage), 3 the welcome story
 * jumps to its next part, 5 the splash is skipped, 7 a person
 * screen's action cell runs its action, 8 the photo badge opens the gallery, 9 the sharing settings
 * requests banner opens the requests page.
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object owner;

    public ClickHandler(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CheckBox) this.owner).toggle();
                return;
            case 3: {
                CommuteAnimationView story = ((WelcomeScreen) this.owner).story;
                if (story != null) {
                    story.showNextPart();
                }
                return;
            }
            case 5:
                ((PlaceSetupPage) this.owner).proceed();
                return;
            case 8:
                ((PhotoPage) this.owner).pickImage();
                return;
            case 7:
                ((ActionItem) this.owner).action.call();
                return;
            case 9: {
                SharingSettingsPage page = (SharingSettingsPage) this.owner;
                page.activity.pushScreen(new SharingPage(page.activity, (byte) 1), true);
                return;
            }
            default:
                throw new IllegalStateException("ClickHandler kind " + this.kind);
        }
    }
}
