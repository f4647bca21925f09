/*
 * Bundles many deferred UI and worker actions into one class that is a Task, a click listener and
 * a Runnable. A click calls call(), and run() calls it too for every kind but 10. Each constructor
 * fixes kind and fills the object slots, and call() casts the slots back to that kind's types.
 * Kinds 0 and 1 check an email and then share or send from the add-someone page, 2 asks before
 * removing a group member, 3 changes a place's audience, 4 starts a token request, 5 and 6 answer
 * a request or submit sign-in, and 9 selects an option. The default branch moves a WorkManager job
 * into the foreground.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;

import org.json.JSONObject;

// Deferred actions; kind selects which one call() runs.
public final class TaskRunnable implements Task, View.OnClickListener, Runnable {
    /**
     * kind picks the branch in call(); any value other than 0 to 6 and 9 runs the default branch
     * (kind 10 is run() only). The four slots hold different types per kind, and call() casts them
     * without checks.
     */
    public final byte kind;
    /**
     * The meaning of each slot depends on kind. For example, kind 1 holds the page, the
     * send-button holder, the holder of the share-or-send value and the email string, in that
     * order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /** Kind 9 only: the option list. */
    public Object fifth;

    /**
     * General constructor. The caller picks kind and must fill the slots in the order that kind's
     * branch in call() casts them.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /** Kind 9: an option card of the add-someone page; a click selects its mode. */
    public TaskRunnable(ShareRequestPage page, EmailHolder email, EmailHolder row, String mode, List options) {
        // Delegates with kind 9 and then sets fifth, which the general constructor leaves null.
        this(page, email, row, mode, (byte) 9);
        this.fifth = options;
    }

    @Override
    public final void onClick(View view) {
        // A click runs call() and discards its result.
        call();
    }

    /**
     * Kind 10 (bundled Play services code): tells the listener that registry (a ListenerRegistry)
     * holds about an event through notifier (a ListenerNotifier), on the registry's thread.
     */
    public TaskRunnable(byte kind, Object registry, Object notifier, boolean unused) {
        // Stores registry in first and notifier in second; the boolean is never read.
        this(registry, notifier, null, null, kind);
    }

    @Override
    public final void run() {
        // Every kind other than 10 runs call(), so posting a UI kind as a Runnable does the same
        // as a click.
        if (this.kind != 10) {
            call();
            return;
        }
        // first must be a ListenerRegistry whose registration is either a TaggedListener or null.
        TaggedListener registration = (TaggedListener) ((ListenerRegistry) this.first).registration;
        ListenerNotifier notifier = (ListenerNotifier) this.second;
        // A cleared registration fails the notice; a notifier that throws is told it failed too.
        if (registration == null) {
            notifier.onNotifyListenerFailed();
            return;
        }
        try {
            notifier.notifyListener(registration.listener);
        } catch (RuntimeException e) {
            notifier.onNotifyListenerFailed();
            // The exception is rethrown after the failure notice, so the caller still sees it.
            throw e;
        }
    }

    /**
     * Kind 1 constructor. Kind 0 passes one to AlertDialogs.show for the share prompt. The send
     * holder goes to second, the share-or-send holder to third, and the email to fourth.
     */
    public TaskRunnable(ShareRequestPage shareRequestPage, EmailHolder emailHolder, String email, EmailHolder emailHolder2) {
        this.kind = 1;
        this.first = shareRequestPage;
        this.second = emailHolder;
        this.fourth = email;
        this.third = emailHolder2;
    }

    /**
     * Kind 6 constructor. The third argument is stored in first, but call() hands all four back to
     * SignInScreen.submit in their original argument order.
     */
    public TaskRunnable(EmailHolder emailHolder, EmailHolder emailHolder2, EmailHolder emailHolder3, SignInScreen signInScreen) {
        this.kind = 6;
        this.second = emailHolder;
        this.third = emailHolder2;
        this.first = emailHolder3;
        this.fourth = signInScreen;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                final ShareRequestPage sharePage = (ShareRequestPage) this.first;
                final EmailHolder kind = (EmailHolder) this.second;
                final EmailHolder mode = (EmailHolder) this.third;
                final CheckBox minutePicker = (CheckBox) this.fourth;
                EditText editText = sharePage.emailField;
                // A null view field is reported by its name through RuntimeChecks.throwUninitialized, and the branch does not
                // continue past it.
                if (editText == null) {
                    RuntimeChecks.throwUninitialized("email");
                    throw null;
                }
                // Trims and lower-cases the input with Locale.ROOT, so an entry with spaces and
                // capitals becomes the same lower-case text on any device locale.
                String email = StringSearch.trim(editText.getText().toString()).toString().toLowerCase(Locale.ROOT);
                // Input without an @ shows a prompt on the page and sets email to null. That skips
                // both the share dialog and the direct send.
                if (!StringSearch.contains(email, "@", false)) {
                    Page page = sharePage.page;
                    if (page == null) {
                        RuntimeChecks.throwUninitialized("page");
                        throw null;
                    }
                    page.showMessage("Enter their email address.", true);
                    email = null;
                }
                if (email != null) {
                    // The second slot's value picks the path. The value "share" opens a
                    // confirmation dialog whose action is a kind 1 task. Any other value is sent
                    // at once, together with the checkbox state.
                    if (RuntimeChecks.areEqual(kind.value, "share")) {
                        AlertDialogs.show(sharePage.activity, LayoutUtils.concatThree("Share your location with ", email, "?"), "They will see where you are straight away. Check the address is right.", "Share", null, new TaskRunnable(sharePage, mode, email, kind), 24);
                    } else {
                        Object obj = mode.value;
                        if (obj == null) {
                            RuntimeChecks.throwUninitialized("send");
                            throw null;
                        }
                        sharePage.sendMessage((TextView) obj, email, (String) kind.value, minutePicker.isChecked());
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ShareRequestPage sharePage = (ShareRequestPage) this.first;
                String email = (String) this.fourth;
                EmailHolder send = (EmailHolder) this.second;
                EmailHolder kind2 = (EmailHolder) this.third;
                // Sends the share with false where kind 0 passes the checkbox state. The mode
                // string comes from the third slot's holder.
                Object button = send.value;
                if (button != null) {
                    sharePage.sendMessage((TextView) button, email, (String) kind2.value, false);
                    return Unit.INSTANCE;
                }
                RuntimeChecks.throwUninitialized("send");
                throw null;
            }
            case 2: {
                SharingPage sharingPage = (SharingPage) this.first;
                final String memberName = (String) this.second;
                final GroupInfo info = (GroupInfo) this.third;
                final GroupMember member = (GroupMember) this.fourth;
                // The dialog gets an ActionTask of kind 4 that holds the page, the group and the
                // member. memberName is used only in the dialog text.
                AlertDialogs.show(sharingPage.activity, LayoutUtils.concatThree("Remove ", memberName, "?"), memberName + " leaves " + info.name + " and stops seeing everyone in it. Places they made stay with the group.", "Remove", null, new ActionTask(sharingPage, info, member, (byte) 4), 16);
                return Unit.INSTANCE;
            }
            case 3: {
                PlaceEditor editor = (PlaceEditor) this.first;
                String audience = (String) this.second;
                LinearLayout box = (LinearLayout) this.third;
                ArrayList admins = (ArrayList) this.fourth;
                // The chosen audience is stored on the editor before populateAudience rebuilds the
                // box with that editor.
                editor.selectedAudience = audience;
                PlaceEditor.populateAudience(box, admins, editor);
                return Unit.INSTANCE;
            }
            case 4: {
                JoinRequestScreen screen = (JoinRequestScreen) this.first;
                EmailHolder signOut = (EmailHolder) this.second;
                String loggedInValue = (String) this.third;
                LinearLayout alertLayout = (LinearLayout) this.fourth;
                String token = screen.getToken();
                // Without a token, nothing is sent and Unit is returned.
                if (token != null) {
                    Object button = signOut.value;
                    if (button != null) {
                        // The button text becomes "..." before the token call is submitted. A
                        // ResultHandler built from the holder, screen, value and layout receives
                        // the result, and an ApiResult with code -1 and an empty JSON body is also
                        // passed to submitTask.
                        TrackingHelpers.setBusyText((TextView) button, "...");
                        ExecutorService executorService = AppState.executor;
                        AppState.submitTask(new TokenCall(token, screen, (byte) 1), new ResultHandler(signOut, screen, loggedInValue, alertLayout), new ApiResult(-1, new JSONObject()));
                    } else {
                        RuntimeChecks.throwUninitialized("button");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ((SharingPage) this.first).respondToRequest((WaitingItem) this.second, false, (TextView) this.third, (TextView) this.fourth);
                return Unit.INSTANCE;
            }
            case 9:
                // fifth is set only by the kind 9 constructor, so this branch depends on that
                // constructor having been used.
                ShareRequestPage.updateOptions((ShareRequestPage) this.first, (EmailHolder) this.second, (EmailHolder) this.third, (String) this.fourth, (List) this.fifth);
                return Unit.INSTANCE;
            case 6: {
                SignInScreen.submit((EmailHolder) this.second, (EmailHolder) this.third, (EmailHolder) this.first, (SignInScreen) this.fourth);
                return Unit.INSTANCE;
            }
            // Moves a WorkManager job into the foreground. It fails through Exceptions.fail when
            // no spec exists for the id or when workSpec.state.isFinished() holds.
            default: {
                WorkForegroundUpdater updater = (WorkForegroundUpdater) this.first;
                UUID id = (UUID) this.second;
                ForegroundInfo foregroundInfo = (ForegroundInfo) this.third;
                Context context = (Context) this.fourth;
                String workSpecId = id.toString();
                StoredWorkSpec workSpec = updater.workSpecs.getWorkSpec(workSpecId);
                if (workSpec == null || workSpec.state.isFinished()) {
                    Exceptions.fail("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                } else {
                    ForegroundWorkProcessor processor = updater.processor;
                    // Under processor.lock, the wrapper moves from map enqueuedWork to map foregroundWork. processor.foregroundLock is
                    // created and acquired only while it is null. The foreground service is
                    // started only if the wrapper was found in enqueuedWork.
                    synchronized (processor.lock) {
                        Logger2.get().info(ForegroundWorkProcessor.TAG, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                        // remove both finds and takes the wrapper. A second call for the same id
                        // therefore finds nothing and does not start the foreground service again.
                        WorkerWrapper wrapper = (WorkerWrapper) processor.enqueuedWork.remove(workSpecId);
                        if (wrapper != null) {
                            if (processor.foregroundLock == null) {
                                processor.foregroundLock = WakeLocks.newWakeLock(processor.appContext);
                                processor.foregroundLock.acquire();
                            }
                            // The wrapper is tracked in foregroundWork only after the wake lock is
                            // held.
                            processor.foregroundWork.put(workSpecId, wrapper);
                            Intent startIntent = SystemForegroundDispatcher.createStartForegroundIntent(processor.appContext, OperationStateBase.generationalId(wrapper.workSpec), foregroundInfo);
                            processor.appContext.startForegroundService(startIntent);
                        }
                    }
                    // The ACTION_NOTIFY intent is sent whether or not the wrapper was found. It
                    // carries the notification id, the service type, the notification, and the
                    // spec's id and generation.
                    WorkGenerationalId generationalId = OperationStateBase.generationalId(workSpec);
                    String tag = SystemForegroundDispatcher.TAG;
                    Intent intent = new Intent(context, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId);
                    intent.putExtra("KEY_GENERATION", generationalId.generation);
                    context.startService(intent);
                }
                // This branch returns null; every other branch returns Unit.INSTANCE.
                return null;
            }
        }
    }
}
