/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.dornetro;

class EmptyHolder {
}
