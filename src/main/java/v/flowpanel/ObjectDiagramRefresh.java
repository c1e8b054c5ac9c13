/*
 * Runnable queued by ObjectDiagramListener: it removes the panel's editor, saves that editor's
 * state, adds a new listrender UseCaseBrowser for the project in the center and revalidates the
 * panel.
 */
package v.flowpanel;

import java.awt.BorderLayout;

import app.ui.listrender.UseCaseBrowser;
import app.project.Project2;

class ObjectDiagramRefresh implements Runnable {
  final ObjectDiagramListener owner;
  final Project2 model;

  ObjectDiagramRefresh(ObjectDiagramListener owner,
                      Project2 model) {
    this.owner = owner;
    this.model = model;
  }

  public void run() {
    owner.panel.remove(owner.panel.editor);
    owner.panel.editor.saveState();
    owner.panel.editor = new UseCaseBrowser(model);
    owner.panel.add(owner.panel.editor, BorderLayout.CENTER);
    // Without validate, the new editor would not be laid out.
    owner.panel.validate();
  }

}
