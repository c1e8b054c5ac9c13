package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ActionElement;
import app.model.CallBehaviorActionType;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class CallBehaviorMenuTest {

	/** Behavior > Create Interaction makes an interaction the action calls, whose diagram the menu then opens. */
	@Test
	public void createInteractionFromAnActionsPopup() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ActivityDiagram");
		DiagramElement action = diagram.createShape("ActivityAction");
		action.setModelElement(project.getRepository().createElement("ActivityAction", "Pay"));
		DiagramMenuBuilder menu = popup(action);
		assertNull(find(menu, "OpenBehavior"));
		click(find(menu, "behaviorInteraction"));
		ModelElement3 type = ((ActionElement) action.getModelElement()).getActionType();
		assertTrue(type instanceof CallBehaviorActionType);
		ModelElement3 behavior = ((CallBehaviorActionType) type).getBehavior();
		assertEquals("Interaction", behavior.getModelType());
		assertEquals("Pay", behavior.getName());
		assertNotNull(project.getDiagramModel().getDiagramById(behavior.getModelPropertyAsString("diagramId")));
		assertNotNull(find(popup(action), "OpenBehavior"));
	}

	private static DiagramMenuBuilder popup(DiagramElement action) throws Exception {
		DiagramMenuBuilder[] menu = new DiagramMenuBuilder[1];
		SwingUtilities.invokeAndWait(() -> {
			menu[0] = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, action, null));
			assertTrue(menu[0] instanceof CallBehaviorMenu);
			menu[0].build();
		});
		return menu[0];
	}

	private static Component find(MenuElement menu, String id) {
		for (MenuElement element : menu.getSubElements()) {
			Component component = element.getComponent();
			if (id.equals(component.getName())) {
				return component;
			}
			Component inner = find(element, id);
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	private static void click(Component item) throws Exception {
		assertNotNull(item);
		SwingUtilities.invokeAndWait(() -> ((JMenuItem) item).doClick());
	}
}
