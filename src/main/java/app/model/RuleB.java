package app.model;

/**
 * A change tree item of an element that lives in a diagram (a shape, or the element it shows):
 * its id, its type, and the id of the diagram document it is drawn in.
 */
public class RuleB extends ModelItem {

	private String type;
	private String documentId;

	public RuleB(String id) {
		super(id, id);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** The key the trees sort the item by: its name, as for a named element. */
	public String getSortKey() {
		return getName();
	}

	public String getKey() {
		return getId();
	}

	/** The item is known by its id. */
	public String getReference() {
		return getId();
	}

	public String getDocumentId() {
		return documentId;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}
}
