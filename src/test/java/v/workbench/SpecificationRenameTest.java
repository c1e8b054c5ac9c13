package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

import app.classifier.ui.NameEditor;
import app.dependents.ComponentHost;
import app.dependents.ForwardingNotifier;
import app.dependents.ModelPage;
import app.dependents.PaneFactory;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.undo4.UndoManager2;

public class SpecificationRenameTest {

	/** A class's specification renames it through its name editor, and Undo gives the old name back. */
	@Test
	public void theGeneralPageRenamesAClassWithUndo() {
		ModelRegistry.getInstance().initialize();
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement(WorkbenchActions.CLASS, "Order");
		ComponentHost host = PaneFactory.getInstance().createModelPane(project.getRepository(), order, null, null);
		ModelPage general = (ModelPage) host.getComponentAt(0);
		NameEditor name = (NameEditor) general.findEditor("name");
		JTextField field = (JTextField) name.getComponent(0);
		assertEquals("Order", field.getText());

		field.setText("Invoice");
		assertTrue(general.isModified());
		general.applyChanges(new ForwardingNotifier());
		assertEquals("Invoice", order.getName());

		UndoManager2.getCurrent().undo();
		assertEquals("Order", order.getName());
	}
}
