package app.vcs.nodes;

import app2.items.ChangeDirectoryItem;
import app.diff.ChangeState;

/**
 * Directory change node; its change items and descriptive fields come from the item.
 */
public class ChangeDirectoryNode extends QualifiedWrapper<ChangeDirectoryItem> {

public ChangeDirectoryNode(ChangeDirectoryItem cdi) {
	super(cdi);
}
/**
 * The item's change array is returned as is and may be null.
 */
public ChangeState[] getChangeItems() {
	return getValue().getChanges();
}
/**
 * Returns the label.
 */
public String getLabel() {
	return getValue().getLabel();
}
/**
 * Returns the kind.
 */
public String getKind() {
	return getValue().getKind();
}
/**
 * Returns the path.
 */
public String getPath() {
	return getValue().getPath();
}
/**
 * Returns the default changes root.
 */
public ChangesRoot getDefaultNode() {
	// Always the shared local root.
	return LocalChangesRoot.getInstance();
}
}
