package app.ui.menu2;

/**
 * The model explorer's menu of a relationship: the element menu, with the link, view, reference
 * and edit items that ElementContextMenu gives every element.
 */
public class RelationshipPopupMenu extends ElementContextMenu {

}
