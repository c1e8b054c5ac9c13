package ui.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;

import javax.swing.JComponent;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import app.diagram7.DocumentInfo;
import app.mitatec.ErrorLogger;
import app.menu3.EditorManager;
import app.settings2.OptionsRegistry;
import app.view.DiagramView;
import app.windows.UiThreadRunner;
import app.windows.WindowModes;
import app.util.Logger;
import diagram.component.DiagramTopComponent;
import diagram.component.ViewTopComponent;

/**
 * Docker that places views into named window modes and persists each view's window id and open
 * state in view records.
 */
public class ViewDocker extends DockHandler {

    /** Display the component in Window system. */
    public void showComponent(TopComponent tc) {
        
        if(tc != null) {
            tc.open();
            tc.show();
            tc.requestActive();
        }
    }

    /** Add the component to the window system, reusing a view already
        registered under the component name or found by its stored window id.
        Without a stored view record the component is displayed. */
    public TopComponent dockComponent(JComponent component, String componentName,
        String caption, Image icon, String area, EditorManager store) {

        if(component == null || componentName == null || area == null) {
            ErrorLogger.log("dockComponentToPropertyPane --------[failed] null");
            return null;
        }

        /** Early return, if this property pane is already created */
        if(store.getComponentMap().hasView(componentName)) {
            TopComponent tc = (TopComponent)
                store.getComponentMap().getView(componentName);
            tc.open();
            return tc;
        }

        /** Stored view record for this component, if any */
        DocumentInfo doc = WindowModes.findViewRecord(componentName);

        /** A stored record decides the display state, else display by default. */
        boolean defaultDisplayGrip = doc != null ? doc.isEnabled() : true;

        // Only a newly created view is docked into a mode and has its window id recorded.
        boolean isNewView = false;

        /** Find the view by its stored window id. */
        TopComponent tc = doc != null ? 
            WindowManager.getDefault().findTopComponent(doc.getTitle()) : null;

        /** If the view is not found, create a new instance */
        if(tc == null) {
            tc = new ViewTopComponent(this);
            isNewView = true;
        }

        try {
            /** Set up the view and add the component */
            tc.setName(componentName);
            tc.setDisplayName(caption);
            tc.setToolTipText(caption);
            tc.setIcon(icon);
            tc.setLayout(new BorderLayout());
            tc.add(BorderLayout.CENTER, component);

            /** If this is a new view, dock it into the mode for the area */
            if(isNewView) {
                // Areas map to modes: CENTER to explorer, WEST to properties, SOUTH to inspector,
                // output to output; any other area leaves a new view undocked.
                if("CENTER".equals(area)) {
                    WindowModes.dockTo(tc, "explorer");
                }
                else
                if("WEST".equals(area)) {
                    WindowModes.dockTo(tc, "properties");
                }
                else
                if("SOUTH".equals(area)) {
                    WindowModes.dockTo(tc, "inspector");
                }
                else
                if("output".equals(area)) {
                    WindowModes.dockTo(tc, "output");
                }
            }
        }
        catch (Throwable t) {
            // Setup failures are logged, and the view is still registered and may be opened.
            Logger.warn(t);
        }

        /** Register with internal components list */
        store.getComponentMap().registerView(componentName, tc);

        /** Display the component, if enabled */
        if(defaultDisplayGrip) {
            tc.open();
        }
        if(isNewView) {
            try {
                /** Remember the window id so that the view can be found again later. */
                registerView(componentName, WindowManager.getDefault().findTopComponentID(tc),
                    defaultDisplayGrip);
            }
            catch (Exception e) {
                Logger.warn(e);
            }
        }
        return tc;
    }

    /**
     * Marks the view's record as open so it is displayed again next time.
     */
    public void openView(ViewTopComponent tc) {
        try {
            /** Register view has opened. */
            registerView(tc.getName(), WindowManager.getDefault().findTopComponentID(tc),
                /** Open status */
                true);
        }
        catch (Exception e) {
            Logger.warn(e);
        }
    }

    /**
     * Marks the view's record as closed so it stays hidden when next docked.
     */
    public void hideView(ViewTopComponent tc) {
        try {
            /** Register view has closed. */
            registerView(tc.getName(), WindowManager.getDefault().findTopComponentID(tc),
                /** Closed status */
                false);
        }
        catch (Exception e) {
            Logger.warn(e);
        }
    }

    /** Add the given node to the aplication editor */
    public void dockToEditor(DiagramView node, String captionSuffix,
        final String title, final Image icon, EditorManager store, DockCallback callback) {

        final Component c = node == null ? null : node.getComponent();
        if(c == null || captionSuffix == null || title == null) {
            ErrorLogger.log("dockToEditor --------[failed] null");
            return;
        }

        /** Each editor is addressed by its title. */
        if(store.isRegistered(title) == false) {

            /** The editor window is created by a task handed to the UI thread runner. */
            UiThreadRunner.getInstance().runOnUi(new ViewDockTask(
                this, c, title, icon, captionSuffix, store, node, callback));
        }
        else {

            /** If the window is already registered, we reuse this window
                and simply open it. */
            TopComponent editorComponent = store.getComponentById(title);
            editorComponent.open();

            /** We must call the callback eventually. */
            if(callback != null)
                callback.onDocked(editorComponent);
        }
    }

    /**
     * Creates the record when missing; a changed window id is stored and the record removed and
     * re-added so the change is persisted.
     */
    private void registerView(String componentName, String viewTitle, boolean isOpen) {

        /** Find the stored view record */
        DocumentInfo view = WindowModes.findViewRecord(componentName);
        if(view == null) {
            view = new DocumentInfo();
            view.setNotes(componentName);
            view.setTitle(viewTitle);
            OptionsRegistry.getInstance().getNetBeansIntegrationOptions().addViewModel(view);
        }
        else
        if(viewTitle.equals(view.getTitle()) == false) {
            view.setTitle(viewTitle);
            OptionsRegistry.getInstance().getNetBeansIntegrationOptions().removeViewModel(view);
            OptionsRegistry.getInstance().getNetBeansIntegrationOptions().addViewModel(view);
        }
        view.setEnabled(isOpen);
    }
}
