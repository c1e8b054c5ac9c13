package syntax;

public class ParseException2 extends Exception {

   /**
    * Creates an exception describing a parse error at the token
    * following currentTokenVal; getMessage then builds the message
    * from the expected token sequences.
    */
   public ParseException2(Token currentTokenVal,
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

   public ParseException2() {
      super();
      specialConstructor = false;
   }

   public ParseException2(String message) {
      super(message);
      specialConstructor = false;
   }

   /**
    * True if the exception was created from the parse state and
    * getMessage should build the message from it.
    */
   protected boolean specialConstructor;

   /**
    * The last token consumed successfully.
    */
   public Token currentToken;

   /**
    * Each entry is a sequence of token kinds expected at this point.
    */
   public int[][] expectedTokenSequences;

   /**
    * Printable images of the token kinds.
    */
   public String[] tokenImage;

   @Override
   public String getMessage() {
      if (!specialConstructor) {
         return super.getMessage();
      }
      // Each sequence is printed on its own line. A sequence that does not end in kind 0 gets
      // "..." to show that more tokens may follow.
      StringBuffer expected = new StringBuffer();
      // The longest expected sequence sets how many actual tokens are echoed.
      int maxSize = 0;
      for (int i = 0; i < expectedTokenSequences.length; i++) {
         if (maxSize < expectedTokenSequences[i].length) {
            maxSize = expectedTokenSequences[i].length;
         }
         for (int j = 0; j < expectedTokenSequences[i].length; j++) {
            expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
         }
         if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
            expected.append("...");
         }
         expected.append(eol).append("    ");
      }
      String retval = "Encountered \"";
      // currentToken was consumed successfully, so the error starts at the token after it.
      Token tok = currentToken.next;
      for (int i = 0; i < maxSize; i++) {
         if (i != 0) retval += " ";
         // Kind 0 ends the input, so no tokens follow it; its image is shown and the echo stops.
         if (tok.kind == 0) {
            retval += tokenImage[0];
            break;
         }
         retval += addEscapes(tok.image);
         tok = tok.next;
      }
      // The position is that of the first token that failed, not of the last one consumed.
      retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
      retval += "." + eol;
      // The wording depends on whether one alternative or several were expected.
      if (expectedTokenSequences.length == 1) {
         retval += "Was expecting:" + eol + "    ";
      } else {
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
    * Escapes control, quote, backslash and non-ASCII characters
    * so the string can be shown as a literal.
    */
   protected String addEscapes(String str) {
      StringBuffer retval = new StringBuffer();
      char ch;
      for (int i = 0; i < str.length(); i++) {
         switch (str.charAt(i))
         {
            // NUL characters are dropped, not escaped.
            case 0 :
               continue;
            case '\b':
               retval.append("\\b");
               continue;
            case '\t':
               retval.append("\\t");
               continue;
            case '\n':
               retval.append("\\n");
               continue;
            case '\f':
               retval.append("\\f");
               continue;
            case '\r':
               retval.append("\\r");
               continue;
            case '\"':
               retval.append("\\\"");
               continue;
            case '\'':
               retval.append("\\\'");
               continue;
            case '\\':
               retval.append("\\\\");
               continue;
            default:
               if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
                  String s = "0000" + Integer.toString(ch, 16);
                  retval.append("\\u" + s.substring(s.length() - 4, s.length()));
               } else {
                  retval.append(ch);
               }
               continue;
         }
      }
      return retval.toString();
   }

}
