package app.model13;

/**
 * A foreign-key reference of a column: the referenced schema (owner), table (name) and column
 * (data type), the 1-based position in the key (precision), the key's name (default value), and
 * the update (length) and delete (scale) rules, as the database model's reverse reads them.
 */
public class ColumnDef {

   private String owner;
   private String defaultValue;
   private String dataType;
   private short precision;
   private String name;
   private short length;
   private short scale;

   public ColumnDef(String owner, String table, String dataType, short precision, String keyName) {
      this(owner, table, dataType, precision, keyName, (short) 0, (short) 0);
   }

   public ColumnDef(String owner, String table, String dataType, short precision, String keyName,
         short length, short scale) {
      this.owner = owner;
      this.name = table;
      this.defaultValue = keyName;
      this.dataType = dataType;
      this.precision = precision;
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
      return owner != null && owner.length() > 0 ? owner + "." + name : name;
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
