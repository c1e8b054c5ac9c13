package app.distribute;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Distribute Horizontally menu entry.
 */
public class DistributeHorizontallyCommand extends MenuIcon {
}
