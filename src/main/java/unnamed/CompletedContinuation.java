/*
 * Holds a continuation's result together with its cancel handler, onCancellation callback,
 * idempotent-resume value and cancellation cause. All fields are final. The mask constructor and
 * copy() use bit flags to pick which values are dropped or kept. equals, hashCode and toString
 * each cover all five fields in the same order.
 */
package unnamed;

public final class CompletedContinuation {

    public final Object result;

    public final CancelHandler cancelHandler;

    public final OnCancellation onCancellation;

    public final Object idempotentResume;

    public final Throwable cancelCause;

    // Bits 2, 4 and 16 of mask leave cancelHandler, onCancellation and cancelCause unset.
    public CompletedContinuation(final Object o, final CancelHandler cancelHandler, final OnCancellation onCancellation, final Throwable cancelCause, final int mask) {
        // idempotentResume is always null here. Mask 18 (2 | 16) drops cancelHandler and
        // cancelCause but keeps onCancellation, and mask 0 keeps all three arguments.
        this(o, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 0x10) != 0 ? null : cancelCause);
    }

    // Bits 2 and 16 of mask keep the original cancelHandler and cancelCause.
    public static CompletedContinuation copy(final CompletedContinuation original, final CancelHandler cancelHandler, final Throwable cancelCause, final int mask) {
        // result, onCancellation and idempotentResume always come from the original. Only the
        // handler and cause can be replaced, and with mask 0 both take the arguments, even null
        // ones.
        final Object result = original.result;
        final CancelHandler newCancelHandler = (mask & 2) != 0 ? original.cancelHandler : cancelHandler;
        final OnCancellation onCancellation = original.onCancellation;
        final Object idempotentResume = original.idempotentResume;
        final Throwable newCancelCause = (mask & 0x10) != 0 ? original.cancelCause : cancelCause;
        return new CompletedContinuation(result, newCancelHandler, onCancellation, idempotentResume, newCancelCause);
    }

    public CompletedContinuation(final Object o, final CancelHandler cancelHandler, final OnCancellation onCancellation, final Object idempotentResume, final Throwable cancelCause) {
        this.result = o;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    @Override
    public final boolean equals(final Object b) {
        if (this == b) {
            return true;
        }
        if (!(b instanceof CompletedContinuation)) {
            return false;
        }
        final CompletedContinuation completedContinuation = (CompletedContinuation) b;
        // Each of the five fields is compared with RuntimeChecks.areEqual, in declaration order.
        return RuntimeChecks.areEqual(this.result, completedContinuation.result) && RuntimeChecks.areEqual(this.cancelHandler, completedContinuation.cancelHandler) && RuntimeChecks.areEqual(this.onCancellation, completedContinuation.onCancellation) && RuntimeChecks.areEqual(this.idempotentResume, completedContinuation.idempotentResume) && RuntimeChecks.areEqual(this.cancelCause, completedContinuation.cancelCause);
    }

    @Override
    public final int hashCode() {
        final Object result = this.result;
        // Zero is the hash contribution of a null cancelCause, as for the other null fields above.
        final int n = 0;
        int hashCode;
        if (result == null) {
            hashCode = 0;
        } else {
            hashCode = result.hashCode();
        }
        final CancelHandler cancelHandler = this.cancelHandler;
        int hashCode2;
        if (cancelHandler == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = cancelHandler.hashCode();
        }
        final OnCancellation onCancellation = this.onCancellation;
        int hashCode3;
        if (onCancellation == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = onCancellation.hashCode();
        }
        final Object idempotentResume = this.idempotentResume;
        int hashCode4;
        if (idempotentResume == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = idempotentResume.hashCode();
        }
        final Throwable cancelCause = this.cancelCause;
        int hashCode5 = n;
        if (cancelCause != null) {
            hashCode5 = cancelCause.hashCode();
        }
        // This is the standard 31-multiplier fold over all five fields. Because equals checks the
        // same fields, equal objects hash alike.
        return (((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5;
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
