/*
 * Sets a detail group's change state, then recomputes its changed flag from its items.
 */
package teamwork.ui;

/**
 * Action handler that applies or resets the changes of a detail group.
 */
class ReleaseStateHandler implements ActionHandler {
  final app.diff.DetailGroup target;
  final DiffNodeFactory owner;

  ReleaseStateHandler(DiffNodeFactory owner, app.diff.DetailGroup target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void reset() {
    // The value is restored before the flag is recomputed, so the flag reflects the restored
    // state.
    target.setValue(target.getOriginalValue());
    target.setChangeState(2);
    updateFlags();
  }

  @Override
  public String getLabel(String contents) {
    return null;
  }

  @Override
  public void apply(app.project.Project2 prj) {
    target.setChangeState(1);
    updateFlags();
  }

  private void updateFlags() {
    // The group counts as changed when at least one item reports a change. A null or empty item
    // array gives false.
    boolean found = false;
    app.model.ModelItem[] items = target.getItems();
    if (items != null)
      for (app.model.ModelItem cmi : items) {
        if (cmi.isChanged()) {
          found = true;
          break;
        }
      }
    target.setChanged(found);
  }
}
