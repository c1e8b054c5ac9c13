/*
 * SWT-thread task that puts a static picture in place of live content. It empties the target
 * view's SWT panel, fills it with an SWT image converted from the AWT snapshot, and puts that
 * panel on top.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.awt.image.BufferedImage;

import org.eclipse.swt.graphics.Image;

import app.workspace3.SwtImageUtils;

class SnapshotRunnable2 implements Runnable {
    final ModelElement2 target;
    final BufferedImage snapshot;
    final ModelElement2 owner;

    SnapshotRunnable2(ModelElement2 owner, ModelElement2 target, BufferedImage snapshot) {
        this.owner = owner;
        this.target = target;
        this.snapshot = snapshot;
    }

    public void run() {
        // Old children, such as an earlier snapshot, are removed before the new image is added.
        SwtImageUtils.disposeChildren(this.target.swtPanel, false);
        VPSDEECPlugin.getInstance().getPlaceholderSupport().fillPlaceholder(this.target.swtPanel, new Image(this.target.swtPanel.getDisplay(), SwtImageUtils.toImageData(this.snapshot)));
        // The panel comes to the top only after the lines below relayout the host.
        this.target.stackLayout.topControl = this.target.swtPanel;
        this.target.stackHost.layout();
        SwtImageUtils.forceRelayout(this.target.stackHost);
    }
}
