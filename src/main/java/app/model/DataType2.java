package app.model;

/**
 * A data type of a database: its name, its JDBC type (java.sql.Types) and the size a column of
 * this type gets when its definition gives none (0 for types without a size).
 */
public class DataType2 {

   private final String name;
   private final int typeCode;
   private final int defaultLength;

   /**
    * The databases that mapping settings are made for: each one's type bit (as the supported and
    * default masks of the settings hold it) and its name, in the same order.
    */
   public static final int[] DB_TYPES = { 1 << 1, 1 << 20, 1 << 24, 1 << 3, 1 << 21, 1 << 4, 1 << 5, 1 << 6,
         1 << 7, 1 << 8, 1 << 9, 1 << 22, 1 << 10, 1 << 11, 1 << 12, 1 << 23, 1 << 13, 1 << 16, 1 << 17,
         1 << 19, 1 << 18, 1 << 14, 1 << 15 };
   public static final String[] DB_TYPE_NAMES = { "MySQL", "MySQL 5.0.5", "MariaDB", "MS SQL Server",
         "MS SQL Server 2008", "Oracle", "HSQLDB", "Sybase ASE", "Sybase SQL Anywhere", "PostgreSQL",
         "Cloudscape/Derby", "Derby 10.7", "DB2", "Informix", "Ingres", "Ingres 10", "OpenEdge", "FrontBase",
         "Cache", "H2", "SQLite", "Firebird", "OpenBase" };
   /** The databases of the .NET (NHibernate) and PHP settings: the same list, filtered by their masks. */
   public static final int[] XML_DB_TYPES = DB_TYPES;
   public static final String[] XML_DB_TYPE_NAMES = DB_TYPE_NAMES;
   public static final int[] ENTITY_DB_TYPES = DB_TYPES;
   public static final String[] ENTITY_DB_TYPE_NAMES = DB_TYPE_NAMES;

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

   /** The type's id in the model (the JDBC type, as a column's dbType keeps it). */
   public int getId() {
      return typeCode;
   }

   /** The name the type is listed under. */
   public String getNickname() {
      return name;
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
