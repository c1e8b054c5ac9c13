package app.distribute;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Distribute by Bottom Edges menu entry.
 */
public class DistributeByBottomEdgesCommand extends MenuIcon {
}
