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
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class CaseFileItemMenuTest {

	/** Show All File Items is offered while a case file item hides the file items it holds, and shows them. */
	@Test
	public void showAllFileItemsFromTheItemsPopup() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("CMMNDiagram");
		DiagramElement item = diagram.createShape("CMMNCaseFileItem");
		ModelElement3 claim = project.getRepository().createElement("CMMNCaseFileItem", "Claim");
		item.setModelElement(claim);
		assertNull(find(popup(item), "ShowAllFileItems"));
		claim.addChild(project.getRepository().createElement("CMMNCaseFileItem", "Invoice"));
		click(find(popup(item), "ShowAllFileItems"));
		assertEquals("true", item.getPropertyValue("0SwAlFlIts"));
		assertNull(find(popup(item), "ShowAllFileItems"));
	}

	private static DiagramMenuBuilder popup(DiagramElement item) throws Exception {
		DiagramMenuBuilder[] menu = new DiagramMenuBuilder[1];
		SwingUtilities.invokeAndWait(() -> {
			menu[0] = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, item, null));
			assertTrue(menu[0] instanceof CaseFileItemMenu);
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
