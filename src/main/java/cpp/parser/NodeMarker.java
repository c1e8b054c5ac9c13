/*
 * Declares an empty package-private class with no fields or methods.
 */
package cpp.parser;

class NodeMarker {
}
