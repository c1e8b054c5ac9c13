package app.menu3;

import app.view.SdeApplication;

class SelectionRefreshTask
  implements Runnable
{
  final EditorTracker tracker;

  SelectionRefreshTask(EditorTracker tracker)
  {
    this.tracker = tracker;
  }

  public void run()
  {
    // Refreshes the panel history after the revision changed while busy.
    SdeApplication.getInstance().getUmlController().getPanel().showHistory();
  }
}
