/*
 * Plain holder for a saved tree state: a value, a label, an observer and a project.
 */
package app.dependents;

import app.project.DiagramObserver;
import app.project.Project2;

public class Selection {
  public Selection() {
  }

  public Object value = null;
  public String label = null;
  public DiagramObserver kind = null;
  public Project2 style = null;
}
