package app.diagram.preview;

import java.awt.event.FocusEvent;

/**
 * Listens for focus events indicating the window should close because focus
 * moved elsewhere.
 */
class PopupFocusListener implements java.awt.event.FocusListener
{
	final PreviewPopup owner;
	PopupFocusListener(PreviewPopup owner)
	{
		this.owner = owner;
	}
	public void focusGained(FocusEvent e)
	{
	}
	public void focusLost(FocusEvent e)
	{
		owner.onFocusLost(e);
	}
}
