package app.file;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Save as menu entry.
 */
public class SaveAsAction extends MenuIcon {
}
