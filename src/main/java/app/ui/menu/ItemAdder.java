/*
 * Per-item callback that moveAll invokes after appending each item to the destination list.
 */
package app.ui.menu;

interface ItemAdder {
    void add(Object item);
}
