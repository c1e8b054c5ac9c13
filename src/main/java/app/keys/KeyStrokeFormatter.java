package app.keys;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * Describes a key stroke for tool tips, such as " (Shift+Enter)"; bare leaves out the brackets.
 */
public class KeyStrokeFormatter {

	private KeyStrokeFormatter() {
	}

	/** The key with the ActionEvent/InputEvent modifier mask (SHIFT_MASK, CTRL_MASK, ...). */
	public static String describe(int keyCode, int modifiers, boolean bare) {
		StringBuilder s = new StringBuilder();
		if ((modifiers & InputEvent.CTRL_MASK) != 0)
			s.append(KeyEvent.getKeyText(KeyEvent.VK_CONTROL)).append('+');
		if ((modifiers & InputEvent.META_MASK) != 0)
			s.append(KeyEvent.getKeyText(KeyEvent.VK_META)).append('+');
		if ((modifiers & InputEvent.ALT_MASK) != 0)
			s.append(KeyEvent.getKeyText(KeyEvent.VK_ALT)).append('+');
		if ((modifiers & InputEvent.SHIFT_MASK) != 0)
			s.append(KeyEvent.getKeyText(KeyEvent.VK_SHIFT)).append('+');
		s.append(KeyEvent.getKeyText(keyCode));
		return bare ? s.toString() : " (" + s + ")";
	}

	public static String describeKey(int keyCode, boolean bare) {
		return describe(keyCode, 0, bare);
	}
}
