/*
 * Immutable record of a sent item, with equality, hashing and toString based on all five fields.
 */
package unnamed;

public final class SentItem {
   public final String type;
   public final String id;
   public final String title;
   public final String detail;
   public final long createdAt;

   public SentItem(String type, String id, String title, String detail, long createdAt) {
      super();
      this.type = type;
      this.id = id;
      this.title = title;
      this.detail = detail;
      this.createdAt = createdAt;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; otherwise every field must match, strings by equals
      // and the timestamp by ==.
      if (this != other) {
         if (other instanceof SentItem) {
            SentItem otherItem = (SentItem)other;
            // A null string field in this item throws here, because equals is called on it.
            if (this.type.equals(otherItem.type) && this.id.equals(otherItem.id) && this.title.equals(otherItem.title) && this.detail.equals(otherItem.detail) &&
                    this.createdAt == otherItem.createdAt) {
               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash chains type, id, title and detail with a multiplier of 31, then adds the
      // timestamp's hash.
      int result = this.type.hashCode();
      result = LayoutUtils.hashCombineString(result * 31, 31, this.id);
      result = LayoutUtils.hashCombineString(result, 31, this.title);
      result = LayoutUtils.hashCombineString(result, 31, this.detail);
      return result + Long.hashCode(this.createdAt);
   }

   @Override
   public final String toString() {
      StringBuilder sb = StringHelper.newBuilder("SentItem(type=", this.type, ", id=", this.id, ", title=");
      StringHelper.appendAll(sb, this.title, ", detail=", this.detail, ", createdAt=");
      return sb.append(this.createdAt).append(")").toString();
   }
}
