package app.orm.ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * This class implements a MenuListener for the File menu of an
 * EditorMenuBar.
 * 
 * @see EditorMenuBar
 */
class FileMenuListener
	implements MenuListener
{
	final EditorMenuBar menuBar;
	
	/**
	 * This constructor form is used to bind this MenuListener to the
	 * File menu of the given menu bar.
	 */	
	FileMenuListener(EditorMenuBar menuBar)
	{
		super();
		this.menuBar = menuBar;
	}

	/**
	 * @see MenuListener
	 */
	public void menuSelected(MenuEvent me)
	{
		// The controller must not be null here, so this listener only works on a menu bar built
		// with a controller.
		if (menuBar.controller.hasActiveEditor())
			menuBar.getExportItem().setEnabled(true);
		else
			menuBar.getExportItem().setEnabled(false);	
	}

	/**
	 * @see MenuListener
	 */
	public void menuDeselected(MenuEvent me)
	{
		
	}

	/**
	 * @see MenuListener
	 */
	public void menuCanceled(MenuEvent me)
	{
		
	}
}
