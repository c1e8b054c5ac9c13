package app.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.document.Document2;
import app.startpage.AltaLix;
import v.settings.ApplicationOptions;

/** The shape editor's File, Print: the print pane over the open drawings, and their pages printed. */
public class PrintPreviewTest {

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

	@Test
	public void printPaneShowsTheOpenDrawingAndPrintsItsPage() throws Exception {
		// with no drawing open the print pane is not entered
		command("CMD_PRINT");
		assertTrue(!"PrintPane".equals(editor.getCurrentPane()));

		command("cmd.file.new");
		command("cmd.graph.drawPencil");
		SwingUtilities.invokeAndWait(() -> {
			Document2 canvas = editor.getDiagram();
			int[] xy = { 50, 50, 150, 50, 100, 150, 52, 52 };
			for (int i = 0; i < xy.length; i += 2) {
				int id = i == 0 ? MouseEvent.MOUSE_PRESSED : i == xy.length - 2 ? MouseEvent.MOUSE_RELEASED : MouseEvent.MOUSE_DRAGGED;
				canvas.dispatchEvent(new MouseEvent(canvas, id, 0, InputEvent.BUTTON1_DOWN_MASK, xy[i], xy[i + 1], 1, false, MouseEvent.BUTTON1));
			}
		});
		assertEquals(1, editor.getDiagram().getDiagramModel().getShapeCount());

		command("CMD_PRINT");
		assertEquals("PrintPane", editor.getCurrentPane());
		PrintPreviewPanel pane = editor.getPrintPane();
		assertEquals(1, pane.getSelectedPages().length);
		assertTrue(pane.model.getPageCount() >= 1);

		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 612, 792);
		PagePrintable printable = new PagePrintable(pane);
		int[] answers = new int[2];
		// on the event thread, as Swing paints: off it the canvas may paint into the repaint buffer the window is using
		SwingUtilities.invokeAndWait(() -> {
			try {
				answers[0] = printable.print(g, new PageFormat(), 0);
				answers[1] = printable.print(g, new PageFormat(), pane.model.getPageCount());
			} catch (java.awt.print.PrinterException e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals(Printable.PAGE_EXISTS, answers[0]);
		assertEquals(Printable.NO_SUCH_PAGE, answers[1]);
		boolean inked = false;
		for (int x = 0; x < 612 && !inked; x++) {
			for (int y = 0; y < 792 && !inked; y++) {
				inked = page.getRGB(x, y) != Color.WHITE.getRGB();
			}
		}
		assertTrue("the drawn shape is on the printed page", inked);

		SwingUtilities.invokeAndWait(() -> pane.close());
		assertEquals("DesktopPane", editor.getCurrentPane());
	}
}
