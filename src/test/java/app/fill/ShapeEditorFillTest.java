package app.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.document.Document2;
import app.paint.LinearGradientPaint2;
import app.paint.Paint2;
import app.paint.PaintStyle;
import app.shape.Shape2;
import app.startpage.AltaLix;
import ui.colorformat.FormatHistory;
import v.settings.ApplicationOptions;

/** The fill tab of the shape editor's format window: a solid or gradient fill goes to the selected shape, or with none to new shapes. */
public class ShapeEditorFillTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private AltaLix editor;
	private FormatHistory history;
	private FillFormatPanel fillPanel;
	private ColorFillPanel solid;

	@Before
	public void open() throws Exception {
		System.setProperty("shapeeditor.home", home.newFolder("settings").getPath());
		SwingUtilities.invokeAndWait(() -> {
			editor = new AltaLix(false, true, ApplicationOptions.getInstance(), true);
			editor.setSize(1000, 700);
			editor.setVisible(true);
			editor.reset();
			history = new FormatHistory();
			fillPanel = new FillFormatPanel(editor, history, true);
			solid = (ColorFillPanel) fillPanel.getStylePanel(1);
		});
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.dispose());
	}

	private void command(String id) throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.actionPerformed(new ActionEvent(editor, 0, id)));
	}

	private void fill(Color c) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			solid.colorChooser.setColor(c);
			solid.colorChooser.updateColor(c);
		});
	}

	private Paint2 shapePaint() {
		Shape2 shape = editor.getDiagram().getDiagramModel().getActive().getObjects().get(0);
		return shape.getFill().getPaint();
	}

	private Color shapeColor() {
		return ((PaintStyle) shapePaint()).getColor();
	}

	private void drawAndSelect() throws Exception {
		command("cmd.file.new");
		command("cmd.graph.drawPencil");
		SwingUtilities.invokeAndWait(() -> {
			Document2 canvas = editor.getDiagram();
			int[] xy = {50, 50, 150, 50, 100, 150, 52, 52};
			for (int i = 0; i < xy.length; i += 2) {
				int id = i == 0 ? MouseEvent.MOUSE_PRESSED : i == xy.length - 2 ? MouseEvent.MOUSE_RELEASED : MouseEvent.MOUSE_DRAGGED;
				canvas.dispatchEvent(new MouseEvent(canvas, id, 0, InputEvent.BUTTON1_DOWN_MASK, xy[i], xy[i + 1], 1, false, MouseEvent.BUTTON1));
			}
		});
		command("cmd.edit.selectall");
	}

	@Test
	public void solidFillGoesToTheSelectionAsOneUndoStepElseToNewShapes() throws Exception {
		drawAndSelect();
		Paint2 before = shapePaint();

		fill(Color.RED);
		assertEquals(Color.RED, shapeColor());
		assertNotEquals(Color.RED, ((PaintStyle) history.getCurrent().getFill().getPaint()).getColor());

		command("cmd.edit.undo");
		assertEquals(before.getClass(), shapePaint().getClass());

		SwingUtilities.invokeAndWait(() -> editor.getDiagram().getEditSession().clear());
		fill(Color.BLUE);
		assertEquals(Color.BLUE, ((PaintStyle) history.getCurrent().getFill().getPaint()).getColor());
		assertEquals(before.getClass(), shapePaint().getClass());
	}

	@Test
	public void choosingALinearGradientFillsTheSelectionWithIt() throws Exception {
		drawAndSelect();
		SwingUtilities.invokeAndWait(() -> fillPanel.styleCombo.setStyle(90));
		assertTrue(shapePaint() instanceof LinearGradientPaint2);
	}
}
