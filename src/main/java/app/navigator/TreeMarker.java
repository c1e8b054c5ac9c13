/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.navigator;

class TreeMarker {
}
