package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.ModelElementMenu;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class PopupMenuFactoryTest {

	/**
	 * The menu the factory makes for a business rule opens the rule's editor diagram with Open Rule
	 * Editor; opened again, it is the same diagram.
	 */
	@Test
	public void openRuleEditorFromABusinessRulesMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		DiagramModel2 diagrams = project.getDiagramModel();
		ModelElement3 rule = project.getRepository().createElement("BusinessRule", "Discount rule");
		Diagram2 diagram = diagrams.createDiagram("ClassDiagram");
		DiagramElement shape = diagram.createShape("Class");
		shape.setModelElement(rule);
		ApplicationContext context = new ApplicationContext(null, shape, () -> new ModelElement3[] { rule });
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < 2; i++) {
				ModelElementMenu menu = PopupMenuFactory.getInstance().createModelElementPopup(rule, shape, context);
				assertTrue(menu instanceof BusinessRuleMenu);
				menu.build();
				((JMenuItem) menu.getComponent(0)).doClick();
			}
		});
		Diagram2[] editors = rule.toSubDiagramArray();
		assertEquals(1, editors.length);
		assertEquals("Discount rule", editors[0].getName());
		assertTrue(diagrams.isOpen(editors[0]));
	}
}
