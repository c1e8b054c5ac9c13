package app.model13;

/** A key and value attached to a model object. */
public class TaggedValueSpec {

   private final String key;
   private final String value;

   public TaggedValueSpec(String key, String value) {
      this.key = key;
      this.value = value;
   }

   public String getKey() {
      return key;
   }

   public String getName() {
      return getKey();
   }

   public String getValue() {
      return value;
   }
}
