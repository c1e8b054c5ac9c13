/*
 * An empty package-private class with no members.
 */
package syntax;

class Placeholder {
}
