/*
 * Lazily built singleton that maps integer type codes to SqlTypeInfo entries, which TableXmiWriter
 * looks up for each column. The table is filled once in the private constructor. getInstance is
 * synchronized so that concurrent first calls build a single instance, and getTypeInfo only reads
 * afterwards.
 */
package app.xmi3;

import java.util.Hashtable;

public class SqlTypeMap {
	/**
	 * Stays null until the first getInstance call creates the map.
	 */
	private static SqlTypeMap instance = null;
	/**
	 * Keys are boxed Integer codes, and each code from 1 through 47 has exactly one entry. Many
	 * codes share the same name and id pair.
	 */
	private Hashtable typeMap = new Hashtable();

	/**
	 * Hashtable ignores insertion order, so keys 22, 46 and 45, which are put out of numeric
	 * sequence, resolve like the others. One type name can come with different ids, such as
	 * SQLExactNumeric_1 and SQLExactNumeric_4, so the name and the id must both be read from the
	 * same entry.
	 */
	private SqlTypeMap() {
		super();
		typeMap.put(new Integer(1), new SqlTypeInfo("SQLExactNumeric", "SQLExactNumeric_1"));
		typeMap.put(new Integer(2), new SqlTypeInfo("SQLExactNumeric", "SQLExactNumeric_1"));
		typeMap.put(new Integer(3), new SqlTypeInfo("SQLExactNumeric", "SQLExactNumeric_1"));
		typeMap.put(new Integer(4), new SqlTypeInfo("SQLFloat", "SQLFloat_1"));
		typeMap.put(new Integer(5), new SqlTypeInfo("SQLFloat", "SQLFloat_1"));
		typeMap.put(new Integer(6), new SqlTypeInfo("SQLApproximateNumeric", "SQLApproximateNumeric_2"));
		typeMap.put(new Integer(7), new SqlTypeInfo("SQLExactNumeric", "SQLExactNumeric_4"));
		typeMap.put(new Integer(8), new SqlTypeInfo("SQLExactNumeric", "SQLExactNumeric_2"));
		typeMap.put(new Integer(9), new SqlTypeInfo("SQLExactNumeric", "SQLExactNumeric_1"));
		typeMap.put(new Integer(10), new SqlTypeInfo("SQLExactNumeric", "SQLExactNumeric_1"));
		typeMap.put(new Integer(11), new SqlTypeInfo("SQLNumeric", "SQLNumeric_1"));
		typeMap.put(new Integer(12), new SqlTypeInfo("SQLNumeric", "SQLNumeric_1"));
		typeMap.put(new Integer(13), new SqlTypeInfo("SQLNumeric", "SQLNumeric_1"));
		typeMap.put(new Integer(14), new SqlTypeInfo("SQLNumeric", "SQLNumeric_1"));
		typeMap.put(new Integer(15), new SqlTypeInfo("SQLNumeric", "SQLNumeric_1"));
		typeMap.put(new Integer(16), new SqlTypeInfo("SQLNumeric", "SQLNumeric_4"));
		typeMap.put(new Integer(17), new SqlTypeInfo("SQLDate", "SQLDate_1"));
		typeMap.put(new Integer(18), new SqlTypeInfo("SQLDate", "SQLDate_1"));
		typeMap.put(new Integer(19), new SqlTypeInfo("SQLTime", "SQLTime_1"));
		typeMap.put(new Integer(22), new SqlTypeInfo("SQLTimestamp", "SQLTimestamp_1"));
		typeMap.put(new Integer(20), new SqlTypeInfo("SQLTimestamp", "SQLTimestamp_1"));
		typeMap.put(new Integer(21), new SqlTypeInfo("SQLTimestamp", "SQLTimestamp_1"));
		typeMap.put(new Integer(23), new SqlTypeInfo("SQLBitString", "SQLBitString_3"));
		typeMap.put(new Integer(24), new SqlTypeInfo("SQLBitString", "SQLBitString_3"));
		typeMap.put(new Integer(25), new SqlTypeInfo("SQLBitString", "SQLBitString_3"));
		typeMap.put(new Integer(26), new SqlTypeInfo("SQLBitString", "SQLBitString_3"));
		typeMap.put(new Integer(27), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_5"));
		typeMap.put(new Integer(28), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_5"));
		typeMap.put(new Integer(29), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_5"));
		typeMap.put(new Integer(30), new SqlTypeInfo("SQLNationalCharacterStringType", "SQLNationalCharacterStringType_2"));
		typeMap.put(new Integer(46), new SqlTypeInfo("SQLNationalCharacterStringType", "SQLNationalCharacterStringType_2"));
		typeMap.put(new Integer(31), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_5"));
		typeMap.put(new Integer(32), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_5"));
		typeMap.put(new Integer(33), new SqlTypeInfo("SQLNationalCharacterStringType", "SQLNationalCharacterStringType_4"));
		typeMap.put(new Integer(34), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_6"));
		typeMap.put(new Integer(35), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_6"));
		typeMap.put(new Integer(36), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_6"));
		typeMap.put(new Integer(37), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_6"));
		typeMap.put(new Integer(38), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_6"));
		typeMap.put(new Integer(45), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_6"));
		typeMap.put(new Integer(47), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_6"));
		typeMap.put(new Integer(39), new SqlTypeInfo("SQLBitString", "SQLBitString_1"));
		typeMap.put(new Integer(40), new SqlTypeInfo("SQLBitString", "SQLBitString_3"));
		typeMap.put(new Integer(41), new SqlTypeInfo("SQLBitString", "SQLBitString_3"));
		typeMap.put(new Integer(42), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_3"));
		typeMap.put(new Integer(43), new SqlTypeInfo("SQLCharacterStringType", "SQLCharacterStringType_3"));
		typeMap.put(new Integer(44), new SqlTypeInfo("SQLNationalCharacterStringType", "SQLNationalCharacterStringType_4"));
	}

	/**
	 * Synchronizing the whole method makes the null check and the creation atomic, at the cost of
	 * taking the lock on every call. All callers share the returned instance.
	 */
	public static synchronized SqlTypeMap getInstance() {
		if (instance == null)
			instance = new SqlTypeMap();
		return instance;
	}

	/**
	 * The code is boxed so it matches the stored keys by value. getTypeInfo(7) gives the name
	 * SQLExactNumeric with the id SQLExactNumeric_4, and a code with no entry, such as 0 or 48,
	 * gives null.
	 */
	public SqlTypeInfo getTypeInfo(int key) {
		return (SqlTypeInfo) typeMap.get(new Integer(key));
	}
}
