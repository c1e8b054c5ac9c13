/*
 * Maps standard SQL long forms such as "CHARACTER VARYING" and "DOUBLE PRECISION" to short names
 * through the alias map. Keys are lower-cased, and mapAlias keeps this class's lookup unchanged,
 * with no interval handling.
 */
package datatypes;

public class StandardSqlTypes extends TypeMapper {

	/**
	 * Constructor
	 */
	public StandardSqlTypes(String productName, String productVersion, String driverName, String driverVersion) {
		super(productName, productVersion, driverName, driverVersion);
		putAlias("BINARY LARGE OBJECT", "blob");
		putAlias("CHAR LARGE OBJECT", "clob");
		putAlias("CHAR VARYING", "varchar");
		putAlias("CHARACTER", "char");
		putAlias("CHARACTER LARGE OBJECT", "clob");
		putAlias("CHARACTER VARYING", "varchar");
		putAlias("DEC", "decimal");
		putAlias("DOUBLE PRECISION", "double");
		putAlias("INT", "integer");
		putAlias("ROWID", "varchar");
	}

}
