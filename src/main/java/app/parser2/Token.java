package app.parser2;

/**
 * Describes the input token stream.
 */

public class Token {

  public int kind;
  public int beginLine;
  public int beginColumn;
  public int endLine;
  public int endColumn;
  public String image;
  public Token next;
  public Token specialToken;

  @Override
  public String toString()
  {
     // May be null when no image was set.
     return image;
  }
	
  /**
   * Returns a new <code>Token</code> object; the kind does not change the
   * type of the object.
   */
  public static final Token newToken(int ofKind)
  {
     // Every kind yields a plain Token.
     switch(ofKind)
     {
       default : return new Token();
     }
  }

}
