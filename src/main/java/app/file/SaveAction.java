package app.file;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Save menu entry.
 */
public class SaveAction extends MenuIcon {
}
