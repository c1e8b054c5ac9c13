package app.change;

/**
 * A model element that the server's revision deleted.
 */
public class RefTargetEntry extends RefTarget {

	public RefTargetEntry(String id) {
		super(id);
	}
}
