package app.shape3;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;
import app.altalix.IconIds;

/**
 * Class FloorAction.
 */
class FloorAction extends AbstractAction {

	/**
	 * Toolbar action that applies the floor perspective to the panel's text shape.
	 */
	private final PerspectiveActions  owner;

	/** Instantiates a new floor action.
	 *
	 * @param perspectiveActions the owning actions
	 */
	public FloorAction(PerspectiveActions  perspectiveActions) {
		super();
		owner = perspectiveActions;

		// The same string serves as name and tooltip; the panel clears the button text, so only
		// the tooltip shows.
		putValue(AbstractAction.NAME, "Floor Perspective");
		putValue(AbstractAction.SHORT_DESCRIPTION, "Floor Perspective");

		putValue(AbstractAction.SMALL_ICON, IconResolver.resolveIcon(IconIds.PERSPECTIVE_FLOOR));

	}

	/**
	 * Action Performed.
	 *
	 * @param e the e
	 */
	public void actionPerformed(ActionEvent e) {
		// Reached through the owning PerspectiveActions, which holds the panel.
		owner.panel.selectFloor();
	}
} // end FloorAction
