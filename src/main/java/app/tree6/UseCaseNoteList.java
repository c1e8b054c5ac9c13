/*
 * Holds the notes that a UseCaseFolderNode shows, keeping the array as given.
 */
package app.tree6;

import app.model.ModelElement4;

public class UseCaseNoteList {
	private ModelElement4[] notes;
	public UseCaseNoteList(ModelElement4[] notes) {
		this.notes = notes;
	}
	public ModelElement4[] getNotes() {
		return notes;
	}
}
