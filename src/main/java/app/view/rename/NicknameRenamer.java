/*
 * Renames a class-like element by setting its new nickname inside one compound undo edit, then
 * passing the old nickname to restoreNickname.
 */
package app.view.rename;

import app.undo.CompoundEdit;
import app.edit.RenameEdit;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;

/**
 * Renaming domain element logical name.
 */
class NicknameRenamer implements Renamer {

	public void rename(ModelElement3 modelElement, String newNick) {
		// The cast requires a PackageElement; the dispatcher maps only the "Class" model type to
		// this renamer.
		PackageElement pe = (PackageElement) modelElement;

		String oldNickname = pe.getNickname();

		UndoManager2 undoManager = UndoManager2.getCurrent();
		CompoundEdit ce = new CompoundEdit();
		ce.setPresentation(new DefaultUndoPresentation("Rename " + modelElement.getModelType() + " \"" + modelElement.getName() + "\""));

		ce.setFlags(0);

		RenameEdit renameEdit = new RenameEdit(modelElement);
		undoManager.remember(renameEdit);

		modelElement.setNickname(newNick);
		pe.restoreNickname(oldNickname);

		ce.end();
	}
}
