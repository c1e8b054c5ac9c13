package app.changes;

/**
 * A shape of a reviewed element on one diagram: the element's name and type, the diagram and the
 * element it stands for there.
 */
public class ItemState {

	private final String name;
	private final String diagramId;
	private final String elementId;
	private final String elementType;

	public ItemState(String name, String diagramId, String elementId, String elementType) {
		this.name = name;
		this.diagramId = diagramId;
		this.elementId = elementId;
		this.elementType = elementType;
	}

	public String getName() {
		return name;
	}

	public String getDiagramId() {
		return diagramId;
	}

	public String getElementId() {
		return elementId;
	}

	public String getElementType() {
		return elementType;
	}
}
