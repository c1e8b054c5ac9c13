package app.shape3;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;
import app.altalix.IconIds;

/**
 * Class NoneAction.
 */
class NoneAction extends AbstractAction {

	/**
	 * Toolbar action that restores the text shape to the plain rectangular box.
	 */
	private final PerspectiveActions  owner;

	/**
	 * Instantiates a new none action.
	 *
	 * @param perspectiveActions the owning actions
	 */
	public NoneAction(PerspectiveActions  perspectiveActions) {
		super();
		owner = perspectiveActions;

		// The same string serves as name and tooltip; the panel clears the button text, so only
		// the tooltip shows.
		putValue(AbstractAction.NAME, "None Perspective");
		putValue(AbstractAction.SHORT_DESCRIPTION, "None Perspective");

		putValue(AbstractAction.SMALL_ICON,
				IconResolver.resolveIcon(IconIds.PERSPECTIVE_NONE));

	}

	/**
	 * Action Performed.
	 *
	 * @param e the e
	 */
	public void actionPerformed(ActionEvent e) {
		// Reached through the owning PerspectiveActions, which holds the panel.
		owner.panel.selectNone();
	}
} // end NoneAction
