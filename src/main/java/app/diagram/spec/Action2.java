/*
 * One interaction step: its text, a settable x and y, its owning Interaction, its parent step and
 * a refresh operation.
 */
package app.diagram.spec;

public interface Action2 {

  public String getText();
  public int getX();
  public void setX(int value);
  public int getY();
  public void setY(int value);
  public Interaction getOwner();
  public Action2 getParent();
  public void refresh();

}
