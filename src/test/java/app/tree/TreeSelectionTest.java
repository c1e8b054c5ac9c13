package app.tree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelElementHolder;
import app.project.Project2;

public class TreeSelectionTest {

	@Test
	public void aSelectedTableIsAmongTheSelectedElements() {
		ModelElement3 table = new Project2().getRepository().createElement("Table", "Orders");
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("tables");
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new ModelElementHolder(table));
		root.add(node);
		TreeSelection selection = new TreeSelection();

		assertEquals(TreeSelection.SELECTION_SINGLE_TABLE, selection.classifySelection(new TreePath[] { new TreePath(node.getPath()) }));
		assertArrayEquals(new ModelElement3[] { table }, selection.getSelectedElements());
	}
}
