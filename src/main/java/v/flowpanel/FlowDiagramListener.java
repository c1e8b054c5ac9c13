/*
 * Watches a project for a FlowDiagramPanel and rebuilds its UseCasePanel editor after a project
 * change or reload; the other callbacks are empty. It also keeps the view and model settings the
 * panel was built with, so that FlowDiagramRefresh can build the new editor with the same
 * settings. A change fired while the project is loading is ignored, but a reload always queues a
 * rebuild on the Swing event thread.
 */
package v.flowpanel;

import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

import app.diagram.DiagramModel2;
import app.model.ModelRepository2;
import app.view.ViewSettings;
import app.project.DiagramObserver;
import app.project.Project2;
import app.schema.SchemaChange;
import app.settings.ModelSettings;

class FlowDiagramListener implements DiagramObserver {
  /**
   * Read only by FlowDiagramRefresh, which passes it, together with settings, to each new
   * UseCasePanel.
   */
  final ViewSettings context;
  final ModelSettings settings;

  public void diagramModelChanged(Project2 model0, DiagramModel2 run) {

  }

  public void projectOpened(Project2 model0) {}
  public void projectClosed(Project2 model0) {}
  public void propertyChanged(PropertyChangeEvent evt) {}
  public void projectActivated(Project2 model0) {}
  public void projectDeactivated(Project2 model0) {}

  /**
   * No rebuild is queued while the project reports that it is still loading.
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
   * Unlike projectChanged, this path has no isLoading check.
   */
  public void projectReloaded(Project2 model0) {
    scheduleRefresh(model0);
  }

  public void schemaChanged(Project2 model0, SchemaChange c) {}

  public void repositoryChanged(Project2 model0,
                 ModelRepository2 r) {}

  /**
   * The rebuild runs after the event that told of the change: the list's own action (an add, a
   * cell edit) that made the change finishes first on the list it began on.
   */
  private void scheduleRefresh(Project2 model0) {
    Runnable r = new FlowDiagramRefresh(this, model0);
    SwingUtilities.invokeLater(r);
  }

  /**
   * Gives the queued refresh access to the panel whose editor it replaces.
   */
  final FlowDiagramPanel panel;

  FlowDiagramListener(FlowDiagramPanel panel,
                       ViewSettings context,
                       ModelSettings settings) {
    this.panel = panel;
    this.context = context;
    this.settings = settings;
  }
}
