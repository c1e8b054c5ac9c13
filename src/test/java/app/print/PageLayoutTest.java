package app.print;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import org.junit.Test;

import app.startpage.AltaLixInternalFrame;

public class PageLayoutTest
{
	private static AltaLixInternalFrame frame(int width, int height)
	{
		AltaLixInternalFrame frame = new AltaLixInternalFrame("drawing");
		frame.getDiagram().setPageSize(new Dimension(width, height));
		return frame;
	}

	private static int sheets(AltaLixInternalFrame frame)
	{
		Paper paper = new Paper();
		paper.setImageableArea(0, 0, 400, 300);
		final PageFormat format = new PageFormat();
		format.setPaper(paper);
		PageLayout layout = new PageLayout(new PageFormatSource() {
			public PageFormat getPageFormat() { return format; }
		});
		layout.setMode(PageLayout.MODE_FIXED_SCALE);
		layout.setPages(new AltaLixInternalFrame[] { frame });
		return layout.getPageCount();
	}

	@Test
	public void fixedScaleTilesEachDrawingOntoTheSheetsItCovers()
	{
		assertEquals(1, sheets(frame(200, 150)));
		assertEquals(2, sheets(frame(800, 300)));
		assertEquals(4, sheets(frame(500, 400)));
	}
}
