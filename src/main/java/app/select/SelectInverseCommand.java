package app.select;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Select Inverse entry.
 */
public class SelectInverseCommand extends MenuIcon {
}
