package app.parser2;

/**
 * Thrown when parse errors are encountered.
 */
public class ParseException2 extends Exception {

  /**
   * Set when the exception was built from the parser state, in which case
   * "getMessage" builds the message from the fields below.
   */
  protected boolean specialConstructor;

  /**
   * Creates an exception from the parser state: the fields "currentToken",
   * "expectedTokenSequences" and "tokenImage" are set.
   */
  public ParseException2(
    Token currentTokenVal, int[][] expectedTokenSequencesVal,
    String[] tokenImageVal)
  {
     super("");
     specialConstructor = true;
     currentToken = currentTokenVal;
     expectedTokenSequences = expectedTokenSequencesVal;
     tokenImage = tokenImageVal;
  }

  /**
   * The following constructors make the exception behave in the normal way,
   * as documented in the class "Throwable".  The fields "currentToken",
   * "expectedTokenSequences", and "tokenImage" do not contain
   * relevant information.
   */

  public ParseException2() {
    super();
    specialConstructor = false;
  }

  public ParseException2(String message) {
    super(message);
    specialConstructor = false;
  }

  /**
   * This is the last token that has been consumed successfully.  The token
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
   * The images of the tokens, indexed by token kind.
   */
  public String[] tokenImage;

  /**
   * This method has the standard behavior when this object has been
   * created using the standard constructors.  Otherwise, it uses
   * "currentToken" and "expectedTokenSequences" to generate a parse
   * error message and returns it.
   */
  @Override
  public String getMessage() {
    // Built from a message or nothing, the text comes from Throwable unchanged and the parser
    // fields are not read.
    if (!specialConstructor) {
      return super.getMessage();
    }
    StringBuffer expected = new StringBuffer();
    int maxSize = 0;
    for (int i = 0; i < expectedTokenSequences.length; i++) {
      // maxSize is the longest expected sequence; that many tokens past currentToken are echoed,
      // stopping early at kind 0.
      if (maxSize < expectedTokenSequences[i].length) {
        maxSize = expectedTokenSequences[i].length;
      }
      for (int j = 0; j < expectedTokenSequences[i].length; j++) {
        expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
      }
      // A final entry other than 0 means the sequence continues past what is shown, so "..." marks
      // it as a prefix.
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
        expected.append("...");
      }
      expected.append(lineSeparator).append("    ");
    }
    String message = "Encountered \"";
    // The token after currentToken is the first one that failed to match, so the echo and the
    // position both start there.
    Token tok = currentToken.next;
    for (int i = 0; i < maxSize; i++) {
      if (i != 0) message += " ";
      // Kind 0 is printed by its image from tokenImage, not its own image, and ends the echo.
      if (tok.kind == 0) {
        message += tokenImage[0];
        break;
      }
      message += addEscapes(tok.image);
      tok = tok.next;
    }
    String positionMessage = message + "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
    String withPeriod = positionMessage + "." + lineSeparator;
    String result;
    // One expected sequence gives "Was expecting:", several give "Was expecting one of:"; each
    // follows on its own indented line.
    if (expectedTokenSequences.length == 1) {
      result = withPeriod + "Was expecting:" + lineSeparator + "    ";
    } else {
      result = withPeriod + "Was expecting one of:" + lineSeparator + "    ";
    }
    result += expected.toString();
    return result;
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
  protected String addEscapes(String str) {
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < str.length(); i++) {
          switch (str.charAt(i))
          {
             // NUL characters are dropped rather than escaped.
             case 0 :
                continue;
             case '\b':
                buffer.append("\\b");
                continue;
             case '\t':
                buffer.append("\\t");
                continue;
             case '\n':
                buffer.append("\\n");
                continue;
             case '\f':
                buffer.append("\\f");
                continue;
             case '\r':
                buffer.append("\\r");
                continue;
             case '\"':
                buffer.append("\\\"");
                continue;
             case '\'':
                buffer.append("\\\'");
                continue;
             case '\\':
                buffer.append("\\\\");
                continue;
             default:
                char ch;
                // Characters outside printable ASCII become a four-digit hex escape, e.g. 0x7
                // gives "00007" and keeps its last four digits, "0007".
                if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
                   String s = "0000" + Integer.toString(ch, 16);
                   buffer.append("\\u" + s.substring(s.length() - 4, s.length()));
                } else {
                   buffer.append(ch);
                }
                continue;
          }
      }
      return buffer.toString();
   }

}
