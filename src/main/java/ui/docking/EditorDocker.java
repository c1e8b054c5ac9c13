package ui.docking;

import java.awt.Component;
import java.awt.Image;

import javax.swing.JComponent;

import org.openide.windows.TopComponent;

import app.diagram7.DocumentInfo;
import app.fileutil.IdeVersion;
import app.mitatec.ErrorLogger;
import app.menu3.EditorManager;
import app.settings2.OptionsRegistry;
import app.view.DiagramView;
import app.windows.DockLayout;
import app.windows.UiThreadRunner;
import diagram.component.DiagramTopComponent;

public class EditorDocker extends DockHandler {

    /** Display the component in Window system. */
    public void showComponent(TopComponent tc) {
        
        if(tc != null) {
            tc.open();
            tc.show();
            tc.requestActive();
        }
    }

    /** Returns true, if a stored view record carries the current platform code. */
    private boolean isPlatformRegistered() {
        DocumentInfo[] list = OptionsRegistry.getInstance().getNetBeansIntegrationOptions().getViewModels();
        if(list != null && list.length > 0) {
            int n = list.length;
            for(int i=0; i < n; i++) {
                if(list[i].getDescription() != null && 
                    list[i].getDescription().equals(IdeVersion.getPlatformCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Add the component to the window system, reusing a view already
        registered under the component name. Whether a new view is displayed
        follows its stored view record, if there is one. */
    public TopComponent dockComponent(final JComponent component, final String componentName,
        final String caption, final Image icon, final String area, EditorManager store) {

        // Any null among component, name or area aborts before anything is registered.
        if(component == null || componentName == null || area == null) {
            ErrorLogger.log("dockComponentToPropertyPane --------[failed] null");
            return null;
        }

        /** Early return, if this property pane is already created */
        if(store.getComponentMap().hasView(componentName)) {
            // The stored view is only opened, not shown or activated, unlike a newly created one.
            TopComponent tc = (TopComponent)
                store.getComponentMap().getView(componentName);
            tc.open();
            return tc;
        }

        /** Stored view record for this component, if any */
        DocumentInfo doc = DockLayout.findView(componentName);

        /** Without a record, display unless the platform is registered. */
        boolean defaultDisplayGrip = !isPlatformRegistered();

        /** A stored record decides the display state. */
        if(doc != null)
            defaultDisplayGrip = doc.isEnabled();

        // If creation fails, the error is logged and nothing is registered or opened.
        TopComponent tc = null;
        try {
            tc = DockLayout.createView(
                // component to dock
                component,
                // component name
                componentName,
                // caption
                caption,
                // component icon
                icon,
                // dock area
                area);
        }
        catch (Throwable t) {
            /** Errors while creating the view are logged. */
            ErrorLogger.log("dockComponent --------[failed] " + t);
            return null;
        }

        /** Register with internal components list */
        store.getComponentMap().registerView(componentName, tc);

        /** Display the component, if enabled */
        if(defaultDisplayGrip) {
            // Display follows the stored record when present; otherwise only when no view record
            // matches the platform code.
            tc.open();
            tc.show();
            tc.requestActive();
        }
        return tc;
    }

    /** Editor component most recently docked or reopened */
    DiagramTopComponent editorComponent = null;

    /** Add the given node to the aplication editor */
    public void dockToEditor(DiagramView node, String captionSuffix, 
        final String title, final Image icon, EditorManager store, DockCallback callback) {

        // A null node is treated like a node without a component.
        final Component c = node == null ? null : node.getComponent();
        if(c == null || captionSuffix == null || title == null) {
            ErrorLogger.log("dockToEditor --------[failed] null");
            return;
        }

        /** Each editor is addressed by its title. */
        if(store.isRegistered(title) == false) {

            /** The editor window is created by a task handed to the UI thread runner. */
            UiThreadRunner.getInstance().runOnUi(new EditorDockTask(
                this, c, title, icon, captionSuffix, store, node, callback));
        }
        else {

            /** If the window is already registered, we reuse this window
                and simply open it. */
            editorComponent = store.getComponentById(title);
            // Assumes the store returns a window for every registered title.
            editorComponent.open();

            /** We must call the callback eventually. */
            if(callback != null)
                callback.onDocked(editorComponent);
        }
    }
}
