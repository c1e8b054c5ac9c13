/*
 * A highlight painter that draws nothing. Its type marks link highlights so LinkHighlighter can
 * find them, clip them out and paint them itself.
 */
package app.highlight;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * A class necessary for LinkHighlighter to function.
 */
@Deprecated
public class LinkPainter implements Highlighter.HighlightPainter {
  public final void paint(Graphics graphics, int i, int j, Shape shape, JTextComponent jtextcomponent) {
  }
}
