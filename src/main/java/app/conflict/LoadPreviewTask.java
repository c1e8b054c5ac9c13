/*
 * Background task that cannot be cancelled and loads MergePanel's preview models. It hands itself
 * to the loader so progress can be reported against a maximum of 100.
 */
package app.conflict;

import app.task.BackgroundTask;

class LoadPreviewTask extends BackgroundTask {
  final MergePanel owner;

  public LoadPreviewTask(MergePanel panel) {
    super();
    this.owner = panel;
    setMaximum(100);
  }

  public void onCancel() {
  }

  public boolean isCancelable() {
    return false;
  }

  public void execute() {
    owner.loadModels(this);
  }
}
