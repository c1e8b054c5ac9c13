package v.printpreview.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Collections;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelRegistry;
import app.project.Project2;
import v.workbench.WorkbenchActions;

public class PrintPreviewTest {

	/** A small class diagram prints on one page, drawn in its imageable area; Chop Marks adds the corner marks. */
	@Test
	public void printsTheDiagramOnItsPagesWithChopMarks() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram(WorkbenchActions.CLASS_DIAGRAM);
		DiagramElement shape = diagram.createShape(WorkbenchActions.CLASS);
		shape.setModelElement(project.getRepository().createElement(WorkbenchActions.CLASS, "Order"));
		shape.setBounds(40, 40, 100, 60);
		PrintPreview preview = new PrintPreview(null, diagram, Collections.singletonList(shape));
		PageFormat format = preview.printSettings.getPageFormat();
		int ix = (int) format.getImageableX();
		int iy = (int) format.getImageableY();

		BufferedImage page = page(preview, format, 0);
		assertEquals(Printable.NO_SUCH_PAGE, preview.fullPreview.print(page.createGraphics(), format, 1));
		assertFalse(hasInk(page, 0, 0, ix, iy));
		assertTrue(hasInk(page, ix, iy, (int) format.getImageableWidth(), (int) format.getImageableHeight()));

		preview.chopMarkCheck.doClick();
		assertTrue(hasInk(page(preview, format, 0), ix - PrintPreview.CHOP_MARK, iy - 1, PrintPreview.CHOP_MARK, 2));
	}

	private static BufferedImage page(PrintPreview preview, PageFormat format, int index) {
		BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, page.getWidth(), page.getHeight());
		assertEquals(Printable.PAGE_EXISTS, preview.fullPreview.print(g, format, index));
		g.dispose();
		return page;
	}

	private static boolean hasInk(BufferedImage image, int x, int y, int w, int h) {
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				if ((image.getRGB(i, j) & 0xffffff) != 0xffffff) {
					return true;
				}
			}
		}
		return false;
	}
}
