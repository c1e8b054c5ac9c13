package app.matrix;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Impact Analysis pop-up, Chart entry.
 */
public class ChartAction extends MenuIcon {
}
