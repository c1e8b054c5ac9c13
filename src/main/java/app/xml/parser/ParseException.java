package app.xml.parser;

import app.ast.Token;

public class ParseException extends Exception
{
	/**
	 * True only when the token constructor ran. getMessage checks it before touching currentToken
	 * and the arrays.
	 */
	protected boolean specialConstructor;

	/**
	 * This constructor is used by the method "generateParseException"
	 * in the generated parser.  Calling this constructor generates
	 * a new object of this type with the fields "currentToken",
	 * "expectedTokenSequences", and "tokenImage" set.  The boolean
	 * flag "specialConstructor" is also set to true to indicate that
	 * this constructor was used to create this object.
	 * This constructor calls its super class with the empty string
	 * to force the "toString" method of parent class "Throwable" to
	 * print the error message in the form:
	 *     ParseException: <result of getMessage>
	 */
	public ParseException(Token currentTokenVal,
						  int[][] expectedTokenSequencesVal,
						  String[] tokenImageVal
						 )
	{
		super("");
		specialConstructor = true;
		currentToken = currentTokenVal;
		expectedTokenSequences = expectedTokenSequencesVal;
		tokenImage = tokenImageVal;
	}

	/**
	 * The following constructors make the exception behave in the
	 * normal way - i.e., as documented in the class "Throwable".
	 * The fields "currentToken", "expectedTokenSequences", and
	 * "tokenImage" are not set.
	 */

	public ParseException()
	{
		super();
		specialConstructor = false;
	}

	public ParseException(String message)
	{
		super(message);
		specialConstructor = false;
	}

	/**
	 * This is the last token that has been consumed successfully.  If
	 * this object has been created due to a parse error, the token
	 * following this token will (therefore) be the first error token.
	 */
	public Token currentToken;

	/**
	 * Each entry in this array is an array of integers.  Each array
	 * of integers represents a sequence of tokens (by their ordinal
	 * values) that is expected at this point of the parse.
	 */
	public int[][] expectedTokenSequences;

	/**
	 * This is a reference to the "tokenImage" array of the generated
	 * parser within which the parse error occurred.  This array is
	 * defined in the ParserConstants interface.
	 */
	public String[] tokenImage;

	/**
	 * It uses "currentToken" and "expectedTokenSequences" to generate a parse
	 * error message and returns it.  If this object has been created
	 * due to a parse error, and you do not catch it (it gets thrown
	 * from the parser) the correct error message
	 * gets displayed.
	 */
	public String getMessage()
	{
		if (!specialConstructor)
		{
			return super.getMessage();
		}
		StringBuffer expected = new StringBuffer();
		// maxSize is the length of the longest expected sequence, and that many input tokens are
		// echoed.
		int maxSize = 0;
		for (int i = 0; i < expectedTokenSequences.length; i ++)
		{
			if (maxSize < expectedTokenSequences[i].length)
			{
				maxSize = expectedTokenSequences[i].length;
			}
			for (int j = 0; j < expectedTokenSequences[i].length; j ++)
			{
				expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
			}
			// A sequence whose last kind is not 0 is marked with "..." as possibly continuing.
			if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0)
			{
				expected.append("...");
			}
			expected.append(eol).append("    ");
		}
		String retval = "Encountered \"";
		// The echo starts after currentToken, at the first token that failed to match. It stops
		// early at kind 0 and prints that kind's image instead.
		Token tok = currentToken.next;
		for (int i = 0; i < maxSize; i ++)
		{
			if (i != 0)
			{
				retval += " ";
			}
			if (tok.kind == 0)
			{
				retval += tokenImage[0];
				break;
			}
			retval += addEscapes(tok.image);
			tok = tok.next;
		}
		retval += "\" at line " + currentToken.next.beginLine +
				  ", column " + currentToken.next.beginColumn;
		retval += "." + eol;
		if (expectedTokenSequences.length == 1)
		{
			retval += "Was expecting:" + eol + "    ";
		}
		else
		{
			retval += "Was expecting one of:" + eol + "    ";
		}
		retval += expected.toString();
		return retval;
	}

	/**
	 * The end of line string for this machine.
	 */
	protected String eol = System.getProperty("line.separator", "\n");

	/**
	 * Used to convert raw characters to their escaped version
	 * when these raw version cannot be used as part of an ASCII
	 * string literal.
	 */
	protected String addEscapes(String str)
	{
		StringBuffer retval = new StringBuffer();
		char ch;
		for (int i = 0; i < str.length(); i ++)
		{
			switch (str.charAt(i))
			{
			// NUL characters are dropped.
			case 0:
				break;
			case '\b':
				retval.append("\\b");
				break;
			case '\t':
				retval.append("\\t");
				break;
			case '\n':
				retval.append("\\n");
				break;
			case '\f':
				retval.append("\\f");
				break;
			case '\r':
				retval.append("\\r");
				break;
			case '\"':
				retval.append("\\\"");
				break;
			case '\'':
				retval.append("\\\'");
				break;
			case '\\':
				retval.append("\\\\");
				break;
			default:
				if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e)
				{
					final String s = "0000" + Integer.toString(ch, 16);
					retval.append("\\u" + s.substring(s.length() - 4, s.length()));
				}
				else
				{
					retval.append(ch);
				}
				break;
			}
		}
		return retval.toString();
	}

}
