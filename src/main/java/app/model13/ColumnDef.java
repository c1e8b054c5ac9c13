package app.model13;

/**
 * A foreign-key reference of a column: the referenced schema (owner), table (default value) and
 * column (data type), the 1-based position in the key (precision), the key's name, and the update
 * (length) and delete (scale) rules.
 */
public class ColumnDef {

   private String owner;
   private String defaultValue;
   private String dataType;
   private short precision;
   private String name;
   private short length;
   private short scale;

   public ColumnDef(String owner, String defaultValue, String dataType, short precision, String name) {
      this(owner, defaultValue, dataType, precision, name, (short) 0, (short) 0);
   }

   public ColumnDef(String owner, String defaultValue, String dataType, short precision, String name,
         short length, short scale) {
      this.owner = owner;
      this.defaultValue = defaultValue;
      this.dataType = dataType;
      this.precision = precision;
      this.name = name;
      this.length = length;
      this.scale = scale;
   }

   public String getOwner() {
      return owner;
   }

   public String getDefaultValue() {
      return defaultValue;
   }

   public void setDefaultValue(String defaultValue) {
      this.defaultValue = defaultValue;
   }

   /** The referenced table with its schema, "schema.table", or the table alone. */
   public String getQualifiedName() {
      return owner != null && owner.length() > 0 ? owner + "." + defaultValue : defaultValue;
   }

   public String getDataType() {
      return dataType;
   }

   public short getPrecision() {
      return precision;
   }

   public String getName() {
      return name;
   }

   public short getLength() {
      return length;
   }

   public short getScale() {
      return scale;
   }
}
