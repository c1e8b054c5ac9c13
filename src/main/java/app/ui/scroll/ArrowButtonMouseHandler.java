/*
 * Repeats the button's scroll action while the mouse is held, and keeps the bevel in step with
 * press, hover and release.
 */
package app.ui.scroll;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

class ArrowButtonMouseHandler extends MouseAdapter {
	final ArrowButton button;
	private Timer repeatTimer;
	private boolean pressed;

	ArrowButtonMouseHandler(ArrowButton button) {
		this.button = button;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		pressed = true;
		button.showPressed();
		if (repeatTimer != null) {
			repeatTimer.stop();
		}
		// Delay 0 makes the first scroll fire at once; setDelay then spaces the repeats 100 ms
		// apart without changing that initial delay. The earlier timer is stopped first so only
		// one repeats.
		repeatTimer = new Timer(0, button.action);
		repeatTimer.start();
		repeatTimer.setDelay(100);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		pressed = false;
		if (repeatTimer != null) {
			repeatTimer.stop();
			repeatTimer = null;
		}
		// Raised only when the release point is left of and above the button's far edges;
		// otherwise the border is cleared.
		if (button.getWidth() > e.getX() && button.getHeight() > e.getY()) {
			button.showRaised();
		} else {
			button.clearBorder();
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		button.showRaised();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (!pressed) {
			button.clearBorder();
		}
	}
}
