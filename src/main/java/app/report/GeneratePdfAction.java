package app.report;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Generate PDF... menu entry.
 */
public class GeneratePdfAction extends MenuIcon {
}
