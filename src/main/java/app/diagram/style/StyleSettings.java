/*
 * Line style settings: a line width and height, both 0 by default, and start and end arrowheads as
 * char codes, both NONE by default. Codes that share a name with an ArrowStyle code share its
 * character too.
 */
package app.diagram.style;

public class StyleSettings {

  public final static char NONE = '/';
  public final static char TRIANGLE = 't';
  public final static char VEE = 'v';
  public final static char BALL = 'b';
  public final static char LINE = 'l';
  public final static char HOLLOW = 'h';
  public final static char RHOMBUS = 'r';

  /**
   * Line shape codes 0 to 3, plain ints kept apart from the char arrow codes.
   */
  public final static int STRAIGHT = 0;
  public final static int CURVED = 1;
  public final static int ORTHOGONAL = 2;
  public final static int BROKEN = 3;


  private int lineWidth = 0;
  private int lineHeight = 0;


  public int getLineWidth(){ return lineWidth; };
  public void setLineWidth(int value){ lineWidth = value;}

  public int getLineHeight(){ return lineHeight; };
  public void setLineHeight(int value){ lineHeight = value;}

  public char getStartArrow(){ return startArrow; }
  public char getEndArrow(){ return endArrow; }
  public void setStartArrow(char value){ startArrow = value;}
  public void setEndArrow(char value){ endArrow = value; }

  private char endArrow = NONE;
  private char startArrow = NONE;

}
