/*
 * Titled Swing container for the JDK-dependent options, which the panel hides unless the second
 * JDK entry is chosen.
 */
package torvavel.ui;

import javax.swing.JComponent;

class VersionDetailsPanel extends JComponent
{
	private static final long serialVersionUID = -1615245986630524432L;
	
	final JavaTemplateOptionsPanel owner;
	
	VersionDetailsPanel(
		JavaTemplateOptionsPanel inOwner
	)
	{
		super();
		
		owner = inOwner;
	}
}
