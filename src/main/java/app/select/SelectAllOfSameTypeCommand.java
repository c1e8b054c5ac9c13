package app.select;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Select All of Same Type entry.
 */
public class SelectAllOfSameTypeCommand extends MenuIcon {
}
