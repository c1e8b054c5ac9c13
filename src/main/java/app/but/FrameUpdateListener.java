/*
 * Forwards each workspace stage change to the debug frame's refresh().
 */
package app.but;

import v.mergestage.StageListener;

class FrameUpdateListener implements StageListener {
	final DebugFrame frame;

	FrameUpdateListener(DebugFrame frame) {
		this.frame = frame;
	}

	@Override
	public void onStageChanged() {
		this.frame.refresh();
	}
}
