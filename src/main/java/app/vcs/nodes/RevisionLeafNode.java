package app.vcs.nodes;

import app.model.RevisionLeaf;

/**
 * Named node for a revision leaf with no default root.
 */
public class RevisionLeafNode extends NamedBase<RevisionLeaf> {
/**
 * Constructs with item.
 * @param i the model node
 */
public RevisionLeafNode(RevisionLeaf i) {
	super(i);
}
/**
 * Returns the tag.
 */
public String getTag() {
	// The tag comes from the item's label, not a tag field.
	return getValue().getLabel();
}
/**
 * Returns the code.
 */
public String getCode() {
	// The code comes from the item's kind.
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
