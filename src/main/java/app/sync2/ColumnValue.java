package app.sync2;

import java.util.Map;
import java.util.TreeMap;

/**
 * One cell of a nickname document table, addressed by key and field. A long value is stored in
 * numbered parts; value holds the parts joined in number order.
 */
class ColumnValue {

   public final String key;
   public final String field;
   public String value;
   private final Map<Integer, String> parts = new TreeMap<Integer, String>();

   public ColumnValue(String key, String field, String value, int number) {
      this.key = key;
      this.field = field;
      addValue(value, number);
   }

   /**
    * Adds the part with the given number and joins the parts again.
    */
   public void addValue(String part, int number) {
      parts.put(number, part);
      StringBuilder joined = new StringBuilder();
      for (String p : parts.values()) joined.append(p);
      value = joined.toString();
   }
}
