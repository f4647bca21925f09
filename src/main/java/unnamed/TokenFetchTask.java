package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/** Gets the push token on the messaging executor and completes the source with it, or with the failure. */
public final class TokenFetchTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskResultSource source;
    public final byte kind;

    public TokenFetchTask(FirebaseMessaging messaging, TaskResultSource source, byte kind) {
        this.messaging = messaging;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String token;
        try {
            token = this.messaging.blockingGetToken();
        } catch (Exception e) {
            this.source.setException(e);
            return;
        }
        this.source.setResult(token);
    }
}
