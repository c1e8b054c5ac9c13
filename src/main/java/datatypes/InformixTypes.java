package datatypes;

/**
 * Alias table for Informix names, plus special handling of interval and datetime qualifiers before
 * the table lookup.
 */
public class InformixTypes extends TypeMapper {

	/**
	 * Constructor
	 */
	public InformixTypes(String productName, String productVersion, String driverName, String driverVersion) {
		super(productName, productVersion, driverName, driverVersion);

		// map some alias types
		putAlias("byte in table", "byte");
		putAlias("character", "char");
		putAlias("dec", "decimal");
		putAlias("double precision", "informix float");
		putAlias("float", "informix float");
		putAlias("nchar", "char");
		putAlias("nvarchar", "varchar");
		putAlias("text", "varchar");
		putAlias("text in table", "varchar");
		return;	
	}

	
	/** 
	 * given type, return a string representation that
	 * includes full attributes. Handles attributes communicated via type names,
	 * not attributes communicated separately.  
	 */
	@Override
	public String mapAlias(String rawType) { 
		// Lowered once, so every prefix and equality check below ignores case.
		String lowerRawType = rawType.toLowerCase();
		// handle informix system interval date.  Map to date, WARNING: may lose data!
		if (lowerRawType.startsWith("interval ")) { 
			return "date"; 
		} else if (lowerRawType.startsWith("datetime ")) { 
			// these two forms are kept as they are
			if (lowerRawType.equals("datetime hour to second") 
				|| lowerRawType.equals("datetime year to fraction")) {
				// Only these two exact qualifiers keep their original text and case. Every other
				// "datetime ..." form, such as "datetime year to day", becomes "date".
				return rawType;
			} else {
				return "date"; 
			}			
		} else { 
			return super.mapAlias(rawType); 
		} 
	} 

}
