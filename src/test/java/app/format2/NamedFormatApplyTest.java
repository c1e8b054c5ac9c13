package app.format2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.document.Document2;
import app.format.NamedFormatRegistry;
import app.paint.PaintStyle;
import app.shape.PaintedShape;
import app.shape.Shape2;
import app.shapes.FormatItem;
import app.startpage.AltaLix;
import ui.colorformat.ColorFormatPanel;
import v.settings.ApplicationOptions;

/** A named format chosen from the format window's apply list goes to the selected shape. */
public class NamedFormatApplyTest {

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

	@Test
	public void chosenNamedFormatFillsTheSelectedShape() throws Exception {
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

		FormatItem red = new FormatItem();
		PaintedShape fill = new PaintedShape();
		fill.setPaint(new PaintStyle(new Color(200, 0, 0)));
		red.setFill(fill);
		NamedFormatRegistry.getInstance().add(red, "Red test format");

		try {
			SwingUtilities.invokeAndWait(() -> {
			ColorFormatPanel format = (ColorFormatPanel) find(editor.getContentPane(), ColorFormatPanel.class);
			((AbstractButton) format.getToolBar()).doClick();
			JPopupMenu menu = (JPopupMenu) find(editor.getLayeredPane(), JPopupMenu.class);
			assertNotNull(menu);
			FormatList list = (FormatList) find(menu, FormatList.class);
			list.setSelectedValue(red, false);
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			assertFalse(menu.isVisible());
			});
		} finally {
			NamedFormatRegistry.getInstance().remove(red);
		}
		Shape2 shape = editor.getDiagram().getDiagramModel().getActive().getObjects().get(0);
		assertEquals(new Color(200, 0, 0), ((PaintStyle) shape.getFill().getPaint()).getColor());
	}
}
