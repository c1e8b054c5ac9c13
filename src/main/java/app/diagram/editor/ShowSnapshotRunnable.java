/*
 * UI-thread half of SnapshotRunnable. It converts the captured AWT image to SWT image data, has
 * the placeholder manager fill the placeholder with it, and brings the placeholder to the top of
 * the stack layout.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.awt.image.BufferedImage;

import org.eclipse.swt.graphics.Image;

import app.workspace3.SwtImageUtils;

class ShowSnapshotRunnable implements Runnable {
	final SnapshotRunnable outer;

	final BufferedImage image;

	ShowSnapshotRunnable(SnapshotRunnable snapshot, BufferedImage bufferedImage) {
		outer = snapshot;
		this.image = bufferedImage;
	}

	public void run() {
		SwtImageUtils
				.disposeChildren(outer.outer.placeholder, false);
		// outer.outer is the editor held in SnapshotRunnable's outer field, which is that
		// constructor's second argument. The SWT Image is created on the placeholder's display.
		VPSDEECPlugin
				.getInstance()
				.getPlaceholderManager()
				.fillPlaceholder(
						outer.outer.placeholder,
						new Image(outer.outer.placeholder.getDisplay(),
								SwtImageUtils.toImageData(image)));
		outer.outer.stackLayout.topControl = outer.outer.placeholder;
		outer.outer.container.layout();
		SwtImageUtils.forceRelayout(outer.outer.container);
	}
}
