/*
 * Each method returns a writer, so name and value calls can be chained.
 */
package unnamed;

import java.io.IOException;

public interface JsonWriter2 {
  JsonWriter2 name(String str) throws IOException;

  JsonWriter2 value(boolean z) throws IOException;
}
