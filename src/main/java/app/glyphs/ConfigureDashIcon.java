package app.glyphs;

import app.menuicons.MenuIcon;

/**
 * The icon of the Configure Dash Menu item.
 */
public class ConfigureDashIcon extends MenuIcon {
}
