package app.model13;

/** A name and a value, such as a check constraint's name and expression, or a computed column's expression. */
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

   /** The value, such as a check constraint's expression. */
   public String getOwner() {
      return getValue();
   }

   public void setOwner(String owner) {
      setValue(owner);
   }

   public String getExpression() {
      return getValue();
   }

   /** The name, as the EJB finders read a type's simple name. */
   public String getFirst() {
      return getName();
   }

   /** The value, as the EJB finders read a type's qualified name. */
   public String getSecond() {
      return getValue();
   }
}
