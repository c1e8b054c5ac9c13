/*
 * Node over a ChangeListSnapshot that exposes the snapshot's label, kind and path and uses the
 * shared LocalChangesRoot instance as its default root.
 */
package app.vcs.nodes;

import app.model.ChangeListSnapshot;

public class ChangeListSnapshotNode extends WrapperNode<ChangeListSnapshot> {


public ChangeListSnapshotNode(ChangeListSnapshot ti) {
	super(ti);
}
public String getLabel() {
	return getValue().getLabel();
}
public String getKind() {
	return getValue().getKind();
}
public String getPath() {
	return getValue().getPath();
}
public ChangesRoot getDefaultNode() {
	return LocalChangesRoot.getInstance();
}
}
