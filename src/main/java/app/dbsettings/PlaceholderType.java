/*
 * Integer codes, 1 to 9, that DatabaseDriver.parsePlaceholders assigns to each recognised <name>
 * marker in a driver URL template.
 */
package app.dbsettings;

public interface PlaceholderType {

	public static final int HOST_NAME = 1;
	public static final int PORT_NUMBER = 2;
	public static final int DATABASE_NAME = 3;
	public static final int ORACLE_SERVICE_NAME = 4;
	public static final int SERVER_NAME = 5;
	public static final int CHARSET = 6;
	public static final int USERNAME = 7;
	public static final int PASSWORD = 8;
	public static final int DOMAIN = 9;
}
