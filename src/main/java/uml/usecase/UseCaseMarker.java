/*
 * Declares an empty package-private class with no members.
 */
package uml.usecase;

class UseCaseMarker {
}
