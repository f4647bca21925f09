/*
 * Holds a response code with its JSON body. Codes 200 to 299 count as success. errorMessage gives
 * fixed texts for code 0 and code 429, and otherwise the body's "error" field or a generic
 * message.
 */
package unnamed;

import org.json.JSONObject;

public final class ApiResult {
  public final int code;
  public final JSONObject json;

  public ApiResult(int i, JSONObject jSONObject) {
    this.code = i;
    this.json = jSONObject;
  }

  public final String errorMessage() {
    int i = this.code;
    return i != 0 ? i != 429 ? this.json.optString("error", "Something went wrong") : "Too many tries. Wait a few minutes and try again." : "No connection. Check your internet and try again.";
  }

  public final boolean isSuccessful() {
    int i = this.code;
    return 200 <= i && i < 300;
  }
}
