package model.property;

import java.util.Comparator;

import app.model.ModelElement4;
import app.util.Logger;

/**
 * A simple element comparator based on element nickname
 */
public class NicknameComparator implements Comparator
{

	/**
	 * Creates a new <code>NicknameComparator</code> instance.
	 *
	 */
	public NicknameComparator()
	{
	}

	/**
	 * Compares two <code>ModelElement</code> instances by nickname
	 *
	 *
	 * @param o1 an <code>Object</code> value
	 * @param o2 an <code>Object</code> value
	 * @return an <code>int</code> value
	 */
	public int compare(Object o1, Object o2)
	{

		int result = 0;

		// A failed cast or null element is logged and compares as equal rather than throwing,
		// which keeps a sort running.
		try
		{
			ModelElement4 element1 = (ModelElement4) o1;
			ModelElement4 element2 = (ModelElement4) o2;

			String nickname1 = element1.getNickname();
			String nickname2 = element2.getNickname();

			if (nickname1 != null)
			{
				// A null second nickname sorts before any non-null one.
				result = nickname2 == null ? 1 : nickname1.compareToIgnoreCase(nickname2);
			}
			else if (nickname2 != null)
			{
				result = -1;
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}

		return result;
	}

}
