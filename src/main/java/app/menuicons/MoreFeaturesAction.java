package app.menuicons;

/**
 * The icon of the More Features menu item.
 */
public class MoreFeaturesAction extends MenuIcon {
}
