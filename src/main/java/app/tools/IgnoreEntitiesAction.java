package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Hibernate, Ignore Entities when Synchronizing... entry.
 */
public class IgnoreEntitiesAction extends MenuIcon {
}
