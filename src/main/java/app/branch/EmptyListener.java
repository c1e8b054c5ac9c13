/*
 * A ProgressHandler that ignores every progress call and has no component, so it can stand
 * wherever a handler is required but nothing should be shown.
 */
package app.branch;

import java.awt.Component;

public class EmptyListener implements ProgressHandler
{
	public void setIndeterminate (boolean on)
	{
	}

	public void setSubProgress (int index)
	{
	}

	public void setProgress (int count)
	{
	}

	public void setMessage (String text)
	{
	}

	public void finish ()
	{
	}

	public void pushSubProcess (double progress)
	{
	}

	public void popSubProcess ()
	{
	}

	public Component getComponent ()
	{
		return null;
	}
}
