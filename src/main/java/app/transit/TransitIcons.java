package app.transit;

import javax.swing.Icon;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.dependents.ElementWindowManager;
import app.project.ElementLink;
import app.project.Project2;
import app.support.DiagramSupport;

/**
 * How a transit link is shown in menus and lists: the name of what it leads to, with its
 * diagram's name where it leads to a shape, and the icon of the element's kind.
 */
public class TransitIcons {

    private TransitIcons() {
    }

    /** "Element : Diagram" for a shape, the element's name for a model element, else the link's path. */
    public static String getText(Project2 project, ElementLink link) {
        DiagramElement shape = link.getDiagramElement();
        ModelElement3 element = shape != null ? shape.getModelElement() : link.getModelElement();
        if (element == null) {
            return link.getPath();
        }
        return shape != null && shape.getDiagram() != null ? element.getName() + " : " + shape.getDiagram().getName()
                : element.getName();
    }

    public static String labelFor(Object context, ElementLink link) {
        return getText(null, link);
    }

    /**
     * Shows what the link leads to: the diagram of its shape, opened in the project; else the
     * specification of its element.
     */
    public static void open(ElementLink link, Project2 project) {
        DiagramElement shape = link.getDiagramElement();
        if (shape != null && shape.getDiagram() != null && project != null && project.getDiagramModel() != null) {
            project.getDiagramModel().showDiagram(shape.getDiagram());
        } else if (link.getModelElement() != null) {
            ElementWindowManager.getInstance().openWindow((java.awt.Component) null, link.getModelElement(), null, false);
        }
    }

    /** The icon of the linked element's kind, or null where the link leads nowhere. */
    public static Icon getIcon(ElementLink link) {
        DiagramElement shape = link.getDiagramElement();
        ModelElement3 element = shape != null ? shape.getModelElement() : link.getModelElement();
        return element == null ? null : DiagramSupport.getIcon(element.getModelType());
    }

    public static Icon iconFor(ElementLink link) {
        return getIcon(link);
    }
}
