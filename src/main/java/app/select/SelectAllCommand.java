package app.select;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Select All entry.
 */
public class SelectAllCommand extends MenuIcon {
}
