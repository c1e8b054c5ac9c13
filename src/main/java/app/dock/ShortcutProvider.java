package app.dock;

import java.awt.Component;

import javax.swing.KeyStroke;

/**
 * Defines a custom keyboard shortcut to a button group
 * 
 * 
 */
public interface ShortcutProvider {
	/**
	 * Gets a key stroke for a given index
	 * 
	 * @param index
	 * @return KeyStroke
	 */
	public KeyStroke getKeyStroke(int index);

	/**
	 * Checks if a specified container supports the hotkeys
	 * 
	 * @param c
	 * @return boolean
	 */
	public boolean isApplicable(Component c);
}
/** The <code>ShortcutProvider</code> interface defines a custom keyboard shortcut to a button group. */
