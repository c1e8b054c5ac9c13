package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import app.shapes.LaneElement;
import app.view.DiagramNode;

public class ChoreographyContainerMenuTest {

	/**
	 * The popup the factory makes for a pool adds a lane over the pool beside its header, then a
	 * second one under it, the pool growing; Black Box is offered only while the pool is empty.
	 */
	@Test
	public void addLanesToAPool() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("BusinessProcessDiagram");
		DiagramElement pool = diagram.createShape("BPPool");
		pool.setModelElement(project.getRepository().createElement("BPPool", "Shop"));
		pool.setBounds(10, 10, 400, 100);
		assertTrue(item(pool, "BlackBox") != null);
		SwingUtilities.invokeAndWait(() -> item(pool, "AddLane").doClick());
		SwingUtilities.invokeAndWait(() -> item(pool, "AddLane").doClick());
		assertNull(item(pool, "BlackBox"));
		assertEquals(200, pool.getHeight().intValue());
		int lanes = 0;
		for (Iterator it = pool.childIterator(); it.hasNext();) {
			DiagramNode lane = (DiagramNode) it.next();
			assertTrue(lane instanceof LaneElement);
			assertEquals(40, lane.getX().intValue());
			assertEquals(10 + 100 * lanes++, lane.getY().intValue());
		}
		assertEquals(2, lanes);
		assertEquals(2, pool.getModelElement().childrenCount("BPLane"));
	}

	private static JMenuItem item(DiagramElement pool, String name) {
		ChoreographyContainerMenu menu = (ChoreographyContainerMenu) PopupMenuFactory.getInstance()
				.createPopup(new ApplicationContext(null, pool, null));
		menu.build();
		for (Component item : menu.getComponents()) {
			if (name.equals(item.getName())) {
				return (JMenuItem) item;
			}
		}
		return null;
	}
}
