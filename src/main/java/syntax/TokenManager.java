package syntax;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the tokens of Java source for the parser, each of the kind ParserConstants gives it.
 * White space is skipped; comments are kept as special tokens before the token that follows them.
 */
public class TokenManager implements ParserConstants {

  private static final int SINGLE_LINE_COMMENT = 7;
  private static final int FORMAL_COMMENT = 9;
  private static final int MULTI_LINE_COMMENT = 10;

  private static final Map<String, Integer> KINDS = new HashMap<String, Integer>();

  /** The operators and separators, longest first, so that the longest one that matches is read. */
  private static final String[] OPERATORS;

  static {
    for (int kind = ABSTRACT; kind <= WHILE; kind++) {
      KINDS.put(unquote(tokenImage[kind]), kind);
    }
    java.util.List<String> operators = new java.util.ArrayList<String>();
    for (int kind = LPAREN; kind < RUNSIGNEDSHIFT; kind++) {
      String image = unquote(tokenImage[kind]);
      KINDS.put(image, kind);
      operators.add(image);
    }
    operators.sort((a, b) -> b.length() - a.length());
    OPERATORS = operators.toArray(new String[0]);
  }

  private static String unquote(String image) {
    return image.substring(1, image.length() - 1);
  }

  private CharStream input;

  public TokenManager(CharStream stream) {
    input = stream;
  }

  public void reInit(CharStream stream) {
    input = stream;
  }

  public Token getNextToken() {
    Token special = null;
    while (true) {
      while (!input.atEnd() && isSpace(input.peek(0))) {
        input.readChar();
      }
      input.beginToken();
      if (input.peek(0) == '/' && input.peek(1) == '/') {
        while (!input.atEnd() && input.peek(0) != '\n' && input.peek(0) != '\r') {
          input.readChar();
        }
        special = chain(special, make(SINGLE_LINE_COMMENT));
      } else if (input.peek(0) == '/' && input.peek(1) == '*') {
        int kind = input.peek(2) == '*' && input.peek(3) != '/' ? FORMAL_COMMENT : MULTI_LINE_COMMENT;
        input.skip(2);
        while (!input.atEnd() && !(input.peek(0) == '*' && input.peek(1) == '/')) {
          input.readChar();
        }
        input.skip(2);
        special = chain(special, make(kind));
      } else {
        Token token = readToken();
        token.specialToken = special;
        return token;
      }
    }
  }

  private static boolean isSpace(int c) {
    return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f';
  }

  private static Token chain(Token previous, Token comment) {
    comment.specialToken = previous;
    if (previous != null) {
      previous.next = comment;
    }
    return comment;
  }

  private Token make(int kind) {
    Token token = Token.newToken(kind);
    token.kind = kind;
    token.image = input.getImage();
    token.beginLine = input.getBeginLine();
    token.beginColumn = input.getBeginColumn();
    token.endLine = input.getEndLine();
    token.endColumn = input.getEndColumn();
    return token;
  }

  private Token readToken() {
    if (input.atEnd()) {
      return make(EOF);
    }
    int c = input.peek(0);
    if (Character.isJavaIdentifierStart(c)) {
      while (!input.atEnd() && Character.isJavaIdentifierPart(input.peek(0))) {
        input.readChar();
      }
      Integer keyword = KINDS.get(input.getImage());
      return make(keyword != null && keyword <= WHILE ? keyword : IDENTIFIER);
    }
    if (Character.isDigit(c) || (c == '.' && Character.isDigit(input.peek(1)))) {
      return make(readNumber());
    }
    if (c == '"') {
      if (input.peek(1) == '"' && input.peek(2) == '"') {
        input.skip(3);
        while (!input.atEnd() && !(input.peek(0) == '"' && input.peek(1) == '"' && input.peek(2) == '"')) {
          if (input.readChar() == '\\') {
            input.skip(1);
          }
        }
        input.skip(3);
      } else {
        readQuoted('"');
      }
      return make(STRING_LITERAL);
    }
    if (c == '\'') {
      readQuoted('\'');
      return make(CHARACTER_LITERAL);
    }
    if (c == '\u001a') {
      input.readChar();
      return make(END_OF_FILE_MARK);
    }
    if (c == '>') {
      return readGreater();
    }
    for (String operator : OPERATORS) {
      if (matches(operator)) {
        input.skip(operator.length());
        return make(KINDS.get(operator));
      }
    }
    input.readChar();
    return make(STUFF_TO_IGNORE);
  }

  /**
   * ">=", ">>=" and ">>>=" are read whole; a ">", ">>" or ">>>" gives one ">" at a time, the first
   * of them marked with the kind of the whole operator, so that type arguments can close on it.
   */
  private Token readGreater() {
    for (String operator : new String[] {">>>=", ">>=", ">="}) {
      if (matches(operator)) {
        input.skip(operator.length());
        return make(KINDS.get(operator));
      }
    }
    int special = matches(">>>") ? RUNSIGNEDSHIFT : matches(">>") ? RSIGNEDSHIFT : GT;
    input.readChar();
    Token token = make(GT);
    ((NumericToken) token).specialKind = special;
    return token;
  }

  private boolean matches(String text) {
    for (int i = 0; i < text.length(); i++) {
      if (input.peek(i) != text.charAt(i)) {
        return false;
      }
    }
    return true;
  }

  private void readQuoted(char quote) {
    input.readChar();
    while (!input.atEnd()) {
      char c = input.readChar();
      if (c == '\\') {
        input.skip(1);
      } else if (c == quote || c == '\n' || c == '\r') {
        return;
      }
    }
  }

  /** Reads an integer or floating point literal, and gives its kind. */
  private int readNumber() {
    boolean floating = false;
    boolean hex = false;
    if (input.peek(0) == '0' && (input.peek(1) == 'x' || input.peek(1) == 'X')) {
      hex = true;
      input.skip(2);
    } else if (input.peek(0) == '0' && (input.peek(1) == 'b' || input.peek(1) == 'B')) {
      input.skip(2);
    }
    readDigits(hex);
    if (input.peek(0) == '.' && input.peek(1) != '.' && !Character.isJavaIdentifierStart(input.peek(1))) {
      floating = true;
      input.readChar();
      readDigits(hex);
    }
    int e = input.peek(0);
    if ((!hex && (e == 'e' || e == 'E')) || (hex && (e == 'p' || e == 'P'))) {
      floating = true;
      input.readChar();
      if (input.peek(0) == '+' || input.peek(0) == '-') {
        input.readChar();
      }
      readDigits(false);
    }
    int suffix = input.peek(0);
    if (suffix == 'l' || suffix == 'L') {
      input.readChar();
    } else if (suffix == 'f' || suffix == 'F' || suffix == 'd' || suffix == 'D') {
      input.readChar();
      floating = true;
    }
    return floating ? FLOATING_POINT_LITERAL : INTEGER_LITERAL;
  }

  private void readDigits(boolean hex) {
    while (!input.atEnd()) {
      int c = input.peek(0);
      if (Character.isDigit(c) || c == '_' || (hex && "abcdefABCDEF".indexOf(c) >= 0)) {
        input.readChar();
      } else {
        return;
      }
    }
  }
}
