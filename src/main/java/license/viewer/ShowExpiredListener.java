/*
 * Item listener for the show-expired checkbox that copies the checkbox state into the table model
 * and redraws the table.
 */
package license.viewer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import v.table.LicenseTableModel;

public class ShowExpiredListener implements ItemListener
{
	private final JTable table;
	private final LicenseTableModel model;
	
	public ShowExpiredListener(JTable table, LicenseTableModel model)
	{
		this.table = table;
		this.model = model;
	}
	
	public void itemStateChanged(ItemEvent event) {
		Object source = event.getSource();
		// Events from anything other than a JCheckBox are ignored, since the state is read from
		// the event source.
		if (source instanceof JCheckBox)
		{
			model.setShowExpired(((JCheckBox)source).isSelected());
			// updateUI re-installs the table's UI delegate so rows are drawn again under the new
			// expired setting.
			table.updateUI();
		}
	}
}
