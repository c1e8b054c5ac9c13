package parser.grammar;

import app.ast.Token;

/**
 * Thrown when the parser meets input it cannot accept. When created from the parser's token tables,
 * {@link #getMessage()} lists the tokens found and the token sequences that were expected.
 */
public class ParseException2 extends Exception {

   /**
    * Set when the exception was created from the token tables. The other constructors leave the
    * message to the default exception behaviour.
    */
   protected boolean specialConstructor;

   /**
    * Last token consumed before the failure; the tokens reported in the message start at its
    * {@code next} token.
    */
   public Token currentToken;

   /**
    * Token sequences the parser would have accepted, given as indexes into {@link #tokenImage}.
    */
   public int[][] expectedTokenSequences;

   /**
    * Printable images of the token kinds referenced by {@link #expectedTokenSequences}.
    */
   public String[] tokenImage;

   /**
    * Creates an exception whose message is built from the token tables.
    *
    * @param currentToken last token consumed before the failure
    * @param expectedTokenSequences token sequences the parser would have accepted
    * @param tokenImage printable images of the token kinds
    */
   public ParseException2(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
      // The empty message is never read, because getMessage builds the text whenever this flag is
      // set.
      super("");
      specialConstructor = true;
      this.currentToken = currentToken;
      this.expectedTokenSequences = expectedTokenSequences;
      this.tokenImage = tokenImage;
   }

   /**
    * Creates an exception without a message.
    */
   public ParseException2() {
      super();
      specialConstructor = false;
   }

   /**
    * Creates an exception with the given message.
    *
    * @param message text returned by {@link #getMessage()}
    */
   public ParseException2(String message){
      super(message);
      specialConstructor = false;
   }

   /**
    * Generates the detailed diagnostic message when the exception was created from the token
    * tables; otherwise returns the plain exception message.
    *
    * @return formatted error message
    */
   @Override
   public String getMessage() {
      if (!specialConstructor) {
         return super.getMessage();
      }
      /*
       * This fancy code is used to massage up a message for the error
       * description from the token error routines.
       */
      StringBuffer expected = new StringBuffer();
      int maxSize = 0;
      // Every sequence must hold at least one entry; an empty one makes the last-element check
      // below throw.
      for (int i = 0; i < expectedTokenSequences.length; i++) {
         // The longest expected sequence sets how many found tokens are echoed, so the report
         // shows as much input as the parser could have matched.
         if (maxSize < expectedTokenSequences[i].length) {
            maxSize = expectedTokenSequences[i].length;
         }
         for (int j = 0; j < expectedTokenSequences[i].length; j++) {
            expected.append(tokenImage[expectedTokenSequences[i][j]]).append(" ");
         }
         // A sequence ending in kind 0 ends at end of input; any other ending gets "..." to show
         // more could follow.
         if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0) {
            expected.append("...");
         }
         expected.append(eol).append("    ");
      }
      String retval = "Encountered \"";
      // Reporting starts after currentToken, so currentToken.next must not be null.
      Token token = currentToken.next;
      for (int i = 0; i < maxSize; i++) {
         if (i != 0) retval += " ";
         // Kind 0 stops the echo early, so nothing past end of input is printed even when maxSize
         // is larger.
         if (token.kind == 0) {
            retval += tokenImage[0];
            break;
         }
         retval += addEscapes(token.image);
         token = token.next;
      }
      // The position is that of the first unexpected token, not of the last consumed one.
      retval += "\" at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
      retval += "." + eol;
      // The wording switches on the number of sequences only; a single sequence reads "Was
      // expecting:".
      if (expectedTokenSequences.length == 1) {
         retval += "Was expecting:" + eol + "    ";
      } else {
         retval += "Was expecting one of:" + eol + "    ";
      }
      return retval + expected.toString();
   }

   /**
    * Line separator used when building the message.
    */
   protected String eol = System.getProperty("line.separator", "\n");

   /**
    * Escapes control characters, quotes, backslashes and characters outside printable ASCII so the
    * token text can be shown in the message. NUL characters are dropped.
    *
    * @param string raw token text
    * @return escaped representation
    */
   protected String addEscapes(String string) {
      StringBuffer retval = new StringBuffer();
      char ch;
      for (int i = 0; i < string.length(); i++) {
         switch (string.charAt(i)) {
            case 0:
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
               // Characters below 0x20 or above 0x7e come out as a four-digit hex escape.
               if ((ch = string.charAt(i)) < 0x20 || ch > 0x7e) {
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
