package teamwork.ui;

/**
 * Action handler that applies or resets the changes of a data wrapper.
 */
class WidgetStateHandler implements ActionHandler {
  private final app.vcs.nodes.ByteDataWrapper target;

  public WidgetStateHandler(app.vcs.nodes.ByteDataWrapper target) {
    this.target = target;
  }

  @Override
  public void apply(app.project.Project2 prj) {
    target.setChangeState(1);
    target.setChanged(false);
  }

  @Override
  public void reset() {
    target.setChangeState(2);
    target.setValue(target.getOriginalValue());
    target.setChanged(false);
  }

  @Override
  public String getLabel(String contents) {
    return null;
  }
}
