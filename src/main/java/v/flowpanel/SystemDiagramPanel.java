/*
 * Shows a RequirementListPanel for the project in a border layout with a 5-pixel empty margin, and
 * registers a SystemDiagramListener that replaces the editor whenever the project changes. start
 * reloads the editor's table and stop refreshes its detail panel. release unregisters the listener
 * and disposes the editor, so rebuilds stop afterwards.
 */
package v.flowpanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import app.project.Project2;
import app.requirement.list.RequirementListPanel;

public class SystemDiagramPanel extends JPanel {

  /**
   * SystemDiagramRefresh assigns a new list panel here, so the field is package-private and not
   * final.
   */
  RequirementListPanel editor;
  private final Project2 model;
  private final SystemDiagramListener listener;

  public SystemDiagramPanel(final Project2 model) {
    super();

    this.model = model;

    listener = new SystemDiagramListener(this);
    model.addObserver(listener);
    editor = new RequirementListPanel(this.model);

    setLayout(new BorderLayout());
    add(editor, BorderLayout.CENTER);
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  }

  public Project2 getModel() {
    return model;
  }

  public void start() {
    editor.reloadTable();
  }

  public void stop() {
    editor.refreshDetailPanel();
  }

  public void release() {
   model.removeObserver(listener);
   editor.dispose();
  }
}
