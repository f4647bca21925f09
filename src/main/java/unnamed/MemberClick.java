package unnamed;

import android.view.View;

/** A group member's avatar (kind 0) or row (kind 1) on the groups page opens that person. */
public final class MemberClick implements View.OnClickListener {
    public final SharingPage page;
    public final GroupMember member;
    public final byte kind;

    public MemberClick(SharingPage page, GroupMember member, byte kind) {
        this.page = page;
        this.member = member;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        page.activity.pushScreen(new PersonScreen(page.activity, member.id), true);
    }
}
