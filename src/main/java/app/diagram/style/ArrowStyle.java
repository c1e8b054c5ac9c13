/*
 * Holds a start and an end arrowhead, each one of the char codes below, and both start as NONE.
 * The setters accept any char, so a value outside these nine codes is stored as given.
 */
package app.diagram.style;

public class ArrowStyle {

  public final static char NONE = '/';
  public final static char HOLLOW = 'h';
  public final static char LINE = 'l';
  public final static char CROSS = 'c';
  public final static char RHOMBUS = 'r';
  public final static char VEE = 'v';
  public final static char TRIANGLE = 't';
  public final static char CIRCLE = 'e';
  public final static char BALL = 'b';

  public char getStartArrow(){ return startArrow; }
  public char getEndArrow(){ return endArrow; }
  public void setStartArrow(char value){ startArrow = value;}
  public void setEndArrow(char value){ endArrow = value; }

  private char startArrow = NONE;
  private char endArrow = NONE;



}
