package app.shadow2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dialog.Gui;
import app.document.Document2;
import app.effect.EffectHolder;
import app.shape.Shape2;
import app.startpage.AltaLix;
import v.settings.ApplicationOptions;

/** The shape editor's shadow format panel gives the new shadow to the selected shapes. */
public class ShadowFormatPanelTest {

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

	private void command(String id) throws Exception {
		SwingUtilities.invokeAndWait(() -> editor.actionPerformed(new ActionEvent(editor, 0, id)));
	}

	@Test
	public void onlyTheSelectedShapeGetsTheNewShadow() throws Exception {
		command("cmd.file.new");
		command("cmd.graph.drawPencil");
		drag(50, 50, 150, 50, 100, 150, 52, 52);
		command("cmd.graph.drawPencil");
		drag(250, 50, 350, 50, 300, 150, 252, 52);
		SwingUtilities.invokeAndWait(() -> {
			Document2 document = editor.getDiagram();
			List<?> shapes = document.getDiagramModel().getShapes();
			assertEquals(2, shapes.size());
			Shape2 selected = (Shape2) shapes.get(0), other = (Shape2) shapes.get(1);
			EffectHolder own = new EffectHolder();
			selected.setEffect(new EffectHolder());
			other.setEffect(own);
			document.getSession().clear();
			document.getSession().add(selected);

			ShadowFormatPanel panel = Gui.find(editor.getContentPane(), ShadowFormatPanel.class);
			panel.setSelection(document);
			panel.applyFormat();

			assertSame(own, other.getEffect());
			assertNotSame(own, selected.getEffect());
		});
	}
}
