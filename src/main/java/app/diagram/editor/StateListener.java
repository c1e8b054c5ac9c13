/*
 * Ties the editor's dirty flag to view events: an attached view sets it and a detached view clears
 * it. In both cases the properties view is updated, and so is the explorer view when one exists.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.view.DiagramView;
import app.view.ViewListener;

class StateListener implements ViewListener {
    final DiagramEditor host;

    StateListener(DiagramEditor host) {
        this.host = host;
    }

    public void onAttached(DiagramView view) {
        this.host.setDirty(true);
        VPSDEECPlugin.getInstance().getPropertiesSupport().getPropertiesView().update();

        // The explorer view can be null, so it is updated only when present.
        if (VPSDEECPlugin.getInstance().getExplorerView() != null) {
            VPSDEECPlugin.getInstance().getExplorerView().update();
        }

    }

    public void onDetached(DiagramView view) {
        this.host.setDirty(false);
        VPSDEECPlugin.getInstance().getPropertiesSupport().getPropertiesView().update();
        if (VPSDEECPlugin.getInstance().getExplorerView() != null) {
            VPSDEECPlugin.getInstance().getExplorerView().update();
        }
    }
}
