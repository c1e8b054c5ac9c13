package app.distribute;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Distribute by Right Edges menu entry.
 */
public class DistributeByRightEdgesCommand extends MenuIcon {
}
