/*
 * Opens and closes diagram editor panes and maps between diagram names, editor components and
 * diagram views. openDiagram and scheduleClose hand the work to DiagramOpenTask and
 * DiagramCloseTask through UiThreadRunner, and DiagramOpenTask calls back into activateDiagram to
 * register the new view with the UML controller. The static lookups resolve a component's title
 * first against the top project's diagram index, then against each used project. If neither index
 * has it, they fall back to the model EditorManager holds for that name.
 */
package app.menu3;

import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.view.DiagramController;
import app.view.DiagramView;
import app.view.SdeApplication;
import app.windows.UiThreadRunner;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

import diagram.component.DiagramTopComponent;

// singleton class to manage opening and closing of diagrams
public class DiagramOpener
{
  private static DiagramOpener instance = null;

  /**
   * Creates the shared instance lazily on the first call.
   */
  public static DiagramOpener getInstance()
  {
    if (instance == null)
      instance = new DiagramOpener();
    return instance;
  }

  protected void scheduleClose(DiagramModel2 model, Diagram2 diagram)
  {
    UiThreadRunner.getInstance().runOnUi(new DiagramCloseTask(this, diagram));
  }

  /**
   * A null model or diagram is ignored silently; the queued task receives only the diagram.
   */
  public void openDiagram(DiagramModel2 model, Diagram2 diagram)
  {
    if ((model == null) || (diagram == null))
      return;

    scheduleOpen(model, diagram);
  }

  protected void scheduleOpen(DiagramModel2 model, Diagram2 diagram)
  {
    UiThreadRunner.getInstance().runOnUi(new DiagramOpenTask(this, diagram));
  }

  /**
   * Returns null unless the controller reports the name. The index lookup also yields null when
   * the controller has no model.
   */
  public Diagram2 findDiagram(String diagramName)
  {
    if ((diagramName == null) || (!SdeApplication.getInstance().getUmlController().containsName(diagramName)))
      return null;
    Diagram2 diagram = null;
    DiagramController controller = SdeApplication.getInstance().getUmlController();
    if (controller.getModel() != null)
      diagram = controller.getModel().getDiagramIndex().getDiagram(diagramName);
    return diagram;
  }

  /**
   * A null view is still passed to addView, and the property pane is then updated with report
   * false. Report is true only when the view's toolbox type is ReportDiagram.
   */
  public void activateDiagram(DiagramView diagramView)
  {
    boolean report = false;
    if (diagramView != null)
    {
      if (diagramView.getToolbox() != null)
        report = "ReportDiagram".equals(diagramView.getToolbox().getDiagramType());
    }

    SdeApplication.getInstance().getUmlController().addView(diagramView);
    PaneManager.getInstance().updatePropertyPane(report);
  }

  /**
   * Searches the top project first, then the used projects in relation order, and the first match
   * wins. Returns null when the application, the name or the top model is missing.
   */
  private static Diagram2 lookupDiagram(String name)
  {
    app.view.SdeApplication app = SdeApplication.getInstance();
    if ((app == null) || (name == null)) {
      return null;
    }

    Diagram2 diagram = null;
    Project2 topProject = app.getUmlController().getModel();
    if (topProject == null) {
      return null;
    }
    diagram = topProject.getDiagramIndex().findDiagram(name);
    if (diagram == null)
    {
      RelationSet usedProjects = topProject.getUsedProjects(false);
      if (usedProjects != null)
      {
        Relation[] relations = usedProjects.getRelations();
        // A null relations array counts as empty.
        int count = relations == null ? 0 : relations.length;
        for (int i = 0; i < count; i++)
        {
          Relation relation = relations[i];
          Project2 usedProject = relation.resolveProject(topProject);
          diagram = usedProject.getDiagramIndex().findDiagram(name);
          if (diagram != null) {
            break;
          }
        }
      }
    }
    return diagram;
  }

  /**
   * Only delegates to getDiagramFor; no view is registered with the controller here.
   */
  public static DiagramView activateDiagram(DiagramTopComponent component)
  {
    return getDiagramFor(component);
  }

  public static DiagramView findDiagram(DiagramTopComponent component)
  {
    return getDiagramFor(component);
  }

  /**
   * A title found in a project index gets that diagram's view from the view provider. Otherwise
   * EditorManager's model registered under the title is returned, and a null title gives null.
   */
  public static DiagramView getDiagramFor(DiagramTopComponent component)
  {
    DiagramView diagramView = null;
    Diagram2 diagram = null;
    String name = component.getTitle();
    if (name != null)
    {
      diagram = lookupDiagram(name);
      if (diagram != null) {
        diagramView = SdeApplication.getInstance().getUmlController().getViewProvider().getViewFor(diagram);
      } else {
        diagramView = EditorManager.getInstance().getModel(name);
      }
    }
    return diagramView;
  }
}
