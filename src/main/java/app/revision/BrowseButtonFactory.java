/*
 * Builds "..." buttons that open the repository browser and write the chosen location back into
 * either a text field or a combo box.
 */
package app.revision;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import app.branch.DialogUtils;
import app.checkin.serial.NamedItem;
import ui.midavex.RepositoryContext;

class BrowseButtonFactory
{

	public static JButton createBrowseButton(JTextField field,Component owner,NamedItem context,String site,
			RepositoryContext host)
	{
		// The site argument becomes the listener's title, the base path that chosen locations are
		// made relative to and joined back onto.
		return DialogUtils.createButton("...", (char) 0, null, new TextFieldBrowseListener(site, field, owner, context, host));
	}

	public static JButton createBrowseButton(JComboBox field,Component owner,NamedItem context,String site,
			RepositoryContext host)
	{
		return DialogUtils.createButton("...", (char) 0, null, new ComboBoxBrowseListener(site, field, owner, context, host));

	}

}
