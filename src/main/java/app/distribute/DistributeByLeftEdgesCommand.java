package app.distribute;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Distribute by Left Edges menu entry.
 */
public class DistributeByLeftEdgesCommand extends MenuIcon {
}
