/*
 * An empty interface with no members, usable only as a type tag.
 */
package app.main;

public interface Marker {
}
