package app.model13;

/** A name and a value, such as a check constraint's name and expression. */
public class NamePair {

   private String name;
   private String value;

   public NamePair() {
   }

   public NamePair(String name, String value) {
      this.name = name;
      this.value = value;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getValue() {
      return value;
   }

   public void setValue(String value) {
      this.value = value;
   }
}
