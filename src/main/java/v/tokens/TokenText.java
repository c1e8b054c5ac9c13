package v.tokens;

import app.util.Logger;
import cpp.parser.Token;

/**
 * Provides methods to get text of a token or sequence of tokens.
 */
public class TokenText {
  private static TokenText instance;

  private TokenText() {
  }

  /**
   * Lazy creation is unsynchronized, so threads calling at once may each build an instance; it
   * holds no state, so this does no harm.
   */
  public static TokenText getInstance() {
    if(instance == null) {
      instance = new TokenText();
    }
    return instance;
  }

  /**
   * Returns text obtained by iterating tokens from a to b,
   * leaving out the special tokens that precede a.
   * If b is null returns an empty String.
   * @param a Token
   * @param b Token
   * @return String
   */
  public String textBetweenExcludingPrefix(Token a, Token b) {
    // The prefix is detached while joining and put back after, leaving a as it was found.
    Token t = a;
    Token oldH = t.specialToken;
    t.specialToken = null;
    String s = joinTokenText(t, b, null);
    t.specialToken = oldH;
    return s;
  }

  /**
   *  Joins the text/representation of the tokens from a to b, separating each
   * with the separator, which if null uses the escaped representation.
   * Tokens with null text are ignored.
   * If a or b are null, returns an empty string.
   * @param a Token
   * @param b Token
   * @param separator String
   * @return String
   */
  public String joinTokenText(Token a, Token b, String separator) {
    // A null separator selects escaped text that includes each token's special prefix; otherwise
    // raw images are joined.
    boolean escaped =((separator == null) ? true : false);
    // Null ends are logged with a stack trace and give an empty string rather than throwing.
    if(a == null || b == null) {
      Logger.error("unexpected token> first=" + a + "; last=" + b);
      Logger.printStackTrace();
      return "";
    }
    StringBuffer s = new StringBuffer();
    Token t = a;
    // Walks next links until b; if b is never reached the walk stops at the chain end and b is
    // still appended.
    while(t != b && t != null) {
      if(escaped) {
        s.append(getTokenText(t));
      } else {
        // Separator goes only between non-empty pieces, so a token with null image adds no
        // separator.
        if(t.image != null) {
          if(s.length() > 0) {
            s.append(separator);
          }
          s.append(t.image);
        }
      }
      t = t.next;
    }
    // get b's text
    if(escaped) {
      s.append(getTokenText(b));
    } else {
      if(b.image != null) {
        if(s.length() > 0) {
          s.append(separator);
        }
        s.append(b.image);
      }
    }
    return s.toString();
  }

  /**
   * Returns text obtained by iterating tokens from a to b.
   * If a or b are null returns an empty String.
   * @param a Token
   * @param b Token
   * @return String
   */
  public String textBetween(Token a, Token b) {
    return joinTokenText(a, b, null);
  }

  /**
   * Returns the token's text preceded by the text of its chain of special tokens,
   * with non-printable characters escaped.
   * @param token Token
   * @return String
   */
  public String getTokenText(Token token) {
    StringBuffer s = new StringBuffer();
    // Special tokens chain backward through specialToken; the walk climbs to the oldest, then
    // follows next forward to print in source order.
    Token a = token.specialToken;
    // earlier prefixes
    if(a != null) {
      // go to topmost
      while(a.specialToken != null) {
        a = a.specialToken;
      }
      // write text from topmost to each descendant
      while(a != null) {
        if(a.image != null) {
          s.append(escapeUnicode(a.image));
        }
        a = a.next;
      }
    }
    // token text
    if(token.image != null) {
      s.append(escapeUnicode(token.image));
    }
    return s.toString();
  }

  private String escapeUnicode(String s) {
    if(s == null) {
      return "";
    }
    String z = "";
    for(int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if(( ch >= 0x0020 && ch <= 0x007e) || ch == '\t' || ch == '\n' || ch == '\r' || ch == '\f') {
        z += ch;
      } else {
        String hexStr = "0000" + Integer.toString(ch, 16);
        z += "\\u" + hexStr.substring(hexStr.length() - 4, hexStr.length());
      }
    }
    return z;
  }
}
