package ui.modeltree;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class ModelTree2Test {

	/**
	 * The package tree lists a project's root elements by name, their children under them, and the
	 * data types in a folder of their own; a filter keeps what matches.
	 */
	@Test
	public void listsAndFiltersTheProjectsElements() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 sales = project.getRepository().createElement("Package", "Sales");
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		sales.addChild(order);
		project.getRepository().createElement("Package", "Billing");
		project.getRepository().createElement("DataType", "Money");
		SwingUtilities.invokeAndWait(() -> {
			ModelTree2 tree = new ModelTree2(project.getRepository());
			tree.loadProject(project);
			TreeModel model = tree.getModel();
			Object root = model.getRoot();
			assertEquals(3, model.getChildCount(root));
			assertEquals("Data Types", model.getChild(root, 0).toString());
			assertEquals("Billing", model.getChild(root, 1).toString());
			Object salesNode = model.getChild(root, 2);
			assertEquals("Sales", salesNode.toString());
			assertEquals("Order", model.getChild(salesNode, 0).toString());

			tree.setFilterText("ord*");
			root = tree.getModel().getRoot();
			assertEquals(1, model.getChildCount(root));
			assertEquals("Sales", tree.getModel().getChild(root, 0).toString());
		});
	}
}
