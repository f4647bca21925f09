/*
 * Handles the outcome of an approve or decline request for a waiting item on the sharing page. It
 * first clears the busy label and re-enables the action view, so the controls come back whether
 * the call worked or not. A failure is shown as an error on the page. A success shows a snackbar
 * and then reloads all sources for the activity.
 */
package unnamed;

import kotlin.Unit;

import android.widget.TextView;

import app.whereareyou.MainActivity;

import java.util.concurrent.ExecutorService;

public final class ApprovalResultHandler implements Callback {
    public final TextView busyLabel;
    public final TextView action;
    public final SharingPage host;
    public final boolean approved;
    public final WaitingItem item;

    public ApprovalResultHandler(TextView busyLabel, TextView action, SharingPage host, boolean approved, WaitingItem item) {
        super();
        this.busyLabel = busyLabel;
        this.action = action;
        this.host = host;
        this.approved = approved;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        ApiResult result = (ApiResult) o;
        // A null result throws here, before any view is touched.
        result.getClass();
        TrackingHelpers.setBusyText(this.busyLabel, null);
        this.action.setEnabled(true);
        this.action.setAlpha(1.0F);
        if (!result.isSuccessful()) {
            Page page = this.host.page;
            if (page == null) {
                // The page must be set before any result arrives; an unset page is reported under
                // the name "page".
                RuntimeChecks.throwUninitialized("page");
                throw null;
            }

            page.showMessage(result.errorMessage(), true);
            return Unit.INSTANCE;
        }

        MainActivity activity = this.host.activity;
        WaitingItem waiting = this.item;
        String message;
        // Declines name the first token of the requester's name; approved group requests not of type
        // "code" say "You joined <group>."; all others say "Approved."
        if (!this.approved) {
            String who = AppUtils.firstToken(waiting.person.name);
            message = LayoutUtils.concatThree("Declined ", who, "'s request.");
        } else if (waiting.kind.equals("group") && !waiting.type.equals("code")) {
            message = LayoutUtils.concatThree("You joined ", waiting.groupName, ".");
        } else {
            message = "Approved.";
        }

        activity.showSnack(message, false);
        ExecutorService executor = AppState.executor;
        // Reloading happens only on success, after the snackbar is shown.
        AppState.loadAllSources(this.host.activity);
        return Unit.INSTANCE;
    }
}
