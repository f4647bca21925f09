/*
 * Sends one POST request to the server when run: either a group code setting for an invite sheet,
 * or a reply to a waiting item. The constructor used fixes the mode. call() uses mode, target and
 * approve to choose the path and body, sends the token with the request, and returns what
 * ApiClient.sendRequest gives back.
 */
package unnamed;

import org.json.JSONObject;

public final class ApiRequestTask implements Task {
    /**
     * Set only by the constructors; call() treats 0 as the group code path and every other value
     * as a waiting item.
     */
    public final byte mode; // 0 = group code setting, 1 = waiting item response
    /**
     * Holds an InviteSheet when mode is 0 and a WaitingItem when mode is 1; call() casts it
     * according to mode, so the two must stay paired.
     */
    public final Object target;
    public final String token;
    public final boolean approve;

    public ApiRequestTask(WaitingItem waitingItem, String token, boolean approve) {
        mode = 1;
        target = waitingItem;
        this.token = token;
        this.approve = approve;
    }
    
    public ApiRequestTask(String token, InviteSheet inviteSheet, boolean shouldApprove) {
        mode = 0;
        this.token = token;
        target = inviteSheet;
        approve = shouldApprove;
    }

    @Override
    public final Object call() {
        try {
            Object response;
            switch (mode) {
                case 0:
                    // The body carries approve as requireApproval, so approve true sends
                    // requireApproval true for that group's code.
                    response = ApiClient.sendRequest(
                        "POST",
                        "/api/groups/" + ((InviteSheet) target).groupCode + "/code",
                        new JSONObject().put("requireApproval", approve),
                        token
                    );
                    break;
                default:
                    WaitingItem waitingItem = (WaitingItem) target;
                    String waitType = waitingItem.type;
                    String waitId = waitingItem.id;
                    // Only type "code" goes to code requests; every other type is handled as an
                    // invite and accepted or declined according to approve.
                    if (waitType.equals("code")) {
                        response = ApiClient.sendRequest(
                            "POST",
                            "/api/code-requests/" + waitId + "/" + (approve ? "approve" : "decline"),
                            new JSONObject(),
                            token
                        );
                    } else if (approve) {
                        response = ApiClient.sendRequest(
                            "POST",
                            LayoutUtils.concatThree("/api/invites/", waitId, "/accept"),
                            new JSONObject(),
                            token
                        );
                    } else {
                        response = ApiClient.sendRequest(
                            "POST",
                            LayoutUtils.concatThree("/api/invites/", waitId, "/decline"),
                            new JSONObject(),
                            token
                        );
                    }
            }
            return response;
        } catch (Throwable thrown) {
            // The caught throwable is passed on unwrapped, so callers see the original checked or
            // unchecked exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
