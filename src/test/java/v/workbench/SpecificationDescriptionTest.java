package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import app.classifier.ui.DocumentationEditor;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dependents.ModelPage;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.undo4.UndoManager2;

public class SpecificationDescriptionTest {

	/**
	 * The class specification's description editor writes the text typed into it to the class's
	 * documentation when OK applies the pages, and a specification opened again shows it.
	 */
	@Test
	public void theSpecificationKeepsAClassDescription() {
		ModelRegistry.getInstance().initialize();
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement(WorkbenchActions.CLASS, "Order");
		DiagramView2 view = ElementWindowManager.getInstance().findView(order, null);
		DocumentationEditor editor = (DocumentationEditor) ((ModelPage) view.getHost().getComponentAt(0)).findEditor("documentation");
		editor.getEditor().getEditor().setText("Holds one customer order");
		view.getHost().applyPages();
		assertEquals("Holds one customer order", order.getModelPropertyByName("documentation").getValueAsString());

		DiagramView2 again = ElementWindowManager.getInstance().findView(order, null);
		assertNotSame(view, again);
		DocumentationEditor shown = (DocumentationEditor) ((ModelPage) again.getHost().getComponentAt(0)).findEditor("documentation");
		assertEquals("Holds one customer order", shown.getEditor().getEditor().getPlainText(true));
	}
}
