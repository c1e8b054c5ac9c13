package app.awt;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Listens for permanent focus loss on the description editor and then calls
 * {@code refreshDescription} for the current use case while the owner's busy flag is set.
 */
class FocusCommitListener implements FocusListener
{
	final UseCaseEditorPanel owner;
	FocusCommitListener(UseCaseEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public void focusGained(FocusEvent e) {
		// Noop
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Temporary focus changes, such as a window switch, do not commit the description.
		if (!UseCaseEditorPanel.isPermanentFocus(e, owner.descriptionEditor)) {
			return;
		}
		
		// The flag is saved and restored in finally so a throwing refresh cannot leave the panel
		// busy, and a flag that was already set stays set.
		boolean b = owner.busy;
		owner.busy = true;
		try {
			owner.refreshDescription(owner.useCase);
		} finally {
			owner.busy = b;
		}
	}


}
