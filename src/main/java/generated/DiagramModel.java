package generated;

import java.beans.PropertyChangeListener;

import app.diagram.Diagram2;
import app.model.ModelListener;
import app.project.Project2;

/**
 * The model a diagram view shows (a diagram, list or document of the project): its id, name,
 * kind number (the editor that opens it follows the kind), project and diagrams; it runs the
 * project's saving trigger before a save and tells its listeners of property changes ("name").
 */
public interface DiagramModel {

    String getId();

    String getName();

    /** The kind number; getType answers the same number. */
    int getKind();

    int getType();

    Project2 getProject();

    /** The diagram type name its file is created for ("ReportDiagram" for a report). */
    String getDiagramType();

    void fireSavingTrigger();

    /** The same trigger as fireSavingTrigger. */
    default void fireSaveTrigger() {
        fireSavingTrigger();
    }

    Diagram2[] getDiagrams();

    void addListener(PropertyChangeListener listener);

    void removeListener(PropertyChangeListener listener);

    /** Model listeners hear of the diagram's elements being added, removed and renamed. */
    void addModelListener(ModelListener listener);

    void removeModelListener(ModelListener listener);
}
