/*
 * Document listener that makes the export dialog re-evaluate whether export is enabled after any
 * insert, removal or attribute change in the watched document.
 */
package app.treeui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeRefresher implements DocumentListener
{
	final ExportExcelDialog owner;

	DocumentChangeRefresher(ExportExcelDialog owner)
	{
		super();
		this.owner=owner;
	}

	public void changedUpdate(DocumentEvent e)
	{
		this.owner.updateExportEnabled();
	}

	public void insertUpdate(DocumentEvent e)
	{
		this.owner.updateExportEnabled();
	}

	public void removeUpdate(DocumentEvent e)
	{
		this.owner.updateExportEnabled();
	}
}
