package app.menuicons;

/**
 * The icon of the Manage Business Rule Types menu item.
 */
public class BusinessRuleTypesAction extends MenuIcon {
}
