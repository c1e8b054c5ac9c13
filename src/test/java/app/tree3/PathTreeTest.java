package app.tree3;

import static org.junit.Assert.assertNull;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

public class PathTreeTest {

	@Test
	public void aPatternWithAnUnmatchedNameClearsTheSelection() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		DefaultMutableTreeNode pkg = new DefaultMutableTreeNode("pkg");
		root.add(pkg);
		pkg.add(new DefaultMutableTreeNode("Order"));
		PathTree tree = new PathTree() {
		};
		tree.setModel(new DefaultTreeModel(root));
		tree.setSelectionRow(0);

		tree.selectPaths(new Object[][] { { "root", "pkg", "Invoice" } });

		assertNull(tree.getSelectionPaths());
	}
}
