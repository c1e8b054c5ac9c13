package app.vcs.nodes;

import app.model.DeletedFile;

/**
 * Named type node wrapping a deleted file item; each getter reads the matching item field.
 */
public class DeletedFileNode extends NamedTypeBase<DeletedFile> {
/**
 * Constructs with item.
 * @param i the model node
 */
public DeletedFileNode(DeletedFile i) {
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
