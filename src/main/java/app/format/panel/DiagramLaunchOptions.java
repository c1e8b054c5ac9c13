/*
 * Mutable holder for the settings of a diagram display request: source component, diagram model
 * element, auto-open flag, index, handler, optional nodes and project. Four shorter constructors
 * fill in defaults and delegate to the full constructor, which marks the instance initialized.
 * Every field then has a plain getter and setter. DiagramUtil.open hands an instance unchanged to
 * DiagramDisplay.open.
 */
package app.format.panel;

import java.awt.Component;

import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.view.DiagramNode;

/**
 * This class defines the options for DiagramDisplay.
 */
public class DiagramLaunchOptions {
    private Component component;
    private ModelElement3 diagram;
    private boolean autoOpen;
    private int index;
    private DiagramHandler handler;
    private DiagramNode[] elements;
    private Diagram2 project;
    private boolean initialized;

	/**
     * Creates a new instance of <code>DiagramLaunchOptions</code>.
     */
    public DiagramLaunchOptions(Component component,
                                ModelElement3 diagram,
                                DiagramNode[] elements,
                                Diagram2 project,
                                DiagramHandler handler) {
        // Defaults autoOpen to true and index to 4. For example, new DiagramLaunchOptions(c, d,
        // nodes, p, h) equals the full form with (c, d, true, 4, nodes, p, h).
        this(component, diagram, true, 4, elements, project, handler);
    }

    public DiagramLaunchOptions(Component component,
                                ModelElement3 diagram,
                                boolean autoOpen,
                                int index,
                                DiagramHandler handler) {
        // With neither nodes nor project given, both stay null, so getElements and getProject
        // return null for options built this way.
        this(component, diagram, autoOpen, index, null, null, handler);
    }

    public DiagramLaunchOptions(Component component,
                                ModelElement3 diagram,
                                boolean autoOpen,
                                int index,
                                Diagram2 project,
                                DiagramHandler handler) {
        // Same as the previous form but keeps the project; elements stays null.
        this(component, diagram, autoOpen, index, null, project, handler);
    }

    public DiagramLaunchOptions(Component component,
                                DiagramNode element,
                                boolean autoOpen,
                                int index,
                                DiagramHandler handler) {
        // The diagram model element is read from the node's own diagram, so element is
        // dereferenced here and a null element throws NullPointerException. The node is wrapped in
        // a one-element array.
        this(component, element.getDiagram().getDiagramModelElement(), autoOpen,
                index,
                new DiagramNode[]{element}, null, handler);
    }

    /**
     * Creates a new instance of <code>DiagramLaunchOptions</code>.
     */
    public DiagramLaunchOptions(Component component,
                                ModelElement3 diagram,
                                boolean autoOpen,
                                int index,
                                DiagramNode[] elements,
                                Diagram2 project,
                                DiagramHandler handler) {
        this.component = component;
        this.diagram = diagram;
        this.autoOpen = autoOpen;
        this.index = index;
        this.handler = handler;
        // Elements and project go through their setters while the other fields are assigned
        // directly. The array reference is stored as given, so later changes to the caller's array
        // show through getElements.
        setElements(elements);
        setProject(project);
        // Every constructor path ends here, so initialized is true until a caller sets it
        // otherwise.
        setInitialized(true);
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return component;
    }

    public void setDiagram(ModelElement3 diagram) {
        this.diagram = diagram;
    }

    public ModelElement3 getDiagram() {
        return diagram;
    }

    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setHandler(DiagramHandler handler) {
        this.handler = handler;
    }

    public DiagramHandler getHandler() {
        return handler;
    }

    public void setElements(DiagramNode[] elements) {
        this.elements = elements;
    }

    public DiagramNode[] getElements() {
        return elements;
    }

    public void setProject(Diagram2 project) {
        this.project = project;
    }

    public Diagram2 getProject() {
        return project;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

}
