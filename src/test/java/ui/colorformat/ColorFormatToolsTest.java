package ui.colorformat;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.document.Document2;
import app.paint.PaintStyle;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app.shapes.ShapeHandles;
import app.startpage.AltaLix;
import v.settings.ApplicationOptions;

/** The Invert and Swap colour buttons of the format window recolour the selected shape. */
public class ColorFormatToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private AltaLix editor;
	private ColorFormatPanel format;

	@Before
	public void open() throws Exception {
		System.setProperty("shapeeditor.home", home.newFolder("settings").getPath());
		SwingUtilities.invokeAndWait(() -> {
			editor = new AltaLix(false, true, ApplicationOptions.getInstance(), true);
			editor.setSize(1000, 700);
			editor.setVisible(true);
			editor.reset();
			format = (ColorFormatPanel) find(editor.getContentPane(), ColorFormatPanel.class);
		});
		command("cmd.file.new");
		command("cmd.graph.drawPencil");
		SwingUtilities.invokeAndWait(() -> {
			Document2 canvas = editor.getDiagram();
			int[] xy = {50, 50, 150, 50, 100, 150, 52, 52};
			for (int i = 0; i < xy.length; i += 2) {
				int id = i == 0 ? MouseEvent.MOUSE_PRESSED : i == xy.length - 2 ? MouseEvent.MOUSE_RELEASED : MouseEvent.MOUSE_DRAGGED;
				canvas.dispatchEvent(new MouseEvent(canvas, id, 0, InputEvent.BUTTON1_DOWN_MASK, xy[i], xy[i + 1], 1, false, MouseEvent.BUTTON1));
			}
			PaintedShape fill = new PaintedShape();
			fill.setPaint(new PaintStyle(new Color(10, 20, 30)));
			format.applyDocument(fill);
			ShapeHandles line = format.getLineFormat(null);
			line.setColor(Color.BLACK);
			format.setLineFormat(line);
		});
		command("cmd.edit.selectall");
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.dispose());
	}

	private void command(String id) throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.actionPerformed(new ActionEvent(editor, 0, id)));
	}

	private static Component find(Container container, Class<?> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) return c;
			if (c instanceof Container && find((Container) c, type) != null) return find((Container) c, type);
		}
		return null;
	}

	private void press(Class<?> action) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : ((Container) format.getComponent(0)).getComponents()) {
				if (c instanceof AbstractButton && action.isInstance(((AbstractButton) c).getAction())) ((AbstractButton) c).doClick();
			}
		});
	}

	private Shape2 shape() {
		return editor.getDiagram().getDiagramModel().getActive().getObjects().get(0);
	}

	@Test
	public void invertGivesTheSelectedShapeTheOppositeFillAndLine() throws Exception {
		press(InvertColorAction.class);
		assertEquals(new Color(245, 235, 225), ((PaintStyle) shape().getFill().getPaint()).getColor());
		assertEquals(Color.WHITE, ((ShapeHandles) shape().getHandles()).getColor());
	}

	@Test
	public void swapExchangesFillAndLineColour() throws Exception {
		press(SwapColorAction.class);
		assertEquals(Color.BLACK, ((PaintStyle) shape().getFill().getPaint()).getColor());
		assertEquals(new Color(10, 20, 30), ((ShapeHandles) shape().getHandles()).getColor());
	}
}
