/*
 * Static conversions between the model's type vocabularies: short Java type names ("int",
 * "String"), Java classes, one-letter type codes, NS type names paired with those codes (NSNumber
 * "i"), and java.sql.Types constants with their SQL names. No state is kept. Unknown input gives
 * null or Types.NULL, and several methods log it through Logger.info. The codes written by
 * javaClassToShortName are the ones nsToJavaClass reads back: int.class gives "i", and NSNumber
 * with "i" gives Integer.TYPE, which is int.class.
 */
package app.dbmodel;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import app.util.Logger;

public class JdbcTypes {

	/**
	 * @param name java type name in the model
	 * @return java class
	 * eg.
	 * String -> java.lang.String.class
	 * int -> int.class
	 */
	public static Class nameToJavaClass(String name) {
		// Wrapper names map to the primitive class, so "Integer" and "int" both give int.class.
		// Matching is case-sensitive. Any unlisted name, including null, is logged and returns
		// null.
		Class jclass = null;
		if ("String".equals(name)) {
			jclass = String.class;
		}
		else if ("char".equals(name) || "Character".equals(name)) {
			jclass = char.class;
		}
		else if ("int".equals(name) || "Integer".equals(name)) {
			jclass = int.class;
		}
		else if ("boolean".equals(name) || "Boolean".equals(name)) {
			jclass = boolean.class;
		}
		else if ("float".equals(name) || "Float".equals(name)) {
			jclass = float.class;
		}
		else if ("double".equals(name) || "Double".equals(name)) {
			jclass = double.class;
		}
		else if ("long".equals(name) || "Long".equals(name)) {
			jclass = long.class;
		}
		else if ("short".equals(name) || "Short".equals(name)) {
			jclass = short.class;
		}
		else if ("byte".equals(name) || "Byte".equals(name)) {
			jclass = byte.class;
		}
		// missing types
		else if ("BigDecimal".equals(name)) {
			jclass = java.math.BigDecimal.class;
		}
		else if ("Date".equals(name)) {
			jclass = java.util.Date.class;
		}
		
		else {
			Logger.info("unknown type (name to java class): "+name);
		}
		return jclass;
	}

	/**
	 * @param jclass java class
	 * @return short name
	 */
	public static String javaClassToShortName(Class jclass) {
		// The mapping is not one-to-one: String and char both give "S", and java.util.Date and
		// Timestamp both give "T". A null class returns null without logging. Any other unlisted
		// class, such as Integer.class, is logged and returns null.
		String shortName = null;

		if (jclass == null) {
		}
		else if (jclass.equals(String.class)) {
			shortName = "S";
		}
		else if (jclass.equals(char.class)) {
			shortName = "S";
		}
		else if (jclass.equals(int.class)) {
			shortName = "i";
		}
		else if (jclass.equals(boolean.class)) {
			shortName = "c";
		}
		else if (jclass.equals(float.class)) {
			shortName = "f";
		}
		else if (jclass.equals(double.class)) {
			shortName = "d";
		}
		else if (jclass.equals(long.class)) {
			shortName = "l";
		}
		else if (jclass.equals(short.class)) {
			shortName = "s";
		}
		else if (jclass.equals(byte.class)) {
			shortName = "b";
		}
		// missing types
		else if (jclass.equals(java.math.BigDecimal.class)) {
			shortName = "B";
		}
		else if (jclass.equals(java.util.Date.class)) {
			shortName = "T";
		}
		else if (jclass.equals(java.sql.Timestamp.class)) {
			shortName = "T";
		}
		else if (jclass.equals(java.sql.Time.class)) {
			shortName = "t";
		}
		// unknown types
		else {
			Logger.info("unknown type (java class to short name): "+jclass);
		}
		return shortName;
	}

	/**
	 * Map JDBC model to the 'virtual' EOModel (plist) types
	 */
	public static Class nsToJavaClass(String nsName, String nsTypeCode, String jdbcType) {
		// A null nsName with a non-null jdbcType selects the jdbcType branch, which matches
		// lower-case names such as "varchar" or "blob". For NSNumber and NSTimestamp the class
		// comes from nsTypeCode; for example, NSTimestamp with "M" gives java.sql.Date and with
		// "D" gives java.util.Date. Unlisted combinations, and NSNumber or NSTimestamp with a null
		// code, return null.
		Class jclass = null;
		// special jdbc (value-class-name "")
		if (nsName == null && jdbcType != null) {
			if (jdbcType.equals("blob")) {
				jclass = Blob.class;
			}
			else if (jdbcType.equals("varchar")) {
				jclass = String.class; // XXX check import setting maxsize
			}
			else if (jdbcType.equals("char")) {
				jclass = String.class; // XXX check import setting maxsize
			}
			else if (jdbcType.equals("date")) {
				jclass = java.util.Date.class;
			}
			else if (jdbcType.equals("datetime")) {
				jclass = java.util.Date.class;
			}
			else if (jdbcType.equals("object")) {
				jclass = Object.class;
			}
		}
		else if (nsName.equals("NSString")) {
			// XXX: how many chars?
			jclass = String.class;
		}
		else if (nsName.equals("NSNumber") && nsTypeCode != null) {
			if (nsTypeCode.equals("i")) {
				jclass = Integer.TYPE;
			}
			else if (nsTypeCode.equals("c")) {
				jclass = Boolean.TYPE; // XXX what to do with char?
			}
			else if (nsTypeCode.equals("f")) {
				jclass = Float.TYPE;
			}
			else if (nsTypeCode.equals("d")) {
				jclass = Double.TYPE;
			}
			else if (nsTypeCode.equals("l")) {
				jclass = Long.TYPE;
			}
			else if (nsTypeCode.equals("s")) {
				jclass = Short.TYPE;
			}
			else if (nsTypeCode.equals("b")) {
				jclass = Byte.TYPE;
			}
			// non-primitives
			else if (nsTypeCode.equals("B")) {
				jclass = BigDecimal.class;
			}
		} else if (nsName.equals("NSTimestamp") && nsTypeCode != null) {
			if (nsTypeCode.equals("D")) {
				jclass = Date.class;
			}
			else if (nsTypeCode.equals("T")) {
				jclass = Timestamp.class;
			}
			else if (nsTypeCode.equals("t")) {
				jclass = Time.class;
			}
			else if (nsTypeCode.equals("M")) {
				jclass = java.sql.Date.class;
			}
		} else if (nsName.equals("NSCalendarDate")) {
			jclass = Timestamp.class;
		}
		else if (nsName.equals("NSData")) {
			// NSData yields Object only for jdbcType "object"; any other value leaves the result
			// null.
			if (jdbcType.equals("object")) {
				jclass = Object.class;
			}
			else {
				// XXX: bytes?
			}
		}
		else if (nsName.equals("NSDecimalNumber")) {
			// XXX: or java.math.BigDecimal?
			jclass = Double.TYPE;
		}
		return jclass;
	}

	/**
	 * @param jclass java class
	 * @return NS type name
	 */
	public static String javaClassToNsType(Class jclass) {
		// A null class maps to NSData. Every numeric primitive and BigDecimal map to NSNumber.
		// Timestamp, Time and wrapper classes are not listed, so they are logged and give null.
		String nsName = null;
		if (jclass == null) {
			nsName = "NSData";
		}
		else if (jclass.equals(String.class) || jclass.equals(char.class)) {
			nsName = "NSString"; 
		}
		else if (jclass.equals(int.class) || jclass.equals(boolean.class) || jclass.equals(float.class) || jclass.equals(double.class)
			|| jclass.equals(long.class) || jclass.equals(short.class) || jclass.equals(byte.class) || jclass.equals(java.math.BigDecimal.class)) {
			nsName = "NSNumber"; 
		}
		else if (jclass.equals(java.util.Date.class)) {
			nsName = "NSTimestamp";
		}
		// unknown types
		else {
			Logger.info("unknown type (java class to NS type name): "+jclass);
		}
		return nsName;
	}

	/**
	 * @param name java class name, as nameToJavaClass reads it
	 * @return NS type name
	 */
	public static String javaClassToNsType(String name) {
		// For example, "Integer" becomes int.class and then NSNumber, while an unknown "Foo"
		// becomes null and then NSData.
		return javaClassToNsType(nameToJavaClass(name));
	}

	/**
	 * @param type jdbc type
	 * @return jdbc type name
	 */
	public static String jdbcTypeName(int type) {
		// Only the listed Types constants get a name. BLOB shares "LONG VARBINARY" with
		// LONGVARBINARY, and BOOLEAN shares "BIT" with BIT. Every other code, such as Types.CLOB,
		// returns null, which addTypeInfo uses to drop that row.
		switch (type) {
			case Types.CHAR:
				return "CHAR";
			case Types.VARCHAR:
				return "VARCHAR";
			case Types.LONGVARCHAR:
				return "LONG VARCHAR";

			case Types.BINARY:
				return "BINARY";
			case Types.VARBINARY:
				return "VARBINARY";

			case Types.LONGVARBINARY:
			case Types.BLOB:
				return "LONG VARBINARY";

			case Types.BIGINT:
				return "BIGINT";
			case Types.BIT:
			case Types.BOOLEAN:
				return "BIT";
			case Types.TINYINT:
				return "TINYINT";
			case Types.SMALLINT:
				return "SMALLINT";
			case Types.INTEGER:
				return "INTEGER";

			case Types.DATE:
				return "DATE";
			case Types.TIME:
				return "TIME";
			case Types.TIMESTAMP:
				return "TIMESTAMP";

			case Types.DECIMAL:
				return "DECIMAL";
			case Types.DOUBLE:
				return "DOUBLE";
			case Types.FLOAT:
				return "FLOAT";
			case Types.NUMERIC:
				return "NUMERIC";
			case Types.REAL:
				return "REAL";
		}
		return null;
	}

	/**
	 * @param name jdbc type name
	 * @return jdbc type
	 */
	public static int jdbcTypeCode(String name) {
		// Matching is exact and case-sensitive, and name must be non-null because equals is called
		// on it. Checks run in order and the first match wins, so "BIT" gives Types.BIT and "LONG
		// VARBINARY" gives Types.BLOB. Any other string gives Types.NULL.
		if (name.equals("BIGINT")) {
			return Types.BIGINT;
		}
		if (name.equals("BINARY")) {
			return Types.BINARY;
		}
		if (name.equals("BIT")) {
			return Types.BIT;
		}
		if (name.equals("LONG VARBINARY")) {
			return Types.BLOB;
		}
		if (name.equals("BIT")) {
			return Types.BOOLEAN;
		}
		if (name.equals("CHAR")) {
			return Types.CHAR;
		}
		if (name.equals("DATE")) {
			return Types.DATE;
		}
		if (name.equals("DECIMAL")) {
			return Types.DECIMAL;
		}
		if (name.equals("DOUBLE")) {
			return Types.DOUBLE;
		}
		if (name.equals("FLOAT")) {
			return Types.FLOAT;
		}
		if (name.equals("INTEGER")) {
			return Types.INTEGER;
		}
		if (name.equals("LONG VARBINARY")) {
			return Types.LONGVARBINARY;
		}
		if (name.equals("LONG VARCHAR")) {
			return Types.LONGVARCHAR;
		}
		if (name.equals("NUMERIC")) {
			return Types.NUMERIC;
		}
		if (name.equals("REAL")) {
			return Types.REAL;
		}
		if (name.equals("SMALLINT")) {
			return Types.SMALLINT;
		}
		if (name.equals("TIME")) {
			return Types.TIME;
		}
		if (name.equals("TIMESTAMP")) {
			return Types.TIMESTAMP;
		}
		if (name.equals("TINYINT")) {
			return Types.TINYINT;
		}
		if (name.equals("VARBINARY")) {
			return Types.VARBINARY;
		}
		if (name.equals("VARCHAR")) {
			return Types.VARCHAR;
		}

		return Types.NULL;
	}
}
