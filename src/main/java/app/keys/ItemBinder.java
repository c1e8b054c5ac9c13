package app.keys;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import app.pluginconfig.CommandConfig;

/**
 * Binds the short cut of a plug-in command to the menu item or ribbon button built for it.
 */
public final class ItemBinder {

	private ItemBinder() {
	}

	/** The command's short cut, in KeyStroke form, or null. */
	public static String getHotkey(CommandConfig command) {
		return command.getKeyStroke();
	}

	/** The key stroke of the text ("ctrl shift G"); null where the text is none. */
	public static KeyStroke parseKeyStroke(String hotkey) {
		KeyStroke keyStroke = KeyStroke.getKeyStroke(hotkey);
		if (keyStroke == null) {
			throw new IllegalArgumentException("Not a key stroke: " + hotkey);
		}
		return keyStroke;
	}

	/** Gives the menu item the command's short cut as its accelerator. */
	public static void bind(CommandConfig command, JMenuItem item) {
		String hotkey = getHotkey(command);
		if (hotkey != null && hotkey.length() > 0) {
			item.setAccelerator(parseKeyStroke(hotkey));
		}
	}
}
