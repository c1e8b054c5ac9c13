package app.vcs.nodes;

import app.model.DeletedChange;

/**
 * Named node wrapping a change group; tag, label, caption and hint are each read straight from the
 * item.
 */
public class DeletedChangeNode extends NamedBase<DeletedChange> {
/**
 * Constructs with item.
 * @param i the model node
 */
public DeletedChangeNode(DeletedChange i) {
	super(i);
}
/**
 * Returns the tag.
 */
public String getTag() {
	return getValue().getTag();
}
/**
 * Returns the code.
 */
public String getCode() {
	return getValue().getLabel();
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
	// Always the shared local root.
	return LocalChangesRoot.getInstance();
}
}
