/*
 * Action listener that forwards any event to the viewer panel's exit method and ignores the event
 * itself.
 */
package license.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction implements ActionListener
{
	final LicenseViewerPanel owner;
	CloseAction( LicenseViewerPanel _owner)
	{
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		owner.exit( );
	}

}
