package datatypes;

import java.util.HashMap;
import java.util.Map;

/**
 * Map a type to another type, used to map Driver type to a type readable to the application.
 * ie, alias types (such as character varying -> varchar) or types with prefixes (such as N40 -> numeric(40)) 
 *
 */
public class TypeMapper {
	/**
	 * These identifiers are plain strings. Nothing in this class reads them.
	 */
	public static final String DBMS_ID_GENERIC = "1075858979";
	public static final String DBMS_ID_ALT = "1075858978";
	public static final String DBMS_ID_ALT_2 = "1075859006";
	public static final String DBMS_ID_ALT_3 = "1075859016";
	public static final String DBMS_ID_ALT_4 = "1075859017";
	public static final String DBMS_ID_ALT_5 = "1075859009";
	public static final String DBMS_ID_NAME = "PowerDesigner-Logical";
	/**
	 * a map used to store type names,
     * the lower-cased type is the key, value is the type it maps to
     */
	private Map typeMap = new HashMap();
	/**
	 * Kept apart from typeMap: mapType only reads typeMap and mapAlias only reads aliasMap, so a
	 * name stored in one map is never found by the other method.
	 */
	private Map aliasMap = new HashMap();	// maps a db type name to its alias
	/**
	 * getDefaultType returns this value and nothing here changes it.
	 */
	private String defaultType = "char(18)";
	private String productName;
	private String productVersion;	
	private String driverName;
	private String driverVersion;

	
	/**
	 * Constructor
	 */
	public TypeMapper(String productName, String productVersion, String driverName, String driverVersion) {
		this.productName = productName;
		this.productVersion = productVersion;	
		this.driverName = driverName;
		this.driverVersion = driverVersion;
	}


	/**
	 * store a type under its key, the key is always converted to lower case
	 */
	protected final void putType(String dbType, String aliasType) {
		// Lower-casing the key matches the lower-casing in mapType, so lookups ignore case. A
		// later put with the same name in any case replaces the earlier value.
		typeMap.put(dbType.toLowerCase(), aliasType);
		return;
	}


	/**
	 * store an alias type under its key, the key is always converted to lower case
	 */
	protected final void putAlias(String dbType, String aliasType) {
		aliasMap.put(dbType.toLowerCase(), aliasType);
		return;
	}

		
	/**
	 * get the type map
	 */
	protected Map getTypeMap() {
		return typeMap;
	}


	/**
	 * given type, return a string representation that
	 * includes full attributes. Handles attributes communicated via type names,
	 * not attributes communicated separately.  
	 */
	public String mapType(String rawType) {
		// An unknown type comes back as the same string, so a caller such as PrefixedTypes can
		// detect a miss by comparing the result with the input.
		String aliasType = (String)typeMap.get(rawType.toLowerCase());
		if (aliasType != null) {
			return aliasType;
		} else {
			return rawType;
		}
	}

	
	/**
	 * given type, return a string representation that
	 * includes full attributes. Handles attributes communicated via type names,
	 * not attributes communicated separately.  
	 */
	public String mapAlias(String rawType) {
		// Same fallback as mapType: an unmapped name is returned in its original case.
		String aliasType = (String)aliasMap.get(rawType.toLowerCase());
		if (aliasType != null) {
			return aliasType;
		} else {
			return rawType;
		}
	}

	
	/**
	 * accessor
	 */
	public String getDefaultType() {
		return defaultType;
	}


	/**
	 * @return Returns the productName.
	 */
	public String getProductName() {
		return productName;
	}


	/**
	 * @return Returns the productVersion.
	 */
	public String getProductVersion() {
		return productVersion;
	}


	/**
	 * @return Returns the driverName.
	 */
	public String getDriverName() {
		return driverName;
	}


	/**
	 * @return Returns the driverVersion.
	 */
	public String getDriverVersion() {
		return driverVersion;
	}
}
