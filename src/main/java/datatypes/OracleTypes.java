package datatypes;

/**
 * Alias table that folds ANSI spellings onto number, varchar2, nchar, nvarchar2 and float.
 */
public class OracleTypes extends TypeMapper {

	/**
	 * Constructor
	 */
	public OracleTypes(String productName, String productVersion, String driverName, String driverVersion) {
		super(productName, productVersion, driverName, driverVersion);
		// Keys are lower-cased on insert, so these upper-case spellings also match lower-case
		// input.
		putAlias("CHAR VARYING", "varchar2");
		putAlias("CHARACTER", "char");
		putAlias("CHARACTER VARYING", "varchar2");
		putAlias("DEC", "number");
		putAlias("DECIMAL", "number");
		putAlias("INT", "number");
		putAlias("INTEGER", "number");
		putAlias("LONG", "number");
		putAlias("LONG VARCHAR", "varchar2");
		putAlias("NATIONAL CHAR", "nchar");
		putAlias("NATIONAL CHAR VARYING", "nvarchar2");
		putAlias("NATIONAL CHARACTER", "nchar");
		putAlias("NATIONAL CHARACTER VARYING", "nvarchar2");
		putAlias("NCHAR VARYING", "nvarchar2");
		putAlias("NCLOB", "clob");
		putAlias("NUMERIC", "number");
		putAlias("REAL", "float");
		putAlias("SMALLINT", "number");
		putAlias("VARCHAR", "varchar2");
		putAlias("BINARY_DOUBLE", "float");
		putAlias("BINARY_FLOAT", "float");
		putAlias("ROWID", "varchar2");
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
			// Any type starting with "interval " is reduced to "date" before the alias table is
			// read.
			return "date"; 
		} else { 
			return super.mapAlias(rawType); 
		} 
	} 
}
