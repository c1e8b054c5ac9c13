/*
 * When the full-screen dialog is closing, clears FullScreenPanel.enabled so that showFullScreen
 * skips reopening it on later frame activations.
 */
package app.diagram11;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FullScreenCloseListener extends WindowAdapter
{
    FullScreenCloseListener() {
        super();
    }
	
	@Override
    public void windowClosing(final WindowEvent windowEvent) {
        FullScreenPanel.enabled = false;
    }
}
