/*
 * Routes a rename request to a renamer chosen by the element's model type, through a shared
 * singleton. Class elements go to the nickname renamer and nine UI widget types go to the caption
 * renamer. Any other type falls back to a plain nickname change inside its own compound edit.
 * Requests are dropped when the element does not allow modification while locked.
 */
package app.view.rename;

import java.util.HashMap;
import java.util.Map;

import app.undo.CompoundEdit;
import app.edit.RenameEdit;
import app.model.ModelElement3;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;

/**
 * Dispatching the right renamer for the renaming request.
 */
public class RenameDispatcher {

	private static RenameDispatcher instance = new RenameDispatcher();

	public static RenameDispatcher getInstance() {
		return instance;
	}

	/**
	 * Maps the model type to the renamer type.
	 */
	private Map renamers = createRenamers();

	/**
	 * Each widget key gets its own new CaptionRenamer, and each of those builds its own caption
	 * map.
	 */
	private Map createRenamers() {
		Map m = new HashMap();
		m.put("Class", new NicknameRenamer());
		m.put("UIButton", new CaptionRenamer());
		m.put("UICheckBox", new CaptionRenamer());
		m.put("UIFrame", new CaptionRenamer());
		m.put("UILabel", new CaptionRenamer());
		m.put("UIPasswordField", new CaptionRenamer());
		m.put("UIRadioButton", new CaptionRenamer());
		m.put("UITextArea", new CaptionRenamer());
		m.put("UITextField", new CaptionRenamer());
		m.put("UIToggleButton", new CaptionRenamer());
		return m;
	}

	/**
	 * Returns null for a null element or an unmapped model type, which sends rename to the
	 * fallback branch.
	 */
	private Renamer findRenamer(ModelElement3 modelElement) {
		Renamer renamer = null;

		if (modelElement != null) {
			renamer = (Renamer) renamers.get(modelElement.getModelType());
		}
		return renamer;
	}

	public void rename(ModelElement3 modelElement, String newNick) {
		// Renaming request is ignored if modification for locked is not allow.
		if (!modelElement.isAllowModifyForLocked())
			return;

		Renamer renamer = findRenamer(modelElement);

		if (renamer != null) {
			renamer.rename(modelElement, newNick);
		}
		else {
			// The fallback follows the same steps as the renamers: the rename edit is remembered
			// before setNickname, and both happen between creating the compound edit and calling
			// ce.end().
			UndoManager2 undoManager = UndoManager2.getCurrent();
			CompoundEdit ce = new CompoundEdit();
			ce.setPresentation(new DefaultUndoPresentation("Rename " + modelElement.getModelType() + " \"" + modelElement.getName() + "\""));

			ce.setFlags(0);

			RenameEdit renameEdit = new RenameEdit(modelElement);
			undoManager.remember(renameEdit);
			modelElement.setNickname(newNick);
			ce.end();
		}
	}
}
