/*
 * Checks under Robolectric how ApiResult turns a status code into a user message and a success
 * flag. Code 0 and code 429 each give a fixed text, 400 takes the body's "error" field, and 500
 * with an empty body gives a generic text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResultTest {
    @Test
    public void errorMessagesAndSuccessFollowTheStatusCode() throws Exception {
        assertEquals("No connection. Check your internet and try again.", new ApiResult(0, new JSONObject()).errorMessage());
        assertEquals("Too many tries. Wait a few minutes and try again.", new ApiResult(429, new JSONObject()).errorMessage());
        assertEquals("Wrong code", new ApiResult(400, new JSONObject("{\"error\":\"Wrong code\"}")).errorMessage());
        assertEquals("Something went wrong", new ApiResult(500, new JSONObject()).errorMessage());
        // 204 counts as success but 304 does not, so being below 400 is not enough for success.
        assertTrue(new ApiResult(204, new JSONObject()).isSuccessful());
        assertFalse(new ApiResult(304, new JSONObject()).isSuccessful());
    }
}
