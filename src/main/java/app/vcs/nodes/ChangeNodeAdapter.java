/*
 * Node over a ChangeAdapter that exposes its label, kind and path; getDefaultNode returns null, so
 * the node has no default changes root.
 */
package app.vcs.nodes;

import app.model.ChangeAdapter;

public class ChangeNodeAdapter extends WrapperNode<ChangeAdapter> {

public ChangeNodeAdapter(ChangeAdapter ti) {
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
	return null;
}
}
