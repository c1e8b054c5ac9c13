/*
 * Rounded white card showing a caption above a large bold value, both centred horizontally, with
 * the pair centred vertically. A light grey copy of the rounded rectangle, offset by margin, sits
 * behind it as a shadow. The value and caption are plain fields read at paint time.
 */
package app.notification.overview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import app.notify.SelritiaPanel;
import app.util.UiScale;
import v.components.CustomPanel;

public class StatisticBox extends CustomPanel
{
    private static final Font captionFont =
        UiScale.getInstance().scaleFont(
            new Font( SelritiaPanel.defaultFontName, Font.PLAIN, 11 ));

    private static final Font valueFont =
        UiScale.getInstance().scaleFont(
            new Font( SelritiaPanel.defaultFontName, Font.BOLD, 30 ));

    private static final Color textColor = new Color( 79, 79, 79 );

    private static final int gap =
        UiScale.getInstance().scale(9);

    private static final int arc2 =
        UiScale.getInstance().scale(20);

    private static final int margin =
        UiScale.getInstance().scale(4);

    private static final Color borderColor = new Color( 222, 222, 222);

    private String valueText, captionText;

    public StatisticBox( String valueText, String captionText )
    {
        this.valueText = valueText;
        this.captionText = captionText;
        setBackground( Color.WHITE );
        // Fixed scaled preferred size of 180 by 100, so each box reports the same size whatever
        // its text.
        setPreferredSize( UiScale.getInstance().scaleSize(
            new Dimension( 180, 100 ) ) );
    }

    public void setValue( String valueText )
    {
        this.valueText = valueText;
    }

    public void setCaption( String captionText )
    {
        this.captionText = captionText;
    }

    @Override
    protected void paintComponent( Graphics g )
    {
        Font oldFont = g.getFont();
        Color oldColor = g.getColor();

        try
        {
            int x = getWidth(),
                y = getHeight();

            // Both rectangles are margin smaller than the component. The grey one at (margin,
            // margin) reaches the far edges, and the white one at the origin leaves a margin-wide
            // grey strip on the right and bottom.
            x -= margin;
            y -= margin;

            // Paint round rect:
            g.setColor( borderColor );

            g.fillRoundRect( margin, margin, x, y, arc2, arc2 );

            g.setColor( Color.WHITE );

            g.fillRoundRect( 0, 0, x, y, arc2, arc2 );

            FontMetrics mCaption = g.getFontMetrics( captionFont );
            FontMetrics mValue = g.getFontMetrics( valueFont );

            // Place the text in the center:
            int blockHeight = mCaption.getHeight()
                ;
            // The block is one caption line plus gap plus one value line. When it fits, it is
            // centred; for example, height 96 and block 60 give a top of 18. Otherwise drawing
            // starts at the top.
            blockHeight += gap;
            blockHeight += mValue.getHeight();

            float nextY;

            if( blockHeight < y )
            {
                float blockY = y/ 2F - blockHeight/ 2F;
                nextY = blockY;
            }
            else // align top:
                nextY = 0;

            g.setColor( textColor );
            g.setFont( captionFont );

            FontMetrics metrics = g.getFontMetrics();

            drawCentered( g, x, nextY, metrics, this.captionText );
            // Advances one caption line plus gap, so the value is drawn below the caption.
            nextY += metrics.getHeight();
            nextY += gap; // after header text:

            g.setFont( valueFont );
            metrics = g.getFontMetrics();
            drawCentered( g, x, nextY, metrics, valueText );
        }
        finally
        {
            // Restores the caller's font and colour even if drawing throws.
            g.setFont( oldFont ); g.setColor( oldColor );
        }
    }

    /**
     * Centres the string within width, or left-aligns it when it is too wide. y is the top of the
     * line, and the baseline is y + height - descent, which leaves the leading and ascent above
     * it.
     */
    private void drawCentered( Graphics g, int width,
        float y, FontMetrics metrics, String caption )
    {
        int captionSize = metrics.stringWidth( caption );
        float captionX;

        if( captionSize < width )
            captionX = width / 2F - captionSize / 2F;
        else
            captionX = 0;
        g.drawString( caption, (int) captionX,
            (int)(y + metrics.getHeight() - metrics.getDescent()) );
    }
}
