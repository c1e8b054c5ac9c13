package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Generate C++ Code... entry.
 */
public class GenerateCppCodeAction extends MenuIcon {
}
