/*
 * Holds a SharedPreferences instance together with a set of keys, both fixed at construction.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceEntries {
   public final SharedPreferences preferences;
   public final Set keys;

   public PreferenceEntries(SharedPreferences preferences, Set keys) {
      this.preferences = preferences;
      this.keys = keys;
   }
}
