package app.change;

import app.model.ModelItem;

/**
 * A change tree item of a diagram of the project (a row of its diagram table): its id, its type
 * and its kind of diagram.
 */
public class SimpleItem extends ModelItem implements app.ordering.KeyedItem {

	private String type;
	private String diagramType;

	public SimpleItem(String id) {
		super(id, id);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDiagramType() {
		return diagramType;
	}

	public void setDiagramType(String diagramType) {
		this.diagramType = diagramType;
	}

	public String getKey() {
		return getId();
	}

	public String getDiagramId() {
		return getId();
	}

	/** The item is known by its id. */
	public String getReference() {
		return getId();
	}
}
