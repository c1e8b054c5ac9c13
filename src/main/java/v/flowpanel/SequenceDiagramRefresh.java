/*
 * Runnable queued by SequenceDiagramListener: it removes and disposes the panel's ActorPanel, adds
 * a new one built from the project in the center and revalidates the panel.
 */
package v.flowpanel;

import java.awt.BorderLayout;

import app.actor.table.ActorPanel;
import app.project.Project2;

class SequenceDiagramRefresh implements Runnable {
  final SequenceDiagramListener owner;
  final Project2 model;

  SequenceDiagramRefresh(SequenceDiagramListener owner,
                         Project2 model) {
    this.owner = owner;
    this.model = model;
  }

  public void run() {
    owner.panel.remove(owner.panel.editor);
    // The old editor is disposed here because the next line drops the only reference to it.
    owner.panel.editor.dispose();
    owner.panel.editor = new ActorPanel(model);
    owner.panel.add(owner.panel.editor, BorderLayout.CENTER);
    owner.panel.validate();
  }

}
