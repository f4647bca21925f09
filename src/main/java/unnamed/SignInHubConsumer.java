/*
 * Passes configuration-change and new-intent notifications to the activity by calling
 * noteStateNotSaved on its u field. The value is ignored.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class SignInHubConsumer implements ValueConsumer {
    public final byte kind;
    public final SignInHubActivity activity;

    public SignInHubConsumer(SignInHubActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public void accept(Object value) {
        switch (kind) {
        case 0: { // configurationChanged
            SignInHubActivity activity = this.activity;
            activity.u.noteStateNotSaved();
            return;
        }
        // Any kind other than 0 takes this branch, which makes the same call as case 0.
        default: { // newIntent
            SignInHubActivity activity = this.activity;
            activity.u.noteStateNotSaved();
            return;
        }
        }
    }
}
