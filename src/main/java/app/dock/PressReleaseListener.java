/*
 * Tracks a left-button press and release on the toolbar button and reports a completed press to
 * the owner as an action. A left press sets both pressed and armed, and a release while both are
 * set clears them and calls onActionPerformed. A press with another button clears both, and so
 * does any action event from the button.
 */
package app.dock;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

public class PressReleaseListener implements ActionListener, MouseListener {
	private boolean pressed;
	private boolean armed;
	final ToolbarButton owner;
	
	protected PressReleaseListener(final ToolbarButton toolbar) {
		owner = toolbar;
	}
	protected void setPressed(boolean pushed) {
		pressed = pushed;
	}

	protected boolean isPressed() {
		return pressed;
	}

	protected void setArmed(boolean armed) {
		this.armed = armed;
	}

	protected boolean isArmed() {
		return armed;
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			setPressed(true);
			setArmed(true);
		} else {
			setPressed(false);
			setArmed(false);
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (isPressed()) {
			setPressed(false);
			if (isArmed()) {
				setArmed(false);
				// The synthetic event reuses the mouse event's source and id with a null command,
				// so the owner's source check passes when the source is the button.
				owner.onActionPerformed(new ActionEvent(e.getSource(), e.getID(),null));
			}
		} else {
			setArmed(false);
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		setPressed(false);
		setArmed(false);
	}
}
