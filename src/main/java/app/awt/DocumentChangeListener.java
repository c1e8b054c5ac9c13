package app.awt;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the description editor when the {@code documentation} or {@code htmlDocumentation}
 * property changes to {@code null} or a {@link String}, unless the owner panel is busy.
 */
class DocumentChangeListener implements PropertyChangeListener
{

	final UseCaseEditorPanel owner;
	DocumentChangeListener(UseCaseEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();
        // only handle description change
		if (("documentation".equals(prop) || "htmlDocumentation".equals(prop)) &&
					(e.getNewValue() == null || e.getNewValue() instanceof String) &&
					!owner.busy) {
			// The busy check keeps refreshes that the panel makes itself from feeding back into
			// the editor; other value types are ignored.
			owner.refreshEditor();
		}
	}

}
