package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dependents.DiagramMenuBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.view.DiagramNode;

public class ExecutionOccurrenceMenuTest {

	/** An activation's popup splits it: it ends halfway and a new activation takes the rest. */
	@Test
	public void splitOverlappingExecutionFromAnActivationsPopup() throws Exception {
		Diagram2 diagram = diagram();
		DiagramNode activation = activation(diagram);
		popup(activation, "SplitActivationHere");
		assertEquals(100, activation.getHeight().intValue());
		DiagramNode rest = other(diagram, activation);
		assertEquals(150, rest.getY().intValue());
		assertEquals(100, rest.getHeight().intValue());
		assertEquals(100, rest.getX().intValue());
	}

	/** Create Overlapping Execution Occurrence adds an overlapping activation, marked as one. */
	@Test
	public void createOverlappingExecutionOccurrenceFromAnActivationsPopup() throws Exception {
		Diagram2 diagram = diagram();
		DiagramNode activation = activation(diagram);
		popup(activation, "CreateOverlappingExecutionOccurrence");
		DiagramNode overlap = other(diagram, activation);
		assertEquals(110, overlap.getX().intValue());
		assertEquals(60, overlap.getY().intValue());
		assertTrue(overlap.getModelElement().getModelPropertyAsBoolean("overlappingExecutionOccurrence"));
		assertEquals(200, activation.getHeight().intValue());
	}

	private static Diagram2 diagram() {
		ModelRegistry.getInstance().initialize();
		return new Project2().getDiagramModel().createDiagram("InteractionDiagram");
	}

	private static DiagramNode activation(Diagram2 diagram) {
		DiagramNode shape = (DiagramNode) diagram.createShape("Activation");
		shape.setModelElement(diagram.getProject().getRepository().createElement("Activation"));
		shape.setBounds(100, 50, 16, 200);
		return shape;
	}

	private static void popup(DiagramNode activation, String id) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(null, activation, null));
			assertTrue(menu instanceof ExecutionOccurrenceMenuBuilder);
			menu.build();
			for (Component item : menu.getComponents()) {
				if (!(item instanceof JMenu) && id.equals(item.getName())) {
					((JMenuItem) item).doClick();
				}
			}
		});
	}

	private static DiagramNode other(Diagram2 diagram, DiagramNode activation) {
		DiagramNode found = null;
		for (DiagramElement element : diagram.getDiagramElements()) {
			if (element != activation && "Activation".equals(element.getTypeName())) {
				found = (DiagramNode) element;
			}
		}
		return found;
	}
}
