/*
 * Type node over a PatchGroup that exposes its label, kind and path; getDefaultNode returns null.
 */
package app.vcs.nodes;

import app.model.PatchGroup;

public class PatchGroupNode extends TypeBase<PatchGroup> {

public PatchGroupNode(PatchGroup ti) {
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
