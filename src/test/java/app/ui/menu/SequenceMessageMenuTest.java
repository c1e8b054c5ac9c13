package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.model.ActionElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.shapes.PolylineShape;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;
import app.view.DiagramNode;

public class SequenceMessageMenuTest {

	/** Swap with Message Below trades sequence numbers with the next message between the same activations; undo trades back. */
	@Test
	public void swapWithMessageBelowFromAMessagesPopup() throws Exception {
		UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(UndoHost.class.getClassLoader(), new Class<?>[] { UndoHost.class },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
		UndoManager2.getCurrent().clear();
		Diagram2 diagram = diagram();
		DiagramNode a = activation(diagram, 100);
		DiagramNode b = activation(diagram, 300);
		Connector first = message(diagram, a, b, "1");
		Connector second = message(diagram, b, a, "2");
		DiagramMenuBuilder menu = popup(first);
		assertNull(find(menu, "SwapWithMessageAbove"));
		click(find(menu, "SwapWithMessageBelow"));
		assertEquals("2", number(first));
		assertEquals("1", number(second));
		UndoManager2.getCurrent().undo();
		assertEquals("1", number(first));
		assertEquals("2", number(second));
	}

	/** Presentation Options > Show Message Name > Hide hides the name of the message. */
	@Test
	public void hideMessageNameFromPresentationOptions() throws Exception {
		Diagram2 diagram = diagram();
		DiagramNode a = activation(diagram, 100);
		Connector message = message(diagram, a, activation(diagram, 300), "1");
		DiagramMenuBuilder menu = popup(message);
		JMenu options = (JMenu) find(menu, "PresentationOptions");
		SwingUtilities.invokeAndWait(() -> options.setSelected(true));
		click(find(options, "ShowMessageNameHide"));
		assertEquals(2, ((PolylineShape) message).getShowMessageName());
	}

	/** Select All Messages Below selects the later messages and the one the menu was opened on. */
	@Test
	public void selectAllMessagesBelow() throws Exception {
		Diagram2 diagram = diagram();
		DiagramNode a = activation(diagram, 100);
		DiagramNode b = activation(diagram, 300);
		Connector first = message(diagram, a, b, "1");
		Connector second = message(diagram, b, a, "1.1");
		Connector third = message(diagram, a, b, "2");
		click(find(popup(second), "SelectAllMessagesBelow"));
		assertEquals(Arrays.asList(third, second), Arrays.asList(diagram.getSelectedElements()));
		assertTrue(!Arrays.asList(diagram.getSelectedElements()).contains(first));
	}

	private static Diagram2 diagram() {
		ModelRegistry.getInstance().initialize();
		return new Project2().getDiagramModel().createDiagram("InteractionDiagram");
	}

	private static DiagramNode activation(Diagram2 diagram, int x) {
		DiagramNode shape = (DiagramNode) diagram.createShape("Activation");
		shape.setModelElement(diagram.getProject().getRepository().createElement("Activation"));
		shape.setBounds(x, 50, 16, 200);
		return shape;
	}

	private static Connector message(Diagram2 diagram, DiagramNode from, DiagramNode to, String number) {
		ActionElement model = (ActionElement) diagram.getProject().getRepository().createElement("Message");
		model.setName("m" + number);
		model.setSequenceNumber(number);
		Connector connector = (Connector) diagram.createConnector("Message", false);
		connector.setFrom(from);
		connector.setTo(to);
		connector.setModelElement(model);
		return connector;
	}

	private static String number(Connector message) {
		return ((ActionElement) message.getModelElement()).getSequenceNumber();
	}

	private static DiagramMenuBuilder popup(Connector message) throws Exception {
		DiagramMenuBuilder[] menu = new DiagramMenuBuilder[1];
		SwingUtilities.invokeAndWait(() -> {
			menu[0] = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, message, null));
			assertTrue(menu[0] instanceof SequenceMessageMenu);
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
