package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.MemoryBusinessMotivationModelDiagram;
import app.diagram.shape.RuleDiagramObject;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class BusinessRuleMenuHostTest {

	/** Presentation Options, Show Business Rule Option, Show Rule sets the rule's option, its follow item naming the diagram's mode. */
	@Test
	public void showNameFromTheBusinessRuleOptionMenu() throws Exception {
		ModelRegistry.getInstance().initialize();
		MemoryBusinessMotivationModelDiagram diagram = (MemoryBusinessMotivationModelDiagram) new Project2().getDiagramModel()
				.createDiagram("BusinessMotivationModelDiagram");
		diagram.setRuleDisplayMode(3);
		RuleDiagramObject rule = (RuleDiagramObject) diagram.createShape("BMMBusinessRule");
		String[] follow = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(new JPanel(), rule, () -> new ModelElement3[0]));
			assertTrue(menu instanceof BusinessRuleMenuHost);
			menu.build();
			follow[0] = ((JMenuItem) click(menu.getComponents(), "ShowBMMBusinessRuleOptionFollowDiagram", false)).getText();
			click(menu.getComponents(), "ShowBMMBusinessRuleOptionShowRule", true);
		});
		assertEquals("Follow Diagram (Show Name)", follow[0]);
		assertEquals(2, rule.getOption());
	}

	/** Opens each submenu (its items are built then) and finds the item named id, clicking it with click. */
	private static Component click(Component[] items, String id, boolean click) {
		for (Component item : items) {
			if (item instanceof JMenu) {
				JMenu menu = (JMenu) item;
				for (MenuListener listener : menu.getMenuListeners()) {
					listener.menuSelected(new MenuEvent(menu));
				}
				Component found = click(menu.getMenuComponents(), id, click);
				if (found != null) {
					return found;
				}
			} else if (id.equals(item.getName())) {
				if (click) {
					((JMenuItem) item).doClick();
				}
				return item;
			}
		}
		return null;
	}
}
