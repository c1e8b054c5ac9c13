/*
 * Edit state of a cell: unchanged, newly created and savable, or text differing from the stored
 * text.
 */
package app.editor2;

enum CellState {
	None,
	New,
	Changed
}
