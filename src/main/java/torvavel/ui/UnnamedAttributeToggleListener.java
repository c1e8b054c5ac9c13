/*
 * Re-applies the enabled state of the unnamed attribute field and the Classname button each time
 * the generate checkbox is clicked.
 */
package torvavel.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnnamedAttributeToggleListener implements ActionListener
{
	final JavaTemplateOptionsPanel owner;
	
	UnnamedAttributeToggleListener(JavaTemplateOptionsPanel inOwner
	)
	{
		owner = inOwner;
	}
	
	public void actionPerformed(ActionEvent actionevent)
	{
		owner.updateUnnamedAttributeEnabled();
	}
	
}
