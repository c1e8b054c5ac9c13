package app.distribute;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Distribute by Top Edges menu entry.
 */
public class DistributeByTopEdgesCommand extends MenuIcon {
}
