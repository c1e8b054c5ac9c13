package app.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.Test;

public class ShapeFramesTest {

	private static void drag(Container content, int x, int y, int modifiers) {
		MouseEvent e = new MouseEvent(content, MouseEvent.MOUSE_DRAGGED, 0L, modifiers, x, y, 0, false);
		content.getMouseMotionListeners()[0].mouseDragged(e);
	}

	/** Pixels that are not white inside the given box of what the component paints. */
	private static int ink(Component c, int x0, int y0, int x1, int y1) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(image.getGraphics());
		return ink(image, x0, y0, x1, y1);
	}

	/** Pixels that are not white inside the given box of the image. */
	private static int ink(BufferedImage image, int x0, int y0, int x1, int y1) {
		int count = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (image.getRGB(x, y) != Color.WHITE.getRGB())
					count++;
		return count;
	}

	@Test
	public void dragOnTheGridFrameMovesThePanel() {
		GridFrame frame = new GridFrame();
		Container content = frame.getContentPane();
		drag(content, 300, 50, 0);
		assertEquals(new Point(300, 50), content.getComponent(0).getLocation());
		frame.dispose();
	}

	@Test
	public void metaDragOnTheIconFrameResizesThePanelAndItsIcons() {
		IconFrame frame = new IconFrame();
		Container content = frame.getContentPane();
		drag(content, 380, 400, InputEvent.META_DOWN_MASK);
		Component panel = content.getComponent(0);
		assertEquals(280, panel.getWidth());
		assertEquals(300, panel.getHeight());
		// at twice the reference width the first row of icons lies below y = 40
		assertTrue(ink(panel, 2, 41, 278, 298) > 0);
		assertEquals(0, ink(panel, 2, 2, 278, 39));
		frame.dispose();
	}

	@Test
	public void theLinesFrameDrawsTheGripInsideItsCell() {
		LinesFrame frame = new LinesFrame();
		assertTrue(ink(frame.getContentPane().getComponent(0), 13, 13, 24, 24) > 0);
		frame.dispose();
	}

	@Test
	public void theClipCircleIsDrawnOnAnImageWithNoClip() {
		BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 40, 40);
		g.setColor(Color.BLACK);
		new ClipCircleShape().draw(g, 0, 0, 40, 40);
		g.dispose();
		assertTrue(ink(image, 0, 0, 40, 40) > 0);
	}

	@Test
	public void theMainFrameFillsTheSecondRunOfShapes() {
		JFrame frame = new MainFrame(false);
		frame.setBounds(400, 0, 1000, 400);
		Container content = frame.getContentPane();
		content.setSize(1000, 400);
		content.doLayout();
		assertEquals(24, content.getComponentCount());
		int outlined = 0, filled = 0;
		for (int i = 0; i < 12; i++) {
			Component c = content.getComponent(i);
			outlined += ink(c, 1, 1, c.getWidth() - 1, c.getHeight() - 20);
			c = content.getComponent(i + 12);
			filled += ink(c, 1, 1, c.getWidth() - 1, c.getHeight() - 20);
		}
		assertTrue(outlined > 0);
		assertTrue(filled > outlined);
		frame.dispose();
	}
}
