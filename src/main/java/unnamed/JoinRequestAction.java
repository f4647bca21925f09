/*
 * Runs one button action for a join request, chosen by which constructor built it and by mode.
 * Built with a JoinRequestScreen, mode 0 leaves that screen and any other mode submits a
 * NameUpdateTask for the screen's request. Built with a sharing page, a request and two view
 * holders, mode 0 opens a decline confirmation dialog whose action is a TaskRunnable in mode 5.
 * Any other mode answers the request at once through the page. Every path returns Unit.INSTANCE.
 */
package unnamed;

import android.widget.TextView;

import app.whereareyou.MainActivity;

import kotlin.Unit;

import org.json.JSONObject;

public final class JoinRequestAction implements Task {
    /**
     * Picks the branch in call() or leaveJoinScreen(). Its meaning depends on which constructor
     * set it.
     */
    public final byte mode;
    public final SharingPage host;
    public final WaitingItem request;
    /**
     * Hold the decline and accept TextViews. Their values are read only when call() runs, so they
     * may be filled after this action is built.
     */
    public final EmailHolder declineHolder;
    public final EmailHolder acceptHolder;

    /** Set only for the JoinRequestScreen buttons. */
    public final JoinRequestScreen screen;

    public JoinRequestAction(SharingPage host, WaitingItem request, EmailHolder declineHolder, EmailHolder acceptHolder, byte mode) {
        this.mode = mode;
        this.host = host;
        this.request = request;
        this.declineHolder = declineHolder;
        this.acceptHolder = acceptHolder;
        // A null screen routes call() to the request branches below.
        this.screen = null;
    }

    /**
     * JoinRequestScreen buttons: mode 0 leaves the screen (the remaining setup steps after sign-in,
     * else the map); mode 1 cancels the pending request.
     */
    public JoinRequestAction(JoinRequestScreen screen, byte mode) {
        this.mode = mode;
        this.host = null;
        this.request = null;
        this.declineHolder = null;
        this.acceptHolder = null;
        this.screen = screen;
    }

    /**
     * Needs the screen constructor, because screen is used directly here.
     */
    public final Object leaveJoinScreen() {
        JoinRequestScreen screen = this.screen;
        if (this.mode == 0) {
            if (screen.accountCreated) {
                MainActivity.refreshStatus(3, screen.activity);
            } else {
                screen.activity.showPeopleScreen();
            }
        } else {
            // Without a token nothing is submitted. With one, the NameUpdateTask in mode 4 carries
            // the token and the screen's requestId, and its DispatchCallback in mode 10 points
            // back at this screen. An ApiResult built from -1 and an empty JSONObject is passed
            // along with them.
            String token = screen.getToken();
            if (token != null) {
                AppState.submitTask(new NameUpdateTask(token, screen.requestId, (byte) 4), new DispatchCallback(screen, (byte) 10), new ApiResult(-1, new JSONObject()));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object call() {
        // A non-null screen means the second constructor built this action, and mode is then read
        // by leaveJoinScreen instead.
        if (this.screen != null) {
            return leaveJoinScreen();
        }
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        EmailHolder acceptHolder = this.acceptHolder;
        EmailHolder declineHolder = this.declineHolder;
        switch (mode) {
            case 0:
                {
                    // Both view holders must be filled before this runs. An empty one is passed by
                    // its label to RuntimeChecks.throwUninitialized, and then `throw null` raises a NullPointerException.
                    Object declineValue = declineHolder.value;
                    if (declineValue == null) {
                        RuntimeChecks.throwUninitialized("decline");
                        throw null;
                    }
                    TextView declineView = (TextView) declineValue;
                    Object acceptValue = acceptHolder.value;
                    if (acceptValue == null) {
                        RuntimeChecks.throwUninitialized("accept");
                        throw null;
                    }
                    TextView acceptView = (TextView) acceptValue;
                    // Message choice, with first name P and group G: kind group with type code
                    // gives "P will not join G.", kind group with any other type gives "You will
                    // not join G.", and any other kind gives "P will not see where you are."
                    WaitingItem item = this.request;
                    PersonRef person = item.person;
                    String groupName = item.groupName;
                    String personName = AppUtils.firstToken(person.name);
                    String kind = item.kind;
                    String message = kind.equals("group") && item.type.equals("code")
                            ? new StringBuilder(personName).append(" will not join ").append(groupName).append(".").toString()
                            : kind.equals("group") ? LayoutUtils.concatThree("You will not join ", groupName, ".")
                            : personName.concat(" will not see where you are.");
                    BaseScreen host = this.host;
                    // The dialog itself changes nothing. The decline work lives in the
                    // TaskRunnable (mode 5), which gets the page, the request and both views and
                    // is handed to the dialog along with the Decline label.
                    AlertDialogs.show(host.activity, LayoutUtils.concatThree("Decline ", personName, "'s request?"), message, "Decline", null,
                            new TaskRunnable(host, item, declineView, acceptView, (byte) 5), 16);
                    return unit;
                }
            default:
                {
                    // Same holder checks as case 0. The page then answers the request at once,
                    // with true and both views and without any dialog.
                    Object declineValue = declineHolder.value;
                    if (declineValue == null) {
                        RuntimeChecks.throwUninitialized("decline");
                        throw null;
                    }
                    TextView declineView = (TextView) declineValue;
                    Object acceptValue = acceptHolder.value;
                    if (acceptValue == null) {
                        RuntimeChecks.throwUninitialized("accept");
                        throw null;
                    }
                    TextView acceptView = (TextView) acceptValue;
                    this.host.respondToRequest(this.request, true, declineView, acceptView);
                    return unit;
                }
        }
    }
}
