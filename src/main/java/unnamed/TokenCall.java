package unnamed;

/**
 * "Share now" on the join request screen: redeems the invite code again with shareBack, so my
 * location is shared with the code's owner.
 */
public final class TokenCall implements Task {
    public final byte kind;
    public final String token;
    public final JoinRequestScreen screen;

    public TokenCall(String token, JoinRequestScreen screen, byte kind) {
        this.kind = kind;
        this.token = token;
        this.screen = screen;
    }

    @Override
    public final Object call() {
        return ApiClient.redeemCode(this.token, this.screen.shareToken, true);
    }
}
