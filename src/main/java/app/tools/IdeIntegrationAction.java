package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's IDE Integration... menu entry.
 */
public class IdeIntegrationAction extends MenuIcon {
}
