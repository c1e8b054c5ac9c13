package app.changes;

import app.diff.DescribableItem;

/**
 * A diagram link (a diagram of the project) that one side added: its id, its definition (XML),
 * its title and the kind of diagram.
 */
public class ComponentItem extends DescribableItem {

	private final String definition;
	private String title;
	private String diagramType;

	public ComponentItem(String id, String definition) {
		super(id);
		this.definition = definition;
	}

	public String getDefinition() {
		return definition;
	}

	public String getTitle() {
		return title == null ? getName() : title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDiagramType() {
		return diagramType;
	}

	public void setDiagramType(String diagramType) {
		this.diagramType = diagramType;
	}
}
