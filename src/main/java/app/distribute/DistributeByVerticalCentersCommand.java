package app.distribute;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Distribute by Vertical Centers menu entry.
 */
public class DistributeByVerticalCentersCommand extends MenuIcon {
}
