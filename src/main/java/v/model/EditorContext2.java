/*
 * Carries the editor's component, project and diagram into DiagramExporter.export, which passes
 * them on to the archiver. The field named model holds the Project2, and the field named context
 * holds the Diagram2.
 */
package v.model;

import java.awt.Component;

import app.project.Project2;
import app.diagram.Diagram2;

public class EditorContext2 {
    private   Component component;
    private   Project2  model;
    private   Diagram2 context;


    /* ----- GETTER AND SETTER ----- */

    public void setComponent(Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return component;
    }

    public void setModel(Project2 model) {
        this.model = model;
    }

    public Project2 getModel() {
        return model;
    }

    public void setContext(Diagram2 context) {
        this.context = context;
    }

    public Diagram2 getContext() {
        return context;
    }
}
