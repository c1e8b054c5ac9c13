/*
 * Captures the editor's AWT frame into an ARGB image on the calling thread. When the capture
 * yields an image, it queues a ShowSnapshotRunnable on the UI thread to display it.
 */
package app.diagram.editor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import app.background.jobs.JobRunner;
import app.util.Logger;

/**
 * Paints the AWT content of an editor into an image and shows it in the placeholder.
 */
class SnapshotRunnable implements Runnable {
	final FileModelEditor outer;

	final FileModelEditor owner;

	/**
	 * owner is the first argument and outer is the second; both the capture and
	 * ShowSnapshotRunnable use outer.
	 */
	SnapshotRunnable(FileModelEditor editor, FileModelEditor e) {
		this.owner = editor;
		outer = e;
	}

	public void run() {
		java.awt.image.BufferedImage image = null;
		try {
			// A frame with zero width or height makes the BufferedImage constructor throw
			// IllegalArgumentException. The catch logs it, image stays null, and nothing is shown.
			image = new BufferedImage(outer.awtFrame.getWidth(),
					outer.awtFrame.getHeight(),
					java.awt.image.BufferedImage.TYPE_INT_ARGB);
			Graphics g = image.getGraphics();
			try {
				Component[] comps = outer.awtFrame.getComponents();
				for (int i = 0; i < comps.length; i++) {
					// The graphics are not translated for each child, so every child paints at the
					// image's top-left corner.
					comps[i].paint(g);
				}
			} finally {
				g.dispose();
			}
		} catch (Exception e) {
			Logger.error(e);
		}

		// If painting throws after the image was created, the partly painted image is still shown.
		if (image != null) {
			JobRunner.getInstance().dispatch(new ShowSnapshotRunnable(this, image), true);
		}
	}
}
