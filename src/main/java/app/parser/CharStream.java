package app.parser;

import app.lexer2.NodeInfo;

/**
 * Cuts the characters of a TokenManager into the tokens of Java source that Parser reads, each a
 * NodeInfo of a Grammar kind with its text, its start (top, right) and end (bottom, level) line
 * and column, and the token before it (faceInfo). White space and comments are not handed to the
 * parser: they hang in front of the next token from its nextInfo link, nearest first, linked
 * forward among themselves through parentInfo, so the tokens give back the whole text.
 */
public class CharStream implements Grammar {
  private TokenManager input;
  private NodeInfo previous;

  /** Operators and separators, longest first so that the longest one that fits is taken. */
  private static final String[] OPERATORS;
  private static final int[] OPERATOR_KINDS;

  static {
    java.util.List<Integer> kinds = new java.util.ArrayList<>();
    for (int kind = LPAREN; kind <= RUNSIGNEDSHIFTASSIGN; kind++) {
      kinds.add(kind);
    }
    kinds.sort((a, b) -> tokenImage[b].length() - tokenImage[a].length());
    OPERATORS = new String[kinds.size()];
    OPERATOR_KINDS = new int[kinds.size()];
    for (int i = 0; i < OPERATORS.length; i++) {
      String image = tokenImage[kinds.get(i)];
      OPERATORS[i] = image.substring(1, image.length() - 1);
      OPERATOR_KINDS[i] = kinds.get(i);
    }
  }

  public CharStream(TokenManager input) {
    reInit(input);
  }

  public void reInit(TokenManager input) {
    this.input = input;
    this.previous = null;
  }

  /** The next token of the source; at its end a token of kind 0 (EOF) with an empty text. */
  public NodeInfo getNextToken() {
    NodeInfo special = null;
    while (true) {
      NodeInfo token = readToken();
      if (token.left >= SPACE && token.left <= COMMENT_CHAR) {
        if (special != null) {
          special.parentInfo = token;
          token.nextInfo = special;
        }
        special = token;
        continue;
      }
      token.nextInfo = special;
      token.faceInfo = previous;
      previous = token;
      return token;
    }
  }

  private NodeInfo readToken() {
    input.commit();
    int start = input.getPosition();
    int c = input.readChar();
    int kind;
    if (c < 0) {
      kind = EOF;
    } else if (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f') {
      kind = c == ' ' ? SPACE : c == '\t' ? TAB : c == '\n' ? NEWLINE : c == '\r' ? RETURN_CHAR : FORM_FEED;
      if (c == '\r') {
        next('\n');
      }
    } else if (c == '/' && next('/')) {
      kind = SINGLE_LINE_COMMENT;
      int d;
      while ((d = input.readChar()) >= 0 && d != '\n' && d != '\r') {
      }
      if (d == '\r') {
        next('\n');
      }
    } else if (c == '/' && next('*')) {
      kind = next('*') ? (next('/') ? MULTI_LINE_COMMENT : FORMAL_COMMENT) : MULTI_LINE_COMMENT;
      if (!input.getImage(start).equals("/**/")) {
        int d = 0;
        int e;
        while ((e = input.readChar()) >= 0 && !(d == '*' && e == '/')) {
          d = e;
        }
      }
    } else if (Character.isJavaIdentifierStart(c)) {
      while (Character.isJavaIdentifierPart(peek())) {
        input.readChar();
      }
      kind = keyword(input.getImage(start));
    } else if (Character.isDigit(c) || (c == '.' && Character.isDigit(peek()))) {
      kind = readNumber(c);
    } else if (c == '"' || c == '\'') {
      int d;
      while ((d = input.readChar()) >= 0 && d != c && d != '\n') {
        if (d == '\\') {
          input.readChar();
        }
      }
      kind = c == '"' ? STRING_LITERAL : CHARACTER_LITERAL;
    } else {
      input.backup(1);
      kind = COMMENT_CHAR;
      for (int i = 0; i < OPERATORS.length; i++) {
        if (matches(OPERATORS[i])) {
          kind = OPERATOR_KINDS[i];
          break;
        }
      }
      if (kind == COMMENT_CHAR) {
        // A character that starts no token is kept as text in front of the next token.
        input.readChar();
      }
    }
    NodeInfo token = NodeInfo.createInfo(kind);
    token.label = input.getImage(start);
    int end = Math.max(start, input.getPosition() - 1);
    if (kind == EOF) {
      // The end of the source stands where the last token ended.
      token.top = token.bottom = previous == null ? 1 : previous.bottom;
      token.right = token.level = previous == null ? 1 : previous.level;
    } else {
      token.top = input.getLine(start);
      token.right = input.getColumn(start);
      token.bottom = input.getLine(end);
      token.level = input.getColumn(end);
    }
    return token;
  }

  private int readNumber(int first) {
    boolean floating = first == '.';
    if (first == '0' && (peek() == 'x' || peek() == 'X')) {
      input.readChar();
      while (Character.digit(peek(), 16) >= 0) {
        input.readChar();
      }
      if (peek() == 'l' || peek() == 'L') {
        input.readChar();
      }
      return INTEGER_LITERAL;
    }
    while (Character.isDigit(peek())) {
      input.readChar();
    }
    if (!floating && peek() == '.') {
      input.readChar();
      floating = true;
      while (Character.isDigit(peek())) {
        input.readChar();
      }
    }
    if (peek() == 'e' || peek() == 'E') {
      input.readChar();
      floating = true;
      if (peek() == '+' || peek() == '-') {
        input.readChar();
      }
      while (Character.isDigit(peek())) {
        input.readChar();
      }
    }
    int suffix = peek();
    if (suffix == 'f' || suffix == 'F' || suffix == 'd' || suffix == 'D') {
      input.readChar();
      return FLOATING_POINT_LITERAL;
    }
    if (!floating && (suffix == 'l' || suffix == 'L')) {
      input.readChar();
    }
    return floating ? FLOATING_POINT_LITERAL : INTEGER_LITERAL;
  }

  private static int keyword(String word) {
    for (int kind = ABSTRACT; kind <= ASSERT; kind++) {
      if (tokenImage[kind].equals("\"" + word + "\"")) {
        return kind;
      }
    }
    return IDENTIFIER;
  }

  private int peek() {
    int c = input.readChar();
    if (c >= 0) {
      input.backup(1);
    }
    return c;
  }

  /** Reads the character when it is c. */
  private boolean next(int c) {
    if (peek() == c) {
      input.readChar();
      return true;
    }
    return false;
  }

  /** Reads the text when the source goes on with it. */
  private boolean matches(String text) {
    for (int i = 0; i < text.length(); i++) {
      int c = input.readChar();
      if (c != text.charAt(i)) {
        input.backup(c < 0 ? i : i + 1);
        return false;
      }
    }
    return true;
  }
}
