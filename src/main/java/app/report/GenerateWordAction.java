package app.report;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Generate Word... menu entry.
 */
public class GenerateWordAction extends MenuIcon {
}
