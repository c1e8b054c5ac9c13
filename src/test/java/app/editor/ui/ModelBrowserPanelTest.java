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
}
