package app.ribbon.menu;

/**
 * The keys of a user story tab's Undo band: the band and its Undo and Redo buttons.
 */
public class UndoRedoItems {
	public final String bandId;
	public final String undoId;
	public final String redoId;

	public UndoRedoItems(final String bandId, final String undoId, final String redoId) {
		this.bandId = bandId;
		this.undoId = undoId;
		this.redoId = redoId;
	}
}
