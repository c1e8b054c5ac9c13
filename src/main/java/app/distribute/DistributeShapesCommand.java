package app.distribute;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Distribute Shapes... menu entry.
 */
public class DistributeShapesCommand extends MenuIcon {
}
