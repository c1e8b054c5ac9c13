package app.marker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.DiagramShape;
import app.document.Document2;
import app.shapes.ShapeHandles;
import app.startpage.AltaLix;
import v.settings.ApplicationOptions;

/** The Line tab of the shape editor's format window gives the selected shape its weight and end arrow. */
public class ShapeEditorLineTest {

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

	private static Component find(Container container, Class<?> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) return c;
			if (c instanceof Container && find((Container) c, type) != null) return find((Container) c, type);
		}
		return null;
	}

	private DiagramShape shape() {
		return (DiagramShape) editor.getDiagram().getDiagramModel().getActive().getObjects().get(0);
	}

	@Test
	public void weightAndEndArrowGoToTheSelectedShape() throws Exception {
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
		ShapePropertiesPanel line = (ShapePropertiesPanel) find(editor.getContentPane(), ShapePropertiesPanel.class);
		assertNotNull(line);
		float before = ((ShapeHandles) shape().getHandles()).getLineWidth();

		SwingUtilities.invokeAndWait(() -> line.getWeightModel().setValue(new Float(before + 3)));
		assertEquals(before + 3, ((ShapeHandles) shape().getHandles()).getLineWidth(), 0.001);

		SwingUtilities.invokeAndWait(() -> line.getEndCombo().setSelectedIndex(2));
		assertEquals(line.getEndCombo().getSelectedInt(), shape().getArrowType().getEndArrowType());

		command("cmd.edit.undo");
		command("cmd.edit.undo");
		assertEquals(before, ((ShapeHandles) shape().getHandles()).getLineWidth(), 0.001);
	}

	/** After a shape's line style is shown, the weight spinner's arrow steps the weight. */
	@Test
	public void weightStepsAfterTheLineStyleIsShown() throws Exception {
		command("cmd.file.new");
		ShapePropertiesPanel line = (ShapePropertiesPanel) find(editor.getContentPane(), ShapePropertiesPanel.class);
		Object[] next = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			line.setLineStyle(new ShapeHandles(2f, Color.BLACK));
			next[0] = line.getWeightModel().getNextValue();
		});
		assertEquals(3.0, ((Number) next[0]).doubleValue(), 0.001);
	}
}
