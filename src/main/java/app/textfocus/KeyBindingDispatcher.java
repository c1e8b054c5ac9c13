package app.textfocus;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import app.ui.menu.KeyBindings;
import app.util.Logger;

/**
 * Maps a key code and modifier pair to one KeyAction and runs it on key press; a later bind for
 * the same pair replaces the earlier action after logging both.
 */
public class KeyBindingDispatcher implements KeyListener {
	private final Map<String, KeyAction> actions = new HashMap<>();
	private final Map<String, KeyStroke> keyStrokes = new HashMap<>();
	private final Map<String, KeyAction> namedActions = new HashMap<>();
	
	public void bind(int keyCode, int modifiers, KeyAction action, String name) {
		// A binding with neither key code nor modifiers is ignored, so unset bindings register
		// nothing.
		if (keyCode == 0 && modifiers == 0) return;
		// The lookup key uses the adjusted modifiers; the original ones are kept for logging.
		int origModifiers = modifiers;
		modifiers = KeyBindings.adjust(modifiers, keyCode != KeyEvent.VK_ENTER, 4);
		// Lookups in findAction use the modifiers as given, so a bound action is only found when
		// the event's modifiers equal the adjusted value stored here.
		String key = keyOf(keyCode, modifiers);
		if (actions.containsKey(key)) {
			Logger.error("[foe] " + "2 or more actions are registered by same key: " + key + ", "
					+ "modified: " + KeyEvent.getKeyModifiersText(modifiers) + " "
					+ "(original: " + KeyEvent.getKeyModifiersText(origModifiers) + ")"
					+ "\n\t" + action + "\n\t" + actions.get(key));
		}
		// The newer action wins; the duplicate is only logged, not rejected.
		actions.put(key, action);
		if (name != null) {
			// The stroke is stored with the adjusted modifiers, so getKeyStroke reports what is
			// actually matched.
			keyStrokes.put(name, KeyStroke.getKeyStroke(keyCode, modifiers));
			namedActions.put(name, action);
		}
	}
	
	/**
	 * Returns null when nothing is bound or the dispatcher is disabled.
	 */
	public KeyAction findAction(int keyCode, int modifiers) {
		String key = keyOf(keyCode, modifiers);
		KeyAction action = actions.get(key);
		if (action != null) {
			// overrides action so it's no longer responsive to key events.
			if (disabled) {
				return null;
			}
		}
		return action;
	}

	private String keyOf(int keyCode, int modifiers) {
		// Example: key code 38 with modifiers 64 gives the key "38|64".
		return keyCode + "|" + modifiers;
	}
	
	/** The action bound under name, or null when none is or the dispatcher is disabled. */
	public KeyAction findAction(String name) {
		return disabled ? null : namedActions.get(name);
	}

	/**
	 * Runs the action that the key bindings of a component bind under name, as its key would: of
	 * the component whose popup menu the source (a menu item) is in, else of the focused one;
	 * false where the component has none.
	 */
	public static boolean performOnFocusOwner(Object source, String name) {
		java.awt.Component focused = null;
		if (source instanceof java.awt.Component && ((java.awt.Component) source).getParent() instanceof javax.swing.JPopupMenu) {
			focused = ((javax.swing.JPopupMenu) ((java.awt.Component) source).getParent()).getInvoker();
		}
		if (focused == null) {
			focused = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		}
		if (focused == null) {
			return false;
		}
		for (KeyListener listener : focused.getKeyListeners()) {
			if (listener instanceof KeyBindingDispatcher) {
				KeyAction action = ((KeyBindingDispatcher) listener).findAction(name);
				if (action != null) {
					return action.perform(focused);
				}
			}
		}
		return false;
	}

	public KeyStroke getKeyStroke(String name) {
		return keyStrokes.get(name);
	}
	
	private boolean disabled = false;
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
	
	@Override public void keyPressed(KeyEvent e) {
		JComponent c = null;
		if (e.getSource() instanceof JComponent) {
			c = (JComponent) e.getSource();
		}
		// A non-JComponent source is passed on as null, so actions must accept a null component.
		KeyAction action = findAction(e.getKeyCode(), e.getModifiers());
		if (action != null && action.perform(c)) {
			// The event is consumed only when the action reports true; a false result lets other
			// listeners see it.
			e.consume();
		}
	}

	@Override public void keyReleased(KeyEvent e) {
	}

	@Override public void keyTyped(KeyEvent e) {
	}
}
