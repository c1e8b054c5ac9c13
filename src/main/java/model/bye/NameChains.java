package model.bye;

import app.ast.BaseElement;
import app.ast.Token;
import app.util.Logger;

/**
 * Utilities for processing name chains made up of
 * Token elements.
 *
 */
public abstract class NameChains
{
	/**
	 * Creates a new Token instance with the given name.
	 * @param	name
	 * @return
	 */
	public static Token create(String name)
	{
		Token toRet = new Token();
		toRet.image = name;

		return toRet;
	}

	/**
	 * Finds the first token in the sequence starting at the given element
	 * matching the given tag.
	 * @param	toSearch
	 * @param	tag
	 * @return
	 */
	public static Token findByLevel(Token toSearch, int tag)
	{
		Token token = toSearch;
		// Stops at the first token with type 0 or less, so tags beyond it are never found.
		while (token != null && token.kind > 0)
		{
			if (token.kind == tag)
			{
				return token;
			}

			token = token.next;
		}

		return null;
	}

	/**
	 * Returns the names of the tokens lying strictly between the given
	 * start and end tokens. If the end token directly follows the start
	 * token, the path is an empty string.
	 * @param	start
	 * @param	end
	 * @return
	 */
	public static String pathBetween(Token start, Token end)
	{
		return pathBetween(start, end, true);
	}

	/**
	 * Returns the names of the tokens lying strictly between the given
	 * start and end tokens. If the end token directly follows the start
	 * token, the path is an empty string.
	 * @param	start
	 * @param	end
	 * @param	qualified
	 * @return
	 */
	public static String pathBetween(Token start, Token end, boolean qualified)
	{
		// Returns "" when end directly follows start; end must be reachable from start.next, or
		// the walk fails on null.
		if (start.next == end)
		{
			return "";
		}

		StringBuffer buff = new StringBuffer();
	
		Token element = start.next;
		while (element.next != end)
		{
			if (qualified)
			{
				buff.append(NameUtil.qualifiedName(element));
			}
			else
			{
				buff.append(element.image);
			}

			element =  element.next;
		}

		if (qualified)
		{
			// The last token before end is appended after the loop, so end itself is left out.
			buff.append(NameUtil.qualifiedName(element));
		}
		else
		{
			buff.append(element.image);
		}

		return buff.toString();
	}

	/**
	 * Returns a chain path of names from the start element to the given end element.
	 * @param	start
	 * @param	end
	 * @return
	 */
	public static String rangeName(Token start, Token end)
	{
		return rangeName(start, end, true);
	}

	/**
	 * Returns a chain path of names from the start element to the given end element.
	 * @param	start
	 * @param	end
	 * @param	qualified
	 * @return
	 */
	public static String rangeName(Token start, Token end, boolean qualified)
	{
		// A null bound is logged and treated as an empty range.
		if (start == null || end == null)
		{
			Logger.logException(new RuntimeException());
			return "";
		}

		StringBuffer buff = new StringBuffer();
	
		Token element = start;
		// If end is never reached, all tokens to the chain's end are taken, then end is appended
		// too.
		while (element != end && element != null)
		{
			if (qualified)
			{
				buff.append(NameUtil.qualifiedName(element));
			}
			else
			{
				String lex = element.image;
				if (lex != null)
				{
					buff.append(lex);
				}
			}

			element = element.next;
		}

		if (qualified)
		{
			buff.append(NameUtil.qualifiedName(end));
		}
		else
		{
			String lex = end.image;
			if (lex != null)
			{
				buff.append(lex);
			}
		}

		return buff.toString();
	}

	/**
	 * Returns the names of the tokens from the start token to the given
	 * end token, joined with the given separator.
	 * @param	start
	 * @param	end
	 * @param	separator
	 * @return
	 */
	public static String pathBetween(Token start, Token end, String separator)
	{
		if (start == null || end == null)
		{
			Logger.logException(new RuntimeException());
			return "";
		}

		StringBuffer buff = new StringBuffer();
	
		Token element = start;
		while (element != end && element != null)
		{
			// Adds the separator only once text exists, so a leading null text gives no leading
			// separator.
			if (buff.length() > 0 && element.image != null)
			{
				buff.append(separator);
			}

			String lex = element.image;
			if (lex != null)
			{
				buff.append(lex);
			}
		
			element = element.next;
		}

		// The separator comes before end's text only when something was written before it.
		if (buff.length() > 0 && end.image != null)
		{
			buff.append(separator);
		}

		String lex = end.image;
		if (lex != null)
		{
			buff.append(lex);
		}

		return buff.toString();
	}

	/**
	 * Returns a name chain path between the start and end tokens
	 * of the given element.
	 * @param	element
	 * @return
	 */
	public static String qualifiedName(BaseElement element)
	{
		return qualifiedName(element, true);
	}

	/**
	 * Returns a name chain path between the start and end tokens
	 * of the given element.
	 * @param	element
	 * @param	qualified
	 * @return
	 */
	public static String qualifiedName(BaseElement element, boolean qualified)
	{
		return rangeName(element.startToken(), element.endToken(), qualified);
	}

	/**
	 * Returns the concatenated names of the chain preceding the given token.
	 * @param	token
	 * @return
	 */
	public static String fullNameOf(Token token)
	{
		StringBuffer toRet = new StringBuffer();
		
		// Unlike the NameUtil form, token's own text is not appended.
		Token parent = token.previous;
		if (parent != null)
		{
			while (parent.previous != null)
			{
				parent = parent.previous;
			}

			while (parent != null)
			{
				String name = parent.image;
				if (name != null)
				{
					toRet.append(NameUtil.nullToEmpty(name));
				}

				parent = parent.next;
			}
		}
		
		return toRet.toString();
	}

	/**
	 * Inserts the given new token right after the first token of the chain
	 * preceding the given element, or makes it the preceding token if
	 * there is none.
	 * @param	theElem 
	 * @param	inBetweenElem
	 */
	public static void linkBefore(Token theElem, Token inBetweenElem)
	{
		// Despite the name, this is the first token of the preceding chain.
		Token nextSibling = inBetweenElem.previous;
		if (nextSibling != null)
		{
			while (nextSibling.previous != null)
			{
				nextSibling = nextSibling.previous;
			}

			if (nextSibling != null)
			{
				theElem.previous = nextSibling;
				theElem.next = nextSibling.next;
				// Needs the head to have a next, or this fails on null.
				nextSibling.next.previous = theElem;
				nextSibling.next = theElem;
			}
		}
	
		if (nextSibling == null)
		{
			// With no preceding chain, theElem becomes the preceding token, but its own links are
			// left unchanged.
			inBetweenElem.previous = theElem;
		}
	}

	/**
	 * Links the given new token in as the preceding token of the given
	 * element, after the element's former preceding token.
	 * @param	theElem
	 * @param	inBetweenElem
	 */
	public static void linkAfter(Token theElem, Token inBetweenElem)
	{
		Token hasChild = inBetweenElem.previous;
		
		// theElem takes the former preceding token as its previous and becomes its next.
		theElem.previous = inBetweenElem.previous;
		if (theElem.previous != null)
		{
			theElem.previous.next = theElem;
		}
	
		inBetweenElem.previous = theElem;		
	}
}
