/*
 * Bare Swing container that JavaTemplateOptionsPanel fills with the indentation field and its Tab
 * button.
 */
package torvavel.ui;

import javax.swing.JComponent;

class IndentationPanel extends JComponent
{
	private static final long serialVersionUID = -1615245986630524432L;
	
	final JavaTemplateOptionsPanel owner;
	
	IndentationPanel(
		JavaTemplateOptionsPanel inOwner
	)
	{
		super();
		
		owner = inOwner;
	}
	
}
