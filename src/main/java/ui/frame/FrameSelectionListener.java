package ui.frame;

/**
 * Listener interface that can be used to receive notifications about the current selected frames.
 */
public interface FrameSelectionListener {

	/**
	 * The holder may carry one frame or an array; the array is null when the single-frame
	 * constructor was used.
	 */
	public void onFramesAdded(FrameHolder frame);

	public void onFramesRemoved(FrameHolder frame);

	public void onFrameSelected(FrameHolder frames);

	public void onFrameDeselected(FrameHolder frames);
}
