/*
 * Gives HyperlinkHighlighter the host's text component and a way to repaint its normal content
 * into another Graphics.
 */
package app.text.links;

import java.awt.Graphics;

import javax.swing.text.JTextComponent;

public interface HighlightHost {

	public abstract void paintOverlay(Graphics g);

	public abstract JTextComponent getTextComponent();

}
