/*
 * Action listener that asks the export dialog to let the user browse for the output path.
 */
package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener
{
	final ExportExcelDialog owner;

	RefreshActionListener(ExportExcelDialog owner)
	{
		super();
		this.owner=owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		this.owner.browseOutputPath();
	}
}
