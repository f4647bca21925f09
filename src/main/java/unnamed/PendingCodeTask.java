package unnamed;

/**
 * The invite code saved before sign-in: looks the code up, then redeems it, and returns both
 * results as a pair (lookup, redeem).
 */
public final class PendingCodeTask implements Task {
    public final byte kind;
    public final String code;
    public final String token;
    public final boolean shareBack;

    public PendingCodeTask(String code, String token, boolean shareBack, byte kind) {
        this.kind = kind;
        this.code = code;
        this.token = token;
        this.shareBack = shareBack;
    }

    @Override
    public final Object call() {
        try {
            ApiResult lookup = ApiClient.TYPE_1.getCode(this.code, this.token);
            return new ChoiceItem(lookup, ApiClient.redeemCode(this.token, this.code, this.shareBack));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
