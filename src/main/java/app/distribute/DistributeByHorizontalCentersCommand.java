package app.distribute;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Distribute by Horizontal Centers menu entry.
 */
public class DistributeByHorizontalCentersCommand extends MenuIcon {
}
