/*
 * Wraps a Displayable so that a list or combo box shows its display name, since toString returns
 * it.
 */
package app.awt;

import app.model.Displayable;

public class DisplayWrapper {
	public DisplayWrapper(Displayable item) {
		this.item = item;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return item.getDisplayName();
	}

	public final Displayable item;
}
