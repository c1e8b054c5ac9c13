package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Reverse Java Code... entry.
 */
public class ReverseJavaCodeAction extends MenuIcon {
}
