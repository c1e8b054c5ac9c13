/*
 * Package-private class with no fields, methods or declared constructors.
 */
package app.undo3;

class EmptyUndoEntryC {
}
