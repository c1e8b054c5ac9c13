/*
 * Applies or resets a change state together with its element when that element is a ModeElement.
 * Apply sets state 1 and clears the changed flag on the target first, then on the element. Reset
 * works in reverse order, restoring each one's original value under state 2.
 */
package teamwork.ui;

class ModeStateHandler implements ActionHandler {
  private final app.diff.ChangeState target;

  ModeStateHandler(app.diff.ChangeState target) {
    this.target = target;
  }

  @Override
  public void apply(app.project.Project2 prj) {
    target.setChangeState(1);
    target.setChanged(false);
    app.model.ModelElement2 me = target.getElement();
    // Any other element type is left untouched; only the target is updated.
    if (me instanceof teamwork.merge.ModeElement) {
      teamwork.merge.ModeElement m = (teamwork.merge.ModeElement) me;
      m.setChangeState(1);
      m.setChanged(false);
    }
  }

  @Override
  public void reset() {
    app.model.ModelElement2 me = target.getElement();
    if (me instanceof teamwork.merge.ModeElement) {
      teamwork.merge.ModeElement  m = (teamwork.merge.ModeElement) me;
      m.setChangeState(2);
      m.setValue(m.getOriginalValue());
      m.setChanged(false);
    }
    target.setChangeState(2);
    target.setValue(target.getOriginalValue());
    target.setChanged(false);
  }

  @Override
  public String getLabel(String contents) {
    return null;
  }
}
