package print.pages;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollBar;

import org.junit.Test;

import app.diagram.DiagramImageRequest;
import v.printpreview.actions.PrintContent;

public class PagePrinterTest {

	static class Content implements PrintContent {
		final List<String> calls = new ArrayList<String>();
		boolean fail;
		public int getContentWidth() { return 400; }
		public int getContentHeight() { return 100; }
		public void applySetup(Map<String, Object> setup) { calls.add("setup " + setup.get("name")); }
		public void setFlags(int flags) { calls.add("flags " + flags); }
		public void paintTo(Graphics g, Container printable) {
			calls.add("paint " + (int) ((Graphics2D) g).getTransform().getTranslateX());
			if (fail) throw new IllegalStateException("paint failed");
		}
		public void enablePrintMode(Component printingLayer) { }
		public void disablePrintMode() { }
		public Image exportImage(DiagramImageRequest request, boolean callDefaultMethod) { return null; }
		public JScrollBar getHorizontalScrollBar2() { return null; }
		public JScrollBar getVerticalScrollBar2() { return null; }
	}

	private static int print(Content content, int pageIndex) throws Exception {
		PageRegion[] regions = { new PageRegion(0, 0, 200, 100), new PageRegion(200, 0, 200, 100) };
		PageLayout layout = new PageLayout(2, regions, Collections.<String, Object>singletonMap("name", "first"),
				Collections.<String, Object>singletonMap("name", "page"), 4);
		PageFormat format = new PageFormat();
		PagePrinter printer = new PagePrinter(content, new PrintOptions(1, 1, true, false, format, false, 0, true, true),
				layout, null);
		printer.setTotalPages(4);
		BufferedImage page = new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB);
		return printer.print(page.createGraphics(), format, pageIndex);
	}

	@Test
	public void printsEachRegionOfTheLayoutAtTheImageableCorner() throws Exception {
		Content content = new Content();
		// job page 2 is the layout's first page: its own setup first, then the common one
		assertEquals(Printable.PAGE_EXISTS, print(content, 2));
		assertEquals("[setup first, setup page, flags 4, paint 72, flags 0]", content.calls.toString());

		content.calls.clear();
		// job page 3 shows the region at x 200, shifted onto the imageable x of 72
		assertEquals(Printable.PAGE_EXISTS, print(content, 3));
		assertEquals("[setup page, flags 4, paint -128, flags 0]", content.calls.toString());

		content.calls.clear();
		assertEquals(Printable.NO_SUCH_PAGE, print(content, 4));
		assertEquals("[]", content.calls.toString());
	}

	@Test
	public void aFailedPaintStillEndsThePage() throws Exception {
		Content content = new Content();
		content.fail = true;
		assertEquals(Printable.PAGE_EXISTS, print(content, 2));
		assertEquals("flags 0", content.calls.get(content.calls.size() - 1));
	}
}
