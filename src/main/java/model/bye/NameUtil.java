package model.bye;

import app.ast.Token;

/**
 * Name Utility
 *
 */
public class NameUtil
{
	/**
	 * Return the qualified name of an element, whose type extends <code>Token</code>
	 * @param elem
	 * @return
	 */
	public static String qualifiedName(Token elem)
	{
		// Joins the texts of the chain holding elem.previous up to elem, then elem's own text, with no
		// separator.
		StringBuffer theBuff = new StringBuffer();
		Token theParent = elem.previous;
		if (theParent != null)
		{
			// Walks back to the head so the chain is appended from its first token, not from
			// elem.previous.
			while (theParent.previous != null)
			{
				theParent = theParent.previous;
			}

			// Stops at elem or at a null next, so elem and later tokens are not appended
			// here.
			while (theParent != null && theParent != elem)
			{
				String theName = theParent.image;
				if (theName != null)
				{
					theBuff.append(nullToEmpty(theName));
				}

				theParent = theParent.next;
			}
		}

		String selfStr = elem.image;
		if (selfStr != null)
		{
			theBuff.append(nullToEmpty(selfStr));
		}

		return theBuff.toString();
	}

	/**
	 * Return an empty string if the given
	 * string is null, otherwise return
	 * the given string instead.
	 * @param s
	 * @return
	 */
	protected static String nullToEmpty(String s)
	{
		// Lets callers append without a null check.
		if (s == null)
		{
			return "";
		}
		else
		{
			return s;
		}
	}
}
