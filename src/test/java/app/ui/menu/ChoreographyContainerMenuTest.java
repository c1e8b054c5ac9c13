package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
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

	/**
	 * Black Box and Orientation, Vertical set the pool's options; Form Same Diagram Sub-Process puts
	 * the two tasks selected in the pool into a new sub-process around them.
	 */
	@Test
	public void optionsAndSubProcessOfAPool() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("BusinessProcessDiagram");
		DiagramElement pool = diagram.createShape("BPPool");
		pool.setModelElement(project.getRepository().createElement("BPPool", "Shop"));
		pool.setBounds(10, 10, 400, 200);
		SwingUtilities.invokeAndWait(() -> item(pool, "BlackBox").doClick());
		SwingUtilities.invokeAndWait(() -> {
			for (Component sub : ((JMenu) item(pool, "orientation")).getMenuComponents()) {
				if ("Vertical".equals(sub.getName())) {
					((JMenuItem) sub).doClick();
				}
			}
		});
		assertTrue(((LaneShape) pool).isBlackBox());
		assertEquals(1, ((LaneShape) pool).getOrientation());
		DiagramElement[] tasks = { diagram.createShape("BPTask"), diagram.createShape("BPTask") };
		tasks[0].setBounds(100, 50, 60, 40);
		tasks[1].setBounds(200, 100, 60, 40);
		diagram.getSelectionModel().setSelected(tasks);
		SwingUtilities.invokeAndWait(() -> item(pool, "FormSameDiagramSubProcess").doClick());
		DiagramNode subProcess = (DiagramNode) pool.childIterator().next();
		assertEquals("BPSubProcess", subProcess.getShapeType());
		assertEquals("[80, 30, 200, 130]", "[" + subProcess.getX() + ", " + subProcess.getY() + ", " + subProcess.getWidth() + ", " + subProcess.getHeight() + "]");
		assertEquals(2, subProcess.getChildCount());
	}

	/** Form Separate Diagram Sub-Process takes the selected task off the pool to the sub-process's own diagram. */
	@Test
	public void subProcessOnASeparateDiagram() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("BusinessProcessDiagram");
		DiagramElement pool = diagram.createShape("BPPool");
		pool.setModelElement(project.getRepository().createElement("BPPool", "Shop"));
		pool.setBounds(10, 10, 400, 200);
		DiagramElement task = diagram.createShape("BPTask");
		task.setModelElement(project.getRepository().createElement("BPTask", "Pack"));
		task.setBounds(100, 50, 60, 40);
		diagram.getSelectionModel().setSelected(new DiagramElement[] { task });
		SwingUtilities.invokeAndWait(() -> item(pool, "FormSeparateDiagramSubProcess").doClick());
		assertTrue(task.isRemoved());
		DiagramNode subProcess = (DiagramNode) pool.childIterator().next();
		Diagram2 content = subProcess.getModelElement().toSubDiagramArray()[0];
		assertEquals(task.getModelElement(), content.getShapes()[0].getModelElement());
	}

	/** On a BPEL diagram, WSDL Diagram, Create ODE Synchronous gives the pool a partner link with its WSDL diagram. */
	@Test
	public void partnerLinkOfAPool() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("BusinessProcessDiagram");
		diagram.setStringProperty("bpelEnabled", "true");
		DiagramElement pool = diagram.createShape("BPPool");
		pool.setModelElement(project.getRepository().createElement("BPPool", "Shop"));
		SwingUtilities.invokeAndWait(() -> {
			for (Component sub : ((JMenu) item(pool, "PartnerLink")).getMenuComponents()) {
				if ("OdeSync".equals(sub.getName())) {
					((JMenuItem) sub).doClick();
				}
			}
		});
		ModelElement3 link = pool.getModelElement().getModelPropertyAsMetaModelElement("partnerLink");
		assertEquals("Shop ODE Synchronous", link.getName());
		assertEquals("WSDLDiagram", link.toSubDiagramArray()[0].getType());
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
