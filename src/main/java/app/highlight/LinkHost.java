/*
 * Gives LinkHighlighter the text component and a way to paint its plain text.
 */
package app.highlight;

import java.awt.Graphics;

import javax.swing.text.JTextComponent;

@Deprecated
public interface LinkHost
{
    public abstract void paintText(Graphics g);
    public abstract JTextComponent getTextComponent();
}
