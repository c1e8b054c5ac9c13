/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.ejb.naming;

class PlaceholderStub {
}
