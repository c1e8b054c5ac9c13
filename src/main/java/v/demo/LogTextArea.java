/*
 * A text area used as a NodeFilter that shows the last region passed to it and accepts every one.
 */
package v.demo;

import javax.swing.JTextArea;

import app.overlay.Region;
import app.util.PositionRotationSettings;
import app.ui.drag.NodeFilter;

public class LogTextArea extends JTextArea implements NodeFilter {
	final PositionRotationSettings cacheConfigWriter;
	
	
	public LogTextArea(PositionRotationSettings w) {
		super();
		cacheConfigWriter = w;
	}
	/* (non-Javadoc)
	 * @see app.ui.drag.NodeFilter#accepts(app.overlay.Region)
	 */
	public boolean accepts(Region node) {
		// Replaces the text rather than appending, so only the latest region is shown.
		super.setText(node.toString());
		super.repaint();
		return true;
	}
}
