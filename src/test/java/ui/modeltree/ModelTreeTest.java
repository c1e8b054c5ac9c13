package ui.modeltree;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;

public class ModelTreeTest {

	/**
	 * The tree over a project lists its diagrams and, under each, the elements shown on it by name;
	 * an operation's shape is left out, and a filter keeps the elements whose names match it.
	 */
	@Test
	public void showsAndFiltersTheDiagramsElements() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		diagram.setName("Sales");
		shape(project, diagram, "Class", "Order");
		shape(project, diagram, "Class", "Customer");
		shape(project, diagram, "Operation", "total");
		SwingUtilities.invokeAndWait(() -> {
			ModelTree tree = new ModelTree(false, null);
			tree.setRoot(project);
			TreeModel model = tree.getModel();
			Object root = model.getRoot();
			assertEquals(1, model.getChildCount(root));
			Object sales = model.getChild(root, 0);
			assertEquals(2, model.getChildCount(sales));
			assertEquals("Customer", name(model.getChild(sales, 0)));
			assertEquals("Order", name(model.getChild(sales, 1)));

			tree.setFilterText("ord*");
			model = tree.getModel();
			sales = model.getChild(model.getRoot(), 0);
			assertEquals(1, model.getChildCount(sales));
			assertEquals("Order", name(model.getChild(sales, 0)));
		});
	}

	private static void shape(Project2 project, Diagram2 diagram, String type, String name) {
		DiagramElement shape = diagram.createShape(type);
		shape.setModelElement(project.getRepository().createElement(type, name));
	}

	private static String name(Object node) {
		return ((DiagramElement) ((FilterableTreeNode<?>) node).getUserObject()).getName();
	}
}
