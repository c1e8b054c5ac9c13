/*
 * Static helpers over ModelQuery that count a diagram's views and decide whether one node maps to
 * exactly one model element or view. They also route display requests to DiagramDisplay. Each
 * public show method forwards to a deprecated Legacy twin that calls the matching DiagramDisplay
 * method. open passes a DiagramLaunchOptions straight to DiagramDisplay.open.
 */
package app.format.panel;

import java.awt.Component;

import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.query.ModelQuery;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

/**
 * Utility methods for everything Diagram
 *
 */
public class DiagramUtil extends ModelQuery {

      /**
       * Delegates to ModelQuery.findViews; countElements calls this with a null node array.
       */
      public static ModelView[] findDiagramElements(ModelElement3 diagram,
                                                  DiagramNode[] diagramElements) {
        return ModelQuery.findViews(diagram, diagramElements);
    }

    public static int countElements(ModelElement3 diagram) {
        // Counts by building the whole result array and taking its length, so the cost grows with
        // the number of views returned.
        return findDiagramElements(diagram, null).length;
    }

    public static boolean isSingleDiagram(ModelElement3 diagram) {
        // True only when exactly one view is found; zero or several both give false.
        return countElements(diagram) == 1;
    }

      public static boolean isSingleSelection(DiagramNode diagElem) {
        ModelElement3 diagram = diagElem.getDiagram().getDiagramModelElement();
        DiagramNode[] diagElems = {diagElem};

        // There are two counting paths. When getModelOf finds no model, matching model elements
        // are counted. Otherwise model views and other views are summed, so one of each gives 2
        // and the result is false.
        if (getModelOf(diagram) == null) {
            return findModelElements(diagram, diagElems).length == 1;
        } else {
            ModelView[] modelViews = findModelViews(diagram, diagElems);
            ModelView[] otherViews = findOtherViews(diagram, diagElems);
            return modelViews.length + otherViews.length == 1;
        }
    }

    public static void showDiagram(Component component,
                                   ModelElement3 diagram,
                                   boolean autoOpen,
                                   int index,
                                   DiagramHandler handler) {
        // Behaviour lives entirely in DiagramDisplay.show; this and the deprecated method only
        // forward the arguments unchanged.
        showDiagramLegacy(component, diagram, autoOpen, index, handler);
    }

    public static void showDiagramWithProject(Component component,
                                              ModelElement3 diagram,
                                              boolean autoOpen,
                                              int index,
                                              Diagram2 project,
                                              DiagramHandler handler) {
        showDiagramWithProjectLegacy(component, diagram, autoOpen, index, project, handler);
    }

    public static void showElementDiagram(Component component,
                                          DiagramNode element,
                                          boolean autoOpen,
                                          int index,
                                          DiagramHandler handler) {
        showElementDiagramLegacy(component, element, autoOpen, index, handler);
    }

    @Deprecated
    public static void showDiagramLegacy(Component component,
                                         ModelElement3 diagram,
                                         boolean autoOpen,
                                         int index,
                                         DiagramHandler handler) {
        DiagramDisplay.show(component, diagram, autoOpen, index, handler);
    }

    @Deprecated
    public static void showDiagramWithProjectLegacy(Component component,
                                                    ModelElement3 diagram,
                                                    boolean autoOpen,
                                                    int index,
                                                    Diagram2 project,
                                                    DiagramHandler handler) {
        DiagramDisplay.showWithProject(component, diagram, autoOpen, index, project, handler);
    }

    @Deprecated
    public static void showElementDiagramLegacy(Component component,
                                                DiagramNode element,
                                                boolean autoOpen,
                                                int index,
                                                DiagramHandler handler) {
        DiagramDisplay.showElement(component, element, autoOpen, index, handler);
    }

      public static void open(DiagramLaunchOptions options) {
        // The options object reaches DiagramDisplay as is; see DiagramLaunchOptions for the
        // defaults its constructors apply.
        DiagramDisplay.open(options);
    }

    /**
     * Returns quietly when project or diagram is null, and adds nothing when the project has no
     * diagram model. Otherwise the diagram is added wrapped in a one-element array.
     */
    private static void attachDiagram(Project2 project, ModelElement3 diagram) {
        if (project == null || diagram == null) {
            return;
        }
        DiagramModel2 diagramModel = project.getDiagramModel();
        if (diagramModel != null) {
            diagramModel.addDiagrams(new ModelElement3[]{diagram});
        }
    }

}
