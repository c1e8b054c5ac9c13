package app.util;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.SwingUtilities;

/**
 * Tells whether a component is active: the keyboard focus is on it or on a component inside it
 * (an open cell editor, say).
 */
public final class ColorMath {

	private ColorMath() {
	}

	public static boolean isActive(Component component) {
		Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		return focus != null && (focus == component || SwingUtilities.isDescendingFrom(focus, component));
	}
}
