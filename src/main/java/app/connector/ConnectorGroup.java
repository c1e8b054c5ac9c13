package app.connector;

import java.util.ArrayList;
import java.util.List;

import app.diagram.Diagram2;

/**
 * A node of a diagram model's navigation tree: named, holding the diagram it opens (if any) and
 * the nodes under it. An importer makes one for each view of a package or element that leads to a
 * diagram, and hangs it under the node of the view that holds it.
 */
public class ConnectorGroup {

	private final Object id;

	private String name;

	private Diagram2 diagram;

	private ConnectorGroup parent;

	private final List<ConnectorGroup> children = new ArrayList<ConnectorGroup>();

	public ConnectorGroup(Object id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDiagram(Diagram2 diagram) {
		this.diagram = diagram;
	}

	/** Hangs the node under this one, taking it from the node it stood under before. */
	public void addChild(ConnectorGroup child) {
		if (child.parent != null) {
			child.parent.children.remove(child);
		}
		child.parent = this;
		children.add(child);
	}
}
