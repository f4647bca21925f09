package unnamed;

import android.widget.EditText;

/** SignInScreen's "Email me a code" links (kinds 0 and 1): send a code to the typed email. */
public final class EmailCodeAction implements Task {
    public final byte kind;
    public final SignInScreen screen;
    public final EmailHolder emailInput;

    public EmailCodeAction(SignInScreen screen, EmailHolder emailInput, byte kind) {
        this.kind = kind;
        this.screen = screen;
        this.emailInput = emailInput;
    }

    @Override
    public final Object call() {
        Object input = this.emailInput.value;
        if (input == null) {
            RuntimeChecks.throwUninitialized("emailInput");
            throw null;
        }
        this.screen.submitEmail(((EditText) input).getText().toString());
        return kotlin.Unit.INSTANCE;
    }
}
