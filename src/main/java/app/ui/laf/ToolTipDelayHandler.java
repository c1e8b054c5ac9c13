/*
 * Tooltip that stays open while the mouse moves from its component into it. When the component
 * reports a mouse exit, the component is unregistered from the shared ToolTipManager and a 500 ms
 * one-shot timer starts. Entering the tooltip or its editor stops the timer and leaving them
 * restarts it. When the timer fires, a synthetic exit event tells ToolTipManager to hide the
 * tooltip. The listeners exist only between addNotify and removeNotify, and removeNotify registers
 * the component again.
 */
package app.ui.laf;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.ToolTipManager;

public class ToolTipDelayHandler extends HtmlToolTip implements AWTEventListener, ActionListener, MouseListener {
	private final Timer hoverTimer;

	public ToolTipDelayHandler(JComponent comp) {
		setComponent(comp);
		hoverTimer = createTimer();
	}

	private Timer createTimer() {
		// Creates a one-shot timer for hiding the tooltip.
		Timer timer = new Timer(500, this);
		timer.setRepeats(false);
		return timer;
	}

	public void addNotify() {
		super.addNotify();
		// The toolkit-wide listener is needed because the component's exit events do not reach
		// this tooltip's own listeners.
		Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK);
		addMouseListener(this);
		getEditor().addMouseListener(this);
	}

	public void removeNotify() {
		super.removeNotify();
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		removeMouseListener(this);
		getEditor().removeMouseListener(this);

		// Re-register tooltip
		ToolTipManager.sharedInstance().registerComponent(getComponent());
	}

	public void eventDispatched(AWTEvent e) {
		if(e instanceof MouseEvent && e.getSource() == getComponent() && e.getID() == MouseEvent.MOUSE_EXITED) {
			// Stop listening for tooltips
			ToolTipManager.sharedInstance().unregisterComponent(getComponent());

			// Hide tooltip after timeout elapsed
			startTimer();
		}
	}

	private void stopTimer() {
		if(hoverTimer.isRunning()) {
			hoverTimer.stop();
		}
	}

	/**
	 * Another exit during the countdown starts the full delay again rather than keeping the
	 * earlier deadline.
	 */
	private void startTimer() {
		if(!hoverTimer.isRunning()) {
			hoverTimer.start();
		}
		else{
			hoverTimer.restart();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == hoverTimer) {
			ToolTipManager.sharedInstance().mouseExited(new MouseEvent(getComponent(), MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 0, 0, 0, false));
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
		// Mouse has entered the tooltip
		if(isOwnEvent(e)) {
			stopTimer();
		}
	}

	private boolean isOwnEvent(MouseEvent event) {
		Object source = event.getSource();
		return source == this || source == getEditor();
	}

	public void mouseExited(MouseEvent e) {
		// Hide tooltip after timeout elapsed
		if(isOwnEvent(e)) {
			startTimer();
		}
	}

}
