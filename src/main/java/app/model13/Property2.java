package app.model13;

/** A named value of a model object, such as a column of a full-text index. */
public class Property2 {

   private final String name;
   private String value;

   public Property2(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public String getValue() {
      return value;
   }

   public void setValue(String value) {
      this.value = value;
   }
}
