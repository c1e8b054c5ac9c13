package app.distribute;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Distribute Vertically menu entry.
 */
public class DistributeVerticallyCommand extends MenuIcon {
}
