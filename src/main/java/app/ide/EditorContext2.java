/*
 * A plain holder that carries an AWT component, a Project2, a Diagram2 and a TextCallback between
 * callers. Each value has a setter and a getter with no checks, so any of them is null until it is
 * set.
 */
package app.ide;

import java.awt.Component;

import v.codegen.TextCallback;
import app.project.Project2;
import app.diagram.Diagram2;

public class EditorContext2 {
    private Component component;
    /**
     * This field holds a Project2 under the name diagram, and dataSource holds a Diagram2. The
     * accessors keep these names.
     */
    private Project2 diagram;
    private Diagram2 dataSource;
    private TextCallback target;

    public EditorContext2() {
        super();
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return component;
    }

    public void setDiagram(Project2 diagram) {
        this.diagram = diagram;
    }

    public Project2 getDiagram() {
        return diagram;
    }

    public void setDataSource(Diagram2 dataSource) {
        this.dataSource = dataSource;
    }

    public Diagram2 getDataSource() {
        return dataSource;
    }

    public TextCallback getTarget() {
        return target;
    }

    public void setTarget(TextCallback target) {
        this.target = target;
    }

}
