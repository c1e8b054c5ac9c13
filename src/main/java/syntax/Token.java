package syntax;

/**
 * Describes the input token stream.
 */

public class Token {

   /**
    * An integer that describes the kind of this token.
    */
   public int kind;

   /**
    * beginLine and beginColumn describe the position of the first character
    * of this token; endLine and endColumn describe the position of the
    * last character of this token.
    */
   public int beginLine, beginColumn, endLine, endColumn;

   /**
    * The string image of the token.
    */
   public String image;

   /**
    * The next token of the input stream.
    */
   public Token next;

   /**
    * A special token preceding this one.
    */
   public Token specialToken;

   /**
    * Returns the image.
    */
   @Override
   public String toString() {
      return image;
   }

   /**
    * Returns a new token for the given kind; kinds 126 to 128 get a NumericToken.
    */
   public static final Token newToken(int ofKind) {
      // Only kinds 126, 127 and 128 get the subclass, so code that checks for NumericToken sees
      // only these kinds.
      switch (ofKind)
      {
         case 126:
         case 127:
         case 128:
            return new NumericToken();
         default : return new Token();
      }
   }

}
