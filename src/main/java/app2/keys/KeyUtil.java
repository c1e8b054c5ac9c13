package app2.keys;

import java.awt.event.KeyEvent;

/** Which key presses a list hands on to the panel it sits in. */
public class KeyUtil {

	/**
	 * Whether the key press is a shortcut (with Control, Meta or Alt) or a function key, which the
	 * panel's key bindings answer; plain typing and moving stay with the list.
	 */
	public static boolean shouldDispatch(KeyEvent e) {
		return app.shape.KeyUtil.isDispatchable(e);
	}
}
