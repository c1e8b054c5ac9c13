package v.workbench;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;

import app.classifier.ui.NameEditor;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dependents.ModelPage;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.undo4.UndoManager2;

public class SpecificationRenameTest {

	/**
	 * The specification view that a double click in the model tree opens renames a class through
	 * its name editor when OK applies the pages, and Edit, Undo gives the old name back.
	 */
	@Test
	public void theSpecificationRenamesAClassOnOkWithUndo() {
		ModelRegistry.getInstance().initialize();
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement(WorkbenchActions.CLASS, "Order");
		DiagramView2 view = ElementWindowManager.getInstance().findView(order, null);
		ModelPage general = (ModelPage) view.getHost().getComponentAt(0);
		JTextField field = (JTextField) ((NameEditor) general.findEditor("name")).getComponent(0);
		assertEquals("Order", field.getText());

		field.setText("Invoice");
		view.getHost().applyPages();
		assertEquals("Invoice", order.getName());

		UndoManager2.getCurrent().undo();
		assertEquals("Order", order.getName());
	}
}
