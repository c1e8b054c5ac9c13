/*
 * Decides at construction what happens to a diagram. If the model already holds it, the diagram
 * gets an attribute set and is flagged for reopening; otherwise an opened diagram is closed. The
 * reopening runs later on the Swing event thread through EdtRunnable.
 */
package app.containment;

import javax.swing.SwingUtilities;

import app.model.keys.VisualUmlImporter;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

public class EdtDiagramAction
    implements DiagramAction {

  private final Diagram2 diagram;

  private final boolean handled;

  public EdtDiagramAction(final Diagram2 dgmToBeLoaded,
      final DiagramModel2 dgmModel) {
    this.diagram = dgmToBeLoaded;
    if (dgmModel.contains(diagram)) {
      handled = true;
      dgmToBeLoaded.setAttribute("0RlClDm", Boolean.FALSE);
    }
    else if (dgmToBeLoaded.isOpened()) {
      handled = false;
      dgmModel.closeDiagram(dgmToBeLoaded);
    }
    else {
      handled = false;
    }
  }

  public void perform(VisualUmlImporter importer) {

    final Runnable runnable = new EdtRunnable(this, diagram, handled);

    // Runs inline when already on the event thread, otherwise queues the work.
    if (SwingUtilities.isEventDispatchThread()) {
      runnable.run();
    }
    else {
      SwingUtilities.invokeLater(runnable);
    }
  }

}
