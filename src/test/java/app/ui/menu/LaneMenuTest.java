package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.diagram.MemoryShape;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.shapes.LaneElement;

public class LaneMenuTest {

	/** A lane of a pool, keeping the commands run on it. */
	static class Lane extends MemoryShape implements LaneElement {
		final List<String> commands = new ArrayList<String>();

		Lane(MemoryDiagram diagram, int y) {
			super("BPLane", "lane" + y, diagram);
			setY(y);
			setWidth(300);
			setHeight(80);
		}

		public void setShowIdOption(int option) {
		}

		@Override
		public void execute(String name) {
			commands.add(name);
		}
	}

	/** Move Up on the middle lane of three moves that lane; Merge is offered once two lanes are selected. */
	@Test
	public void moveAndMergeLanes() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		MemoryDiagram diagram = (MemoryDiagram) project.getDiagramModel().createDiagram("BusinessProcessDiagram");
		DiagramElement pool = diagram.createShape("BPPool");
		Lane[] lanes = { new Lane(diagram, 160), new Lane(diagram, 0), new Lane(diagram, 80) };
		for (Lane lane : lanes) {
			ModelElement3 model = project.getRepository().createElement("BPLane", lane.getId());
			lane.setModelElement(model);
			diagram.addShape(lane);
			((MemoryShape) pool).addChild(lane);
		}
		Lane middle = lanes[2];
		diagram.getSelectionModel().setSelected(new DiagramElement[] { middle });
		assertNull(item(middle, "MergeSelectedLanes"));
		SwingUtilities.invokeAndWait(() -> item(middle, "MoveLaneBefore").doClick());
		assertEquals("[5MvUp]", middle.commands.toString());

		diagram.getSelectionModel().setSelected(new DiagramElement[] { middle, lanes[0] });
		SwingUtilities.invokeAndWait(() -> item(middle, "MergeSelectedLanes").doClick());
		assertEquals("[5MvUp, 4MgSlLns]", middle.commands.toString());
		assertNull(item(lanes[1], "MoveLaneBefore"));
	}

	private static JMenuItem item(DiagramElement lane, String name) {
		try {
			LaneMenu menu = new LaneMenu(new ApplicationContext(null, lane, null));
			menu.build();
			for (Component item : menu.getComponents()) {
				if (name.equals(item.getName())) {
					return (JMenuItem) item;
				}
			}
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
