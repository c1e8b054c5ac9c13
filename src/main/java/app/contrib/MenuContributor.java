package app.contrib;

/**
 * A popup menu that offers, for the element it is opened on, the items that fill the element's
 * window content (such as sample menus for an empty menu bar).
 */
public interface MenuContributor {
}
