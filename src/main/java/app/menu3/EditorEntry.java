/*
 * Immutable pair linking an editor window component to the diagram view it shows.
 */
package app.menu3;

import app.view.DiagramView;
import diagram.component.DiagramTopComponent;

class EditorEntry
{
  public final DiagramTopComponent component;
  public final DiagramView model;
  
  public EditorEntry(DiagramTopComponent component, DiagramView model) {
    this.component = component;
    this.model = model;
  }
}
