package app.ast2;

/**
 * This exception is thrown when parse errors are encountered.
 */
public class ParseException2 extends Exception {

  /**
   * This is the last token that has been consumed successfully. The token
   * following this token is the first error token.
   */
  public Token currentToken;

  /**
   * Each entry in this array is an array of integers.  Each array
   * of integers represents a sequence of tokens (by their ordinal
   * values) that is expected at this point of the parse.
   */
  public int[][] expectedTokenSequences;

  /**
   * Token images, indexed by token kind.
   */
  public String[] tokenImage;

  /**
   * Creates an exception whose message is built from the fields
   * "currentToken", "expectedTokenSequences", and "tokenImage".
   */
  public ParseException2(Token currentTokenVal,
                         int[][] expectedTokenSequencesVal,
                         String[] tokenImageVal
                         )
  {
    // The detailed form builds its text in getMessage, so the message passed to the superclass is
    // left empty.
    super("");
    detailed = true;
    currentToken = currentTokenVal;
    expectedTokenSequences = expectedTokenSequencesVal;
    tokenImage = tokenImageVal;
  }

  /**
   * The following constructors make the exception behave in the normal
   * way - i.e., as documented in the class "Throwable".  The fields
   * "currentToken", "expectedTokenSequences", and "tokenImage" are not set.
   */

  public ParseException2() {
    super();
    detailed = false;
  }

  /** Constructor with message. */
  public ParseException2(String message) {
    super(message);
    detailed = false;
  }


  /**
   * This is set to true if the default generated message is to be used.  Set
   * to false if the last two constructors are used.
   */
  protected boolean detailed;

  /**
   * Uses "currentToken" and "expectedTokenSequences" to build a parse
   * error message when the detailed constructor was used.
   */
  public String getMessage() {
    // The plain constructors leave the token fields null, so they must never reach the code below.
    if (!detailed) {
      return super.getMessage();
    }

    // Lists the expected sequences, then the tokens actually encountered.
    StringBuffer expected = new StringBuffer();
    // maxSize is the longest expected sequence and limits how many actual tokens are quoted after
    // "Encountered".
    int maxSize = 0;
    for (int i = 0; i < expectedTokenSequences.length; i++) {
      if (maxSize < expectedTokenSequences[i].length) {
        maxSize = expectedTokenSequences[i].length;
      }
      for (int j = 0; j < expectedTokenSequences[i].length; j++) {
        expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
      }
      // A sequence ending in kind 0 ends at end of input, so no "..." is added after it.
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
        expected.append("...");
      }
      expected.append(lineSeparator).append("    ");
    }
    String retval = "Encountered \"";
    // The report starts at the token after the last one consumed, which is the first bad token.
    Token tok = currentToken.next;
    for (int i = 0; i < maxSize; i++) {
      if (i != 0) {
        retval += " ";
      }
      // Kind 0 ends the input; its image is printed once and no tokens after it are read.
      if (tok.kind == 0) {
        retval += tokenImage[0];
        break;
      }
      retval += escapeString(tok.image);
      tok = tok.next;
    }
    // The position is always that of the first bad token, however many tokens are quoted.
    retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
    retval += "." + lineSeparator;
    if (expectedTokenSequences.length == 1) {
      retval += "Was expecting:" + lineSeparator + "    ";
    } else {
      retval += "Was expecting one of:" + lineSeparator + "    ";
    }
    retval += expected.toString();
    return retval;
  }

  /**
   * The end of line string for this machine.
   */
  protected String lineSeparator = System.getProperty("line.separator", "\n");

  /**
   * Used to convert raw characters to their escaped version
   * when these raw version cannot be used as part of an ASCII
   * string literal.
   */
  protected String escapeString(String str) {
    StringBuffer ret = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      switch (str.charAt(i))
      {
        // NUL characters are dropped from the output, not escaped.
        case 0 :
          continue;
        case '\b':
          ret.append("\\b");
          break;
        case '\t':
          ret.append("\\t");
          break;
        case '\n':
          ret.append("\\n");
          break;
        case '\f':
          ret.append("\\f");
          break;
        case '\r':
          ret.append("\\r");
          break;
        case '\"':
          ret.append("\\\"");
          break;
        case '\'':
          ret.append("\\\'");
          break;
        case '\\':
          ret.append("\\\\");
          break;
        default:
          char ch;
          if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
            String s = "0000" + Integer.toString(ch, 16);
            ret.append("\\u" + s.substring(s.length() - 4, s.length()));
          } else {
            ret.append(ch);
          }
          break;
      }
    }
    return ret.toString();
  }

}
