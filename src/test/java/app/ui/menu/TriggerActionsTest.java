package app.ui.menu;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.ModelElementMenu;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class TriggerActionsTest {

	/** Duplicate Trigger on a trigger's menu copies it, with its statement, into its table. */
	@Test
	public void duplicateTriggerFromItsMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 table = project.getRepository().createElement("DBTable", "orders");
		ModelElement3 trigger = table.createChild("DBTrigger", "audit");
		trigger.setModelPropertyAsString("statement", "INSERT INTO log VALUES (NEW.id)");
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		DiagramElement shape = diagram.createShape("Class");
		shape.setModelElement(trigger);
		ApplicationContext context = new ApplicationContext(null, shape, () -> new ModelElement3[] { trigger });
		SwingUtilities.invokeAndWait(() -> {
			ModelElementMenu menu = PopupMenuFactory.getInstance().createModelElementPopup(trigger, shape, context);
			menu.build();
			menu.getMenuKit("DuplicateTrigger").actionPerformed(null);
		});
		SwingUtilities.invokeAndWait(() -> { });
		ModelElement3[] triggers = table.toChildrenArray("DBTrigger");
		assertEquals(2, triggers.length);
		assertEquals("audit", triggers[1].getName());
		assertEquals("INSERT INTO log VALUES (NEW.id)", triggers[1].getModelPropertyAsString("statement"));
	}
}
