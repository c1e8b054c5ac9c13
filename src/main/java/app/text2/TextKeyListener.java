package app.text2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.monitor.DebugWindow;

/**
 * Forwards Ctrl shortcuts typed in a text tab to the debug window.
 */
class TextKeyListener extends KeyAdapter {

	final TextView view;

	TextKeyListener(TextView view) { super(); this.view = view; }

	/**
	 * Handle the keyboard release events.
	 * Ctrl+T repeats the trace, Ctrl+R resets and Ctrl+L clears.
	 * @param event caused by the key press
	 */
	@Override
	public void keyReleased(KeyEvent event) {
		// Acting on key release fires each command once per press rather than on auto-repeat.
		if (event.isControlDown() && (event.getKeyCode() == KeyEvent.VK_T))
			DebugWindow.repeatTrace();
		else if (event.isControlDown() && (event.getKeyCode() == KeyEvent.VK_R))
			DebugWindow.resetAll();
		else if (event.isControlDown() && (event.getKeyCode() == KeyEvent.VK_L))
			DebugWindow.clearAll();
	} //-- keyReleased --//

} //-- TextKeyListener --//
