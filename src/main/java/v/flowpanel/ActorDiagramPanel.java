/*
 * Shows a UseCaseBrowser editor in a border layout with a 5-pixel empty margin and registers an
 * ActorDiagramListener so that the editor is rebuilt when the project changes. start, stop and
 * release forward to the current editor, and release also unregisters the listener.
 */
package v.flowpanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import app.project.Project2;
import app.ui.scenario.UseCaseBrowser;

public class ActorDiagramPanel extends JPanel {

  /**
   * Package-private and not final because ActorDiagramRefresh swaps in a new browser on each
   * rebuild.
   */
  UseCaseBrowser editor;
  private final Project2 model;
  private final ActorDiagramListener listener;

  public ActorDiagramPanel(final Project2 model) {
    super();

    this.model = model;

    listener = new ActorDiagramListener(this);
    model.addObserver(listener);
    editor = new UseCaseBrowser(model);

    setLayout(new BorderLayout());
    add(editor, BorderLayout.CENTER);
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  }

  public Project2 getModel() {
    return model;
  }

  public void start() {
    editor.refresh();
  }

  public void stop() {
    editor.release();
  }

  public void release() {
    model.removeObserver(listener);
    editor.saveState();
  }
}
