/*
 * Runnable that DiagramOpener.scheduleClose queues through UiThreadRunner; when run, it closes the
 * editor pane registered under the diagram's id.
 */
package app.menu3;

import app.diagram.Diagram2;

class DiagramCloseTask
  implements Runnable
{
  final Diagram2 diagram;
  final DiagramOpener owner;

  DiagramCloseTask(DiagramOpener diagramOpener, Diagram2 diagram)
  {
    this.owner = diagramOpener;
    this.diagram = diagram;
  }

  public void run()
  {
    EditorManager.getInstance().closePane(this.diagram.getId());
  }
}
