package app.changes;

/**
 * A change of a whole diagram in a review: the diagram it names.
 */
public class ItemLink {

	private final String diagramId;

	public ItemLink(String diagramId) {
		this.diagramId = diagramId;
	}

	public String getDiagramId() {
		return diagramId;
	}
}
