/*
 * Registers SQL Server spellings in the alias map that mapAlias reads, such as "character varying"
 * to varchar and "NATIONAL CHAR" to nchar. Keys are lower-cased when stored and when looked up, so
 * the case of the incoming type doesn't matter.
 */
package datatypes;

public class SqlServerTypes extends TypeMapper {

	/**
	 * Constructor
	 */
	public SqlServerTypes(String productName, String productVersion, String driverName, String driverVersion) {
		super(productName, productVersion, driverName, driverVersion);

		// map some alias types
		putAlias("char varying", "varchar");
		putAlias("character varying", "varchar");
		putAlias("character", "char");
		putAlias("double precision", "float");
		putAlias("integer", "int");
		putAlias("NATIONAL CHAR VARYING", "nvarchar");
		putAlias("NATIONAL CHAR", "nchar");
		putAlias("NATIONAL CHARACTER VARYING", "nvarchar");
		putAlias("NATIONAL CHARACTER", "nchar");
		putAlias("NATIONAL TEXT", "ntext");
		putAlias("rowversion", "binary");
		putAlias("sql_variant", "varbinary");
		// sysname goes into the type map, not the alias map, so only mapType rewrites it, and the
		// result already carries its length as varchar(255).
		putType("sysname", "varchar(255)");
	}

}
