/*
 * Declares no members and carries no behavior.
 */
package app.table.cell;

class EmptyPlaceholder {
}
