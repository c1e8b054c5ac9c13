package app.change;

/**
 * A project file that the server's revision changed, known by its path.
 */
public abstract class LocationBase extends UpdateRef {

	protected LocationBase(String id) {
		super(id);
	}
}
