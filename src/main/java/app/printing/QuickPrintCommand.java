package app.printing;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Quick Print menu entry.
 */
public class QuickPrintCommand extends MenuIcon {
}
