/*
 * Dialog that shows a SubDiagramPanel for a model element and a set of diagram elements. The
 * constructors pack their arguments into a ViewParams, which the base class passes back to the two
 * factory methods below. Window bounds are kept in one static field, so each new instance of this
 * dialog gets the bounds last stored by any earlier one.
 */
package app.diagram.view;

import java.awt.Rectangle;

import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class ElementDiagramPanel extends SubDiagramDialog {
  public ElementDiagramPanel(ModelElement3 diagram, DiagramElement[] elements, Project2 pid) {
    super(new ViewParams(diagram, elements), pid);
  }

  public ElementDiagramPanel(ModelElement3 diagram, DiagramElement[] elements, Diagram2[] diagrams, Project2 pid) {
    super(new ViewParams(diagram, elements), diagrams, pid);
  }


  public ElementDiagramPanel(ModelElement3 diagram, DiagramElement[] elements, Diagram2[] diagrams, boolean cachedActivated, Project2 pid) {
    super(new  ViewParams(diagram, elements, cachedActivated), diagrams, pid);
  }

  @Override
  protected DiagramSelectionPanel createDiagramPanel(Object params, Project2 pid) {
    // Only diagram and elements are passed on here, so this panel always includes sub-diagrams,
    // whatever the ViewParams flag holds.
    ViewParams vpparams = (ViewParams) params;
    return new SubDiagramPanel(vpparams.diagram, vpparams.elements, pid);
  }

  @Override
  protected DiagramSelectionPanel createDiagramPanelFrom(Object params, Diagram2[] list, Project2 pid) {
    ViewParams vpparams = (ViewParams) params;
    return new SubDiagramPanel(vpparams.diagram, vpparams.elements, list, vpparams.includeSubDiagrams, pid);
  }

  @Override
  protected Rectangle getSavedBounds() {
    return lastBounds;
  }

  @Override
  protected void setSavedBounds(Rectangle rect) {
    lastBounds = rect;
  }

  private static Rectangle lastBounds = null;

}
