package app.connector;

import ui.layout2.ToolBarItemModel;

/**
 * A node of the stencil gallery: a tool bar item of a registered type, with the id, title and
 * description of what it shows and the host it belongs to.
 */
public class Node2 extends ToolBarItemModel {
	private final String typeName;
	private final DiagramContext context;

	public Node2(String typeName, String id, String title, String description, DiagramContext context) {
		super(id, title, null, description);
		this.typeName = typeName;
		this.context = context;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getName() {
		return getTitle();
	}

	public DiagramContext getContext() {
		return context;
	}
}
