package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Hibernate, Ignore Classes when Synchronizing... entry.
 */
public class IgnoreClassesAction extends MenuIcon {
}
