package app.ui.menu2;

/**
 * Marks the tree menus that build their items themselves from the tree's selection (the tree
 * context menu, the file node, class browser and revision menus).
 */
public interface MenuMarker {
}
