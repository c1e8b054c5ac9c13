package app.editor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class ModelBrowserPanelTest {

	/**
	 * The browser starts with the containers given checked and OK keeps them; the filter narrows
	 * the model type view to the matching names; Cancel keeps nothing.
	 */
	@Test
	public void okKeepsTheCheckedElementsAndTheFilterNarrowsTheView() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 sales = project.getRepository().createElement("Package", "Sales");
		project.getRepository().createElement("Package", "Billing");
		SwingUtilities.invokeAndWait(() -> {
			ModelBrowserPanel panel = new ModelBrowserPanel(project, Arrays.asList("Package"));
			panel.selectModels(new ModelElement3[] {sales});
			assertEquals(2, panel.modelTree.getModel().getChildCount(panel.modelTree.getModel().getRoot()));
			panel.filterPanel.textField.setText("bill*");
			panel.applyFilter();
			Object root = panel.modelTree.getModel().getRoot();
			assertEquals(1, panel.modelTree.getModel().getChildCount(root));
			assertEquals("Billing", panel.modelTree.getModel().getChild(root, 0).toString());
			panel.onOk();
			assertArrayEquals(new ModelElement3[] {sales}, panel.getResult());
			panel.onCancel();
			assertNull(panel.getResult());
		});
	}

	/**
	 * The Model Hierarchy view shows the model's elements under those that hold them (not the
	 * diagrams); checking one there gives it to OK.
	 */
	@Test
	public void modelHierarchyShowsTheElementsUnderTheirOwners() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 sales = project.getRepository().createElement("Package", "Sales");
		ModelElement3 order = sales.createChild("Class", "Order");
		project.getDiagramModel().createDiagram("ClassDiagram").setName("Orders");
		SwingUtilities.invokeAndWait(() -> {
			ModelBrowserPanel panel = new ModelBrowserPanel(project, Arrays.asList("Package", "Class"));
			panel.listCombo.setSelectedItem("Model Hierarchy");
			javax.swing.tree.TreeModel tree = panel.hierarchyTree.getModel();
			Object salesNode = tree.getChild(tree.getRoot(), 0);
			assertEquals(1, tree.getChildCount(tree.getRoot()));
			assertEquals(sales, ((javax.swing.tree.DefaultMutableTreeNode) salesNode).getUserObject());
			assertEquals(order, ((javax.swing.tree.DefaultMutableTreeNode) tree.getChild(salesNode, 0)).getUserObject());
			java.awt.Rectangle row = panel.hierarchyTree.getRowBounds(1);
			panel.hierarchyTree.dispatchEvent(new java.awt.event.MouseEvent(panel.hierarchyTree, java.awt.event.MouseEvent.MOUSE_PRESSED,
					0, 0, row.x + 2, row.y + 2, 1, false));
			panel.onOk();
			assertArrayEquals(new ModelElement3[] {order}, panel.getResult());
		});
	}
}
