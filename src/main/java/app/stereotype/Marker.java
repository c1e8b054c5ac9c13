/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.stereotype;

public interface Marker {

}
