/*
 * Empty marker interface; it declares no members for implementers.
 */
package app.report2;

public interface ModelMarker {
}   // ModelMarker.
