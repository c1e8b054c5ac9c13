/*
 * Empty class with no members; it holds neither state nor behavior.
 */
package app.table.cell;

class NullMarker {
}
