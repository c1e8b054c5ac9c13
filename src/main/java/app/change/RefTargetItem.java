package app.change;

/**
 * A model element that the server's revision added.
 */
public class RefTargetItem extends RefTarget {

	public RefTargetItem(String id) {
		super(id);
	}
}
