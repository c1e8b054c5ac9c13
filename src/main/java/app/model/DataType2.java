package app.model;

/**
 * A data type of a database: its name, its JDBC type (java.sql.Types) and the size a column of
 * this type gets when its definition gives none (0 for types without a size).
 */
public class DataType2 {

   private final String name;
   private final int typeCode;
   private final int defaultLength;

   public DataType2(String name, int typeCode, int defaultLength) {
      this.name = name;
      this.typeCode = typeCode;
      this.defaultLength = defaultLength;
   }

   public String getName() {
      return name;
   }

   public int getTypeCode() {
      return typeCode;
   }

   /** The JDBC type as text, such as "12" for VARCHAR. */
   public String getCode() {
      return String.valueOf(typeCode);
   }

   /** The type's name, which describes it, such as "character varying". */
   public String getDescription() {
      return name;
   }

   /** The JDBC type, which the model keeps in a column's length. */
   public int getLength() {
      return typeCode;
   }

   /** The JDBC type, which the model keeps in a parameter's precision. */
   public int getPrecision() {
      return typeCode;
   }

   /** The type's name in SQL. */
   public String getSqlName() {
      return name;
   }

   /** The type's name in SQL for a database of this type; the same in every database here. */
   public String toSql(int dbType) {
      return getSqlName();
   }

   public int getDefaultLength() {
      return defaultLength;
   }

   /** The default size in a database of this type; the same in every database here. */
   public int getDefaultLength(int dbType) {
      return getDefaultLength();
   }

   @Override
   public String toString() {
      return name;
   }
}
