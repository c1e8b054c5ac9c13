/*
 * Declares a package-private class with no fields or methods.
 */
package app.command;

class EmptyCommandHolder {
}
