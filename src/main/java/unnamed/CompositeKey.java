/*
 * Immutable-field key built from a Namespace, a Key and a name. The hash is computed once from all
 * three in the constructor, so hashCode is just a field read. equals compares the same three
 * fields, so equal keys always have equal hashes.
 */
package unnamed;

import java.util.Arrays;

public final class CompositeKey {
   public final Namespace first;
   public final Key second;
   public final String name;
   public final int hash;

   public CompositeKey(Namespace first, Key second, String name) {
      this.first = first;
      this.second = second;
      this.name = name;
      // Arrays.hashCode accepts null elements, so any of the three parts may be null here; equals
      // treats two nulls in the same slot as matching.
      this.hash = Arrays.hashCode(new Object[]{first, second, name});
   }

   public boolean equals(Object it) {
      if (it == null) {
         return false;
      } else if (it == this) {
         return true;
      } else if (!(it instanceof CompositeKey)) {
         return false;
      } else {
         CompositeKey other = (CompositeKey)it;
         return CommonUtils.equal(this.first, other.first) && CommonUtils.equal(this.second, other.second) && CommonUtils.equal(this.name, other.name);
      }
   }

   public int hashCode() {
      return this.hash;
   }
}
