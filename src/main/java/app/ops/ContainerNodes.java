package app.ops;

import javax.swing.tree.DefaultMutableTreeNode;

import app.model.ContainerElement2;
import app.model.ModelElement3;

/**
 * The node the workbench shows for a container element that the model tree hands it (a user story
 * opened in its pane): the container over its children.
 */
public final class ContainerNodes {

	private ContainerNodes() {
	}

	public static DefaultMutableTreeNode create(ContainerElement2 container) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(container);
		ModelElement3[] children = container.toChildrenArray();
		if (children != null) {
			for (ModelElement3 child : children) {
				node.add(new DefaultMutableTreeNode(child, false));
			}
		}
		return node;
	}
}
