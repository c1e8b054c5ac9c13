package app.pelmetor;

/**
 * Constants shared by the classes that find and install database drivers.
 */
public interface DriverConstants {

	/** The driver folder of earlier installs, relative to the working folder; moved on first use. */
	String DRIVER_DIR = "drivers";
}
