/*
 * Runnable that DiagramOpener.scheduleOpen queues to show a diagram in an editor pane keyed by the
 * diagram's id. For an unregistered id it gets the diagram's view, registers it through
 * activateDiagram, and opens a new window titled with the display name and using the icon for the
 * diagram type. For an id already registered it only reopens the existing component.
 */
package app.menu3;

import app.icon.DiagramIconCache;
import app.view.DiagramView;

import app.diagram.Diagram2;

class DiagramOpenTask
  implements Runnable
{
  final Diagram2 diagram;
  final DiagramOpener owner;

  DiagramOpenTask(DiagramOpener diagramOpener, Diagram2 diagram)
  {
    this.owner = diagramOpener;
    this.diagram = diagram;
  }

  public void run()
  {
    EditorManager manager = EditorManager.getInstance();

    if (!manager.isRegistered(this.diagram.getId()))
    {
      DiagramView diagramView = app.view.SdeApplication.getInstance().getUmlController().getViewProvider().getViewFor(this.diagram);
      this.owner.activateDiagram(diagramView);

      DiagramIconCache icons = new DiagramIconCache();
      manager.showWindow(diagramView, this.diagram.getDisplayName(), this.diagram.getId(), icons.getDiagramIcon(this.diagram.getDiagramType()).getImage(), null);
    }
    else
    {
      manager.getComponentById(this.diagram.getId()).open();
    }
  }
}
