package app.change;

/**
 * A project file whose content the server's revision changed.
 */
public class LocationEntry extends LocationBase {

	public LocationEntry(String id) {
		super(id);
	}
}
