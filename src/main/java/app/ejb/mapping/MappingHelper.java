/*
 * Declares an empty package-private class with no members.
 */
package app.ejb.mapping;

class MappingHelper {
}
