package app.dock;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.ui.laf.SmartLabel;

/**
 * Handles menu visibility events
 * 
 * 
 */
class PopupMenuHandler implements PopupMenuListener {
	/** owner */
	final ToolbarButtonGroup owner;

	/**
	 * Creates a popup menu listener
	 * 
	 * @param owner
	 */
	PopupMenuHandler(ToolbarButtonGroup owner) {
		this.owner = owner;
	}

	/**
	 * Invoked when the popup menu becomes visible
	 * 
	 * @param e
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// models armed
		owner.getButton().getModel().setArmed(true);
		// Both parts of the split control are armed and highlighted together while the popup
		// shows.
		owner.getToggleButton().getModel().setArmed(true);
		// emphasizes the drop-down button
		((app.ui.laf.ToolbarButton) owner.getButton()).enterPopupState();
		((SmartLabel) owner.getToggleButton()).enterPopupState();
	}

	/**
	 * Invoked when the popup menu is being hidden
	 * 
	 * @param e
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// reset the armed state
		owner.getButton().getModel().setArmed(false);
		owner.getToggleButton().getModel().setArmed(false);

		// show default buttons again
		((app.ui.laf.ToolbarButton) owner.getButton()).leavePopupState();
		((SmartLabel) owner.getToggleButton()).leavePopupState();

		// sets the rollover
		owner.suppressPopup = owner.getToggleButton().getModel()
				.isRollover();
		// If the pointer is still over the toggle, rollover is restored on both parts so the
		// control stays highlighted.
		if (owner.suppressPopup) {
			// is the mouse pointer still over the button?
			owner.getButton().getModel().setRollover(true);
			owner.getToggleButton().getModel().setRollover(true);
		}
		/* Reset using the current Look and Feel */
		// is it supported?
		if (ToolbarButtonGroup.isSupportedLookAndFeel()) {
			// The rollover flag is consumed here: under a supported look and feel it is cleared at
			// once, otherwise it stays set for the group to read.
			if (owner.suppressPopup)
				owner.suppressPopup = false;
			else {
				// no, so undo the rollover and selection
				owner.getButton().getModel().setArmed(false);
				owner.getToggleButton().getModel().setArmed(false);
				// Without rollover, armed and pressed are cleared so the control does not stay
				// drawn as pushed.
				owner.getButton().getModel().setPressed(false);
				owner.getToggleButton().getModel().setPressed(false);
			}
		}
	}

	/**
	 * Invoked when the popup menu is canceled
	 * 
	 * @param e
	 */
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
/** The <code>PopupMenuHandler</code> class handles menu visibility events. */
