package app.model;

import app.diff.DescribableItem;

/**
 * A change tree item of an element that lives in a diagram (a shape, or the element it shows):
 * its id, and the id of the diagram document it is drawn in.
 */
public class RuleB extends DescribableItem {

	private String documentId;

	public RuleB(String id) {
		super(id);
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}
}
