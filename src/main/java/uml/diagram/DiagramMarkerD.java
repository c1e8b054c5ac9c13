/*
 * Declares an empty package-private class with no members.
 */
package uml.diagram;

class DiagramMarkerD {
}
