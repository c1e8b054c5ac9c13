package app.dbmodel;

/**
 * A property list (plist) of an Enterprise Object model that cannot be read, or whose entities
 * cannot be turned into the ORM model.
 */
public class PlistException extends RuntimeException {

	public PlistException(String message) {
		super(message);
	}
}
