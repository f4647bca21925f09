package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Parses the invites document {"incoming":[invite], "outgoing":[invite]} into InvitesData. */
public final class InvitesDataFactory implements Callback {
    @Override
    public final Object invoke(Object value) {
        JSONObject json = (JSONObject) value;
        return new InvitesData(parseList(json.optJSONArray("incoming")), parseList(json.optJSONArray("outgoing")));
    }

    private static ArrayList parseList(JSONArray array) {
        ArrayList invites = new ArrayList();
        if (array == null) {
            return invites;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String kind = item.optString("kind");
            invites.add(new GroupMember2(item.optString("id"), kind, item.optString("email"), item.optString("memberId", kind)));
        }
        return invites;
    }
}
