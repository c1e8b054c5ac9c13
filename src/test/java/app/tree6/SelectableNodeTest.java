package app.tree6;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SelectableNodeTest {

	@Test
	public void selectingTheSelectedNodeAgainInRootScopeKeepsItSelected() {
		DataTypeNode root = new DataTypeNode();
		root.setSelectedFlag(true);
		ResourceTreeNode node = new ResourceTreeNode();
		root.insert(node, 0);

		node.setSelected(true);
		node.setSelected(true);

		assertTrue(node.isSelected());
		assertSame(node, root.getParentNode());
	}
}
