/*
 * An empty package-private class with no fields or methods.
 */
package app.branch;

class Placeholder {
}
