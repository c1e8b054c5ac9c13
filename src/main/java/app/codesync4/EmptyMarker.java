/*
 * Declares an empty package-private class with no members.
 */
package app.codesync4;

class EmptyMarker {
}
