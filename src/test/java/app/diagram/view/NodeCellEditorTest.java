package app.diagram.view;

import static org.junit.Assert.assertTrue;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import app.ui.tree.TreeDiagramItem;

public class NodeCellEditorTest {

	@Test
	public void tickingTheCheckBoxChecksTheNodesItem() {
		TreeDiagramItem item = new TreeDiagramItem("Class Diagram1", null, "diagram");
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(item);
		JTree tree = new JTree(node);
		NodeCellEditor editor = new NodeCellEditor();
		editor.getTreeCellEditorComponent(tree, node, true, false, true, 0);
		editor.getCheckBox().doClick();
		assertTrue(item.isChecked());
	}
}
