package app.excel;

import java.util.Hashtable;
import java.util.Map;

/**
 * DataStoreTypes class - names of the data store types.
 */
public class DataStoreTypes {
	/**
	 * Codes 0 to 3. Each display text is unique, so the reverse lookup is unambiguous.
	 */
	private static final Map dataStoreTypeNames = new Hashtable();
	static {
		dataStoreTypeNames.put(new Integer(0), "D - Computerized data");
		dataStoreTypeNames.put(new Integer(1), "M - Manual");
		dataStoreTypeNames.put(new Integer(2), "T - Transient data file");
		dataStoreTypeNames.put(new Integer(3), "T(M) - Transient manual");
	}
/**
 * Get the data store type name.
 */
public static String dataStoreTypeName(int storeType) {
	return (String)dataStoreTypeNames.get(new Integer(storeType));
}
/**
 * Get the data store type code.
 */
public static int dataStoreTypeCode(String dataStoreType) {
	// Unknown text gives 0, the computerized data type.
	Integer key = (Integer)ModelUtil.findKeyByValue(dataStoreTypeNames, dataStoreType);
	if (key != null) {
		return key.intValue();
	}
	return 0;
}
}
