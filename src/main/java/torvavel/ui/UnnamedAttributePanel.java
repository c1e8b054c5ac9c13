/*
 * Bare Swing container that JavaTemplateOptionsPanel fills with the unnamed attribute field and
 * its Classname button.
 */
package torvavel.ui;

import javax.swing.JComponent;

class UnnamedAttributePanel extends JComponent
{
	private static final long serialVersionUID = -1615245986630524432L;
	
	final JavaTemplateOptionsPanel owner;
	
	UnnamedAttributePanel(
		JavaTemplateOptionsPanel inOwner
	)
	{
		super();
		
		owner = inOwner;
	}
	
}
