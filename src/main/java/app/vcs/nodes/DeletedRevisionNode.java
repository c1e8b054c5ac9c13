package app.vcs.nodes;

import app2.items.DeletedRevisionItem;

/**
 * Named type node for a deleted revision.
 */
public class DeletedRevisionNode extends NamedTypeBase<DeletedRevisionItem> {
		
public DeletedRevisionNode(DeletedRevisionItem iri){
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
