/*
 * Lets the user pick a repository location for a text field: the field's text is made relative to
 * a base path, passed to the browser dialog as its start, and the confirmed result is joined back
 * onto the base and written into the field.
 */
package app.revision;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import app.checkin.serial.NamedItem;
import app.util.PathUtils;
import ui.midavex.RepositoryContext;

final class TextFieldBrowseListener implements ActionListener
{

	final String title;

	final JTextField field;

	final Component parent;

	final NamedItem context;

	final RepositoryContext treeRoot;

	TextFieldBrowseListener(String site,JTextField field,Component parent,NamedItem context,RepositoryContext treeRoot)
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
		String path = field.getText();
		String root = PathUtils.relativePath(title, path);

		String s = RepositoryBrowserDialog.chooseUrl(parent, context, treeRoot, root);
		// A cancelled dialog returns null and a blank pick is ignored, so the field keeps its
		// prior text.
		if (s != null && !s.trim().equals(""))
		{
			s = (PathUtils.join(title, s));

			field.setText(s);
		}
	}
}
