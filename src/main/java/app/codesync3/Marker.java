/*
 * An empty interface: implementing it adds no methods.
 */
package app.codesync3;

public interface Marker {
}
