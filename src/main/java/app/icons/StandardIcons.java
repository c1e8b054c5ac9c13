package app.icons;

import javax.swing.Icon;

import app.altalix.IconLoader;

/**
 * Icons the views share: an empty one that keeps the place of an icon in a list or a menu.
 */
public final class StandardIcons {

	public static final Icon empty = IconLoader.load("icons/toolbar/empty.gif");

	private StandardIcons() {
	}
}
