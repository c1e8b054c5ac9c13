/*
 * Holds steps: lists them, finds one at a point, adds one, or replaces them all.
 */
package app.diagram.spec;

public interface Interaction {

  public Action2[] getActions();
  public Action2 getActionAt(int x, int y);
  public void addAction(Action2 action);
  public void setActions(Action2[] actions);
  
}
