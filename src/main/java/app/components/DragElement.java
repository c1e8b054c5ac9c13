package app.components;

/**
 * An item component that can be dragged onto another item.
 */
public interface DragElement {
}
