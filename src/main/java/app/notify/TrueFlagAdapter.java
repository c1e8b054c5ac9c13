/*
 * A Project2 whose isEnabled always returns true, built around a MessageCell.
 */
package app.notify;

import app.project.Project2;

class TrueFlagAdapter extends Project2
{
	final MessageCell	outer;

	TrueFlagAdapter(MessageCell cell1)
	{
		outer = cell1;
	}

	public boolean isEnabled()
	{
		return true;
	}
}
