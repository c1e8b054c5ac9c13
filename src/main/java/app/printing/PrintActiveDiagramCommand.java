package app.printing;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Print Active Diagram menu entry.
 */
public class PrintActiveDiagramCommand extends MenuIcon {
}
