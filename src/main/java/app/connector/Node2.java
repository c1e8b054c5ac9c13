package app.connector;

import ui.layout2.ToolBarItemModel;

/**
 * A node of the stencil gallery: a tool bar item of a registered type, with the title and
 * description of what it shows and the host it belongs to. Its description's id is the name of the
 * registered type, by which the tool bar registry makes its item.
 */
public class Node2 extends ToolBarItemModel {
	private final String typeName;
	private final DiagramContext context;

	public Node2(String typeName, String id, String title, String description, DiagramContext context) {
		super(typeName, title, null, description);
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
