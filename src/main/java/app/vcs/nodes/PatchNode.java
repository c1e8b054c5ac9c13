/*
 * Type node over a Patch that exposes its label, kind and path and uses the shared
 * LocalChangesRoot as its default root.
 */
package app.vcs.nodes;

import app.model.Patch;

public class PatchNode extends TypeBase<Patch> {

public PatchNode(Patch ti) {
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
