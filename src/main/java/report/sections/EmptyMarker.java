/*
 * Declares an empty package-private class with no fields or methods.
 */
package report.sections;

class EmptyMarker { }
