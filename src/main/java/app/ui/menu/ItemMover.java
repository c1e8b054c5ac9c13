/*
 * Strategy for moveSelected: apply updates allItems, and accepts decides whether the item enters
 * the target list.
 */
package app.ui.menu;

interface ItemMover {
    void apply(Object item);
    boolean accepts(Object item);
}
