/*
 * View event listener for the diagram editor. Only a view change has an effect: it refreshes the
 * properties view and the explorer view, and the other events are ignored.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.view.DiagramView;
import app.view.ViewEventListener;

class RunLifecycleAdapter implements ViewEventListener {
    final DiagramEditor host;

    RunLifecycleAdapter(DiagramEditor host) {
        this.host = host;
    }

    public void onViewSelected(DiagramView view) {
    }

    public void onViewAdded(DiagramView view) {
    }

    public void onViewRemoved(DiagramView view) {
    }

    public void onViewChanged(DiagramView view) {
        // Properties are refreshed before the explorer view, and both are refreshed on every
        // change event.
        VPSDEECPlugin.getInstance().getPropertiesSupport().getPropertiesView().refresh();
        VPSDEECPlugin.getInstance().getExplorerView().refresh();
    }

    public void onViewClosed(DiagramView view) {
    }
}
