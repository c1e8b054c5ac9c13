/*
 * Read-only, transparent text area in the label font that wraps at word boundaries, and can
 * recompute its preferred height for a new page width.
 */
package app.notify;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class WrappedTextArea extends JTextArea
{
	public WrappedTextArea()
	{
		this.setEditable(false);
		this.setDisabledTextColor(this.getForeground());
		this.setFont(UIManager.getFont("Label.font")); //$NON-NLS-1$
		this.setLineWrap(true);
		this.setOpaque(false);
		this.setWrapStyleWord(true);
	}

	public void onPageChanged(int newPageWidth)
	{
		// Fixing the width with unbounded height, then clearing the preferred size, makes the
		// wrapped text's preferred height be recomputed for that width before it is pinned.
		this.setSize(newPageWidth, Integer.MAX_VALUE);
		this.setPreferredSize(null);
		this.setPreferredSize(this.getPreferredSize());
	}
}
