/*
 * Declares a package-private class that has no fields or methods.
 */
package app.diagram2;

class EmptyPropertyHolder {
}
