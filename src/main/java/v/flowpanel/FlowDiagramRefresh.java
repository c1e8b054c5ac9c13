/*
 * Runnable queued by FlowDiagramListener: it removes and disposes the panel's current
 * UseCasePanel, builds a new one from the project and the listener's stored settings, adds it in
 * the center and lays the panel out again.
 */
package v.flowpanel;

import java.awt.BorderLayout;

import app.project.Project2;
import app.awt.UseCasePanel;

class FlowDiagramRefresh implements Runnable {
  final FlowDiagramListener owner;
  final Project2 model;

  FlowDiagramRefresh(FlowDiagramListener owner,
                      Project2 model) {
    this.owner = owner;
    this.model = model;
  }

  public void run() {
    owner.panel.remove(owner.panel.editor);
    // The old editor is disposed before the field is overwritten, because once replaced it can no
    // longer be reached.
    owner.panel.editor.dispose();
    owner.panel.editor =
        new UseCasePanel(model, owner.context, owner.settings);
    owner.panel.add(owner.panel.editor, BorderLayout.CENTER);
    owner.panel.validate();
  }

}
