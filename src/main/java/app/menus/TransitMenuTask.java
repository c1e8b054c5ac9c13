package app.menus;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The step that ends the building of an element's transit menu: started once the Model Transitor
 * items are in the menu, it tells its subclass that the menu is complete (onFinish) on the event
 * thread, after the items added so far.
 */
public abstract class TransitMenuTask implements Runnable {

    protected final Project2 project;
    protected final DiagramElement[] shapes;
    protected final ModelElement3[] elements;
    protected final JPopupMenu popupMenu;
    protected final JComponent parent;
    protected final boolean allowDeleteView;
    protected final boolean allowDeleteModel;

    protected TransitMenuTask(Project2 project, DiagramElement[] shapes, ModelElement3[] elements,
            JPopupMenu popupMenu, JComponent parent, boolean allowDeleteView, boolean allowDeleteModel) {
        this.project = project;
        this.shapes = shapes;
        this.elements = elements;
        this.popupMenu = popupMenu;
        this.parent = parent;
        this.allowDeleteView = allowDeleteView;
        this.allowDeleteModel = allowDeleteModel;
    }

    public void start() {
        if (javax.swing.SwingUtilities.isEventDispatchThread()) {
            run();
        } else {
            javax.swing.SwingUtilities.invokeLater(this);
        }
    }

    public void run() {
        onFinish();
    }

    protected abstract void onFinish();
}
