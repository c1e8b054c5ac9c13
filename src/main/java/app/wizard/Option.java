package app.wizard;

/**
 * Plain holder; index defaults to 0.
 */
public class Option {
   private String name;
   private String value;
   private int index;

   public void setName(String v) {
      name = v;
   }
   public String getName() {
      return name;
   }
   public void setValue(String v) {
      value = v;
   }
   public String getValue() {
      return value;
   }
   public void setIndex(int v) {
      index = v;
   }
   public int getIndex() {
      return index;
   }
}
