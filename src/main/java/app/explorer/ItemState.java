package app.explorer;

import java.util.ArrayList;
import java.util.List;

/**
 * What an explorer tree keeps of itself to be put back later: the key of its selected node (the
 * path), the keys of its expanded nodes, and whether the state may be restored at all.
 */
public class ItemState {

	private final Object path;
	private final List<Object> expanded;
	private boolean restorable;

	public ItemState(Object path, List<Object> expanded) {
		this.path = path;
		this.expanded = new ArrayList<Object>(expanded);
	}

	public Object getPath() {
		return path;
	}

	public List<Object> getExpanded() {
		return expanded;
	}

	public boolean isRestorable() {
		return restorable;
	}

	public void setRestorable(boolean restorable) {
		this.restorable = restorable;
	}
}
