package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Hibernate, Reverse Java Classes... entry.
 */
public class ReverseJavaClassesAction extends MenuIcon {
}
