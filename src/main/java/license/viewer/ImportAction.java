/*
 * Action listener that forwards any event to the viewer panel's importLicenseFile method.
 */
package license.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportAction implements ActionListener
{
	final LicenseViewerPanel owner;
	ImportAction( LicenseViewerPanel _owner)
	{
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		owner.importLicenseFile();
	}

}
