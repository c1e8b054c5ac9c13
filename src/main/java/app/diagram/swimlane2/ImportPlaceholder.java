/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.diagram.swimlane2;

class ImportPlaceholder {
}
