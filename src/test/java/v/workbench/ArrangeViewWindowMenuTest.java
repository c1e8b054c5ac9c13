package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.dialog.Gui;
import ui.model.PreferenceItem;

/**
 * The workbench's Arrange, Align entries move the selected shapes onto the edge or centre of them
 * all (one step of the undo history); View, Zoom In, Out and 100% scale the active diagram, which
 * is then drawn and clicked at that zoom, and View, Grid draws its grid; Window, Previous and Next
 * Diagram go round the open diagrams and Close Active, Other and All Diagrams close their frames.
 */
public class ArrangeViewWindowMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static WorkbenchActions actions;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		actions = WorkbenchStarter.getActions();
	}

	@AfterClass
	public static void close() {
		System.clearProperty("app.user.home");
	}

	/** A new project with a class diagram of three classes; returns the view of the diagram. */
	private static DiagramView classDiagram() throws Exception {
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			for (int i = 0; i < 3; i++) {
				actions.getItem(WorkbenchActions.CLASS).activate();
			}
		});
		return actions.getActiveView();
	}

	@Test
	public void alignMovesTheSelectedShapesOntoTheEdgeOrCentreOfThemAll() throws Exception {
		DiagramView view = classDiagram();
		DiagramElement[] shapes = view.getDiagram().getShapes();
		Gui.edt(() -> {
			shapes[0].setBounds(40, 40, 100, 60);
			shapes[1].setBounds(200, 100, 140, 60);
			shapes[2].setBounds(400, 300, 100, 60);
			view.getDiagram().getSelectionModel().setSelected(new DiagramElement[] {shapes[0]});
		});
		assertFalse(actions.getItem("c15").isEnabled());
		Gui.edt(() -> {
			view.extendSelection(shapes[1]);
			actions.getItem("c15").activate();
		});
		// Top: both on the top edge of the two; the shape not selected stays
		assertEquals(40, (int) shapes[0].getY());
		assertEquals(40, (int) shapes[1].getY());
		assertEquals(300, (int) shapes[2].getY());
		Gui.edt(() -> actions.getItem("c1").activate());
		assertEquals(100, (int) shapes[1].getY());
	}

	@Test
	public void zoomScalesTheDiagramAndGridDrawsItsGrid() throws Exception {
		DiagramView view = classDiagram();
		DiagramElement[] shapes = view.getDiagram().getShapes();
		int width = view.getPreferredSize().width;
		assertFalse(actions.getItem("d15").isEnabled());
		Gui.edt(() -> {
			for (int i = 0; i < 10; i++) {
				actions.getItem("d13").activate();
			}
		});
		assertEquals(2.0, view.getDiagram().getScale(), 0);
		assertTrue(view.getPreferredSize().width > width * 3 / 2);
		// a click on the second class, at the zoom, selects it
		Gui.edt(() -> {
			view.getDiagram().getSelectionModel().setSelected(new DiagramElement[0]);
			int x = (shapes[1].getX() + 5) * 2, y = (shapes[1].getY() + 5) * 2;
			view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(java.util.Arrays.asList(shapes[1]), view.getSelection());
		Gui.edt(() -> actions.getItem("d15").activate());
		assertEquals(1.0, view.getDiagram().getScale(), 0);

		PreferenceItem grid = (PreferenceItem) actions.getItem("d3");
		assertEquals(Boolean.FALSE, grid.getValue());
		Gui.edt(() -> grid.setValue(Boolean.TRUE));
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Gui.edt(() -> {
			view.setSize(view.getPreferredSize());
			view.paint(image.getGraphics());
		});
		// a line every 10 pixels, in the grid's colour, on the diagram's background
		assertEquals(view.getDiagram().getGridColor().getRGB(), image.getRGB(10, 5));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(5, 5));
		// the zoom steps stay above 0
		Gui.edt(() -> {
			for (int i = 0; i < 9; i++) {
				actions.getItem("d14").activate();
			}
		});
		assertFalse(actions.getItem("d14").isEnabled());
	}

	@Test
	public void windowCommandsGoRoundAndCloseTheOpenDiagrams() throws Exception {
		List<Diagram2> open = new ArrayList<Diagram2>();
		Gui.edt(() -> {
			actions.getItem("a1").activate();
			for (int i = 0; i < 3; i++) {
				actions.getItem("a3").activate();
				open.add(actions.getActiveView().getDiagram());
			}
		});
		Gui.edt(() -> actions.getItem("f2").activate());
		assertSame(open.get(0), actions.getActiveView().getDiagram());
		Gui.edt(() -> actions.getItem("f1").activate());
		assertSame(open.get(2), actions.getActiveView().getDiagram());
		Gui.edt(() -> actions.getItem("f11").activate());
		assertSame(open.get(2), actions.getActiveView().getDiagram());
		assertFalse(actions.getItem("f11").isEnabled());
		Gui.edt(() -> {
			actions.openDiagram(open.get(0));
			actions.openDiagram(open.get(1));
			actions.getItem("f8").activate();
		});
		// another diagram stays active
		DiagramView left = actions.getActiveView();
		assertTrue(left != null && left.getDiagram() != open.get(1));
		Gui.edt(() -> {
			actions.openDiagram(open.get(0));
			actions.openDiagram(open.get(2));
			actions.getItem("f9").activate();
		});
		assertEquals(null, actions.getActiveView());
		assertFalse(actions.getItem("f9").isEnabled());
	}
}
