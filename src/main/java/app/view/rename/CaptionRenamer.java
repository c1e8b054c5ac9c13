/*
 * Renames a UI element's nickname as one compound undo edit, and also updates its caption-like
 * property when that property still shows the old nickname. The model-type map decides which
 * property goes with each widget type: caption, title or text.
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
 * Renaming caption value.
 */
class CaptionRenamer implements Renamer {

	private Map captionProperties = createCaptionProperties();

	private Map createCaptionProperties() {
		Map m = new HashMap();
		m.put("UIButton", "caption");
		m.put("UICheckBox", "caption");
		m.put("UIFrame", "title");
		m.put("UILabel", "caption");
		m.put("UIPasswordField", "text");
		m.put("UIRadioButton", "caption");
		m.put("UITextArea", "text");
		m.put("UITextField", "text");
		m.put("UIToggleButton", "caption");
		return m;
	}

	public void rename(ModelElement3 modelElement, String newNick) {
		ModelElement3 me = modelElement;
		String name = newNick;
		// Save the old nickname
		String oldNickname = me.getNickname();

		UndoManager2 undoManager = UndoManager2.getCurrent();
		CompoundEdit ce = new CompoundEdit();
		ce.setPresentation(new DefaultUndoPresentation("Rename " + modelElement.getModelType() + " \"" + modelElement.getName() + "\""));

		ce.setFlags(0);

		// Rename the associated caption property too when it still holds the
		// old nickname.
		String captioName = (String) captionProperties.get(modelElement
				.getModelType());
		// For example, a UILabel named "OK" whose caption is "OK", renamed to "Done", gets the
		// caption "Done"; if its caption were "Cancel", the caption would stay. Model types absent
		// from the map skip this step.
		if (captioName != null && oldNickname.equals(me.getNickPropertyValue(captioName))) {
			// The property is remembered before it changes, so the edit records its old value.
			undoManager.remember(modelElement
					.getModelPropertyByName(captioName));
			me.setNickPropertyValue(captioName, name, captioName);
		}
		// The rename edit is remembered before setNickname runs, in the same way the property
		// above is.
		RenameEdit renameEdit = new RenameEdit(modelElement);
		undoManager.remember(renameEdit);
		me.setNickname(name);

		ce.end();
	}
}
