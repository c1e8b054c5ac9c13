/*
 * Blue speech-bubble panel with an upward arrow centred on its top edge, holding wrapped white
 * text. The text area is disabled, and its disabled-text colour sets the text colour.
 * InfoTipLayout places it below the arrow, and the same layout supplies the preferred size.
 * paintComponent fills the bubble outline with the background colour and strokes it with the
 * foreground colour.
 */
package app.notification.overview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.BorderFactory;

import app.notify.SelritiaPanel;
import app.notify.WrappedTextArea;
import app.util.UiScale;
import app.dependents.AttributeGroup;
import v.components.CustomPanel;

class InfoTip extends CustomPanel
{
    final WrappedTextArea label;

    /**
     * Fixed width that InfoTipLayout gives the text area.
     */
    static final int WIDTH = UiScale.getInstance().scale(200);
    private static final int ARROW_WIDTH = UiScale.getInstance().scale(20);
    /**
     * Height of the arrow; the bubble body and the label both start this far down.
     */
    static final int ARROW_HEIGHT = UiScale.getInstance().scale(11);
    private static final Font font = UiScale.getInstance().scaleFont( new Font
        (SelritiaPanel.defaultFontName, Font.PLAIN, 11));
    private static final Color stroke = new Color( 23, 69, 116 ),
        fill = new Color( 50, 105, 162 );

    private static final int hMargin = UiScale.getInstance().scale(10),
        vMargin = UiScale.getInstance().scale(3);

    public InfoTip( String text )
    {
        setLayout( null );
        add( label = new WrappedTextArea() );
        label.setText( text );
        label.setOpaque( false );
        label.setFont( font );
        // Disabled, so the disabled-text colour set next is the colour the text shows in.
        label.setEnabled( false );
        label.setDisabledTextColor( Color.WHITE );
        label.setBorder( BorderFactory.createEmptyBorder( vMargin, hMargin, vMargin, hMargin));

        setBackground( fill );
        setForeground( stroke );
    }

    /**
     * Reused on every paint and reset before its points are added.
     */
    private final Polygon polygon = new Polygon();

    @Override
    protected void paintComponent( Graphics g )
    {
        Color oldColor = g.getColor();

        try
        {
            int width = getWidth(),
                height = getHeight();

            polygon.reset();
/*
 * Polygon from outline:
 */

            int x1 = 0,
                y1 = ARROW_HEIGHT,
                y2 = height - 1,
                x2 = x1;

            // The right and bottom edges use width - 1 and height - 1, so the stroked outline
            // stays inside the component.
            int x3 = width - 1,
                y3 = y1,
                y4 = y2,
                x4 = x3;

            // The arrow tip sits at the horizontal middle. For example, width 201 gives x3 = 200
            // and midX = 100, and with an ARROW_WIDTH of 20 the arrow's base runs from x 90 to 110
            // at y ARROW_HEIGHT.
            int midX = (x3 - x1)/ 2,
                topY = 0;

            int x5b = x1 + midX,
                x5 = x5b - ARROW_WIDTH/ 2,
                y5 = ARROW_HEIGHT,
                x6 = x5b + ARROW_WIDTH / 2,
                y6 = y5;

            polygon.addPoint( x1, y1 ); // top left
            polygon.addPoint( x5, y5 ); // left point of arrow
            polygon.addPoint( x5b, topY ); // top point of arrow
            polygon.addPoint( x6, y6 ); // right point of arrow
            polygon.addPoint( x3, y3 ); // top right
            polygon.addPoint( x4, y4 ); // bottom right
            polygon.addPoint( x2, y2 ); // bottom left
            polygon.addPoint( x1, y1 ); // top left

            // Fill first, then outline, so the fill doesn't cover the stroke.
            g.setColor( getBackground() );
            g.fillPolygon( polygon );

            g.setColor( getForeground() );
            g.drawPolygon( polygon );
        }
        finally
        {
            // Restores the caller's colour even if drawing throws.
            g.setColor( oldColor );
        }
    }

    /**
     * Shared by doLayout and getPreferredSize.
     */
    private final AttributeGroup layout = new InfoTipLayout( this );

    @Override
    public void doLayout() { layout.doLayout(); }

    @Override
    public Dimension getPreferredSize()
    {
        return layout.getPreferredSize();
    }
}
