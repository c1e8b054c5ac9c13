package app.sync2;

import java.util.HashMap;
import java.util.Map;

/**
 * Groups ColumnValue entries under the text key, dot, field, so repeated adds for one pair collect
 * their values in a single entry.
 */
public class ParamRegistry {

   private final Map<String, ColumnValue> entries = new HashMap();

   /**
    * The first add for a pair creates the ColumnValue, and later adds only call addValue with the
    * tag and binding.
    */
   public void add(String key, String field, String tag, int binding) {
      String combined = key + '.' + field;
      ColumnValue existing = this.entries.get(combined);
      if (existing == null) {
         this.entries.put(combined, new ColumnValue(key, field, tag, binding));
      } else {
         existing.addValue(tag, binding);
      }

   }

   /**
    * Uses the same "left.right" key as add; returns null when the pair was never registered.
    */
   public ColumnValue lookup(String left, String right) {
      String parts = left + '.' + right;
      return this.entries.get(parts);
   }

   /**
    * The order follows the HashMap and is not fixed.
    */
   public ColumnValue[] values() {
      return this.entries.values().toArray(new ColumnValue[this.entries.values().size()]);
   }
}
