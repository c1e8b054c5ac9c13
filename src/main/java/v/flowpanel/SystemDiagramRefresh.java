/*
 * Runnable queued by SystemDiagramListener: it removes and disposes the panel's
 * RequirementListPanel, adds a new one for the project in the center and revalidates the panel.
 */
package v.flowpanel;

import java.awt.BorderLayout;

import app.project.Project2;
import app.requirement.list.RequirementListPanel;

class SystemDiagramRefresh implements Runnable {
  final SystemDiagramListener owner;
  final Project2 model;

  SystemDiagramRefresh(SystemDiagramListener owner,
                          Project2 model) {
    this.owner = owner;
    this.model = model;
  }

  public void run() {
    owner.panel.remove(owner.panel.editor);
    // The old panel is disposed before the field is replaced, while it can still be reached.
    owner.panel.editor.dispose();
    owner.panel.editor = new RequirementListPanel(model);
    owner.panel.add(owner.panel.editor, BorderLayout.CENTER);
    owner.panel.validate();
  }

}
