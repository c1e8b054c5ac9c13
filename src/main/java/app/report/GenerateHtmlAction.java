package app.report;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Generate HTML... menu entry.
 */
public class GenerateHtmlAction extends MenuIcon {
}
