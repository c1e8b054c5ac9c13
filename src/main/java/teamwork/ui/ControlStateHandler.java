/*
 * Handles one merged element reached through a change marker. Applying sets change state 1;
 * resetting sets state 2 and restores the original value. Both end with the changed flag cleared.
 */
package teamwork.ui;

/**
 * Action handler that applies or resets the changes of a merged element.
 */
class ControlStateHandler implements ActionHandler {
  private final app.vcs.nodes.ChangeNodeMarker target;

  public ControlStateHandler(app.vcs.nodes.ChangeNodeMarker target) {
    this.target = target;
  }

  @Override
  public void apply(app.project.Project2 prj) {
    app.model.MergedElement me = target.getElement();
    me.setChangeState(1);
    me.setChanged(false);
  }

  @Override
  public void reset() {
    app.model.MergedElement me = target.getElement();
    me.setChangeState(2);
    // The original value is written back before the flag is cleared, so the element ends unchanged
    // and holds its original value.
    me.setValue(me.getOriginalValue());
    me.setChanged(false);
  }

  @Override
  public String getLabel(String contents) {
    return null;
  }
}
