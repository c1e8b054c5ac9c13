/*
 * Adds no members of its own; it is ElementContextMenu under another type name.
 */
package app.ui.menu2;

public class TreeNodeItem extends ElementContextMenu {

}
