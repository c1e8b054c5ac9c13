/*
 * Declares an empty package-private class with no members.
 */
package app.tree4;

class Placeholder {
}
