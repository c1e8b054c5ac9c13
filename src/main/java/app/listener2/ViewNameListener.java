/*
 * Opens a workbench view when a pane-name property changes. Only events whose property name is
 * "0RsApp" count. The new value, a pane name, picks one view id from a fixed table, and the view
 * manager then opens that view. Unknown or null pane names open nothing.
 */
package app.listener2;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ViewNameListener implements PropertyChangeListener {

    private static ViewNameListener instance;

    /**
     * Created lazily on the first call; all callers share one instance.
     */
    public static ViewNameListener getInstance() {
        if (instance == null) {
            instance = new ViewNameListener();
        }
        return instance;
    }

    /** Opens the view that matches the new pane name */
    public void propertyChange(PropertyChangeEvent event) {
        if ("0RsApp".equals(event.getPropertyName())) {
            // A new value that is not a String throws ClassCastException here.
            String newViewType = (String) event.getNewValue();
            String viewId = null;

            if ("ClassRepository".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.ClassRepositoryTreeView";
            } else if ("EvneRenView".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.EvneRenView";
            } else if ("Documentation".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.DocumentationPaneView";
            } else if ("LogicalView".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.LogicalView";
            } else if ("MessagePane".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.MessagePaneView";
            } else if ("ModelTreeView".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.ModelTreeView";
            } else if ("ORM".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.ORMPaneView";
            } else if ("Preview".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.PreviewPaneView";
            } else if ("Property".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.PropertyPaneView";
            } else if ("StencilPane".equals(newViewType)) {
                viewId = "com.vp.vpsde.ec.views.StencilPaneView";
            }

            if (viewId != null) {
                // Opens the view with the flag false, which in ViewRegistry shows it without
                // activating it.
                VPSDEECPlugin.getDefault().getViewManager().openView(viewId, false);
            }
        }
    }
}
