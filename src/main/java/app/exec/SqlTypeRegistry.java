package app.exec;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Singleton which maps SQL types to Java types and descriptions of Java types.
 */
public class SqlTypeRegistry {
	/**
	 * Instance of SQL mapper.
	 */
	private static SqlTypeRegistry instance = null;

	/**
	 * Keys are Integer values of java.sql.Types constants; values are TypeMapping objects.
	 */
	private Hashtable typeMap = new Hashtable();

	/**
	 * Fills the table of known SQL types.
	 */
	private SqlTypeRegistry() {
		// Several SQL types share one mapping, e.g. CHAR, VARCHAR and LONGVARCHAR all map to
		// String.
		typeMap.put(new Integer(Types.BIGINT), new TypeMapping("long", "Long"));
		typeMap.put(new Integer(Types.BINARY), new TypeMapping("byte[]", "Bytes"));
		typeMap.put(new Integer(Types.BIT), new TypeMapping("boolean", "Boolean"));
		typeMap.put(new Integer(Types.BLOB), new TypeMapping("Blob", "Blob"));
		typeMap.put(new Integer(Types.BOOLEAN), new TypeMapping("boolean", "Boolean"));
		typeMap.put(new Integer(Types.CHAR), new TypeMapping("String", "String"));
		typeMap.put(new Integer(Types.CLOB), new TypeMapping("Clob", "Clob"));
		typeMap.put(new Integer(Types.DATE), new TypeMapping("Date", "Date"));
		typeMap.put(new Integer(Types.DECIMAL), new TypeMapping("java.math.BigDecimal", "BigDecimal"));
		typeMap.put(new Integer(Types.DOUBLE), new TypeMapping("double", "Double"));
		typeMap.put(new Integer(Types.FLOAT), new TypeMapping("double", "Double"));
		typeMap.put(new Integer(Types.INTEGER), new TypeMapping("int", "Int"));
		typeMap.put(new Integer(Types.JAVA_OBJECT), new TypeMapping("Object", "Object"));
		typeMap.put(new Integer(Types.LONGVARBINARY), new TypeMapping("byte[]", "Bytes"));
		typeMap.put(new Integer(Types.LONGVARCHAR), new TypeMapping("String", "String"));
		typeMap.put(new Integer(Types.NUMERIC), new TypeMapping("java.math.BigDecimal", "BigDecimal"));
		typeMap.put(new Integer(Types.REAL), new TypeMapping("float", "Float"));
		typeMap.put(new Integer(Types.SMALLINT), new TypeMapping("short", "Short"));
		typeMap.put(new Integer(Types.TIME), new TypeMapping("Time", "Time"));
		typeMap.put(new Integer(Types.TIMESTAMP), new TypeMapping("Timestamp", "Timestamp"));
		typeMap.put(new Integer(Types.TINYINT), new TypeMapping("byte", "Byte"));
		typeMap.put(new Integer(Types.VARBINARY), new TypeMapping("byte[]", "Bytes"));
		typeMap.put(new Integer(Types.VARCHAR), new TypeMapping("String", "String"));
	}

	/**
	 * Gets the singleton SQL type instance.
	 * 
	 * @return SQL mapper.
	 */
	public static synchronized SqlTypeRegistry getInstance() {
		if (instance == null) {
			instance = new SqlTypeRegistry();
		}
		return instance;
	}

	/**
	 * Maps an SQL type to a Java type.
	 * 
	 * @param sqlType SQL type according to java.sql.Types.
	 * @return Corresponding Java type name.
	 */
	public String getJavaType(int sqlType) {
		return lookup(sqlType).getJavaType();
	}

	/**
	 * Maps an SQL type to a label.
	 * 
	 * @param sqlType SQL type according to java.sql.Types.
	 * @return Label name.
	 */
	public String getLabel(int sqlType) {
		return lookup(sqlType).getLabel();
	}

	/**
	 * Maps an SQL type to a mapping instance.
	 * 
	 * @param sqlType SQL type according to java.sql.Types.
	 * @return Type mapping.
	 */
	private TypeMapping lookup(int sqlType) {
		// A type not in the table falls back to the JAVA_OBJECT mapping, so lookup never returns
		// null while that entry exists.
		TypeMapping res = (TypeMapping) typeMap.get(new Integer(sqlType));
		if (res == null) {
			res = (TypeMapping) typeMap.get(new Integer(Types.JAVA_OBJECT));
		}
		return res;
	}
}
