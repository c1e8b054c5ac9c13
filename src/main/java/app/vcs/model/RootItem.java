package app.vcs.model;

/**
 * Marker subtype of BaseItem with no state of its own.
 */
public class RootItem extends BaseItem {

	private boolean exported;

	public void setExported(boolean exported) {
		this.exported = exported;
	}
}
