/*
 * Declares a package-private class with no fields, methods or behaviour.
 */
package app.command;

class EmptyHolder {
}
