package datatypes;

/**
 * Alias table for Jet type names. Names starting with "interval " are handled before the table is
 * read.
 */
public class JetTypes extends TypeMapper {

	/**
	 * Constructor 
	 */
	public JetTypes(String productName, String productVersion, String driverName, String driverVersion) {
		super(productName, productVersion, driverName, driverVersion);

		// map some alias types
		putAlias("character", "char");
		putAlias("double precision", "double");
		putAlias("varbinary", "blob");
		putAlias("guid", "varchar");
		putAlias("long varbinary", "blob");
		putAlias("long varchar", "varchar");
		putAlias("longvarwchar", "varchar");
		putAlias("numeric", "bigint");
		putAlias("varwchar", "varchar");
		putAlias("wchar", "char");
		return;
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
			// Anything starting with "interval " becomes "date", whatever follows. The trailing
			// space in the prefix keeps a bare "interval" on the table path.
			return "date"; 
		} else { 
			return super.mapAlias(rawType); 
		} 
	} 
}
