package unnamed;

import java.util.List;

/**
 * Someone who may see this phone's location (one viewer of the sharing state): directly or through
 * groups, whether sharing with them is paused (by them or through a group), whether they see it
 * now (active), may raise the ringer volume, and share their location back (mutual).
 */
public final class Permission {
    public final String userId;
    public final String name;
    public final String email;
    public final boolean direct;
    public final List groupIds;
    public final boolean paused;
    public final boolean groupPaused;
    public final boolean active;
    public final boolean canRaiseVolume;
    public final boolean mutual;

    public Permission(String userId, String name, String email, boolean direct, List groupIds, boolean paused,
                      boolean groupPaused, boolean active, boolean canRaiseVolume, boolean mutual) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.direct = direct;
        this.groupIds = groupIds;
        this.paused = paused;
        this.groupPaused = groupPaused;
        this.active = active;
        this.canRaiseVolume = canRaiseVolume;
        this.mutual = mutual;
    }
}
