/*
 * Holds the same three fields as SubDiagramParams and is used by ElementDiagramPanel; the
 * two-argument constructor sets includeSubDiagrams to true.
 */
package app.diagram.view;

import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class ViewParams {
  public DiagramElement[] elements;
  public ModelElement3 diagram;
  public boolean includeSubDiagrams;

  public ViewParams(ModelElement3 diagram, DiagramElement[] elems) {
    this(diagram, elems, true);
  }

  public ViewParams(ModelElement3 diagram, DiagramElement[] elems, boolean includeSubDiagrams) {
    this.diagram = diagram;
    this.elements = elems;
    this.includeSubDiagrams = includeSubDiagrams;
  }
}
