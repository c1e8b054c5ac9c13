package app.logicalview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.connector.ConnectorCache;
import app.diagram.Diagram2;
import app.model.ModelRegistry;
import app.project.Project2;

public class LogicalViewEditorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The logical view's structure, exported with the diagrams' names, comes back in place of the
	 * view's content: matched, a diagram line takes the project's diagram of that type and name;
	 * unmatched, a new diagram of the type and name.
	 */
	@Test
	public void anExportedViewIsImportedWithItsDiagramsMatchedOrNew() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 sales = project.getDiagramModel().createDiagram("ClassDiagram");
		sales.setName("Sales");
		LogicalViewEditor editor = new LogicalViewEditor(new LogicalTree(), project);
		ConnectorCache view = project.getDiagramModel().getConnectorCache();
		view.add(project.getRepository().createModelElement("Model", "Ordering"));
		view.add(sales);
		File file = folder.newFile("view.txt");
		editor.writeView(file, true);

		editor.readView(file, true, true);
		assertEquals(2, view.size());
		assertEquals("Ordering", view.get(0).getName());
		assertSame(sales, view.get(1));
		assertSame(sales, editor.findDiagram(view, "Sales"));

		editor.readView(file, true, false);
		assertEquals(2, view.size());
		assertNotSame(sales, view.get(1));
		assertEquals("Sales", view.get(1).getName());
		assertEquals("ClassDiagram", ((Diagram2) view.get(1)).getType());
	}

	/** A replacing import from a file that cannot be read leaves the view's content in place. */
	@Test
	public void aFailedReplacingImportKeepsTheView() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		LogicalViewEditor editor = new LogicalViewEditor(new LogicalTree(), project);
		ConnectorCache view = project.getDiagramModel().getConnectorCache();
		view.add(project.getRepository().createModelElement("Model", "Ordering"));
		try {
			editor.readView(new File(folder.getRoot(), "missing.txt"), true, false);
			fail();
		} catch (IOException expected) {
		}
		assertEquals(1, view.size());
	}

	/** Two adjacent nodes moved down together both go one place down. */
	@Test
	public void twoAdjacentNodesMoveDownTogether() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		ModelNode a = new ModelNode(null);
		ModelNode b = new ModelNode(null);
		ModelNode c = new ModelNode(null);
		root.add(a);
		root.add(b);
		root.add(c);
		LogicalTree tree = new LogicalTree();
		tree.setModel(new DefaultTreeModel(root));
		tree.setSelectionPaths(new TreePath[] { new TreePath(a.getPath()), new TreePath(b.getPath()) });
		new LogicalViewEditor(tree, new Project2()).moveDown();
		assertSame(c, root.getChildAt(0));
		assertSame(a, root.getChildAt(1));
		assertSame(b, root.getChildAt(2));
	}
}
