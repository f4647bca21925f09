package unnamed;

import kotlin.Unit;

/** A group member's button: 0 resumes and 1 pauses my sharing with that member. */
public final class MemberPauseAction implements Task {
    public final SharingPage page;
    public final GroupMember member;
    public final byte kind;

    public MemberPauseAction(SharingPage page, GroupMember member, byte kind) {
        this.page = page;
        this.member = member;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        page.setMemberPaused(member, kind == 1);
        return Unit.INSTANCE;
    }
}
