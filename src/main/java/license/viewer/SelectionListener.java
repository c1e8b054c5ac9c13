/*
 * Keeps the import panel's detail fields and start button in step with its license table. A
 * selected row in range shows that row's product, features, formatted date and name from the
 * shared model and enables start. No selection, or one out of range, clears the fields and
 * disables start.
 */
package license.viewer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.license4.LicenseKey;
import license.ui.LicenseTableCellRenderer;

class SelectionListener implements ListSelectionListener
{
	final LicenseViewerPanel owner;
	SelectionListener( LicenseViewerPanel _owner)
	{
		this.owner = _owner;
	}

	public void valueChanged( ListSelectionEvent _e)
	{
		int i = this.owner.licenseTable.getSelectedRow();
		// getSelectedRow is -1 when nothing is selected, and the upper bound rejects an index
		// beyond the table's current rows.
		if( i > -1 && i < this.owner.licenseTable.getRowCount())
		{
			LicenseKey key = owner.tableModel.getRows()[i].getLicense();
			this.owner.productNameField.setText( key.getProduct());
			this.owner.versionField.setText( key.getFeatures());
			this.owner.expiryDateField.setText( LicenseTableCellRenderer.formatDate( key.getDate()));
			this.owner.emailField.setText( key.getName());
			this.owner.startButton.setEnabled( true);
		}
		else
		{
			this.owner.productNameField.setText( "");
			this.owner.versionField.setText( "");
			this.owner.expiryDateField.setText( "");
			this.owner.emailField.setText( "");
			this.owner.startButton.setEnabled( false);
		}
	}

}
