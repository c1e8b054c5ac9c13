/*
 * Shows a UseCaseBrowser from the listrender package in a border layout with a 5-pixel empty
 * margin, and registers an ObjectDiagramListener that replaces it when the project changes. start
 * calls refreshSafely and stop calls onActivate on the current editor, while release unregisters
 * the listener and saves the editor's state.
 */
package v.flowpanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import app.ui.listrender.UseCaseBrowser;
import app.project.Project2;

public class ObjectDiagramPanel extends JPanel {

  /**
   * Not final, because ObjectDiagramRefresh assigns a new browser here on each rebuild.
   */
  UseCaseBrowser editor;
  private final Project2 model;
  private final ObjectDiagramListener listener;

  public ObjectDiagramPanel(final Project2 model) {
    super();

    this.model = model;

    listener = new ObjectDiagramListener(this);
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
    editor.refreshSafely();
  }

  public void stop() {
    editor.onActivate();
  }

  public void release() {
    model.removeObserver(listener);
    editor.saveState();
  }
}
