package app.shape3;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;
import app.altalix.IconIds;

/**
 * Class CeilingAction.
 */
class CeilingAction extends AbstractAction {

	/**
	 * Toolbar action that applies the ceiling perspective to the panel's text shape.
	 */
	private final PerspectiveActions  owner;

	/**
	 * Instantiates a new ceiling action.
	 *
	 * @param perspectiveActions the owning actions
	 */
	public CeilingAction(PerspectiveActions  perspectiveActions) {
		super();
		owner = perspectiveActions;

		// The same string serves as name and tooltip; the panel clears the button text, so only
		// the tooltip shows.
		putValue(AbstractAction.NAME, "Celling Perspective");
		putValue(AbstractAction.SHORT_DESCRIPTION, "Celling Perspective");

		putValue(AbstractAction.SMALL_ICON,
				IconResolver.resolveIcon(IconIds.PERSPECTIVE_CEILING));

	}

	/**
	 * Action Performed.
	 *
	 * @param e the e
	 */
	public void actionPerformed(ActionEvent e) {
		// Reached through the owning PerspectiveActions, which holds the panel.
		owner.panel.selectCeiling();
	}
} // end CeilingAction
