/*
 * A JTextArea that hosts a LinkHighlighter. Each paint clips link characters out, paints the
 * normal text, restores the clip and draws the links over it, with antialiasing on by default.
 */
package app.highlight;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

@Deprecated
public class LinkTextArea extends JTextArea
    implements LinkHost
{

    public LinkTextArea()
    {
        antialias = true;
    }

    public LinkTextArea(String s)
    {
        super(s);
        antialias = true;
    }

    /**
     * Must be called before highlightLinks; flag replaces the antialiasing setting from the
     * constructor.
     */
    public void attach(LinkHighlighter linkhighlighter, boolean flag)
    {
        highlighter = linkhighlighter;
        highlighter.setHost(this);
        antialias = flag;
    }

    @Override
    protected void paintComponent(Graphics graphics)
    {
        Object obj = null;
        if(antialias && (graphics instanceof Graphics2D))
        {
            // The previous hint is saved so it can be put back at the end of painting.
            obj = ((Graphics2D)graphics).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            ((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        Shape shape = null;
        if(highlighter != null)
            shape = highlighter.excludeLinkText(graphics);
        super.paintComponent(graphics);
        // The original clip is restored before paintLinks so the excluded link cells can be drawn.
        if(shape != null)
            graphics.setClip(shape);
        if(highlighter != null)
            highlighter.paintLinks(graphics);
        if(antialias && (graphics instanceof Graphics2D))
            ((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, obj);
    }

    public JTextComponent getTextComponent()
    {
        return this;
    }

    /**
     * Calls the superclass paint directly, bypassing the clip and link steps of paintComponent,
     * for the selection probe in paintLinks.
     */
    public void paintText(Graphics graphics)
    {
        super.paintComponent(graphics);
    }

    public void highlightLinks(LinkSpec alinkspec[])
    {
        highlighter.highlightLinks(alinkspec);
    }

    private LinkHighlighter highlighter;
    private boolean antialias;
}
