package app.briralia.actions;

import javax.swing.JTextArea;

import app.project.Project2;
import app.finders.CurvePersistence;
import app.finders.MergeContext;
import app.undo.CountEvent;

/**
 * An insert action using a {@link CurvePersistence} finder.
 */
@Deprecated
public class SequenceInsertAction extends TextInsertAction {
  
  public SequenceInsertAction(JTextArea textArea, CountEvent undoManager, Project2 context) {
    super(textArea, undoManager, context);
  }

  /**
   * Create the finder used by this action.
   */
  @Override
  protected MergeContext createFinder() {
    // A new finder is built on every call, bound to the action's project.
    return new CurvePersistence(this.getContext());
  }
}
