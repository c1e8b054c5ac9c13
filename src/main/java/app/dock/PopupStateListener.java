/*
 * Keeps a toolbar popup in step with its owner: before showing it syncs the full-screen item's
 * check state and translated label with the ribbon, and on hiding it resets the invoking toggle
 * button and updates the owner's suppressPopup flag.
 */
package app.dock;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.text.Localizer;
import app.ui.laf.ToggleButton;

class PopupStateListener implements PopupMenuListener
{
	final ToolbarPanel owner;
	
	/**
	 * Set on cancel; if a cancel arrives before hiding, suppressPopup stays false, and hiding or a
	 * queued task clears it.
	 */
	boolean canceled;
	
	PopupStateListener(ToolbarPanel owner)
	{
		this.owner = owner;
	}
	
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		if (owner.getFullScreenItem(false) != null)
		{
			boolean fullScreen = owner.owner.getRibbon()
				.isFullScreen();
			owner.getFullScreenItem(true).setSelected(fullScreen);			
			owner.getFullScreenItem(true).setText(
				Localizer.getInstance().translate(((!fullScreen) ? "Full Screen" : "Close Full Screen")));
		}
	}	
	
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{		
		JPopupMenu menu = (JPopupMenu) e.getSource();
		Component comp = menu.getInvoker();
		if (comp instanceof ToggleButton)
		{
			ToggleButton button = (ToggleButton)comp;
			button.popupHidden();
			button.getModel().setArmed(false);
			// not to open again the popup if the button is still hovered
			owner.suppressPopup = !canceled
				&& button.getModel().isRollover();
			// On a look and feel the owner reports as unsupported, suppression is always turned
			// back off.
			if (owner.isUnsupportedLookAndFeel() &&
					owner.suppressPopup)
			{
				owner.suppressPopup = false;
			}
		}
		canceled = false;
	}	
	
	public void popupMenuCanceled(PopupMenuEvent e)
	{
		canceled = true;
		SwingUtilities.invokeLater(new ClearCanceledFlag(this));
	}
}
