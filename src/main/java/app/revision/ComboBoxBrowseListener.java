/*
 * Lets the user pick a repository location for a combo box: the current selection is made relative
 * to a base path, passed to the browser dialog as its start, and the confirmed result is joined
 * back onto the base and selected.
 */
package app.revision;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import app.checkin.serial.NamedItem;
import app.util.PathUtils;
import ui.midavex.RepositoryContext;

final class ComboBoxBrowseListener implements ActionListener
{

	final String title;

	final JComboBox field;

	final Component parent;

	final NamedItem context;

	final RepositoryContext treeRoot;

	ComboBoxBrowseListener(String site,JComboBox field,Component parent,NamedItem context,RepositoryContext treeRoot)
	{
		super();
		this.title = site;
		this.field = field;
		this.parent = parent;
		this.context = context;
		this.treeRoot = treeRoot;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The selected item is cast to String, so the combo must hold strings or this throws; the
		// relative form is what the browser tree preselects.
		String root = PathUtils.relativePath(title, (String) field.getSelectedItem());

		String s = RepositoryBrowserDialog.chooseUrl(parent, context, treeRoot, root);

		// A cancelled dialog returns null and a blank pick is ignored, so the combo keeps its
		// prior selection.
		if (s != null && !s.trim().equals(""))
		{
			s = (PathUtils.join(title, s));

			field.setSelectedItem(s);
		}
	}
}
