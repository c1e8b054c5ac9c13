package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryControlFlowConnector;
import app.model.ModelRegistry;
import app.project.Project2;
import app.view.DiagramNode;

public class ControlFlowMenuTest {

	/**
	 * With two control flows leaving one action selected, the flow's popup splits them with a fork
	 * node: both leave the new fork, and a new control flow leads from the action to it.
	 */
	@Test
	public void splitWithForkNodeFromAControlFlowsPopup() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ActivityDiagram");
		DiagramNode source = action(project, diagram, "A");
		Connector first = flow(project, diagram, source, action(project, diagram, "B"));
		Connector second = flow(project, diagram, source, action(project, diagram, "C"));
		diagram.getSelectionModel().setSelected(new DiagramElement[] {first, second});
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, first, null));
			assertTrue(menu instanceof ControlFlowMenu);
			menu.build();
			click(menu.getComponents(), "SplitWithForkNode");
		});
		DiagramNode fork = first.getFrom();
		assertEquals("ForkNode", fork.getShapeType());
		assertSame(fork, second.getFrom());
		assertEquals("ForkNode", first.getModelElement().getModelPropertyAsMetaModelElement("from").getModelType());
		List<Connector> intoFork = new ArrayList<Connector>();
		for (DiagramElement element : diagram.getDiagramElements()) {
			if (element instanceof Connector && ((Connector) element).getTo() == fork) {
				intoFork.add((Connector) element);
			}
		}
		assertEquals(1, intoFork.size());
		assertSame(source, intoFork.get(0).getFrom());
		assertTrue(intoFork.get(0) instanceof MemoryControlFlowConnector);
	}

	/** Flows that leave different nodes offer no split; Connector Style sets the flow's style. */
	@Test
	public void flowsOfDifferentSourcesOfferNoSplitButTheirStyle() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ActivityDiagram");
		DiagramNode a = action(project, diagram, "A");
		DiagramNode b = action(project, diagram, "B");
		Connector first = flow(project, diagram, a, b);
		Connector second = flow(project, diagram, b, a);
		diagram.getSelectionModel().setSelected(new DiagramElement[] {first, second});
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, first, null));
			menu.build();
			click(menu.getComponents(), "SplitWithDecisionNode");
			click(menu.getComponents(), "presentationOptionConnectorStyle1");
		});
		assertSame(a, first.getFrom());
		assertSame(b, second.getFrom());
		assertEquals(4, diagram.getDiagramElements().length);
		assertEquals(1, first.getConnectorStyle());
		assertNotSame(1, second.getConnectorStyle());
	}

	private static DiagramNode action(Project2 project, Diagram2 diagram, String name) {
		DiagramNode shape = (DiagramNode) diagram.createShape("ActionState");
		shape.setModelElement(project.getRepository().createElement("ActionState", name));
		shape.setBounds(40, 40, 100, 50);
		return shape;
	}

	private static Connector flow(Project2 project, Diagram2 diagram, DiagramNode from, DiagramNode to) {
		Connector flow = (Connector) diagram.createConnector(MemoryControlFlowConnector.TYPE, false);
		flow.setFrom(from);
		flow.setTo(to);
		app.model.ModelElement3 element = project.getRepository().createElement(MemoryControlFlowConnector.TYPE);
		element.setModelPropertyAsMetaModelElement("from", from.getModelElement());
		element.setModelPropertyAsMetaModelElement("to", to.getModelElement());
		flow.setModelElement(element);
		return flow;
	}

	/** Opens each submenu (its items are built then) and clicks the item named id. */
	private static void click(Component[] items, String id) {
		for (Component item : items) {
			if (item instanceof JMenu) {
				JMenu menu = (JMenu) item;
				for (MenuListener listener : menu.getMenuListeners()) {
					listener.menuSelected(new MenuEvent(menu));
				}
				click(menu.getMenuComponents(), id);
			} else if (id.equals(item.getName())) {
				((JMenuItem) item).doClick();
			}
		}
	}
}
