/*
 * Brings the host editor's composite to the top of its stack and relayouts it, then refreshes its
 * part name. Finally the explorer and properties views are both pointed at the host through a
 * single-element selection.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.viewers.StructuredSelection;

import app.workspace3.SwtImageUtils;

class ActivateRunnable implements Runnable {
    final DiagramEditor host;

    ActivateRunnable(DiagramEditor host) {
        this.host = host;
    }

    public void run() {
        this.host.stackLayout.topControl = this.host.editorComposite;
        // Setting topControl has no visible effect until the parent composite is laid out again.
        this.host.parentComposite.layout();
        this.host.updatePartName();
        SwtImageUtils.forceRelayout(this.host.parentComposite);
        VPSDEECPlugin.getInstance().getExplorerView().setSelection(new StructuredSelection(this.host));
        VPSDEECPlugin.getInstance().getPropertiesSupport().getPropertiesView().setSelection(new StructuredSelection(this.host));
    }
}
