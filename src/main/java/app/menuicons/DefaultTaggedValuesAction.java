package app.menuicons;

/**
 * The icon of the Configure Default Tagged Values menu item.
 */
public class DefaultTaggedValuesAction extends MenuIcon {
}
