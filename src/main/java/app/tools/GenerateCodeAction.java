package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Hibernate, Generate Code... entry.
 */
public class GenerateCodeAction extends MenuIcon {
}
