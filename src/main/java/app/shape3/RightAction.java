package app.shape3;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;
import app.altalix.IconIds;

/** The right action. */
class RightAction extends AbstractAction {

	/**
	 * Toolbar action that applies the right perspective to the panel's text shape.
	 */
	private final PerspectiveActions  owner;

	/**
	 * Instantiates a new right action.
	 *
	 * @param perspectiveActions the owning actions
	 */
	public RightAction(PerspectiveActions  perspectiveActions) {
		super();
		owner = perspectiveActions;

		// The same string serves as name and tooltip; the panel clears the button text, so only
		// the tooltip shows.
		putValue(AbstractAction.NAME, "Right Perspective");
		putValue(AbstractAction.SHORT_DESCRIPTION, "Right Perspective");

		putValue(AbstractAction.SMALL_ICON,
				IconResolver.resolveIcon(IconIds.PERSPECTIVE_RIGHT));

	}

	/**
	 * Action Performed.
	 *
	 * @param e the e
	 */
	public void actionPerformed(ActionEvent e) {
		// Reached through the owning PerspectiveActions, which holds the panel.
		owner.panel.selectRight();
	}
} // end RightAction
