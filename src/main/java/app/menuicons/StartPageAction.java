package app.menuicons;

/**
 * The icon of the Start Page menu item.
 */
public class StartPageAction extends MenuIcon {
}
