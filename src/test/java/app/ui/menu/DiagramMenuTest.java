package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.MemoryDiagramModel;
import app.diagram.MemoryDiagramOverviewShape;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;

public class DiagramMenuTest {

	/**
	 * The popup of a diagram overview that stands for a class diagram: Open Diagram asks the
	 * project's diagrams to open that diagram, and the presentation options' Frame with Icon gives
	 * every overview of the diagram that frame title style.
	 */
	@Test
	public void openDiagramAndFrameTitleStyleFromADiagramOverviewsPopup() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 target = project.getDiagramModel().createDiagram("ClassDiagram");
		Diagram2 overviews = project.getDiagramModel().createDiagram("OverviewDiagram");
		MemoryDiagramOverviewShape first = overview(project, overviews);
		MemoryDiagramOverviewShape second = overview(project, overviews);
		first.associate(target);
		List<Object> opened = new ArrayList<Object>();
		PropertyChangeListener listener = e -> {
			if ("openedDiagram".equals(e.getPropertyName())) {
				opened.add(e.getNewValue());
			}
		};
		((MemoryDiagramModel) project.getDiagramModel()).addListener(listener);
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, first, null));
			assertTrue(menu instanceof DiagramMenu);
			menu.build();
			click(menu.getComponents(), "OpenDiagram", true);
			click(menu.getComponents(), "FrameWithIcon", false);
		});
		assertSame(target, opened.get(0));
		assertEquals(1, first.getFrameTitleStyle());
		assertEquals(1, second.getFrameTitleStyle());
	}

	private static MemoryDiagramOverviewShape overview(Project2 project, Diagram2 diagram) {
		MemoryDiagramOverviewShape shape = (MemoryDiagramOverviewShape) diagram.createShape(MemoryDiagramOverviewShape.TYPE);
		ModelElement3 element = project.getRepository().createElement(MemoryDiagramOverviewShape.TYPE, "Overview");
		shape.setModelElement(element);
		return shape;
	}

	/** Opens each submenu (its items are built then) and clicks the first item named id, or each where all. */
	private static boolean click(Component[] items, String id, boolean once) {
		for (Component item : items) {
			if (item instanceof JMenu) {
				JMenu menu = (JMenu) item;
				for (MenuListener listener : menu.getMenuListeners()) {
					listener.menuSelected(new MenuEvent(menu));
				}
				if (click(menu.getMenuComponents(), id, once) && once) {
					return true;
				}
			} else if (id.equals(item.getName())) {
				((JMenuItem) item).doClick();
				if (once) {
					return true;
				}
			}
		}
		return false;
	}
}
