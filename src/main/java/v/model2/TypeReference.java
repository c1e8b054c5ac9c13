/*
 * Holds the source text of a type as written, with its start and end positions.
 */
package v.model2;

import cpp.parser.Token;
import v.tokens.TokenText;

public class TypeReference {
  private String text;

  public TypeReference() {
  }

  public TypeReference(Token a, Token fim) {
    Token oldH = a.specialToken;
    // a's special tokens are detached only for the textBetween call and then restored. The text
    // therefore omits what precedes a, while the token chain ends up as it was.
    a.specialToken = null;
    text = TokenText.getInstance().textBetween(a, fim);
    a.specialToken = oldH;
    // x holds lines and y holds columns: x1,y1 is where a begins and x2,y2 is where fim ends.
    x1 = a.beginLine;
    y1 = a.beginColumn;
    x2 = fim.endLine;
    y2 = fim.endColumn;
  }

  public String getText() {
    return text;
  }

  public void setText(String lAText) {
    text = lAText;
  }

  private int x1, y1;
  private int x2, y2;

  public int getX1() {
    return x1;
  }

  public void setX1(int newVal) {
    x1 = newVal;
  }

  public int getY1() {
    return y1;
  }

  public void setY1(int newVal) {
    y1 = newVal;
  }

  public int getX2() {
    return x2;
  }

  public void setX2(int newVal) {
    x2 = newVal;
  }

  public int getY2() {
    return y2;
  }

  public void setY2(int newVal) {
    y2 = newVal;
  }

}
