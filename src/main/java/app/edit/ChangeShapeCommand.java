package app.edit;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Change From/To Shape entry.
 */
public class ChangeShapeCommand extends MenuIcon {
}
