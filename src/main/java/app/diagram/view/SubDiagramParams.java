/*
 * Mutable holder for the model element, the diagram elements and the sub-diagram flag that
 * SubDiagramPanel passes through its base class; the two-argument constructor sets the flag to
 * true.
 */
package app.diagram.view;

import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class SubDiagramParams {
  public DiagramElement[] elements;
  public ModelElement3 diagram;
  public boolean includeSubDiagrams;

  public SubDiagramParams(ModelElement3 diagram, DiagramElement[] elems) {
    this(diagram, elems, true);
  }

  public SubDiagramParams(ModelElement3 diagram, DiagramElement[] elems, boolean includeSubDiagrams) {
    this.diagram = diagram;
    this.elements = elems;
    this.includeSubDiagrams = includeSubDiagrams;
  }
}
