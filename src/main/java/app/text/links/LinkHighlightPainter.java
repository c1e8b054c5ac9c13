/*
 * Marks link ranges in a text component's Highlighter without painting anything, so
 * HyperlinkHighlighter can find and draw them itself.
 */
package app.text.links;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class LinkHighlightPainter implements Highlighter.HighlightPainter {
			
	public final void paint(Graphics g, int p1, int p2, Shape bounds,
			JTextComponent cmp) {
		// links are drawn by HyperlinkHighlighter.paintLinks
	}
}
