/*
 * Lays out the rebuilt editor's SWT container and forces a relayout. RebuildRunnable queues it on
 * the UI thread after switching the top control to the editor host.
 */
package app.diagram.editor;

import app.workspace3.SwtImageUtils;

class LayoutRunnable implements Runnable {
	final RebuildRunnable outer;

	LayoutRunnable(RebuildRunnable rebuild) {
		this.outer = rebuild;
	}

	public void run() {
		outer.owner.container.layout();
		SwtImageUtils.forceRelayout(outer.owner.container);
	}
}
