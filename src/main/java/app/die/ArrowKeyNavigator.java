/*
 * Moves keyboard focus among the ButtonBar's buttons when Left or Right is pressed, wrapping
 * around and skipping hidden buttons. The buttons sit left to right as Reset, OK, Cancel, Apply,
 * Help, and the bar registers one instance on all five. When focus is at either visible end of
 * that row, the focus jumps to the other end. In every other case the keyboard focus manager's
 * previous or next traversal decides.
 */
package app.die;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ArrowKeyNavigator implements KeyListener {

	final ButtonBar bar;
	
	ArrowKeyNavigator(ButtonBar parent) {
		this.bar = parent;
	}
	public void keyPressed(KeyEvent ke) {
		if (ke.getKeyCode()==KeyEvent.VK_LEFT) {
			// Reset is the leftmost cell, so Left wraps to the rightmost visible button: Help,
			// else Apply, else Cancel.
			if (bar.resetButton.isFocusOwner()) {
				if (bar.helpButton.isVisible()) {
					bar.helpButton.requestFocus();
				}
				else if (bar.applyButton.isVisible()) {
					bar.applyButton.requestFocus();
				}
				else {
					bar.cancelButton.requestFocus();
				}
			}
			else if (bar.okButton.isFocusOwner() && !bar.resetButton.isVisible()) {
				if (bar.helpButton.isVisible()) {
					bar.helpButton.requestFocus();
				}
				else if (bar.applyButton.isVisible()) {
					bar.applyButton.requestFocus();
				}
				else {
					bar.cancelButton.requestFocus();
				}
			}
			else {
				KeyboardFocusManager.getCurrentKeyboardFocusManager().focusPreviousComponent();
			}
			
		}
		else if (ke.getKeyCode()==KeyEvent.VK_RIGHT) {
			// Right from the rightmost visible button wraps to Reset, or to OK when Reset is
			// hidden; Apply or Cancel counts as rightmost only when every button to its right is
			// hidden.
			if (bar.helpButton.isFocusOwner()) {
				if (bar.resetButton.isVisible()) {
					bar.resetButton.requestFocus();
				}
				else {
					bar.okButton.requestFocus();
				}
			}
			else if (bar.applyButton.isFocusOwner() && !bar.helpButton.isVisible()) {
				if (bar.resetButton.isVisible()) {
					bar.resetButton.requestFocus();
				}
				else {
					bar.okButton.requestFocus();
				}
			}
			else if (bar.cancelButton.isFocusOwner() 
					&& !bar.applyButton.isVisible()
					&& !bar.helpButton.isVisible()) {
				if (bar.resetButton.isVisible()) {
					bar.resetButton.requestFocus();
				}
				else {
					bar.okButton.requestFocus();
				}
			}
			else {
				KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
			}
		}
	}
	/**
	 * Invoked when a key has been released.
	 * @param e the keyboard event.
	 */
	public void keyReleased(KeyEvent e) {
	}
	/**
	 * Invoked when a key has been typed. 
	 * @param e the keyboard event.
	 */
	public void keyTyped(KeyEvent e) {
	}
}
