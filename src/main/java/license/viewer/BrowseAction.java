/*
 * Action listener that makes any event ask the viewer panel to load a key, passing true to
 * loadKey.
 */
package license.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseAction implements ActionListener
{
	final LicenseViewerPanel owner;
	BrowseAction( LicenseViewerPanel _owner)
	{
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		owner.loadKey( true);
	}

}
