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
   /** The database codes and names, under the names the change views read them by. */
   public static final int[] CODES = DB_TYPES;
   public static final String[] NAMES = DB_TYPE_NAMES;
   /** The databases of the .NET (NHibernate) and PHP settings: the same list, filtered by their masks. */
   public static final int[] XML_DB_TYPES = DB_TYPES;
   public static final String[] XML_DB_TYPE_NAMES = DB_TYPE_NAMES;
   public static final int[] ENTITY_DB_TYPES = DB_TYPES;
   public static final String[] ENTITY_DB_TYPE_NAMES = DB_TYPE_NAMES;
   /** The databases the generators support, under the names the ORM generator reads them by. */
   public static final int[] SUPPORTED_TYPES = DB_TYPES;
   public static final String[] SUPPORTED_NAMES = DB_TYPE_NAMES;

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
   public String getSqlName(int dbType) {
      return getSqlName();
   }

   /** The type's name in a database of this type, as the DB differs compare it (getSqlName). */
   /** The type's name in a database of this type (getNameFor). */
   public String nameOf(int dbType) {
      return getNameFor(dbType);
   }

   public String getNameFor(int dbType) {
      return getSqlName(dbType);
   }

   /** How the type takes a length (getLengthKind): two types of the same name and flags are the same type. */
   public int getFlags() {
      return getLengthKind(0);
   }

   /** The type's category (getCategory). */
   public int getGroup() {
      return getCategory();
   }

   /** The length every column of this type has in a database of this type: 0 where it takes none, else -1 (none fixed). */
   public int getFixedLength(int dbType) {
      return getLengthKind(dbType) == 0 ? 0 : -1;
   }

   /** The type's name in SQL for a database of this type; the same in every database here. */
   public String toSql(int dbType) {
      return getSqlName();
   }

   /** The length a column of this type takes: its default length, cut down to maxLength where that is positive. */
   public int getLength(int maxLength) {
      int length = getDefaultLength();
      return maxLength > 0 && length > maxLength ? maxLength : length;
   }

   /** Whether the type takes no length at all (see getLengthKind). */
   public boolean isUnsized() {
      return getLengthKind(0) == 0;
   }

   public int getDefaultLength() {
      return defaultLength;
   }

   /** The default size in a database of this type; the same in every database here. */
   public int getDefaultLength(int dbType) {
      return getDefaultLength();
   }

   /** The JDBC type (java.sql.Types). */
   public int getJdbcType() {
      return typeCode;
   }

   /** Whether the type takes a precision and a scale (numeric and decimal, category 7). */
   public boolean isDecimal() {
      return getCategory() == 7;
   }

   /**
    * How a column of this type in a database of this type takes a length: 0 not at all, 1 a
    * length (characters and binary strings), 2 a precision and a scale (decimal types).
    */
   public int getLengthKind(int dbType) {
      if (isDecimal()) {
         return 2;
      }
      switch (typeCode) {
         case java.sql.Types.CHAR:
         case java.sql.Types.NCHAR:
         case java.sql.Types.VARCHAR:
         case java.sql.Types.NVARCHAR:
         case java.sql.Types.BINARY:
         case java.sql.Types.VARBINARY:
            return 1;
         default:
            return 0;
      }
   }

   /**
    * The type's SQL in a database of this type, where a "($l)" placeholder would stand for the
    * length; the same name in every database here, without the placeholder, so the length is
    * appended.
    */
   public String getFormat(int dbType) {
      return getSqlName();
   }

   /**
    * The type's category, as the mapping, rename and check code compares it: 0 to 7 take their
    * values unquoted (0 boolean and bit, 1 small integers, 2 integers, 3 real, 4 double, 7 numeric
    * and decimal, which take a precision and scale), 8 a single character, 9 character strings,
    * 10 dates and times, 11 binary, 12 large objects, 13 any other type.
    */
   public int getCategory() {
      switch (typeCode) {
         case java.sql.Types.BIT:
         case java.sql.Types.BOOLEAN:
            return 0;
         case java.sql.Types.TINYINT:
         case java.sql.Types.SMALLINT:
            return 1;
         case java.sql.Types.INTEGER:
         case java.sql.Types.BIGINT:
            return 2;
         case java.sql.Types.REAL:
         case java.sql.Types.FLOAT:
            return 3;
         case java.sql.Types.DOUBLE:
            return 4;
         case java.sql.Types.NUMERIC:
         case java.sql.Types.DECIMAL:
            return 7;
         case java.sql.Types.CHAR:
         case java.sql.Types.NCHAR:
            return 8;
         case java.sql.Types.VARCHAR:
         case java.sql.Types.NVARCHAR:
         case java.sql.Types.LONGVARCHAR:
         case java.sql.Types.LONGNVARCHAR:
            return 9;
         case java.sql.Types.DATE:
         case java.sql.Types.TIME:
         case java.sql.Types.TIME_WITH_TIMEZONE:
         case java.sql.Types.TIMESTAMP:
         case java.sql.Types.TIMESTAMP_WITH_TIMEZONE:
            return 10;
         case java.sql.Types.BINARY:
         case java.sql.Types.VARBINARY:
         case java.sql.Types.LONGVARBINARY:
            return 11;
         case java.sql.Types.BLOB:
         case java.sql.Types.CLOB:
         case java.sql.Types.NCLOB:
            return 12;
         default:
            return 13;
      }
   }

   /** The type's name in a database of this type; the same in every database here. */
   public String getDatabaseName(int dbType) {
      return getSqlName(dbType);
   }

   /** The type's JDBC type in a database of this type; the same in every database here. */
   public int getDatabaseCode(int dbType) {
      return getTypeCode();
   }

   /** The Hibernate type that maps a column of this type, such as "long" for BIGINT. */
   public String getHibernateName() {
      switch (typeCode) {
         case java.sql.Types.BIT:
         case java.sql.Types.BOOLEAN:
            return "boolean";
         case java.sql.Types.TINYINT:
            return "byte";
         case java.sql.Types.SMALLINT:
            return "short";
         case java.sql.Types.INTEGER:
            return "integer";
         case java.sql.Types.BIGINT:
            return "long";
         case java.sql.Types.REAL:
            return "float";
         case java.sql.Types.FLOAT:
         case java.sql.Types.DOUBLE:
            return "double";
         case java.sql.Types.NUMERIC:
         case java.sql.Types.DECIMAL:
            return "big_decimal";
         case java.sql.Types.CHAR:
         case java.sql.Types.NCHAR:
            return "character";
         case java.sql.Types.VARCHAR:
         case java.sql.Types.NVARCHAR:
            return "string";
         case java.sql.Types.LONGVARCHAR:
         case java.sql.Types.LONGNVARCHAR:
            return "text";
         case java.sql.Types.DATE:
            return "date";
         case java.sql.Types.TIME:
         case java.sql.Types.TIME_WITH_TIMEZONE:
            return "time";
         case java.sql.Types.TIMESTAMP:
         case java.sql.Types.TIMESTAMP_WITH_TIMEZONE:
            return "timestamp";
         case java.sql.Types.BINARY:
         case java.sql.Types.VARBINARY:
         case java.sql.Types.LONGVARBINARY:
            return "binary";
         case java.sql.Types.BLOB:
            return "blob";
         case java.sql.Types.CLOB:
         case java.sql.Types.NCLOB:
            return "clob";
         default:
            return "serializable";
      }
   }

   @Override
   public String toString() {
      return name;
   }

   /** The name of the type in the database. */
   public String getDbName() {
      return getName();
   }

   /** The Java type the type maps to (SqlTypeRegistry). */
   public String getJavaName() {
      return app.exec.SqlTypeRegistry.getInstance().getJavaType(getTypeCode());
   }

   /** The databases as the mapping code counts and lists them (see DB_TYPES). */
   public static final int[] DATABASE_TYPES = DB_TYPES;
   public static final int[] TYPE_CODES = DB_TYPES;

   /** The type's name in SQL, as the ORM mappers set a column's SQL type. */
   public String getTypeName() {
      return getSqlName();
   }

   public String getSqlType() {
      return getSqlName();
   }

   /** The name the type is shown under in a database of this type (getSqlName). */
   public String getDisplayName(int dbType) {
      return getSqlName(dbType);
   }

   public String getTypeName(int dbType) {
      return getSqlName(dbType);
   }

   public String getAlias(int dbType) {
      return getSqlName(dbType);
   }

   /** The Hibernate type, as the ORM mappers set an attribute's Hibernate type. */
   public String getTypeSuffix() {
      return getHibernateName();
   }

   public String getHibernateType() {
      return getHibernateName();
   }

   /** The JDBC accessor a value of this type is read and bound with, the part after get or set (SqlTypeRegistry). */
   public String getAccessorName() {
      return app.exec.SqlTypeRegistry.getInstance().getLabel(getTypeCode());
   }

   /** The Java type a column of this type maps to. */
   public String getJavaType() {
      return getJavaName();
   }

   public String getJavaTypeName() {
      return getJavaName();
   }

   public String getJavaClassName() {
      return getJavaName();
   }

   public String getMappedType() {
      return getJavaName();
   }

   public String getNullableJavaName() {
      return getNullableJavaType();
   }

   /** The Java type of a column that may hold null: a primitive becomes its wrapper class. */
   public String getNullableJavaType() {
      String type = getJavaName();
      if ("int".equals(type)) {
         return "Integer";
      }
      if ("boolean".equals(type) || "long".equals(type) || "short".equals(type) || "byte".equals(type)
            || "double".equals(type) || "float".equals(type)) {
         return Character.toUpperCase(type.charAt(0)) + type.substring(1);
      }
      return type;
   }

   public int getDefaultSize() {
      return getDefaultLength();
   }

   /** The Java type of an attribute whose column is not null (a primitive where one fits). */
   public String getNotNullTypeName() {
      return getJavaName();
   }

   /** The Java type of an attribute whose column may hold null (see getNullableJavaType). */
   public String getNullableTypeName() {
      return getNullableJavaType();
   }

   /** The JDBC type, which two columns must share for one to refer to the other. */
   public int getKind() {
      return typeCode;
   }

   /** The type's id in the model: its JDBC type, as a column's "type" property keeps it. */
   public int getTypeId() {
      return typeCode;
   }

   /** The type's category (see getCategory), as the column mapper picks a type by it. */
   public int getTypeState() {
      return getCategory();
   }

   /**
    * The kind of default value a variable of this type starts with: 1 to 3 a boolean, 4 to 16 a
    * number (11 to 15 a BigDecimal), 0 an object.
    */
   public int getDefaultCode() {
      switch (getCategory()) {
         case 0:
            return 1;
         case 1:
         case 2:
         case 3:
         case 4:
            return 4;
         case 7:
            return 11;
         default:
            return 0;
      }
   }

   /** The type's name for a column of this length; the same for every length here. */
   public String nameFor(int maxLength) {
      return getName();
   }

   /** The Hibernate type that maps a value of this type (getHibernateName). */
   public String getMappingType() {
      return getHibernateName();
   }

   /** Whether a value of this type is a reference that may be null: strings, binaries, large objects and other types, not numbers, booleans, characters or dates. */
   public boolean isNullable() {
      int category = getCategory();
      return category == 9 || category >= 11;
   }
}
