package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Proxy;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.MemorySwimlaneShape;
import app.model.ModelPackage;
import app.model.ModelRegistry;
import app.project.Project2;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class PartitionToolbarTest {

	/**
	 * The popup of a swimlane: Add Horizontal Partition adds a partition to the swimlane's model
	 * element each time, named after its place, and undo takes the last one out again.
	 */
	@Test
	public void addHorizontalPartitionsFromASwimlanesPopupAndUndo() throws Exception {
		ModelRegistry.getInstance().initialize();
		UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(), new Class<?>[] { UndoHost.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
		UndoManager2.getCurrent().clear();
		UndoManager2.getCurrent().configure(0, true);
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ActivityDiagram");
		MemorySwimlaneShape swimlane = (MemorySwimlaneShape) diagram.createShape(MemorySwimlaneShape.TYPE);
		ModelPackage element = (ModelPackage) project.getRepository().createElement(MemorySwimlaneShape.TYPE, "Swimlane");
		swimlane.setModelElement(element);
		for (int i = 0; i < 2; i++) {
			SwingUtilities.invokeAndWait(() -> {
				DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, swimlane, null));
				assertTrue(menu instanceof PartitionToolbar);
				menu.build();
				assertTrue(click(menu.getComponents(), "AddHorizontalPartition"));
			});
		}
		assertEquals(2, element.getHorizontalPartitions().metaModelElementCount());
		assertEquals("Partition2", element.getHorizontalPartitions().getMetaModelElementAt(1).getName());
		assertEquals(0, element.getVerticalPartitions().metaModelElementCount());
		UndoManager2.getCurrent().undo();
		assertEquals(1, element.getHorizontalPartitions().metaModelElementCount());
	}

	/** Clicks the first item named id, in the menu or its submenus. */
	private static boolean click(Component[] items, String id) {
		for (Component item : items) {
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
