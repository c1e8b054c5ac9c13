package app.vcs.nodes;

import app.model.DeletedRevision;

/**
 * Named type node for a deleted revision.
 */
public class DeletedRevisionNode extends NamedTypeBase<DeletedRevision> {
		
public DeletedRevisionNode(DeletedRevision iri){
	super(iri);
}
/**
 * Returns the tag.
 */
public String getTag() {
	// The tag is the item's label, and the code below is the item's kind.
	return getValue().getLabel();
}
/**
 * Returns the code.
 */
public String getCode() {
	return getValue().getKind();
}
/**
 * Returns the caption.
 */
public String getCaption() {
	return getValue().getCaption();
}
/**
 * Returns the hint.
 */
public String getHint() {
	return getValue().getHint();
}
public ChangesRoot getDefaultNode() {
	return null;
}
}
