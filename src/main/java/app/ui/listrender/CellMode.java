/*
 * Picks which layout the cell renderer uses for each list item.
 */
package app.ui.listrender;

public enum CellMode {
	UseCaseDetail, 
	NoteListDate,
	NoteListNotes,
}
