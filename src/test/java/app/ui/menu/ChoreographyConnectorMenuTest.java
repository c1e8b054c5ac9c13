package app.ui.menu;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.MemoryBusinessProcessDiagram;
import app.diagram.MemoryLaneShape;
import app.diagram.MemoryMessageFlowConnector;
import app.model.ModelRegistry;
import app.project.Project2;
import app.view.DiagramNode;

public class ChoreographyConnectorMenuTest {

	/**
	 * The popup of a message flow between two lanes: Return Message Flow offers the flow leading
	 * back and links it as the return; the popup of that return then offers only clearing the link.
	 */
	@Test
	public void linkAndClearTheReturnOfAMessageFlowFromItsPopup() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(MemoryBusinessProcessDiagram.TYPE);
		DiagramNode buyer = lane(project, diagram, "Buyer");
		DiagramNode seller = lane(project, diagram, "Seller");
		MemoryMessageFlowConnector request = flow(project, diagram, buyer, seller, "request");
		MemoryMessageFlowConnector reply = flow(project, diagram, seller, buyer, "reply");
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, request, null));
			assertTrue(menu instanceof ChoreographyConnectorMenu);
			menu.build();
			assertTrue(click(menu.getComponents(), "returnMessageFlow_" + reply.getId()));
		});
		assertSame(reply, request.getReturnMessageFlow());
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, reply, null));
			menu.build();
			assertTrue(click(menu.getComponents(), "returnMessageFlow_clearInvoke"));
		});
		assertNull(request.getReturnMessageFlow());
	}

	private static DiagramNode lane(Project2 project, Diagram2 diagram, String name) {
		DiagramNode lane = diagram.createShape(MemoryLaneShape.TYPE);
		lane.setModelElement(project.getRepository().createElement(MemoryLaneShape.TYPE, name));
		return lane;
	}

	private static MemoryMessageFlowConnector flow(Project2 project, Diagram2 diagram, DiagramNode from, DiagramNode to, String name) {
		MemoryMessageFlowConnector flow = (MemoryMessageFlowConnector) diagram.createConnector(MemoryMessageFlowConnector.TYPE, false);
		flow.setFrom(from);
		flow.setTo(to);
		flow.setModelElement(project.getRepository().createElement(MemoryMessageFlowConnector.TYPE, name));
		return flow;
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
