/*
 * Supplies one item whose type must implement the Marker2 marker interface.
 */
package app.model8;

public interface ItemProvider<T extends Marker2> {
    T getItem();
}
