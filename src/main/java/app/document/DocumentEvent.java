package app.document;

import java.util.EventObject;

/**
 * A document's lifecycle event (opened, closed, saved, reverted, moved, selection changed);
 * the source is the document it happened to.
 */
public class DocumentEvent extends EventObject {

	public DocumentEvent(Object document) {
		super(document);
	}
}
