package app.document;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.geom.Point2D;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The canvas in its scroll pane: the zoomed page sets its size, and the view transform maps a
 * page point to where the viewport shows it.
 */
public class Document2Test {

	/** On the event thread, as the program runs it, so that no queued layout interleaves. */
	@Test
	public void zoomedPageSizesTheCanvasAndTheViewTransformFollowsTheScrollPosition() throws Exception {
		SwingUtilities.invokeAndWait(Document2Test::zoomAndScroll);
	}

	private static void zoomAndScroll() {
		Document2 canvas = new Document2();
		JScrollPane pane = new JScrollPane(canvas);
		pane.setSize(200, 150);
		pane.doLayout();
		canvas.setPageSize(new Dimension(400, 300));
		canvas.setZoom(2.0);
		assertEquals(new Dimension(800, 600), canvas.getPreferredSize());
		canvas.setZoom(100.0);
		assertEquals(Document2.MAX_ZOOM, canvas.getZoom(), 0);
		canvas.setZoom(2.0);

		canvas.scrollTo(new Point(50, 40));
		assertEquals(new Point(100, 80), pane.getViewport().getViewPosition());
		Point2D shown = canvas.getViewTransform().transform(new Point2D.Double(60, 50), null);
		assertEquals(new Point2D.Double(20, 20), shown);
		assertEquals(new Point2D.Double(60, 50), canvas.getViewToModelTransform().transform(shown, null));

		canvas.setScrolling(false);
		canvas.setViewPosition(new Point(0, 0));
		assertEquals(new Point(100, 80), pane.getViewport().getViewPosition());
	}
}
