package unnamed;

import kotlin.Unit;

/**
 * The group invite sheet's tasks: 1 loads the code again (the error row's retry), 2 gives the code
 * to share or copy (null while none is loaded), 3 gives the text that is shared with it.
 */
public final class SheetTask implements Task {
    public final InviteSheet sheet;
    public final byte kind;

    public SheetTask(InviteSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        GroupCode invite = sheet.invite;
        switch (kind) {
            case 1:
                sheet.requestCode();
                return Unit.INSTANCE;
            case 2:
                return invite == null ? null : invite.code;
            default:
                return invite == null ? null : AppUtils.buildShareMessage(sheet.activity, invite.code, sheet.groupName);
        }
    }
}
