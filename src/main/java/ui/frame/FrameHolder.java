/*
 * Wraps either one frame or an array of frames for selection events; the array constructor also
 * sets the first element as the single frame, so getFrame works for both forms.
 */
package ui.frame;

import app.startpage.AltaLixInternalFrame;

/**
 * Returned as part of an event.
 *
 * @see FrameSelectionListener
 */
public class FrameHolder {

	private AltaLixInternalFrame frame;
	private AltaLixInternalFrame[] frames;

	public FrameHolder(AltaLixInternalFrame frame) {
		this.frame = frame;
	}

	public FrameHolder(AltaLixInternalFrame[] frames) {
		this.frames = frames;

		if (frames != null && frames.length > 0) {
			frame = frames[0]; 
		}
	}

	public AltaLixInternalFrame getFrame() {
		return frame;
	}

	public AltaLixInternalFrame[] getFrames() {
		return frames;
	}
}
