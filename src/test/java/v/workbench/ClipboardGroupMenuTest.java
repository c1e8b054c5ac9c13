package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.ShapeGroup;
import app.dialog.Gui;
import app.view.DiagramNode;

public class ClipboardGroupMenuTest {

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

	/** A new class diagram with three classes; its shapes. */
	private static DiagramElement[] threeClasses() throws Exception {
		final DiagramElement[][] shapes = new DiagramElement[1][];
		SwingUtilities.invokeAndWait(() -> {
			if (actions.getProject() == null) {
				actions.getItem("a1").activate();
			}
			actions.getItem("a3").activate();
			for (int i = 0; i < 3; i++) {
				actions.getItem(WorkbenchActions.CLASS).activate();
			}
			shapes[0] = actions.getActiveView().getDiagram().getShapes();
		});
		return shapes[0];
	}

	private static void select(DiagramElement... shapes) throws Exception {
		SwingUtilities.invokeAndWait(() -> actions.getActiveView().getDiagram().getSelectionModel().setSelected(shapes));
	}

	private static void run(String id) throws Exception {
		SwingUtilities.invokeAndWait(() -> actions.getItem(id).activate());
	}

	/**
	 * Cut takes the selected shape off the diagram and keeps its class; Paste View shows the class
	 * again at the cut shape's place, with its size; a copied shape pastes beside itself; Undo takes
	 * the paste back; Copy to Clipboard as Image puts the selection's image there, and as XML its
	 * class among the models, not the others.
	 */
	@Test
	public void cutCopyAndPasteViewShowTheClassesAgain() throws Exception {
		DiagramElement[] shapes = threeClasses();
		Diagram2 diagram = actions.getActiveView().getDiagram();
		select(shapes[0]);
		run("c3");
		assertTrue(shapes[0].isRemoved());
		assertEquals(2, diagram.getShapes().length);
		assertTrue(actions.getItem("c8").isEnabled());
		run("c8");
		DiagramElement pasted = diagram.getShapes()[2];
		assertSame(shapes[0].getModelElement(), pasted.getModelElement());
		assertEquals(shapes[0].getX(), pasted.getX());
		assertEquals(shapes[0].getWidth(), pasted.getWidth());
		select(shapes[1]);
		run("c33");
		run("c8");
		DiagramElement copy = diagram.getShapes()[3];
		assertSame(shapes[1].getModelElement(), copy.getModelElement());
		assertEquals(shapes[1].getX() + 20, (int) copy.getX());
		run("c1");
		assertEquals(3, diagram.getShapes().length);
		select(shapes[1]);
		run("c6");
		assertTrue(clipboard().getData(DataFlavor.imageFlavor) instanceof Image);
		run("c59");
		String xml = (String) clipboard().getData(DataFlavor.stringFlavor);
		xml = xml.substring(0, xml.indexOf("</Models>"));
		assertTrue(xml, xml.contains(" id=\"" + shapes[1].getModelElement().getId() + "\""));
		assertFalse(xml, xml.contains(" id=\"" + shapes[2].getModelElement().getId() + "\""));
	}

	private static Clipboard clipboard() {
		return Toolkit.getDefaultToolkit().getSystemClipboard();
	}

	/**
	 * Group puts two selected shapes in a group, and a second Group nests that group with the
	 * third shape's; Ungroup takes the outer group away and leaves the nested one; Ungroup is not
	 * offered for shapes in no group.
	 */
	@Test
	public void groupNestsAndUngroupTakesTheOuterGroupAway() throws Exception {
		DiagramElement[] shapes = threeClasses();
		Diagram2 diagram = actions.getActiveView().getDiagram();
		select(shapes[0]);
		assertFalse(actions.getItem("c37").isEnabled());
		select(shapes[0], shapes[1]);
		run("c37");
		ShapeGroup inner = ((DiagramNode) shapes[0]).getShapeGroup();
		assertNotNull(inner);
		assertSame(inner, ((DiagramNode) shapes[1]).getShapeGroup());
		select(shapes[1], shapes[2]);
		run("c37");
		ShapeGroup outer = ((DiagramNode) shapes[2]).getShapeGroup();
		assertSame(outer, inner.getParent());
		assertEquals(2, diagram.getShapeGroups().length);
		select(shapes[0]);
		run("c38");
		assertEquals(1, diagram.getShapeGroups().length);
		assertNull(inner.getParent());
		assertNull(((DiagramNode) shapes[2]).getShapeGroup());
		select(shapes[2]);
		assertFalse(actions.getItem("c38").isEnabled());
	}

	/**
	 * Same Width, Same Height and Same Width and Height give the selected shapes the width, the
	 * height or the size of the one selected first; Align Shapes... lines them up on the edge
	 * chosen in its dialog.
	 */
	@Test
	public void sameSizeCommandsFollowTheFirstShapeAndAlignShapesAsks() throws Exception {
		DiagramElement[] shapes = threeClasses();
		SwingUtilities.invokeAndWait(() -> {
			shapes[0].setBounds(10, 10, 200, 90);
			shapes[1].setBounds(300, 40, 80, 50);
		});
		select(shapes[0], shapes[1]);
		run("c21");
		assertEquals(200, (int) shapes[1].getWidth());
		assertEquals(50, (int) shapes[1].getHeight());
		run("c22");
		assertEquals(90, (int) shapes[1].getHeight());
		select(shapes[0], shapes[2]);
		run("c40");
		assertEquals(200, (int) shapes[2].getWidth());
		assertEquals(90, (int) shapes[2].getHeight());
		select(shapes[0], shapes[1]);
		SwingUtilities.invokeLater(() -> actions.getItem("c23").activate());
		Gui.press(Gui.showing(), "Top");
		Gui.edt(() -> { });
		assertEquals(shapes[0].getY(), shapes[1].getY());
	}

	/**
	 * Format Copier, offered for two shapes or more, gives the other selected shapes the fill,
	 * line and font of the one selected first; Undo gives them their own back.
	 */
	@Test
	public void formatCopierCopiesTheFirstShapesFormat() throws Exception {
		DiagramElement[] shapes = threeClasses();
		app.style.FontStyle font = new app.style.FontStyle();
		SwingUtilities.invokeAndWait(() -> {
			shapes[0].setFillColor(java.awt.Color.ORANGE);
			shapes[0].setLineColor(java.awt.Color.RED);
			((app.diagram.MemoryDiagramElement) shapes[0]).setFont(font);
		});
		select(shapes[0]);
		assertFalse(actions.getItem("h7").isEnabled());
		select(shapes[0], shapes[2]);
		run("h7");
		assertEquals(java.awt.Color.ORANGE, shapes[2].getFillColor());
		assertEquals(java.awt.Color.RED, shapes[2].getBorderColor());
		assertSame(font, shapes[2].getFont());
		assertNull(shapes[1].getFillColor());
		run("c1");
		assertNull(shapes[2].getFillColor());
		assertNull(shapes[2].getBorderColor());
	}
}
