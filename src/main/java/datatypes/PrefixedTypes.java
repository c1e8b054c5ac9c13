package datatypes;

import java.util.Iterator;
import java.util.Map;

/**
 * Expands short type codes, a prefix followed by sizes, into full type names.
 */
public class PrefixedTypes extends TypeMapper {


	/**
	 * Constructor
	 */
	public PrefixedTypes(String productName, String productVersion, String driverName, String driverVersion) {
		super(productName, productVersion, driverName, driverVersion);
		// map the type prefixes
		putType("BIN", "binary");
		putType("BMP", "blob");
		putType("BT", "tinyint");
		putType("BL", "bit");
		putType("A", "varchar");
		putType("D", "date");
		putType("DT", "timestamp");
		putType("DC", "decimal");
		putType("F", "float");	
		putType("PIC", "blob");
		putType("I", "integer");
		putType("LBIN", "varbinary");
		putType("LA", "varchar");
		putType("LF", "double");
		putType("LI", "bigint");
		putType("LVA", "clob");
		putType("MN", "decimal");
		putType("MBT", "blob");
		putType("N", "numeric");
		putType("OLE", "blob");
		putType("NO", "blob");
		putType("SF", "float");
		putType("SI", "smallint");
		putType("TXT", "clob");
		putType("T", "time");
		putType("TS", "timestamp");
		putType("VBIN", "varbinary");
		putType("VA", "varchar");
		putType("VMBT", "blob");
		return;	
	}


	/**
	 * given type, return a string representation that
	 * includes full attributes. Handles attributes communicated via type names,
	 * not attributes communicated separately.  
	 * A prefix followed by a size (such as va40) or by two sizes joined with "_" (such as dc10_2)
	 * is expanded to the mapped type with those sizes.
	 */
	@Override
	public String mapType(String rawType) {
		String typeName = super.mapType(rawType);
		// Expansion only runs when the exact lookup missed. A bare prefix such as "va" maps to
		// "varchar" with no size.
		if (rawType.equals(typeName)) {

			// lower case input parameter rawType for comparisons
			rawType = rawType.toLowerCase();
			
			// Keys are tried in HashMap order. A shorter prefix such as "d" against "dt10" leaves
			// "t10", which fails to parse and is skipped, so the first prefix whose remainder is
			// all digits wins.
			Iterator keyIterator = getTypeMap().keySet().iterator();
			while (keyIterator.hasNext()) {
				String key = (String) keyIterator.next();
				if (rawType.startsWith(key)) {
					String rest = rawType.substring(key.length());
					// One "_" separates two sizes: "dc10_2" gives "decimal(10, 2)", while "va40"
					// gives "varchar(40)".
					int index = rest.indexOf("_");
					if (index > -1) {
						try {
							int m = Integer.parseInt(rest.substring(0, index));
							int n = Integer.parseInt(rest.substring(index+1));
							typeName = (String)getTypeMap().get(key) + "(" + m + ", " + n +")";
							break;
						} catch (Exception e) {
							// A non-numeric or out-of-int remainder moves on to the next prefix.
							// If none fits, the original input is returned unchanged.
							continue;
						}
					} else {
						try {
							int m = Integer.parseInt(rest);
							typeName = (String)getTypeMap().get(key) + "(" + m + ")";
							break;
						} catch (Exception e) {
							continue;
						}
					}

				}
			}
		}
		return typeName;
	}


	/** 
	 * given type, return a string representation that
	 * includes full attributes. Handles attributes communicated via type names,
	 * not attributes communicated separately. 
	 */
	@Override
	public String mapAlias(String rawType) { 
		// handle interval date.  Map to date, WARNING: may lose data!
		if (rawType.toLowerCase().startsWith("interval ")) { 
			// Any type starting with "interval " becomes "date" before the alias table is read.
			return "date"; 
		} else { 
			return super.mapAlias(rawType);
		} 
	} 
}
