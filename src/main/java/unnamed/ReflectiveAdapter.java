/*
 * Gson type adapter that reads and writes an object field by field through a map from JSON name to
 * BoundField. Reading builds an instance with the subclass's createInstance, fills the matching
 * fields and passes the result through postProcess. Writing asks every bound field, in map order,
 * to write itself.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.LinkedHashMap;

public abstract class ReflectiveAdapter extends JsonTypeAdapter {
   /**
    * Keyed by JSON name; the LinkedHashMap keeps insertion order, which sets the field order on
    * write.
    */
   public final LinkedHashMap boundFields;

   public ReflectiveAdapter(LinkedHashMap linkedHashMap) {
      this.boundFields = linkedHashMap;
   }

   /**
    * Hook for subclasses to replace or finish the built object; by default it is returned
    * unchanged.
    */
   public Object postProcess(Object o) {
      return o;
   }

   public void readField(Object o, JsonReader jsonReader, BoundField boundField)
           throws IllegalAccessException, java.io.IOException {
      Field field = boundField.field;
      Object read = boundField.typeAdapter.read(jsonReader);
      // A null value is dropped when skipNull is set, which leaves the field as createInstance
      // made it.
      if (read == null && boundField.skipNull) {
         return;
      }
      // A static final field cannot be set through reflection, so a JSON value for one is an
      // error.
      if (boundField.isStaticFinal) {
         throw new com.google.gson.JsonIOException("Cannot set value of 'static final' ".concat(ReflectionUtils.describe(field, false)));
      }
      field.set(o, read);
   }

   @Override
   public final Object read(JsonReader jsonReader) throws java.io.IOException {
      // Token 9 is a JSON null.
      if (JsonCalls.peek(jsonReader) == 9) {
         JsonCalls.nextNull(jsonReader);
         return null;
      }
      Object createInstance = createInstance();
      try {
         JsonCalls.beginObject(jsonReader);
         while (JsonCalls.hasNext(jsonReader)) {
            // Unknown names and fields not marked deserialized go to JsonCalls.skipValue, and no field
            // is set for them.
            BoundField boundField = (BoundField) this.boundFields.get(JsonCalls.nextName(jsonReader));
            boolean known = false;
            if (boundField != null && boundField.deserialized) {
               known = true;
            }
            if (known) {
               readField(createInstance, jsonReader, boundField);
            } else {
               JsonCalls.skipValue(jsonReader);
            }
         }
      } catch (IllegalStateException e) {
         // Malformed-structure errors from the reader surface as JsonIOException.
         throw new com.google.gson.JsonIOException(e);
      } catch (IllegalAccessException e2) {
         // An IllegalAccessException is handed to throwRuntimeWithCause with a fixed message.
         ComponentFactory.throwRuntimeWithCause("Unexpected IllegalAccessException occurred (Gson " + "2.10.1" + "). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e2);
         return null;
      }
      // endObject runs outside the try, so its IllegalStateException is not wrapped in
      // JsonIOException.
      JsonCalls.endObject(jsonReader);
      return postProcess(createInstance);
   }

   @Override
   public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
      // A null object writes JSON null, not an empty object.
      if (obj == null) {
         jsonWriter.nullValue();
         return;
      }
      jsonWriter.beginObject();
      try {
         for (BoundField boundField : (Collection<BoundField>) this.boundFields.values()) {
            boundField.writeField(jsonWriter, obj);
         }
         // endObject sits inside the try, so it is skipped when a field write throws.
         jsonWriter.endObject();
      } catch (IllegalAccessException e) {
         ComponentFactory.throwRuntimeWithCause("Unexpected IllegalAccessException occurred (Gson " + "2.10.1" + "). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
      }
   }

   public abstract Object createInstance();
}
