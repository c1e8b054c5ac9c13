/*
 * Shows a UseCasePanel editor, built from the project and the view and model settings, in a border
 * layout with a 5-pixel empty border. The FlowDiagramListener registered in the constructor
 * replaces the editor whenever the project changes, so each method here acts on whichever editor
 * is current. release unregisters the listener and disposes the editor; after it, project changes
 * no longer rebuild anything.
 */
package v.flowpanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import app.model.UseCase3;
import app.view.ViewSettings;
import app.project.Project2;
import app.settings.ModelSettings;
import app.awt.UseCasePanel;

public class FlowDiagramPanel extends JPanel {

  UseCasePanel editor;
  private final Project2 model;
  private final FlowDiagramListener listener;

  public FlowDiagramPanel(Project2 model,
                          final ViewSettings context,
                          final ModelSettings settings) {
    super();

    this.model = model;

    // The listener is built before the editor and takes the same settings, so each rebuilt editor
    // matches the first one.
    listener = new FlowDiagramListener(this, context, settings);
    model.addObserver(listener);
    editor = new UseCasePanel(model, context, settings);

    setLayout(new BorderLayout());
    add(editor, BorderLayout.CENTER);
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  }

  public Project2 getModel() {
    return model;
  }

  /**
   * Always returns true; neither the project nor the editor is checked.
   */
  public boolean isAvailable() {
    return true;
  }

  /**
   * Forwards the selection to the current editor, which may be a rebuilt one rather than the one
   * made in the constructor.
   */
  public void applyProperties(final UseCase3 properties) {
    editor.selectUseCase(properties);
  }

  public void start() {
    editor.refreshAll();
  }

  /**
   * Unlike release, stop leaves the listener registered and the editor in place.
   */
  public void stop() {
    editor.refreshDetails();
  }

  public void release() {
    model.removeObserver(listener);
    editor.dispose();
  }
}
