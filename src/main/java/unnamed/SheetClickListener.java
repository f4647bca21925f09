package unnamed;

import android.view.View;

/** The group invite sheet's clicks: 0 "Get a new code" (same approval setting), 1 closes the sheet. */
public final class SheetClickListener implements View.OnClickListener {
    public final InviteSheet sheet;
    public final byte kind;

    public SheetClickListener(InviteSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            sheet.reloadCode(sheet.approveRequired);
        } else {
            sheet.activity.popIfTop(sheet);
        }
    }
}
