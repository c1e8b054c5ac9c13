package app.parser;

import app.lexer2.NodeInfo;

/**
 * Thrown by Parser where the source does not match: the last token read, the token sequences
 * that were expected there and the images of the token kinds.
 */
public class ParseException2 extends Exception {

  /** The last token read; the one after it is where the source did not match. */
  public NodeInfo currentToken;

  /** Each entry is one sequence of token kinds that was expected. */
  public int[][] expectedTokenSequences;

  /** The image of each token kind. */
  public String[] tokenImage;

  public ParseException2(NodeInfo currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
    super(message(currentToken, expectedTokenSequences, tokenImage));
    this.currentToken = currentToken;
    this.expectedTokenSequences = expectedTokenSequences;
    this.tokenImage = tokenImage;
  }

  public ParseException2() {
    super();
  }

  public ParseException2(String message) {
    super(message);
  }

  private static String message(NodeInfo current, int[][] expected, String[] images) {
    StringBuilder text = new StringBuilder("Encountered \"");
    NodeInfo next = current.parentInfo;
    text.append(next == null ? "" : next.left == 0 ? images[0] : next.label);
    text.append('"');
    if (next != null) {
      text.append(" at line ").append(next.top).append(", column ").append(next.right);
    }
    text.append(".\nWas expecting").append(expected.length == 1 ? ":" : " one of:");
    for (int[] sequence : expected) {
      text.append("\n    ");
      for (int kind : sequence) {
        text.append(images[kind]).append(' ');
      }
    }
    return text.toString();
  }
}
