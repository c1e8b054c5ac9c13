package app.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.document.Document2;
import app.editor.menu.ShapeContextMenu;
import app.shape.stencil.Stencil;
import app.shape.stencil.Stencil2;
import app.stencil.frame.StencilConverter;
import v.settings.ApplicationOptions;

/** The shape editor window's jobs, through its commands as its menus send them. */
public class ShapeEditorTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private AltaLix editor;

	@Before
	public void open() throws Exception {
		System.setProperty("shapeeditor.home", home.newFolder("settings").getPath());
		SwingUtilities.invokeAndWait(() -> {
			editor = new AltaLix(false, true, ApplicationOptions.getInstance(), true);
			editor.setSize(1000, 700);
			editor.setVisible(true);
			editor.reset();
		});
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.dispose());
	}

	private void command(String id) throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.actionPerformed(new ActionEvent(editor, 0, id)));
	}

	/** Drags the mouse over the canvas through the points (x, y pairs). */
	private void drag(int... xy) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Document2 canvas = editor.getDiagram();
			for (int i = 0; i < xy.length; i += 2) {
				int id = i == 0 ? MouseEvent.MOUSE_PRESSED : i == xy.length - 2 ? MouseEvent.MOUSE_RELEASED : MouseEvent.MOUSE_DRAGGED;
				canvas.dispatchEvent(new MouseEvent(canvas, id, 0, InputEvent.BUTTON1_DOWN_MASK, xy[i], xy[i + 1], 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	@Test
	public void drawingIsSavedClosedAndOpenedAgain() throws Exception {
		command("cmd.file.new");
		command("cmd.graph.drawPencil");
		drag(50, 50, 150, 50, 100, 150, 52, 52);
		assertEquals(1, editor.getDiagram().getDiagramModel().getShapeCount());

		String file = new File(home.getRoot(), "drawing.vps").getPath();
		SwingUtilities.invokeAndWait(() -> editor.getSelectedEditor().setFileName(file));
		command("cmd.file.save");
		command("cmd.file.close");
		assertEquals(0, editor.getDesktop().getFrameCount());

		SwingUtilities.invokeAndWait(() -> editor.getActionRegistry().open(file));
		assertEquals("drawing.vps", editor.getSelectedFrame().getTitle());
		assertEquals(1, editor.getDiagram().getDiagramModel().getShapeCount());
	}

	@Test
	public void newShapeIsDrawnIntoTheChosenStencil() throws Exception {
		File svg = new File(home.newFolder("svg", "Basic", "Arrows"), "arrow.svg");
		Files.write(svg.toPath(), "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"60\" height=\"40\"><path d=\"M0 10 L60 20 L0 30 Z\" fill=\"#3070c0\"/></svg>".getBytes("UTF-8"));
		String shapes = home.newFolder("shapes").getPath();
		new StencilConverter(svg.getParentFile().getParent(), shapes);
		SwingUtilities.invokeAndWait(() -> {
			editor.setCanvasName(shapes);
			editor.getPalette().load(true);
			JTree tree = find(editor.getPalette().getView());
			tree.expandRow(0);
			tree.setSelectionRow(1);
		});
		Stencil stencil = editor.getPalette().getTargetStencil();
		assertNotNull(stencil);

		command("CMD_NEW_STENCIL");
		assertEquals("Shape 1", editor.getSelectedFrame().getEditor().getTitle());
		command("cmd.graph.drawPencil");
		drag(20, 20, 80, 20, 50, 70, 21, 21);
		command("cmd.file.save");
		assertEquals(2, stencil.getEntries().size());
		assertNotNull(((Stencil2) stencil.getEntries().get(1)).getFile());
	}

	@Test
	public void shapeMenuOfTheCanvasDeletesTheSelectedShape() throws Exception {
		command("cmd.file.new");
		command("cmd.graph.drawPencil");
		drag(50, 50, 150, 50, 100, 150, 52, 52);
		command("cmd.state.selector");
		drag(100, 50, 100, 50);
		SwingUtilities.invokeAndWait(() -> {
			Document2 canvas = editor.getDiagram();
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 100, 50, 1, true, MouseEvent.BUTTON3));
			JPopupMenu menu = (JPopupMenu) find(editor.getLayeredPane(), ShapeContextMenu.class);
			JMenuItem delete = (JMenuItem) menu.getComponent(5);
			assertEquals("Delete", delete.getText());
			assertTrue(delete.isEnabled());
			menu.setVisible(false);
			delete.doClick();
		});
		assertEquals(0, editor.getDiagram().getDiagramModel().getShapeCount());
	}

	@Test
	public void unionOfTwoShapesIsOneAndUndoneAgain() throws Exception {
		command("cmd.file.new");
		command("cmd.graph.drawPencil");
		drag(50, 50, 200, 50, 200, 200, 50, 200, 51, 51);
		command("cmd.graph.drawPencil");
		drag(150, 150, 300, 150, 300, 300, 150, 300, 151, 151);
		command("cmd.edit.selectall");
		command("cmd.graph.union");
		assertEquals(1, editor.getDiagram().getDiagramModel().getShapeCount());
		command("cmd.edit.undo");
		assertEquals(2, editor.getDiagram().getDiagramModel().getShapeCount());
	}

	@Test
	public void printPreviewShowsTheOpenDocuments() throws Exception {
		command("CMD_PRINT");
		assertNotEquals("PrintPane", editor.getCurrentPane());
		command("cmd.file.new");
		command("CMD_PRINT");
		assertEquals("PrintPane", editor.getCurrentPane());
		assertEquals(1, editor.getPrintManager().getInternalFrames().length);
	}

	private static JTree find(Container container) {
		return (JTree) find(container, JTree.class);
	}

	private static Component find(Container container, Class<?> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) return c;
			if (c instanceof Container && find((Container) c, type) != null) return find((Container) c, type);
		}
		return null;
	}
}
