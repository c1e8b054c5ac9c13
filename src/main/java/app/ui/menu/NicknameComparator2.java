/*
 * Orders process definitions by nickname, ignoring case.
 */
package app.ui.menu;

import java.util.Comparator;

import app.model.ProcessDefinition;

class NicknameComparator2
implements Comparator
{
	final LaneMenu menu;

	NicknameComparator2(final LaneMenu laneMenu)
	{
		menu = laneMenu;
	}

	// elements without a nickname sort before named ones
	public int compare(Object obj1, Object obj2)
	{
		String nick1 = ((ProcessDefinition) obj1).getNickname();
		String nick2 = ((ProcessDefinition) obj2).getNickname();
		int i = 0;

		// Null and empty nicknames count alike, so two unnamed elements compare equal. Comparing
		// "beta" with "Alpha" gives a positive result.
		if (nick1 != null && nick1.length() > 0)
		{
			if (nick2 != null && nick2.length() > 0)
			{
				i = nick1.compareToIgnoreCase(nick2);
			}
			else
			{
				i = 1;
			}
		}
		else if (nick2 == null || nick2.length() <= 0)
		{
			i = 0;
		}
		else
		{
			i = -1;
		}

		return i;
	}
}
