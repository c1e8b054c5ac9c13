/*
 * Watches a project for a SequenceDiagramPanel and rebuilds its ActorPanel editor after a project
 * change or reload; the remaining callbacks are empty. A change fired while the project is loading
 * is ignored, whereas a reload always queues a rebuild. Every rebuild runs later on the Swing
 * event thread as a SequenceDiagramRefresh, which reaches the editor through the panel field.
 */
package v.flowpanel;

import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

import app.diagram.DiagramModel2;
import app.model.ModelRepository2;
import app.project.DiagramObserver;
import app.project.Project2;
import app.schema.SchemaChange;

class SequenceDiagramListener implements DiagramObserver {
  public void diagramModelChanged(Project2 model0, DiagramModel2 run) {

  }

  public void projectOpened(Project2 model0) {}
  public void projectClosed(Project2 model0) {}
  public void propertyChanged(PropertyChangeEvent evt) {}
  public void projectActivated(Project2 model0) {}
  public void projectDeactivated(Project2 model0) {}

  /**
   * While the project reports isLoading, changes are ignored and no rebuild is queued.
   */
  public void projectChanged(Project2 model0) {
    if (!model0.isLoading()) {
      scheduleRefresh(model0);
    }
  }

  public void projectSaved(Project2 model0) {}
  public void projectSaving(Project2 model0) {}
  public void projectRenamed(Project2 model0) {}

  /**
   * Reloads skip the isLoading check, so each one queues a rebuild.
   */
  public void projectReloaded(Project2 model0) {
    scheduleRefresh(model0);
  }

  public void schemaChanged(Project2 model0, SchemaChange c) {}

  public void repositoryChanged(Project2 model0,
                 ModelRepository2 r) {}

  // Queues the editor rebuild on the event thread, so that a running action finishes first
  private void scheduleRefresh(Project2 model0) {
    Runnable r = new SequenceDiagramRefresh(this, model0);
    SwingUtilities.invokeLater(r);
  }

  /**
   * The queued refresh replaces this panel's editor through this field.
   */
  final SequenceDiagramPanel panel;

  SequenceDiagramListener(SequenceDiagramPanel panel) {
    this.panel = panel;

  }
}
