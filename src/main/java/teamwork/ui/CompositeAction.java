package teamwork.ui;

/**
 * Composite action handlers implementation.
 * It will run all nested handlers when apply and reset are called.
 */
class CompositeAction implements ActionHandler {
  private final ActionHandler[] actions;

  /**
   * The varargs array is kept as passed; a null array or null entries are skipped in both apply
   * and reset.
   */
  CompositeAction(ActionHandler... actions) {
    this.actions = actions;
  }

  @Override
  public void apply(app.project.Project2 prj) {
    if (actions != null)
      for (ActionHandler ah : actions)
        if (ah != null)
          ah.apply(prj);
  }

  @Override
  public void reset() {
    if (actions != null)
      for (ActionHandler ah : actions)
        if (ah != null)
          ah.reset();
  }

  @Override
  public String getLabel(String contents) {
    return null;
  }
}
