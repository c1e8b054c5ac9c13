/*
 * Shows an ActorPanel editor for the project in a border layout with a 5-pixel empty border, and
 * registers a SequenceDiagramListener that swaps the editor on project changes. start refreshes
 * the whole editor, stop refreshes its details, and release unregisters the listener and disposes
 * the editor.
 */
package v.flowpanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import app.actor.table.ActorPanel;
import app.project.Project2;

public class SequenceDiagramPanel extends JPanel {

  /**
   * Reassigned by SequenceDiagramRefresh, so it is neither private nor final.
   */
  ActorPanel editor;
  private final Project2 model;
  private final SequenceDiagramListener listener;

  public SequenceDiagramPanel(final Project2 model) {
    super();

    this.model = model;

    listener = new SequenceDiagramListener(this);
    model.addObserver(listener);
    editor = new ActorPanel(this.model);

    setLayout(new BorderLayout());
    add(editor, BorderLayout.CENTER);
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  }

  public Project2 getModel() {
    return model;
  }

  public void start() {
    editor.refreshAll();
  }

  public void stop() {
    editor.refreshDetails();
  }

  public void release() {
    model.removeObserver(listener);
    editor.dispose();
  }
}
