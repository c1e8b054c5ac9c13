/*
 * Action listener template that calls perform only when accepts returns true at the moment the
 * event arrives.
 */
package app.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class GuardedAction implements ActionListener
{
	public final void actionPerformed(ActionEvent arg0)
	{
		if (accepts())
			perform(arg0);
	}
	
	protected abstract void perform(ActionEvent _e);
	protected abstract boolean accepts();
}
