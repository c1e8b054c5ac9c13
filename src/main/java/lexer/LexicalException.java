package lexer;

/** Input that the TokenManager cannot break into tokens. */
public class LexicalException extends RuntimeException
{
   /** What went wrong: 0 a bad character, 2 an invalid lexical state. */
   private final int reason;

   public LexicalException(String message, int reason)
   {
      super(message);
      this.reason = reason;
   }

   /**
    * A character that starts no token: where it stands, the text of the token read so far and
    * whether the input ended there.
    */
   public LexicalException(boolean endOfInput, int lexState, int line, int column, String after, char current, int reason)
   {
      this("Lexical error at line " + line + ", column " + column + ": "
         + (endOfInput ? "unexpected end of input" : "unexpected character '" + current + "' (" + (int) current + ")")
         + (after == null || after.length() == 0 ? "" : " after \"" + after + "\""), reason);
   }

   public int getReason()
   {
      return reason;
   }
}
