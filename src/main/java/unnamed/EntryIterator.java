/*
 * Walks an IndexedMap by position and returns itself from next() as the current Map.Entry, so no
 * entry objects are allocated. The entry methods read the slot at index and are valid only between
 * a next() and a remove(); at other times they call IterationGuard.fail. remove() deletes through
 * the map and adjusts both counters, so iteration can continue after it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Iterator over a map's entries that also serves as the current Map.Entry.
 */
public final class EntryIterator implements Iterator, Map.Entry {
      public final IndexedMap map;
      public boolean canRemove;
      public int index;
      public int lastIndex;

   public EntryIterator(IndexedMap map) {
      this.map = map;
      // index starts at -1 so the first next() lands on slot 0; lastIndex is the last slot, and an
      // empty map gives -1, so hasNext is false at once.
      this.lastIndex = map.size - 1;
      this.index = -1;
   }

   public boolean equals(Object object) {
      // canRemove also marks that index points to a current entry; it is false before the first
      // next() and after remove().
      if (canRemove) {
         if (object instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry) object;
               if (CommonUtils.equalObjects(entry.getKey(), map.keyAt(index))
                  && CommonUtils.equalObjects(entry.getValue(), map.valueAt(index))) {
                  return true;
               }
         }
         return false;
      } else {
         IterationGuard.fail("This container does not support retaining Map.Entry objects");
         return false;
      }
   }

   @Override
   public Object getKey() {
      if (canRemove) {
         return map.keyAt(index);
      } else {
         IterationGuard.fail("This container does not support retaining Map.Entry objects");
         return null;
      }
   }

   @Override
   public Object getValue() {
      if (canRemove) {
         return map.valueAt(index);
      } else {
         IterationGuard.fail("This container does not support retaining Map.Entry objects");
         return null;
      }
   }

   public boolean hasNext() {
      return index < lastIndex;
   }

   @Override
   public int hashCode() {
      if (canRemove) {
         Object key = map.keyAt(index);
         Object value = map.valueAt(index);
         // Key hash XOR value hash, with null counting as 0, which is the hash Map.Entry defines
         // for entries.
         return ((key == null) ? 0 : key.hashCode()) ^
            ((value == null) ? 0 : value.hashCode());
      } else {
         IterationGuard.fail("This container does not support retaining Map.Entry objects");
         return 0;
      }
   }

   public Object next() {
      if (!hasNext()) {
         throw new NoSuchElementException();
      } else {
         index++;
         canRemove = true;
         return this;
      }
   }

   public void remove() {
      if (!canRemove) {
         throw new IllegalStateException();
      } else {
         // Both counters drop by one, so the number of next() calls left stays the same. With 3
         // entries, after one next() index is 0 and lastIndex is 2; remove makes them -1 and 1,
         // and hasNext still allows two more next() calls.
         map.removeAt(index);
         index--;
         lastIndex--;
         canRemove = false;
      }
   }

   @Override
   public Object setValue(Object object) {
      if (canRemove) {
         return map.setValueAt(index, object);
      } else {
         IterationGuard.fail("This container does not support retaining Map.Entry objects");
         return null;
      }
   }

   public String toString() {
      return getKey() + "=" + getValue();
   }
}
