/*
 * Maps Sybase alias spellings, including unichar and univarchar, to char and nchar forms. sysname
 * sits in the type map, so mapType, not mapAlias, expands it to varchar(255).
 */
package datatypes;

public class SybaseTypes extends TypeMapper {

	/**
	 * Constructor
	 */
	public SybaseTypes(String productName, String productVersion, String driverName, String driverVersion) {
		super(productName, productVersion, driverName, driverVersion);
		putAlias("char varying", "varchar");
		putAlias("character varying", "varchar");
		putAlias("character", "char");
		putAlias("integer", "int");
		putAlias("unichar", "nchar");
		putAlias("univarchar", "nvarchar");
		putType("sysname", "varchar(255)");		
		return;	
	}
}
