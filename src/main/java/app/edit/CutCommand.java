package app.edit;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Cut entry.
 */
public class CutCommand extends MenuIcon {
}
