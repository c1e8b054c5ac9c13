package app.pelmetor;

/**
 * Names of the database drivers: a driver's primary name is its database name without the
 * driver variant in brackets ("MS SQL Server (JTURBO Driver)" gives "MS SQL Server"), and its
 * key in the table of downloaded driver files (DriverFileNameStore) is its name as given.
 */
public class DriverNameRegistry {

	private static final DriverNameRegistry instance = new DriverNameRegistry();

	public static DriverNameRegistry getInstance() {
		return instance;
	}

	public String getPrimaryName(String driver) {
		if (driver == null) {
			return null;
		}
		int variant = driver.indexOf(" (");
		return variant < 0 ? driver.trim() : driver.substring(0, variant).trim();
	}

	public String getDriverKey(String driver) {
		return driver;
	}
}
