package app.menuicons;

/**
 * The icon of the Project Management Look-ups menu item.
 */
public class LookupsAction extends MenuIcon {
}
