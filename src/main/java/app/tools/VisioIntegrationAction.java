package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Visio Integration menu entry.
 */
public class VisioIntegrationAction extends MenuIcon {
}
