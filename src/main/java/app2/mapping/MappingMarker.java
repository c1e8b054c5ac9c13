/*
 * Declares an empty package-private class with no members.
 */
package app2.mapping;

class MappingMarker {
}
