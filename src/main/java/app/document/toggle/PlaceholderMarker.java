/*
 * Declares an empty class that has no fields or methods.
 */
package app.document.toggle;

public class PlaceholderMarker {
}
