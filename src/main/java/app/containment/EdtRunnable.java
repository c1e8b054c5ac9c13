/*
 * Reopens a diagram in its own model, meant to run on the Swing event thread.
 */
package app.containment;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

class EdtRunnable implements Runnable {

  final EdtDiagramAction owner;

  private final Diagram2 diagram;

  private final boolean handled;

  public EdtRunnable(EdtDiagramAction owner, final Diagram2 dgmToBeLoaded,
      final boolean handled) {
    super();
    this.owner = owner;
    this.diagram = dgmToBeLoaded;
    this.handled = handled;
  }

  public void run() {
    final DiagramModel2 dgmModel = diagram.getDiagramModel();
    // Does nothing when the diagram reports no model or the creating action did not flag it.
    if (dgmModel != null && handled) {
      dgmModel.openDiagram(diagram);
    }
  }
}
