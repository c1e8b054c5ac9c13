/*
 * Declares an interface with no methods or fields, usable only as a type tag.
 */
package app.xmi;

public interface DiagramElementMarker {
}
