/*
 * Hosts one diagram editor inside a NetBeans window and keeps it in step with the application's
 * diagram state. showDiagram swaps the hosted Swing component and, through attachModel, installs a
 * ModelChangeListener that copies diagram name and icon changes onto this window. Activation
 * events are ignored between suspend and the next showDiagram. Otherwise, when EditorManager is
 * not dirty, activation makes this the current editor and activates its diagram through
 * DiagramOpener. Opening and closing reset the diagram view only when the application and its UML
 * controller exist and ComponentRegistryLock is not locked, and the window opts out of NetBeans
 * persistence.
 */
package diagram.component;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;

import javax.swing.KeyStroke;

import org.openide.windows.TopComponent;

import app.util.Logger;
import app.menu3.DiagramOpener;
import app.menu3.EnablementManager;
import app.menu3.EditorManager;
import app.mitatec.ComponentRegistryLock;
import app.view.DiagramView;
import app.view.SdeApplication;
import ui.docking.ReflectionHelper;

public class DiagramTopComponent extends TopComponent {

    private java.lang.String title = "";
    /**
     * The Swing component currently shown in the center; showDiagram compares it by identity to
     * skip redundant swaps.
     */
    private Component editorComponent;
    private ModelChangeListener modelListener;

    /* (non-Javadoc)
     * @see org.openide.windows.TopComponent#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    }

    /**
     * Ctrl+S is bound for the whole window while any descendant has focus, and it only shows the
     * warning from SaveEditorAction.
     */
    public DiagramTopComponent(Component editorComponent) {
        super();
        this.editorComponent = editorComponent;

        /* Register Key Bindings */
        super.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S,
                java.awt.Event.CTRL_MASK), "Save Editor");
        super.getActionMap().put("Save Editor", new SaveEditorAction(this));
    }

    /**
     * The previous listener is released first, so an earlier diagram stops renaming or re-iconing
     * this window.
     */
    public void attachModel(DiagramView graph) {
        if (modelListener != null) {
            modelListener.release();
        }
        modelListener = new ModelChangeListener(this, graph);
    }

    public void detachModel() {
        if (modelListener != null) {
            modelListener.release();
            modelListener = null;
        }
    }

    /**
     * Set while component activation events should be ignored.
     */
    private boolean suspended = false;

    public void suspend() {
        suspended = true;
    }

    public void showDiagram(DiagramView graph) {
        suspended = false;
        // When the component is the same there is nothing to swap, and only the suspended flag is
        // cleared. A failure during the swap is logged and the remaining steps are skipped.
        if (this.editorComponent != graph.getComponent()) {
            try {
                remove(this.editorComponent);
                attachModel(graph);
                add(graph.getComponent(), java.awt.BorderLayout.CENTER);
                this.editorComponent = graph.getComponent();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    public void setTitle(java.lang.String title) {
        this.title = title;
    }

    public java.lang.String getTitle() {
        return this.title;
    }

    /* (non-Javadoc)
     * @see org.openide.windows.TopComponent#writeReplace()
     */
    protected Object writeReplace() throws ObjectStreamException {
        /*
         * In order to prevent the default NetBeans persistence feature
         * for graph elements the method is overriden.
         */
        return null;
    }

    /* (non-Javadoc)
     * @see org.openide.windows.TopComponent#getPersistenceType()
     */
    private Integer persistenceType = null;

    /**
     * Reads the value of the TopComponent field named PERSISTENCE_NEVER through ReflectionHelper
     * once and caches it, so later calls return the cached number.
     */
    public int getPersistenceType() {
        if (persistenceType == null) {
            ReflectionHelper reflect = new ReflectionHelper();
            persistenceType = new Integer(reflect.getFieldInt(
                    new org.openide.windows.TopComponent(), "PERSISTENCE_NEVER"));
        }
        return persistenceType.intValue();
    }

    /* (non-Javadoc)
     * @see org.openide.windows.TopComponent#componentActivated()
     */
    protected void componentActivated() {
        if (suspended) {
            return;
        }

    	// While EditorManager reports dirty state the current editor is left unchanged;
    	// super.componentActivated still runs in every case except suspension.
    	if(!EditorManager.getInstance().isDirty()) {
			// An untitled window does not become current, so the diagram activated below belongs
			// to whichever editor EditorManager already holds.
			if (!this.title.equals("")) {
				EditorManager.getInstance().setComponent(this);
			}
			DiagramTopComponent top = EditorManager.getInstance().getComponent();
			if (top != null) {
                DiagramView view = DiagramOpener.findDiagram(top);
                DiagramOpener.getInstance().activateDiagram(view);
			    EnablementManager.getInstance().refreshEnabledState();
			} else {
			    Logger.log("----Something wrong in diagramTopComponent::componentActivated");
			}
        }
        super.componentActivated();
    }

    /* (non-Javadoc)
     * @see org.openide.windows.TopComponent#componentDeactivated()
     */
    protected void componentDeactivated() {
        // Each getModel call looks the diagram up again through DiagramOpener.
        if (!EditorManager.getInstance().isDirty()
            && getModel() != null && getModel().getDiagramModel() != null
            && getModel().getDiagramModel().getKind() == 7) {

            // Clear the active diagram for this kind of diagram model.
            DiagramOpener.getInstance().activateDiagram((DiagramView) null);
        }
        super.componentDeactivated();
    }

    protected void componentOpened() {
        // On this early return the superclass handler is skipped as well.
        if (SdeApplication.getInstance() == null || SdeApplication.getInstance().getUmlController() == null
            || ComponentRegistryLock.isLocked()) {
            return;
        }

        final DiagramView model = DiagramOpener.findDiagram(this);
        if (model != null) {
            model.clearAll();
        }
        super.componentOpened();
    }

    public DiagramView getModel() {
        if (SdeApplication.getInstance().getUmlController() != null) {
            return DiagramOpener.findDiagram(this);
        }
        return null;
    }

    protected void componentClosed() {
        // Same guard as componentOpened; when it returns early the view is not reloaded and
        // super.componentClosed is skipped.
        if (SdeApplication.getInstance() == null || SdeApplication.getInstance().getUmlController() == null
            || ComponentRegistryLock.isLocked()) {
            return;
        }

        final DiagramView work = DiagramOpener.findDiagram(this);
        if (work != null) {
            work.reloadView();
        }
        super.componentClosed();
    }

}
