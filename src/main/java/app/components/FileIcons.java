package app.components;

import javax.swing.Icon;
import javax.swing.UIManager;

import app.menuicons.MenuIcon;

/**
 * The icon of a file by its extension: the look and feel's file icon, which is the same for
 * every extension (the tree holds no icons of its own for file types); a blank icon where the
 * look and feel has none.
 */
public final class FileIcons {

	private FileIcons() {
	}

	public static Icon forExtension(String extension) {
		Icon icon = UIManager.getIcon("FileView.fileIcon");
		return icon != null ? icon : new MenuIcon();
	}
}
