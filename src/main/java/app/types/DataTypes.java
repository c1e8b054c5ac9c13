package app.types;

import java.sql.Types;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.exec.SqlTypeRegistry;
import app.model.DataType2;

/**
 * The data types that DDL loaders know, found by name (the names and aliases of standard SQL and
 * PostgreSQL, case ignored) or else by JDBC type.
 */
public final class DataTypes {

   private static final Map<String, DataType2> BY_NAME = new HashMap<String, DataType2>();
   private static final Map<Integer, DataType2> BY_CODE = new HashMap<Integer, DataType2>();

   static {
      add(Types.SMALLINT, 0, "smallint", "int2", "smallserial", "serial2");
      add(Types.INTEGER, 0, "integer", "int", "int4", "serial", "serial4");
      add(Types.BIGINT, 0, "bigint", "int8", "bigserial", "serial8");
      add(Types.REAL, 0, "real", "float4");
      add(Types.DOUBLE, 0, "double precision", "float8", "double", "float");
      // a precision, which a reversed numeric(p,s) keeps; 19 where none is given
      add(Types.NUMERIC, 19, "numeric", "decimal", "money");
      add(Types.BOOLEAN, 0, "boolean", "bool");
      add(Types.CHAR, 1, "character", "char", "bpchar");
      add(Types.VARCHAR, 255, "character varying", "varchar", "citext");
      add(Types.LONGVARCHAR, 0, "text", "xml", "json", "jsonb", "tsvector");
      add(Types.BINARY, 0, "bytea");
      // MariaDB's and MySQL's binary objects
      add(Types.LONGVARBINARY, 0, "blob", "tinyblob", "mediumblob", "longblob");
      add(Types.BIT, 1, "bit", "bit varying", "varbit");
      add(Types.DATE, 0, "date");
      add(Types.TIME, 0, "time", "time without time zone");
      add(Types.TIME_WITH_TIMEZONE, 0, "time with time zone", "timetz");
      add(Types.TIMESTAMP, 0, "timestamp", "timestamp without time zone");
      add(Types.TIMESTAMP_WITH_TIMEZONE, 0, "timestamp with time zone", "timestamptz");
      add(Types.OTHER, 0, "interval", "uuid", "inet", "cidr", "macaddr", "point", "line", "lseg",
            "box", "path", "polygon", "circle", "oid");
      add(Types.ARRAY, 0, "array");
      // A model column whose type is not set yet holds type code 0.
      add(Types.NULL, 0, "null");
   }

   private DataTypes() {
   }

   /** The name of the type whose JDBC type is the code text, or null when the code names no known type. */
   public static String findName(String code) {
      try {
         DataType2 type = BY_CODE.get(Integer.valueOf(code.trim()));
         return type == null ? null : type.getName();
      } catch (NumberFormatException | NullPointerException e) {
         return null;
      }
   }

   private static void add(int typeCode, int defaultLength, String name, String... aliases) {
      DataType2 type = new DataType2(name, typeCode, defaultLength);
      BY_NAME.put(name, type);
      for (String alias : aliases) {
         BY_NAME.put(alias, type);
      }
      BY_CODE.put(typeCode, type);
   }

   /**
    * The type of this name, or else the type of this JDBC type; null when neither is known. The
    * size and scale of the column don't change the type.
    */
   public static DataType2 findType(int jdbcType, String typeName, int size, int scale) {
      DataType2 type = null;
      if (typeName != null) {
         String key = typeName.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
         if (key.startsWith("\"") && key.endsWith("\"") && key.length() > 1) {
            key = key.substring(1, key.length() - 1);
         }
         if (key.endsWith("[]")) {
            key = "array";
         }
         type = BY_NAME.get(key);
      }
      if (type == null) {
         type = BY_CODE.get(jdbcType);
      }
      return type;
   }

   /**
    * The type of this name in the database of this code (Database2.getVersion()), or null when
    * the name is not known; the names are those of standard SQL and PostgreSQL for every database.
    */
   public static DataType2 find(int dbType, String typeName, int size, int scale) {
      // no JDBC type to fall back on: Types.NULL would answer the unset type for an unknown name
      return typeName == null ? null : findType(Integer.MIN_VALUE, typeName, size, scale);
   }

   /** The type of a mapping file's type name: as a Java type, else as a database type (forType). */
   public static DataType2 find(String typeName) {
      return forType(typeName);
   }

   /** The type of this name, or else the given type. */
   public static DataType2 find(String typeName, DataType2 fallback) {
      DataType2 type = typeName == null ? null : findType(Integer.MIN_VALUE, typeName, 0, 0);
      return type != null ? type : fallback;
   }

   /** The type in the database of this code of a generic type: the type of its name. */
   public static DataType2 find(int dbType, DataType2 type) {
      return type == null ? null : find(dbType, type.getName(), 0, 0);
   }

   public static DataType2 lookup(int dbType, String typeName, int size, int scale) {
      return find(dbType, typeName, size, scale);
   }

   /** The type of this JDBC type (java.sql.Types), or null when it is not known. */
   public static DataType2 get(int jdbcType) {
      return BY_CODE.get(jdbcType);
   }

   /** The name of this JDBC type's data type, or null when it is not known. */
   public static String getTypeName(int jdbcType) {
      DataType2 type = get(jdbcType);
      return type == null ? null : type.getName();
   }

   /** The type of this JDBC type, or null when it is not known, as the DB differs look it up. */
   public static DataType2 findByCode(int jdbcType) {
      return get(jdbcType);
   }

   /** The default data type of this JDBC type, or null when it is not known. */
   public static DataType2 findDefault(int jdbcType) {
      return get(jdbcType);
   }

   /** The type of this JDBC type, or null when it is not known. */
   public static DataType2 find(int jdbcType) {
      return get(jdbcType);
   }

   /** The type of a column's "type" property (a JDBC type), or null when it is not known. */
   public static DataType2 forColumnType(int columnType) {
      return get(columnType);
   }

   /**
    * The JDBC types in the order a Java type is matched against them, so that a type several of
    * them map to gets the usual one ("String" is VARCHAR, "boolean" BOOLEAN).
    */
   private static final int[] JAVA_MATCH_ORDER = { Types.BIGINT, Types.INTEGER, Types.SMALLINT,
         Types.TINYINT, Types.BOOLEAN, Types.BIT, Types.REAL, Types.FLOAT, Types.DOUBLE, Types.VARCHAR,
         Types.CHAR, Types.LONGVARCHAR, Types.NUMERIC, Types.DECIMAL, Types.DATE, Types.TIME,
         Types.TIMESTAMP, Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY, Types.BLOB, Types.CLOB,
         Types.JAVA_OBJECT };

   /**
    * The type that an attribute of this Java type maps to, through the Java types of
    * SqlTypeRegistry: the name with its type modifier ("byte" and "[]" give "byte[]") is matched
    * against each SQL type's Java type and label, case ignored ("Long" and "long" give BIGINT);
    * null when no known type matches.
    */
   public static DataType2 forAttributeType(String javaType, String typeModifier) {
      DataType2[] types = allForName(javaType, typeModifier);
      return types.length > 0 ? types[0] : null;
   }

   /** Every type that an attribute of this Java type maps to, in the order forAttributeType tries them. */
   public static DataType2[] allForName(String javaType, String typeModifier) {
      java.util.List<DataType2> types = new java.util.ArrayList<DataType2>();
      if (javaType == null) {
         return new DataType2[0];
      }
      String name = typeModifier == null ? javaType : javaType + typeModifier.trim();
      if ("Integer".equals(name)) {
         name = "int";
      }
      SqlTypeRegistry registry = SqlTypeRegistry.getInstance();
      for (int typeCode : JAVA_MATCH_ORDER) {
         String mapped = registry.getJavaType(typeCode);
         String simple = mapped.substring(mapped.lastIndexOf('.') + 1);
         if (name.equalsIgnoreCase(mapped) || name.equalsIgnoreCase(simple)
               || name.equalsIgnoreCase(registry.getLabel(typeCode))) {
            DataType2 type = get(typeCode);
            if (type != null && !types.contains(type)) {
               types.add(type);
            }
         }
      }
      return types.toArray(new DataType2[types.size()]);
   }

   /** The type of a column's "type" property, which the model keeps as the JDBC type. */
   public static DataType2 getByModelType(int modelType) {
      return get(modelType);
   }

   public static DataType2 getDataType(int jdbcType) {
      return get(jdbcType);
   }

   public static DataType2 getByCode(int jdbcType) {
      return get(jdbcType);
   }

   public static DataType2 getBySqlType(int jdbcType) {
      return get(jdbcType);
   }

   public static DataType2 findBySqlType(int jdbcType) {
      return get(jdbcType);
   }

   public static DataType2 fromCode(int jdbcType) {
      return get(jdbcType);
   }

   public static DataType2 lookup(int jdbcType) {
      return get(jdbcType);
   }

   public static DataType2 lookupByCode(int jdbcType) {
      return get(jdbcType);
   }

   /** The type of an attribute of this Java type, else of this database type name; null when neither is known. */
   public static DataType2 forType(String typeName) {
      DataType2 type = forAttributeType(typeName, null);
      return type != null ? type : find(typeName, null);
   }

   /**
    * The type of an external (NS) value type name: text for NSString, numeric for NSNumber, a
    * timestamp for NSTimestamp and binary data for NSData; null for any other name.
    */
   public static DataType2 forExternalType(String nsType) {
      if ("NSString".equals(nsType)) {
         return get(Types.VARCHAR);
      }
      if ("NSNumber".equals(nsType)) {
         return get(Types.NUMERIC);
      }
      if ("NSTimestamp".equals(nsType)) {
         return get(Types.TIMESTAMP);
      }
      return "NSData".equals(nsType) ? get(Types.LONGVARBINARY) : null;
   }

   public static DataType2 forType(int jdbcType) {
      return get(jdbcType);
   }

   /** Whether a column of this JDBC type holds whole or fixed-point numbers (integer and decimal types). */
   public static boolean isNumericType(int jdbcType) {
      return jdbcType == Types.BIGINT || jdbcType == Types.INTEGER || jdbcType == Types.SMALLINT
            || jdbcType == Types.TINYINT || jdbcType == Types.DECIMAL || jdbcType == Types.NUMERIC;
   }

   /** Whether a column of this type code takes a length (character and bit types). */
   /** Whether a column of the type takes a length in a database of this type (its length kind). */
   public static boolean needsLength(int dbType, DataType2 type) {
      return type != null && type.getLengthKind(dbType) > 0;
   }

   public static boolean isLengthTyped(int jdbcType) {
      return getLengthCategory(jdbcType) > 0;
   }

   /** The length that a column of this type code takes by default; 0 for a type without one. */
   public static int getLengthCategory(int jdbcType) {
      DataType2 type = BY_CODE.get(jdbcType);
      return type == null ? 0 : type.getDefaultLength();
   }

   /** A length changed by diff from the default length, never below 1. */
   public static int computeLength(int diff, int defaultLength) {
      return Math.max(1, defaultLength + diff);
   }

   /** The size that a column of this type gets when its definition gives none. */
   public static int getDefaultSize(int jdbcType, DataType2 type) {
      return type.getDefaultLength();
   }

   /**
    * The JDBC type code of a column's type code (the model keeps JDBC codes): the code where this
    * class knows it, else Types.OTHER.
    */
   public static int toSqlType(int typeCode) {
      return BY_CODE.containsKey(typeCode) ? typeCode : Types.OTHER;
   }

   /** The type of this database type name, or null. */
   public static DataType2 lookupType(String dbTypeName) {
      return find(dbTypeName, null);
   }

   /** The type an attribute of this Java type and type modifier maps to (forAttributeType). */
   public static DataType2 lookupType(String javaType, String typeModifier) {
      return forAttributeType(javaType, typeModifier);
   }

   /** The type of this name, or null. */
   public static DataType2 getDataType(String typeName) {
      return find(typeName, null);
   }

   /** The types that carry a length (a default length above 0: char, varchar, bit). */
   public static DataType2[] getSizedTypes() {
      java.util.List<DataType2> sized = new java.util.ArrayList<DataType2>();
      for (DataType2 type : BY_CODE.values()) {
         if (type.getDefaultLength() > 0) {
            sized.add(type);
         }
      }
      return sized.toArray(new DataType2[sized.size()]);
   }

   /** Whether the type is one of the entries. */
   public static boolean isSameType(DataType2[] entries, DataType2 type) {
      for (int i = 0; type != null && i < entries.length; i++) {
         if (entries[i].getTypeCode() == type.getTypeCode()) {
            return true;
         }
      }
      return false;
   }

   /** The type of a JDBC type code, under the names the ORM code looks it up by. */
   public static DataType2 forSqlType(int jdbcType) {
      return get(jdbcType);
   }

   public static DataType2 forTypeCode(int jdbcType) {
      return get(jdbcType);
   }

   public static DataType2 fromTypeCode(int jdbcType) {
      return get(jdbcType);
   }

   public static DataType2 forDbType(int jdbcType) {
      return get(jdbcType);
   }

   /** Whether this class knows the JDBC type code. */
   public static boolean isSupportedType(int jdbcType) {
      return get(jdbcType) != null;
   }

   /** The type of this database type name, or null. */
   public static DataType2 findByName(String typeName) {
      return find(typeName, null);
   }

   public static DataType2 typeOf(String typeName) {
      return find(typeName, null);
   }

   /** The type an attribute of this Java type and type modifier maps to (forAttributeType). */
   public static DataType2 forJavaType(String javaType, String typeModifier) {
      return forAttributeType(javaType, typeModifier);
   }

   public static DataType2 getByName(String javaType, String typeModifier) {
      return forAttributeType(javaType, typeModifier);
   }

   public static DataType2 forName(String javaType, String typeModifier) {
      return forAttributeType(javaType, typeModifier);
   }

   public static DataType2 getByNames(String javaType, String typeModifier) {
      return forAttributeType(javaType, typeModifier);
   }

   /**
    * The Java type of a JDBC accessor name, the part after get or set (such as "Int" or "Date",
    * case ignored), qualified where java.lang does not hold it; any other name is returned as it is.
    */
   public static String getQualifiedName(String accessorName) {
      switch (accessorName.toLowerCase(Locale.ROOT)) {
         case "int":
         case "long":
         case "short":
         case "byte":
         case "boolean":
         case "double":
         case "float":
            return accessorName.toLowerCase(Locale.ROOT);
         case "bytes":
            return "byte[]";
         case "string":
            return "String";
         case "object":
            return "Object";
         case "bigdecimal":
            return "java.math.BigDecimal";
         case "date":
            return "java.util.Date";
         case "time":
            return "java.sql.Time";
         case "timestamp":
            return "java.sql.Timestamp";
         case "blob":
            return "java.sql.Blob";
         case "clob":
            return "java.sql.Clob";
         default:
            return accessorName;
      }
   }

   /** The Java type of a result column whose type is kept as its accessor name (see getQualifiedName). */
   public static String javaTypeName(String accessorName) {
      return getQualifiedName(accessorName);
   }

   private static final DataTypes INSTANCE = new DataTypes();

   /** The one instance, for the callers that ask it for the index column's type. */
   public static DataTypes getInstance() {
      return INSTANCE;
   }

   /** The JDBC type of a list's index column: a whole number. */
   public int getIndexType() {
      return getKeyDataType().getTypeId();
   }

   /** The type of generated key and index columns: INTEGER. */
   public static DataType2 getKeyDataType() {
      return get(Types.INTEGER);
   }

   public static DataType2 getDefaultType() {
      return getKeyDataType();
   }

   /**
    * The Java type that an attribute type name maps to, the Java type of its data type (see
    * forAttributeType); a name that no type matches, or that already is its Java type's simple
    * name (case ignored, so "Long" stays boxed) or its boxed name ("Integer", "Character"), is
    * returned as it is.
    */
   public static String mapTypeName(String name) {
      DataType2 type = name == null ? null : forAttributeType(name, null);
      if (type == null) {
         return name;
      }
      String mapped = SqlTypeRegistry.getInstance().getJavaType(type.getTypeCode());
      String simple = mapped.substring(mapped.lastIndexOf('.') + 1);
      return simple.equalsIgnoreCase(name) || name.equals("int".equals(simple) ? "Integer" : "char".equals(simple) ? "Character" : null) ? name : mapped;
   }

   public static String mapToTypeName(String name) {
      return mapTypeName(name);
   }

   public static String getByJavaName(String name) {
      return mapTypeName(name);
   }

   public static String lookupDataType(String name) {
      return mapTypeName(name);
   }

   public static String convertTypeName(String name) {
      return mapTypeName(name);
   }

   public static String toJavaType(String name) {
      return mapTypeName(name);
   }

   public static String toDataType(String name) {
      return mapTypeName(name);
   }

   /** The type an attribute of this Java type and type modifier maps to (forAttributeType). */
   public static DataType2 fromTypeName(String javaType, String typeModifier) {
      return forAttributeType(javaType, typeModifier);
   }

   /** Every type an attribute of this Java type and type modifier maps to, the usual one first. */
   public static DataType2[] findMatching(String javaType, String typeModifier) {
      return allForName(javaType, typeModifier);
   }

   public static DataType2[] getDataTypes(String javaType, String typeModifier) {
      return allForName(javaType, typeModifier);
   }

   /** The length a column of this type takes by default in a database of this type. */
   public static int getDefaultLength(int dbType, DataType2 type) {
      return type == null ? 0 : type.getDefaultLength(dbType);
   }

   /** The type of an NHibernate type name: by its database name, else as a .NET/Java type name. */
   public static DataType2 findNHibernate(String name) {
      DataType2 type = findByName(name);
      return type != null ? type : forAttributeType(name, null);
   }

   /** Whether a column of this JDBC type can be an identity (auto-increment) column: whole numbers. */
   public static boolean supportsIdentity(int jdbcType) {
      return jdbcType == Types.BIGINT || jdbcType == Types.INTEGER || jdbcType == Types.SMALLINT
            || jdbcType == Types.TINYINT;
   }

   public static boolean supportsIdGeneration(int jdbcType) {
      return supportsIdentity(jdbcType);
   }

   /** Whether the column of an attribute may hold null: it may where the attribute is optional. */
   public static boolean nullable(boolean optional) {
      return optional;
   }
}
