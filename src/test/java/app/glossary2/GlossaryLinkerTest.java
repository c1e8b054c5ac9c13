package app.glossary2;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public class GlossaryLinkerTest {

	/** A pane that shows its text at twice its size, as a zoomed diagram does. */
	static class ZoomedLinker extends SpacedGlossaryLinker {
		final JPanel pane;

		ZoomedLinker(JPanel pane) {
			super(pane);
			this.pane = pane;
		}

		protected double getScale() {
			return 2;
		}

		protected ModelRepository2 getRenderContext() {
			return null;
		}

		protected Component getAnchorComponent(Component component) {
			return pane;
		}

		protected ModelElement3 getMetaModel() {
			return null;
		}
	}

	private static void moveTo(JPanel pane, int x, int y) {
		pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
	}

	@Test
	public void aTermPaintedInTheLastPassIsLinkedWhereItWasDrawnAtTheZoomUntilTheLayoutChanges() {
		JPanel pane = new JPanel();
		pane.setToolTipText("pane");
		ZoomedLinker linker = new ZoomedLinker(pane);
		Graphics2D g2 = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
		FontMetrics metrics = g2.getFontMetrics();

		linker.reset();
		linker.addHover("Order", 10, 20, metrics, "Order", pane, g2);
		linker.addHover(null, 100, 20, metrics, "plain", pane, g2);
		linker.endPaint();

		// The term was drawn from x 10 to 10 + its width on the baseline 20, at twice the size.
		int top = (20 - metrics.getAscent()) * 2;
		moveTo(pane, 21, top + 1);
		assertEquals(Cursor.HAND_CURSOR, pane.getCursor().getType());
		assertEquals("Order", pane.getToolTipText());

		moveTo(pane, 19, top + 1);
		assertEquals(Cursor.DEFAULT_CURSOR, pane.getCursor().getType());
		assertEquals("pane", pane.getToolTipText());

		moveTo(pane, 201, top + 1);
		assertEquals("pane", pane.getToolTipText());

		moveTo(pane, 21, top + 1);
		linker.setDirty(true);
		assertEquals("pane", pane.getToolTipText());
		moveTo(pane, 22, top + 1);
		assertEquals("pane", pane.getToolTipText());

		linker.beginPaint();
		linker.endPaint();
		moveTo(pane, 21, top + 1);
		assertEquals("pane", pane.getToolTipText());
	}
}
