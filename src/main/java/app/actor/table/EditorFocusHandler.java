/*
 * Commits the description editor's text to the current actor when the editor loses focus and
 * UseCaseEditorPanel.isPermanentFocus accepts the event.
 */
package app.actor.table;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import app.awt.UseCaseEditorPanel;

class EditorFocusHandler implements FocusListener {
	final ActorListPanel owner;

	EditorFocusHandler(ActorListPanel owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent event) {
	}

	public void focusLost(FocusEvent event) {
		if (!UseCaseEditorPanel.isPermanentFocus(event, owner.descriptionEditor)) {
			return;
		}
		boolean wasSuppressed = owner.suppressFocusEdit;
		// Suppression stops DocumentationChangeListener from reloading the editor during the
		// write; the earlier value is restored even if the write throws.
		owner.suppressFocusEdit = true;
		try {
			owner.commitDescription(owner.element);
		} finally {
			owner.suppressFocusEdit = wasSuppressed;
		}
	}
}
