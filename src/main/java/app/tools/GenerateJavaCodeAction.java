package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Generate Java Code... entry.
 */
public class GenerateJavaCodeAction extends MenuIcon {
}
