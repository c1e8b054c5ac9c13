/*
 * Declares an empty package-private class with no members.
 */
package app.uml.mapping2;

class MapperHolder {
}
