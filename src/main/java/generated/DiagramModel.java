package generated;

import app.project.Project2;

/**
 * The model a diagram view shows (a diagram, list or document of the project): its id, name,
 * kind number (the editor that opens it follows the kind) and project; it runs the project's
 * saving trigger before a save.
 */
public interface DiagramModel {

    String getId();

    String getName();

    /** The kind number; getType answers the same number. */
    int getKind();

    int getType();

    Project2 getProject();

    void fireSavingTrigger();
}
