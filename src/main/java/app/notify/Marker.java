/*
 * Empty interface that ElementItem implements as a type tag.
 */
package app.notify;

public interface Marker {
}
