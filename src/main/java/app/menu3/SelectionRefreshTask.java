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
    // The model changed while busy: Update Code (showHistory, as app.diagram9.UpdateCodeTask runs it).
    SdeApplication.getInstance().getUmlController().getPanel().showHistory();
  }
}
