package teamwork.ui;

/**
 * Action handler provides to interface to do or undo some actions.
 */
public interface ActionHandler {
  /**
   * Will be call when the handler is applied.
   * @param prj Specify the project that will receive the changes.
   */
  void apply(app.project.Project2 prj);

  /**
   * Will be call when the handler is reset.
   */
  void reset();

  /**
   * Get user friendly label to show to end user.
   * @return Label to display for end user.
   */
  String getLabel(String contents);
}
