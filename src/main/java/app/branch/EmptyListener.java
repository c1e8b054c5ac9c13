package app.branch;

import java.awt.Component;

/**
 * A progress handler that ignores every call and provides no panel.
 */
public class EmptyListener implements ProgressHandler
{
	public void onToggle (boolean on)
	{
	}

	public void onIndex (int index)
	{
	}

	public void onCount (int count)
	{
	}

	public void onText (String text)
	{
	}

	public void onClear ()
	{
	}

	public void onValue (double progress)
	{
	}

	public void onReset ()
	{
	}

	public Component getPanel ()
	{
		return null;
	}
}
