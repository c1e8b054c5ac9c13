/*
 * Action listener that asks the viewer panel to load a key with loadKey(false), as EnterKeyAction
 * does.
 */
package license.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewAction implements ActionListener
{
	final LicenseViewerPanel owner;
	ViewAction( LicenseViewerPanel _owner)
	{
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		owner.loadKey( false);
	}

}
