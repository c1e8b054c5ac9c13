package app.shape3;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;
import app.altalix.IconIds;

/** The left action. */
class LeftAction extends AbstractAction {

	/**
	 * Toolbar action that applies the left perspective to the panel's text shape.
	 */
	private final PerspectiveActions  owner;

	/**
	 * Instantiates a new left action.
	 *
	 * @param perspectiveActions the owning actions
	 */
	public LeftAction(PerspectiveActions  perspectiveActions) {
		super();
		owner = perspectiveActions;

		// The same string serves as name and tooltip; the panel clears the button text, so only
		// the tooltip shows.
		putValue(AbstractAction.NAME, "Left Perspective");
		putValue(AbstractAction.SHORT_DESCRIPTION, "Left Perspective");

		putValue(AbstractAction.SMALL_ICON,
				IconResolver.resolveIcon(IconIds.PERSPECTIVE_LEFT));

	}

	/**
	 * Action Performed.
	 *
	 * @param e the e
	 */
	public void actionPerformed(ActionEvent e) {
		// Reached through the owning PerspectiveActions, which holds the panel.
		owner.panel.selectLeft();
	}
} // end LeftAction
