/*
 * Action listener that opens the Excel export help dialog, passing its owning export dialog as the
 * parent.
 */
package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegateListener implements ActionListener
{
	final ExportExcelDialog owner;

	ActionDelegateListener(ExportExcelDialog owner)
	{
		super();
		this.owner=owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		ExcelExportHelpPanel.showHelpDialog(this.owner);
	}
}
