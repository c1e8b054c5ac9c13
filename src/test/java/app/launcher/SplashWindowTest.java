package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SplashWindowTest {

	@Test
	public void boundsBelowTheMinimumAreIgnored() {
		SplashWindow splash = new SplashWindow();
		splash.setMinimumBounds(200, 200);
		splash.setBoundsUnchecked(100, 100, 600, 600);
		splash.setBounds(100, 100, 150, 400);
		assertEquals(600, splash.getWidth());
		splash.setBounds(100, 100, 300, 250);
		assertEquals(300, splash.getWidth());
		assertEquals(250, splash.getHeight());
		splash.dispose();
	}

	@Test
	public void releasingTheCornerHandleRepaintsTheWindow() {
		SplashWindow splash = new SplashWindow();
		splash.setBoundsUnchecked(100, 100, 600, 600);
		// the south handle, second in the resizable panel; its east square is the corner grip
		Container south = (Container) ((Container) splash.getContentPane().getComponent(0)).getComponent(1);
		Component corner = south.getComponent(1);
		final List<Window> repainted = new ArrayList<Window>();
		RepaintManager old = RepaintManager.currentManager(splash);
		RepaintManager.setCurrentManager(new RepaintManager() {
			@Override
			public void addDirtyRegion(Window window, int x, int y, int w, int h) {
				repainted.add(window);
			}
		});
		try {
			corner.getMouseListeners()[0].mouseReleased(new MouseEvent(corner, MouseEvent.MOUSE_RELEASED, 0L, 0, 2, 2, 1, false));
		} finally {
			RepaintManager.setCurrentManager(old);
			splash.dispose();
		}
		assertTrue(repainted.contains(splash));
	}

	/** The bottom edge handle moves down with the edge; dragged 40 px down, the window is 40 px taller. */
	@Test
	public void draggingTheBottomEdgeGrowsTheWindowAsFarAsThePointerMoves() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dragBottomEdge();
			}
		});
	}

	/**
	 * Drags on the event thread, on a window without a native peer, laid out by hand after each
	 * step: a native window takes its size back from the display's late answers to earlier resizes.
	 */
	private static void dragBottomEdge() {
		SplashWindow splash = new SplashWindow();
		splash.setBoundsUnchecked(0, 0, 300, 200);
		try {
			layOut(splash);
			Component south = ((Container) splash.getContentPane().getComponent(0)).getComponent(1);
			for (int i = 0; i <= 20; i++) {
				layOut(splash);
				Point p = SwingUtilities.convertPoint(splash, new Point(150, 198 + 2 * i), south);
				south.dispatchEvent(new MouseEvent(south, i == 0 ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_DRAGGED,
						0L, MouseEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
			}
		} finally {
			splash.dispose();
		}
		assertEquals(240, splash.getHeight());
	}

	private static void layOut(Component c) {
		if (c instanceof Container) {
			((Container) c).doLayout();
			for (Component child : ((Container) c).getComponents()) {
				layOut(child);
			}
		}
	}
}
