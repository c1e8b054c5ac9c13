package app2.keys;

import java.awt.event.KeyEvent;

/** Which key presses a list hands on to the panel it sits in. */
public class KeyUtil {

	/**
	 * Whether the key press is a shortcut (with Control, Meta or Alt) or a function key, which the
	 * panel's key bindings answer; plain typing and moving stay with the list.
	 */
	public static boolean shouldDispatch(KeyEvent e) {
		return (e.getModifiersEx() & (KeyEvent.CTRL_DOWN_MASK | KeyEvent.META_DOWN_MASK | KeyEvent.ALT_DOWN_MASK)) != 0
				|| (e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F12);
	}
}
