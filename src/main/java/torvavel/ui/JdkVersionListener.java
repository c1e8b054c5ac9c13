/*
 * Recomputes which version-dependent controls of the options panel are shown whenever the JDK
 * version combo fires an action.
 */
package torvavel.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JdkVersionListener implements ActionListener
{
	final JavaTemplateOptionsPanel owner;
	
	
	JdkVersionListener(JavaTemplateOptionsPanel inOwner)
	{
		owner = inOwner;
	}
	
	
	public void actionPerformed(
		ActionEvent actionevent
	)
	{
		owner.updateVersionDetailsVisibility();
	}
	
}
