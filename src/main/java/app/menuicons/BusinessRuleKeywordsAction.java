package app.menuicons;

/**
 * The icon of the Manage Business Rule Keywords menu item.
 */
public class BusinessRuleKeywordsAction extends MenuIcon {
}
