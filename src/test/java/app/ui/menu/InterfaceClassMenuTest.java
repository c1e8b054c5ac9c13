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
import app.diagram.MemoryInterfaceShape;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.StereotypeProperty;
import app.project.Project2;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class InterfaceClassMenuTest {

	/**
	 * The popup of an interface with the Interface stereotype: choosing Class draws every interface
	 * of the diagram as a class, in one undo step.
	 */
	@Test
	public void showAsClassFromAnInterfacesPopupAndUndo() throws Exception {
		ModelRegistry.getInstance().initialize();
		UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(), new Class<?>[] { UndoHost.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
		UndoManager2.getCurrent().clear();
		UndoManager2.getCurrent().configure(0, true);
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		MemoryInterfaceShape first = shape(project, diagram, "I1");
		MemoryInterfaceShape second = shape(project, diagram, "I2");
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, first, null));
			assertTrue(menu instanceof InterfaceClassMenu);
			menu.build();
			assertTrue(click(menu.getComponents(), "Class"));
		});
		assertEquals(1, first.getOption());
		assertEquals(1, second.getOption());
		UndoManager2.getCurrent().undo();
		assertEquals(0, first.getOption());
		assertEquals(0, second.getOption());
	}

	private static MemoryInterfaceShape shape(Project2 project, Diagram2 diagram, String name) {
		MemoryInterfaceShape shape = (MemoryInterfaceShape) diagram.createShape(MemoryInterfaceShape.TYPE);
		ModelElement3 element = project.getRepository().createElement("Class", name);
		((StereotypeProperty) element.getModelPropertyByName("stereotypes")).addStereotype("Interface", project.getRepository());
		shape.setModelElement(element);
		return shape;
	}

	/** Clicks the first item named id, in the menu or its submenus, each opened as a user does. */
	private static boolean click(Component[] items, String id) {
		for (Component item : items) {
			if (item instanceof JMenu) {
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
