/*
 * Builds tokens and stamps begin and end character offsets from one static counter, which grows by
 * each image's length until resetPosition.
 */
package lexer;

import app.ast.Token;

public class TokenFactory {
  private static long position = 0L;

  public static void resetPosition() {
    position = 0L;
  }

  public static Token createToken(final int type, final String value) {
    final Token t = new Token(type, value);
    t.beginOffset = position;
    position += value.length();
    t.endOffset = position;
    return t;
  }
}
