package app2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Proxy;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.model.ModelRegistry;
import app.project.Project2;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;
import v.diagram.DiagramFigureD;

public class MovableCaptionMenuTest {

	/** Movable in a caption shape's popup makes the captions of the selected caption shapes movable. */
	@Test
	public void movableSetsTheCaptionsOfTheSelectedCaptionShapes() throws Exception {
		ModelRegistry.getInstance().initialize();
		UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(), new Class<?>[] { UndoHost.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		DiagramFigureD first = new DiagramFigureD("Caption", "first", (MemoryDiagram) diagram);
		DiagramFigureD second = new DiagramFigureD("Caption", "second", (MemoryDiagram) diagram);
		diagram.addShape(first);
		diagram.addShape(second);
		DiagramElement plain = diagram.createShape("Class");
		diagram.getSelectionModel().setSelected(new DiagramElement[] { first, second, plain });
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, first, null));
			assertTrue(menu instanceof MovableCaptionMenu);
			menu.build();
			assertTrue(click(menu.getComponents(), "CaptionMovable"));
		});
		assertTrue(first.isCaptionMovable());
		assertTrue(second.isCaptionMovable());
		assertFalse(plain.isCaptionMovable());
	}

	/** Clicks the first item named id, in the menu or its submenus. */
	private static boolean click(Component[] items, String id) {
		for (Component item : items) {
			if (item instanceof JMenu) {
				// Opening the submenu builds its items.
				((JMenu) item).setSelected(true);
			}
			if (item instanceof JMenu && click(((JMenu) item).getMenuComponents(), id)) {
				return true;
			} else if (id.equals(item.getName())) {
				((JMenuItem) item).doClick();
				return true;
			}
		}
		return false;
	}
}
